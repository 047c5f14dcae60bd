package com.garbevia.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbevia.client.view.activity.MainActivity;
import com.garbevia.client.view.activity.SplashActivity;
import com.garbevia.server.SoQuServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, shared by the tests and the start command: the backend stand-in on 127.0.0.1 (named to the
 * app through the SERVER_URL and IMAGE_HOST settings), the permissions a user grants, and the app started from
 * its launcher activity with the clock and main looper run until a condition holds.
 */
public final class AppHost {
    public static final SoQuServer SERVER = SoQuServer.start(0, null);

    static {
        System.setProperty("SERVER_URL", SERVER.url());
        System.setProperty("IMAGE_HOST", SERVER.url().replaceAll("/$", ""));
        System.setProperty("MAKE_EXPRESSION", SERVER.url() + "web/editor.html");
    }

    private AppHost() {
    }

    /** Runs the main looper (and its clock, 100 ms a step) until the condition holds or 15 s have passed. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time");
                }
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the launcher activity with an optional push payload and lets the splash hand over to the main screen. */
    public static MainActivity launch(String pushData) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        Intent launch = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        if (pushData != null) {
            launch.putExtra("EXTRA_PUSH_DATA", pushData);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The texts of the shown TextViews under a view, in tree order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
