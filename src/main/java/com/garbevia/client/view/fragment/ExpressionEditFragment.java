/*
 * Drives an image edit menu. Buttons choose free, square or 16:9 framing, rotate by 90 degrees,
 * reset, cancel or confirm. Each choice sets flags on ExpressionEditViewModel for the bound layout
 * and forwards a matching call to an OnEditMenuListener. The listener must be set through
 * setOnMenuListener before onCreated runs, or it misses the initial free-scale, 1:1 ratio and
 * menu-shown calls. Every forward is skipped while the listener is null. A reduction flag in the
 * view model decides whether seek-bar progress is forwarded: touching the bar or rotating sets it,
 * and the reset text clears it.
 */
package com.garbevia.client.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.garbevia.client.R;
import com.garbevia.client.business.viewmodel.ExpressionEditViewModel;
import com.garbevia.client.databinding.FragmentExpressionEditBinding;
import com.garbevia.client.expression.OnEditMenuListener;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.FragmentWrapper;
import com.garbevia.client.utils.DisplayUtils;

public class ExpressionEditFragment extends FragmentWrapper<ExpressionEditViewModel> {

    private FragmentExpressionEditBinding fragmentExpressionEditBinding;
    private OnEditMenuListener onMenuListener;

    public void setOnMenuListener(OnEditMenuListener onMenuListener) {
        this.onMenuListener = onMenuListener;
    }

    @Override
    protected ExpressionEditViewModel createViewModel() {
        return new ExpressionEditViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_expression_edit;
    }

    @Override
    protected void onCreated(ActivityWrapper soQuActivityWrapper, View parent) {
        // Starts in free mode, which matches the setFreeScale(true) sent to the listener below.
        viewModel.setFree(true);
        fragmentExpressionEditBinding = (FragmentExpressionEditBinding) getBinding();
        fragmentExpressionEditBinding.setViewModel(viewModel);
        // Forces the binding to run now, so the view model's flags are applied before the margins
        // and listeners are set up.
        fragmentExpressionEditBinding.executePendingBindings();
        layoutMenuItem(soQuActivityWrapper);
        initClickListeners();
        // Without a listener at this point, the initial scale, ratio and shown calls are lost, and
        // nothing later sends them again.
        if (onMenuListener != null) {
            onMenuListener.setFreeScale(true);
            onMenuListener.setAspectRatio(1f);
            onMenuListener.onMenuShown();
        }
    }

    @Override
    public boolean onKeyBackEnable() {
        return false;
    }

    @Override
    protected boolean disposeDelayed() {
        return false;
    }

    @Override
    protected void onFetchingData() {

    }

    @Override
    protected boolean withoutIndicator() {
        return true;
    }

    @Override
    protected boolean setupTitleBar() {
        return false;
    }

    @Override
    protected void onFragmentDestroy() {
        super.onFragmentDestroy();
        // Drops the listener reference, so clicks or seek events that arrive after destruction
        // call nothing.
        onMenuListener = null;
    }

    /**
     * Takes the screen width, subtracts fixed dp amounts, and splits the rest into three equal
     * gaps. It sets one gap as the left margin of both the square and 16:9 icons, then wires the
     * reset text and the rotation seek bar.
     */
    private void layoutMenuItem(ActivityWrapper soQuActivityWrapper) {
        int leftWidth = DisplayUtils.getDisplayWidth(soQuActivityWrapper)
                - DisplayUtils.dip2px(soQuActivityWrapper, 35) * 2
                - DisplayUtils.dip2px(soQuActivityWrapper, 26) * 3
                - DisplayUtils.dip2px(soQuActivityWrapper, 39);
        // Integer division truncates. With a 1080 px display and dip2px giving 105, 78 and 117 px
        // for 35, 26 and 39 dp, leftWidth is 1080 - 210 - 234 - 117 = 519, so space is 173.
        int space = leftWidth / 3;
        RelativeLayout.LayoutParams squareLayoutParams =
                (RelativeLayout.LayoutParams) fragmentExpressionEditBinding.ivSquare.getLayoutParams();
        squareLayoutParams.leftMargin = space;
        fragmentExpressionEditBinding.ivSquare.setLayoutParams(squareLayoutParams);
        RelativeLayout.LayoutParams w16h9LayoutParams =
                (RelativeLayout.LayoutParams) fragmentExpressionEditBinding.ivW16h9.getLayoutParams();
        w16h9LayoutParams.leftMargin = space;
        fragmentExpressionEditBinding.ivW16h9.setLayoutParams(w16h9LayoutParams);

        // The flag is cleared before the bar moves to 50, so the progress callback that
        // setProgress triggers is not forwarded. The listener is reset through reduction()
        // instead.
        fragmentExpressionEditBinding.tvReduction.setOnClickListener(v -> {
            viewModel.setReduction(false);
            fragmentExpressionEditBinding.asRotation.setProgress(50);
            if (onMenuListener != null) {
                onMenuListener.reduction();
            }
        });

        fragmentExpressionEditBinding.asRotation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Forwards only after the user has touched the bar or pressed rotate, because the
                // flag stays false from a reset until one of those happens.
                if (viewModel.isReduction() && onMenuListener != null) {
                    onMenuListener.setProgress(seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                viewModel.setReduction(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void initClickListeners() {
        // Cancel calls reduction() and then hides the menu before leaving. goBack runs even when
        // no listener is set.
        fragmentExpressionEditBinding.ivNo.setOnClickListener(v -> {
            if (onMenuListener != null) {
                onMenuListener.reduction();
                onMenuListener.onMenuHidden();
            }
            activityDelegate.goBack();
        });

        // The three framing buttons each leave exactly one of the free, square and 16:9 flags
        // true. Free mode is the only one that leaves the aspect ratio untouched.
        fragmentExpressionEditBinding.ivFree.setOnClickListener(v -> {
            viewModel.setSquare(false);
            viewModel.setFree(true);
            viewModel.setW16h9(false);
            if (onMenuListener != null) {
                onMenuListener.setFreeScale(true);
            }
        });

        fragmentExpressionEditBinding.ivSquare.setOnClickListener(v -> {
            viewModel.setSquare(true);
            viewModel.setW16h9(false);
            viewModel.setFree(false);
            if (onMenuListener != null) {
                onMenuListener.setFreeScale(false);
                onMenuListener.setAspectRatio(1f);
            }
        });

        fragmentExpressionEditBinding.ivW16h9.setOnClickListener(v -> {
            viewModel.setSquare(false);
            viewModel.setFree(false);
            viewModel.setW16h9(true);
            if (onMenuListener != null) {
                onMenuListener.setFreeScale(false);
                // 16f / 9 is float division, about 1.778. With two ints, 16 / 9 would give 1.
                onMenuListener.setAspectRatio(16f / 9);
            }
        });

        fragmentExpressionEditBinding.ivRotation.setOnClickListener(v -> {
            if (onMenuListener != null) {
                onMenuListener.rotate90();
            }
            // Set after the rotation so that later seek-bar moves are forwarded to the listener.
            viewModel.setReduction(true);
        });

        // Confirm hides the menu before calling onMenuYes, then leaves. goBack runs whether or not
        // a listener is set.
        fragmentExpressionEditBinding.ivYes.setOnClickListener(v -> {
            if (onMenuListener != null) {
                onMenuListener.onMenuHidden();
                onMenuListener.onMenuYes();
            }
            activityDelegate.goBack();
        });
    }
}
