/*
 * Tests the comment thread page and the dialog menu opened by tapping a comment row. Both tests
 * log in, seek a post in the home feed, open its detail page and work on comment rows found by
 * their text. menu() is the shared wait for that dialog and hands back its decor view, so its
 * buttons can be found by id or label. The first test goes from a comment's reply container into
 * ReplyCommentFragment, posts a reply, copies it, deletes it, and checks that a reply's target
 * name opens a profile while the rest of the text opens the menu. The second test replies from the
 * menu and reports the comment.
 */
package com.garbevia.client.view.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.garbevia.client.AppHost;
import com.garbevia.client.R;
import com.garbevia.client.SoQuApp;
import com.garbevia.client.databinding.LayoutCommentBinding;
import com.garbevia.client.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.garbevia.client.view.fragment.Screens.row;
import static com.garbevia.client.view.fragment.Screens.shows;
import static com.garbevia.client.view.fragment.Screens.top;
import static org.junit.Assert.assertEquals;

/**
 * Jobs: a comment thread (ReplyCommentFragment) with a reply; the comment menu: copy, delete one's own reply,
 * reply to and report another's comment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class CommentThreadTest {

    /**
     * The menu opens after a tap, so this polls until the latest dialog exists and is showing,
     * then returns its window's decor view for lookups.
     */
    private static View menu() {
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void threadShowsRepliesTakesOneAndItsMenuCopiesAndDeletes() {
        MainActivity main = AppHost.launch(null);
        MineSteps.login("13800000003", "qwerty99");
        View home = top(main).getView();
        Screens.seek(home, "今天也要开心鸭");
        Screens.settle();
        row(home, "今天也要开心鸭").performClick();
        // Waiting for a comment's text makes sure the comment list has loaded before a row binding
        // is looked up.
        AppHost.waitFor(() -> top(main) instanceof PostDetailFragment && shows(top(main).getView(), "收藏了"));
        LayoutCommentBinding comment = Screens.binding(top(main).getView(), "哈哈哈好可爱", LayoutCommentBinding.class);
        Screens.settle();
        // Tapping the comment's reply container is the path into the thread page.
        comment.llReplyContainer.performClick();
        AppHost.waitFor(() -> top(main) instanceof ReplyCommentFragment && shows(top(main).getView(), "不客气"));
        View thread = top(main).getView();
        // Besides the reply waited for above, the thread must also show the second reply.
        assertEquals(true, shows(thread, "谢谢～"));

        EditText box = thread.findViewById(R.id.et_comment);
        box.setText("我也觉得");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // An emptied box marks the send as done, and the text showing proves the new reply is
        // listed.
        AppHost.waitFor(() -> box.length() == 0 && shows(thread, "我也觉得"));

        Screens.row(thread, "我也觉得").performClick();
        menu().findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) SoQuApp.get().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy goes to the system clipboard, read back through the app's ClipboardManager.
        assertEquals("我也觉得", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Screens.row(thread, "我也觉得").performClick();
        View ownMenu = menu();
        // For one's own reply the menu offers delete. Its tv_report view carries that action, as
        // the wait for the row to disappear shows.
        assertEquals(true, shows(ownMenu, "删除"));
        ownMenu.findViewById(R.id.tv_report).performClick();
        AppHost.waitFor(() -> !shows(thread, "我也觉得"));

        // a reply's target opens from its name; the rest of the text still opens the row's menu
        Screens.settle();
        // Taps only the name span inside the reply's text; the profile that opens must carry
        // user_profile_id 2.
        Screens.tapText(Screens.text(thread, "谢谢～"), "斗图达人");
        AppHost.waitFor(() -> top(main) instanceof UserProfileFragment);
        assertEquals("2", top(main).getArguments().getString("user_profile_id"));
        main.goBack();
        AppHost.waitFor(() -> top(main) instanceof ReplyCommentFragment);
        Screens.settle();
        // Tapping the reply's own words instead of the name must open the row menu, checked by its
        // copy entry.
        Screens.tapText(Screens.text(top(main).getView(), "谢谢～"), "谢谢～");
        assertEquals(true, shows(menu(), "复制"));
    }

    @Test
    public void repliesToAndReportsAnotherUsersComment() {
        MainActivity main = AppHost.launch(null);
        MineSteps.login("13800000004", "meme2024");
        View home = top(main).getView();
        Screens.seek(home, "周一综合症");
        Screens.settle();
        row(home, "周一综合症").performClick();
        AppHost.waitFor(() -> top(main) instanceof PostDetailFragment && shows(top(main).getView(), "同感"));
        // the menu's reply aims the box at the comment; the replier then shows under it
        Screens.binding(top(main).getView(), "同感", LayoutCommentBinding.class).getRoot().performClick();
        // The menu's reply entry aims the box at the comment, which shows as the hint naming the
        // comment's author.
        menu().findViewById(R.id.tv_reply).performClick();
        EditText box = top(main).getView().findViewById(R.id.et_comment);
        assertEquals("回复喵星人", box.getHint().toString());
        box.setText("确实帅");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The row binding is looked up again on each poll, so a row laid out anew is still found.
        // It can be null while the row is not laid out.
        AppHost.waitFor(() -> {
            LayoutCommentBinding replied = Screens.binding(top(main).getView(), "同感", LayoutCommentBinding.class);
            return box.length() == 0 && replied != null && shows(replied.llReplyContainer, "海边的风");
        });

        Screens.binding(top(main).getView(), "同感", LayoutCommentBinding.class).getRoot().performClick();
        menu().findViewById(R.id.tv_report).performClick();
        // the report menu lists the reasons; one tap sends report/info
        View reasons = menu();
        // The report reasons are listed in a RecyclerView inside the new dialog. This waits until
        // at least one reason row exists, then taps the first.
        RecyclerView list = Screens.find(reasons, RecyclerView.class);
        AppHost.waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        AppHost.waitFor(() -> "举报成功".equals(Screens.lastToast()));
    }
}
