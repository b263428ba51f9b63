/*
 * Queries friend-bonus data, typed as FriendGiftBonusInitResponse, and submits a transfer of a
 * bonus amount to a named platform, both as form posts through FriendGiftBonusService. Each public
 * method checks handleRequest, builds a RequestInfo through mReqArgsDs and enqueues the call.
 * Replies go to the base-class handlers, and transport failures become network error events. The
 * query expects typed data in its reply, but the transfer declares a raw ResponseInfo, so it goes
 * through handleEmptyDataResponse instead of handleResponse.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.usercenter.FriendGiftBonusInitResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.FriendGiftBonusTransferRequest;
import com.welvarix.php.youle.data.source.interfaces.FriendGiftBonusDataSource;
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
 * 好友彩金转入游戏机制
 */

public class FriendGiftBonusRemoteDataSource extends BaseRemoteDataSource implements FriendGiftBonusDataSource {

    public FriendGiftBonusRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    public interface FriendGiftBonusService {

        /**
         * The query sends no payload of its own, only the RequestInfo produced by the no-argument
         * generateRequestInfo.
         */
        @FormUrlEncoded
        @POST("v1/everyday/queryFriendBonus")
        Call<ResponseInfo<FriendGiftBonusInitResponse>> getBonusAndPlatforms(@Field("requestData") RequestInfo value);

        @FormUrlEncoded
        @POST("v1/everyday/transferFriendBonus")
        Call<ResponseInfo> commitTransferFriendBonus(@Field("requestData") RequestInfo<FriendGiftBonusTransferRequest> value);

    }

    @Override
    public void getBonusAndPlatforms() {
        // The label friendGiftBonusInit, not the method name, ties this request to its reply and
        // failure events, so all three uses must stay identical.
        if (handleRequest("friendGiftBonusInit")) {
            return;
        }

        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();

        FriendGiftBonusService friendGiftBonusService = mRetrofitHelper.getRetrofit().create(FriendGiftBonusService.class);

        Call<ResponseInfo<FriendGiftBonusInitResponse>> friendGiftBonusInitCall = friendGiftBonusService.getBonusAndPlatforms(requestInfo);

        friendGiftBonusInitCall.enqueue(new Callback<ResponseInfo<FriendGiftBonusInitResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<FriendGiftBonusInitResponse>> call, Response<ResponseInfo<FriendGiftBonusInitResponse>> response) {
                handleResponse(response, "friendGiftBonusInit");
            }

            @Override
            public void onFailure(Call<ResponseInfo<FriendGiftBonusInitResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("friendGiftBonusInit");
            }
        });
    }

    @Override
    public void commitTransferFriendBonus(String remitPlatform, int bonus) {

        if (handleRequest("transferFriendGiftBonus")) {
            return;
        }

        // remitPlatform and bonus go into the request entity. Because bonus is an int, the amount
        // sent is always a whole number.
        RequestInfo<FriendGiftBonusTransferRequest> requestInfo = mReqArgsDs.generateRequestInfo(
                new FriendGiftBonusTransferRequest(remitPlatform, bonus));

        FriendGiftBonusService friendGiftBonusService = mRetrofitHelper.getRetrofit().create(FriendGiftBonusService.class);

        Call<ResponseInfo> transferCall = friendGiftBonusService.commitTransferFriendBonus(requestInfo);

        transferCall.enqueue(new Callback<ResponseInfo>() {
            @Override
            public void onResponse(Call<ResponseInfo> call, Response<ResponseInfo> response) {
                // The reply is declared as a raw ResponseInfo with no data type to convert, which
                // is why the empty-data handler is used here.
                handleEmptyDataResponse(response, "transferFriendGiftBonus");
            }

            @Override
            public void onFailure(Call<ResponseInfo> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("transferFriendGiftBonus");
            }
        });
    }
}
