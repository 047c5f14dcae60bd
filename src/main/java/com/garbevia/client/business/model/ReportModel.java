/*
 * Sends a report to ReportService, with its fields given as a map passed along unchanged. The
 * server's single string result reaches the callback asynchronously.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.service.ReportService;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class ReportModel extends ModelWrapper {


    //请求返回的是一个总的string
    public void reportInfo(Map<String,Object> map,Callback<ResponseBean<String>> callback){
        ReportService service = buildService(ReportService.class);
        Call<ResponseBean<String>> call= service.reportInfo(map);
        call.enqueue(callback);
    }
}
