/*
 * Checks that a post's expression bundle opens as a grid and that collecting from that grid saves
 * it in one step. The test logs in, publishes a post with a shown image and two bundle images
 * through ImagePublishModel, and waits for the success callback from AccountSteps.answer. It then
 * refreshes the home feed, finds the new post's row and taps the first bundle cell. On
 * ImageBundleFragment the title bar's right area collects, and a success toast followed by a
 * return to HomeFragment ends the test.
 */
package com.garbevia.client.view.fragment;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.garbevia.client.AppHost;
import com.garbevia.client.R;
import com.garbevia.client.business.model.ImagePublishModel;
import com.garbevia.client.databinding.LayoutPostBinding;
import com.garbevia.client.framework.pulltorefresh.PullToRefreshView;
import com.garbevia.client.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.garbevia.client.view.fragment.Screens.row;
import static com.garbevia.client.view.fragment.Screens.shows;
import static com.garbevia.client.view.fragment.Screens.top;

/**
 * Job: a post's expression bundle opens as a grid whose images are collected at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class ImageBundleTest {

    @Test
    public void bundleOpensAndCollectsAll() {
        MainActivity main = AppHost.launch(null);
        MineSteps.login("13800000004", "meme2024");
        // a post with a shown image and a bundle of two expressions
        boolean[] published = {false};
        // The bundle is passed as one comma-separated string of image paths, separate from the
        // single shown image.
        new ImagePublishModel().publishPost("表情包合集", null, "/img/original/seed-dog-2.gif",
                "/img/original/seed-smile-1.gif,/img/original/seed-spin-1.gif",
                AccountSteps.answer(() -> published[0] = true));
        AppHost.waitFor(() -> published[0]);
        PullToRefreshView feed = top(main).getView().findViewById(R.id.ptl_view);
        // Refreshing reloads the feed so the newly published post can be found.
        feed.setRefreshing();
        Screens.seek(feed, "表情包合集");
        LayoutPostBinding post = DataBindingUtil.getBinding(row(feed, "表情包合集"));
        // The bundle list binds asynchronously, so this waits until both cells are laid out before
        // tapping one.
        AppHost.waitFor(() -> post.rvExpressionBundle.getChildCount() == 2);
        Screens.settle();
        post.rvExpressionBundle.getChildAt(0).performClick();
        AppHost.waitFor(() -> top(main) instanceof ImageBundleFragment);
        Screens.settle();
        // The collect action sits on the title bar's rl_right_area, which is found from the
        // activity root rather than the page's view.
        AppHost.root(main).findViewById(R.id.rl_right_area).performClick();
        AppHost.waitFor(() -> "收藏成功".equals(Screens.lastToast()));
        AppHost.waitFor(() -> top(main) instanceof HomeFragment);
    }
}
