/*
 * Drives the running app through one long scenario, from a post in the home feed to its image
 * preview and through the preview's action buttons. Each step acts on the view tree and then waits
 * on a condition before the next one. The condition is the top fragment's type, the latest toast
 * text or a dialog's row count. So the steps depend on their order: collecting must pass the login
 * page first, and the later buttons are found on the preview that is back on top after login.
 * dialogList serves both the share dialog and the more menu's two dialogs.
 */
package com.garbevia.client.view.fragment;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garbevia.client.AppHost;
import com.garbevia.client.R;
import com.garbevia.client.databinding.FragmentLoginBinding;
import com.garbevia.client.databinding.LayoutPostBinding;
import com.garbevia.client.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.garbevia.client.view.fragment.Screens.row;
import static com.garbevia.client.view.fragment.Screens.shows;
import static com.garbevia.client.view.fragment.Screens.top;

/**
 * Jobs: preview a post's image: collect it (behind the login gate), download it to the gallery, share it, report it
 * from the more menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class ImagePreviewTest {

    /** The list in the dialog on top, once it shows rows. */
    private static RecyclerView dialogList() {
        // The isShowing check keeps a latest dialog that was created but is not showing from
        // passing the wait.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView list = Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        // More than one row is required, not just one, so a list still filling in is not returned;
        // the more menu's caller reads row 1.
        AppHost.waitFor(() -> list.getChildCount() > 1);
        return list;
    }

    @Test
    public void previewCollectsAfterLoginDownloadsAndShares() {
        // No login is set up before launch, so the collect tap below meets the login page.
        MainActivity main = AppHost.launch(null);
        View home = top(main).getView();
        Screens.seek(home, "周末去看海");
        // The post row is found by its text, and its image list must have children before the
        // first image is clicked.
        LayoutPostBinding post = DataBindingUtil.getBinding(row(home, "周末去看海"));
        AppHost.waitFor(() -> post.rvExpressionShow.getChildCount() > 0);
        Screens.settle();
        post.rvExpressionShow.getChildAt(0).performClick();
        AppHost.waitFor(() -> top(main) instanceof ImagePreviewFragment);
        View preview = top(main).getView();

        preview.findViewById(R.id.mLayoutCollect).performClick();
        AppHost.waitFor(() -> top(main) instanceof LoginFragment);
        // The binding is reached through one of its views, because top(main) is typed only as a
        // fragment here.
        FragmentLoginBinding login = DataBindingUtil.findBinding(top(main).getView().findViewById(R.id.et_phone));
        // Switches from code login to password login before the password field is filled.
        login.tvChangeLoginType.performClick();
        login.etPhone.setText("13800000004");
        login.etPassword.setText("meme2024");
        login.tvLogin.performClick();
        // This toast comes only after login, so the collect tap made before login is carried out
        // once the user signs in.
        AppHost.waitFor(() -> "收藏成功".equals(Screens.lastToast()));

        // The preview is looked up again from the top fragment rather than through the view held
        // in preview.
        AppHost.waitFor(() -> top(main) instanceof ImagePreviewFragment);
        top(main).getView().findViewById(R.id.mLayoutDownload).performClick();
        AppHost.waitFor(() -> "下载到系统相册成功".equals(Screens.lastToast()));

        top(main).getView().findViewById(R.id.mLayoutShare).performClick();
        RecyclerView platforms = dialogList();
        // Row 0 is the first platform in the share dialog.
        platforms.getChildAt(0).performClick();
        AppHost.waitFor(() -> "分享成功".equals(Screens.lastToast()));

        // the more menu offers collect and report; report takes a reason and sends report/info
        AppHost.root(main).findViewById(R.id.rl_right_area).performClick();
        // Each dialogList call waits for the latest showing dialog, so this call reads the more
        // menu and the next one reads the reason dialog that row 1 opens.
        dialogList().getChildAt(1).performClick();
        // Row 0 is the first reason offered.
        dialogList().getChildAt(0).performClick();
        AppHost.waitFor(() -> "举报成功".equals(Screens.lastToast()));
    }
}
