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
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job: merge a text sticker into the base image in the maker (PhotoMakerViewModel through BrivaNoWrapper and the
 * SDK's export, its native renderer stood in for under the host): a still base gives a bitmap, a GIF base a GIF,
 * written under soqu/maker and shown by the maker.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoExportTest {
    private static final int[] BASE_COLORS = {0xFF2040C0, 0xFF20A040, 0xFFC0C020};

    private static boolean isStickerRed(int argb) {
        return Color.red(argb) > 200 && Color.green(argb) < 80 && Color.blue(argb) < 80;
    }

    /**
     * Opens the maker on the base as the image picker does, puts a red text sticker on it and merges it as the text
     * menu's yes does; returns the sticker's quad.
     */
    private static float[] mergeTextSticker(String basePath, int gif) {
        MainActivity main = AppHost.launch(null);
        // the router takes a page only once the last page's animation is over
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ImageBean base = new ImageBean();
        base.absolutelyPath = basePath;
        base.gif = gif;
        PhotoMakerFragment maker = FragmentFactory.newPhotoMakerFragment(base);
        main.goTo(maker);
        AppHost.waitFor(() -> binding(maker) != null && binding(maker).mvMake.getController().getHeight() > 0);
        FragmentPhotoMakerBinding binding = binding(maker);
        TextSticker sticker = new TextSticker(binding.mvMake.getController());
        sticker.setText("MMMM");
        sticker.setTextColor(Color.RED);
        // the screen draws the sticker layer, which places the sticker on it
        StickerControllerView controller = binding.mvMake.getController();
        controller.draw(new Canvas(Bitmap.createBitmap(controller.getWidth(), controller.getHeight(), Bitmap.Config.ARGB_8888)));
        float[] quad = GeometryUtils.toStickerArray(sticker);
        binding.getViewModel().composeWord(controller.getStickers());
        AppHost.waitFor(() -> binding.getViewModel().isEnableLastStep());
        assertTrue(controller.getStickers().isEmpty());
        return quad;
    }

    private static FragmentPhotoMakerBinding binding(PhotoMakerFragment maker) {
        View makerView = maker.getView() == null ? null : maker.getView().findViewById(R.id.mv_make);
        return makerView == null ? null : DataBindingUtil.findBinding(makerView);
    }

    private static File newestMade() {
        File[] made = new File(FileSystem.getMakePath()).listFiles();
        return Arrays.stream(made).max(Comparator.comparingLong(File::lastModified)).get();
    }

    /** Counts the sticker's red pixels inside and outside the quad's bounds (scaled to the frame). */
    private static int[] redInsideAndOutside(int[] argb, int width, int height, float[] quad) {
        float left = Math.min(quad[0], quad[4]) * width, right = Math.max(quad[2], quad[6]) * width;
        float top = Math.min(quad[1], quad[3]) * height, bottom = Math.max(quad[5], quad[7]) * height;
        int[] counts = new int[2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (isStickerRed(argb[y * width + x])) {
                    boolean inside = x >= left - 1 && x <= right + 1 && y >= top - 1 && y <= bottom + 1;
                    counts[inside ? 0 : 1]++;
                }
            }
        }
        return counts;
    }

    @Test
    public void stillBaseWithTextStickerGivesBitmapShowingSticker() throws Exception {
        File still = new File(FileSystem.getPicsPath(), "still.png");
        still.getParentFile().mkdirs();
        Bitmap base = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        new Canvas(base).drawColor(BASE_COLORS[0]);
        try (FileOutputStream out = new FileOutputStream(still)) {
            base.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        float[] quad = mergeTextSticker(still.getPath(), 0);

        Bitmap made = BitmapFactory.decodeFile(newestMade().getPath());
        assertEquals(400, made.getWidth());
        assertEquals(200, made.getHeight());
        int[] argb = new int[400 * 200];
        made.getPixels(argb, 0, 400, 0, 0, 400, 200);
        int[] red = redInsideAndOutside(argb, 400, 200, quad);
        assertTrue("sticker pixels: " + red[0], red[0] > 50);
        assertEquals(0, red[1]);
        assertEquals(BASE_COLORS[0], made.getPixel(2, 2));
    }

    @Test
    public void gifBaseWithTextStickerGivesGifWithStickerOnEachFrame() throws Exception {
        File gif = new File(FileSystem.getPicsPath(), "base.gif");
        gif.getParentFile().mkdirs();
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(gif)) {
            writer.setOutput(out);
            writer.prepareWriteSequence(null);
            for (int color : BASE_COLORS) {
                BufferedImage frame = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics g = frame.getGraphics();
                g.setColor(new java.awt.Color(color));
                g.fillRect(0, 0, 200, 100);
                writer.writeToSequence(new IIOImage(frame, null, null), null);
            }
            writer.endWriteSequence();
        }

        float[] quad = mergeTextSticker(gif.getPath(), 1);

        try (ImageInputStream in = ImageIO.createImageInputStream(newestMade())) {
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(in);
            assertEquals(BASE_COLORS.length, reader.getNumImages(true));
            for (int i = 0; i < BASE_COLORS.length; i++) {
                BufferedImage frame = reader.read(i);
                assertEquals(400, frame.getWidth());
                assertEquals(200, frame.getHeight());
                int[] red = redInsideAndOutside(frame.getRGB(0, 0, 400, 200, null, 0, 400), 400, 200, quad);
                assertTrue("frame " + i + " sticker pixels: " + red[0], red[0] > 50);
                assertEquals(0, red[1]);
                assertEquals(BASE_COLORS[i], frame.getRGB(2, 2));
            }
        }
    }
}
