/*
 * Runs the make tab's flows: the gallery behind its login gate, the collection tab, the crop page,
 * the maker and the detail page that saves, collects and publishes. top reads the fragment in the
 * content container, and the waits key on its type. writeJpeg writes pictures of known size so a
 * crop can be measured by decoding only the bounds of the file the maker received. croppedSize
 * goes forward to the maker and back to the same clip page, so one clip fragment serves several
 * ratio checks in turn. Native graphics mode gives real bitmap drawing and JPEG encoding.
 */
package com.garbevia.client.view.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.garbevia.client.AppHost;
import com.garbevia.client.PhoneGallery;
import com.garbevia.client.R;
import com.garbevia.client.business.SoQuAuth;
import com.garbevia.client.business.cache.file.FileSystem;
import com.garbevia.client.databinding.FragmentPhotoMakerBinding;
import com.garbevia.client.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs: the make tab's gallery (behind the login gate) and collection tab, the crop page, and saving, collecting
 * and publishing the result. The maker's view model holds a BrivaNoWrapper, whose class loads the GIF SDK's
 * native libraries: robolectric.properties instruments its package, so loading is a no-op under the host.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakeFlowTest {

    static Fragment top(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** A JPEG of one colour with a white band a quarter of the way across, in the app's pics folder. */
    static String writeJpeg(String name, int w, int h, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        // The band starts at a quarter of the width and is an eighth wide: for 400 by 300 it spans
        // x 100 to 150 over the full height.
        new android.graphics.Canvas(b).drawRect(w / 4f, 0, w / 4f + w / 8f, h, whitePaint());
        File f = new File(FileSystem.getPicsPath(), name);
        // The pics folder is created if needed; the quality of 100 below keeps the encoding loss
        // low.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return f.getAbsolutePath();
    }

    private static android.graphics.Paint whitePaint() {
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(Color.WHITE);
        return paint;
    }

    static boolean clickText(View view, String text) {
        // Matches only a TextView that has a click listener and text equal to the whole string.
        // The search is depth first and stops at the first click that reports a listener ran.
        if (view instanceof android.widget.TextView && view.hasOnClickListeners()
                && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (clickText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the gallery on the make tab: its login gate comes first (seed user 1 with a password). */
    static void openGalleryLoggingIn(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.bottom_navigation_tab);
        // Tab index 1 is the make tab, which holds the gallery button.
        tabs.getTabAt(1).select();
        AppHost.waitFor(() -> main.findViewById(R.id.iv_expression_gallery) != null);
        MakeToolsTest.settle();
        main.findViewById(R.id.iv_expression_gallery).performClick();
        AppHost.waitFor(() -> top(main) instanceof LoginFragment);
        ((EditText) main.findViewById(R.id.et_phone)).setText("13800000001");
        main.findViewById(R.id.tv_change_login_type).performClick();
        ((EditText) main.findViewById(R.id.et_password)).setText("123456");
        clickText(top(main).getView(), "登录");
        // After login the gallery picker opens, so the gated tap carries on.
        AppHost.waitFor(() -> top(main) instanceof ImageFragment);
    }

    @Test
    public void collectedGifGoesStraightToMaker() throws Exception {
        MainActivity main = AppHost.launch(null);
        openGalleryLoggingIn(main);
        ImageFragment picker = (ImageFragment) top(main);
        ((android.support.v4.view.ViewPager) picker.getView().findViewById(R.id.vp_content)).setCurrentItem(1);
        // User 1's collections: a GIF, then a still; the GIF is downloaded, then opens the maker.
        AppHost.waitFor(() -> collected(main) != null && collected(main).getChildCount() == 2);
        MakeToolsTest.settle();
        collected(main).getChildAt(0).performClick();
        AppHost.waitFor(() -> top(main) instanceof PhotoMakerFragment);
    }

    private static RecyclerView collected(MainActivity main) {
        android.support.v4.view.ViewPager pages = top(main).getView().findViewById(R.id.vp_content);
        // Returns null until the pager has built its second page, and the waiting caller treats
        // null as not ready.
        return pages.getChildCount() < 2 ? null : pages.getChildAt(1).findViewById(R.id.gv_collection);
    }

    @Test
    public void galleryToClipToMaker() throws Exception {
        MainActivity main = AppHost.launch(null);
        // The gallery holds one red 400 by 300 picture.
        PhoneGallery.holds(writeJpeg("base.jpg", 400, 300, Color.RED));
        openGalleryLoggingIn(main);
        assertTrue(SoQuAuth.get().isLogin());
        AppHost.waitFor(() -> {
            RecyclerView grid = main.findViewById(R.id.gv_images);
            return grid != null && grid.getChildCount() > 0;
        });
        RecyclerView grid = main.findViewById(R.id.gv_images);
        grid.getChildAt(0).performClick();
        AppHost.waitFor(() -> top(main) instanceof PhotoClipFragment);
        // Square mode on a 400 by 300 picture keeps the short side, so the cropped file should be
        // 300 by 300.
        main.findViewById(R.id.iv_square).performClick();
        main.findViewById(R.id.tv_next).performClick();
        AppHost.waitFor(() -> top(main) instanceof PhotoMakerFragment);
        PhotoMakerFragment maker = (PhotoMakerFragment) top(main);
        String cropped = ((FragmentPhotoMakerBinding) DataBindingUtil.findBinding(maker.getView().findViewById(R.id.mv_make)))
                .getViewModel().getImageBean().absolutelyPath;
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cropped, size);
        assertEquals(300, size.outWidth);
        assertEquals(300, size.outHeight);
        // The crop is written under the make folder, not over the original in the pics folder.
        assertTrue(cropped.startsWith(FileSystem.getMakePath()));

        // Save uploads the image; its page collects it and hands it to publishing.
        MakeToolsTest.settle();
        main.findViewById(R.id.mTextSave).performClick();
        AppHost.waitFor(() -> top(main) instanceof PhotoMakerDetailFragment);
        PhotoMakerDetailFragment detail = (PhotoMakerDetailFragment) top(main);
        // Saving uploads the picture, so the detail page's URL comes from the test server.
        assertTrue(detail.getArguments().getString("EXTRA_URL").startsWith(AppHost.SERVER.url()));
        ImageView fav = detail.getView().findViewById(R.id.mImageFav);
        fav.performClick();
        // Collecting swaps the icon's drawable for the collected one; the wait reads which
        // resource it was created from.
        AppHost.waitFor(() -> shadowOf(fav.getDrawable()).getCreatedFromResId() == R.drawable.ic_gallery_collectioned);
        MakeToolsTest.settle();
        detail.getView().findViewById(R.id.mImagePublish).performClick();
        AppHost.waitFor(() -> top(main) instanceof ImagePublishFragment);
    }

    /**
     * Must be called with the clip page on top. It taps the ratio button and then any extra
     * buttons in order, moves on to the maker, and decodes only the bounds of the maker's image.
     * It then goes back and waits for the very same clip instance, so the next call starts from
     * that page.
     */
    private static int[] croppedSize(MainActivity main, int ratioButton, int... more) {
        MakeToolsTest.settle();
        PhotoClipFragment clip = (PhotoClipFragment) top(main);
        clip.getView().findViewById(ratioButton).performClick();
        for (int button : more) {
            clip.getView().findViewById(button).performClick();
        }
        clip.getView().findViewById(R.id.tv_next).performClick();
        AppHost.waitFor(() -> top(main) instanceof PhotoMakerFragment);
        PhotoMakerFragment maker = (PhotoMakerFragment) top(main);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(((FragmentPhotoMakerBinding) DataBindingUtil.findBinding(maker.getView().findViewById(R.id.mv_make)))
                .getViewModel().getImageBean().absolutelyPath, size);
        MakeToolsTest.settle();
        main.goBack();
        AppHost.waitFor(() -> top(main) == clip);
        return new int[]{size.outWidth, size.outHeight};
    }

    @Test
    public void cropRatiosAndRotation() throws Exception {
        MainActivity main = AppHost.launch(null);
        com.garbevia.client.business.bean.ImageBean bean = new com.garbevia.client.business.bean.ImageBean();
        bean.absolutelyPath = writeJpeg("base.jpg", 400, 300, Color.RED);
        MakeToolsTest.settle();
        // Opens the clip page directly with the bean, without the gallery or its login gate.
        main.goTo(FragmentFactory.newPhotoClipFragment(bean));
        AppHost.waitFor(() -> top(main) instanceof PhotoClipFragment);
        // Free keeps the image's own 4:3 area; 16:9 takes the widest 16:9 band; turned a quarter, the
        // 300 px side is the width the 16:9 band can have.
        assertArrayEquals(new int[]{400, 300}, croppedSize(main, R.id.iv_free));
        // The widest 16:9 band of a 400-wide picture is 400 by 400×9/16 = 225.
        assertArrayEquals(new int[]{400, 225}, croppedSize(main, R.id.iv_w16h9));
        // After the quarter turn the picture is 300 wide, so the band is 300 by 300×9/16 = 168.75,
        // which comes out as 169.
        assertArrayEquals(new int[]{300, 169}, croppedSize(main, R.id.iv_w16h9, R.id.tv_rotation));
    }
}
