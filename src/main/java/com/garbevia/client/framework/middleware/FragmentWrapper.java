/*
 * Base fragment that builds its screen from a subclass layout, an optional 50dp title bar and
 * optional indicator overlays, keeps one view model for the fragment's lifetime, and calls
 * subclass hooks in a fixed order. onCreateView calls initView, which creates the view model on
 * the first build or marks it as a rebind, then assembles contentView. onActivityCreated then runs
 * disposeTransaction, either at once or after the enter animation; that calls onCreated, refreshes
 * the title bar, hands over one pending message and then calls onFetchingData or
 * onFragmentBackFromStack. isInflating ties a delayed transaction to the live view, and
 * onDestroyView and onDestroy release the binding, the view model and the activity delegate.
 */
package com.garbevia.client.framework.middleware;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garbevia.client.R;
import com.garbevia.client.framework.GlobalContext;
import com.garbevia.client.framework.actionbar.ActionBarHelper;
import com.garbevia.client.framework.actionbar.FragmentTitleBarHelper;
import com.garbevia.client.framework.mvvm.BaseView;
import com.garbevia.client.framework.mvvm.BaseViewModel;
import com.garbevia.client.framework.router.ActivityDelegate;
import com.garbevia.client.framework.router.FragmentMessage;
import com.garbevia.client.framework.router.FragmentTranslationAnimation;
import com.garbevia.client.framework.trace.TraceHelper;
import com.garbevia.client.framework.utils.LayoutProxy;
import com.garbevia.client.framework.utils.ToastUtils;

public abstract class FragmentWrapper<VM extends BaseViewModel> extends Fragment
		implements BaseView, View.OnTouchListener {

	protected LayoutProxy layoutProxy;
	protected ActivityDelegate activityDelegate;
	/**
	 * Message handed in by receiveMessage; isReceivedMessageDisposed records whether
	 * disposeReceivedMessage has already seen it, so each message is delivered once even when the
	 * view is rebuilt.
	 */
	protected FragmentMessage receivedMessage;
	protected boolean isReceivedMessageDisposed;
	protected VM viewModel;

	private View contentView;
	private FragmentMessage fragmentMessage;
	private ActionBarHelper actionBarHelper;
	private boolean isFirstClassPage = false;
	private boolean isBackEnable = true;
	private int mTitleBarHeight;
	private boolean titleBarEnable = true;
	/**
	 * True from the end of onCreateView until onDestroyView; a delayed transaction runs only while
	 * it is still true.
	 */
	private boolean isInflating = false;
	private FragmentTranslationAnimation fragmentTranslationAnimation;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		initView(inflater);
		contentView.setBackgroundColor(ContextCompat
				.getColor(inflater.getContext(), R.color.c_f8));
		// Set after initView so the delayed check in onActivityCreated sees a built view.
		isInflating = true;
		return contentView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		TraceHelper.get().onCreate(getActivity(), getClass().getSimpleName());
		activityDelegate = (ActivityDelegate) getActivity();
		initWindowInputMode();
		// A rebuilt view returning from the back stack skips the animation delay and runs the
		// transaction at once.
		if (viewModel.isRebind()) {
			disposeTransaction();
		} else if (fragmentTranslationAnimation != null && disposeDelayed()) {
			// Captured so the delayed task can tell whether the view it was posted for is still
			// current; if that view was destroyed (isInflating false) or rebuilt (a different
			// contentView) in the meantime, the task does nothing.
			View postedView = contentView;
			new Handler().postDelayed(() -> {
				if (isInflating && contentView == postedView) {
					disposeTransaction();
				}
			}, fragmentTranslationAnimation.getAnimationDuration());
		} else {
			disposeTransaction();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		TraceHelper.get().onResume(getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		TraceHelper.get().onPause(getActivity());
	}

	public final void setFirstClassPage(boolean isFirstClassPage) {
		this.isFirstClassPage = isFirstClassPage;
	}

	public boolean onKeyBackEnable() {
		return true;
	}

	public final boolean isFirstClassPage() {
		return this.isFirstClassPage;
	}

	public final void setBackEnable(boolean backEnable) {
		isBackEnable = backEnable;
	}

	public void setFragmentTranslationAnimation(FragmentTranslationAnimation fragmentTranslationAnimation) {
		this.fragmentTranslationAnimation = fragmentTranslationAnimation;
	}

	public final boolean backEnable() {
		return isBackEnable;
	}

	protected abstract VM createViewModel() throws NullPointerException;

	public void disposeReceivedMessage(FragmentMessage message) {
	}

	/**
	 * A null message is ignored and keeps any earlier undelivered one; a new message replaces the
	 * old one and is marked undelivered, so the next disposeTransaction passes it to
	 * disposeReceivedMessage.
	 */
	public final void receiveMessage(FragmentMessage message) {
		if (message != null) {
			this.receivedMessage = message;
			isReceivedMessageDisposed = false;
		}
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		TraceHelper.get().onDestroy(getActivity(), getClass().getSimpleName());
		activityDelegate.hideKeyboard();
		// The teardown hooks run only when this view was built with a data binding; a layout
		// without one skips onFragmentPushToStack, onFragmentViewDestroy and unbind, and only the
		// view model is unbound.
		if (isInflating && layoutProxy != null && layoutProxy.getDataBinding() != null && contentView != null) {
			contentView.setOnTouchListener(null);
			onFragmentPushToStack();
			onFragmentViewDestroy();
			layoutProxy.getDataBinding().unbind();
		}
		if (viewModel != null) {
			viewModel.unBind();
		}
		// Clearing the flag stops any transaction still waiting for the enter animation from
		// running against this view.
		isInflating = false;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		onFragmentDestroy();
		activityDelegate.hideKeyboard();
		activityDelegate = null;
		if (viewModel != null) {
			viewModel.onDestroy();
			// A destroyed page that is added again (a main tab after popAllFragments) starts afresh.
			viewModel = null;
		}
	}

	@Override
	public void showProgress() {
		// When withoutIndicator() is true the proxy never creates an IndicatorLayout, so this
		// check keeps the call away from a null layout; every indicator method below uses the same
		// guard.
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
	public void showToast(String content, boolean showLongToast) {
		ToastUtils.get().showBlueOvalToast(getActivity(), content, showLongToast);
	}

	@Override
	public void showToast(String content, int gravity, int xOffset, int yOffset, boolean showLongToast) {
		ToastUtils.get().showBlueOvalToast(getActivity(), content, gravity, xOffset, yOffset, showLongToast);
	}

	/**
	 * Holds an outgoing message for the previous fragment; it is only stored here and read back
	 * through getFragmentMessage.
	 */
	public void sendMessageToPrevFragment(FragmentMessage fragmentMessage) {
		this.fragmentMessage = fragmentMessage;
	}

	public FragmentMessage getFragmentMessage() {
		return this.fragmentMessage;
	}

	protected void onTitleBarUpdated(ActionBarHelper actionBarHelper) {
	}

	/**
	 * Returning false makes the first transaction run at once even when an enter animation is set.
	 */
	protected boolean disposeDelayed() {
		return true;
	}

	/**
	 * actionBarHelper is created only when setupTitleBar() is true at view build, so the hook is
	 * skipped while the title bar is disabled.
	 */
	public void notifyActionBarChanged() {
		if (titleBarEnable) {
			onTitleBarUpdated(actionBarHelper);
		}
	}

	protected Context getApplicationContext() {
		return GlobalContext.get().getContext();
	}

	/**
	 * Wired to the reload button of the error overlay in initView; here it only asks the view
	 * model to hide its indicator.
	 */
	protected void reload() {
		viewModel.hideIndicator();
	}

	protected void onFragmentDestroy() {
	}

	protected void onFetchingData() {
	}

	protected void onFragmentViewDestroy() {
	}

	/**
	 * Unchecked cast: T must match the generated binding class of getLayoutResId(), or the
	 * caller's assignment throws ClassCastException; the result is null for a layout without data
	 * binding.
	 */
	protected <T extends ViewDataBinding> T getBinding() {
		return (T) layoutProxy.getDataBinding();
	}

	protected void onFragmentPushToStack() {
	}

	protected void onFragmentBackFromStack() {
	}

	protected abstract int getLayoutResId();

	protected abstract void onCreated(ActivityWrapper activity, View contentView);

	private void initLeftEvent() {
		actionBarHelper.setLeftEvent((v) -> activityDelegate.goBack());
	}

	/**
	 * Both the content view and the indicator overlays take these params, so with a title bar they
	 * start below the view with id fragment_action_bar instead of lying under it.
	 */
	protected RelativeLayout.LayoutParams getContentViewLayoutParams(boolean withActionBar) {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		if (withActionBar) {
			layoutParams.addRule(RelativeLayout.BELOW, R.id.fragment_action_bar);
		}
		return layoutParams;
	}

	protected void showKeyboard(View editText) {
		InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (editText != null) {
			editText.requestFocus();
			inputMethodManager.showSoftInput(editText, 0);
		}
	}

	public void enableTitleBar(boolean enable) {
		titleBarEnable = enable;
	}

	protected boolean setupTitleBar() {
		return titleBarEnable;
	}

	protected boolean withoutIndicator() {
		return false;
	}

	protected void layoutIndicators(RelativeLayout.LayoutParams layoutParams) {
		layoutProxy.getIndicatorLayout().setChildIndicatorLayoutParams(layoutParams);
	}

	protected IndicatorLayout getIndicatorLayout() {
		return layoutProxy.getIndicatorLayout();
	}

	/**
	 * Subclasses set up their views in onCreated before the title bar callback and message
	 * delivery run; the rebind flag set in initView then picks between a first data fetch and a
	 * back-from-stack callback.
	 */
	void disposeTransaction() {
		onCreated((ActivityWrapper) getActivity(), contentView);
		notifyActionBarChanged();
		dispatchReceivedMessage();
		if (!viewModel.isRebind()) {
			onFetchingData();
		} else {
			onFragmentBackFromStack();
		}
	}

	private void dispatchReceivedMessage() {
		if (!isReceivedMessageDisposed && receivedMessage != null) {
			isReceivedMessageDisposed = true;
			disposeReceivedMessage(receivedMessage);
		}
	}

	private void initView(LayoutInflater inflater) {

		// The view model survives onDestroyView, so a second view build for the same fragment
		// reuses it and flags it as a rebind; it is recreated only after onDestroy has nulled it.
		if (viewModel == null) {
			viewModel = createViewModel();
		} else {
			viewModel.setRebind(true);
		}
		viewModel.bindView(this);
		layoutProxy = new IndicatorLayoutProxy();
		layoutProxy.createView(inflater, getLayoutResId(), withoutIndicator());

		if (setupTitleBar()) {
			initTitleBar();
		}

		if (!withoutIndicator()) {
			// The action bar is inserted at index 0, ahead of the content, and the overlays and
			// the content are then laid out below it.
			if (setupTitleBar()) {
				layoutProxy.getIndicatorLayout().addView(actionBarHelper.getActionBarView(), 0);
				layoutProxy.getIndicatorLayout().
						setChildIndicatorLayoutParams(getContentViewLayoutParams(setupTitleBar()));
			}
			layoutProxy.getChildView().setLayoutParams(getContentViewLayoutParams(setupTitleBar()));
			layoutProxy.getIndicatorLayout().setReloadListener((x) -> reload());
			contentView = layoutProxy.getIndicatorLayout();
		} else {
			// Without indicators, a vertical LinearLayout stacks the title bar above the content
			// instead.
			LinearLayout containerLayout = new LinearLayout(getActivity());
			containerLayout.setOrientation(LinearLayout.VERTICAL);
			containerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			if (setupTitleBar()) {
				containerLayout.addView(actionBarHelper.getActionBarView());
			}

			containerLayout.addView(layoutProxy.getChildView());
			contentView = containerLayout;
		}

		// onTouch returns true, so touches that land on the page background are consumed here and
		// do not fall through to views behind this fragment.
		contentView.setOnTouchListener(this);
	}

	private void initTitleBar() {
		actionBarHelper = new FragmentTitleBarHelper();
		actionBarHelper.createActionBar((AppCompatActivity) getActivity());
		View titleBar = actionBarHelper.getActionBarView();
		ViewGroup.LayoutParams titleLayoutParams
				= new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
		// 50dp is converted to pixels for the screen density, e.g. 100 px at density 2.0 and 150
		// px at density 3.0.
		mTitleBarHeight = (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, dm);
		titleLayoutParams.height = mTitleBarHeight;
		titleBar.setLayoutParams(titleLayoutParams);
		actionBarHelper.setLeftDrawable(ContextCompat
				.getDrawable(getActivity(), R.drawable.ic_back_selector));
		actionBarHelper.showActionBar();
		actionBarHelper.setLeftDrawable(ContextCompat
				.getDrawable(getActivity(), R.drawable.ic_back));
		// Taps on the title bar's left button go through activityDelegate, which is assigned in
		// onActivityCreated.
		initLeftEvent();

	}

	private void initWindowInputMode() {
		if (getActivity() != null) {
			// Pans the window rather than resizing it when the soft keyboard opens.
			getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
