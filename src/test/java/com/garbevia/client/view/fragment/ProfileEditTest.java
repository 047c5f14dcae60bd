/*
 * Takes a phone with no account through its first login into UserInfoEditFragment, fills in the
 * profile and checks the UserBean that SoQuAuth then holds. GraphicsMode NATIVE makes Bitmap
 * create and compress real pixels, so the JPEG files written here hold an image. The camera test
 * registers an activity for ACTION_IMAGE_CAPTURE, catches the started intent, writes a JPEG to
 * PhotoUtils.mCurrentPhotoPath and only then delivers RESULT_OK. The gallery test puts a cached
 * JPEG into PhoneGallery and taps the first cell that firstCell finds in ImageFragment. Both tests
 * end with tvComplete and expect the saved avatar URL to begin with AppHost.SERVER's url.
 */
package com.garbevia.client.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.garbevia.client.AppHost;
import com.garbevia.client.PhoneGallery;
import com.garbevia.client.R;
import com.garbevia.client.business.SoQuAuth;
import com.garbevia.client.business.bean.UserBean;
import com.garbevia.client.databinding.FragmentLoginBinding;
import com.garbevia.client.databinding.FragmentUserInfoEditBinding;
import com.garbevia.client.utils.PhotoUtils;
import com.garbevia.client.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static com.garbevia.client.view.fragment.AccountSteps.binding;
import static com.garbevia.client.view.fragment.AccountSteps.click;
import static com.garbevia.client.view.fragment.AccountSteps.mineTexts;
import static com.garbevia.client.view.fragment.AccountSteps.openLogin;
import static com.garbevia.client.view.fragment.AccountSteps.requestCode;
import static com.garbevia.client.view.fragment.AccountSteps.type;
import static com.garbevia.client.view.fragment.AccountSteps.waitPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: a new phone's first login goes on to completing the profile: nickname, sex, birthday and a camera avatar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileEditTest {

    @Test
    public void newAccountCompletesProfile() throws Exception {
        MainActivity main = AppHost.launch(null);
        FragmentLoginBinding login = binding(openLogin(main));
        type(login.etPhone, "13912340001");
        // The code login for this new number is expected to open UserInfoEditFragment rather than
        // the Mine page.
        type(login.etVerifyCode, requestCode(login.tvFetchVerifyCode, "13912340001"));
        click(login.tvLogin);
        FragmentUserInfoEditBinding edit = binding(waitPage(main, UserInfoEditFragment.class));

        type(edit.etNickname, "新来的猫");
        click(edit.llSexLayout);
        // The sex sheet is the latest dialog; its second item must show the woman string and,
        // after saving, be stored as sex 2.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_item2));
        assertEquals(main.getString(R.string.woman), edit.tvSex.getText().toString());

        click(edit.llBirthdayLayout);
        // The birthday picker is read right after the click, while it is still the latest dialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.year)).setValue(2001);
        ((NumberPicker) picker.findViewById(R.id.month)).setValue(2);
        ((NumberPicker) picker.findViewById(R.id.day)).setValue(3);
        click(picker.findViewById(R.id.tv_confirm));
        assertEquals("2001-02-03", edit.tvBirthday.getText().toString());

        // The camera app: answers ACTION_IMAGE_CAPTURE by writing a photo to the file the app names.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Registering an activity for ACTION_IMAGE_CAPTURE gives the package manager a match for
        // the camera intent, so the page has an activity to start.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        click(edit.ivUserDefaultHeader);
        // The first sheet item starts the camera; the intent is recorded by Robolectric and not
        // run.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_item1));
        ShadowActivity.IntentForResult shot = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        // The page names its target file in PhotoUtils.mCurrentPhotoPath when it sends the intent,
        // so the photo must be written there before the result arrives.
        try (FileOutputStream out = new FileOutputStream(PhotoUtils.mCurrentPhotoPath)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result intent is empty, so the page must take the picture from the file written
        // above.
        shadowOf(main).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());

        click(edit.tvComplete);
        AppHost.waitFor(() -> main.getCurrent() instanceof MineFragment && mineTexts(main).contains("新来的猫"));
        UserBean user = SoQuAuth.get().getLoginBean().user;
        // After completion the account is active (1), with sex 2 and the picked birthday.
        assertEquals(1, user.active);
        assertEquals(2, user.sex);
        assertEquals("2001-02-03", user.birthday);
        // The URL is passed as the assertion message, so a failure shows what was saved.
        assertTrue(user.profilePicture, user.profilePicture.startsWith(AppHost.SERVER.url()));
    }
    @Test
    public void avatarPickedFromGallery() throws Exception {
        MainActivity main = AppHost.launch(null);
        File photo = new File(main.getCacheDir(), "gallery.jpg");
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffcc3366);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // PhoneGallery is given the photo before the login, so the gallery page has an image to
        // show once it opens.
        PhoneGallery.holds(photo.getAbsolutePath());

        FragmentLoginBinding login = binding(openLogin(main));
        type(login.etPhone, "13912340006");
        type(login.etVerifyCode, requestCode(login.tvFetchVerifyCode, "13912340006"));
        click(login.tvLogin);
        FragmentUserInfoEditBinding edit = binding(waitPage(main, UserInfoEditFragment.class));
        click(edit.ivUserDefaultHeader);
        // The second sheet item opens ImageFragment instead of the camera.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_item2));
        ImageFragment gallery = waitPage(main, ImageFragment.class);
        // The grid fills after the page opens, so the test waits until a first cell exists before
        // tapping it.
        AppHost.waitFor(() -> firstCell(gallery.getView()) != null);
        click(firstCell(gallery.getView()));

        // Picking a photo goes back to UserInfoEditFragment, whose binding is read again from the
        // page on top.
        FragmentUserInfoEditBinding back = binding(waitPage(main, UserInfoEditFragment.class));
        type(back.etNickname, "相册头像");
        click(back.tvComplete);
        AppHost.waitFor(() -> main.getCurrent() instanceof MineFragment && mineTexts(main).contains("相册头像"));
        assertTrue(SoQuAuth.get().getLoginBean().user.profilePicture.startsWith(AppHost.SERVER.url()));
    }

    /**
     * Searches depth first for the first RecyclerView and returns its child 0; any other leaf
     * gives null.
     */
    private static View firstCell(View view) {
        if (view instanceof RecyclerView) {
            // An empty RecyclerView returns null, and the caller's loop goes on to later siblings,
            // so a later list can still supply the cell.
            return ((RecyclerView) view).getChildCount() > 0 ? ((RecyclerView) view).getChildAt(0) : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View cell = firstCell(((ViewGroup) view).getChildAt(i));
                if (cell != null) {
                    return cell;
                }
            }
        }
        return null;
    }
}
