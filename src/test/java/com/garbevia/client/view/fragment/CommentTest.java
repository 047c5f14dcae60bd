/*
 * Checks three ways a comment leaves the post detail page: sent while logged out, sent from an
 * account the server answers with a phone-binding dialog, and sent with two images picked from a
 * stubbed gallery. Each test launches MainActivity, reaches a post from the home feed through
 * openPost, and sends through send, which fires the comment box's editor action as a keyboard send
 * key would. The outcome is never read from a return value: every test polls the screen with
 * AppHost.waitFor until the expected page, dialog or text appears. The tall screen configuration
 * gives the feed and lists room to lay out more rows at once.
 */
package com.garbevia.client.view.fragment;

import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.garbevia.client.AppHost;
import com.garbevia.client.PhoneGallery;
import com.garbevia.client.R;
import com.garbevia.client.business.SoQuAuth;
import com.garbevia.client.databinding.FragmentLoginBinding;
import com.garbevia.client.databinding.LayoutCommentBinding;
import com.garbevia.client.databinding.FragmentPostDetailBinding;
import com.garbevia.client.view.activity.MainActivity;

import android.databinding.DataBindingUtil;

import com.garbevia.client.SoQuApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import static com.garbevia.client.view.fragment.Screens.row;
import static com.garbevia.client.view.fragment.Screens.shows;
import static com.garbevia.client.view.fragment.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Jobs: comment on a post (text; images from the picker), behind the login gate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class CommentTest {

    /**
     * Scrolls the home feed until the row holding content exists, lets layout settle, then taps
     * that row. It returns only once PostDetailFragment is on top and shows the text shown, so
     * callers get the detail page's view rather than the feed's.
     */
    private static View openPost(MainActivity main, String content, String shown) {
        View home = top(main).getView();
        Screens.seek(home, content);
        Screens.settle();
        row(home, content).performClick();
        AppHost.waitFor(() -> top(main) instanceof PostDetailFragment && shows(top(main).getView(), shown));
        return top(main).getView();
    }

    /**
     * The send is triggered through IME_ACTION_SEND on the box itself, so it takes the same path
     * as a keyboard send key. Nothing is awaited here; each caller waits on its own expected
     * result.
     */
    private static void send(View detail, String text) {
        EditText box = detail.findViewById(R.id.et_comment);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /**
     * The comment is typed before any login, so the login gate must hold it and send it once the
     * login succeeds.
     */
    @Test
    public void commentLoggedOutOpensLoginThenPosts() {
        MainActivity main = AppHost.launch(null);
        // Precondition: a fresh launch must be logged out, otherwise the send would post at once
        // and the login page would never appear.
        assertFalse(SoQuAuth.get().isLogin());
        View detail = openPost(main, "聊天记录长图", "聊天记录长图");
        send(detail, "笑出了声");
        AppHost.waitFor(() -> top(main) instanceof LoginFragment);
        // findBinding starts from a view inside the login layout and looks up through its parents
        // to reach the page's FragmentLoginBinding.
        FragmentLoginBinding login = DataBindingUtil.findBinding(top(main).getView().findViewById(R.id.et_phone));
        // Switches the page to password login before the password field is filled, in the same
        // order AccountSteps.loginByPassword uses.
        login.tvChangeLoginType.performClick();
        login.etPhone.setText("13800000003");
        login.etPassword.setText("qwerty99");
        login.tvLogin.performClick();
        // after the login the held comment is sent and the post shows it
        AppHost.waitFor(() -> top(main) instanceof PostDetailFragment && shows(top(main).getView(), "笑出了声"));
    }

    @Test
    public void commentWithoutBoundPhoneOffersBinding() {
        MainActivity main = AppHost.launch(null);
        // The login happens before the post is opened, so the send goes to the server instead of
        // to the login gate.
        MineSteps.login("wx-openid-5", null);
        View detail = openPost(main, "周末去看海", "周末去看海");
        send(detail, "好美");
        // comment/info answers 13216 for an account without a phone: the dialog leads to binding one
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "绑定手机"));
        // Taps the dialog's button with that label; the next wait passes only once
        // BindPhoneFragment is on top.
        Screens.button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "绑定手机").performClick();
        AppHost.waitFor(() -> top(main) instanceof BindPhoneFragment);
    }
    /**
     * Collects the fl_selector view of each child now attached to the first RecyclerView found in
     * page. A page with no grid gives an empty list, and rows not laid out are not counted.
     */
    private static List<View> selectors(View page) {
        List<View> found = new ArrayList<>();
        RecyclerView grid = Screens.find(page, RecyclerView.class);
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            View selector = grid.getChildAt(i).findViewById(R.id.fl_selector);
            if (selector != null) {
                found.add(selector);
            }
        }
        return found;
    }

    /**
     * Copies a resource under /seed/ on the server class's classpath into the app's cache
     * directory, replacing any earlier copy, and returns the file's path so the picker can list a
     * real file.
     */
    private static String galleryFile(String seed) throws IOException {
        File file = new File(SoQuApp.get().getCacheDir(), seed);
        try (InputStream in = com.garbevia.server.SoQuServer.class.getResourceAsStream("/seed/" + seed)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file.getPath();
    }

    @Test
    public void commentWithTwoPickedImages() throws IOException {
        MainActivity main = AppHost.launch(null);
        // The gallery is filled before the picker opens, so the picker lists exactly these two
        // files and the wait for two selectors can pass.
        PhoneGallery.holds(galleryFile("cat.png"), galleryFile("dog.jpg"));
        MineSteps.login("13800000001", "123456");
        View detail = openPost(main, "皮球弹弹弹", "皮球弹弹弹");
        detail.findViewById(R.id.iv_comment).performClick();
        AppHost.waitFor(() -> top(main) instanceof ImageFragment && selectors(top(main).getView()).size() == 2);
        // Each selector is tapped once, which picks both images.
        for (View selector : selectors(top(main).getView())) {
            selector.performClick();
        }
        // the title bar's right area holds "Done"
        ((View) Screens.button(AppHost.root(main), main.getString(R.string.image_done)).getParent()).performClick();
        AppHost.waitFor(() -> top(main) instanceof PostDetailFragment);
        RecyclerView picked = top(main).getView().findViewById(R.id.rv_image_list);
        // The picked-image list fills only after the picker closes, so this waits for an adapter
        // holding two items.
        AppHost.waitFor(() -> picked.getAdapter() != null && picked.getAdapter().getItemCount() == 2);
        send(top(main).getView(), "两张图");
        // the images are uploaded first, then the comment carries their ids
        EditText box = top(main).getView().findViewById(R.id.et_comment);
        // An emptied box shows that the send, including the image uploads, finished. Seeing the
        // text proves the new comment was listed.
        AppHost.waitFor(() -> box.length() == 0 && shows(top(main).getView(), "两张图"));
        // The row's binding gives direct access to the comment's own image list, which must hold
        // both uploaded images.
        LayoutCommentBinding comment = DataBindingUtil.getBinding(row(top(main).getView(), "两张图"));
        assertEquals(2, comment.rvCommentImages.getAdapter().getItemCount());
    }
}
