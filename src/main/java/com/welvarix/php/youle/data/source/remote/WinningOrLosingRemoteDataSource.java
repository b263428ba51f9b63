/*
 * Loads agent win/loss reports and their game-platform lists, with two variants chosen by a
 * requestType string: "Platform" and "realtime". Each variant has its own event tag and endpoint,
 * but the flow is the same: a handleRequest guard, a request envelope from mReqArgsDs, an enqueued
 * Retrofit call, and a network-error event through EventHelper on failure. The match is exact and
 * case-sensitive, so "platform" or "Realtime" select nothing. Any value other than the two, null
 * included, sends no request and posts no event.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.agent.GamePlatformResponse;
import com.welvarix.php.youle.data.source.entity.agent.PlatformWinningOrLosingResponse;
import com.welvarix.php.youle.data.source.entity.agent.RealtimeWinningOrLosingResponse;
import com.welvarix.php.youle.data.source.entity.agent.WinningOrLosingRequest;
import com.welvarix.php.youle.data.source.interfaces.WinningOrLosingDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class WinningOrLosingRemoteDataSource extends BaseRemoteDataSource implements WinningOrLosingDataSource {

    public WinningOrLosingRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void getGamePlatformDatas(String requestType) {
        // TextUtils.equals accepts null, so a null requestType falls through both branches without
        // throwing.
        if (TextUtils.equals(requestType, "Platform")) {
            final String TAG = "platformGamePlatform";
            if (handleRequest(TAG)) {
                return;
            }

            WinningOrLosingService httpService = mRetrofitHelper.getRetrofit().create(WinningOrLosingService.class);
            // Listing the platforms needs no payload, so the bare request envelope is sent.
            Call<ResponseInfo<GamePlatformResponse>> call = httpService.getPlatformGamePlatforms(mReqArgsDs.generateRequestInfo());
            call.enqueue(new Callback<ResponseInfo<GamePlatformResponse>>() {
                @Override
                public void onResponse(Call<ResponseInfo<GamePlatformResponse>> call, Response<ResponseInfo<GamePlatformResponse>> response) {
                    if (handleResponse(response, TAG)) {
                        return;
                    }
                }

                @Override
                public void onFailure(Call<ResponseInfo<GamePlatformResponse>> call, Throwable t) {
                    EventHelper.postNetworkErrorEvent(TAG);
                }
            });
        } else if (TextUtils.equals(requestType, "realtime")) {
            // The realtime branch differs from the first only in its tag and endpoint; the
            // response type is the same GamePlatformResponse.
            final String TAG = "realtimeGamePlatform";
            if (handleRequest(TAG)) {
                return;
            }

            WinningOrLosingService httpService = mRetrofitHelper.getRetrofit().create(WinningOrLosingService.class);
            Call<ResponseInfo<GamePlatformResponse>> call = httpService.getRealtimeGamePlatforms(mReqArgsDs.generateRequestInfo());
            call.enqueue(new Callback<ResponseInfo<GamePlatformResponse>>() {
                @Override
                public void onResponse(Call<ResponseInfo<GamePlatformResponse>> call, Response<ResponseInfo<GamePlatformResponse>> response) {
                    if (handleResponse(response, TAG)) {
                        return;
                    }
                }

                @Override
                public void onFailure(Call<ResponseInfo<GamePlatformResponse>> call, Throwable t) {
                    EventHelper.postNetworkErrorEvent(TAG);
                }
            });
        }
    }

    @Override
    public void getWinningOrLosingDatas(String requestType, String startDate, String endDate, int pageIndex, int pageSize, String loginName, String gamePlatformCode) {
        // The branch selection works the same way as in getGamePlatformDatas, but it uses
        // different tags, so list and report results never share an event.
        if (TextUtils.equals(requestType, "Platform")) {
            final String TAG = "agentPlatformWinningOrLosing";
            if (handleRequest(TAG)) {
                return;
            }

            // The constructor takes the arguments in a different order from this method: dates,
            // then loginName and gamePlatformCode, then pageIndex and pageSize. Reordering either
            // list must keep the two in step. Paging values are passed on unchecked.
            RequestInfo<WinningOrLosingRequest> reqInfo = mReqArgsDs.generateRequestInfo(new WinningOrLosingRequest(startDate, endDate, loginName, gamePlatformCode, pageIndex, pageSize));
            WinningOrLosingService httpService = mRetrofitHelper.getRetrofit().create(WinningOrLosingService.class);
            Call<ResponseInfo<PlatformWinningOrLosingResponse>> call = httpService.getPlatformWinningOrLosingDatas(reqInfo);
            call.enqueue(new Callback<ResponseInfo<PlatformWinningOrLosingResponse>>() {
                @Override
                public void onResponse(Call<ResponseInfo<PlatformWinningOrLosingResponse>> call, Response<ResponseInfo<PlatformWinningOrLosingResponse>> response) {
                    if (handleResponse(response, TAG)) {
                        return;
                    }
                }

                @Override
                public void onFailure(Call<ResponseInfo<PlatformWinningOrLosingResponse>> call, Throwable t) {
                    EventHelper.postNetworkErrorEvent(TAG);
                }
            });
        } else if (TextUtils.equals(requestType, "realtime")) {
            // This tag differs from the platform report's tag, so listeners can tell which report
            // finished.
            final String TAG = "agentRealtimeWinningOrLosing";
            if (handleRequest(TAG)) {
                return;
            }

            // The payload is built exactly as in the platform branch; only the endpoint and the
            // response type differ.
            RequestInfo<WinningOrLosingRequest> reqInfo = mReqArgsDs.generateRequestInfo(new WinningOrLosingRequest(startDate, endDate, loginName, gamePlatformCode, pageIndex, pageSize));
            WinningOrLosingService httpService = mRetrofitHelper.getRetrofit().create(WinningOrLosingService.class);
            Call<ResponseInfo<RealtimeWinningOrLosingResponse>> call = httpService.getRealtimeWinningOrLosingDatas(reqInfo);
            call.enqueue(new Callback<ResponseInfo<RealtimeWinningOrLosingResponse>>() {
                @Override
                public void onResponse(Call<ResponseInfo<RealtimeWinningOrLosingResponse>> call, Response<ResponseInfo<RealtimeWinningOrLosingResponse>> response) {
                    if (handleResponse(response, TAG)) {
                        return;
                    }
                }

                @Override
                public void onFailure(Call<ResponseInfo<RealtimeWinningOrLosingResponse>> call, Throwable t) {
                    EventHelper.postNetworkErrorEvent(TAG);
                }
            });
        }
    }

    /**
     * Every call is a form-encoded POST whose single field "requestData" carries the envelope. The
     * two platform-list endpoints share one response type, and the two report endpoints each have
     * their own.
     */
    public interface WinningOrLosingService {
        @FormUrlEncoded
        @POST("v1/agent/initPlatformWinLose")
        Call<ResponseInfo<GamePlatformResponse>> getPlatformGamePlatforms(@Field("requestData") RequestInfo reqInfo);

        @FormUrlEncoded
        @POST("v1/agent/queryRTLWP")
        Call<ResponseInfo<GamePlatformResponse>> getRealtimeGamePlatforms(@Field("requestData") RequestInfo reqInfo);

        @FormUrlEncoded
        @POST("v1/agent/platformWinLose")
        Call<ResponseInfo<PlatformWinningOrLosingResponse>> getPlatformWinningOrLosingDatas(@Field("requestData") RequestInfo<WinningOrLosingRequest> reqInfo);

        @FormUrlEncoded
        @POST("v1/agent/queryRTLWList")
        Call<ResponseInfo<RealtimeWinningOrLosingResponse>> getRealtimeWinningOrLosingDatas(@Field("requestData") RequestInfo<WinningOrLosingRequest> reqInfo);
    }
}
