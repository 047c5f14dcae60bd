/*
 * Checks the maker's rules one at a time. The first two tests walk a MakerBackOrForwardImpl
 * history through adds, undos and redos. Another inserts recent stickers through one view model
 * and reads them back through another. The last runs MosaicUtil's mosaic and blur on a
 * checkerboard bitmap.
 */
package com.garbevia.client.expression;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.garbevia.client.business.bean.StickerImageBean;
import com.garbevia.client.business.viewmodel.ExpressionImageStickerViewModel;
import com.garbevia.client.business.viewmodel.MaterialLibraryPagerViewModel;
import com.garbevia.client.expression.utils.MosaicUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Rules the maker rests on: the whole-image undo/redo history, the recent-sticker order and the mosaic and
 * blur effect layers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakeRulesTest {

    /**
     * Records differ only in their path, which is all the tests compare. Every record passes 0 as
     * the second argument.
     */
    private static MakeRecord record(int step) {
        return MakeRecord.getMakeRecord("/nonexistent/step" + step, 0);
    }

    @Test
    public void undoRedoWalksStepsAndANewStepDropsTheUndoneOnes() {
        MakerBackOrForwardImpl history = new MakerBackOrForwardImpl();
        history.addFrame(record(0));
        // A history holding a single step is expected to report isShowFunction as false.
        assertFalse(history.isShowFunction());
        history.addFrame(record(1));
        history.addFrame(record(2));
        assertTrue(history.isLast());
        // From step 2, each lastStep undoes one step: first to 1, then to 0.
        assertEquals(record(1).path, history.lastStep().path);
        assertEquals(record(0).path, history.lastStep().path);
        assertTrue(history.isFirst());
        // At the first step, lastStep keeps returning step 0 instead of going further back.
        assertEquals(record(0).path, history.lastStep().path);
        assertEquals(record(1).path, history.nextStep().path);
        // After undoing back to step 1, adding step 3 drops the undone step 2. Redo then has
        // nothing left, and undo lands on step 1.
        history.addFrame(record(3));
        assertTrue(history.isLast());
        assertNull(history.nextStep());
        assertEquals(record(1).path, history.lastStep().path);
    }

    @Test
    public void historyKeepsTheNewestElevenSteps() {
        MakerBackOrForwardImpl history = new MakerBackOrForwardImpl();
        // Thirteen steps, 0 through 12, are added. The oldest step that can be reached by undoing
        // must be step 2, so steps 0 and 1 were dropped and eleven remain.
        for (int i = 0; i <= 12; i++) {
            history.addFrame(record(i));
        }
        MakeRecord oldest = null;
        // Each pass undoes one step, until isFirst reports that the oldest kept step is shown.
        while (!history.isFirst()) {
            oldest = history.lastStep();
        }
        assertEquals(record(2).path, oldest.path);
    }

    @Test
    public void recentStickersAreNewestPickFirstOneRowEach() throws Exception {
        ExpressionImageStickerViewModel picker = new ExpressionImageStickerViewModel();
        // Ids are picked in the order 1, 2, 1, with 5 ms between inserts so they are ordered in
        // time. Picking id 1 again moves it to the front without adding a second row, which gives
        // [1, 2].
        for (int id : new int[]{1, 2, 1}) {
            StickerImageBean sticker = new StickerImageBean();
            sticker.setId(id);
            picker.insertRecentlyStickerImage(sticker);
            Thread.sleep(5);
        }
        List<StickerImageBean> recent = new MaterialLibraryPagerViewModel().fetchRecentlyStickerImages();
        assertEquals(2, recent.size());
        assertEquals(1, (int) recent.get(0).getId());
        assertEquals(2, (int) recent.get(1).getId());
    }

    @Test
    public void mosaicAndBlurChangePixelsButNotTheSource() {
        Bitmap source = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                // The source is a one-pixel checkerboard, so neighbouring pixels are always
                // opposite colours.
                source.setPixel(x, y, (x + y) % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        Bitmap mosaic = MosaicUtil.getMosaic(source);
        // 64 px gives 2 px blocks: each block of two black and two white pixels turns one grey.
        assertEquals(mosaic.getPixel(0, 0), mosaic.getPixel(1, 1));
        assertEquals(mosaic.getPixel(0, 0), mosaic.getPixel(1, 0));
        // Black (0) and white (255) average to 127.5, so the grey's red channel may be 127 or 128.
        assertTrue(Math.abs(Color.red(mosaic.getPixel(0, 0)) - 127) <= 1);
        Bitmap blur = MosaicUtil.getBlur(source);
        assertNotEquals(source.getPixel(10, 10), blur.getPixel(10, 10));
        // In the source, pixels (10,10) and (11,10) differ by 255 in red. After the blur they must
        // be within 64 of each other.
        assertTrue(Math.abs(Color.red(blur.getPixel(10, 10)) - Color.red(blur.getPixel(11, 10))) < 64);
        // The source must stay unchanged, so the effects are expected to return new bitmaps.
        assertEquals(Color.BLACK, source.getPixel(0, 0));
    }
}
