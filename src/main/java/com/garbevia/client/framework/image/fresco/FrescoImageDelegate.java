/*
 * A lazily created singleton that routes image work through Fresco. init configures the pipeline
 * and must run first, since every other method calls Fresco's static pipeline or controller
 * builders. The view loaders turn a url, file path or resource id into a Uri and share load, which
 * sets a new controller on the view. loadBitmapFromFile decodes a file and hands a copy to a
 * BitmapSubscriber, while saveImage fetches the undecoded bytes, names the file after the url's
 * MD5 and writes it, posting the outcome through mMainHandler.
 */
package com.garbevia.client.framework.image.fresco;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.util.UriUtil;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imageformat.ImageFormatChecker;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.garbevia.client.framework.image.photoview.PhotoDraweeView;
import com.garbevia.client.utils.EncryptionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * All image loading goes through Fresco here. Animations play on their own, a width or height of
 * 0 loads at full size, and the subscribers are called on the main thread.
 */
public final class FrescoImageDelegate {

    /**
     * Created on the first get() and returned by every later call.
     */
    private static FrescoImageDelegate frescoImageDelegate;

    /**
     * saveImage's callbacks run on whichever thread delivers the result, so subscriber calls are
     * posted through this main-looper handler.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private FrescoImageDelegate() {
    }

    public static FrescoImageDelegate get() {
        // Only the first call constructs; after that the same instance is returned.
        if (frescoImageDelegate == null) {
            frescoImageDelegate = new FrescoImageDelegate();
        }
        return frescoImageDelegate;
    }

    /**
     * The disk cache is indexed at start-up so its size can be read later.
     */
    public void init(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Downsampling lets the ResizeOptions set in load and loadBitmapFromFile shrink images
        // while decoding.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
                .setBitmapMemoryCacheParamsSupplier(new BitmapMemoryCacheParamsSupplier(activityManager))
                .setMainDiskCacheConfig(DiskCacheConfig.newBuilder(context)
                        .setIndexPopulateAtStartupEnabled(true)
                        .build())
                .setDownsampleEnabled(true)
                .build();
        Fresco.initialize(context, config);
    }

    public void setPlaceholder(SimpleDraweeView simpleDraweeView, int resId) {
        simpleDraweeView.getHierarchy().setPlaceholderImage(resId);
    }

    public void loadImage(SimpleDraweeView simpleDraweeView, String url) {
        // parseUriOrNull gives null for a null url, which load turns into a null request.
        load(simpleDraweeView, UriUtil.parseUriOrNull(url), 0, 0);
    }

    public void loadImageFromFile(SimpleDraweeView simpleDraweeView, String path) {
        load(simpleDraweeView, UriUtil.getUriForFile(new File(path)), 0, 0);
    }

    public void loadImageFromRes(SimpleDraweeView simpleDraweeView, int resId) {
        load(simpleDraweeView, UriUtil.getUriForResourceId(resId), 0, 0);
    }

    /**
     * Decodes at about width x height to save memory.
     */
    public void loadThumb(SimpleDraweeView simpleDraweeView, String url, int width, int height) {
        // width and height only reach ResizeOptions, so the view's own size is not used.
        load(simpleDraweeView, UriUtil.parseUriOrNull(url), width, height);
    }

    public void loadThumbFromFile(SimpleDraweeView simpleDraweeView, String path, int width, int height) {
        load(simpleDraweeView, UriUtil.getUriForFile(new File(path)), width, height);
    }

    public void loadPhotoView(PhotoDraweeView photoDraweeView, String url) {
        load(photoDraweeView, UriUtil.parseUriOrNull(url), 0, 0);
    }

    public void loadPhotoViewFromFile(PhotoDraweeView photoDraweeView, String path) {
        load(photoDraweeView, UriUtil.getUriForFile(new File(path)), 0, 0);
    }

    /**
     * A null uri leaves the view on its placeholder.
     */
    private void load(SimpleDraweeView simpleDraweeView, Uri uri, int width, int height) {
        // ResizeOptions.forDimensions returns null when width or height is 0 or less, so no
        // resizing is requested; for example, (0, 0) decodes at full size and (200, 200) at about
        // 200 x 200.
        ImageRequest request = uri == null ? null : ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(ResizeOptions.forDimensions(width, height))
                .build();
        // Passing the view's current controller lets Fresco reuse it rather than build a new one
        // each time the view is reloaded.
        simpleDraweeView.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setAutoPlayAnimations(true)
                .setOldController(simpleDraweeView.getController())
                .build());
    }

    public void loadBitmapFromFile(Context context, String path, BitmapSubscriber bitmapSubscriber) {
        loadBitmapFromFile(context, path, 0, 0, bitmapSubscriber);
    }

    /**
     * The subscriber gets its own copy of the bitmap, since Fresco reuses its own once the
     * callback returns. Nothing is called if the file can't be decoded.
     */
    public void loadBitmapFromFile(Context context, String path, int width, int height, BitmapSubscriber bitmapSubscriber) {
        // Same resize rule as load: a width or height of 0 decodes at full size.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(UriUtil.getUriForFile(new File(path)))
                .setResizeOptions(ResizeOptions.forDimensions(width, height))
                .build();
        // The UI-thread immediate executor runs the callbacks on the main thread, at once if the
        // result arrives there.
        Fresco.getImagePipeline().fetchDecodedImage(request, context).subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap != null) {
                    // The copy is mutable and owned by the subscriber, so it may be drawn on or
                    // kept.
                    bitmapSubscriber.onSubscribe(bitmap.copy(bitmap.getConfig(), true));
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * Saves under Pictures/soqu as the MD5 of the url with the image's own extension, e.g.
     * "3f2a....gif".
     */
    public void saveImageToGallery(String url, FileSubscriber fileSubscriber) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "soqu");
        // true appends the detected format's extension to the file name.
        saveImage(url, dir, true, fileSubscriber);
    }

    /**
     * Saves into dirPath as the MD5 of the url, without an extension, so a later lookup by that
     * name finds it.
     */
    public void saveImageToTargetDir(String url, String dirPath, FileSubscriber fileSubscriber) {
        // false keeps the bare MD5 as the file name.
        saveImage(url, new File(dirPath), false, fileSubscriber);
    }

    /**
     * Download failures give onFailed and write errors (e.g. no storage permission) onException.
     */
    private void saveImage(final String url, final File dir, final boolean withExtension, final FileSubscriber fileSubscriber) {
        // Encoded bytes are fetched so the file holds the downloaded image unchanged rather than a
        // re-encoded bitmap; no caller context is given.
        Fresco.getImagePipeline().fetchEncodedImage(ImageRequest.fromUri(url), null)
                .subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
                    @Override
                    protected void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                        // Intermediate results are skipped; only the final result is written.
                        if (!dataSource.isFinished()) {
                            return;
                        }
                        CloseableReference<PooledByteBuffer> reference = dataSource.getResult();
                        // A finished source with no result is reported as a download failure.
                        if (reference == null) {
                            mMainHandler.post(fileSubscriber::onFailed);
                            return;
                        }
                        try {
                            // The stream reads straight from the pooled buffer, which stays valid
                            // only until the reference is closed in finally.
                            InputStream inputStream = new PooledByteBufferInputStream(reference.get());
                            // The same url always gives the same name, so saving it again
                            // overwrites the earlier file.
                            String name = EncryptionUtils.md5(url);
                            if (withExtension) {
                                // Reading the header leaves the stream at its start.
                                String extension = ImageFormatChecker.getImageFormat(inputStream).getFileExtension();
                                // An unrecognised format has no extension, so the name stays the
                                // bare MD5.
                                if (extension != null) {
                                    name += "." + extension;
                                }
                            }
                            // The result of mkdirs is not checked; if the directory can't be made,
                            // opening the file throws and onException is posted.
                            dir.mkdirs();
                            File file = new File(dir, name);
                            write(inputStream, file);
                            mMainHandler.post(() -> fileSubscriber.onSubscribe(file));
                        } catch (IOException e) {
                            mMainHandler.post(fileSubscriber::onException);
                        } finally {
                            // Runs after the write and on failure alike, returning the buffer to
                            // Fresco's pool.
                            CloseableReference.closeSafely(reference);
                        }
                    }

                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                        // Covers fetch errors such as a failed download.
                        mMainHandler.post(fileSubscriber::onFailed);
                    }
                }, CallerThreadExecutor.getInstance());
    }

    /**
     * Copies in 8 KB chunks; the output stream is closed even when a write throws, and the
     * IOException goes on to saveImage's catch.
     */
    private static void write(InputStream inputStream, File file) throws IOException {
        try (OutputStream outputStream = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
        }
    }

    /**
     * In bytes; -1 while the cache is still being indexed after start-up.
     */
    public long getMainDiskStorageCacheSize() {
        return Fresco.getImagePipelineFactory().getMainFileCache().getSize();
    }

    public void clearDiskStorageCache() {
        // Clears the main and small-image disk caches.
        Fresco.getImagePipeline().clearDiskCaches();
    }
}
