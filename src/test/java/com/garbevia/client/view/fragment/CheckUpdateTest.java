package com.garbevia.client.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.garbevia.client.AppHost;
import com.garbevia.client.R;
import com.garbevia.client.view.activity.MainActivity;
import com.garbevia.client.view.dialog.UpdateVersionDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs: check for an update from the Mine menu (type 0 "no update", else the update dialog, whose
 * button opens the download page); the rule at start: an optional update (type 1) is offered at
 * most once a day, a required one (type 2) at every start.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckUpdateTest {

    @After
    public void restoreVersion() {
        AppHost.SERVER.release("2.0.0", "1.0.0");
    }

    private static long updateDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateVersionDialog).count();
    }

    /** Starts the app and gives its start-up version check time to answer. */
    private static MainActivity start() {
        MainActivity main = AppHost.launch(null);
        long end = System.currentTimeMillis() + 1500;
        AppHost.waitFor(() -> System.currentTimeMillis() > end);
        return main;
    }

    @Test
    public void menuSaysNoUpdateOrOpensTheNewVersionsPage() {
        MainActivity main = MineSteps.openMine(null, null);
        View root = AppHost.root(main);
        MineSteps.tap(root, main.getString(R.string.mine_check_update));
        AppHost.waitFor(() -> "暂无版本更新".equals(Screens.lastToast()));

        AppHost.SERVER.release("2.1.0", "1.0.0");
        MineSteps.tap(root, main.getString(R.string.mine_check_update));
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        MineSteps.waitForText(content, "2.1.0");
        MineSteps.tap(content, "立即更新");
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(AppHost.SERVER.url() + "web/download.html", browser.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void startOffersAnOptionalUpdateOnceADayAndARequiredOneEveryTime() {
        AppHost.SERVER.release("2.1.0", "1.0.0");
        start();
        assertEquals(1, updateDialogs());
        start();
        assertEquals(1, updateDialogs());

        AppHost.SERVER.release("3.0.0", "2.5.0");
        start();
        assertEquals(2, updateDialogs());
        start();
        assertEquals(3, updateDialogs());
    }
}
