/*
 * Shows a grid of images passed in through a FragmentMessage, with a title-bar action that
 * collects them. A message with id 1 supplies the list, which is stored in ImageBundleViewModel
 * and then given to SimpleImageAdapter. Tapping the right-hand text calls collect on the view
 * model, and onCollectSuccess leaves the screen.
 */
package com.garbevia.client.view.fragment;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.business.view.ImageBundleView;
import com.garbevia.client.business.viewmodel.ImageBundleViewModel;
import com.garbevia.client.framework.actionbar.ActionBarHelper;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.FragmentWrapper;
import com.garbevia.client.framework.router.FragmentMessage;
import com.garbevia.client.view.adapter.SimpleImageAdapter;
import com.garbevia.client.view.widget.GridRecyclerView;

import java.util.List;

public class ImageBundleFragment extends FragmentWrapper<ImageBundleViewModel> implements ImageBundleView {

    private GridRecyclerView gridRecyclerView;
    private SimpleImageAdapter simpleImageAdapter;

    @Override
    protected ImageBundleViewModel createViewModel() {
        return new ImageBundleViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_image_bundle;
    }

    @Override
    public void disposeReceivedMessage(FragmentMessage fragmentMessage) {
        super.disposeReceivedMessage(fragmentMessage);
        // The adapter updated here is created in onCreated, so this handling depends on the view
        // already existing.
        if (fragmentMessage != null && fragmentMessage.messageId == 1) {
            // Raw cast: any content sent with id 1 is taken as a list of images, and the adapter
            // gets the view model's copy of it.
            viewModel.setImageList((List) fragmentMessage.messageContent);
            simpleImageAdapter.updateImageList(viewModel.getImageBeans());
        }
    }

    @Override
    protected void onCreated(ActivityWrapper soQuActivityWrapper, View parent) {
        gridRecyclerView = (GridRecyclerView) parent.findViewById(R.id.gv_image_bundle);
        gridRecyclerView.setColumnCount(3);
        gridRecyclerView.setLeftRightSpace(15);
        gridRecyclerView.setSpace(10);
        // setup must follow the column and spacing settings, since the item width read next
        // depends on them.
        gridRecyclerView.setup();
        // Width and height are both the computed item width, so cells are square.
        simpleImageAdapter = new SimpleImageAdapter(getLayoutInflater(), gridRecyclerView.getItemWidth(),
                gridRecyclerView.getItemWidth());
        gridRecyclerView.setAdapter(simpleImageAdapter);
    }

    @Override
    protected void onTitleBarUpdated(ActionBarHelper actionBarHelper) {
        actionBarHelper.setTitle("表情包");
        actionBarHelper.setRightTextColor(ContextCompat.getColor(getActivity(), R.color.c_02e7db));
        actionBarHelper.setRightText("收藏");
        // Collecting is left to the view model; its success is reported back through
        // onCollectSuccess.
        actionBarHelper.setRightEvent((v) -> viewModel.collect());
    }

    @Override
    protected void onFetchingData() {

    }

    @Override
    public void onCollectSuccess() {
        // Going back is skipped if the fragment is no longer attached to a delegate.
        if (activityDelegate != null) {
            activityDelegate.goBack();
        }
    }
}
