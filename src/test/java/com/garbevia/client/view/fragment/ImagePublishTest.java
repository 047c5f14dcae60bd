/*
 * Publishes posts end to end: seeds the device gallery and a login, launches the app, then steps
 * through the publish page, the picker, the picker preview and the topic list, and checks what
 * lands in the home feed. galleryHolds and login run before launch in every test. page always
 * reads the current fragment's view, so callers fetch it again after each wait. tapId idles the
 * main looper on both sides of a click so the work a click posts has run before the next step.
 * shownWithId and feedPosts read the on-screen state that the assertions compare.
 */
package com.garbevia.client.view.fragment;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garbevia.client.AppHost;
import com.garbevia.client.PhoneGallery;
import com.garbevia.client.R;
import com.garbevia.client.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.garbevia.client.view.fragment.Screens.lastToast;
import static com.garbevia.client.view.fragment.MineSteps.login;
import static com.garbevia.client.view.fragment.TopicTest.tap;
import static com.garbevia.client.view.fragment.TopicTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs: publishing a post (images from the gallery, the collection and the picker preview, a topic, text; upload,
 * post/info, back to the home feed), an expression show post (the introduction only the first time), and the checks
 * (the 1000-character limit, a failed upload's server reason).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h2400dp")
public class ImagePublishTest {

    /** Copies seed pictures into the camera folder and lists them in the media store, as a phone's gallery would. */
    static void galleryHolds(String... seedNames) throws Exception {
        // Pictures go into the camera folder of external storage; mkdirs changes nothing when the
        // folder already exists.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        List<String> paths = new ArrayList<>();
        for (String name : seedNames) {
            File file = new File(dir, name);
            InputStream in = AppHost.class.getResourceAsStream("/seed/" + name);
            // A name with no seed resource still gets a file, but one holding plain text that does
            // not decode as a picture.
            if (in == null) {
                Files.write(file.toPath(), "not a picture".getBytes("UTF-8"));
            } else {
                // With no copy option Files.copy throws if the file already exists, while
                // Files.write above replaces it.
                Files.copy(in, file.toPath());
                in.close();
            }
            paths.add(file.getAbsolutePath());
        }
        // Paths are handed over in the order the names were given.
        PhoneGallery.holds(paths.toArray(new String[0]));
    }
    static View page(MainActivity main) {
        // The current fragment changes as the app navigates, so the result is not kept across
        // waits.
        return main.getCurrent().getView();
    }

    /**
     * Walks depth first and appends matches in tree order, so index i in the result is the i-th
     * shown match. isShown drops views that are invisible themselves or under an invisible parent,
     * but their children are still visited and dropped the same way.
     */
    static List<View> shownWithId(View view, int id, List<View> found) {
        if (view == null) {
            return found;
        }
        if (view.isShown() && view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownWithId(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
        return found;
    }

    static void tapId(MainActivity main, int id) {
        // One second of main looper time before the click lets the page finish its pending work,
        // and the same amount after lets the click's posted work run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        page(main).findViewById(id).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Opens the picker from the publish page's add row, ticks the given cells (gallery first, then collection) and confirms. */
    static void pick(MainActivity main, String addRow, int... cells) {
        tap(page(main), addRow);
        // Waits until there are more shown selectors than the last index asked for. For cells {0}
        // that means at least one, for {1} at least two. Callers must therefore pass indices in
        // ascending order and at least one of them.
        AppHost.waitFor(() -> main.getCurrent() instanceof ImageFragment
                && shownWithId(page(main), R.id.fl_selector, new ArrayList<>()).size() > cells[cells.length - 1]);
        List<View> shown = shownWithId(page(main), R.id.fl_selector, new ArrayList<>());
        for (int cell : cells) {
            shown.get(cell).performClick();
        }
        // The right area of the title bar confirms the ticks and returns to the publish page.
        tapId(main, R.id.rl_right_area);
        AppHost.waitFor(() -> main.getCurrent() instanceof ImagePublishFragment);
    }

    static List<String> feedPosts(MainActivity main) {
        List<String> posts = new ArrayList<>();
        for (String text : texts(page(main))) {
            // Keeps text that starts with '#', has a topic and a second '#', then at least one
            // more character: "#萌宠日常#新来的猫和狗" matches, while plain text or a bare "#萌宠日常#" does
            // not.
            if (text.matches("#.+#.+")) {
                posts.add(text);
            }
        }
        return posts;
    }

    @Test
    public void publishWithPickedImagesAndTopicShowsPostAtTopOfFeed() throws Exception {
        galleryHolds("cat.png", "dog.jpg");
        login("13800000001", "123456");
        MainActivity main = AppHost.launch(null);
        tapId(main, R.id.iv_publish);
        AppHost.waitFor(() -> main.getCurrent() instanceof ImagePublishFragment);

        // gallery cat as 1, a collected image as 2, then the dog ticked in the picker preview as 3
        tap(page(main), "+ 添加图片");
        // Four shown selector cells are waited for before any are ticked.
        AppHost.waitFor(() -> shownWithId(page(main), R.id.fl_selector, new ArrayList<>()).size() == 4);
        List<View> cells = shownWithId(page(main), R.id.fl_selector, new ArrayList<>());
        cells.get(0).performClick();
        cells.get(2).performClick();
        ((View) cells.get(1).getParent()).performClick();
        AppHost.waitFor(() -> main.getCurrent() instanceof ImagePickerPreviewFragment);
        assertEquals("2/2", texts(page(main)).get(0));
        // tv_selected ticks the picture shown in the preview, and the right area then returns to
        // the picker.
        tapId(main, R.id.tv_selected);
        tapId(main, R.id.rl_right_area);
        AppHost.waitFor(() -> main.getCurrent() instanceof ImageFragment);
        // Texts 4 to 6 are the order numbers on the ticked cells, read in cell order: cell 0 (cat)
        // shows 1, cell 1 (dog, ticked last) shows 3, cell 2 (collected) shows 2.
        assertEquals(Arrays.asList("1", "3", "2"), texts(page(main)).subList(4, 7));
        tapId(main, R.id.rl_right_area);
        AppHost.waitFor(() -> main.getCurrent() instanceof ImagePublishFragment);
        // The grid holds four adapter items for three picked pictures.
        assertEquals(4, ((RecyclerView) page(main).findViewById(R.id.gr_image_list)).getAdapter().getItemCount());

        tapId(main, R.id.iv_publish_topic);
        AppHost.waitFor(() -> main.getCurrent() instanceof TopicListFragment);
        tap(page(main), "萌宠日常");
        AppHost.waitFor(() -> main.getCurrent() instanceof ImagePublishFragment);
        EditText feeling = page(main).findViewById(R.id.et_feeling);
        // After one delete below, "新来的猫和狗呀" becomes "新来的猫和狗", and the feed shows it after the
        // topic as "#萌宠日常#新来的猫和狗".
        feeling.setText("新来的猫和狗呀");
        // one press of delete takes one character off
        feeling.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        feeling.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        tapId(main, R.id.rl_right_area);

        // Waits for both the home page and at least one post, since the feed can show before the
        // new post arrives.
        AppHost.waitFor(() -> main.getCurrent() instanceof HomeFragment && !feedPosts(main).isEmpty());
        assertEquals("#萌宠日常#新来的猫和狗", feedPosts(main).get(0));
        // The first shown image list in the feed belongs to the new post; its parent row holds the
        // post's text.
        RecyclerView images = (RecyclerView) shownWithId(page(main), R.id.rv_expression_show, new ArrayList<>()).get(0);
        assertTrue(texts((View) images.getParent()).contains("#萌宠日常#新来的猫和狗"));
        assertEquals(3, images.getAdapter().getItemCount());
    }

    @Test
    public void expressionShowIntroducedOnceThenPublishedWithBothQueues() throws Exception {
        galleryHolds("cat.png");
        login("13800000002", "abc12345");
        MainActivity main = AppHost.launch(null);
        tapId(main, R.id.iv_publish);
        AppHost.waitFor(() -> main.getCurrent() instanceof ImagePublishFragment);
        tapId(main, R.id.iv_publish_show);
        AppHost.waitFor(() -> main.getCurrent() instanceof ExpressTemplateFragment);
        // fb_next on the introduction page moves on to the publish page in expression show mode.
        tapId(main, R.id.fb_next);
        AppHost.waitFor(() -> main.getCurrent() instanceof ImagePublishFragment);
        // In this mode the page lists two add rows, one for show pictures and one for ordinary
        // images.
        assertEquals(Arrays.asList("表情秀", "+ 添加表情秀图片", "表情包", "+ 添加图片"), texts(page(main)));
        // The show row takes picker cell 0 and the image row takes cell 1.
        pick(main, "+ 添加表情秀图片", 0);
        pick(main, "+ 添加图片", 1);
        ((EditText) page(main).findViewById(R.id.et_feeling)).setText("表情秀来了");
        tapId(main, R.id.rl_right_area);
        AppHost.waitFor(() -> main.getCurrent() instanceof HomeFragment && !feedPosts(main).isEmpty());
        // the show image fills the post's grid
        RecyclerView shows = (RecyclerView) shownWithId(page(main), R.id.rv_expression_show, new ArrayList<>()).get(0);
        assertTrue(texts((View) shows.getParent()).contains("表情秀来了"));
        assertEquals(1, shows.getAdapter().getItemCount());

        // the introduction is shown the first time only
        tapId(main, R.id.iv_publish);
        AppHost.waitFor(() -> main.getCurrent() instanceof ImagePublishFragment);
        tapId(main, R.id.iv_publish_show);
        // Asserted straight after tapId with no wait: the second time, the show button stays on
        // the publish page instead of opening the introduction.
        assertTrue(main.getCurrent() instanceof ImagePublishFragment);
        assertEquals("表情秀", texts(page(main)).get(0));
    }

    @Test
    public void overlongTextIsRefusedAndFailedUploadShowsServerReason() throws Exception {
        galleryHolds("notes.png");
        login("13800000004", "meme2024");
        MainActivity main = AppHost.launch(null);
        tapId(main, R.id.iv_publish);
        AppHost.waitFor(() -> main.getCurrent() instanceof ImagePublishFragment);
        pick(main, "+ 添加图片", 0);
        // 1001 characters, one over the limit.
        char[] text = new char[1001];
        Arrays.fill(text, '哈');
        EditText feeling = page(main).findViewById(R.id.et_feeling);
        feeling.setText(new String(text));
        tapId(main, R.id.rl_right_area);
        // Read straight after the tap with no wait, so the refusal is shown before any upload
        // starts.
        assertEquals("文字输入已达上限", lastToast());

        // The first 1000 characters pass the length check, so the upload runs and then fails.
        feeling.setText(new String(text, 0, 1000));
        tapId(main, R.id.rl_right_area);
        // The wait matches only the prefix; the full message, with the file name, is checked next.
        AppHost.waitFor(() -> lastToast().startsWith("不是可识别的图片"));
        assertEquals("不是可识别的图片: notes.png", lastToast());
        // The failed upload leaves the publish page on top.
        assertTrue(main.getCurrent() instanceof ImagePublishFragment);
    }
}
