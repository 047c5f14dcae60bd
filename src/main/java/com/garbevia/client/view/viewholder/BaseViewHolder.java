/*
 * Common base for this app's RecyclerView holders, wrapping either a plain item view or a
 * data-binding root, optionally with a fixed width and height. It offers navigation helpers that
 * forward to the hosting ActivityWrapper and silently do nothing when none is found. Its image
 * helpers forward to the shared FrescoImageDelegate.
 */
package com.garbevia.client.view.viewholder;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbevia.client.framework.GlobalContext;
import com.garbevia.client.framework.image.fresco.FrescoImageDelegate;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.FragmentWrapper;
import com.garbevia.client.framework.router.FragmentMessage;
import com.garbevia.client.framework.router.Transaction;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Stays null when the holder is built from a plain View.
     */
    private ViewDataBinding dataBinding;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(View itemView, int width, int height) {
        super(itemView);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        // Replaces any existing layout params with plain ViewGroup params of the given size.
        itemView.setLayoutParams(layoutParams);
    }

    public BaseViewHolder(ViewDataBinding dataBinding, int width, int height) {
        this(dataBinding.getRoot());
        this.dataBinding = dataBinding;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        dataBinding.getRoot().setLayoutParams(layoutParams);
    }

    public BaseViewHolder(ViewDataBinding dataBinding) {
        this(dataBinding.getRoot());
        this.dataBinding = dataBinding;
    }

    /**
     * Default no-op; subclasses define their own bind overloads with the data they need.
     */
    public void bind() {

    }

    public <T extends ViewDataBinding> T getDataBinding() {
        // Unchecked cast: the caller's chosen binding type must match the stored binding, or a
        // ClassCastException is raised where the result is used.
        return (T) dataBinding;
    }

    protected void goTo(FragmentWrapper fragmentWrapper) {
        if (getActivityDelegate() != null) {
            getActivityDelegate().goTo(fragmentWrapper);
        }
    }

    protected void goTo(FragmentWrapper fragmentWrapper, Transaction transaction) {
        if (getActivityDelegate() != null) {
            getActivityDelegate().goTo(fragmentWrapper, transaction);
        }
    }

    protected void goBack(FragmentMessage fragmentMessage, Transaction transaction) {
        ActivityWrapper activityWrapper = getActivityDelegate();
        if (activityWrapper != null) {
            // The message goes to the previous fragment before the current one is popped, so it is
            // delivered while both are still on the stack; it is passed along even when null.
            activityWrapper.getCurrent().sendMessageToPrevFragment(fragmentMessage);
            if (transaction != null) {
                // A null transaction falls back to the default back navigation.
                activityWrapper.goBack(transaction);
            } else {
                activityWrapper.goBack();
            }
        }
    }

    public void goBack(Transaction transaction) {
        goBack(null, transaction);
    }

    public void goBack() {
        goBack(null, null);
    }

    protected void goBack(FragmentMessage fragmentMessage) {
        goBack(fragmentMessage, null);
    }

    protected void setPlaceholder(SimpleDraweeView simpleDraweeView, int resId) {
        FrescoImageDelegate.get().setPlaceholder(simpleDraweeView, resId);
    }

    protected void loadImageThumb(SimpleDraweeView simpleDraweeView, String url, int width, int height) {
        FrescoImageDelegate.get().loadThumb(simpleDraweeView, url, width, height);
    }

    protected void loadImageThumbFromFile(SimpleDraweeView simpleDraweeView, String url, int width, int height) {
        FrescoImageDelegate.get().loadThumbFromFile(simpleDraweeView, url, width, height);
    }

    protected void loadFullImageFromRes(SimpleDraweeView simpleDraweeView, int resId) {
        FrescoImageDelegate.get().loadImageFromRes(simpleDraweeView, resId);
    }

    protected void showLoadingDialog() {

    }

    protected void hideKeyBoard() {
        if (getActivityDelegate() != null) {
            getActivityDelegate().hideKeyboard();
        }
    }

    protected ActivityWrapper getActivityDelegate() {
        ActivityWrapper activityWrapper;
        // Prefers the item view's own context when it is an ActivityWrapper; otherwise it falls
        // back to the globally tracked activity, which may be null and makes the navigation
        // helpers do nothing.
        if (itemView != null && itemView.getContext() instanceof ActivityWrapper) {
            activityWrapper = (ActivityWrapper) itemView.getContext();
        } else {
            activityWrapper = GlobalContext.get().getActivity();
        }
        return activityWrapper;
    }
}
