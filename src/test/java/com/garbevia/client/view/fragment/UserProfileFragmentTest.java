/*
 * Tests a user's profile screens through the MineSteps helpers, waiting for each page and text
 * before acting on it. The first test publishes a post without images, opens the user's own
 * profile, visits the edit page and comes back, shares the post and deletes it, then follows the
 * empty state into publishing. The second opens another user from the follows list and checks that
 * unfollow and follow each change the button and toast, and that sharing opens a ShareDialog.
 */
package com.garbevia.client.view.fragment;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.garbevia.client.AppHost;
import com.garbevia.client.R;
import com.garbevia.client.business.model.ImagePublishModel;
import com.garbevia.client.databinding.LayoutPostBinding;
import com.garbevia.client.view.activity.MainActivity;
import com.garbevia.client.view.dialog.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs: a user's profile: one's own (edit, delete a post, the empty state's link to publish) and
 * another's (follow, unfollow, share).
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileFragmentTest {

    @Test
    public void ownProfileEditsDeletesAPostAndThenOffersPublishing() {
        MainActivity main = MineSteps.openMine("wx-openid-5", null);
        // A one-element array lets the callback set a flag; the post is published through the
        // model before the profile opens, so the profile lists it.
        boolean[] published = new boolean[1];
        new ImagePublishModel().publishPost("要删掉的动态", null, null, null, AccountSteps.answer(() -> published[0] = true));
        AppHost.waitFor(() -> published[0]);
        View mine = MineSteps.top(main).getView();
        MineSteps.waitForText(mine, "微信用户");
        MineSteps.tap(mine, "微信用户");
        View own = MineSteps.waitForPage(main, UserProfileFragment.class).getView();
        MineSteps.waitForText(own, "要删掉的动态");
        MineSteps.tap(own, "编辑");
        MineSteps.waitForPage(main, UserInfoEditFragment.class);
        main.onBackPressed();
        // The page view is fetched again after going back rather than reusing own.
        View page = MineSteps.waitForPage(main, UserProfileFragment.class).getView();
        MineSteps.waitForText(page, "要删掉的动态");

        // a post without images is shared too
        LayoutPostBinding post = DataBindingUtil.getBinding(Screens.row(page, "要删掉的动态"));
        MineSteps.tap(post.ivShare);
        // Reuses ShareTest's flow: wait for the sheet, pick its first platform, wait for the
        // success toast.
        ShareTest.shareToFirstPlatform();

        MineSteps.tap(page.findViewById(R.id.iv_delete));
        // tv_publish is checked for null because it is looked up in the view tree of the post-less
        // page only once the list is empty.
        AppHost.waitFor(() -> "删除成功".equals(Screens.lastToast()) && page.findViewById(R.id.tv_publish) != null
                && page.findViewById(R.id.tv_publish).isShown());
        assertFalse(AppHost.visibleTexts(page).contains("要删掉的动态"));
        MineSteps.tap(page, "去发布");
        MineSteps.waitForPage(main, ImagePublishFragment.class);
    }

    @Test
    public void anotherProfileFollowsUnfollowsAndShares() {
        MainActivity main = MineSteps.openMine("13800000004", "meme2024");
        View mine = MineSteps.top(main).getView();
        MineSteps.waitForText(mine, "海边的风");
        // On this page "关注" opens the follows list, where 斗图达人 is already followed, so the profile
        // shows "已关注".
        MineSteps.tap(mine, "关注");
        View follows = MineSteps.waitForPage(main, FollowsFragment.class).getView();
        MineSteps.waitForText(follows, "斗图达人");
        MineSteps.tap(follows, "斗图达人");
        View page = MineSteps.waitForPage(main, UserProfileFragment.class).getView();
        MineSteps.waitForText(page, "已关注");

        MineSteps.tap(page, "已关注");
        AppHost.waitFor(() -> "已取消关注".equals(Screens.lastToast()) && AppHost.visibleTexts(page).contains("关注"));
        MineSteps.tap(page, "关注");
        AppHost.waitFor(() -> "关注成功".equals(Screens.lastToast()) && AppHost.visibleTexts(page).contains("已关注"));

        MineSteps.tap(page.findViewById(R.id.iv_share));
        // Only checks that the share sheet opens; no platform is picked here.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
