/*
 * Fetches the message home data and hands its message list to the view while one is attached. A
 * server error shows its error_reason as a toast if data was fetched before (hasBeenFetched);
 * otherwise it switches to the error state.
 */
package com.garbevia.client.business.viewmodel;

import com.garbevia.client.business.bean.HomeMessage;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.model.MineMessageModel;
import com.garbevia.client.business.view.MineMessageView;

public class MineMessageViewModel extends ViewModelWrapper<MineMessageView, MineMessageModel> {

    @Override
    protected MineMessageModel newInstance() {
        return new MineMessageModel();
    }

    public void fetchMessageHome() {
        model.fetchMessageHome(new ResponseCallback<ResponseBean<HomeMessage>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<HomeMessage> messageHomeBeanResponseBean) {
                if (getView() != null) {
                    getView().onMessageHomeResponse(messageHomeBeanResponseBean.data.messages);
                }
            }

            @Override
            protected void onResponseError(ResponseBean<HomeMessage> messageHomeBeanResponseBean) {
                if (hasBeenFetched()) {
                    showToast(messageHomeBeanResponseBean.error_reason, false);
                } else {
                    showError();
                }
            }

            // Internal failures are ignored, so the screen keeps its current content.
            @Override
            protected void onInternalError(Throwable t) {

            }
        });
    }
}
