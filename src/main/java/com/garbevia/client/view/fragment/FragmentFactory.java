/*
 * Builds the app's screen fragments through static methods, so callers never construct them or
 * fill in their arguments directly. Many methods create the fragment, put the caller's values into
 * a Bundle under fixed string keys and attach it with setArguments, so the fragment can read them
 * back when it starts; those keys must match what each fragment reads. Others hand the fragment a
 * FragmentMessage through receiveMessage, set listeners, images or flags directly on the instance,
 * or delegate to the fragment's own newInstance. The top-level pages (home, mine and the
 * expression maker) are flagged with setFirstClassPage(true).
 */
package com.garbevia.client.view.fragment;

import android.os.Bundle;

import com.garbevia.client.business.bean.CommentBean;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.bean.ImagePreviewBean;
import com.garbevia.client.business.bean.LoginBean;
import com.garbevia.client.business.bean.UserBean;
import com.garbevia.client.expression.OnColorLumpMenuListener;
import com.garbevia.client.expression.OnEditMenuListener;
import com.garbevia.client.expression.OnImageStickerMenuListener;
import com.garbevia.client.expression.OnMosaicMenuListener;
import com.garbevia.client.expression.OnWordMenuListener;
import com.garbevia.client.framework.router.FragmentMessage;

import java.util.List;

/**
 * Holds no state, so its methods can be called from anywhere; the argument keys used by each
 * screen are kept together here.
 */
public class FragmentFactory {

    public static HomeFragment newHomeFragment() {
        HomeFragment homeFragment = new HomeFragment();
        // The first-class page flag is set only on this, MineFragment and ExpressionMakerFragment;
        // the pushed detail screens below leave it at the fragment's default.
        homeFragment.setFirstClassPage(true);
        return homeFragment;
    }

    public static MineFragment newMineFragment() {
        MineFragment mineFragment = new MineFragment();
        mineFragment.setFirstClassPage(true);
        return mineFragment;
    }

    public static LoginFragment newLoginFragment() {
        return new LoginFragment();
    }

    public static UserInfoEditFragment newUserInfoEditFragment(UserBean userBean) {
        UserInfoEditFragment userInfoEditFragment = new UserInfoEditFragment();
        Bundle bundle = new Bundle();
        // A null userBean is stored as a null entry under "user_bean" rather than rejected, so the
        // fragment must handle a missing user.
        bundle.putParcelable("user_bean", userBean);
        userInfoEditFragment.setArguments(bundle);
        return userInfoEditFragment;
    }

    public static SettingFragment newSettingFragment() {
        return new SettingFragment();
    }

    public static AccountBindFragment newAccountBindFragment(LoginBean loginBean) {
        AccountBindFragment accountBindFragment = new AccountBindFragment();
        Bundle bundle = new Bundle();
        // AccountBindFragment and ModifyPasswordFragment both read the LoginBean under
        // "user_center_bean", so renaming this key means changing both factories and both readers.
        bundle.putParcelable("user_center_bean", loginBean);
        accountBindFragment.setArguments(bundle);
        return accountBindFragment;
    }

    public static PasswordFragment newPasswordFragment(String uuid, int type) {
        PasswordFragment passwordFragment = new PasswordFragment();
        Bundle bundle = new Bundle();
        // The uuid argument is stored under the "user_account" key, and the type goes under
        // "set_password_type" as a plain int with no range check here.
        bundle.putString("user_account", uuid);
        bundle.putInt("set_password_type", type);
        passwordFragment.setArguments(bundle);
        return passwordFragment;
    }

    public static ForgotPasswordFragment newForgotPasswordFragment() {
        return new ForgotPasswordFragment();
    }

    public static BindPhoneFragment newBindPhoneFragment() {
        return new BindPhoneFragment();
    }

    public static ModifyPasswordFragment newModifyPasswordFragment(LoginBean loginBean) {
        ModifyPasswordFragment modifyPasswordFragment = new ModifyPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("user_center_bean", loginBean);
        modifyPasswordFragment.setArguments(bundle);
        return modifyPasswordFragment;
    }

    public static MineImageFragment newMineImageFragment() {
        return new MineImageFragment();
    }

    public static ImageFragment newImagePickerFragment(int imagePickerType) {
        ImageFragment imageFragment = new ImageFragment();
        Bundle bundle = new Bundle();
        // The picker type is passed through unchanged; the factory gives no meaning to its values.
        bundle.putInt("image_picker_type", imagePickerType);
        imageFragment.setArguments(bundle);
        return imageFragment;
    }

    public static ImagePublishFragment newImagePublishFragment() {
        // This overload sets no arguments at all, so ImagePublishFragment must cope with an absent
        // Bundle; HomeFragment opens the publish screen this way.
        return new ImagePublishFragment();
    }

    public static ImagePublishFragment newImagePublishFragment(ImageBean imageBean) {
        ImagePublishFragment imagePublishFragment = new ImagePublishFragment();
        Bundle bundle = new Bundle();
        // Each overload sets at most one of "image_publish_key" and "topic_publish_key", so the
        // fragment sees either an image, a topic or neither, never both.
        bundle.putParcelable("image_publish_key", imageBean);
        imagePublishFragment.setArguments(bundle);
        return imagePublishFragment;
    }

    public static ImagePublishFragment newImagePublishFragment(String topic) {
        ImagePublishFragment imagePublishFragment = new ImagePublishFragment();
        Bundle bundle = new Bundle();
        bundle.putString("topic_publish_key", topic);
        imagePublishFragment.setArguments(bundle);
        return imagePublishFragment;
    }

    public static ImagePickerPreviewFragment newImagePickerPreviewFragment() {
        return new ImagePickerPreviewFragment();
    }

    public static SearchFragment newSearchFragment(int searchType) {
        // Delegates with a null topic, so "search_words" is present in the Bundle but holds null;
        // HomeFragment calls this with type 2.
        return newSearchFragment(searchType, null);
    }

    public static SearchFragment newSearchFragment(int searchType, String topic) {
        Bundle bundle = new Bundle();
        bundle.putInt("search_type", searchType);
        // The topic may be null and is stored as is, which is how the one-argument overload marks
        // a search with no preset words.
        bundle.putString("search_words", topic);
        SearchFragment searchFragment = new SearchFragment();
        searchFragment.setArguments(bundle);
        return searchFragment;
    }

    public static TopicDetailFragment newTopicDetailFragment(String topic) {
        Bundle bundle = new Bundle();
        bundle.putString("topic_detail_key", topic);
        TopicDetailFragment topicDetailFragment = new TopicDetailFragment();
        topicDetailFragment.setArguments(bundle);
        return topicDetailFragment;
    }

    public static PostDetailFragment newPostDetailFragment(int postId) {
        Bundle bundle = new Bundle();
        // Only the post id goes into the arguments; the two overloads differ just in the
        // fromComment call below.
        bundle.putInt("post_detail_key", postId);
        PostDetailFragment postDetailFragment = new PostDetailFragment();
        postDetailFragment.setArguments(bundle);
        return postDetailFragment;
    }

    public static PostDetailFragment newPostDetailFragment(int postId, boolean fromComment) {
        Bundle bundle = new Bundle();
        bundle.putInt("post_detail_key", postId);
        PostDetailFragment postDetailFragment = new PostDetailFragment();
        // fromComment goes through a method call rather than the Bundle, so it is not among the
        // arguments Android keeps with the fragment.
        postDetailFragment.fromComment(fromComment);
        postDetailFragment.setArguments(bundle);
        return postDetailFragment;
    }

    public static FollowedTopicListFragment newFollowedTopicListFragment() {
        return new FollowedTopicListFragment();
    }

    public static TopicListFragment newTopicListFragment() {
        return new TopicListFragment();
    }

    public static ImageBundleFragment newImageBundleFragment(FragmentMessage fragmentMessage) {
        ImageBundleFragment imageBundleFragment = new ImageBundleFragment();
        // No Bundle is built; the message is handed over as given, and ImageBundleFragment acts on
        // it only when its messageId is 1, treating the content as a list of images.
        imageBundleFragment.receiveMessage(fragmentMessage);
        return imageBundleFragment;
    }

    public static ImagePreviewFragment newImagePreviewFragment(List<ImageBean> imageBeans, ImageBean display,
                                                               int shareSource) {
        FragmentMessage fragmentMessage = new FragmentMessage();
        // Uses message id 1 and wraps both the whole list and the item to show first in an
        // ImagePreviewBean, so the preview can open on the chosen image while still paging through
        // the rest.
        fragmentMessage.messageId = 1;
        ImagePreviewBean imagePreviewBean = new ImagePreviewBean();
        imagePreviewBean.display = display;
        imagePreviewBean.imageBeans = imageBeans;
        fragmentMessage.messageContent = imagePreviewBean;
        // The share source travels in the message's own Bundle under "EXTRA_SHARE_SOURCE", not in
        // the fragment's arguments, so the fragment must read it from the received message.
        fragmentMessage.bundle = new Bundle();
        fragmentMessage.bundle.putInt("EXTRA_SHARE_SOURCE", shareSource);
        ImagePreviewFragment imagePreviewFragment = new ImagePreviewFragment();
        imagePreviewFragment.receiveMessage(fragmentMessage);
        return imagePreviewFragment;
    }

    public static UserProfileFragment newUserProfileFragment(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("user_profile_id", uid);
        UserProfileFragment userProfileFragment = new UserProfileFragment();
        userProfileFragment.setArguments(bundle);
        return userProfileFragment;
    }

    public static ExpressionMakerFragment newExpressionFragment() {
        ExpressionMakerFragment expressionEditMenuFragment = new ExpressionMakerFragment();
        // Top-level page like home and mine, so it carries the same first-class flag.
        expressionEditMenuFragment.setFirstClassPage(true);
        return expressionEditMenuFragment;
    }

    public static ExpressionEditFragment newExpressionEditFragment(OnEditMenuListener onMenuListener) {
        ExpressionEditFragment expressionEditFragment = new ExpressionEditFragment();
        // The editing fragments from here down take their listeners through setters on the
        // instance, not through arguments, so the caller keeps the link between menu and editor.
        expressionEditFragment.setOnMenuListener(onMenuListener);
        return expressionEditFragment;
    }

    public static ExpressionWordFragment newExpressionWordFragment(OnWordMenuListener onWordMenuListener) {
        ExpressionWordFragment expressionWordFragment = new ExpressionWordFragment();
        expressionWordFragment.setOnWordMenuListener(onWordMenuListener);
        return expressionWordFragment;
    }

    public static ExpressionImageStickerFragment newExpressionImageStickerFragment(
            OnImageStickerMenuListener onImageStickerMenuListener) {
        ExpressionImageStickerFragment expressionImageStickerFragment = new ExpressionImageStickerFragment();
        expressionImageStickerFragment.setOnImageStickerMenuListener(onImageStickerMenuListener);
        return expressionImageStickerFragment;
    }

    public static ExpressionColorLumpFragment newExpressionColorLumpFragment(ImageBean imageBean,
                                                                             OnColorLumpMenuListener onColorLumpMenuListener) {
        ExpressionColorLumpFragment expressionColorLumpFragment = new ExpressionColorLumpFragment();
        expressionColorLumpFragment.setImageBean(imageBean);
        // The color-lump listener is passed to a setter named setOnImageStickerMenuListener on
        // this fragment, and the image is set directly before it.
        expressionColorLumpFragment.setOnImageStickerMenuListener(onColorLumpMenuListener);
        return expressionColorLumpFragment;
    }

    public static ExpressionMosaicFragment newExpressionMosaicFragment(OnMosaicMenuListener onMosaicMenuListener) {
        ExpressionMosaicFragment expressionMosaicFragment = new ExpressionMosaicFragment();
        expressionMosaicFragment.setOnMosaicMenuListener(onMosaicMenuListener);
        return expressionMosaicFragment;
    }

    public static PhotoMakerFragment newPhotoMakerFragment(ImageBean imageBean) {
        PhotoMakerFragment photoMakerFragment = new PhotoMakerFragment();
        FragmentMessage fragmentMessage = new FragmentMessage();
        // PhotoMakerFragment and PhotoClipFragment both get the image in a FragmentMessage with id
        // 5 and the ImageBean as content, so their message handling must look for that id.
        fragmentMessage.messageId = 5;
        fragmentMessage.messageContent = imageBean;
        photoMakerFragment.receiveMessage(fragmentMessage);
        return photoMakerFragment;
    }

    public static PhotoClipFragment newPhotoClipFragment(ImageBean imageBean) {
        PhotoClipFragment photoClipFragment = new PhotoClipFragment();
        FragmentMessage fragmentMessage = new FragmentMessage();
        fragmentMessage.messageId = 5;
        fragmentMessage.messageContent = imageBean;
        photoClipFragment.receiveMessage(fragmentMessage);
        return photoClipFragment;
    }

    public static FansFragment newFansFragment(int userId) {
        // Argument packing is left to the fragment's own newInstance, as for FollowsFragment and
        // ReplyCommentFragment below.
        return FansFragment.newInstance(userId);

    }

    public static FollowsFragment newFollowsFragment(int userId) {
        return FollowsFragment.newInstance(userId);
    }

    public static ReplyCommentFragment newReplyCommentFragment(CommentBean commentBean) {
        return ReplyCommentFragment.newInstance(commentBean);
    }

    public static MineMessageFragment newMineMessageFragment() {
        return new MineMessageFragment();
    }

    public static WebViewFragment newWebViewFragment(String url, boolean isShowTitleBar, boolean isExpressionMaking) {
        WebViewFragment webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_URL", url);
        // Only the URL and the expression-making flag go into the arguments; the title bar choice
        // is applied through enableTitleBar on the instance.
        bundle.putBoolean("EXTRA_IS_EXPRESSION_MAKING", isExpressionMaking);
        webViewFragment.enableTitleBar(isShowTitleBar);
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

    /**
     * Unlike the first overload, this one and the next never call enableTitleBar, leaving the
     * title bar at the fragment's default, and add a title under "EXTRA_TITLE".
     */
    public static WebViewFragment newWebViewFragment(String url, String expTitle) {
        WebViewFragment webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_URL", url);
        bundle.putString("EXTRA_TITLE", expTitle);
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

    public static WebViewFragment newWebViewFragment(String url, String expTitle, byte[] bytes) {
        WebViewFragment webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_URL", url);
        bundle.putString("EXTRA_TITLE", expTitle);
        // Adds the caller's byte array under "EXTRA_BYTES" next to the same URL and title keys as
        // the two-argument overload.
        bundle.putByteArray("EXTRA_BYTES", bytes);
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

    public static MessageListFragment newMessageListFragment(int messageListType) {
        MessageListFragment messageListFragment = new MessageListFragment();
        Bundle bundle = new Bundle();
        // The list type is passed through as an int and interpreted only by MessageListFragment.
        bundle.putInt("message_list_type", messageListType);
        messageListFragment.setArguments(bundle);
        return messageListFragment;
    }

    public static PhotoMakerDetailFragment newPhotoMakerDetailFragment(String url, int type) {
        PhotoMakerDetailFragment photoMakerDetailFragment = new PhotoMakerDetailFragment();
        Bundle bundle = new Bundle();
        // Reuses the "EXTRA_URL" key also used by WebViewFragment, together with an int under
        // "EXTRA_TYPE".
        bundle.putString("EXTRA_URL", url);
        bundle.putInt("EXTRA_TYPE", type);
        photoMakerDetailFragment.setArguments(bundle);
        return photoMakerDetailFragment;
    }

    public static AboutFragment newAboutFragment() {
        return new AboutFragment();
    }

    public static ExpressTemplateFragment newExpressionTemplateFragment() {
        return new ExpressTemplateFragment();
    }
}
