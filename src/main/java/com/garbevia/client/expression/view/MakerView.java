/*
 * A frame that shows an image with a sticker controller layered over it, both inflated from a
 * layout. loadImage finds the image's pixel size off the calling thread, from metadata, a GIF
 * reader or a full bitmap decode. It then posts a resize that fits this view inside its current
 * bounds at the image's aspect ratio, followed by a display that loads a thumbnail into the image
 * view. Both posts go through one main-looper handler, so they run on the UI thread in that order.
 */
package com.garbevia.client.expression.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbevia.client.R;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.framework.image.fresco.FrescoImageDelegate;
import com.garbevia.client.framework.utils.ExecutorFactory;
import com.garbevia.client.utils.IOUtils;
import com.garbevia.client.utils.PhotoUtils;
import com.garbevia.client.utils.StringUtils;

public class MakerView extends FrameLayout {

    private SimpleDraweeView simpleDraweeView;
    private StickerControllerView stickerControllerView;

    /**
     * Bound to the main looper so that layout and image-loading work posted from the worker thread
     * runs on the UI thread.
     */
    private Handler mImageDisposeHandler = new Handler(Looper.getMainLooper());

    /**
     * This constructor does not inflate the layout, so both child views stay null. Only the attrs
     * constructor sets them up.
     */
    public MakerView(@NonNull Context context) {
        super(context);
    }

    public MakerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attaches layout_maker directly to this frame, then looks up the image view and the
        // sticker controller by id.
        LayoutInflater.from(context).inflate(R.layout.layout_maker, this, true);
        simpleDraweeView = (SimpleDraweeView) findViewById(R.id.sv_image);
        stickerControllerView = (StickerControllerView) findViewById(R.id.sc_controller);
    }

    public void loadImage(ImageBean imageBean) {
        ExecutorFactory.newSingleThread().execute(() -> {
            // Size sources in priority order: the bean's original width and height, then the GIF
            // pixel reader (pixels[0] as width, pixels[1] as height), then a full bitmap decode.
            // If none gives a size, no resize is posted, but display still runs.
            if (imageBean.original != null) {
                resize(imageBean.original.width, imageBean.original.height);
            } else {
                if (IOUtils.getTypeByFile(imageBean.absolutelyPath).equals("gif")) {
                    int[] pixels = PhotoUtils.getPixelsOfGif(imageBean.absolutelyPath);
                    if (pixels != null) {
                        resize(pixels[0], pixels[1]);
                    }
                } else {
                    Bitmap mBitmap = BitmapFactory.decodeFile(imageBean.absolutelyPath);
                    if (mBitmap != null) {
                        resize(mBitmap.getWidth(), mBitmap.getHeight());
                        // The bitmap was decoded only to read its size, so it is recycled at once.
                        mBitmap.recycle();
                    }
                }
            }

            // Posted after any resize on the same handler, so the resize runs first on the main
            // thread.
            display(imageBean);
        });
    }

    public SimpleDraweeView getSimpleDraweeView() {
        return simpleDraweeView;
    }

    public StickerControllerView getController() {
        return stickerControllerView;
    }

    private void resize(int imageWidth, int imageHeight) {
        mImageDisposeHandler.post(() -> {
            // Fit to width first, then clamp to height. Example: a 400x200 image (ratio 2) in a
            // 300x100 view gives height 150, which is over 100. The height is clamped to 100 and
            // the width becomes 200.
            float ratio = ((float) imageWidth) / imageHeight;
            int newWidth = getWidth();
            int newHeight = (int) (newWidth / ratio);
            if (newHeight > getHeight()) {
                newHeight = getHeight();
                newWidth = (int) (newHeight * ratio);
            }
            // Expects the view to already have layout params, meaning it is attached to a parent.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = newWidth;
            layoutParams.height = newHeight;
            setLayoutParams(layoutParams);
        });
    }

    private void display(ImageBean imageBean) {
        mImageDisposeHandler.post(() -> {
            // With no local path, the thumbnail comes from the bean's original URL; otherwise it
            // comes from the file. Either way it is sized to the view's current width and height.
            if (StringUtils.isEmpty(imageBean.absolutelyPath)) {
                FrescoImageDelegate.get()
                        .loadThumb(simpleDraweeView, imageBean.getOriginalUrl(), getWidth(), getHeight());
            } else {
                FrescoImageDelegate.get()
                        .loadThumbFromFile(simpleDraweeView, imageBean.absolutelyPath, getWidth(), getHeight());
            }
        });
    }
}
