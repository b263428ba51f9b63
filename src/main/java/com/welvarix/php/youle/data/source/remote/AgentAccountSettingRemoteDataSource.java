/*
 * Sends an agent's birthday, QQ and WeChat values to the server as a form POST and reports the
 * outcome by key. updateAgentInfo first asks the inherited handleRequest whether to go on. It then
 * wraps the three values through mReqArgsDs into a RequestInfo and enqueues the call on a Retrofit
 * proxy of Service. The string agentUpdateInfo labels the request check, the response handling and
 * the network error event alike.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.interfaces.AgentAccountSettingDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class AgentAccountSettingRemoteDataSource extends BaseRemoteDataSource implements
        AgentAccountSettingDataSource {
    public AgentAccountSettingRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void updateAgentInfo(String birthday, String qq, String wechat) {
        if (handleRequest("agentUpdateInfo"))  return;

        Map<String, String> params = new HashMap<>();
        params.put("birthday", birthday);
        params.put("qq", qq);
        // The wechat argument is stored under the key microChannel, so renaming this key changes
        // what the server receives.
        params.put("microChannel", wechat);

        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo(params);
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        Call<ResponseInfo> responseInfoCall = service.updateAgentInfo(requestInfo);
        // enqueue returns at once and the callbacks run later, so this method has no result of its
        // own.
        responseInfoCall.enqueue(new Callback<ResponseInfo>() {
            @Override
            public void onResponse(Call<ResponseInfo> call, Response<ResponseInfo> response) {
                handleEmptyDataResponse(response, "agentUpdateInfo");
            }

            @Override
            public void onFailure(Call<ResponseInfo> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("agentUpdateInfo");
            }
        });
    }

    public interface Service {
        @FormUrlEncoded
        @POST("v1/agent/modifyAgentInfo")
        Call<ResponseInfo> updateAgentInfo(@Field("requestData") RequestInfo requestInfo);
    }
}
