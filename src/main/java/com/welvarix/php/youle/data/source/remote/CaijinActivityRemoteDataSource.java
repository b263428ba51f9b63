/*
 * Sends two form-encoded POST requests, one to check activity info by title id and one to apply
 * for an activity bonus. Each follows the same steps: a handleRequest guard, a RequestInfo
 * envelope from mReqArgsDs, a Retrofit Service proxy, and an asynchronous enqueue. Nothing is
 * returned to the caller. Replies go to inherited handlers and transport failures go to
 * EventHelper.postNetworkErrorEvent, all tagged with one key string per operation.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.usercenter.ApplyActivityBonusRequest;
import com.welvarix.php.youle.data.source.entity.usercenter.CheckCaijinActivityRequest;
import com.welvarix.php.youle.data.source.entity.usercenter.CheckCaijinActivityResponse;
import com.welvarix.php.youle.data.source.interfaces.CaijinActivityDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class CaijinActivityRemoteDataSource extends BaseRemoteDataSource implements CaijinActivityDataSource {
    public CaijinActivityRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void checkActivityInfo(int titleId) {
        // When handleRequest returns true the method returns before anything is built or sent. The
        // key here is also used by both callbacks below, so all three must change together.
        if(handleRequest("checkCaijinActivityInfo")) {
            return;
        }
        RequestInfo<CheckCaijinActivityRequest> requestInfo = mReqArgsDs.generateRequestInfo(new CheckCaijinActivityRequest(titleId));
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        Call<ResponseInfo<CheckCaijinActivityResponse>> call = service.getCaijinActivityInfo(requestInfo);
        // enqueue returns at once. In Retrofit, onResponse receives every HTTP reply, including
        // error status codes, while onFailure gets cases with no usable reply, such as an I/O
        // error.
        call.enqueue(new Callback<ResponseInfo<CheckCaijinActivityResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<CheckCaijinActivityResponse>> call, Response<ResponseInfo<CheckCaijinActivityResponse>> response) {
                handleResponse(response, "checkCaijinActivityInfo");
            }

            @Override
            public void onFailure(Call<ResponseInfo<CheckCaijinActivityResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("checkCaijinActivityInfo");
            }
        });
    }

    @Override
    public void applyActivity(int id, String platform) {
        if(handleRequest("applyActivityCaijin")) {
            return;
        }
        RequestInfo<ApplyActivityBonusRequest> requestInfo = mReqArgsDs.generateRequestInfo(new ApplyActivityBonusRequest(id, platform));
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        // The raw ResponseInfo type carries no typed data payload, which is why the reply goes to
        // handleEmptyDataResponse instead of handleResponse.
        Call<ResponseInfo> call = service.applyCaijinActivityBonus(requestInfo);
        call.enqueue(new Callback<ResponseInfo>() {
            @Override
            public void onResponse(Call<ResponseInfo> call, Response<ResponseInfo> response) {
                handleEmptyDataResponse(response, "applyActivityCaijin");
            }

            @Override
            public void onFailure(Call<ResponseInfo> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("applyActivityCaijin");
            }
        });
    }

    /**
     * Each endpoint sends the whole envelope as one form field named requestData. Paths are
     * relative to the base URL of the Retrofit instance held by mRetrofitHelper.
     */
    public interface Service {
        @FormUrlEncoded
        @POST("v1/win/checkActivityInfo")
        Call<ResponseInfo<CheckCaijinActivityResponse>> getCaijinActivityInfo(
                @Field("requestData") RequestInfo<CheckCaijinActivityRequest> httpRequestInfo);

        @FormUrlEncoded
        @POST("v1/win/applyActivity")
        Call<ResponseInfo> applyCaijinActivityBonus(
                @Field("requestData") RequestInfo<ApplyActivityBonusRequest> httpRequestInfo);
    }
}
