/*
 * Base view model that holds its view weakly, builds its model through newInstance, and turns
 * Retrofit replies into view updates. Every show or hide helper looks the view up first and drops
 * the call when none is bound or it has been collected. ResponseCallback hides indicators, sorts
 * each reply into success, server error or failure, and records that a reply arrived. Child view
 * models by view id and Parcelable state by key can also be kept here.
 */
package com.garbevia.client.framework.mvvm;

import android.databinding.BaseObservable;
import android.os.Parcelable;
import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseViewModel<VIEW extends BaseView, M extends BaseModel> extends BaseObservable {

    /**
     * Set once any reply arrives, but not on a network failure; while false,
     * showIndicatorOnLoading shows the full loading view.
     */
    private boolean hasBeenFetched;
    private SparseArray<BaseViewModel> viewModelArray = new SparseArray<>();
    private HashMap<String, Parcelable> saveInstances;
    private boolean isRebind;
    /**
     * Weak so a bound view is not kept alive by this model; null until bindView is first called.
     */
    private WeakReference<VIEW> weakReference;
    protected M model;

    public boolean isRebind() {
        return isRebind;
    }

    public void setRebind(boolean rebind) {
        isRebind = rebind;
    }


    /**
     * newInstance runs during construction, before subclass field initializers, so implementations
     * must not read the subclass's own fields.
     */
    public BaseViewModel() {
        model = newInstance();
    }

    public void saveViewModel(int viewId, BaseViewModel viewModel) {
        viewModelArray.put(viewId, viewModel);
    }

    /**
     * Unchecked cast: a wrong VM type fails with ClassCastException at the caller's assignment,
     * and an unknown id returns null.
     */
    @SuppressWarnings("unchecked")
    public <VM extends BaseViewModel> VM getViewModel(int viewId) {
        return (VM) viewModelArray.get(viewId);
    }

    public void saveInstance(String key, Parcelable instance) {
        if (saveInstances == null) {
            saveInstances = new HashMap<>();
        }
        saveInstances.put(key, instance);
    }

    /**
     * Returns null for an unknown key; the map is created lazily here as well.
     */
    public Parcelable getSaveInstance(String key) {
        if (saveInstances == null) {
            saveInstances = new HashMap<>();
        }
        return saveInstances.get(key);
    }

    public void bindView(VIEW view) {
        if (weakReference != null) {
            weakReference.clear();
        }
        weakReference = new WeakReference<>(view);
    }

    public VIEW getView() {
        return weakReference != null ? weakReference.get() : null;
    }

    public M getModel() {
        return model;
    }

    protected abstract boolean isLoadSuccess(BaseBean responseBean);

    protected abstract M newInstance();

    /**
     * Only clears the view reference; the model, saved state and child view models stay, so the
     * same view model can be bound again.
     */
    public void unBind() {
        if (weakReference != null) {
            weakReference.clear();
        }
    }

    public void onDestroy() {
        if (weakReference != null) {
            weakReference.clear();
        }
        if (saveInstances != null) {
            saveInstances.clear();
        }
    }

    public abstract class ResponseCallback<RESPONSE extends BaseBean>
            implements Callback<RESPONSE> {

        @Override
        public void onResponse(Call<RESPONSE> call, Response<RESPONSE> response) {
            // Hiding first means every outcome below leaves no indicator or refresh state showing.
            BaseViewModel.this.hideIndicator();
            BaseViewModel.this.hasBeenFetched = true;
            RESPONSE responseBean = response.body();
            // Retrofit gives a null body for non-2xx replies, so HTTP errors land here and reach
            // neither disposeError nor onResponseError.
            if (responseBean == null) {
                BaseViewModel.this.showError();
            } else {
                if (isLoadSuccess(responseBean)) {
                    onResponseSuccess(responseBean);
                    return;
                }
                // The model's hook runs before the subclass error handler.
                BaseViewModel.this.model.disposeError(responseBean);
                onResponseError(responseBean);
            }
        }

        @Override
        public void onFailure(Call<RESPONSE> call, Throwable t) {
            // hasBeenFetched is left unchanged, so a failed first load still shows the full
            // loading view on retry.
            BaseViewModel.this.hideIndicator();
            onInternalError(t);
        }

        protected abstract void onResponseSuccess(RESPONSE response);

        protected abstract void onResponseError(RESPONSE response);

        protected abstract void onInternalError(Throwable t);

    }

    public void showEmpty() {
        VIEW view = getView();
        if (view != null) {
            view.showEmpty();
        }
    }

    public void showError() {
        VIEW view = getView();
        if (view != null) {
            view.showError();
        }
    }

    public void hideIndicator() {
        VIEW view = getView();
        if (view != null) {
            view.hideIndicator();
            view.hideRefresh();
        }
    }

    /**
     * Only before the first reply; later loads show nothing here.
     */
    public void showIndicatorOnLoading() {
        if (!hasBeenFetched) {
            VIEW view = getView();
            if (view != null) {
                view.showLoading();
            }
        }
    }

    public void showProgress() {
        VIEW view = getView();
        if (view != null) {
            view.showProgress();
        }
    }

    protected void showToast(String text, boolean longToast) {
        if (getView() != null) {
            getView().showToast(text, longToast);
        }
    }

    protected void showToast(String text, int gravity, int offsetX, int offsetY, boolean longToast) {
        if (getView() != null) {
            getView().showToast(text, gravity, offsetX, offsetY, longToast);
        }
    }

    protected boolean hasBeenFetched() {
        return hasBeenFetched;
    }
}
