/*
 * Robolectric tests drive the photo maker inside the main activity: openMaker writes a 400x300 red
 * JPEG, opens PhotoMakerFragment on it and waits until the image is loaded and drawn, then each
 * test opens one tool menu through openMenu. The test then acts with clicks and synthetic touch
 * events on the menu, its dialogs or the image, and checks the stickers the maker's controller
 * holds, their Bundle data, files written to storage or sampled pixels. settle idles the main
 * looper before each navigation so the router does not drop the next page. rounded and
 * paintedPixels turn pixels into values that can be compared exactly.
 */
package com.garbevia.client.view.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Environment;
import android.databinding.DataBindingUtil;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbevia.client.AppHost;
import com.garbevia.client.R;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.cache.file.FileSystem;
import com.garbevia.client.business.viewmodel.PhotoMakerViewModel;
import com.garbevia.client.databinding.FragmentPhotoMakerBinding;
import com.garbevia.client.business.bean.StickerImageBean;
import com.garbevia.client.expression.sticker.ColorSticker;
import com.garbevia.client.expression.sticker.ImageSticker;
import com.garbevia.client.expression.sticker.MosaicStickerView;
import com.garbevia.client.expression.sticker.StickerParent;
import com.garbevia.client.expression.sticker.TextSticker;
import com.garbevia.client.expression.view.MakerView;
import com.garbevia.client.expression.view.StickerControllerView;
import com.garbevia.client.utils.IOUtils;
import com.garbevia.client.view.activity.MainActivity;
import com.garbevia.client.view.pager.ExpressionWordFontView;
import com.garbevia.client.view.widget.ColorBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs: the maker's tools put text, colour blocks and mosaic strokes on the base image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakeToolsTest {

    /**
     * Returns only once the view exists, the drawee hierarchy holds the decoded image and shown
     * has drawn it, so callers can open menus and sample pixels straight away.
     */
    static PhotoMakerFragment openMaker(MainActivity main) throws Exception {
        ImageBean bean = new ImageBean();
        bean.absolutelyPath = MakeFlowTest.writeJpeg("base.jpg", 400, 300, Color.RED);
        PhotoMakerFragment maker = FragmentFactory.newPhotoMakerFragment(bean);
        // Settles before goTo so that a transition still running after launch cannot make the
        // router drop the maker page.
        settle();
        main.goTo(maker);
        AppHost.waitFor(() -> maker.getView() != null);
        MakerView makerView = maker.getView().findViewById(R.id.mv_make);
        // Image decoding is asynchronous, so hasImage is polled rather than assumed after the view
        // appears.
        AppHost.waitFor(() -> makerView.getSimpleDraweeView().getHierarchy().hasImage());
        shown(maker);
        return maker;
    }

    /**
     * Draws the maker's image the way the screen does and lets the image's fade-in finish; the
     * result is what a later snapshot (the eyedropper's, the mosaic's) sees.
     */
    static void shown(PhotoMakerFragment maker) {
        maker.getSimpleDraweeViewBitmap();
        settle();
        maker.getSimpleDraweeViewBitmap();
    }

    /**
     * Stickers come back in the controller's list order; the tests read get(0) when only one
     * sticker exists and the last entry for the newest one.
     */
    static List<StickerParent> stickers(PhotoMakerFragment maker) {
        return ((MakerView) maker.getView().findViewById(R.id.mv_make)).getController().getStickers();
    }

    static Fragment menu(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.expression);
    }

    /** Lets the last page transition end: the router drops pages while one runs, as it does for a user's taps. */
    static void settle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * The tool's menu is the fragment placed in R.id.expression; the wait checks its class, so a
     * menu left from another tool does not satisfy it.
     */
    static Fragment openMenu(MainActivity main, PhotoMakerFragment maker, int tool, Class<?> menu) {
        settle();
        maker.getView().findViewById(tool).performClick();
        AppHost.waitFor(() -> menu.isInstance(menu(main)));
        return menu(main);
    }

    /**
     * One gesture shares a single down time, with event times 10 ms apart and a midpoint move; for
     * example, dragging from (10, 100) to (200, 100) sends DOWN at 10, MOVE at 105, MOVE at 200
     * and UP at 200.
     */
    static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void textMenuPutsChosenWordInColourOnImage() throws Exception {
        MainActivity main = AppHost.launch(null);
        PhotoMakerFragment maker = openMaker(main);
        Fragment menu = openMenu(main, maker, R.id.tv_text, ExpressionWordFragment.class);
        // Opening the text menu adds a TextSticker by itself, so index 0 exists before any word is
        // picked.
        assertTrue(stickers(maker).get(0) instanceof TextSticker);
        menu.getView().findViewById(R.id.mImageAdd).performClick();
        // The dialog opened by mImageAdd is the latest one shown; its rows are filled
        // asynchronously, hence the wait for mTextName.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppHost.waitFor(() -> dialog.findViewById(R.id.mTextName) != null);
        TextView word = dialog.findViewById(R.id.mTextName);
        String chosen = word.getText().toString();
        word.performClick();
        // Picking a word adds a new sticker at the end of the list, so the newest entry is read,
        // not get(0).
        TextSticker text = (TextSticker) stickers(maker).get(stickers(maker).size() - 1);
        assertEquals(chosen, text.getData().getString("x_make_word_content"));

        ((ViewPager) menu.getView().findViewById(R.id.mViewPager)).setCurrentItem(2);
        AppHost.waitFor(() -> menu.getView().findViewById(R.id.color_seekbar) != null);
        ColorBar bar = menu.getView().findViewById(R.id.color_seekbar);
        long t = SystemClock.uptimeMillis();
        // A single DOWN at the bar's last pixel column, at half height, is enough to set the
        // colour; the bar's right end gives opaque white, stored as the string "#ffffffff".
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, bar.getHeight() / 2f, 0));
        assertEquals("#ffffffff", text.getData().getString("x_make_word_color"));
    }

    @Test
    public void fontIsDownloadedAndSetOnText() throws Exception {
        MainActivity main = AppHost.launch(null);
        PhotoMakerFragment maker = openMaker(main);
        Fragment menu = openMenu(main, maker, R.id.tv_text, ExpressionWordFragment.class);
        TextSticker text = (TextSticker) stickers(maker).get(0);
        ((ViewPager) menu.getView().findViewById(R.id.mViewPager)).setCurrentItem(1);
        RecyclerView fonts = Screens.find(menu.getView(), ExpressionWordFontView.class).getMRecyclerView();
        // The list must hold exactly one font row before the click, so position 0 is that font.
        AppHost.waitFor(() -> fonts.getChildCount() == 1);
        fonts.getChildAt(0).performClick();
        // The stand-in's font (a real TTF) comes down through the download service into soqu/fonts.
        AppHost.waitFor(() -> "1".equals(text.getData().getString("x_make_font")));
        // Exactly one file must exist under soqu/fonts on external storage after the download.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "soqu/fonts").list().length);
    }

    @Test
    public void imageStickerFromHotListGoesOnImage() throws Exception {
        MainActivity main = AppHost.launch(null);
        PhotoMakerFragment maker = openMaker(main);
        Fragment menu = openMenu(main, maker, R.id.tv_sticker, ExpressionImageStickerFragment.class);
        RecyclerView hot = menu.getView().findViewById(R.id.mRecyclerView);
        // After the header: the stand-in's hot stickers, two GIFs and then a still (a cat).
        AppHost.waitFor(() -> hot.getAdapter().getItemCount() == 4 && hot.findViewHolderForAdapterPosition(1) != null);
        // Position 1 is the first item after the header, the first GIF, whose bean id is 30.
        hot.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppHost.waitFor(() -> !stickers(maker).isEmpty());
        ImageSticker sticker = (ImageSticker) stickers(maker).get(0);
        StickerImageBean picked = StickerImageBean.getStickerImageBeanFromBundle(sticker.getData());
        assertEquals(30L, (long) picked.getId());
        // The sticker is named by the picked image's path.
        assertEquals(picked.getPath(), sticker.getName());
        // Done merges the GIF sticker into the still, which makes the result a GIF.
        settle();
        menu.getView().findViewById(R.id.iv_yes).performClick();
        // The view model comes from the data binding that owns mv_make; isEnableLastStep becomes
        // true once the merge finishes and records a step that can be undone.
        PhotoMakerViewModel made = ((FragmentPhotoMakerBinding) DataBindingUtil.findBinding(maker.getView().findViewById(R.id.mv_make))).getViewModel();
        AppHost.waitFor(made::isEnableLastStep);
        File[] results = new File(FileSystem.getMakePath()).listFiles();
        assertEquals(1, results.length);
        // The type is judged from the file at that path, and exactly one result file must exist in
        // the make directory.
        assertEquals("gif", IOUtils.getTypeByFile(results[0].getPath()));
    }

    @Test
    public void imageStickerFromLibraryTemplateGoesOnImage() throws Exception {
        MainActivity main = AppHost.launch(null);
        PhotoMakerFragment maker = openMaker(main);
        Fragment menu = openMenu(main, maker, R.id.tv_sticker, ExpressionImageStickerFragment.class);
        RecyclerView hot = menu.getView().findViewById(R.id.mRecyclerView);
        AppHost.waitFor(() -> hot.findViewHolderForAdapterPosition(0) != null);
        // The header row's mMoreView opens the sticker library as a dialog; page 1 of its pager is
        // the image tab.
        hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mMoreView).performClick();
        Dialog library = ShadowDialog.getLatestDialog();
        ((ViewPager) library.findViewById(R.id.mViewPager)).setCurrentItem(1);
        // The image tab lists its categories (热门, 萌宠) and the first one's template; 萌宠 holds stills.
        View page = library.getWindow().getDecorView();
        // Waiting for the first category's template shows the tab has loaded before the 萌宠
        // category is tapped.
        AppHost.waitFor(() -> Screens.shows(page, "晕头转向"));
        Screens.text(page, "萌宠").performClick();
        AppHost.waitFor(() -> Screens.shows(page, "萌宠来了"));
        Screens.row(page, "萌宠来了").performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        RecyclerView grid = detail.findViewById(R.id.mGridRecyclerView);
        // The header, then the template's two images: a dog and a cat.
        AppHost.waitFor(() -> grid.getAdapter().getItemCount() == 3 && grid.findViewHolderForAdapterPosition(1) != null);
        // Position 1, after the header, is the dog image with id 35. Picking it must dismiss both
        // the template dialog and the library dialog.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(!detail.isShowing() && !library.isShowing());
        AppHost.waitFor(() -> !stickers(maker).isEmpty());
        ImageSticker sticker = (ImageSticker) stickers(maker).get(0);
        assertEquals(35L, (long) StickerImageBean.getStickerImageBeanFromBundle(sticker.getData()).getId());
    }

    @Test
    public void colourBlockTakesPaletteAndEyedropperColour() throws Exception {
        MainActivity main = AppHost.launch(null);
        PhotoMakerFragment maker = openMaker(main);
        openMenu(main, maker, R.id.tv_color_lump, ExpressionColorLumpFragment.class);
        // The card adds a colour block that starts white, before any palette entry is chosen.
        main.findViewById(R.id.mCardView).performClick();
        ColorSticker block = (ColorSticker) stickers(maker).get(0);
        assertEquals(Color.WHITE, block.getColor());
        RecyclerView palette = main.findViewById(R.id.mGridRecyclerView);
        // Palette child 3 maps to #e04939.
        palette.getChildAt(3).performClick();
        assertEquals(Color.parseColor("#e04939"), block.getColor());
        // The last entry is the eyedropper: a touch on the image takes the colour under it.
        palette.getChildAt(palette.getChildCount() - 1).performClick();
        SimpleDraweeView image = ((MakerView) maker.getView().findViewById(R.id.mv_make)).getSimpleDraweeView();
        long t = SystemClock.uptimeMillis();
        // The touch lands at three quarters of the width and half the height, the same spot centre
        // samples; the result is rounded because a decoded JPEG red can be slightly off pure red.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, image.getWidth() * 0.75f, image.getHeight() / 2f, 0));
        assertEquals(Color.RED, rounded(block.getColor()));
    }

    @Test
    public void mosaicBrushStrokesUndoAndRedo() throws Exception {
        MainActivity main = AppHost.launch(null);
        PhotoMakerFragment maker = openMaker(main);
        Fragment menu = openMenu(main, maker, R.id.tv_mosaic, ExpressionMosaicFragment.class);
        // The mosaic sticker is added asynchronously after the menu opens.
        AppHost.waitFor(() -> !stickers(maker).isEmpty());
        MosaicStickerView mosaic = (MosaicStickerView) stickers(maker).get(0);
        StickerControllerView controller = ((MakerView) maker.getView().findViewById(R.id.mv_make)).getController();
        // A horizontal stroke along the vertical middle, from x=10 to half the width, makes
        // exactly one path.
        drag(controller, 10, controller.getHeight() / 2f, controller.getWidth() / 2f, controller.getHeight() / 2f);
        assertEquals(1, mosaic.getMosaicPathList().size());
        assertTrue(paintedPixels(mosaic.getMosaicBitmap()) > 0);
        // Undo clears the mosaic bitmap to fully transparent, and redo paints the stroke back.
        menu.getView().findViewById(R.id.iv_last_step).performClick();
        assertEquals(0, paintedPixels(mosaic.getMosaicBitmap()));
        menu.getView().findViewById(R.id.iv_next_step).performClick();
        assertTrue(paintedPixels(mosaic.getMosaicBitmap()) > 0);
    }

    @Test
    public void undoAndRedoSwitchTheWholeImage() throws Exception {
        MainActivity main = AppHost.launch(null);
        PhotoMakerFragment maker = openMaker(main);
        // What a finished compose step records: the new image as the next frame.
        ((FragmentPhotoMakerBinding) DataBindingUtil.findBinding(maker.getView().findViewById(R.id.mv_make))).getViewModel().addFrame(MakeFlowTest.writeJpeg("step.jpg", 400, 300, Color.BLUE), 0);
        // The step bar shows only once there is a frame to step between. Undo goes back to the red
        // base, and redo goes forward to the blue frame.
        AppHost.waitFor(() -> maker.getView().findViewById(R.id.ll_step).isShown());
        maker.getView().findViewById(R.id.iv_last_step).performClick();
        AppHost.waitFor(() -> centre(maker) == Color.RED);
        maker.getView().findViewById(R.id.iv_next_step).performClick();
        AppHost.waitFor(() -> centre(maker) == Color.BLUE);
    }

    /** The colour three quarters across the image shown on the maker, each channel rounded to 0 or 255. */
    private static int centre(PhotoMakerFragment maker) {
        // For a 400x300 bitmap this reads pixel (300, 150).
        android.graphics.Bitmap shown = maker.getSimpleDraweeViewBitmap();
        return rounded(shown.getPixel(shown.getWidth() * 3 / 4, shown.getHeight() / 2));
    }

    private static int rounded(int color) {
        // Snaps each channel at 127 and drops alpha; for example, 0xFFF0100A (240, 16, 10) becomes
        // (255, 0, 0), which equals Color.RED.
        return Color.rgb(Color.red(color) > 127 ? 255 : 0, Color.green(color) > 127 ? 255 : 0, Color.blue(color) > 127 ? 255 : 0);
    }

    /**
     * Counts pixels with non-zero alpha through one getPixel call per pixel, so a fully cleared
     * bitmap gives 0.
     */
    private static int paintedPixels(android.graphics.Bitmap bitmap) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
                    count++;
                }
            }
        }
        return count;
    }
}
