/*
 * Drives MainActivity with a screen qualifier of 360dp by 3000dp and finds and taps post rows
 * through the Screens helpers. The first test opens a post from the home feed, waits for its
 * comments and follows the author, then undoes the follow through UserProfileModel. The second
 * likes a post in the feed, then likes a comment and unlikes the post on the detail page, and
 * checks that HomeFragment's row and a reopened detail page show the changes. The third pushes a
 * post id the server lacks and expects the server's reason as a toast and a return to
 * HomeFragment.
 */
package com.garbevia.client.view.fragment;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.garbevia.client.AppHost;
import com.garbevia.client.R;
import com.garbevia.client.business.model.UserProfileModel;
import com.garbevia.client.databinding.LayoutCommentBinding;
import com.garbevia.client.databinding.LayoutPostBinding;
import com.garbevia.client.databinding.LayoutPostDetailMenuBinding;
import com.garbevia.client.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.garbevia.client.view.fragment.Screens.inRow;
import static com.garbevia.client.view.fragment.Screens.row;
import static com.garbevia.client.view.fragment.Screens.shows;
import static com.garbevia.client.view.fragment.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs: read a post and its comments from the home feed, follow its author; like a post and a comment; a deleted
 * post.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class PostDetailTest {

    @Test
    public void postOpensWithCommentsAndFollowsAuthor() {
        MainActivity main = AppHost.launch(null);
        // Each test logs in with the same account, so the like counts and the follow state below
        // depend on what earlier tests left behind.
        MineSteps.login("13800000004", "meme2024");
        View home = top(main).getView();
        // seek scrolls the feed a row per step until the text shows, and settle lets the page
        // transition end before the row is tapped.
        Screens.seek(home, "#萌宠日常#喵～");
        Screens.settle();
        row(home, "#萌宠日常#喵～").performClick();
        // The wait needs both the detail page on top and a comment's text, so the follow button is
        // looked for only after the content has loaded.
        AppHost.waitFor(() -> top(main) instanceof PostDetailFragment && shows(top(main).getView(), "猫主子在上"));
        View detail = top(main).getView();
        // inRow looks for tv_follow_status only inside the row that holds the author's name, so
        // other rows' buttons are not hit.
        inRow(detail, "喵星人", R.id.tv_follow_status).performClick();
        AppHost.waitFor(() -> shows(detail, "已关注"));
        // the stand-in's state is shared by the run's tests: user 4 stops following 喵星人 (user 3) again
        boolean[] undone = new boolean[1];
        // Waiting for the callback keeps the test from ending before the unfollow has been
        // answered.
        new UserProfileModel().unFollow(3, AccountSteps.answer(() -> undone[0] = true));
        AppHost.waitFor(() -> undone[0]);
    }

    @Test
    public void likesPostAndCommentAndHomeTakesTheUpdatedPost() {
        MainActivity main = AppHost.launch(null);
        MineSteps.login("13800000004", "meme2024");
        View home = top(main).getView();
        Screens.seek(home, "周一综合症");
        LayoutPostBinding post = DataBindingUtil.getBinding(row(home, "周一综合症"));
        // The count starts at 0; the unlike later in this test brings it back to 0 for later
        // tests.
        assertEquals("0", post.tvLike.getText().toString());
        post.tvLike.performClick();
        AppHost.waitFor(() -> "1".equals(post.tvLike.getText().toString()));

        Screens.settle();
        row(home, "周一综合症").performClick();
        AppHost.waitFor(() -> top(main) instanceof PostDetailFragment && shows(top(main).getView(), "同感"));
        View detail = top(main).getView();
        // The detail page's menu row is found by its share text, and its binding holds the post's
        // like count and its highlighted comment.
        LayoutPostDetailMenuBinding menu = DataBindingUtil.getBinding(row(detail, "分享"));
        assertEquals("1", menu.tvLike.getText().toString());
        LayoutCommentBinding comment = DataBindingUtil.getBinding(row(detail, "同感"));
        // The comment is liked before the post is unliked, so the count checked next falls from 1
        // to 0.
        comment.tvLike.performClick();
        menu.tvLike.performClick();
        AppHost.waitFor(() -> "0".equals(menu.tvLike.getText().toString()));
        main.onBackPressed();
        AppHost.waitFor(() -> top(main) instanceof HomeFragment);
        // the detail page sent its post back on "action_home": the row shows the cancelled like
        AppHost.waitFor(() -> "0".equals(((LayoutPostBinding) DataBindingUtil.getBinding(row(home, "周一综合症"))).tvLike.getText().toString()));
        // settle lets the back transition end before the row is tapped again.
        Screens.settle();
        row(home, "周一综合症").performClick();
        AppHost.waitFor(() -> top(main) instanceof PostDetailFragment && shows(top(main).getView(), "同感"));
        // the liked comment is now the post's highlighted one, with its like
        LayoutPostDetailMenuBinding again = DataBindingUtil.getBinding(row(top(main).getView(), "分享"));
        // After the round trip, the comment liked above is the one the menu row shows, with a like
        // count of 1.
        assertEquals("同感", again.tvContent.getText().toString());
        assertEquals("1", again.tvCommentLike.getText().toString());
    }

    @Test
    public void deletedPostClosesWithReason() {
        MainActivity main = AppHost.launch(null);
        // Pending launch work runs first, so goTo pushes the detail page onto a settled activity.
        Screens.settle();
        main.goTo(FragmentFactory.newPostDetailFragment(99999));
        // post/info answers 40400 for a post that is gone: the page closes with the server's reason
        AppHost.waitFor(() -> "该动态已被删除".equals(Screens.lastToast()));
        // The toast comes first, then the page closes and HomeFragment is on top again.
        AppHost.waitFor(() -> top(main) instanceof HomeFragment);
    }
}
