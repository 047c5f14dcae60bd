/*
 * Shows the replies under one comment in a pull-to-refresh list, and lets the user write a reply,
 * attach images and send it. newInstance puts the comment into the arguments, and onCreated hands
 * it to the view model, looks up the views, wires the adapter and listeners and starts the first
 * fetch. Typed text reaches the view model on every edit, and picked images arrive as message id
 * 2. Sending passes a login check before the view model replies, and a successful reply clears the
 * box and sets the list refreshing. The title comes from the view model and is redrawn through
 * updateView.
 */
package com.garbevia.client.view.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.garbevia.client.R;
import com.garbevia.client.business.bean.CommentBean;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.router.SoQuRouter;
import com.garbevia.client.business.view.ReplyCommentView;
import com.garbevia.client.business.viewmodel.ImagePickerViewModel;
import com.garbevia.client.business.viewmodel.ReplyCommentViewModel;
import com.garbevia.client.framework.actionbar.ActionBarHelper;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.LoadMoreAdapter;
import com.garbevia.client.framework.middleware.LoadMoreFragment;
import com.garbevia.client.framework.pulltorefresh.PullToRefreshView;
import com.garbevia.client.framework.router.FragmentMessage;
import com.garbevia.client.utils.DisplayUtils;
import com.garbevia.client.view.adapter.CommentImagesCommitAdapter;
import com.garbevia.client.view.adapter.ReplyCommentAdapter;
import com.garbevia.client.view.dialog.SoQuAlertNoTitleDialog;
import com.garbevia.client.view.style.HorizontalDividerDecoration;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * The storage permission for the image picker goes through
 * ReplyCommentFragmentPermissionsDispatcher, which calls goToPublishFragment at once or after a
 * grant.
 */
@RuntimePermissions
public class ReplyCommentFragment extends LoadMoreFragment<ReplyCommentViewModel> implements TextWatcher, ReplyCommentView {
    /**
     * The view fields are looked up in onCreated and stay null before it runs.
     */
    private PullToRefreshView pullToRefreshView;
    private EditText etComment;
    private RecyclerView rvImageList;
    private ImageView ivComment;
    private ReplyCommentAdapter replyCommentAdapter;
    /**
     * The argument key shared by newInstance and onCreated.
     */
    private static final String KEY_COMMENT = "comment";

    /**
     * Replaced with a new instance each time a picked image list arrives.
     */
    private CommentImagesCommitAdapter commentImagesAdapter;

    /**
     * The comment is passed through the fragment arguments, which onCreated reads under
     * KEY_COMMENT.
     */
    public static ReplyCommentFragment newInstance(CommentBean commentBean) {
        ReplyCommentFragment replyCommentFragment = new ReplyCommentFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_COMMENT, commentBean);
        replyCommentFragment.setArguments(args);
        return replyCommentFragment;
    }

    @Override
    public void hideRefresh() {
        // Also ends the pull-to-refresh animation started by a pull or by onReplySuccess.
        super.hideRefresh();
        pullToRefreshView.onRefreshComplete();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result, so a granted storage request for code 5 resumes
        // goToPublishFragment.
        ReplyCommentFragmentPermissionsDispatcher.onRequestPermissionsResult(ReplyCommentFragment.this, requestCode, grantResults);
    }

    @Override
    public void disposeReceivedMessage(FragmentMessage fragmentMessage) {
        super.disposeReceivedMessage(fragmentMessage);
        // Message id 2 carries the picked image list, the same id goToPublishFragment uses when it
        // sends the current images to the picker.
        if (fragmentMessage != null && fragmentMessage.messageId == 2) {
            // Unchecked cast: the sender must put a List of ImageBean in messageContent.
            List<ImageBean> imageBeanList = (List<ImageBean>) fragmentMessage.messageContent;
            viewModel.setCommentImages(imageBeanList);
            // The divider is added only before the first adapter is set, so repeated picks do not
            // stack spacing.
            if (rvImageList.getAdapter() == null) {
                rvImageList.addItemDecoration(new HorizontalDividerDecoration(DisplayUtils.dip2px(getActivity(),10)));
            }
            // A new layout manager and adapter replace the previous ones, so the strip shows only
            // the latest list.
            rvImageList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            commentImagesAdapter = new CommentImagesCommitAdapter(getLayoutInflater(), imageBeanList);
            rvImageList.setAdapter(commentImagesAdapter);
        }
    }

    @Override
    protected LoadMoreAdapter<ReplyCommentViewModel> getLoadMoreAdapter() {
        return replyCommentAdapter;
    }

    @Override
    protected ReplyCommentViewModel createViewModel() throws NullPointerException {
        return new ReplyCommentViewModel();
    }

    @Override
    protected void onTitleBarUpdated(ActionBarHelper actionBarHelper) {
        super.onTitleBarUpdated(actionBarHelper);
        // The title is read from the view model, so it depends on the comment set in onCreated and
        // on later updateView calls.
        actionBarHelper.setTitle(viewModel.getTitleName());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_reply;
    }

    @Override
    protected void onCreated(ActivityWrapper activity, View parent) {
        // The resize mode is set first so the reply box stays above the keyboard.
        setResizeMode();
        // Expects arguments built by newInstance. The comment must reach the view model before
        // notifyActionBarChanged so the title can use it.
        viewModel.setCommentBean(getArguments().getParcelable(KEY_COMMENT));
        notifyActionBarChanged();
        pullToRefreshView = parent.findViewById(R.id.ptr_reply);
        rvImageList = parent.findViewById(R.id.rv_image_list);
        ivComment = parent.findViewById(R.id.iv_comment);
        etComment = parent.findViewById(R.id.et_comment);
        replyCommentAdapter = new ReplyCommentAdapter(getLayoutInflater(), viewModel);
        pullToRefreshView.setLayoutManager(new LinearLayoutManager(activity));
        pullToRefreshView.setAdapter(replyCommentAdapter);
        // Starts the first fetch; later fetches come only from the refresh listener.
        viewModel.fetchReplyComments();
        // A pull marks the list refreshing and fetches again; hideRefresh ends the animation.
        pullToRefreshView.setOnRefreshListener(refreshView -> {
            pullToRefreshView.setRefreshing();
            viewModel.fetchReplyComments();
        });
        etComment.addTextChangedListener(this);
        // Only the IME send action is consumed; the reply runs after the login interceptor
        // confirms a login, and other actions return false for default handling.
        etComment.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                SoQuRouter.navigateToLoginInterceptor((ActivityWrapper) getActivity(), () -> viewModel.reply());
                return true;
            }
            return false;
        });
        // A tap on the image icon goes through the storage permission check before the picker
        // opens.
        ivComment.setOnClickListener(v -> ReplyCommentFragmentPermissionsDispatcher.goToPublishFragmentWithPermissionCheck(this));
    }

    @Override
    protected void onFragmentViewDestroy() {
        super.onFragmentViewDestroy();
        // Detaches the watcher added in onCreated.
        etComment.removeTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit pushes the full text, so the view model's content always matches the box.
        viewModel.setContent(s.toString());
    }

    /**
     * Reached directly when the permission is held, or from the dispatcher after a grant. Images
     * already held by the view model are sent to the picker as message id 2 so the picker starts
     * with them.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE})
    public void goToPublishFragment() {
        ImageFragment imagePickerFragment = FragmentFactory.newImagePickerFragment(ImagePickerViewModel.COMMENT_PHOTO_PICKER);
        if (viewModel.hasCommentImages()) {
            FragmentMessage fragmentMessage = new FragmentMessage();
            fragmentMessage.messageId = 2;
            fragmentMessage.messageContent = viewModel.getCommentImages();
            imagePickerFragment.receiveMessage(fragmentMessage);
        }
        activityDelegate.goTo(imagePickerFragment);
    }

    @Override
    public void onReplySuccess() {
        etComment.setHint("请开始你的表演");
        // Clearing the text also fires afterTextChanged, so the view model's content becomes empty
        // after a reply.
        etComment.setText("");
        activityDelegate.hideKeyboard();
        // Puts the list back into the refreshing state after a reply; hideRefresh ends it.
        pullToRefreshView.setRefreshing();
    }

    @Override
    public void onReply(CommentBean commentBean) {
        // Records the target comment in the view model and shows its nickname in the hint. The
        // keyboard opens after 200 ms on a new Handler.
        viewModel.replyTo(commentBean);
        etComment.setHint("回复" + commentBean.nickname);
        new Handler().postDelayed(() -> showKeyboard(etComment), 200);
    }

    @Override
    public void updateView() {
        // Asks the base class to redraw the action bar, which reads the title from the view model
        // again.
        notifyActionBarChanged();
    }

    @Override
    public void onBindPhone() {
        // The positive button only closes the dialog; the colored negative button closes it and
        // opens the bind-phone screen.
        SoQuAlertNoTitleDialog soQuAlertNoTitleDialog = new SoQuAlertNoTitleDialog.Builder(getActivity()).setContent("应《互联网跟帖评论服务管理规定》，发言评论需先绑定手机号码")
                .setPositive(R.string.dialog_cancel).setNegative("绑定手机").setNegativeTextColor(getResources().getColor(R.color.c_02e3d6))
                .setPositiveEvent((dialog, view) -> dialog.dismiss()).setNegativeEvent((dialog, view) -> {
                    dialog.dismiss();
                    activityDelegate.goTo(FragmentFactory.newBindPhoneFragment());
                })
                .build();
        soQuAlertNoTitleDialog.show();
    }

    private void setResizeMode() {
        // Without an attached activity there is no window, so nothing is changed.
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
