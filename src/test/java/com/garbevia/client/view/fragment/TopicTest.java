/*
 * Drives the topic screens under Robolectric by finding views by their shown text and tapping them
 * as a user would. shownTexts walks the view tree and collects matching TextViews, and tap builds
 * on it: it waits for a match, lets the main looper run, then clicks a listening view. The first
 * test opens a topic from the home screen and checks its header, the order of its two tab pages,
 * follow then unfollow, sharing and the publish entry. The second opens the followed-topics list
 * and then a topic from it.
 */
package com.garbevia.client.view.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbevia.client.AppHost;
import com.garbevia.client.R;
import com.garbevia.client.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs: a topic page (topic/info) with its Hot and New tabs (topic/feedHot, topic/feedNew), follow and unfollow,
 * share and "publish to this topic"; the followed-topics list (topic/follow). A tall screen lays out the whole feed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h2400dp")
public class TopicTest {

    /**
     * Depth-first in child order, so matches come in tree order; a view counts only if it is shown
     * and its text equals text exactly, and the one list passed in is filled and returned.
     */
    static List<TextView> shownTexts(View view, String text, List<TextView> found) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
        return found;
    }

    /** Taps the shown text under root that listens for taps, else the nearest listening parent of the first one. */
    static void tap(View root, String text) {
        AppHost.waitFor(() -> !shownTexts(root, text, new ArrayList<>()).isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // page animations end, as they would before a user taps
        // Searches again after idling, since the animations may have changed which views are
        // shown.
        List<TextView> found = shownTexts(root, text, new ArrayList<>());
        View view = found.get(0);
        // When several matches listen for taps, the last one in tree order wins; when none does,
        // the walk below starts from the first match.
        for (TextView t : found) {
            if (t.hasOnClickListeners()) {
                view = t;
            }
        }
        // Climbs to the nearest ancestor with a click listener, such as the row holding a plain
        // label.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static List<String> texts(View root) {
        return AppHost.visibleTexts(root);
    }

    @Test
    public void topicPageShowsTabsFollowsSharesAndOpensPublish() {
        MineSteps.login("13800000003", "qwerty99");
        MainActivity main = AppHost.launch(null);
        tap(AppHost.root(main), "#今日份快乐");
        AppHost.waitFor(() -> main.getCurrent() instanceof TopicDetailFragment);
        View page = main.getCurrent().getView();
        // Hot (most liked first) and New (newest first) tabs
        AppHost.waitFor(() -> texts(page).contains("#今日份快乐#皮球弹弹弹"));
        List<String> shown = texts(page);
        assertEquals("#今日份快乐", ((TextView) page.findViewById(R.id.tv_topic_name)).getText().toString());
        // Header order is follower count, its label, discussion count, its label, the follow
        // button, then the two tab titles; index 4 is read again below as the follow button.
        assertEquals(Arrays.asList("3", "关注", "2", "讨论", "关注", "最热", "最新"), shown.subList(0, 7));
        // Child 0 is taken as the Hot page and child 1 as the New page, and each is read without
        // switching tabs.
        List<String> hot = texts(((ViewGroup) page.findViewById(R.id.vp_content)).getChildAt(0));
        List<String> fresh = texts(((ViewGroup) page.findViewById(R.id.vp_content)).getChildAt(1));
        assertTrue(hot.indexOf("#今日份快乐#今天也要开心鸭") < hot.indexOf("#今日份快乐#皮球弹弹弹"));
        assertTrue(fresh.indexOf("#今日份快乐#皮球弹弹弹") < fresh.indexOf("#今日份快乐#今天也要开心鸭"));

        // Two views read "关注", the label at index 1 and the button at index 4; tap picks the one
        // that listens for taps.
        tap(page, "关注");
        AppHost.waitFor(() -> texts(page).contains("已关注"));
        assertEquals("关注成功", Screens.lastToast());
        tap(page, "已关注");
        AppHost.waitFor(() -> "已取消关注".equals(Screens.lastToast()));
        assertEquals("关注", texts(page).get(4));

        page.findViewById(R.id.iv_share).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(sheet, "微信");
        AppHost.waitFor(() -> "分享成功".equals(Screens.lastToast()));

        tap(page, "参与讨论");
        AppHost.waitFor(() -> main.getCurrent() instanceof ImagePublishFragment);
        assertTrue(texts(main.getCurrent().getView()).contains("#今日份快乐#"));
    }

    @Test
    public void followedTopicsListOpensTopic() {
        MineSteps.login("13800000001", "123456");
        MainActivity main = AppHost.launch(null);
        tap(AppHost.root(main), "我关注的话题");
        AppHost.waitFor(() -> main.getCurrent() instanceof FollowedTopicListFragment);
        View page = main.getCurrent().getView();
        AppHost.waitFor(() -> texts(page).contains("萌宠日常"));
        List<String> shown = texts(page);
        assertEquals(Arrays.asList("我的话题", "萌宠日常", "2 人关注"), shown.subList(0, 3));
        assertEquals(Arrays.asList("今日份快乐", "3 人关注"), shown.subList(4, 6));
        // Seven texts in all means no topic beyond the two checked is listed.
        assertEquals(7, shown.size());
        tap(page, "萌宠日常");
        AppHost.waitFor(() -> main.getCurrent() instanceof TopicDetailFragment);
        AppHost.waitFor(() -> texts(main.getCurrent().getView()).contains("已关注"));
    }
}
