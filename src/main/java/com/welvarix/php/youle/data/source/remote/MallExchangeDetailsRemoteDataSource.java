/*
 * Checks whether a gift can be claimed and submits a claim with recipient details, both as
 * asynchronous form POSTs to the everyday endpoints. The two methods share one shape: a
 * handleRequest guard, a payload wrapped into request info, a fresh MallExchangeDetailsService
 * proxy, and callbacks that pass the reply to handleResponse or post a network-error event. The
 * keys giftsRegisteredCheck and giftsRegisteredDetails keep the check and the claim results apart
 * for listeners.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.usercenter.CheckReceivingGiftsRequest;
import com.welvarix.php.youle.data.source.entity.usercenter.ReceiveGiftsRequest;
import com.welvarix.php.youle.data.source.interfaces.MallExchangeDetailsDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class MallExchangeDetailsRemoteDataSource extends BaseRemoteDataSource implements
        MallExchangeDetailsDataSource {
    public MallExchangeDetailsRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    /**
     * 领取前检查
     */
    @Override
    public void checkIsReceivingGifts(final String giftId) {
        // When handleRequest returns true the check is not sent.
        if (!handleRequest("giftsRegisteredCheck")) {
            // Only the gift id is sent for the check, wrapped in a CheckReceivingGiftsRequest.
            RequestInfo<CheckReceivingGiftsRequest> requestInfo =
                    mReqArgsDs.generateRequestInfo(new CheckReceivingGiftsRequest(giftId));
            MallExchangeDetailsService mallExchangeDetailsService =
                    mRetrofitHelper.getRetrofit().create(MallExchangeDetailsService.class);
            Call<ResponseInfo<Object>> checkReceiveStatusCall =
                    mallExchangeDetailsService.checkReceiveStatus(requestInfo);
            checkReceiveStatusCall.enqueue(new Callback<ResponseInfo<Object>>() {
                @Override
                public void onResponse(Call<ResponseInfo<Object>> call,
                                       Response<ResponseInfo<Object>> response) {
                    // The gift id is passed to handleResponse so the check result names the gift
                    // it belongs to; giftId is final so the callback can capture it.
                    handleResponse(response, "giftsRegisteredCheck", giftId);
                }

                @Override
                public void onFailure(Call<ResponseInfo<Object>> call, Throwable t) {
                    EventHelper.postNetworkErrorEvent("giftsRegisteredCheck");
                }
            });
        }
    }

    /**
     * 领取
     */
    @Override
    public void receivingGifts(final String giftId, String name, String address, String number) {
        if (!handleRequest("giftsRegisteredDetails")) {
            // Gift id, name, address and number go together in a ReceiveGiftsRequest payload; they
            // are passed through as given, with no checks here.
            RequestInfo<CheckReceivingGiftsRequest> requestInfo =
                    mReqArgsDs.generateRequestInfo(new ReceiveGiftsRequest(giftId, name, address,
                            number));
            MallExchangeDetailsService mallExchangeDetailsService =
                    mRetrofitHelper.getRetrofit().create(MallExchangeDetailsService.class);
            Call<ResponseInfo<Object>> receiveGiftsCall =
                    mallExchangeDetailsService.receiveGifts(requestInfo);
            receiveGiftsCall.enqueue(new Callback<ResponseInfo<Object>>() {
                @Override
                public void onResponse(Call<ResponseInfo<Object>> call,
                                       Response<ResponseInfo<Object>> response) {
                    // Unlike the check, the claim reply is handled under its key alone, without
                    // the gift id.
                    handleResponse(response, "giftsRegisteredDetails");
                }

                @Override
                public void onFailure(Call<ResponseInfo<Object>> call, Throwable t) {
                    EventHelper.postNetworkErrorEvent("giftsRegisteredDetails");
                }
            });
        }
    }

    public interface MallExchangeDetailsService {
        /**
         * Both endpoints reply with ResponseInfo<Object>, so neither result has a typed data
         * class.
         */
        @FormUrlEncoded
        @POST("v1/everyday/checkGiftReceive")
        Call<ResponseInfo<Object>> checkReceiveStatus(@Field("requestData") RequestInfo<CheckReceivingGiftsRequest> requestInfo);

        @FormUrlEncoded
        @POST("v1/everyday/applyGift")
        Call<ResponseInfo<Object>> receiveGifts(@Field("requestData") RequestInfo<CheckReceivingGiftsRequest> requestInfo);
    }
}
