/*
 * Asks the server for the balance held on one game platform and for the list of platforms used for
 * transfers. Each method checks handleRequest, builds the RequestInfo through mReqArgsDs, creates
 * a GamePlatBalanceService proxy from the shared Retrofit instance and enqueues the call. A
 * caller-supplied string, extras or tag, is carried from the handleRequest check through to the
 * reply or failure event, so listeners can tell apart outcomes that share the same label.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;

import com.welvarix.php.youle.data.source.entity.homepage.GamePlatBalanceRequest;
import com.welvarix.php.youle.data.source.entity.homepage.GamePlatBalanceResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.TransferPlatInfo;
import com.welvarix.php.youle.data.source.interfaces.GamePlatBalanceDatasSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class GamePlatBalanceRemoteDatasSource extends BaseRemoteDataSource
        implements GamePlatBalanceDatasSource {

    /**
     * 每个Retrofit的请求的单一的Service，使用@FormUrlEncoded来发post表单请求
     */
    public interface GamePlatBalanceService {

        @POST("v1/getGamePlatBalance")
        @FormUrlEncoded
        Call<ResponseInfo<GamePlatBalanceResponse>> getGamePlatBalance(@Field("requestData") RequestInfo<GamePlatBalanceRequest> requestInfo);

        /**
         * This endpoint takes a RequestInfo with no payload, and its reply data is declared as a
         * list of TransferPlatInfo.
         */
        @POST("v1/getTransferPlatInfo")
        @FormUrlEncoded
        Call<ResponseInfo<ArrayList<TransferPlatInfo>>> getTransferPlatInfo(@Field("requestData") RequestInfo platInfoRequest);

    }

    public GamePlatBalanceRemoteDatasSource(Context context) {
        super(context);
    }

    /**
     * Only platCode goes into the request. extras is never sent and only rides along with the
     * reply as extra data for handleResponse.
     */
    @Override
    public void getGamePlatBalance(String extras, String platCode) {
        if (handleRequest("gamePlatBalance", extras)) {
            return;
        }
        // Unlike the other methods shown, this one attaches the payload afterwards with setData
        // instead of passing it to generateRequestInfo. Either way, requestInfo must carry the
        // GamePlatBalanceRequest before the call is created from it.
        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();
        GamePlatBalanceRequest balanceRequest = new GamePlatBalanceRequest(platCode);
        requestInfo.setData(balanceRequest);
        GamePlatBalanceService gamePlatBalanceService = mRetrofitHelper.getRetrofit().create(GamePlatBalanceService.class);
        Call<ResponseInfo<GamePlatBalanceResponse>> gamePlatBalanceCall = gamePlatBalanceService.getGamePlatBalance(requestInfo);
        gamePlatBalanceCall.enqueue(new Callback<ResponseInfo<GamePlatBalanceResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<GamePlatBalanceResponse>> call, Response<ResponseInfo<GamePlatBalanceResponse>> response) {
                // The anonymous callback can capture extras only because the parameter is never
                // reassigned, and reassigning it anywhere in the method would stop this from
                // compiling.
                handleResponse(response, "gamePlatBalance", extras);
            }

            @Override
            public void onFailure(Call<ResponseInfo<GamePlatBalanceResponse>> call, Throwable t) {
                // Like the reply, the failure event carries extras.
                EventHelper.postNetworkErrorEvent("gamePlatBalance", extras);
            }
        });
    }

    @Override
    public void getTransferPlatInfo(String tag) {
        // A true result (no network) posts the failure event with the tag and drops the request.
        if(handleRequest("transferPlatInfo", tag)){
            return;
        }
        // No payload is attached, so the request carries only what the no-argument
        // generateRequestInfo supplies.
        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();
        GamePlatBalanceService gamePlatBalanceService = mRetrofitHelper.getRetrofit().create(GamePlatBalanceService.class);
        Call<ResponseInfo<ArrayList<TransferPlatInfo>>> transferPlatInfoCall = gamePlatBalanceService.getTransferPlatInfo(requestInfo);
        transferPlatInfoCall.enqueue(new Callback<ResponseInfo<ArrayList<TransferPlatInfo>>>() {
            @Override
            public void onResponse(Call<ResponseInfo<ArrayList<TransferPlatInfo>>> call, Response<ResponseInfo<ArrayList<TransferPlatInfo>>> response) {
                // The reply is posted under transferPlatInfo together with the caller's tag, which
                // is the same pair the failure path uses.
                handleResponse(response, "transferPlatInfo", tag);
            }

            @Override
            public void onFailure(Call<ResponseInfo<ArrayList<TransferPlatInfo>>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("transferPlatInfo", tag);
            }
        });
    }

}
