/*
 * Drives SearchFragment, which MainActivity shows in its R.id.content container, and searches
 * against AppHost.SERVER. Pages are found by container id: R.id.content for pushed pages,
 * R.id.home for the tab area. The search page's binding is reached by walking from its first
 * EditText, and a search is started by setting the text and firing IME_ACTION_SEARCH, as the
 * keyboard would. Every tap first idles the main looper for a second so the router accepts it. The
 * tests cover opening the page from the title bar, a hot tag and a link, suggestions, result
 * paging, a suggested word and the typed word, refused and unknown words, and leaving for the
 * topic, preview and maker pages.
 */
package com.garbevia.client.view.fragment;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.garbevia.client.AppHost;
import com.garbevia.client.R;
import com.garbevia.client.business.router.SoQuRouter;
import com.garbevia.client.databinding.FragmentSearchBinding;
import com.garbevia.client.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job: search images by keyword (SearchFragment, SearchViewModel, SearchModel) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Returns whatever fragment sits in the container, or null when it is empty, which is how the
     * tests notice that a page was popped.
     */
    private static Fragment page(MainActivity main, int container) {
        return main.getSupportFragmentManager().findFragmentById(container);
    }

    /** Waits out the router's lock after the last page change, as a user's next tap would. */
    private static void tap(View view) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.performClick();
    }

    /** The shown view with the text once the main looper is idle (a list may rebind it on the way). */
    private static View waitText(View root, String text) {
        // waitFor can end while the view exists and the list rebinds it just after, so the lookup
        // below can still come back null.
        AppHost.waitFor(() -> Screens.button(root, text) != null);
        View view = Screens.button(root, text);
        // On a null lookup the method waits again, and it returns only a view found after the
        // looper was idle.
        return view != null ? view : waitText(root, text);
    }

    private static View openSearch(MainActivity main) {
        // ll_title is looked up on the activity rather than on a page, so the title bar is reached
        // even though no pushed page is shown.
        tap(main.findViewById(R.id.ll_title));
        AppHost.waitFor(() -> page(main, R.id.content) instanceof SearchFragment);
        return page(main, R.id.content).getView();
    }

    private static EditText input(View root) {
        // The first EditText in tree order is taken as the search input, and its binding stands
        // for the whole page.
        if (root instanceof EditText) {
            return (EditText) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            EditText found = input(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown search page's views. */
    private static FragmentSearchBinding shown(MainActivity main) {
        // findBinding walks up from the EditText to the binding that owns it; the page is looked
        // up again on every call, so a replaced page is picked up.
        return DataBindingUtil.findBinding(input(page(main, R.id.content).getView()));
    }

    private static void search(MainActivity main, String word) {
        shown(main).etInput.setText(word);
        // The editor action triggers the search just as the keyboard's search key would; setting
        // the text alone only brings up suggestions, as the next test shows.
        shown(main).etInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void opensFromTitleBarHotTagAndLink() {
        MainActivity main = AppHost.launch(null);
        View root = openSearch(main);
        waitText(root, "热门搜索");
        waitText(root, "#萌宠日常#");
        // Hot-search words are checked by how many times 猫 shows, which must be exactly once.
        assertEquals(1, Collections.frequency(AppHost.visibleTexts(root), "猫"));
        // a later response rebinds the hot-search row: its words show once, neither twice nor not at all
        ((SearchFragment) page(main, R.id.content)).onHotTopicResponse();
        // The looper is run so whatever onHotTopicResponse posted is drawn before the count is
        // taken again.
        ShadowLooper.idleMainLooper();
        assertEquals(1, Collections.frequency(AppHost.visibleTexts(root), "猫"));

        main.onBackPressed();
        // A null content container means the search page has been popped and the home tab is
        // showing.
        AppHost.waitFor(() -> page(main, R.id.content) == null);
        tap(waitText(page(main, R.id.home).getView(), "萌宠"));
        AppHost.waitFor(() -> page(main, R.id.content) instanceof SearchFragment);
        waitText(page(main, R.id.content).getView(), "搜索到\"萌宠\"的相关表情2个");

        // A second passes before the link is followed, so the router has ended its lock from the
        // last page change.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A soqu link whose JSON body holds the word opens the results directly, and the count
        // shows the server's four hits for it.
        SoQuRouter.navigate(main, "soqu://searchResult?body={\"searchWord\":\"猫\"}");
        AppHost.waitFor(() -> Screens.button(page(main, R.id.content).getView(), "搜索到\"猫\"的相关表情4个") != null);
    }

    @Test
    public void typingShowsSuggestionsAndOneSearches() {
        MainActivity main = AppHost.launch(null);
        View root = openSearch(main);
        shown(main).etInput.setText("萌");
        waitText(root, "萌宠");
        // The suggestion's parent row is what takes the click, not the text itself.
        tap((View) waitText(root, "萌宠日常").getParent());
        waitText(root, "搜索到\"萌宠日常\"的相关表情2个");
    }

    @Test
    public void searchShowsHintGridAndLoadsMore() {
        MainActivity main = AppHost.launch(null);
        View root = openSearch(main);
        search(main, "斗图");
        waitText(root, "搜索到\"斗图\"的相关表情32个");
        RecyclerView grid = shown(main).gridSearchResult;
        // A first page of 30 of the 32 results plus one extra item on each side; the maker icon
        // stays hidden until the last page arrives.
        assertEquals(1 + 30 + 1, grid.getAdapter().getItemCount());
        assertFalse(shown(main).ivMakeExpression.isShown());
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        AppHost.waitFor(() -> shown(main).ivMakeExpression.isShown());
        // Scrolling to the end loads the other 2, giving 32 results plus the same two extra items.
        assertEquals(1 + 32, grid.getAdapter().getItemCount() - 1);
        tap(shown(main).ivMakeExpression);
        AppHost.waitFor(() -> page(main, R.id.content) instanceof WebViewFragment);
    }

    @Test
    public void checkedSearchNamesTheAdviceAndTheHintSearchesTheWordAsTyped() {
        MainActivity main = AppHost.launch(null);
        View root = openSearch(main);
        search(main, "日常");
        waitText(root, "搜索到\"萌宠日常\"的相关表情2个");
        // Tapping the hint runs the search for the word as typed, which hides the grid and shows
        // tvReason instead.
        tap(waitText(root, "已显示\"萌宠日常\"的搜索结果。仍然搜索：日常"));
        AppHost.waitFor(() -> !shown(main).gridSearchResult.isShown());
        assertTrue(shown(main).tvReason.isShown());

        // a new search is checked again, its next pages too
        search(main, "大战");
        // The new word is checked too and replaced by 斗图大战, whose 32 results page like the first
        // search.
        waitText(root, "搜索到\"斗图大战\"的相关表情32个");
        RecyclerView grid = shown(main).gridSearchResult;
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        AppHost.waitFor(() -> shown(main).ivMakeExpression.isShown());
        assertEquals(1 + 32, grid.getAdapter().getItemCount() - 1);
        // the same search again pages on from the same first page
        search(main, "大战");
        // Repeating the search starts again from the first 30, and a scroll brings the count back
        // to 32 plus the two extra items.
        AppHost.waitFor(() -> grid.getAdapter().getItemCount() == 1 + 30 + 1);
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        AppHost.waitFor(() -> grid.getAdapter().getItemCount() == 1 + 32 + 1);
    }

    @Test
    public void refusedAndUnknownWordsShowTheirOwnScreens() {
        MainActivity main = AppHost.launch(null);
        View root = openSearch(main);
        search(main, "赌博");
        waitText(root, "抱歉，您的搜索结果中含有敏感词");
        assertFalse(shown(main).searchMake.isShown());
        search(main, "毒品");
        waitText(root, "由于版权方要求，暂时无法搜索该表情");
        assertTrue(shown(main).searchMake.isShown());
        search(main, "无此词");
        // An unknown word gets its own not-found text, naming the word.
        waitText(root, "抱歉没有找到\"无此词\"相关的内容");
    }

    @Test
    public void resultsOpenTopicPreviewAndMaker() {
        MainActivity main = AppHost.launch(null);
        View root = openSearch(main);
        search(main, "萌宠");
        tap(waitText(root, "#萌宠日常#"));
        AppHost.waitFor(() -> page(main, R.id.content) instanceof TopicDetailFragment);
        main.onBackPressed();
        AppHost.waitFor(() -> page(main, R.id.content) instanceof SearchFragment);
        RecyclerView grid = shown(main).gridSearchResult;
        // Index 2 is tapped below, so at least three children must be laid out first.
        AppHost.waitFor(() -> grid.getChildCount() > 2);
        tap(grid.getChildAt(2));
        AppHost.waitFor(() -> page(main, R.id.content) instanceof ImagePreviewFragment);
        main.onBackPressed();
        AppHost.waitFor(() -> page(main, R.id.content) instanceof SearchFragment);
        search(main, "无此词");
        AppHost.waitFor(() -> shown(main).searchMake.isShown());
        tap(shown(main).searchMake);
        // The maker page opens in R.id.home, not in the content container the other pages use.
        AppHost.waitFor(() -> page(main, R.id.home) instanceof ExpressionMakerFragment);
    }
}
