/*
 * Loads image files listed by MediaStore on a background thread and hands the list to a receiver.
 * fetchLocalImages compiles an Agera repository that runs loadGallery on a new single-thread
 * executor and wraps the list in a Result. Its updatable forwards the list only on success. The
 * placeholder helper lives per model instance.
 */
package com.garbevia.client.business.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.google.android.agera.Receiver;
import com.google.android.agera.Repositories;
import com.google.android.agera.Repository;
import com.google.android.agera.Result;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.framework.image.SoQuPlaceholderHelper;
import com.garbevia.client.framework.utils.ExecutorFactory;
import com.garbevia.client.utils.IOUtils;

import java.io.File;
import java.util.ArrayList;

public class GalleryPickerModel extends ModelWrapper {
    private SoQuPlaceholderHelper localGalleryPlaceHolder = new SoQuPlaceholderHelper();

    public SoQuPlaceholderHelper getLocalGalleryPlaceHolder() {
        return localGalleryPlaceHolder;
    }

    public void fetchLocalImages(Context context, Receiver<ArrayList<ImageBean>> receiver) {
        Repository<Result<ArrayList<ImageBean>>> repository =
                Repositories.repositoryWithInitialValue(Result.<ArrayList<ImageBean>>absent())
                        .observe()
                        .onUpdatesPerLoop()
                        .goTo(ExecutorFactory.newSingleThread())
                        .thenGetFrom(() -> Result.success(loadGallery(context)))
                        .compile();
        // Adding the updatable activates the repository and starts the load; the initial absent
        // value is never sent because ifSucceededSendTo skips it.
        repository.addUpdatable(() -> repository.get().ifSucceededSendTo(receiver));
    }

    private ArrayList<ImageBean> loadGallery(Context context) {
        ArrayList<ImageBean> localImageBeans = new ArrayList<>();
        Uri externalContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{MediaStore.Images.Media.DATA};
        // Newest images come first by date added.
        String sortOrder = MediaStore.MediaColumns.DATE_ADDED + " DESC";
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(externalContentUri, projection, null,
                    null, sortOrder);
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                if (!TextUtils.isEmpty(path)) {
                    File mFile = new File(path);
                    // Rows whose file is missing or not a regular file are skipped.
                    if (mFile.exists() && mFile.isFile()) {
                        ImageBean imageBean = new ImageBean();
                        // A negative id from the cursor position, e.g. positions 0, 1, 2 give -1,
                        // -2, -3, keeps local ids distinct and nonzero.
                        imageBean.id = -1 - cursor.getPosition();
                        imageBean.absolutelyPath = path;
                        imageBean.gif = TextUtils.equals(IOUtils.getTypeByFile(path), "gif") ? 1 : 0;
                        localImageBeans.add(imageBean);
                    }
                }
            }
        } catch (Exception e) {
           // On any failure, e.g. a null cursor, the images gathered so far are returned.
           return localImageBeans;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return localImageBeans;
    }
}
