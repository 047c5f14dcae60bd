package com.garbevia.client.view.fragment;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbevia.client.AppHost;
import com.garbevia.client.R;
import com.garbevia.client.view.activity.MainActivity;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * What the feed and post tests share: finding what a page shows and tapping rows.
 */
final class Screens {

    private Screens() {
    }

    /** The page on top: a pushed page in R.id.content, else the tab page in R.id.home. */
    static Fragment top(MainActivity main) {
        Fragment pushed = main.getSupportFragmentManager().findFragmentById(R.id.content);
        return pushed != null && pushed.isVisible() ? pushed : main.getSupportFragmentManager().findFragmentById(R.id.home);
    }

    /** Lets a second pass, so the page transition ends and the router takes the next page. */
    static void settle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Waits until the page's list shows a text, scrolling the list on by a row each step. */
    static void seek(View page, String text) {
        RecyclerView list = find(page, RecyclerView.class);
        int[] next = {0};
        AppHost.waitFor(() -> {
            if (shows(page, text)) {
                return true;
            }
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            if (count > 0) {
                list.scrollToPosition(next[0]++ % count);
            }
            return false;
        });
    }

    static boolean shows(View view, String text) {
        for (String shown : AppHost.visibleTexts(view)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The first shown view of a type under a view, in tree order. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown TextView whose text contains the given text. */
    static TextView text(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps a part of a text view's text. Text has no measured width under the host, so the tap goes where
     * Android sends it: to a ClickableSpan there if the view has a movement method, else to the row behind
     * unless the view itself takes clicks.
     */
    static void tapText(TextView view, String part) {
        int start = view.getText().toString().indexOf(part);
        ClickableSpan[] spans = ((Spanned) view.getText()).getSpans(start, start + part.length(), ClickableSpan.class);
        if (spans.length > 0 && view.getMovementMethod() != null) {
            spans[0].onClick(view);
        } else if (!view.isClickable()) {
            ((View) view.getParent()).performClick();
        }
    }

    /** The shown TextView whose whole text is the given text, such as a button. */
    static TextView button(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The binding of the given type around a shown text, e.g. the comment row rather than the post's highlighted comment. */
    static <B extends ViewDataBinding> B binding(View view, String text, Class<B> type) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            ViewDataBinding binding = DataBindingUtil.findBinding(view);
            return type.isInstance(binding) ? type.cast(binding) : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                B found = binding(((ViewGroup) view).getChildAt(i), text, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (a RecyclerView child) holding a text. */
    static View row(View view, String text) {
        View child = text(view, text);
        while (!(child.getParent() instanceof RecyclerView)) {
            child = (View) child.getParent();
        }
        return child;
    }

    /** A view with an id inside the list row holding a text. */
    static View inRow(View view, String text, int id) {
        return row(view, text).findViewById(id);
    }

    static String lastToast() {
        Object toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getLatestToast().getView() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_hint)).getText().toString();
    }
}
