/*
 * Offers two ways to start making an expression. The gallery button goes through a login
 * interceptor to the image picker, and the template button opens a web view at
 * BuildConfig.MAKE_EXPRESSION. Each click also sends a trace event with its own code, 5 for
 * gallery and 2 for template.
 */
package com.garbevia.client.view.fragment;

import android.view.View;

import com.garbevia.client.BuildConfig;
import com.garbevia.client.R;
import com.garbevia.client.business.router.SoQuRouter;
import com.garbevia.client.business.viewmodel.ExpressionMakerViewModel;
import com.garbevia.client.business.viewmodel.ImagePickerViewModel;
import com.garbevia.client.databinding.FragmentExpressionMakerBinding;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.FragmentWrapper;
import com.garbevia.client.thirdpart.trace.InternalTraceHelper;

public class ExpressionMakerFragment extends FragmentWrapper<ExpressionMakerViewModel> {
    private FragmentExpressionMakerBinding mFragmentExpressionMakerBinding;

    @Override
    protected void onFetchingData() {

    }

    @Override
    protected ExpressionMakerViewModel createViewModel() {
        return new ExpressionMakerViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_expression_maker;
    }

    @Override
    protected void onCreated(ActivityWrapper soQuActivityWrapper, View parent) {
        mFragmentExpressionMakerBinding = (FragmentExpressionMakerBinding) getBinding();
        mFragmentExpressionMakerBinding.ivExpressionGallery.setOnClickListener(v -> goToGallery());
        mFragmentExpressionMakerBinding.ivExpressionTemplate.setOnClickListener(v -> {
            // The web view fragment gets the URL constant and the flags false and true. The trace
            // call runs after the navigation call.
            activityDelegate.goTo(FragmentFactory.newWebViewFragment(BuildConfig.MAKE_EXPRESSION, false, true));
            InternalTraceHelper.traceMakeTypeClick(2);
        });
    }

    @Override
    protected boolean setupTitleBar() {
        return false;
    }

    public void goToGallery() {
        // The cast requires the host activity to be an ActivityWrapper. Navigation happens only
        // inside the interceptor's callback, which checks activityDelegate for null first. The
        // trace call below sits outside the callback, so it runs on every click.
        SoQuRouter.navigateToLoginInterceptor((ActivityWrapper) getActivity(), () -> {
            if (activityDelegate != null) {
                activityDelegate.goTo(FragmentFactory.newImagePickerFragment(ImagePickerViewModel.EXPRESSION_MAKER));
            }
        });
        InternalTraceHelper.traceMakeTypeClick(5);
    }
}
