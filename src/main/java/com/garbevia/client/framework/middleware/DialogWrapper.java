/*
 * Base full-screen dialog that builds its content through an IndicatorLayoutProxy and creates and
 * binds a view model. It implements BaseView so the view model can drive its indicators. onCreate
 * is final: it sizes the window to fill its parent, inflates the subclass layout, and hands the
 * resulting root to initView, where subclasses set up their views. Indicators are off by default,
 * because withoutIndicator returns true and leaves the indicator methods as no-ops until a
 * subclass overrides it.
 */
package com.garbevia.client.framework.middleware;

import android.app.Dialog;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garbevia.client.R;
import com.garbevia.client.framework.GlobalContext;
import com.garbevia.client.framework.mvvm.BaseView;
import com.garbevia.client.framework.mvvm.BaseViewModel;
import com.garbevia.client.framework.utils.LayoutProxy;
import com.garbevia.client.framework.utils.ToastUtils;

/**
 * 类说明: Dialog包装类,扩展父类提供公共特性
 **/

public abstract class DialogWrapper<VM extends BaseViewModel> extends Dialog implements BaseView {

    protected VM viewModel;

    protected LayoutProxy layoutProxy;

    /**
     * 内容区view
     */
    protected View contentView;

    private LayoutInflater mLayoutInflater;

    public DialogWrapper(@NonNull Context context) {
        // Every subclass uses the app's FullScreenDialogStyle theme.
        super(context, R.style.FullScreenDialogStyle);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreenFlag();
        // Clearing the decor padding and setting MATCH_PARENT width and height lets the content
        // fill the whole window instead of wrapping.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        mLayoutInflater = LayoutInflater.from(getContext());
        // The view model is created and bound before the layout is built here, which is the
        // reverse of the activity base's order.
        this.viewModel = createViewModel();
        if (this.viewModel != null) {
            this.viewModel.bindView(this);
        }

        layoutProxy = new IndicatorLayoutProxy();
        layoutProxy.createView(mLayoutInflater, getLayoutResId(), withoutIndicator());
        if (withoutIndicator()) {
            // The bare child view is wrapped in a full-size vertical LinearLayout created with the
            // current activity from GlobalContext rather than the dialog's own context.
            LinearLayout contentLayout = new LinearLayout(GlobalContext.get().getActivity());
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            contentLayout.setLayoutParams(params);
            contentLayout.addView(layoutProxy.getChildView());
            contentView = contentLayout;
        } else {
            // In indicator mode the child gets RelativeLayout params, which subclasses can change
            // through getContentViewLayoutParams.
            layoutProxy.getChildView().setLayoutParams(getContentViewLayoutParams());
            layoutProxy.getIndicatorLayout().setReloadListener(v -> reload());
            contentView = layoutProxy.getIndicatorLayout();
        }
        setContentView(contentView);
        initView(contentView, mLayoutInflater);
    }

    public void setFullScreenFlag() {
        if (enableFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    protected void reload() {
        // Calls the view model's hideIndicator, so it needs createViewModel to have returned a
        // non-null view model.
        viewModel.hideIndicator();
    }

    protected RelativeLayout.LayoutParams getContentViewLayoutParams() {
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    protected abstract VM createViewModel() throws NullPointerException;

    protected void setAnimation(int style) {
        // Sets the window animation style resource directly on the current window attributes.
        getWindow().getAttributes().windowAnimations = style;
    }

    protected <T extends ViewDataBinding> T getDataBinding() {
        // Unchecked cast; the caller's type must match the binding class generated for
        // getLayoutResId.
        return (T) layoutProxy.getDataBinding();
    }

    @Override
    public void showProgress() {
        if (!withoutIndicator()) {
            layoutProxy.getIndicatorLayout().showProgressIndicator();
        }
    }

    @Override
    public void showLoading() {
        if (!withoutIndicator()) {
            layoutProxy.getIndicatorLayout().showLoadingIndicator();
        }
    }

    @Override
    public void showError() {
        if (!withoutIndicator()) {
            layoutProxy.getIndicatorLayout().showErrorIndicator();
        }
    }

    @Override
    public void showEmpty() {
        if (!withoutIndicator()) {
            layoutProxy.getIndicatorLayout().showEmptyIndicator();
        }
    }

    @Override
    public void hideIndicator() {
        if (!withoutIndicator()) {
            layoutProxy.getIndicatorLayout().hideAllIndicators();
        }
    }

    @Override
    public void hideRefresh() {
        //do nothing
    }

    protected abstract int getLayoutResId();

    protected abstract void initView(View rootView, LayoutInflater inflater);

    @Override
    public void showToast(String content, boolean longToast) {
        // Toasts use the context from GlobalContext rather than the dialog's own context.
        ToastUtils.get().showBlueOvalToast(GlobalContext.get().getContext(), content, longToast);
    }

    @Override
    public void showToast(String content, int gravity, int offsetX, int offsetY, boolean longToast) {
        ToastUtils.get().showBlueOvalToast(GlobalContext.get().getContext(), content, gravity, offsetX, offsetY, longToast);
    }

    protected boolean enableFullScreen() {
        return false;
    }

    /**
     * Return false to wrap the content in the indicator layout and enable the reload hook.
     */
    protected boolean withoutIndicator() {
        return true;
    }

}
