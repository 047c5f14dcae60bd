/*
 * Robolectric test of the works and collections pages. It logs in, collects image "16" through
 * ImageBundleModel so the collections grid has a known entry, and waits for that callback. It then
 * opens 作品 and expects two images, returns to Mine, and opens 收藏, expecting three. It enters edit
 * mode, selects the first cover and deletes it, expecting two images and the done label.
 * shownImages counts the sd_img views that are on screen.
 */
package com.garbevia.client.view.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.garbevia.client.AppHost;
import com.garbevia.client.R;
import com.garbevia.client.business.model.ImageBundleModel;
import com.garbevia.client.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Jobs: my works and my collections (grids from user/image and collection/list; edit mode selects
 * and deletes).
 */
@RunWith(RobolectricTestRunner.class)
public class MineImageFragmentTest {

    /**
     * Walks the view tree depth first and stops at a shown sd_img view without looking inside it.
     * A hidden sd_img is not counted, but its children are still searched.
     */
    private static List<View> shownImages(View view) {
        List<View> images = new ArrayList<>();
        if (view.isShown() && view.getId() == R.id.sd_img) {
            images.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                images.addAll(shownImages(((ViewGroup) view).getChildAt(i)));
            }
        }
        return images;
    }

    @Test
    public void worksShowAndCollectionsDeleteInEditMode() {
        MainActivity main = MineSteps.openMine("13800000001", "123456");
        boolean[] collected = new boolean[1];
        // The one-element array lets the callback lambda set a flag that the wait below can read.
        new ImageBundleModel().collectImages("16", AccountSteps.answer(() -> collected[0] = true));
        AppHost.waitFor(() -> collected[0]);
        View root = AppHost.root(main);
        MineSteps.waitForText(root, "表情小王");
        MineSteps.tap(MineSteps.top(main).getView(), "作品");
        View works = MineSteps.waitForPage(main, MineImageFragment.class).getView();
        MineSteps.waitForText(root, "我的作品");
        AppHost.waitFor(() -> shownImages(works).size() == 2);
        main.onBackPressed();
        MineSteps.waitForPage(main, MineFragment.class);

        MineSteps.tap(MineSteps.top(main).getView(), "收藏");
        View page = MineSteps.waitForPage(main, MineImageFragment.class).getView();
        MineSteps.waitForText(root, "我的收藏");
        AppHost.waitFor(() -> shownImages(page).size() == 3);
        MineSteps.tap(root, main.getString(R.string.image_edit));
        AppHost.waitFor(() -> page.findViewById(R.id.tv_cover).isShown());
        // Tapping the first cover selects one image, so the delete label reads 删除(1).
        MineSteps.tap(page.findViewById(R.id.tv_cover));
        MineSteps.waitForText(page, "删除(1)");
        MineSteps.tap(page, "删除(1)");
        AppHost.waitFor(() -> shownImages(page).size() == 2);
        // After the deletion, the edit label reads image_done.
        assertTrue(AppHost.visibleTexts(root).contains(main.getString(R.string.image_done)));
    }
}
