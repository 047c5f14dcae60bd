package com.garbevia.client.view.fragment;

import android.view.View;
import android.view.ViewParent;
import android.support.v7.widget.RecyclerView;

import com.garbevia.client.AppHost;
import com.garbevia.client.R;
import com.garbevia.client.business.router.SoQuRouter;
import com.garbevia.client.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs: fans and follows lists with inline follow and a tap opening the profile; the rule that a
 * row shows follow state 0 (not followed), 1 (followed) or 2 (each other).
 */
@RunWith(RobolectricTestRunner.class)
public class FansFragmentTest {

    /** The follow button of the list row showing the name. */
    private static View followButton(View page, String name) {
        // The name must sit inside a RecyclerView row: the loop climbs until the parent's parent
        // is the list, which leaves parent on the row itself.
        View view = Screens.button(page, name);
        ViewParent parent = view.getParent();
        while (!(parent.getParent() instanceof RecyclerView)) {
            parent = parent.getParent();
        }
        return ((View) parent).findViewById(R.id.tv_follow);
    }

    /**
     * Robolectric's drawable shadow records the resource id the background was created from, which
     * is compared with the ic_usercenter drawables.
     */
    private static int shownState(View button) {
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    @Test
    public void ownFansFollowInlineAndOpenProfiles() {
        MainActivity main = MineSteps.openMine("13800000001", "123456");
        View mine = MineSteps.top(main).getView();
        MineSteps.waitForText(mine, "表情小王");
        MineSteps.tap(mine, "粉丝");
        View page = MineSteps.waitForPage(main, FansFragment.class).getView();
        MineSteps.waitForText(page, "斗图达人");
        MineSteps.waitForText(page, "喵星人");
        assertEquals(R.drawable.ic_usercenter_mutual, shownState(followButton(page, "斗图达人")));

        // The first tap turns mutual into one-way following and the second restores mutual, each
        // awaited by its drawable.
        MineSteps.tap(followButton(page, "斗图达人"));
        AppHost.waitFor(() -> shownState(followButton(page, "斗图达人")) == R.drawable.ic_usercenter_follow);
        MineSteps.tap(followButton(page, "斗图达人"));
        AppHost.waitFor(() -> shownState(followButton(page, "斗图达人")) == R.drawable.ic_usercenter_mutual);

        MineSteps.tap(page, "喵星人");
        View profile = MineSteps.waitForPage(main, UserProfileFragment.class).getView();
        MineSteps.waitForText(profile, "喵星人");
    }

    @Test
    public void rowsShowNoneOneWayOrMutualFollowing() {
        MainActivity main = MineSteps.openMine("13800000004", "meme2024");
        // The link opens the fans list of owner 1 while logged in as another user, so rows show
        // this viewer's follow state toward each fan.
        SoQuRouter.navigate(main, "soqu://fanlist?body={\"ownerId\":1}");
        View page = MineSteps.waitForPage(main, FansFragment.class).getView();
        MineSteps.waitForText(page, "喵星人");
        assertEquals(R.drawable.ic_usercenter_unfollow, shownState(followButton(page, "斗图达人")));
        assertEquals(R.drawable.ic_usercenter_follow, shownState(followButton(page, "喵星人")));
    }
}
