/*
 * Loads the self-help check-in balance and platforms, and submits a transfer built from remit and
 * platform values. Both methods check handleRequest with their tag, build a RequestInfo through
 * mReqArgsDs, create the SelfHelpCheckInService proxy and enqueue the call. Responses go to
 * handleResponse, and failures post a network error event under the same tag.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.usercenter.SelfHelpCheckInInitResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.SelfHelpCheckInTransferRequest;
import com.welvarix.php.youle.data.source.interfaces.SelfHelpCheckInDataSource;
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
 * 自助签到功能远程数据仓库
 */
public class SelfHelpCheckInRemoteDataSource extends BaseRemoteDataSource
        implements SelfHelpCheckInDataSource {

    public SelfHelpCheckInRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void getBalanceAndPlatforms() {
        // The tag selfhelpCheckinInit is shared by the check, the response handler and the error
        // event, so the three must stay equal.
        if (handleRequest("selfhelpCheckinInit")) {
            return;
        }

        // The initial load sends no payload, so the no-argument generateRequestInfo is used.
        RequestInfo info = mReqArgsDs.generateRequestInfo();
        SelfHelpCheckInService service = mRetrofitHelper.getRetrofit().create(SelfHelpCheckInService.class);
        Call<ResponseInfo<SelfHelpCheckInInitResponse>> initCall = service.getBalanceAndPlatforms(info);
        initCall.enqueue(new Callback<ResponseInfo<SelfHelpCheckInInitResponse>>() {
            @Override
            public void onResponse(
                    Call<ResponseInfo<SelfHelpCheckInInitResponse>> call,
                    Response<ResponseInfo<SelfHelpCheckInInitResponse>> response) {
                handleResponse(response, "selfhelpCheckinInit");
            }

            @Override
            public void onFailure(
                    Call<ResponseInfo<SelfHelpCheckInInitResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("selfhelpCheckinInit");
            }
        });
    }

    @Override
    public void tansferSelfHelpCheckIn(String remit, String platform) {
        if (handleRequest("commitSelfhelpCheckinBonus")) {
            return;
        }

        // remit is a String and is passed on without parsing, so its format is not checked here.
        SelfHelpCheckInTransferRequest requestParam = new SelfHelpCheckInTransferRequest(remit, platform);
        RequestInfo<SelfHelpCheckInTransferRequest> info = mReqArgsDs.generateRequestInfo(requestParam);
        SelfHelpCheckInService service = mRetrofitHelper.getRetrofit().create(SelfHelpCheckInService.class);
        // The body type is ResponseInfo<Object>, so any data returned reaches handleResponse
        // without a typed entity.
        Call<ResponseInfo<Object>> tansferCall = service.tansferSelfHelpCheckIn(info);
        tansferCall.enqueue(new Callback<ResponseInfo<Object>>() {
            @Override
            public void onResponse(Call<ResponseInfo<Object>> call,
                                   Response<ResponseInfo<Object>> response) {
                // Unlike the deposit and bailout submits, this submit goes through handleResponse,
                // not handleEmptyDataResponse.
                handleResponse(response, "commitSelfhelpCheckinBonus");
            }

            @Override
            public void onFailure(Call<ResponseInfo<Object>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("commitSelfhelpCheckinBonus");
            }
        });
    }

    /**
     * 自助签到接口服务
     */
    public interface SelfHelpCheckInService {
        /**
         * The init call maps to getEveryDayTaskInfo and the transfer to transferForPrizeMoney;
         * each sends requestData as one URL-encoded form field.
         */
        @FormUrlEncoded
        @POST("v1/everyday/getEveryDayTaskInfo")
        Call<ResponseInfo<SelfHelpCheckInInitResponse>> getBalanceAndPlatforms(@Field("requestData") RequestInfo info);

        @FormUrlEncoded
        @POST("v1/everyday/transferForPrizeMoney")
        Call<ResponseInfo<Object>> tansferSelfHelpCheckIn(@Field("requestData") RequestInfo<SelfHelpCheckInTransferRequest> info);
    }
}
