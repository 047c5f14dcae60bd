/*
 * FrameLayout page that acts like a fragment inside a ViewPager. The constructor inflates the
 * layout through an IndicatorLayoutProxy, optionally wrapped in an indicator layout whose reload
 * action calls reload. The adapter then calls init, which fetches or creates this page's view
 * model from the manager view model by position, and then onCreate, which builds the view and
 * either rebinds or fetches data. Detaching from the window calls onDestroyView, and a message
 * received before init is handed to disposeReceivedMessage once.
 */
package com.garbevia.client.framework.middleware;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.garbevia.client.framework.mvvm.BaseView;
import com.garbevia.client.framework.mvvm.BaseViewModel;
import com.garbevia.client.framework.router.FragmentMessage;
import com.garbevia.client.framework.utils.LayoutProxy;
import com.garbevia.client.framework.utils.ToastUtils;

public abstract class PagerWrapper<VM extends BaseViewModel> extends FrameLayout implements BaseView {
    protected VM viewModel;
    protected LayoutProxy layoutProxy;

    private BaseViewModel managerViewModel;
    private FragmentMessage fragmentMessage;
    /**
     * Set once the stored message has been passed to disposeReceivedMessage; receiveMessage clears
     * it so a newer message is delivered at the next init.
     */
    private boolean isMessageDisposed;

    public PagerWrapper(@NonNull Context context) {
        super(context);
        // initView runs during construction, so overrides of getLayoutRes and withoutIndicator are
        // called before subclass fields are initialised.
        initView();
    }

    protected abstract void onCreateView();

    public void reload() {
    }

    protected abstract void onDestroyView();

    public abstract void onFetchingData();

    protected abstract int getLayoutRes();

    protected abstract VM createViewModel() throws NullPointerException;

    public void receiveMessage(FragmentMessage fragmentMessage) {
        isMessageDisposed = false;
        this.fragmentMessage = fragmentMessage;
    }

    public void disposeReceivedMessage(FragmentMessage fragmentMessage) {
    }

    <VIEW_MODEL extends BaseViewModel> void init(VIEW_MODEL baseViewModel, int position) {
        managerViewModel = baseViewModel;
        // View models are cached per position in the manager, so a recreated page at a given
        // position gets back the same view model and its data. Only on the first visit is
        // createViewModel called and the result saved under that position; the cast to VM is
        // unchecked.
        BaseViewModel bm = managerViewModel.getViewModel(position);
        if (bm != null) {
            viewModel = (VM) bm;
        } else {
            viewModel = createViewModel();
            managerViewModel.saveViewModel(position, viewModel);
        }
        // Rebinding on every init points the view model, cached or new, at this view instance.
        viewModel.bindView(this);

        // The message is handled only after the view model is bound, and only once per
        // receiveMessage call.
        if (!isMessageDisposed && fragmentMessage != null) {
            isMessageDisposed = true;
            disposeReceivedMessage(fragmentMessage);
        }
    }

    public BaseViewModel getManagerViewModel() {
        return managerViewModel;
    }

    public IndicatorLayout getIndicatorLayout() {
        return layoutProxy.getIndicatorLayout();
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
    }

    @Override
    public void showToast(String content, boolean showLongToast) {
        ToastUtils.get().showBlueOvalToast(getContext(), content, showLongToast);
    }

    @Override
    public void showToast(String content, int gravity, int xOffset, int yOffset, boolean showLongToast) {
        ToastUtils.get().showBlueOvalToast(getContext(), content, gravity, xOffset, yOffset, showLongToast);
    }

    /**
     * Depends on init having set managerViewModel; calling it earlier would throw a
     * NullPointerException. isRebind chooses between restoring through onRebindViw and loading
     * through onFetchingData.
     */
    void onCreate() {
        onCreateView();
        if (managerViewModel.isRebind()) {
            onRebindViw();
        } else {
            onFetchingData();
        }
    }

    protected void onRebindViw() {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Read in initView and in every indicator method. When it is true, the child view is added
     * directly and all indicator calls are skipped, so it should return the same value for the
     * page's whole life.
     */
    protected boolean withoutIndicator() {
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detach happens when the pager adapter removes this view; the wrapper can be added again
        // later and go through onCreate again.
        onDestroyView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        layoutProxy = new IndicatorLayoutProxy();
        layoutProxy.createView(inflater, getLayoutRes(), withoutIndicator());
        if (!withoutIndicator()) {
            addView(layoutProxy.getIndicatorLayout());
            // The default reload is empty, so the reload button does nothing unless a subclass
            // overrides reload.
            layoutProxy.getIndicatorLayout().setReloadListener((v) -> {
                reload();
            });//reLoadListener
        } else {
            addView(layoutProxy.getChildView());
        }
    }

}
