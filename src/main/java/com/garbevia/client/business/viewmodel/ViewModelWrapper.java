/*
 * Base view model that counts a load as successful only when the bean is a ResponseBean whose
 * error_code equals "00000"; any other bean, including null, counts as a failure.
 */
package com.garbevia.client.business.viewmodel;

import android.text.TextUtils;

import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.framework.mvvm.BaseBean;
import com.garbevia.client.framework.mvvm.BaseModel;
import com.garbevia.client.framework.mvvm.BaseView;
import com.garbevia.client.framework.mvvm.BaseViewModel;

public abstract class ViewModelWrapper<V extends BaseView, M extends BaseModel> extends BaseViewModel<V, M> {

    @Override
    protected boolean isLoadSuccess(BaseBean bean) {
        return bean instanceof ResponseBean && TextUtils.equals("00000", ((ResponseBean) bean).error_code);
    }

}
