package com.garbevia.client.view.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garbevia.client.AppHost;
import com.garbevia.client.R;
import com.garbevia.client.business.router.SoQuRouter;
import com.garbevia.client.framework.middleware.LoadMoreAdapter;
import com.garbevia.client.framework.pulltorefresh.PullToRefreshView;
import com.garbevia.client.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.garbevia.client.view.fragment.Screens.find;
import static com.garbevia.client.view.fragment.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job: the home feed from post/feed: banner, hot tags, hot topics, posts, pull to refresh with the
 * last-viewed row, and paging that ends on a short page; banner links and the links SoQuRouter opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class HomeFeedTest {

    static PullToRefreshView feed(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.home).getView().findViewById(R.id.ptl_view);
    }

    @Test
    public void homeShowsBannerTagsTopicsPostsAndRefreshes() {
        MainActivity main = AppHost.launch(null);
        PullToRefreshView feed = feed(main);
        AppHost.waitFor(() -> shows(feed, "#萌宠日常"));
        List<String> texts = AppHost.visibleTexts(feed);
        assertTrue(texts.contains("萌宠"));
        assertEquals(3, find(feed, ViewPager.class).getAdapter().getCount());
        Screens.seek(feed, "#上班摸鱼#周一综合症");
        Screens.seek(feed, "今天也要开心鸭");
        // a short page (the seed has 8 posts, pages are 10) ends paging
        RecyclerView list = feed.getRefreshableView();
        LoadMoreAdapter adapter = (LoadMoreAdapter) list.getAdapter();
        AppHost.waitFor(() -> adapter.getItemViewType(adapter.getItemCount() - 1) == 1001);

        // pull to refresh: page 1 comes again above the row marking where the last load began
        feed.setRefreshing();
        AppHost.waitFor(() -> adapter.getItemCount() > 20);
        Screens.seek(feed, "上次看到这里");
    }

    /** The page the banner shows now. */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void bannerAndRouterOpenTheirPages() {
        MainActivity main = AppHost.launch(null);
        PullToRefreshView feed = feed(main);
        AppHost.waitFor(() -> find(feed, ViewPager.class) != null);
        ViewPager pager = find(feed, ViewPager.class);
        Screens.settle();
        // the first banner links soqu://topicDetail, the last one a web page of the server
        shownPage(pager).performClick();
        AppHost.waitFor(() -> Screens.top(main) instanceof TopicDetailFragment);
        main.goBack();
        AppHost.waitFor(() -> Screens.top(main) instanceof HomeFragment);
        pager.setCurrentItem(2, false);
        AppHost.waitFor(() -> shownPage(pager) != null);
        Screens.settle();
        shownPage(pager).performClick();
        AppHost.waitFor(() -> Screens.top(main) instanceof WebViewFragment);

        // a post's topic and its text open their pages
        main.goBack();
        Screens.seek(feed(main), "#上班摸鱼#周一综合症");
        Screens.settle();
        Screens.tapText(Screens.text(feed(main), "#上班摸鱼#周一综合症"), "#上班摸鱼#");
        AppHost.waitFor(() -> Screens.top(main) instanceof TopicDetailFragment);
        main.goBack();
        Screens.seek(feed(main), "聊天记录长图");
        Screens.settle();
        Screens.tapText(Screens.text(feed(main), "聊天记录长图"), "长图");
        AppHost.waitFor(() -> Screens.top(main) instanceof PostDetailFragment);

        String[] links = {"soqu://feedDetail?body={\"feedId\":201}", "soqu://fanlist?body={\"ownerId\":1}",
                "soqu://searchResult?body={\"searchWord\":\"猫\"}", "soqu://messageDetail?body={\"type\":1}"};
        Class<?>[] pages = {PostDetailFragment.class, FansFragment.class, SearchFragment.class, MessageListFragment.class};
        for (int i = 0; i < links.length; i++) {
            main.goBack();
            Screens.settle();
            assertTrue(SoQuRouter.navigate(main, links[i]));
            Class<?> page = pages[i];
            AppHost.waitFor(() -> page.isInstance(Screens.top(main)));
        }
    }
}
