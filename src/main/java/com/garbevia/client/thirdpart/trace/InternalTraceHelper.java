/*
 * Sends named analytics events through MobclickAgent. Each public method turns its arguments into
 * a map of string values and passes it to one of two private trace overloads. The varargs overload
 * pairs keys with values and replaces null values, while the map overload sends whatever map it is
 * given. traceXMakeMosaic and traceXMakeWord build their maps elsewhere, with Gson and
 * XMakeWord.toMap.
 */
package com.garbevia.client.thirdpart.trace;

import com.garbevia.client.framework.GlobalContext;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's analytics events. Each call sends one event (one per word for traceXMakeWord) with
 * its values as strings; a null value is sent as "".
 */
public final class InternalTraceHelper {

    /**
     * Only static methods are offered, so the constructor is private.
     */
    private InternalTraceHelper() {
    }

    /**
     * keyValues alternate key and value, e.g. trace("save", "source", "2").
     */
    private static void trace(String event, String... keyValues) {
        // The loop steps through keyValues two at a time, so the array must have an even length.
        // An odd length makes keyValues[i + 1] throw ArrayIndexOutOfBoundsException. For example,
        // trace("save", "source", "2") puts source -> "2" and stops at i = 2. No arguments give an
        // empty map, and a repeated key keeps the last value.
        Map<String, String> values = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            values.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        trace(event, values);
    }

    private static void trace(String event, Map<String, String> values) {
        // Every event goes out through this one call, using the context held by GlobalContext.
        MobclickAgent.onEvent(GlobalContext.get().getContext(), event, values);
    }

    /**
     * page: 1 main, 2 post detail, 3 web page. The time is in milliseconds since the epoch.
     */
    public static void tracePageStartTime(int page) {
        // Pairs with tracePageEndTime under the same page number. The time is the current
        // wall-clock milliseconds written in decimal.
        trace("page_start_time", "page", String.valueOf(page), "time", String.valueOf(System.currentTimeMillis()));
    }

    public static void tracePageEndTime(int page) {
        trace("page_end_time", "page", String.valueOf(page), "time", String.valueOf(System.currentTimeMillis()));
    }

    public static void traceLogin(String userId) {
        // A null userId is sent as "".
        trace("login", "user_id", userId);
    }

    public static void traceMakeTabClick() {
        // Sends the event with an empty map of values.
        trace("make_tab_click");
    }

    public static void traceMakeTypeClick(int type) {
        trace("make_type_click", "type", String.valueOf(type));
    }

    public static void traceCollect(int shareSource, int imageId) {
        trace("collect", "source", String.valueOf(shareSource), "image_id", String.valueOf(imageId));
    }

    public static void traceSave(int shareSource) {
        trace("save", "source", String.valueOf(shareSource));
    }

    public static void traceSharePic(SHARE_MEDIA media, int shareSource) {
        // Sends the enum constant's name, so SHARE_MEDIA.WEIXIN becomes "WEIXIN". A null media
        // throws NullPointerException before anything is sent.
        trace("share_pic", "platform", media.name(), "source", String.valueOf(shareSource));
    }

    public static void traceSharePost(SHARE_MEDIA media) {
        trace("share_post", "platform", media.name());
    }

    public static void traceTopicShared(String topicName) {
        trace("topic_shared", "topic", topicName);
    }

    public static void traceTopicClicked(String topicName) {
        trace("topic_clicked", "topic", topicName);
    }

    /**
     * withImages: the comment carries images.
     */
    public static void tracePostComment(boolean withImages) {
        // String.valueOf gives "true" or "false".
        trace("post_comment", "with_images", String.valueOf(withImages));
    }

    /**
     * imageSources is the comma-separated kinds of image in the post (local, collection, p_make).
     */
    public static void tracePublish(int local, int memeCount, int showCount, String topic, String imageSources) {
        // A null topic or imageSources is sent as "", while the counts are written in decimal.
        trace("publish", "local", String.valueOf(local), "meme_count", String.valueOf(memeCount),
                "show_count", String.valueOf(showCount), "topic", topic, "image_sources", imageSources);
    }

    public static void traceSearch(String word) {
        trace("search", "word", word);
    }

    public static void traceSearchClick(String word, int imageId) {
        trace("search_click", "word", word, "image_id", String.valueOf(imageId));
    }

    public static void traceSearchMake(String word) {
        trace("search_make", "word", word);
    }

    /**
     * A search left within two seconds.
     */
    public static void traceSearchWordAndSkip(String word) {
        trace("search_word_and_skip", "word", word);
    }

    /**
     * source: "local" or "collect".
     */
    public static void traceXMakeBaseMapSource(String source) {
        // The single key is the same as the event name.
        trace("x_make_base_map_source", "x_make_base_map_source", source);
    }

    public static void traceXMakeCutRotate(String cutType, String rotate) {
        trace("x_make_cut_rotate", "x_make_cut", cutType, "x_make_rotate", rotate);
    }

    public static void traceXMakeColorLumps(String colors) {
        trace("x_make_color_lumps", "x_make_color_lumps", colors);
    }

    public static void traceXMakeImageStick(String stickerIds) {
        trace("x_make_image_stick", "x_make_image_stick", stickerIds);
    }

    public static void traceXMakeImageStickMoreClick() {
        trace("x_make_image_stick_more_click");
    }

    /**
     * mosaicJson is a JSON object of x_make_mosaic_pointN keys and counts; its entries are sent as
     * the values.
     */
    public static void traceXMakeMosaic(String mosaicJson) {
        // The parsed map goes straight to the map overload, so it skips the null-to-"" step that
        // the varargs path applies.
        Map<String, String> values = new Gson().fromJson(mosaicJson, new TypeToken<Map<String, String>>() {
        }.getType());
        trace("x_make_mosaic", values);
    }

    public static void traceXMakeWord(List<XMakeWord> words) {
        for (XMakeWord word : words) {
            // Sends one event per word, and an empty list sends nothing. Because toMap leaves out
            // null fields, each event carries only the settings that were set.
            trace("x_make_word", word.toMap());
        }
    }

    public static void traceXMakeDone() {
        trace("x_make_done");
    }
}
