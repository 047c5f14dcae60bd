/*
 * Runs a photo editing screen: the chosen image is shown in the mvMake view, and four bottom menus
 * (text, image sticker, colour block, mosaic) open into R.id.expression through
 * activityDelegate.goTo. Each menu gets an anonymous listener that creates or edits stickers on
 * the shared StickerControllerView and, on confirm, passes them to the view model to compose and
 * sends trace data. Opening a menu hides the title, and confirming or hiding it shows the title
 * again. The image arrives through disposeReceivedMessage and onFetchingData asks the view model
 * to load it; the view model then calls back showBaseMap, update or go2Detail.
 */
package com.garbevia.client.view.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.garbevia.client.R;
import com.garbevia.client.business.bean.ColorLumpBean;
import com.garbevia.client.business.bean.FontRecoStyleBean;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.bean.StickerImageBean;
import com.garbevia.client.business.bean.WordFontBeanInfo;
import com.garbevia.client.business.view.PhotoMakerView;
import com.garbevia.client.business.viewmodel.PhotoMakerViewModel;
import com.garbevia.client.databinding.FragmentPhotoMakerBinding;
import com.garbevia.client.expression.OnColorLumpMenuListener;
import com.garbevia.client.expression.OnImageStickerMenuListener;
import com.garbevia.client.expression.OnMosaicMenuListener;
import com.garbevia.client.expression.OnWordMenuListener;
import com.garbevia.client.expression.mosaic.MosaicPath;
import com.garbevia.client.expression.sticker.ColorSticker;
import com.garbevia.client.expression.sticker.ImageSticker;
import com.garbevia.client.expression.sticker.MosaicStickerView;
import com.garbevia.client.expression.sticker.Sticker;
import com.garbevia.client.expression.sticker.StickerParent;
import com.garbevia.client.expression.sticker.TextSticker;
import com.garbevia.client.expression.utils.MosaicUtil;
import com.garbevia.client.expression.utils.MosaicUtil.Effect;
import com.garbevia.client.expression.view.StickerControllerView;
import com.garbevia.client.framework.image.fresco.FrescoImageDelegate;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.FragmentWrapper;
import com.garbevia.client.framework.router.FragmentMessage;
import com.garbevia.client.thirdpart.trace.InternalTraceHelper;
import com.garbevia.client.thirdpart.trace.XMakeWord;
import com.garbevia.client.view.fragment.transaction.AddTransaction;
import com.garbevia.client.view.fragment.transaction.BottomPopTransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jetbrains.annotations.NotNull;

public class PhotoMakerFragment extends FragmentWrapper<PhotoMakerViewModel> implements PhotoMakerView {
    /**
     * Assigned in onCreated; getController and getSimpleDraweeView both go through it, so neither
     * may run before onCreated.
     */
    private FragmentPhotoMakerBinding fragmentPhotoMakerBinding;

    /**
     * One transaction instance is passed to every goTo call for the four menus.
     */
    private BottomPopTransaction bottomPopTransaction = new BottomPopTransaction();

    @Override
    protected PhotoMakerViewModel createViewModel() {
        return new PhotoMakerViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_photo_maker;
    }

    @Override
    protected void onCreated(ActivityWrapper soQuActivityWrapper, View parent) {
        // The binding is generated from fragment_photo_maker, so the cast matches the layout
        // returned by getLayoutResId.
        fragmentPhotoMakerBinding = (FragmentPhotoMakerBinding) getBinding();
        fragmentPhotoMakerBinding.setViewModel(viewModel);
        fragmentPhotoMakerBinding.ivBack.setOnClickListener(v -> activityDelegate.goBack());
        fragmentPhotoMakerBinding.tvText.setOnClickListener(v -> showWordStickerFragment());
        fragmentPhotoMakerBinding.tvSticker.setOnClickListener(v -> showImageStickerFragment());
        fragmentPhotoMakerBinding.tvColorLump.setOnClickListener(v -> showColorLumpFragment());
        fragmentPhotoMakerBinding.tvMosaic.setOnClickListener(v -> showMosaicFragment());
        // Undo and redo here act on the view model, separate from the mosaic menu's own lastStep
        // and nextStep on its sticker view.
        fragmentPhotoMakerBinding.ivLastStep.setOnClickListener(v -> viewModel.lastStep());
        fragmentPhotoMakerBinding.ivNextStep.setOnClickListener(v -> viewModel.nextStep());
        // The save action is traced after saveShare is called, whatever that call does.
        fragmentPhotoMakerBinding.mTextSave.setOnClickListener(v -> {
            viewModel.saveShare();
            InternalTraceHelper.traceXMakeDone();
        });
    }

    /**
     * Called from every menu's onMenuHidden so the title comes back however the menu is closed.
     */
    private void menuHidden() {
        viewModel.setHideTitle(false);
    }

    /**
     * Each menu's onMenuShown calls this, and it has no effect.
     */
    private void menuShow() {

    }

    /**
     * Shows the text menu; its listener works only on the controller's current sticker, which must
     * be a TextSticker.
     */
    private void showWordStickerFragment() {
        viewModel.setHideTitle(true);
        activityDelegate.goTo(FragmentFactory.newExpressionWordFragment(new OnWordMenuListener() {
            @Override
            public void onMenuYes() {
                // The title is shown again before the empty check, so confirming with no stickers
                // still restores it.
                viewModel.setHideTitle(false);
                List<StickerParent> stickerParents = getController().getStickers();
                if (stickerParents == null || stickerParents.size() <= 0) {
                    return;
                }
                // Every sticker is passed to composeWord, but only TextSticker entries add an
                // XMakeWord to the trace list; other sticker types are skipped.
                viewModel.composeWord(stickerParents);
                List<XMakeWord> makeWords = new ArrayList<>();
                for (StickerParent stickerParent : stickerParents) {
                    if (stickerParent instanceof TextSticker) {
                        makeWords.add(((TextSticker) stickerParent).getXMakeWord());
                    }
                }
                InternalTraceHelper.traceXMakeWord(makeWords);
            }

            @Override
            public void onMenuHidden() {
                menuHidden();
                getController().clear();
            }

            @Override
            public void onMenuShown() {
                menuShow();
            }

            @Override
            public void chooseFont(@NotNull Typeface font, WordFontBeanInfo wordFontBeanInfo) {
                // Without a current sticker there is nothing to change. If the current sticker is
                // not a TextSticker, the cast throws, the catch prints it, and the menu keeps
                // working.
                if (getController().getCurrentSticker() == null) {
                    return;
                }
                try {
                    TextSticker textSticker = ((TextSticker) getController().getCurrentSticker());
                    textSticker.setTextType(font);
                    //收集数据
                    reportPoint(textSticker, "x_make_font", wordFontBeanInfo.getId() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void selectColor(int color) {
                if (getController().getCurrentSticker() == null) {
                    return;
                }
                try {
                    TextSticker textSticker = ((TextSticker) getController().getCurrentSticker());
                    // The hex value below keeps the alpha byte and drops leading zeros: 0xFFFF0000
                    // gives "#ffff0000", while 0x00FF0000 gives "#ff0000".
                    textSticker.setTextColor(color);
                    //添加数据收集
                    reportPoint(textSticker, "x_make_word_color", "#" + Integer.toHexString(color));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void selectChangeWord(@NotNull String s) {
                // The new sticker is linked to the controller only through its constructor. The
                // text and border are set before the choice is recorded in its data.
                TextSticker textSticker = new TextSticker(getController());
                textSticker.setText(s);
                textSticker.setBorderColor(ContextCompat.getColor(getActivity(), R.color.c_02e3d6));
                //添加数据收集
                reportPoint(textSticker, "x_make_word_content", s);
            }

            @Override
            public void getCurrentFragment(@NotNull ExpressionWordFragment expressionWordFragment) {
                // Makes the open word fragment the click listener of the selected text sticker,
                // and does this only when a sticker is selected.
                if (getController().getCurrentSticker() == null) {
                    return;
                }
                try {
                    ((TextSticker) getController().getCurrentSticker()).setWordStickerOnClickListener(expressionWordFragment);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Stroke progress is ignored.
            @Override
            public void stroke(int progress) {

            }

            // Shadow progress is ignored.
            @Override
            public void showShadow(int progress) {

            }

            @Override
            public void recommendStyle(@NotNull FontRecoStyleBean fontRecoStyleBean) {
                if (getController().getCurrentSticker() == null) {
                    return;
                }
                try {
                    TextSticker textSticker = ((TextSticker) getController().getCurrentSticker());
                    // The recommended style id is stored as a string, the same way as the font id.
                    textSticker.setTextRecommendStyle(fontRecoStyleBean);
                    //添加数据收集
                    reportPoint(textSticker, "x_make_rec_word_type", fontRecoStyleBean.getId() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void selectAlpha(int progress) {
                if (getController().getCurrentSticker() == null) {
                    return;
                }
                //添加数据收集
                try {
                    TextSticker textSticker = ((TextSticker) getController().getCurrentSticker());
                    textSticker.setTextColorAlpha(progress);
                    // The recorded value is the progress over 100, so progress 40 is stored as
                    // "0.4".
                    reportPoint(textSticker, "x_make_word_transparency", progress / 100F + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //把埋点数据存入文字贴纸
            public void reportPoint(TextSticker textSticker, String key, String value) {
                // Trace values ride in the sticker's own data bundle, keyed by event name, so they
                // travel with that sticker.
                textSticker.getData().putString(key, value);
            }

        }), R.id.expression, bottomPopTransaction);
    }

    /**
     * Shows the image sticker menu. A chosen sticker keeps its bean in its data bundle, which
     * onMenuYes reads back.
     */
    private void showImageStickerFragment() {
        viewModel.setHideTitle(true);
        activityDelegate.goTo(FragmentFactory.newExpressionImageStickerFragment(new OnImageStickerMenuListener() {
            @Override
            public void onMenuHidden() {
                menuHidden();
                getController().clear();
            }

            @Override
            public void onMenuShown() {
                menuShow();
            }

            // Because the decode runs inside the posted runnable, it happens on the main thread
            // before onChooseStickerImage receives the bitmap and bean.
            @Override
            public void onChooseGifStickerImage(@NotNull StickerImageBean stickerImageBean) {
                // Heard on the download's thread. The sticker shows the GIF's first frame; its key,
                // the downloaded file, is what the export animates.
                new Handler(Looper.getMainLooper()).post(() ->
                        onChooseStickerImage(BitmapFactory.decodeFile(stickerImageBean.getPath()), stickerImageBean));
            }

            @Override
            public void onMenuYes() {
                viewModel.setHideTitle(false);
                List<StickerParent> stickerParents = getController().getStickers();
                if (stickerParents == null || stickerParents.size() <= 0) return;
                // One GIF among the stickers makes the whole compose a GIF compose, so the loop
                // stops at the first bean that reports isGif.
                boolean isGif = false;
                for (StickerParent stickerParent : stickerParents) {
                    StickerImageBean stickerImageBean =
                            StickerImageBean.getStickerImageBeanFromBundle(stickerParent.getData());
                    if (stickerImageBean != null && stickerImageBean.isGif()) {
                        isGif = true;
                        break;
                    }
                }
                viewModel.composeSticker(stickerParents, isGif);
                // Collects the ids of image stickers whose bundle yields a bean. Ids 3 and 7 build
                // "3,7,", and the trailing comma is then removed to give "3,7". With no ids the
                // string stays empty.
                StringBuilder sb = new StringBuilder();
                for (StickerParent stickerParent : stickerParents) {
                    if (stickerParent instanceof ImageSticker) {
                        StickerImageBean stickerImageBean = StickerImageBean.getStickerImageBeanFromBundle(stickerParent.getData());
                        if (stickerImageBean != null) {
                            sb.append(stickerImageBean.getId()).append(",");
                        }
                    }
                }
                if (sb.length() > 1) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                InternalTraceHelper.traceXMakeImageStick(sb.toString());
            }

            @Override
            public void onChooseStickerImage(Bitmap bitmap, @NotNull StickerImageBean stickerImageBean) {
                ImageSticker mBitmapSticker = new ImageSticker(getController());
                // The path becomes the sticker's key and the bean's data its bundle; onMenuYes
                // rebuilds the bean from that bundle to find GIFs and ids.
                mBitmapSticker.setKey(stickerImageBean.getPath());
                mBitmapSticker.setData(stickerImageBean.getData());
                mBitmapSticker.setBitmap(bitmap);
                mBitmapSticker.setBorderColor(ContextCompat.getColor(getActivity(), R.color.c_02e3d6));
            }

        }), R.id.expression, bottomPopTransaction);
    }

    /**
     * Shows the colour block menu with the current image bean. A tap can sample a colour from a
     * snapshot of the displayed image.
     */
    private void showColorLumpFragment() {
        viewModel.setHideTitle(true);
        activityDelegate.goTo(FragmentFactory.newExpressionColorLumpFragment(viewModel.getImageBean(), new OnColorLumpMenuListener() {
            @Override
            public void onMenuYes() {
                // This onMenuYes does not reset the title itself; it relies on the onMenuHidden
                // call at the end, which runs even when there are no stickers.
                List<StickerParent> stickerParents = getController().getStickers();
                if (stickerParents != null && stickerParents.size() > 0) {
                    viewModel.composeColorLump(stickerParents);
                    //添加数据收集
                    StringBuilder sb = new StringBuilder();
                    for (StickerParent stickerParent : stickerParents) {
                        if (stickerParent instanceof ColorSticker) {
                            // A built-in colour is traced by its hex string and any other colour
                            // as "get_color". A black block plus a picked colour gives
                            // "#ff000000,get_color".
                            String color = "#" + Integer.toHexString(((ColorSticker) stickerParent).getColor());
                            if (checkColorExist(color)) {
                                sb.append(color);
                            } else {
                                sb.append("get_color");
                            }
                            sb.append(",");
                        }
                    }
                    if (sb.length() > 1) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    InternalTraceHelper.traceXMakeColorLumps(sb.toString());
                }
                onMenuHidden();
            }

            @Override
            public void onMenuHidden() {
                // Removes the sampling listener set by pickColor, so later taps on the image no
                // longer recolour a block.
                getSimpleDraweeView().setOnTouchListener(null);
                menuHidden();
                getController().clear();
            }

            @Override
            public void onMenuShown() {
                menuShow();
            }

            // The snapshot that pickColor samples, shared across calls of this listener and
            // replaced on each one.
            Bitmap bitmap;

            @Override
            public void pickColor() {
                // The previous snapshot is recycled before a new one is taken, so this listener
                // holds at most one snapshot.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                    bitmap = null;
                }
                bitmap = getSimpleDraweeViewBitmap();
                // The snapshot has the view's size, so touch coordinates map straight to pixels. A
                // touch outside it makes getPixel throw, and the catch falls back to white.
                // Returning false leaves the touch unconsumed.
                getSimpleDraweeView().setOnTouchListener((v, event) -> {
                    int takeColor = Color.WHITE;
                    try {
                        takeColor = bitmap.getPixel((int) event.getX(), (int) event.getY());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ColorSticker currentSticker = getCurrentSticker();
                    if (currentSticker != null) {
                        currentSticker.setColor(takeColor);
                    }
                    return false;
                });
            }

            // Gives the current sticker only when it is a ColorSticker, and null otherwise, so
            // sampling never recolours another sticker type.
            private ColorSticker getCurrentSticker() {
                Sticker currentSticker = getController().getCurrentSticker();
                if (currentSticker != null && currentSticker instanceof ColorSticker) {
                    currentSticker = ((ColorSticker) currentSticker);
                } else {
                    currentSticker = null;
                }
                return ((ColorSticker) currentSticker);
            }

            @Override
            public void chooseColorLump(@NonNull ColorLumpBean colorLumpBean) {
                // As in the text menu, a non-colour current sticker makes the cast throw, and the
                // catch prints the error.
                if (getController().getCurrentSticker() == null) {
                    return;
                }
                try {
                    ((ColorSticker) getController().getCurrentSticker()).setColor(colorLumpBean.getColor());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void addColorLump() {
                // A new block starts 400 by 120 in white, with the same border colour as the other
                // stickers.
                ColorSticker colorSticker = new ColorSticker(getController());
                colorSticker.setWidth(400);
                colorSticker.setHeight(120);
                colorSticker.setColor(ContextCompat.getColor(getActivity(), android.R.color.white));
                colorSticker.setBorderColor(ContextCompat.getColor(getActivity(), R.color.c_02e3d6));
            }

            // Compares case-insensitively with seven built-in strings. These carry the ff alpha
            // prefix that Integer.toHexString gives for opaque colours, so Color.BLACK matches
            // "#ff000000".
            public boolean checkColorExist(String color) {
                boolean exist = false;
                //添加数据收集 当前内置色块颜色
                String[] colors = new String[]{
                        "#ff000000",
                        "#ffeeeeee",
                        "#ff999999",
                        "#ffe04939",
                        "#fffef65d",
                        "#ff4c6bf6",
                        "#ffb22faf"
                };
                for (String builtColor : colors) {
                    if (builtColor.equalsIgnoreCase(color)) {
                        exist = true;
                        break;
                    }
                }
                return exist;
            }
        }), R.id.expression, bottomPopTransaction);
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size, and the caller owns it. The
     * view must already be laid out, because createBitmap rejects a zero width or height.
     */
    public Bitmap getSimpleDraweeViewBitmap() {
        int width = getSimpleDraweeView().getWidth();
        int height = getSimpleDraweeView().getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        getSimpleDraweeView().draw(canvas);
        return bitmap;
    }

    /**
     * 显示马赛克菜单
     */
    public void showMosaicFragment() {
        // Shows the mosaic menu. A background thread prepares the blur and mosaic versions of the
        // image, then a MosaicStickerView is built on the main thread.
        viewModel.setHideTitle(true);
        activityDelegate.goTo(FragmentFactory.newExpressionMosaicFragment(new OnMosaicMenuListener() {
            // Caches one processed bitmap per Effect for the life of this listener, so reopening
            // the menu skips any effect already computed.
            Map<Effect, Bitmap> mMosaicMap = new HashMap<>();
            MosaicStickerView mMosaicStickerView = null;
            // Generation counter that onMenuShown and onMenuHidden both raise. If you show (1),
            // hide (2) and a worker then posts with showId 1, it sees 1 != 2 and builds nothing.
            int mShowId = 0;

            @Override
            public void onMenuShown() {
                menuShow();
                final int showId = ++mShowId;
                // The view is drawn into the snapshot here, on the main thread, before the work
                // moves to the worker thread.
                Bitmap newBitmap = getSimpleDraweeViewBitmap();
                // A fresh single-thread executor runs each show. shutdown lets the task already
                // given finish and then ends the thread.
                ExecutorService service = Executors.newSingleThreadExecutor();
                service.execute(() -> {
                    if (!mMosaicMap.containsKey(Effect.BLUR)) {
                        mMosaicMap.put(Effect.BLUR, MosaicUtil.getBlur(newBitmap));
                    }
                    if (!mMosaicMap.containsKey(Effect.MOSAIC)) {
                        mMosaicMap.put(Effect.MOSAIC, MosaicUtil.getMosaic(newBitmap));
                    }
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // Results are dropped if a later show or hide has run, or if the fragment
                        // has lost its activity.
                        if (showId != mShowId || getActivity() == null) {
                            return;
                        }
                        // The mosaic view starts with the MOSAIC effect and paint width 25 over
                        // the snapshot, with the cached effect bitmaps attached.
                        mMosaicStickerView = new MosaicStickerView(getActivity(), getController());
                        mMosaicStickerView.setBaseBitmap(newBitmap);
                        mMosaicStickerView.setMosaicEffect(Effect.MOSAIC);
                        mMosaicStickerView.setMosaicResMap(mMosaicMap);
                        mMosaicStickerView.setPaintWidth(25);
                        mMosaicStickerView.invalidate();
                    });
                });
                service.shutdown();
            }

            @Override
            public void onMenuHidden() {
                // Raising the counter first stops a pending worker result from attaching a view
                // after the menu has closed.
                mShowId++;
                if (mMosaicStickerView != null) {
                    mMosaicStickerView.clear();
                    getController().removeSticker(mMosaicStickerView);
                    getController().clear();
                }
                menuHidden();
            }

            @Override
            public void onMenuYes() {
                viewModel.setHideTitle(false);
                if (mMosaicStickerView != null) {
                    viewModel.composeMosaicSticker(mMosaicStickerView, mMosaicStickerView.getMosaicBitmap());
                }

                // Groups paths by paint width in a TreeMap, so widths are numbered in ascending
                // order. Widths 10, 10 and 25 give
                // {"x_make_mosaic_point1":2,"x_make_mosaic_point2":1}.
                List<MosaicPath> paths = mMosaicStickerView != null ? mMosaicStickerView.getMosaicPathList() : null;
                if (paths != null && paths.size() > 0) {
                    Map<Float, List<MosaicPath>> treeMap = new TreeMap<>();
                    for (MosaicPath mosaicPath : paths) {
                        if (treeMap.containsKey(mosaicPath.paintWidth)) {
                            treeMap.get(mosaicPath.paintWidth).add(mosaicPath);
                        } else {
                            List<MosaicPath> list = new ArrayList<>();
                            list.add(mosaicPath);
                            treeMap.put(mosaicPath.paintWidth, list);
                        }
                    }
                    Map<String, Integer> mosaicMap = new HashMap<>();
                    int index = 1;
                    for (Map.Entry<Float, List<MosaicPath>> entry : treeMap.entrySet()) {
                        mosaicMap.put("x_make_mosaic_point" + index, entry.getValue().size());
                        index++;
                    }
                    InternalTraceHelper.traceXMakeMosaic(new Gson().toJson(mosaicMap));
                }
            }

            @Override
            public void onChooseMosaicPaintSize(float progress) {
                if (mMosaicStickerView != null) {
                    // The slider fraction is scaled by 40 and truncated: 0.5 gives 20 and 0.99
                    // gives 39.
                    mMosaicStickerView.setPaintWidth((int) (40 * (progress)));
                }
            }

            @Override
            public void onLastStepClick() {
                if (mMosaicStickerView != null) {
                    // Undo and redo here change only the mosaic strokes in the open view.
                    mMosaicStickerView.lastStep();
                }
            }

            @Override
            public void onNextStepClick() {
                if (mMosaicStickerView != null) {
                    mMosaicStickerView.nextStep();
                }
            }
        }), R.id.expression, bottomPopTransaction);
    }


    @Override
    public void disposeReceivedMessage(FragmentMessage fromMessage) {
        super.disposeReceivedMessage(fromMessage);
        // Only message id 5 is handled here, and its content is cast to ImageBean. Every message
        // still goes to super first.
        if (fromMessage != null && fromMessage.messageId == 5) {
            ImageBean imageBean = (ImageBean) fromMessage.messageContent;
            viewModel.setImageBean(imageBean);
        }
    }


    @Override
    protected void onFetchingData() {
        // The view model loads the image and then calls back showBaseMap.
        viewModel.loadImage();
    }

    @Override
    protected boolean setupTitleBar() {
        // The layout has its own back button and title, so the framework title bar is turned off.
        return false;
    }

    @Override
    public void showBaseMap() {
        // Nothing is drawn until an image bean has arrived through disposeReceivedMessage.
        if (viewModel.getImageBean() != null) {
            ImageBean imageBean = viewModel.getImageBean();
            fragmentPhotoMakerBinding.mvMake.loadImage(imageBean);
        }
    }

    @Override
    public void update(String path) {
        // Shows a composed result from its file path, then clears the stickers that were merged
        // into it.
        FrescoImageDelegate.get().loadImageFromFile(getSimpleDraweeView(), path);
        getController().clear();
    }

    @Override
    public void go2Detail(String imagePath) {
        // Opens the detail screen with the path and 1, using AddTransaction rather than the
        // bottom-pop transaction the menus use.
        activityDelegate.goTo(FragmentFactory.newPhotoMakerDetailFragment(imagePath,1), new AddTransaction());
    }

    private StickerControllerView getController() {
        // Every menu listener reaches the same controller through mvMake, so stickers from all
        // menus share it.
        return fragmentPhotoMakerBinding.mvMake.getController();
    }

    private SimpleDraweeView getSimpleDraweeView() {
        return fragmentPhotoMakerBinding.mvMake.getSimpleDraweeView();
    }
}
