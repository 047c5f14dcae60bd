/*
 * Drives the app through AppHost.launch and checks the state of the main screen afterwards: which
 * fragment the R.id.home container holds, the count and selection of the bottom tab bar, and the
 * common config fetched at launch. Each test starts from a fresh launch, and the push test
 * launches twice, once with a link that has a query and once with one that has none.
 */
package com.garbevia.client;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.garbevia.client.view.activity.MainActivity;
import com.garbevia.client.view.fragment.ExpressionMakerFragment;
import com.garbevia.client.view.fragment.HomeFragment;
import com.garbevia.client.view.fragment.MineFragment;
import com.garbevia.client.view.fragment.TopicDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs: the launch (splash, common config from the server, main screen with three tabs), switching tabs, and a
 * push payload handed from the splash to MainActivity opening its link's page.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Tab selections and process calls replace the fragment in this container, so it tells which
     * page is currently shown.
     */
    private static Fragment shownPage(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.home);
    }

    @Test
    public void splashOpensMainScreenWithThreeTabs() {
        MainActivity main = AppHost.launch(null);
        TabLayout tabs = main.findViewById(R.id.bottom_navigation_tab);
        assertEquals(3, tabs.getTabCount());
        assertTrue(shownPage(main) instanceof HomeFragment);
        // The about link must begin with the URL of AppHost's local server, which shows the config
        // came from that server.
        assertTrue(SoQuApp.get().getCommonConfig().getAbout().startsWith(AppHost.SERVER.url()));
    }

    @Test
    public void tabsAndProcessSwitchPages() {
        MainActivity main = AppHost.launch(null);
        TabLayout tabs = main.findViewById(R.id.bottom_navigation_tab);
        tabs.getTabAt(2).select();
        // Each switch is polled for instead of checked at once, because the fragment change lands
        // only after the main looper runs.
        AppHost.waitFor(() -> shownPage(main) instanceof MineFragment);
        tabs.getTabAt(1).select();
        AppHost.waitFor(() -> shownPage(main) instanceof ExpressionMakerFragment);
        // process(HOME) changes the page without touching the tab bar, so the final assert
        // requires the selection to follow it back to position 0.
        main.process(MainActivity.HOME);
        AppHost.waitFor(() -> shownPage(main) instanceof HomeFragment);
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void pushPayloadOpensItsLink() {
        MainActivity main = AppHost.launch("{\"url\":\"soqu://topicDetail?body={\\\"topicName\\\":\\\"上班摸鱼\\\"}\"}");
        AppHost.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof TopicDetailFragment);
        assertTrue(AppHost.visibleTexts(AppHost.root(main)).toString().contains("上班摸鱼"));

        // a link without a query opens nothing, and the main screen comes up
        MainActivity plain = AppHost.launch("{\"url\":\"soqu://messageDetail\"}");
        assertTrue(shownPage(plain) instanceof HomeFragment);
    }
}
