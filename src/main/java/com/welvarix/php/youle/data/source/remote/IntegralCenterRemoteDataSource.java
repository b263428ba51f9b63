/*
 * Makes the point center's two server calls: loading the initial data into
 * IntegralCenterInitResponse, and committing an exchange for a given amount. Both follow the same
 * flow: a connectivity check through handleRequest, a RequestInfo built by mReqArgsDs, an
 * asynchronous Retrofit call on mRetrofitHelper's client, and an event posted from the callback.
 * The exchange reply is untyped, so handleResponse receives whatever the converter produced.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.usercenter.CommitIntegralExchangeRequest;
import com.welvarix.php.youle.data.source.entity.usercenter.IntegralCenterInitResponse;
import com.welvarix.php.youle.data.source.interfaces.IntegralCenterDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 积分中心-相关网络请求类
 * Integral Center-related network request
 */
public class IntegralCenterRemoteDataSource extends BaseRemoteDataSource
        implements IntegralCenterDataSource {

    public IntegralCenterRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void getIntegralCenterInitDatas() {

        // The init and exchange calls use different tags, so their events are told apart.
        boolean noNetwork = handleRequest("integralCenterInit");

        if (!noNetwork) {
            // Uses the no-argument overload of generateRequestInfo, so no payload object is
            // passed.
            RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();
            IntegralCenterService integralCenterService
                    = mRetrofitHelper.getRetrofit().create(IntegralCenterService.class);
            Call<ResponseInfo<IntegralCenterInitResponse>> initCall
                    = integralCenterService.getIntegralAndRatio(requestInfo);
            // Runs in the background. handleResponse gets every HTTP reply, error codes included,
            // while onFailure covers transport and parsing errors.
            initCall.enqueue(new Callback<ResponseInfo<IntegralCenterInitResponse>>() {
                @Override
                public void onResponse(Call<ResponseInfo<IntegralCenterInitResponse>> call, Response<ResponseInfo<IntegralCenterInitResponse>> response) {
                    handleResponse(response, "integralCenterInit");
                }

                @Override
                public void onFailure(Call<ResponseInfo<IntegralCenterInitResponse>> call, Throwable t) {
                    EventHelper.postNetworkErrorEvent("integralCenterInit");
                }
            });
        }
    }

    @Override
    public void integralExchangeBonus(int remit) {

        boolean noNetwork
                = handleRequest("commitIntegralExchangeBonus");

        if (!noNetwork) {
            RequestInfo<CommitIntegralExchangeRequest> requestInfo
                    = mReqArgsDs.generateRequestInfo(new CommitIntegralExchangeRequest(remit + ""));
            IntegralCenterService integralCenterService
                    = mRetrofitHelper.getRetrofit().create(IntegralCenterService.class);
            // Typed as Object, so the reply's data field is decoded without a dedicated class and
            // passed on as it is.
            Call<ResponseInfo<Object>> commitCall
                    = integralCenterService.commitExchangeBonus(requestInfo);
            commitCall.enqueue(new Callback<ResponseInfo<Object>>() {
                @Override
                public void onResponse(Call<ResponseInfo<Object>> call, Response<ResponseInfo<Object>> response) {
                    handleResponse(response, "commitIntegralExchangeBonus");
                }

                @Override
                public void onFailure(Call<ResponseInfo<Object>> call, Throwable t) {
                    // A failed commit says nothing about whether the server applied the exchange
                    // before the connection broke.
                    EventHelper.postNetworkErrorEvent("commitIntegralExchangeBonus");
                }
            });
        }
    }


    /*======================= interface definition ===============================*/
    /**
     * 积分中心接口
     */
    public interface IntegralCenterService{

        /**
         * Both endpoints post the wrapped request in the requestData form field; only the commit
         * call carries a typed payload.
         */
        @FormUrlEncoded
        @POST("v1/everyday/getIntegralAndRatio")
        Call<ResponseInfo<IntegralCenterInitResponse>> getIntegralAndRatio(
                @Field("requestData") RequestInfo requestInfo
        );

        @FormUrlEncoded
        @POST("v1/everyday/commitIntegralExchange")
        Call<ResponseInfo<Object>> commitExchangeBonus(
                @Field("requestData") RequestInfo<CommitIntegralExchangeRequest> requestInfo
        );

    }

}
