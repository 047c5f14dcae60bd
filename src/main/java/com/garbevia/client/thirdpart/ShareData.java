/*
 * Builds share payloads for the Umeng share SDK through static factories. Each factory fills
 * exactly one of image, emoji or web and records the share source the caller passes in. A
 * ShareData is attached to a SharePlatform, and ThirdPartManager.share uses the web page if there
 * is one, then the emoji, and otherwise the image. The source and the optional topic name are
 * carried along for tracing.
 */
package com.garbevia.client.thirdpart;

import android.content.Context;
import android.text.TextUtils;

import com.garbevia.client.R;
import com.garbevia.client.SoQuApp;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * What one platform shares: an image, an emoji (WeChat only) or a web page, plus the share source
 * used for tracing. Web shares use source 1 for a post and 5 for a topic.
 */
public class ShareData {

    /**
     * Only SOURCE_POST and SOURCE_TOPIC are tested here. SOURCE_APP is used by shareApp.
     */
    private static final int SOURCE_POST = 1;
    private static final int SOURCE_TOPIC = 5;
    private static final int SOURCE_APP = 6;

    private UMImage image;
    private UMEmoji emoji;
    private UMWeb web;
    private int shareSource;
    private String topicName;

    /**
     * With the constructor private, a payload can only come from the factories, so exactly one
     * media field is ever set.
     */
    private ShareData(int shareSource) {
        this.shareSource = shareSource;
    }

    public static ShareData packageImageUrlShareData(Context context, String imageUrl, int shareSource) {
        ShareData shareData = new ShareData(shareSource);
        shareData.image = new UMImage(context, imageUrl);
        return shareData;
    }

    public static ShareData packageEmojiShareData(Context context, String emojiUrl, int shareSource) {
        // Delegates with no thumb, so the emoji is built without a thumbnail image.
        return packageEmojiShareData(context, emojiUrl, "", shareSource);
    }

    /**
     * An empty thumb leaves the emoji without a thumbnail.
     */
    public static ShareData packageEmojiShareData(Context context, String emojiUrl, String thumb, int shareSource) {
        ShareData shareData = new ShareData(shareSource);
        shareData.emoji = new UMEmoji(context, emojiUrl);
        if (!TextUtils.isEmpty(thumb)) {
            shareData.emoji.setThumb(new UMImage(context, thumb));
        }
        return shareData;
    }

    public static ShareData packageWebShareData(Context context, String title, String description,
                                                String imageUrl, String targetUrl, int shareSource) {
        // Wraps imageUrl in a UMImage and reuses the overload that takes a prepared thumbnail.
        return packageWebShareData(title, description, targetUrl, new UMImage(context, imageUrl), shareSource);
    }

    public static ShareData packageWebShareData(String title, String description, String targetUrl,
                                                UMImage thumb, int shareSource) {
        ShareData shareData = new ShareData(shareSource);
        // Only web is set, so image and emoji stay null and isShareWeb returns true.
        shareData.web = new UMWeb(targetUrl);
        shareData.web.setTitle(title);
        shareData.web.setDescription(description);
        shareData.web.setThumb(thumb);
        return shareData;
    }

    /**
     * The download page as a web share, with the launcher icon as thumbnail.
     */
    public static ShareData shareApp(String downloadUrl) {
        // Uses the application-wide context from SoQuApp.get(), so no caller context is needed.
        Context context = SoQuApp.get();
        return packageWebShareData(context.getString(R.string.app_name), "快来和我一起斗图吧", downloadUrl,
                new UMImage(context, R.mipmap.ic_launcher), SOURCE_APP);
    }

    public UMImage getImage() {
        return image;
    }

    public UMEmoji getEmoji() {
        return emoji;
    }

    public UMWeb getWeb() {
        return web;
    }

    public boolean isShareWeb() {
        return web != null;
    }

    /**
     * Compares only the number the caller passed. For example, packageImageUrlShareData(ctx, url,
     * 1) also reports true here, even though it is not a web share.
     */
    public boolean isShareSourcePost() {
        return shareSource == SOURCE_POST;
    }

    public boolean isShareSourceTopic() {
        return shareSource == SOURCE_TOPIC;
    }

    public int getShareSource() {
        return shareSource;
    }

    /**
     * No factory sets this, so it stays null until setTopicName is called.
     */
    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
