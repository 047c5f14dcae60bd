/*
 * Edits one image through a chain of compositions: each compose method pairs sticker bitmaps or
 * sticker geometry with the current input path, hands them to mBrivaNoWrapper, then compose()
 * writes the result as a GIF file or a still bitmap. mInputPath and gif are the shared state.
 * setImageBean sets them, each successful composition replaces them, and lastStep/nextStep restore
 * them from the back/forward history. Every result is recorded with addFrame and shown in the
 * view, and the step buttons are refreshed. setImageBean must run before loadImage or any compose
 * call, and saveShare uploads whatever mInputPath holds.
 */
package com.garbevia.client.business.viewmodel;

import android.databinding.Bindable;
import android.graphics.Bitmap;
import android.os.SystemClock;

import com.garbevia.client.BR;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.bean.PublishOrderedImageListBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.bean.StickerImageBean;
import com.garbevia.client.business.cache.file.FileSystem;
import com.garbevia.client.business.model.PhotoMakerModel;
import com.garbevia.client.business.view.PhotoMakerView;
import com.garbevia.client.expression.MakeRecord;
import com.garbevia.client.expression.MakerBackOrForwardImpl;
import com.garbevia.client.expression.MakerBackOrForwardListener;
import com.garbevia.client.expression.model.BrivaNoWrapper;
import com.garbevia.client.expression.sticker.ColorSticker;
import com.garbevia.client.expression.sticker.StickerParent;
import com.garbevia.client.expression.sticker.TextSticker;
import com.garbevia.client.expression.utils.GeometryUtils;
import com.garbevia.client.utils.IOUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoMakerViewModel extends ViewModelWrapper<PhotoMakerView, PhotoMakerModel> {
    private boolean hideTitle; //是否隐藏title

    private boolean showBackOrForwardView;

    private boolean enableLastStep;//上一步是否可点

    private boolean enableNextStep;//下一步是否可点

    private MakerBackOrForwardListener makerBackOrForwardListener;

    /**
     * Path of the image the next composition reads; replaced after each successful composition and
     * on back/forward, so each edit builds on the previous result.
     */
    private String mInputPath;

    private BrivaNoWrapper mBrivaNoWrapper;

    private StickerImageBean mStickerImageBean;

    /**
     * Maps sticker name to geometry array; cleared at the start of each composeSticker, and
     * stickers sharing a name keep only the last one's array.
     */
    private HashMap<String, float[]> stuffs;

    /**
     * 1 marks the current image as a GIF; any other value means a still image.
     */
    private int gif;
    private ImageBean imageBean;

    public boolean isGif() {
        return gif == 1;
    }

    public PhotoMakerViewModel() {
        init();
    }

    private void init() {
        makerBackOrForwardListener = new MakerBackOrForwardImpl();
        mBrivaNoWrapper = new BrivaNoWrapper();
        stuffs = new HashMap<>();
    }

    public void setStickerImageBean(StickerImageBean stickerImageBean) {
        this.mStickerImageBean = stickerImageBean;
    }

    /**
     * Returns before showing progress when the bitmap is null or recycled, so no indicator is left
     * spinning; the one bitmap is paired with the mosaic sticker's geometry.
     */
    public void composeMosaicSticker(StickerParent mosaicSticker, Bitmap bitmap) {
        if (null == bitmap || bitmap.isRecycled()) {
            return;
        }
        showProgress();

        Map<Bitmap, float[]> map = new HashMap<>();
        map.put(bitmap, GeometryUtils.toStickerArray(mosaicSticker));

        //合成马赛克
        try {
            mBrivaNoWrapper.input(mInputPath);
            mBrivaNoWrapper.addBitmap(map);
            compose();
        } catch (Exception e) {
            composeError(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Shared failure path for composition and upload: hides the progress indicator, then shows the
     * message as a toast.
     */
    public void composeError(String errorMsg) {
        //关闭菊花
        hideIndicator();
        showToast(errorMsg, false);
    }

    /**
     * Only TextSticker entries are used and other types are skipped; if none are text stickers,
     * compose still runs with an empty map.
     */
    public void composeWord(List<StickerParent> stickers) {
        if (null == stickers || stickers.isEmpty()) {
            return;
        }

        showProgress();

        List<TextSticker> textStickers = new ArrayList<>();
        for (StickerParent stickerParent : stickers) {
            if (stickerParent instanceof TextSticker) {
                textStickers.add((TextSticker) stickerParent);
            }
        }

        Bitmap bitmap = null;
        float[] array = null;
        Map<Bitmap, float[]> map = new HashMap<>();

        try {
            // Each text sticker is rendered to its own bitmap and keyed by it, so its geometry
            // array travels with that bitmap.
            for (TextSticker textSticker : textStickers) {
                bitmap = textSticker.getTextBitmap();
                array = GeometryUtils.toStickerArray(textSticker);
                map.put(bitmap, array);
            }

            mBrivaNoWrapper.input(mInputPath);
            mBrivaNoWrapper.addBitmap(map);
            compose();
        } catch (Exception e) {
            composeError(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same flow as composeWord, but only ColorSticker entries are kept and each contributes its
     * color bitmap.
     */
    public void composeColorLump(List<StickerParent> stickers) {
        if (null == stickers || stickers.isEmpty()) {
            return;
        }

        showProgress();

        List<ColorSticker> colorStickers = new ArrayList<>();
        for (StickerParent stickerParent : stickers) {
            if (stickerParent instanceof ColorSticker) {
                colorStickers.add((ColorSticker) stickerParent);
            }
        }

        Bitmap bitmap;
        float[] array;
        Map<Bitmap, float[]> map = new HashMap<>();

        try {
            for (ColorSticker colorSticker : colorStickers) {
                bitmap = colorSticker.getColorBitmap();
                array = GeometryUtils.toStickerArray(colorSticker);
                map.put(bitmap, array);
            }

            mBrivaNoWrapper.input(mInputPath);
            mBrivaNoWrapper.addBitmap(map);
            compose();
        } catch (Exception e) {
            composeError(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The callback is registered before output() so it is in place when the result arrives; on
     * failure only the indicator is hidden and path, history and buttons stay as they were.
     */
    private void composeGif() {
        mBrivaNoWrapper.setOnOutputCallback((succeeded, path) -> {
            hideIndicator();
            if (succeeded) {
                mInputPath = path;

                // Without a view, mInputPath still moves to the new result, but no frame is
                // recorded and the buttons are not refreshed.
                if (getView() != null) {
                    addFrame(mInputPath, gif);
                    getView().update(path);

                    setStepStatus();
                }
            }
        });

        // The file name is the elapsed-realtime count under the make directory with no extension,
        // for example make/1234567.
        String outputPath = FileSystem.getMakePath() + File.separator + SystemClock.elapsedRealtime();
        mBrivaNoWrapper.output(outputPath);
    }

    /**
     * mInputPath is pointed at the new file name before the bitmap is written there; a null bitmap
     * only hides the indicator.
     */
    private void composeBitmap() {
        mBrivaNoWrapper.outputBitmap(bitmap -> {
            //关闭菊花
            hideIndicator();
            if (bitmap != null) {
                String file = FileSystem.getMakePath();
                String name = String.valueOf(SystemClock.elapsedRealtime());
                mInputPath = file + File.separator + name;
                IOUtils.writeBitmapToInternalFile(file, name, bitmap);
                // The bitmap is recycled once written, so only the file on disk holds the result
                // afterwards.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }

                if (getView() != null) {
                    addFrame(mInputPath, gif);
                    getView().update(mInputPath);
                    setStepStatus();
                }
            }
        });
    }

    /**
     * Chooses the output path from gif as it stands at call time, so callers must set input and
     * stickers on mBrivaNoWrapper first.
     */
    public void compose() {
        if (isGif()) {
            composeGif();
        } else {
            composeBitmap();
        }
    }

    /**
     * Unlike the other compose methods, stickers go in as name-to-geometry entries through
     * addSticker rather than as bitmaps, and any Throwable is reported through composeError.
     */
    public void composeSticker(List<StickerParent> stickers, boolean hasGif) {
        if (null == stickers || stickers.size() == 0) {
            return;
        }

        stuffs.clear();
        showProgress();

        try {
            for (int i = 0; i < stickers.size(); i++) {
                StickerParent stickerParent = stickers.get(i);
                String key = stickerParent.getName();
                float[] value = GeometryUtils.toStickerArray(stickerParent);
                stuffs.put(key, value);
            }

            mBrivaNoWrapper.input(mInputPath);
            mBrivaNoWrapper.addSticker(stuffs);

            // gif must be set before compose(), because compose() reads it to choose between the
            // GIF and bitmap output paths. A GIF sticker makes the result a GIF; a GIF base stays one.
            if (hasGif) {
                this.gif = 1;
            }
            compose();
        } catch (Throwable throwable) {
            composeError(throwable.getMessage());
            throwable.printStackTrace();
        }
    }

    @Bindable
    public boolean isHideTitle() {
        return hideTitle;
    }

    @Bindable
    public boolean isShowBackOrForwardView() {
        return showBackOrForwardView;
    }

    @Bindable
    public boolean isEnableLastStep() {
        return enableLastStep;
    }

    /**
     * Each setter notifies its binding id so bound layouts refresh from the matching getter.
     */
    public void setEnableLastStep(boolean enableLastStep) {
        this.enableLastStep = enableLastStep;
        // data binding property id
        notifyPropertyChanged(BR.enableLastStep);
    }

    @Bindable
    public boolean isEnableNextStep() {
        return enableNextStep;
    }

    public void setEnableNextStep(boolean enableNextStep) {
        this.enableNextStep = enableNextStep;
        notifyPropertyChanged(BR.enableNextStep);
    }

    public void setShowBackOrForwardView(boolean showBackOrForwardView) {
        this.showBackOrForwardView = showBackOrForwardView;
        notifyPropertyChanged(BR.showBackOrForwardView);
    }

    public void setHideTitle(boolean hideTitle) {
        this.hideTitle = hideTitle;
        notifyPropertyChanged(BR.hideTitle);
    }

    /**
     * The bean's fields are read directly, so it must not be null; no history frame is recorded
     * here, loadImage does that.
     */
    public void setImageBean(ImageBean imageBean) {
        this.imageBean = imageBean;

        gif = imageBean.gif;
        mInputPath = imageBean.absolutelyPath;
    }

    public ImageBean getImageBean() {
        return imageBean;
    }

    /**
     * Records the original image as the first history frame, even with no view attached; does
     * nothing when no bean was set.
     */
    public void loadImage() {
        if (imageBean != null) {
            if (getView() != null) {
                getView().showBaseMap();
            }

            addFrame(imageBean.absolutelyPath, imageBean.gif);
        }
    }

    /**
     * Each call appends one record and re-checks whether the back/forward bar should show; the
     * enable flags are left to setStepStatus.
     */
    public void addFrame(String absolutelyPath, int gif) {
        mInputPath = absolutelyPath;
        MakeRecord makeRecord = MakeRecord.getMakeRecord(absolutelyPath, gif);
        makerBackOrForwardListener.addFrame(makeRecord);
        setShowBackOrForwardView(makerBackOrForwardListener.isShowFunction());
    }

    /**
     * Restores both path and gif from the record so the next compose reads that image in the right
     * output mode; button states refresh even when no record comes back.
     */
    public void lastStep() {
        MakeRecord makeRecord = makerBackOrForwardListener.lastStep();
        if (getView() != null && makeRecord != null) {
            mInputPath = makeRecord.path;
            gif = makeRecord.gif;
            getView().update(mInputPath);
        }
        setStepStatus();
    }

    /**
     * Back is enabled unless at the first record, forward unless at the last; with three records
     * and the second current, both are enabled.
     */
    private void setStepStatus() {
        boolean isFirst = makerBackOrForwardListener.isFirst();
        boolean isLast = makerBackOrForwardListener.isLast();
        setEnableLastStep(!isFirst);
        setEnableNextStep(!isLast);
    }

    public void nextStep() {
        MakeRecord makeRecord = makerBackOrForwardListener.nextStep();
        if (getView() != null && makeRecord != null) {
            mInputPath = makeRecord.path;
            gif = makeRecord.gif;
            getView().update(mInputPath);
        }
        setStepStatus();
    }

    /**
     * Uploads only the current path; on success the first returned URL opens the detail view.
     */
    public void saveShare() {
        showProgress();

        List<String> files = new ArrayList<>();
        // 本地路径转远程路径
        files.add(mInputPath);
        model.uploadFileTemp(files, new ResponseCallback<ResponseBean<PublishOrderedImageListBean>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<PublishOrderedImageListBean> response) {
                // Any exception while reading the URL, such as an empty list, is printed and the
                // detail view is not opened.
                try {
                    String url = response.data.urls.get(0);
                    if (getView() != null) {
                        getView().go2Detail(url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onResponseError(ResponseBean<PublishOrderedImageListBean> response) {
                composeError(response.error_reason);
            }

            @Override
            protected void onInternalError(Throwable e) {
                composeError(e.getMessage());
                e.printStackTrace();
            }
        });
    }

    /**
     * Creates the PhotoMakerModel instance this view model works with.
     */
    @Override
    protected PhotoMakerModel newInstance() {
        return new PhotoMakerModel();
    }
}
