/*
 * Drives a red-packet flow on the server in three steps: loading the initial selection, claiming a
 * red packet by id, and moving a red-packet amount to a named platform. All three methods share
 * one path. A handleRequest guard is keyed by a tag, mReqArgsDs builds a RequestInfo (for two of
 * the methods it wraps a typed request body), a fresh DepositFourStepsService proxy is created,
 * and the call is enqueued. The reply goes to handleResponse, and a failure posts a network error
 * under the same tag. The claim and the transfer both reply with a RedPacketBalanceBean, so only
 * the tag tells a listener which action produced a balance.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.usercenter.DepositFourStepsInitResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.GetRedPacketRequest;
import com.welvarix.php.youle.data.source.entity.usercenter.RedPacketBalanceBean;
import com.welvarix.php.youle.data.source.entity.usercenter.TransferRedPacketOutRequest;
import com.welvarix.php.youle.data.source.interfaces.DepositFourStepsDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class DepositFourStepsRemoteDataSource extends BaseRemoteDataSource implements
        DepositFourStepsDataSource {
    public DepositFourStepsRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void init() {
        if (handleRequest("deposit_four_steps_init")) {
            return;
        }
        // init sends only the base RequestInfo; no body object is wrapped.
        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();
        DepositFourStepsService service = mRetrofitHelper.getRetrofit().create(
                DepositFourStepsService.class);
        Call<ResponseInfo<DepositFourStepsInitResponse>> call = service.init(requestInfo);
        call.enqueue(new Callback<ResponseInfo<DepositFourStepsInitResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<DepositFourStepsInitResponse>> call,
                                   Response<ResponseInfo<DepositFourStepsInitResponse>>
                                           response) {
                handleResponse(response, "deposit_four_steps_init");
            }

            @Override
            public void onFailure(Call<ResponseInfo<DepositFourStepsInitResponse>> call,
                                  Throwable t) {
                EventHelper.postNetworkErrorEvent("deposit_four_steps_init");
            }
        });
    }

    @Override
    public void getRedPacket(int redPacketId) {
        if (handleRequest("get_red_packet")) {
            return;
        }

        // redPacketId is placed in a GetRedPacketRequest, which generateRequestInfo then wraps, so
        // the server receives the id inside the RequestInfo sent as requestData.
        GetRedPacketRequest request =new GetRedPacketRequest(redPacketId);
        RequestInfo<GetRedPacketRequest>  requestInfo = mReqArgsDs.generateRequestInfo(request);
        DepositFourStepsService service = mRetrofitHelper.getRetrofit().create(
                DepositFourStepsService.class);
        Call<ResponseInfo<RedPacketBalanceBean>> call = service.getRedPacket(requestInfo);
        call.enqueue(new Callback<ResponseInfo<RedPacketBalanceBean>>() {
            @Override
            public void onResponse(Call<ResponseInfo<RedPacketBalanceBean>> call,
                                   Response<ResponseInfo<RedPacketBalanceBean>>
                                           response) {
                // The reply parses to a RedPacketBalanceBean, the same type as the transfer reply;
                // the get_red_packet tag keeps the two apart for listeners.
                handleResponse(response, "get_red_packet");
            }

            @Override
            public void onFailure(Call<ResponseInfo<RedPacketBalanceBean>> call,
                                  Throwable t) {
                EventHelper.postNetworkErrorEvent("get_red_packet");
            }
        });
    }

    @Override
    public void transferRedPacketOut(int amount, String platform) {

        if (handleRequest("transfer_red_packet_to_game_platform")) {
            return;
        }

        // amount is an int here, so a caller holding a decimal amount must convert it before
        // calling; platform is forwarded as given.
        TransferRedPacketOutRequest request = new TransferRedPacketOutRequest(amount, platform);
        RequestInfo<TransferRedPacketOutRequest> requestInfo = mReqArgsDs.generateRequestInfo(request);
        DepositFourStepsService service = mRetrofitHelper.getRetrofit().create(
                DepositFourStepsService.class);
        Call<ResponseInfo<RedPacketBalanceBean>> call = service.transferRedPacketOut(requestInfo);
        call.enqueue(new Callback<ResponseInfo<RedPacketBalanceBean>>() {
            @Override
            public void onResponse(Call<ResponseInfo<RedPacketBalanceBean>> call,
                                   Response<ResponseInfo<RedPacketBalanceBean>>
                                           response) {
                // The same literal tag appears in the guard, in this branch and in the failure
                // branch, and all three must stay equal for listeners to pair requests with
                // results.
                handleResponse(response, "transfer_red_packet_to_game_platform");
            }

            @Override
            public void onFailure(Call<ResponseInfo<RedPacketBalanceBean>> call,
                                  Throwable t) {
                EventHelper.postNetworkErrorEvent("transfer_red_packet_to_game_platform");
            }
        });
    }




    /**
     * Unlike init, getRedPacket and transferRedPacketOut declare a parameterized RequestInfo, so
     * the compiler checks the wrapped body type at their call sites.
     */
    public interface DepositFourStepsService {
        @FormUrlEncoded
        @POST("v1/everyday/queryHBSelect")
        Call<ResponseInfo<DepositFourStepsInitResponse>> init(
                @Field("requestData") RequestInfo requestInfo);

        @FormUrlEncoded
        @POST("v1/everyday/receiveHB")
        Call<ResponseInfo<RedPacketBalanceBean>> getRedPacket(
                @Field("requestData") RequestInfo<GetRedPacketRequest> requestInfo);

        @FormUrlEncoded
        @POST("v1/everyday/submitHB")
        Call<ResponseInfo<RedPacketBalanceBean>> transferRedPacketOut(
                @Field("requestData") RequestInfo<TransferRedPacketOutRequest> requestInfo);

    }
}
