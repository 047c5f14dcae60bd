/*
 * Crops and rotates an image with uCrop's GestureCropImageView and OverlayView, then passes the
 * result on to the photo maker screen. The image arrives as a FragmentMessage with id 5 carrying
 * an ImageBean, and loadImage feeds that file into the crop view. Buttons choose free, 1:1 or 16:9
 * cropping, a rotation button turns by 90 degrees, a seek bar applies fine rotation, and a
 * reduction button turns back the accumulated degrees. Next crops to a timestamped JPEG under the
 * make directory, opens the photo maker fragment on success and records a trace event. The view
 * model holds the mode flags and rotation counters these listeners share.
 */
package com.garbevia.client.view.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;

import com.garbevia.client.R;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.cache.file.FileSystem;
import com.garbevia.client.business.view.PhotoClipView;
import com.garbevia.client.business.viewmodel.PhotoClipViewModel;
import com.garbevia.client.databinding.FragmentClipBinding;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.FragmentWrapper;
import com.garbevia.client.framework.router.FragmentMessage;
import com.garbevia.client.thirdpart.trace.InternalTraceHelper;
import com.garbevia.client.utils.DisplayUtils;
import com.garbevia.client.utils.StringUtils;
import com.garbevia.client.view.fragment.transaction.AddTransaction;
import com.warkiz.widget.IndicatorSeekBar;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;

import java.io.File;

public class PhotoClipFragment extends FragmentWrapper<PhotoClipViewModel> implements PhotoClipView {
  private GestureCropImageView mGestureCropImageView;
  private OverlayView mOverlayView;
  private FragmentClipBinding mFragmentClipBinding;

  @Override public void disposeReceivedMessage(FragmentMessage fragmentMessage) {
    super.disposeReceivedMessage(fragmentMessage);
    // Only id 5 is handled here; its content must be an ImageBean, or the cast throws
    // ClassCastException.
    if (fragmentMessage.messageId == 5) {
      ImageBean imageBean = (ImageBean) fragmentMessage.messageContent;
      // The path goes into the view model first because loadImage reads it from there.
      viewModel.setPath(imageBean.absolutelyPath);
      loadImage();
    }
  }

  @Override protected PhotoClipViewModel createViewModel() throws NullPointerException {
    return new PhotoClipViewModel();
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_clip;
  }

  @Override protected void onCreated(ActivityWrapper activity, View parent) {
    // The binding must be stored before the three setup calls below, which all read it.
    mFragmentClipBinding = (FragmentClipBinding) getBinding();
    mFragmentClipBinding.setViewModel(viewModel);

    setupViews(activity);
    layoutMenuItem(activity);
    setupClickListeners();
  }

  @Override protected boolean setupTitleBar() {
    return false;
  }

  private void setupViews(ActivityWrapper activityWrapper) {
    mFragmentClipBinding.indicatorSeekBar.setProgress(viewModel.getProgress());

    // These two fields are filled here and used later by the click listeners and by loadImage and
    // rotate.
    mGestureCropImageView = mFragmentClipBinding.uvCrop.getCropImageView();
    mOverlayView = mFragmentClipBinding.uvCrop.getOverlayView();

    // Rotation gestures are off, so the angle changes only through the rotation button, the seek
    // bar and reduction; pinch scaling stays on.
    mGestureCropImageView.setRotateEnabled(false);
    mGestureCropImageView.setScaleEnabled(true);
    initOverlayView(activityWrapper);
  }

  private void initOverlayView(ActivityWrapper activityWrapper) {
    mOverlayView.setDimmedColor(
        ContextCompat.getColor(activityWrapper, R.color.soqu_expression_maker_transparent_background));
    mOverlayView.setCircleDimmedLayer(false);
    mOverlayView.setShowCropFrame(true);
    mOverlayView.setCropFrameColor(
        ContextCompat.getColor(activityWrapper, R.color.ucrop_color_default_crop_frame));
    mOverlayView.setCropFrameStrokeWidth(activityWrapper.getResources()
        .getDimensionPixelOffset(R.dimen.ucrop_default_crop_frame_stoke_width));
    mOverlayView.setShowCropGrid(true);
    mOverlayView.setCropGridRowCount(2);
    mOverlayView.setCropGridColumnCount(2);
    mOverlayView.setCropGridColor(
        ContextCompat.getColor(activityWrapper, R.color.ucrop_color_default_crop_grid));
    mOverlayView.setCropGridStrokeWidth(
        getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width));
  }

  private void layoutMenuItem(ActivityWrapper soQuActivityWrapper) {
    // Screen width minus two 35dp margins, three 26dp icons and one 39dp item; e.g. 720 px wide
    // with dip2px doubling its input gives 720 - 140 - 156 - 78 = 346.
    int leftWidth =
        DisplayUtils.getDisplayWidth(soQuActivityWrapper) - DisplayUtils.dip2px(soQuActivityWrapper, 35) * 2 - DisplayUtils.dip2px(
            soQuActivityWrapper, 26) * 3 - DisplayUtils.dip2px(soQuActivityWrapper, 39);

    // Integer division drops the remainder: 346 / 3 gives 115.
    int space = leftWidth / 3;
    RelativeLayout.LayoutParams squareLayoutParams =
        (RelativeLayout.LayoutParams) mFragmentClipBinding.ivSquare.getLayoutParams();
    // The square and 16:9 icons get the same left margin.
    squareLayoutParams.leftMargin = space;
    mFragmentClipBinding.ivSquare.setLayoutParams(squareLayoutParams);

    RelativeLayout.LayoutParams w16h9LayoutParams =
        (RelativeLayout.LayoutParams) mFragmentClipBinding.ivW16h9.getLayoutParams();
    w16h9LayoutParams.leftMargin = space;
    mFragmentClipBinding.ivW16h9.setLayoutParams(w16h9LayoutParams);
  }

  private void setupClickListeners() {
    mFragmentClipBinding.ivBack.setOnClickListener(v -> activityDelegate.goBack());

    mFragmentClipBinding.ivFree.setOnClickListener(v -> {
      // Each mode button resets the view model's flags first and then sets only its own.
      viewModel.reset();
      viewModel.setFree(true);
      mOverlayView.setFreeCrop(true);
    });

    mFragmentClipBinding.ivSquare.setOnClickListener(v -> {
      viewModel.reset();
      viewModel.setSquare(true);
      // A ratio of 1.0 means equal width and height; turning free crop off makes the frame keep
      // it.
      mOverlayView.setTargetAspectRatio(1.0f);
      mOverlayView.setFreeCrop(false);
    });

    mFragmentClipBinding.ivW16h9.setOnClickListener(v -> {
      viewModel.reset();
      viewModel.setW16h9(true);
      mOverlayView.setFreeCrop(false);
      // The ratio is width over height, about 1.778.
      mOverlayView.setTargetAspectRatio(16.0f / 9.0f);
    });

    mFragmentClipBinding.tvRotation.setOnClickListener(v -> {
      // Degrees grows by 90 per tap, so three taps store 270, which reduction later turns back by
      // rotating -270.
      viewModel.setDegrees(viewModel.getDegrees() + 90);
      viewModel.setReduction(true);
      viewModel.setRotation(true);
      viewModel.setRotateFree(false);
      rotate(90, true);
    });

    mFragmentClipBinding.indicatorSeekBar.setOnSeekChangeListener(
        new IndicatorSeekBar.OnSeekBarChangeListener() {
          @Override
          public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat,
              boolean fromUserTouch) {
            float angle;
            // Maps progress to an angle with 50 as zero and 90 degrees per 50 steps: 75 gives 45
            // and 20 gives -54.
            if (progress >= 50) {
              angle = (float) (progress - 50) / 50F * 90;
            } else {
              angle = (float) -(50 - progress) / 50F * 90;
            }
            viewModel.setRotateFree(true);

            // The seek bar gives an absolute angle but postRotate is relative, so only the change
            // is applied: moving from 45 to 18 rotates by -27.
            float deltaAngle = angle - viewModel.getSeekBarAngle();
            viewModel.setSeekBarAngle(angle);
            // Java's % keeps the sign, so -27 stays -27.
            rotate(deltaAngle % 360, false);
          }

          @Override
          public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick,
              boolean fromUserTouch) {

          }

          @Override
          public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
            viewModel.setReduction(true);

          }

          @Override
          public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

          }
        });

    mFragmentClipBinding.tvReduction.setOnClickListener(v -> {
      viewModel.setReduction(false);
      viewModel.setRotation(false);
      // This undoes only the 90-degree turns counted in degrees; the seek bar's fine angle is not
      // in that sum, and the bar is put back at its midpoint afterwards.
      mGestureCropImageView.postRotate(-viewModel.getDegrees());
      viewModel.setDegrees(0);
      mFragmentClipBinding.indicatorSeekBar.setProgress(50);
    });

    mFragmentClipBinding.tvNext.setOnClickListener(v -> {
      // The crop reports through a callback, so the trace event below is sent without waiting for
      // the result.
      cropAndSaveImage();
      // If none of the mode flags is set, "free" is sent; rotate becomes "90" whenever the latest
      // rotation came from the button rather than the seek bar.
      String cutType = "free", rotate = "free";

      if (viewModel.isFree()) {
        cutType = "free";
      } else if (viewModel.isSquare()) {
        cutType = "1:1";
      } else if (viewModel.isW16h9()) {
        cutType = "16:9";
      }

      if (!viewModel.isRotateFree()) {
        rotate = "90";
      }

      InternalTraceHelper.traceXMakeCutRotate(cutType, rotate);
    });
  }

  private void cropAndSaveImage() {
    showProgress();
    // The output file is named after the milliseconds since boot and has no extension.
    mGestureCropImageView.setImageOutputPath(
        new File(FileSystem.getMakePath(), String.valueOf(SystemClock.elapsedRealtime())).getAbsolutePath());
    // JPEG at quality 100; the result is handled only inside the callback.
    mGestureCropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 100, new BitmapCropCallback() {
      @Override public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY,
          int imageWidth, int imageHeight) {
        // hideIndicator runs on both success and failure.
        hideIndicator();
        // The cropped file is wrapped in a new ImageBean with gif set to 0 and passed to the photo
        // maker fragment with an AddTransaction.
        ImageBean file = new ImageBean();
        file.gif = 0;
        file.absolutelyPath = resultUri.getPath();

        // With no delegate, the cropped file is still written but the screen does not change.
        if (activityDelegate != null) {
          activityDelegate.goTo(FragmentFactory.newPhotoMakerFragment(file), new AddTransaction());
        }
      }

      @Override public void onCropFailure(@NonNull Throwable t) {
        // On failure only the indicator is hidden; no message is shown and the user stays on this
        // screen.
        hideIndicator();
      }
    });
  }

  private void loadImage() {
    // Nothing is loaded when the stored path is empty.
    if (!StringUtils.isEmpty(viewModel.getPath())) {
      try {
        // The second Uri is a timestamped output location; cropAndSaveImage sets a fresh output
        // path before the actual crop.
        mGestureCropImageView.setImageUri(Uri.fromFile(new File(viewModel.getPath())),
            Uri.fromFile(new File(FileSystem.getMakePath(), String.valueOf(SystemClock.elapsedRealtime()))));
      } catch (Exception e) {
        // Load errors are only printed, which leaves the crop view without the image.
        e.printStackTrace();
      }
    }
  }

  private void rotate(float angle, boolean isFromUser) {
    // postRotate adds to the current rotation; the flag is passed on to setImageToWrapCropBounds,
    // which fits the image back around the crop frame.
    mGestureCropImageView.postRotate(angle);
    mGestureCropImageView.setImageToWrapCropBounds(isFromUser);
  }
}
