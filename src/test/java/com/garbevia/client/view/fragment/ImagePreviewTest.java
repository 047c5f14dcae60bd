package com.garbevia.client.view.fragment;

import android.databinding.DataBindingUtil;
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
 * Job: preview a post's image: collect it (behind the login gate), download it to the gallery, share it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class ImagePreviewTest {

    @Test
    public void previewCollectsAfterLoginDownloadsAndShares() {
        MainActivity main = AppHost.launch(null);
        View home = top(main).getView();
        Screens.seek(home, "周末去看海");
        LayoutPostBinding post = DataBindingUtil.getBinding(row(home, "周末去看海"));
        AppHost.waitFor(() -> post.rvExpressionShow.getChildCount() > 0);
        Screens.settle();
        post.rvExpressionShow.getChildAt(0).performClick();
        AppHost.waitFor(() -> top(main) instanceof ImagePreviewFragment);
        View preview = top(main).getView();

        preview.findViewById(R.id.mLayoutCollect).performClick();
        AppHost.waitFor(() -> top(main) instanceof LoginFragment);
        FragmentLoginBinding login = DataBindingUtil.findBinding(top(main).getView().findViewById(R.id.et_phone));
        login.tvChangeLoginType.performClick();
        login.etPhone.setText("13800000004");
        login.etPassword.setText("meme2024");
        login.tvLogin.performClick();
        AppHost.waitFor(() -> "收藏成功".equals(Screens.lastToast()));

        AppHost.waitFor(() -> top(main) instanceof ImagePreviewFragment);
        top(main).getView().findViewById(R.id.mLayoutDownload).performClick();
        AppHost.waitFor(() -> "下载到系统相册成功".equals(Screens.lastToast()));

        top(main).getView().findViewById(R.id.mLayoutShare).performClick();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
