/*
 * Runs the search requests through SearchService: hot search words, hot topics, tag associations
 * and paged search results. Each method builds a fresh Retrofit instance and enqueues one call,
 * and numbers and flags are sent as strings.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.business.bean.AssociationTagBean;
import com.garbevia.client.business.bean.HotSearchBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.bean.SearchResult;
import com.garbevia.client.business.bean.TopicOnlyNameBean;
import com.garbevia.client.business.service.SearchService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class SearchModel extends ModelWrapper {

    public void fetchHotSearch(Callback<ResponseBean<HotSearchBean>> callback){
        Retrofit retrofit = newRetrofit();
        SearchService searchService = retrofit.create(SearchService.class);
        // Both hot lists request a fixed count of "10".
        Call<ResponseBean<HotSearchBean>> call = searchService.fetchHotSearch("10");
        call.enqueue(callback);
    }

    public void fetchHotTopic(Callback<ResponseBean<TopicOnlyNameBean>> callback){
        Retrofit retrofit = newRetrofit();
        SearchService searchService = retrofit.create(SearchService.class);
        Call<ResponseBean<TopicOnlyNameBean>> call = searchService.fetchHotTopic("10");
        call.enqueue(callback);
    }

    public void fetchAssociation(String tag, Callback<ResponseBean<AssociationTagBean>> callback) {
        Retrofit retrofit = newRetrofit();
        SearchService searchService = retrofit.create(SearchService.class);
        Call<ResponseBean<AssociationTagBean>> call = searchService.fetchAssociation(tag);
        call.enqueue(callback);
    }

    public void fetchSearchResult(String tag, int pageNum, int pageSize, Callback<ResponseBean<SearchResult>> callback) {
        Retrofit retrofit = newRetrofit();
        SearchService searchService = retrofit.create(SearchService.class);
        // This overload always sends check as "true", so it behaves like the five-argument version
        // called with check set to true.
        Call<ResponseBean<SearchResult>> call = searchService.fetchSearchResultList(tag, String.valueOf(pageNum), String.valueOf(pageSize), String.valueOf(true));
        call.enqueue(callback);
    }

    public void fetchSearchResult(String tag, int pageNum, int pageSize, boolean check,Callback<ResponseBean<SearchResult>> callback) {
        Retrofit retrofit = newRetrofit();
        SearchService searchService = retrofit.create(SearchService.class);
        // String.valueOf turns the flag into "true" or "false". For example, page 3, size 20 and
        // check false send "3", "20" and "false".
        Call<ResponseBean<SearchResult>> call = searchService.fetchSearchResultList(tag, String.valueOf(pageNum), String.valueOf(pageSize), String.valueOf(check));
        call.enqueue(callback);
    }
}
