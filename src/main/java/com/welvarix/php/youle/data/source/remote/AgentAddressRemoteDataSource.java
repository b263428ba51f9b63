/*
 * Fetches the agent's spread address data from the server and hands it on under the key
 * agentAgentAddress. query sends only what mReqArgsDs puts into a RequestInfo built without
 * parameters, and posts it through a Retrofit proxy of Service. The typed
 * AgentSpreadAddressResponse goes to the inherited handleResponse. A transport failure instead
 * posts a network error event under the same key.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.agent.AgentSpreadAddressResponse;
import com.welvarix.php.youle.data.source.interfaces.AgentAddressDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class AgentAddressRemoteDataSource extends BaseRemoteDataSource implements
        AgentAddressDataSource {
    public AgentAddressRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void query() {
        // A true result from handleRequest ends the call here, before any request is built or
        // sent.
        if (handleRequest("agentAgentAddress"))  return;

        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        Call<ResponseInfo<AgentSpreadAddressResponse>> responseInfoCall = service.query(requestInfo);
        responseInfoCall.enqueue(new Callback<ResponseInfo<AgentSpreadAddressResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<AgentSpreadAddressResponse>> call,
                                   Response<ResponseInfo<AgentSpreadAddressResponse>> response) {
                handleResponse(response, "agentAgentAddress");
            }

            @Override
            public void onFailure(Call<ResponseInfo<AgentSpreadAddressResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("agentAgentAddress");
            }
        });
    }

    public interface Service {
        @FormUrlEncoded
        @POST("v1/agent/spreadAddress")
        Call<ResponseInfo<AgentSpreadAddressResponse>> query(@Field("requestData") RequestInfo requestInfo);
    }
}
