/*
 * Loads the agent's personal center data from the server and reports it under the key
 * agentPersonalCenter. agentPersonalCenter takes no arguments, so once handleRequest allows it,
 * the RequestInfo holds only what mReqArgsDs adds by itself. The call is posted through a Retrofit
 * proxy of Service, and the typed AgentPersonalCenterResponse goes to the inherited
 * handleResponse.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.agent.AgentPersonalCenterResponse;
import com.welvarix.php.youle.data.source.interfaces.AgentPersonalCenterDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class AgentPersonalCenterRemoteDataSource extends BaseRemoteDataSource implements
        AgentPersonalCenterDataSource {
    public AgentPersonalCenterRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void agentPersonalCenter() {
        if (handleRequest("agentPersonalCenter"))  return;

        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        Call<ResponseInfo<AgentPersonalCenterResponse>> responseInfoCall = service.agentPersonalCenter(requestInfo);
        // The call runs asynchronously: exactly one of onResponse or onFailure is invoked for it,
        // and the method returns before either.
        responseInfoCall.enqueue(new Callback<ResponseInfo<AgentPersonalCenterResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<AgentPersonalCenterResponse>> call,
                                   Response<ResponseInfo<AgentPersonalCenterResponse>> response) {
                handleResponse(response, "agentPersonalCenter");
            }

            @Override
            public void onFailure(Call<ResponseInfo<AgentPersonalCenterResponse>> call, Throwable t) {
                // The Throwable is dropped here, so the error event carries only the key and no
                // detail of what failed.
                EventHelper.postNetworkErrorEvent("agentPersonalCenter");
            }
        });
    }

    public interface Service {
        @FormUrlEncoded
        @POST("v1/agent/personalCenter")
        Call<ResponseInfo<AgentPersonalCenterResponse>> agentPersonalCenter(@Field("requestData") RequestInfo requestInfo);
    }
}
