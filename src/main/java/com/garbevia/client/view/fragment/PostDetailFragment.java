/*
 * Shows one post and its comments in a grid list, and lets the user write a comment, attach images
 * and send it. The post id is read from the arguments and the comment flag from newInstance or
 * fromComment; onCreated hands both to the view model, and onFetchingData asks it to fetch the
 * post. The grid is built only when the view model answers through onPostDetailResponse, and it is
 * built again on return from the back stack. Typed text is copied to the view model on every edit,
 * and picked images arrive as a message with id 2. Sending passes a login check before the view
 * model posts, and on destroy the view model's post is broadcast under the action_home action.
 */
package com.garbevia.client.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import com.garbevia.client.R;
import com.garbevia.client.business.bean.CommentBean;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.bean.PostBean;
import com.garbevia.client.business.router.SoQuRouter;
import com.garbevia.client.business.view.PostDetailView;
import com.garbevia.client.business.viewmodel.ImagePickerViewModel;
import com.garbevia.client.business.viewmodel.PostDetailViewModel;
import com.garbevia.client.databinding.FragmentPostDetailBinding;
import com.garbevia.client.framework.actionbar.ActionBarHelper;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.LoadMoreAdapter;
import com.garbevia.client.framework.middleware.LoadMoreFragment;
import com.garbevia.client.framework.router.FragmentMessage;
import com.garbevia.client.thirdpart.trace.InternalTraceHelper;
import com.garbevia.client.utils.DisplayUtils;
import com.garbevia.client.view.adapter.CommentImagesCommitAdapter;
import com.garbevia.client.view.adapter.PostDetailAdapter;
import com.garbevia.client.view.dialog.SoQuAlertNoTitleDialog;
import com.garbevia.client.view.style.HorizontalDividerDecoration;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * The storage permission for the image picker goes through
 * PostDetailFragmentPermissionsDispatcher, which calls goToPublishFragment either at once or after
 * the permission is granted.
 */
@RuntimePermissions
public class PostDetailFragment extends LoadMoreFragment<PostDetailViewModel> implements PostDetailView, TextWatcher {
    /**
     * Created in initPostDetailList, so it stays null, and getLoadMoreAdapter returns null, until
     * the first post response or a return from the back stack.
     */
    private PostDetailAdapter postDetailAdapter;
    /**
     * Replaced by a new instance each time a picked image list arrives.
     */
    private CommentImagesCommitAdapter commentImagesAdapter;
    /**
     * Taken from the base class in onCreated; every later view access goes through it.
     */
    private FragmentPostDetailBinding fragmentPostDetailBinding;
    /**
     * Read only in onCreated, so newInstance or fromComment must set it before that point for the
     * view model to see it.
     */
    private boolean comment;

    /**
     * The flag is stored on the field, not in the arguments; the post id must be supplied
     * separately in the arguments under post_detail_key, which init reads.
     */
    public static PostDetailFragment newInstance(boolean comment) {
        PostDetailFragment postDetailFragment = new PostDetailFragment();
        postDetailFragment.comment = comment;
        return postDetailFragment;
    }

    /**
     * Has an effect on the view model only when called before onCreated, because the flag is
     * passed on only there.
     */
    public void fromComment(boolean comment) {
        this.comment = comment;
    }

    /**
     * Hands the result to the dispatcher, so a granted storage request for code 4 resumes
     * goToPublishFragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PostDetailFragmentPermissionsDispatcher.onRequestPermissionsResult(PostDetailFragment.this, requestCode, grantResults);
    }

    @Override
    public void disposeReceivedMessage(FragmentMessage fragmentMessage) {
        super.disposeReceivedMessage(fragmentMessage);
        // Message id 2 carries the picked image list; goToPublishFragment uses the same id to pass
        // the current images to the picker.
        if (fragmentMessage != null && fragmentMessage.messageId == 2) {
            // Unchecked cast: the sender must put a List of ImageBean in messageContent.
            List<ImageBean> imageBeanList = (List<ImageBean>) fragmentMessage.messageContent;
            viewModel.setCommentImages(imageBeanList);
            // The divider is added only while no adapter is set, which is the first time images
            // arrive, so later picks do not stack extra spacing.
            if (fragmentPostDetailBinding.rvImageList.getAdapter() == null) {
                fragmentPostDetailBinding.rvImageList.addItemDecoration(new HorizontalDividerDecoration(DisplayUtils.dip2px(getActivity(),10)));
            }
            // A new layout manager and adapter replace the previous ones, so the strip always
            // shows exactly the latest list.
            fragmentPostDetailBinding.rvImageList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            commentImagesAdapter = new CommentImagesCommitAdapter(getLayoutInflater(), imageBeanList);
            fragmentPostDetailBinding.rvImageList.setAdapter(commentImagesAdapter);
        }
    }

    @Override
    protected PostDetailViewModel createViewModel() {
        return new PostDetailViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_post_detail;
    }

    @Override
    protected void onTitleBarUpdated(ActionBarHelper actionBarHelper) {
        actionBarHelper.setTitle("详情");
    }

    /**
     * Initial load, triggered by the base class; the list is built later in onPostDetailResponse.
     */
    @Override
    protected void onFetchingData() {
        viewModel.fetchPostDetail();
    }

    /**
     * Runs the base reload first, then fetches the post again.
     */
    @Override
    protected void reload() {
        super.reload();
        viewModel.fetchPostDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The resize mode is set before anything else so the comment box is pushed above the keyboard.
     * The flag reaches the view model before init sets the post id. The page timer started with id
     * 2 is stopped with the same id in onFragmentViewDestroy.
     */
    @Override
    protected void onCreated(ActivityWrapper soQuActivityWrapper, View parent) {
        setResizeMode();
        InternalTraceHelper.tracePageStartTime(2);
        fragmentPostDetailBinding = (FragmentPostDetailBinding) getBinding();
        viewModel.fromComment(comment);
        init();
        // A tap on the image icon opens the picker only once READ_EXTERNAL_STORAGE is held;
        // otherwise it first requests that permission.
        fragmentPostDetailBinding.ivComment.setOnClickListener(v -> PostDetailFragmentPermissionsDispatcher.goToPublishFragmentWithPermissionCheck(this));
    }

    private void init() {
        // Without arguments no post id is set on the view model.
        Bundle bundle = getArguments();
        if (bundle != null) {
            viewModel.setPostId(bundle.getInt("post_detail_key"));
        }
    }

    /**
     * Runs on every post response and on every return from the back stack, and builds a new
     * adapter and new grid hooks each time. The column count and the span of each position come
     * from the view model.
     */
    private void initPostDetailList() {
        fragmentPostDetailBinding.gvPostDetail.setColumnCount(viewModel.getColumnCount());
        fragmentPostDetailBinding.gvPostDetail.setLeftRightSpace(15);
        fragmentPostDetailBinding.gvPostDetail.setSpace(3);
        fragmentPostDetailBinding.gvPostDetail.setItemDecorationHook(position -> {
            // The decoration applies only to rows whose key is 2; positions past the data source,
            // such as a load-more footer, return false instead of indexing out of range.
            if (position < viewModel.getDataSource().size()) {
                return viewModel.getDataSource().get(position).getKey() == 2;
            }
            return false;
        });
        fragmentPostDetailBinding.gvPostDetail.setup();
        fragmentPostDetailBinding.gvPostDetail.setSpanSizeHook(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return viewModel.getSpanCount(position);
            }
        });
        postDetailAdapter = new PostDetailAdapter(getLayoutInflater(), viewModel);
        fragmentPostDetailBinding.gvPostDetail.setAdapter(postDetailAdapter);
        fragmentPostDetailBinding.etComment.addTextChangedListener(this);
        // Only the IME send action is consumed, by returning true. Posting waits for the login
        // interceptor, which runs viewModel.post only after a login. Other actions return false
        // and keep the default editor handling.
        fragmentPostDetailBinding.etComment.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                SoQuRouter.navigateToLoginInterceptor((ActivityWrapper) activityDelegate, () -> viewModel.post());
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onFragmentViewDestroy() {
        super.onFragmentViewDestroy();
        InternalTraceHelper.tracePageEndTime(2);
        // The binding may still be null if no view was ever created, so the watcher is removed
        // only when the box exists.
        if (fragmentPostDetailBinding != null && fragmentPostDetailBinding.etComment != null) {
            fragmentPostDetailBinding.etComment.removeTextChangedListener(this);
        }
    }

    @Override
    protected void onFragmentDestroy() {
        super.onFragmentDestroy();
        // The post held by the view model is broadcast so other screens can pick up its latest
        // state.
        updateHome(viewModel.getPostBean());
    }

    @Override
    protected void onFragmentBackFromStack() {
        super.onFragmentBackFromStack();
        // The view was rebuilt, so the grid is set up again before the scroll state saved under
        // postDetail is restored; if nothing was saved, the list keeps its default position.
        initPostDetailList();
        Parcelable parcelable = viewModel.getSaveInstance("postDetail");
        if (parcelable != null) {
            fragmentPostDetailBinding.gvPostDetail.onRestoreSaveInstance(parcelable);
        }
    }

    @Override
    protected void onFragmentPushToStack() {
        super.onFragmentPushToStack();
        // Saves the grid state under the same postDetail key that onFragmentBackFromStack reads.
        viewModel.saveInstance("postDetail", fragmentPostDetailBinding.gvPostDetail.onSaveInstance());
    }

    @Override
    protected LoadMoreAdapter<PostDetailViewModel> getLoadMoreAdapter() {
        return postDetailAdapter;
    }

    @Override
    public void scrollToComment() {
        // The target position comes from the view model, which knows where the comments start
        // among the rows.
        fragmentPostDetailBinding.gvPostDetail.smoothScrollToPosition(viewModel.getCommentPosition());
    }

    @Override
    public void onComment() {
        // Clearing the text also fires afterTextChanged, which empties the view model's content,
        // so a posted comment is not sent again.
        fragmentPostDetailBinding.etComment.setHint("请开始你的表演");
        fragmentPostDetailBinding.etComment.setText("");
        activityDelegate.hideKeyboard();
    }

    @Override
    public void onPostDetailResponse() {
        initPostDetailList();
    }

    @Override
    public void onReply(CommentBean commentBean) {
        // The view model records which comment is being answered, and the hint shows that
        // comment's nickname. The keyboard is opened after 200 ms on a new Handler.
        viewModel.replyTo(commentBean);
        fragmentPostDetailBinding.etComment.setHint("回复" + commentBean.nickname);
        new Handler().postDelayed(() -> showKeyboard(fragmentPostDetailBinding.etComment), 200);
    }

    @Override
    public void onFollowed() {
        // Follow state is shown inside the list rows, so the whole list is redrawn.
        postDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUnFollowed() {
        postDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPostDeleted() {
        // A deleted post cannot be shown any longer, so the screen closes.
        activityDelegate.goBack();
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

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit pushes the full text, so the view model's content always equals the box,
        // including an empty string after onComment.
        viewModel.setContent(s.toString());
    }

    /**
     * Reached directly when the permission is held, or from the dispatcher after it is granted.
     * Images already held by the view model are sent to the picker as message id 2 before
     * navigation, so the picker starts with them.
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

    private void setResizeMode() {
        // Without an attached activity there is no window, so nothing is changed.
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    private void updateHome(PostBean postBean) {
        // The post travels as the update_home extra of an action_home intent sent through the
        // activity delegate.
        Intent intent = new Intent("action_home");
        intent.putExtra("update_home", postBean);
        activityDelegate.sendBroadcastMessage(intent);
    }
}
