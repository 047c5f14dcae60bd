/*
 * Loads pages of the message list for one message type through MessageService, converting each
 * numeric argument to a string.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.business.bean.MessagesBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.service.MessageService;

import retrofit2.Call;
import retrofit2.Callback;

public class MessageListModel extends ModelWrapper {

    public void fetchMessageList(int type, int pageSize, Callback<ResponseBean<MessagesBean>> callback) {
        MessageService messageService = buildService(MessageService.class);
        // A null maxId requests the first page. fetchMoreMessageList passes a real id instead, so
        // maxId 120 with pageSize 20 sends "120" and "20" to continue the list from that id.
        Call<ResponseBean<MessagesBean>> call = messageService.fetchMessageList(String.valueOf(type), null, String.valueOf(pageSize));
        call.enqueue(callback);
    }

    public void fetchMoreMessageList(int type, int maxId, int pageSize, Callback<ResponseBean<MessagesBean>> callback) {
        MessageService messageService = buildService(MessageService.class);
        Call<ResponseBean<MessagesBean>> call = messageService.fetchMessageList(String.valueOf(type), String.valueOf(maxId), String.valueOf(pageSize));
        call.enqueue(callback);
    }

}
