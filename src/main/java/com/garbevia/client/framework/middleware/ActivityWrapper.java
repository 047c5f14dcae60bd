/*
 * Base activity that builds its content view through an IndicatorLayoutProxy, creates and binds a
 * view model, and acts as the BaseView that view models drive. onCreate calls init, which inflates
 * the subclass layout and wraps it in an indicator layout unless withoutIndicator is overridden.
 * init then sets up the action bar helper and creates the fragment router, and the indicator
 * methods and toggleBack rely on those fields. onDestroy is final, so subclasses clean up in
 * onActivityDestroy, which runs before the view model is destroyed.
 */
package com.garbevia.client.framework.middleware;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garbevia.client.framework.actionbar.ActionBarHelper;
import com.garbevia.client.framework.actionbar.ActionBarHelperImpl;
import com.garbevia.client.framework.mvvm.BaseView;
import com.garbevia.client.framework.mvvm.BaseViewModel;
import com.garbevia.client.framework.router.ActivityDelegate;
import com.garbevia.client.framework.router.FragmentBundle;
import com.garbevia.client.framework.router.FragmentMessage;
import com.garbevia.client.framework.router.FragmentRouter;
import com.garbevia.client.framework.router.FragmentRouterImpl;
import com.garbevia.client.framework.router.Transaction;
import com.garbevia.client.framework.utils.LayoutProxy;
import com.garbevia.client.framework.utils.ToastUtils;
import com.garbevia.client.thirdpart.push.PushProxy;
import com.umeng.socialize.UMShareAPI;

public abstract class ActivityWrapper<VM extends BaseViewModel> extends AppCompatActivity implements ActivityDelegate, BaseView {

    /**
     * Built in init. It holds the inflated layout and its data binding, plus the indicator layout
     * wrapping them unless withoutIndicator returns true.
     */
    protected LayoutProxy layoutProxy;

    /**
     * Null when createViewModel returns null; init and onDestroy both check for that before using
     * it.
     */
    protected VM viewModel;

    /**
     * Created as the last step of init, so it is null until onCreate has run.
     */
    protected FragmentRouter fragmentRouter;

    protected ActionBarHelper actionBarHelper;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void registerBroadcast(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Registers on the application context, so the receiver is not tied to this activity's
        // lifetime. unregisterBroadcast must use the same context to find the receiver.
        getApplicationContext().registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void unregisterBroadcast(BroadcastReceiver broadcastReceiver) {
        getApplicationContext().unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void sendBroadcastMessage(Intent intent) {
        sendBroadcast(intent);
    }

    @Override
    public void showKeyBoard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // SHOW_FORCED keeps the soft keyboard open until it is explicitly hidden, for
                // example by hideKeyboard.
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            }
        }
    }

    @Override
    public FragmentWrapper getCurrent() {
        // Returns null when init has not yet created the router or when the router has no current
        // fragment node.
        return fragmentRouter != null && fragmentRouter.getCurrentNode() != null ? fragmentRouter.getCurrentNode().getFragment() : null;
    }

    @Override
    public void hideKeyboard() {
        // Uses the focused view's window token; with nothing focused the keyboard is left as it
        // is.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    protected abstract VM createViewModel();

    @Override
    public ActionBarHelper getActionBarHelper() {
        return actionBarHelper;
    }

    @Override
    public void showProgress() {
        // When withoutIndicator is true there is no indicator layout, so this and the other
        // indicator methods do nothing.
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
    public void hideIndicator() {
        if (!withoutIndicator()) {
            layoutProxy.getIndicatorLayout().hideAllIndicators();
        }
    }

    @Override
    public void hideRefresh() {
        //do nothing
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
    public void showToast(String content, boolean longToast) {
        ToastUtils.get().showBlueOvalToast(this, content, longToast);
    }

    @Override
    public void showToast(String content, int gravity, int offsetX, int offsetY, boolean longToast) {
        ToastUtils.get().showBlueOvalToast(this, content, gravity, offsetX, offsetY, longToast);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushProxy.get().onPageEnter();
        // ColorDrawable(0) is fully transparent; with the decor background also removed, only the
        // content view paints the window.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().getDecorView().setBackground(null);
        // init calls setContentView and getSupportActionBar, so it has to run after
        // super.onCreate.
        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the UMeng share SDK so that share flows started from this
        // activity receive their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // Subclass cleanup runs first, then the keyboard is hidden, and the view model is
        // destroyed last.
        onActivityDestroy();
        hideKeyboard();
        if (this.viewModel != null) {
            this.viewModel.onDestroy();
        }
    }

    protected void onActivityDestroy() {

    }

    protected void reload() {

    }

    /**
     * 页面回退处理
     */
    protected void toggleBack(Transaction transaction) {
        // With no current node, or at a first-class page, the activity finishes. Otherwise, if the
        // fragment allows going back, the router goes back and the fragment now current receives
        // the leaving fragment's message. A fragment whose backEnable returns false leaves
        // everything unchanged.
        FragmentBundle fragmentBundle = fragmentRouter.getCurrentNode();
        if (fragmentBundle != null) {
            if (!fragmentBundle.getFragment().isFirstClassPage()) {
                // The message is read before goBack, because afterwards getCurrentNode returns the
                // previous fragment instead.
                FragmentMessage message = fragmentBundle.getFragment().getFragmentMessage();
                FragmentWrapper current = fragmentBundle.getFragment();
                if (current.backEnable()) {
                    fragmentRouter.goBack(this, transaction);
                    FragmentBundle prevBundle = fragmentRouter.getCurrentNode();
                    FragmentWrapper prev = prevBundle.getFragment();
                    if (message != null) {
                        prev.receiveMessage(message);
                    }
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    protected <T extends ViewDataBinding> T getBinding() {
        // Unchecked cast; the caller's type must match the binding class generated for
        // getLayoutResId.
        return (T) layoutProxy.getDataBinding();
    }

    private void init() {
        LayoutInflater mLayoutInflater = getLayoutInflater();
        layoutProxy = new IndicatorLayoutProxy();
        // Inflates getLayoutResId; the withoutIndicator flag decides whether an indicator layout
        // is built around it.
        layoutProxy.createView(mLayoutInflater, getLayoutResId(), withoutIndicator());
        viewModel = createViewModel();
        if (this.viewModel != null) {
            this.viewModel.bindView(this);
        }
        if (!withoutIndicator()) {
            // The indicator layout's reload action calls reload, which does nothing unless a
            // subclass overrides it.
            layoutProxy.getIndicatorLayout().setReloadListener(v -> reload());
        }

        // Uses the same withoutIndicator choice as createView: the bare child view or the
        // indicator wrapper becomes the content.
        setContentView(withoutIndicator() ? layoutProxy.getChildView() : layoutProxy.getIndicatorLayout());

        actionBarHelper = new ActionBarHelperImpl();

        // When the action bar is disabled, only the platform support action bar is hidden and the
        // helper builds none. Either way, actionBarHelper.hideActionBar() is called afterwards.
        if (!enableActionBar()) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
        } else {
            actionBarHelper.createActionBar(this);
        }
        actionBarHelper.hideActionBar();
        fragmentRouter = new FragmentRouterImpl();
    }

    /**
     * Override to return true to use the bare layout with no indicator states; the show and hide
     * indicator methods then do nothing.
     */
    protected boolean withoutIndicator() {
        return false;
    }

    /**
     * Override to return false to hide the support action bar and skip createActionBar.
     */
    protected boolean enableActionBar() {
        return true;
    }

    protected abstract int getLayoutResId();

}
