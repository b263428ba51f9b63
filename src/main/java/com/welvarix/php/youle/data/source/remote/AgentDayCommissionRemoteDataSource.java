/*
 * Requests one page of the agent's commission report between a start and an end time string and
 * reports it under the key agentDayCommission. dayCommission fills an AgentDayCommissionRequest
 * with the range and paging values and checks handleRequest. It wraps the request through
 * mReqArgsDs into a RequestInfo and posts it through a Retrofit proxy of Service to
 * v1/agent/commissionReport. The typed AgentDayCommissionResponse reaches the inherited
 * handleResponse, and a transport failure posts a network error event under the same key.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.agent.AgentDayCommissionRequest;
import com.welvarix.php.youle.data.source.entity.agent.AgentDayCommissionResponse;
import com.welvarix.php.youle.data.source.interfaces.AgentDayCommissionDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class AgentDayCommissionRemoteDataSource extends BaseRemoteDataSource implements
        AgentDayCommissionDataSource {
    public AgentDayCommissionRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void dayCommission(String startTime, String endTime, int pageSize, int pageIndex) {
        AgentDayCommissionRequest params = new AgentDayCommissionRequest();
        // Start and end times are passed on as given; neither their order nor their format is
        // checked here.
        params.setStartTime(startTime);
        params.setEndTime(endTime);
        params.setPageSize(pageSize);
        params.setPageIndex(pageIndex);

        if (handleRequest("agentDayCommission"))  return;

        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo(params);
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        // A new Service proxy is created on every call from the Retrofit instance held by
        // mRetrofitHelper.
        Call<ResponseInfo<AgentDayCommissionResponse>> responseInfoCall = service.dayCommission(requestInfo);
        responseInfoCall.enqueue(new Callback<ResponseInfo<AgentDayCommissionResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<AgentDayCommissionResponse>> call,
                                   Response<ResponseInfo<AgentDayCommissionResponse>> response) {
                handleResponse(response, "agentDayCommission");
            }

            @Override
            public void onFailure(Call<ResponseInfo<AgentDayCommissionResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("agentDayCommission");
            }
        });
    }

    public interface Service {
        @FormUrlEncoded
        @POST("v1/agent/commissionReport")
        Call<ResponseInfo<AgentDayCommissionResponse>> dayCommission(@Field("requestData") RequestInfo requestInfo);
    }
}
