/*
 * Fetches the message home summary with a fresh Retrofit MessageService and enqueues it, so the
 * callback receives a ResponseBean<HomeMessage> asynchronously. The request takes no arguments.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.business.bean.HomeMessage;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.service.MessageService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class MineMessageModel extends ModelWrapper {

    public void fetchMessageHome(Callback<ResponseBean<HomeMessage>> callback){
        Retrofit retrofit = newRetrofit();
        MessageService messageService = retrofit.create(MessageService.class);
        Call<ResponseBean<HomeMessage>> call = messageService.fetchMessageHome();
        call.enqueue(callback);
    }

}
