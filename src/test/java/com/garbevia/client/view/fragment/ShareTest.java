package com.garbevia.client.view.fragment;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garbevia.client.AppHost;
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
 * Job: share a post from the feed to a platform (the social platforms are a stand-in that reports success).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class ShareTest {

    @Test
    public void postSharedToFirstPlatform() {
        MainActivity main = AppHost.launch(null);
        View home = top(main).getView();
        Screens.seek(home, "皮球弹弹弹");
        LayoutPostBinding post = DataBindingUtil.getBinding(row(home, "皮球弹弹弹"));
        post.ivShare.performClick();
        shareToFirstPlatform();
    }

    /** Waits for the share sheet, picks its first platform and waits for the stand-in's success. */
    static void shareToFirstPlatform() {
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView platforms = Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        AppHost.waitFor(() -> platforms.getChildCount() > 0);
        platforms.getChildAt(0).performClick();
        AppHost.waitFor(() -> "分享成功".equals(Screens.lastToast()));
    }
}
