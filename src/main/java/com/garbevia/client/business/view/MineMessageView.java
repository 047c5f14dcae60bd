/*
 * View contract whose one callback delivers the message home data as a list of MessageHomeBean.
 */
package com.garbevia.client.business.view;

import com.garbevia.client.business.bean.MessageHomeBean;
import com.garbevia.client.framework.mvvm.BaseView;

import java.util.List;

public interface MineMessageView extends BaseView {

    void onMessageHomeResponse(List<MessageHomeBean> messageHomeBeanList);

}
