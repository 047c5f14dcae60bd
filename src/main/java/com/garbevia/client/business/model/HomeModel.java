/*
 * Requests one page of the home feed through HomeService.fetchFeedStream, sending page number and
 * size as decimal strings and enqueuing the call; it also inherits everything PostModel offers.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.business.bean.HomeFeedBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.service.HomeService;

import retrofit2.Call;
import retrofit2.Callback;

public class HomeModel extends PostModel {


    public void fetchFeedList(int pageNum, int pageSize,
                            Callback<ResponseBean<HomeFeedBean>> callback) {
        HomeService homeService = buildService(HomeService.class);
        Call<ResponseBean<HomeFeedBean>> responseBeanCall = homeService.fetchFeedStream(String.valueOf(pageNum),
                String.valueOf(pageSize));
        responseBeanCall.enqueue(callback);
    }
}
