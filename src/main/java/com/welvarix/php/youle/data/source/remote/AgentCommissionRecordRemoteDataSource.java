/*
 * Requests one page of the agent's commission records for a date string and reports the result
 * under the key agentCommissionRecord. query copies its three arguments into an
 * AgentCommissionRecordRequest and checks handleRequest. It then wraps the request through
 * mReqArgsDs into a RequestInfo and posts it via a Retrofit proxy of Service. A typed
 * AgentCommissionRecordResponse goes to the inherited handleResponse, and a transport failure
 * becomes a network error event under the same key.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.agent.AgentCommissionRecordRequest;
import com.welvarix.php.youle.data.source.entity.agent.AgentCommissionRecordResponse;
import com.welvarix.php.youle.data.source.interfaces.AgentCommissionRecordDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class AgentCommissionRecordRemoteDataSource extends BaseRemoteDataSource implements
        AgentCommissionRecordDataSource {
    public AgentCommissionRecordRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void query(String date, int pageSize, int pageIndex) {
        AgentCommissionRecordRequest params = new AgentCommissionRecordRequest();
        // The date string is passed through as year_month unchanged; no format check happens here.
        params.setYear_month(date);
        params.setPageSize(pageSize);
        params.setPageIndex(pageIndex);
        // The request object is built before this check, so it is created even when handleRequest
        // returns true and nothing is sent.
        if (handleRequest("agentCommissionRecord"))  return;

        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo(params);
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        Call<ResponseInfo<AgentCommissionRecordResponse>> responseInfoCall = service.query(requestInfo);
        responseInfoCall.enqueue(new Callback<ResponseInfo<AgentCommissionRecordResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<AgentCommissionRecordResponse>> call,
                                   Response<ResponseInfo<AgentCommissionRecordResponse>> response) {
                // The same key string is used for the check, the response and the error event, so
                // all three must change together.
                handleResponse(response, "agentCommissionRecord");
            }

            @Override
            public void onFailure(Call<ResponseInfo<AgentCommissionRecordResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("agentCommissionRecord");
            }
        });
    }

    public interface Service {
        @FormUrlEncoded
        @POST("v1/agent/queryCommissionrecords")
        Call<ResponseInfo<AgentCommissionRecordResponse>> query(@Field("requestData") RequestInfo requestInfo);
    }
}
