/*
 * Runs the photo maker end to end under Robolectric. Each test writes a base image, and sometimes
 * a sticker image, into the pics folder and opens the maker on it. It then adds one sticker and
 * records that sticker's quad from a drawn sticker layer. Next it calls the view model's compose
 * method and reads back the newest file in the make folder. The pixel checks scale the quad to the
 * output size: the sticker's colour must fall only inside the quad, and the corner must keep the
 * base colour. GIFs are built and read with javax.imageio, and stills with Android's Bitmap.
 */
package com.garbevia.client.business.viewmodel;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.garbevia.client.AppHost;
import com.garbevia.client.R;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.cache.file.FileSystem;
import com.garbevia.client.databinding.FragmentPhotoMakerBinding;
import com.garbevia.client.expression.sticker.ImageSticker;
import com.garbevia.client.expression.sticker.StickerParent;
import com.garbevia.client.expression.sticker.TextSticker;
import com.garbevia.client.expression.utils.GeometryUtils;
import com.garbevia.client.expression.view.StickerControllerView;
import com.garbevia.client.view.activity.MainActivity;
import com.garbevia.client.view.fragment.FragmentFactory;
import com.garbevia.client.view.fragment.PhotoMakerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job: merge stickers into the base image in the maker (PhotoMakerViewModel through BrivaNoWrapper and the SDK's
 * export, its native renderer stood in for under the host), written under soqu/maker and shown by the maker: a still
 * base with a text sticker gives a still, a GIF base a GIF with the sticker on each frame, and an animated sticker on
 * a still a GIF that runs through the sticker's frames.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoExportTest {
    /**
     * These opaque colours differ from each other and from Color.RED by more than 60 in at least
     * one channel, so the tolerance in inAndOutside never mixes them up. For example, BLUE and
     * GREEN differ by 0x60 = 96 in green.
     */
    private static final int BLUE = 0xFF2040C0;
    private static final int GREEN = 0xFF20A040;
    private static final int YELLOW = 0xFFC0C020;

    /** Opens the maker on the base as the image picker does; returns the maker's binding. */
    private static FragmentPhotoMakerBinding openMaker(File base, int gif) {
        MainActivity main = AppHost.launch(null);
        // the router takes a page only once the last page's animation is over
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ImageBean bean = new ImageBean();
        bean.absolutelyPath = base.getPath();
        bean.gif = gif;
        // The bean carries what the image picker passes: the file path and the gif flag, which the
        // tests set to 0 for a still and 1 for a GIF.
        PhotoMakerFragment maker = FragmentFactory.newPhotoMakerFragment(bean);
        main.goTo(maker);
        // The wait also needs the controller to have a height, because quad() makes a bitmap at
        // the controller's size and createBitmap rejects a zero size.
        AppHost.waitFor(() -> binding(maker) != null && binding(maker).mvMake.getController().getHeight() > 0);
        return binding(maker);
    }

    private static FragmentPhotoMakerBinding binding(PhotoMakerFragment maker) {
        // This returns null until the fragment's view exists, so the waitFor condition above can
        // poll it without throwing.
        View makerView = maker.getView() == null ? null : maker.getView().findViewById(R.id.mv_make);
        return makerView == null ? null : DataBindingUtil.findBinding(makerView);
    }

    /** Draws the sticker layer as the screen does (which places the stickers on it); returns the stickers' quads. */
    private static float[] quad(StickerControllerView controller) {
        // The bitmap is thrown away and only the side effect of the draw matters. The sticker the
        // test has just created is expected at index 0.
        controller.draw(new Canvas(Bitmap.createBitmap(controller.getWidth(), controller.getHeight(),
                Bitmap.Config.ARGB_8888)));
        // inAndOutside reads this array as four corners, with x at even indices and y at odd ones,
        // as fractions of the layer that it scales to the frame size.
        return GeometryUtils.toStickerArray(controller.getStickers().get(0));
    }

    /** Waits for the merged result to be shown (the stickers cleared, undo offered); returns its file. */
    private static File made(FragmentPhotoMakerBinding maker) {
        // The test polls for undo to become available instead of assuming the merge is done when
        // compose returns. The empty sticker list then confirms that the maker switched to the
        // result.
        AppHost.waitFor(() -> maker.getViewModel().isEnableLastStep());
        assertTrue(maker.mvMake.getController().getStickers().isEmpty());
        File[] made = new File(FileSystem.getMakePath()).listFiles();
        // Taking the newest file by modification time means files left in the folder by earlier
        // tests don't matter. An empty folder makes get() throw.
        return Arrays.stream(made).max(Comparator.comparingLong(File::lastModified)).get();
    }

    private static TextSticker redText(StickerControllerView controller) {
        TextSticker sticker = new TextSticker(controller);
        sticker.setText("MMMM");
        // Red text is what inAndOutside counts with Color.RED. It stands apart from the blue,
        // green and yellow bases.
        sticker.setTextColor(Color.RED);
        return sticker;
    }

    /** A file among the user's pictures (the app's pics folder). */
    private static File picture(String name) {
        // The pics folder is created before any file is written, because it may not exist yet on
        // the host.
        new File(FileSystem.getPicsPath()).mkdirs();
        return new File(FileSystem.getPicsPath(), name);
    }

    private static File gif(String name, int width, int height, int... colors) throws Exception {
        File file = picture(name);
        // The writer takes the first GIF writer that ImageIO offers. The sequence calls write one
        // image per colour, in the order given.
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(file)) {
            writer.setOutput(out);
            writer.prepareWriteSequence(null);
            for (int color : colors) {
                BufferedImage frame = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
                // new java.awt.Color(int) ignores the alpha byte, so each ARGB constant becomes
                // its RGB colour as a solid fill.
                java.awt.Graphics g = frame.getGraphics();
                g.setColor(new java.awt.Color(color));
                g.fillRect(0, 0, width, height);
                IIOMetadata metadata = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(frame), null);
                // GIF delayTime is in hundredths of a second, so 20 gives each frame 200 ms. The
                // animated-sticker test counts on that length. The edited tree is written back
                // before the frame.
                IIOMetadataNode root = (IIOMetadataNode) metadata.getAsTree("javax_imageio_gif_image_1.0");
                ((IIOMetadataNode) root.getElementsByTagName("GraphicControlExtension").item(0)).setAttribute("delayTime", "20");
                metadata.setFromTree("javax_imageio_gif_image_1.0", root);
                writer.writeToSequence(new IIOImage(frame, null, metadata), null);
            }
            // This writes the GIF trailer while the stream is still open inside the try block.
            writer.endWriteSequence();
        }
        return file;
    }

    private static List<BufferedImage> frames(File gif) throws Exception {
        List<BufferedImage> frames = new ArrayList<>();
        try (ImageInputStream in = ImageIO.createImageInputStream(gif)) {
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(in);
            // getNumImages(true) scans the whole file to count the frames. The frame counts that
            // callers assert depend on it.
            for (int i = 0; i < reader.getNumImages(true); i++) {
                frames.add(reader.read(i));
            }
        }
        return frames;
    }

    /** Counts the pixels of a colour inside and outside the quad's bounds (scaled to the frame). */
    private static int[] inAndOutside(int[] argb, int width, int height, float[] quad, int color) {
        // Corners 0 and 2 are taken as the top row and corners 1 and 3 as the bottom row. For
        // example, x fractions of 0.25 and 0.75 on a 400-wide frame give left 100 and right 300.
        float left = Math.min(quad[0], quad[4]) * width, right = Math.max(quad[2], quad[6]) * width;
        float top = Math.min(quad[1], quad[3]) * height, bottom = Math.max(quad[5], quad[7]) * height;
        int[] counts = new int[2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = argb[y * width + x];
                // A pixel matches when each of its channels is within 59 of the target. This lets
                // anti-aliased or palette-shifted pixels still count.
                if (Math.abs(Color.red(c) - Color.red(color)) < 60 && Math.abs(Color.green(c) - Color.green(color)) < 60
                        && Math.abs(Color.blue(c) - Color.blue(color)) < 60) {
                    // One pixel of slack on each side keeps edge pixels that round just past the
                    // scaled bounds counted as inside. Index 0 counts inside and index 1 counts
                    // outside.
                    boolean inside = x >= left - 1 && x <= right + 1 && y >= top - 1 && y <= bottom + 1;
                    counts[inside ? 0 : 1]++;
                }
            }
        }
        return counts;
    }

    private static int[] pixels(BufferedImage frame) {
        // getRGB with scansize equal to the width fills the array row by row in ARGB. That is the
        // y*width+x layout that inAndOutside indexes.
        return frame.getRGB(0, 0, frame.getWidth(), frame.getHeight(), null, 0, frame.getWidth());
    }

    /** The result holds the base's frames at 400x200, each with more than minRed red pixels, all inside the quad. */
    private static void assertRedOnEachBaseFrame(File made, int[] baseColors, float[] quad, int minRed) throws Exception {
        List<BufferedImage> frames = frames(made);
        // The result must keep exactly one frame per base colour, in the same order.
        assertEquals(baseColors.length, frames.size());
        for (int i = 0; i < baseColors.length; i++) {
            // Results are expected at 400x200 whatever the base size. The still test's 800x400
            // base and the GIF tests' 200x100 base both come out at this size.
            assertEquals(400, frames.get(i).getWidth());
            assertEquals(200, frames.get(i).getHeight());
            int[] red = inAndOutside(pixels(frames.get(i)), 400, 200, quad, Color.RED);
            assertTrue("frame " + i + " sticker pixels: " + red[0], red[0] > minRed);
            assertEquals(0, red[1]);
            // Pixel (2,2) lies outside the sticker, so it must still hold frame i's base colour
            // exactly.
            assertEquals(baseColors[i], frames.get(i).getRGB(2, 2));
        }
    }

    @Test
    public void stillBaseWithTextStickerGivesStillShowingSticker() throws Exception {
        File still = picture("still.png");
        // The 800x400 base is expected to come out at 400x200, which is half its size.
        Bitmap base = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        new Canvas(base).drawColor(BLUE);
        try (FileOutputStream out = new FileOutputStream(still)) {
            base.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FragmentPhotoMakerBinding maker = openMaker(still, 0);
        redText(maker.mvMake.getController());
        // The quad has to be read before composing, because made() expects the sticker list to be
        // empty afterwards.
        float[] quad = quad(maker.mvMake.getController());

        maker.getViewModel().composeWord(maker.mvMake.getController().getStickers());

        Bitmap made = BitmapFactory.decodeFile(made(maker).getPath());
        assertEquals(400, made.getWidth());
        assertEquals(200, made.getHeight());
        // With a stride of 400, getPixels fills the array row by row, in the layout that
        // inAndOutside expects.
        int[] argb = new int[400 * 200];
        made.getPixels(argb, 0, 400, 0, 0, 400, 200);
        int[] red = inAndOutside(argb, 400, 200, quad, Color.RED);
        assertTrue("sticker pixels: " + red[0], red[0] > 50);
        assertEquals(0, red[1]);
        // The corner is compared exactly because PNG keeps the opaque blue unchanged.
        assertEquals(BLUE, made.getPixel(2, 2));
    }

    @Test
    public void gifBaseWithTextStickerGivesGifWithStickerOnEachFrame() throws Exception {
        int[] baseColors = {BLUE, GREEN, YELLOW};
        // Flag 1 marks the base as a GIF for the maker, unlike the 0 that the still tests pass.
        FragmentPhotoMakerBinding maker = openMaker(gif("base.gif", 200, 100, baseColors), 1);
        redText(maker.mvMake.getController());
        float[] quad = quad(maker.mvMake.getController());

        maker.getViewModel().composeWord(maker.mvMake.getController().getStickers());

        assertRedOnEachBaseFrame(made(maker), baseColors, quad, 50);
    }

    @Test
    public void gifBaseWithStillStickerGivesGifWithStickerOnEachFrame() throws Exception {
        int[] baseColors = {BLUE, GREEN, YELLOW};
        FragmentPhotoMakerBinding maker = openMaker(gif("base.gif", 200, 100, baseColors), 1);
        File stickerFile = picture("sticker.png");
        // A solid 40x40 sticker fills its whole quad, so this test asks for more than 500 red
        // pixels, not the 50 that text gets.
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(stickerFile)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageSticker sticker = new ImageSticker(maker.mvMake.getController());
        sticker.setKey(stickerFile.getPath());
        sticker.setBitmap(red);
        float[] quad = quad(maker.mvMake.getController());

        // This passes false, while the animated-sticker test passes true. That test is the only
        // one whose sticker file is a GIF.
        maker.getViewModel().composeSticker(maker.mvMake.getController().getStickers(), false);

        assertRedOnEachBaseFrame(made(maker), baseColors, quad, 500);
    }

    @Test
    public void animatedStickerOnStillGivesGifThroughStickerFrames() throws Exception {
        File still = picture("still.jpg");
        Bitmap base = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        new Canvas(base).drawColor(BLUE);
        try (FileOutputStream out = new FileOutputStream(still)) {
            // The base is a JPEG, but this test checks only the sticker's pixels and not the
            // corner colour. So JPEG's lossy blue has no effect on the result.
            base.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // two frames of 200 ms: red, then green
        File stickerFile = gif("sticker.gif", 40, 40, Color.RED, GREEN);
        FragmentPhotoMakerBinding maker = openMaker(still, 0);
        ImageSticker sticker = new ImageSticker(maker.mvMake.getController());
        sticker.setKey(stickerFile.getPath());
        sticker.setBitmap(BitmapFactory.decodeFile(stickerFile.getPath()));
        float[] quad = quad(maker.mvMake.getController());
        List<StickerParent> stickers = maker.mvMake.getController().getStickers();

        maker.getViewModel().composeSticker(stickers, true);

        // the still is held for the sticker's 400 ms, a frame each 100 ms
        List<BufferedImage> frames = frames(made(maker));
        // The sticker's two 200 ms frames give 400 ms. At 100 ms per frame that makes 4 frames.
        assertEquals(4, frames.size());
        for (int i = 0; i < 4; i++) {
            // Frames 0 and 1 fall within the sticker's red frame and frames 2 and 3 within its
            // green one, so i < 2 selects red.
            int[] shown = inAndOutside(pixels(frames.get(i)), 400, 200, quad, i < 2 ? Color.RED : GREEN);
            assertTrue("frame " + i + " sticker pixels: " + shown[0], shown[0] > 500);
            assertEquals(0, shown[1]);
        }
    }
}
