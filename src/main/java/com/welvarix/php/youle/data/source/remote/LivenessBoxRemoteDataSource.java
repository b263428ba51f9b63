/*
 * Fetches the vitality box data and claims a box reward for a given level, each as an asynchronous
 * form POST whose result is reported as an event. Both methods follow the same sequence: a guard
 * through handleRequest, request info from the inherited argument source, a fresh Retrofit proxy
 * of Service, and enqueue with callbacks that hand off to handleResponse or post a network-error
 * event. The two use distinct keys, liveness_box and draw_liveness_box, which tie each reply event
 * to the call that made it.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.usercenter.LivenessBoxDrawBoxRequest;
import com.welvarix.php.youle.data.source.entity.usercenter.LivenessBoxResponse;
import com.welvarix.php.youle.data.source.interfaces.LivenessBoxDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class LivenessBoxRemoteDataSource extends BaseRemoteDataSource implements LivenessBoxDataSource {

    public LivenessBoxRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    /**
     * 获取活力宝箱
     */
    @Override
    public void getVitalityExchange() {
        if (!handleRequest("liveness_box")) {
            RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();
            Service service = mRetrofitHelper.getRetrofit().create(Service.class);
            Call<ResponseInfo<LivenessBoxResponse>> call = service.getVitalityExchange(requestInfo);
            call.enqueue(new Callback<ResponseInfo<LivenessBoxResponse>>() {
                @Override
                public void onResponse(Call<ResponseInfo<LivenessBoxResponse>> call,
                                       Response<ResponseInfo<LivenessBoxResponse>> response) {
                    handleResponse(response, "liveness_box");
                }

                @Override
                public void onFailure(Call<ResponseInfo<LivenessBoxResponse>> call, Throwable t) {
                    EventHelper.postNetworkErrorEvent("liveness_box");
                }
            });
        }
    }

    /**
     * 领取活跃宝箱
     */
    @Override
    public void drawActiveAward(final String level) {
        if (!handleRequest("draw_liveness_box")) {
            // The level is wrapped in a LivenessBoxDrawBoxRequest payload, unlike the fetch, which
            // sends request info with no payload.
            RequestInfo<LivenessBoxDrawBoxRequest> requestInfo =
                    mReqArgsDs.generateRequestInfo(new LivenessBoxDrawBoxRequest(level));
            Service service = mRetrofitHelper.getRetrofit().create(Service.class);
            Call<ResponseInfo<String>> call =
                    service.drawActiveAward(requestInfo);
            call.enqueue(new Callback<ResponseInfo<String>>() {
                @Override
                public void onResponse(Call<ResponseInfo<String>> call,
                                       Response<ResponseInfo<String>> response) {
                    // Passing level along with the key lets receivers match a claim result to the
                    // level it was for; level is final so the anonymous callback can capture it.
                    handleResponse(response, "draw_liveness_box", level);
                }

                @Override
                public void onFailure(Call<ResponseInfo<String>> call, Throwable t) {
                    // The failure event carries the level too, so both outcomes identify the same
                    // box.
                    EventHelper.postNetworkErrorEvent("draw_liveness_box", level);
                }
            });
        }
    }

    /**
     * 活跃宝箱
     */
    public interface Service {
        @FormUrlEncoded
        @POST("v1/self/getVitalityExchange")
        Call<ResponseInfo<LivenessBoxResponse>> getVitalityExchange(@Field("requestData") RequestInfo requestInfo);

        /**
         * The reply type is ResponseInfo<String>, so a claim result carries only a string payload.
         */
        @FormUrlEncoded
        @POST("v1/self/drawActiveAward")
        Call<ResponseInfo<String>> drawActiveAward(@Field("requestData") RequestInfo<LivenessBoxDrawBoxRequest> requestInfo);
    }
}
