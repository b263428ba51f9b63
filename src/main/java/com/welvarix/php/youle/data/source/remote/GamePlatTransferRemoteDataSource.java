/*
 * Moves an amount from one game platform to another with a single form post to v1/transfer. The
 * transfer method checks handleRequest, wraps a GamePlatTransferRequest through mReqArgsDs and
 * enqueues the call. It reports through handleEmptyDataResponse or a network error event, both
 * labelled gamePlatTransfer.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;

import com.welvarix.php.youle.data.source.entity.usercenter.GamePlatTransferRequest;
import com.welvarix.php.youle.data.source.interfaces.GamePlatTransferDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class GamePlatTransferRemoteDataSource extends BaseRemoteDataSource
        implements GamePlatTransferDataSource {

    public interface GamePlatTransferService {

        @POST("v1/transfer")
        @FormUrlEncoded
        Call<ResponseInfo> transfer(@Field("requestData") RequestInfo requestInfo);

    }


    public GamePlatTransferRemoteDataSource(Context context) {
        super(context);
    }

    /**
     * fromPlat, toPlat and amount all go into the request. amount is also attached to both the
     * result event and the failure event.
     */
    @Override
    public void transfer(String fromPlat, String toPlat, String amount) {
        // Unlike the reply and failure paths, this check receives only the label and not the
        // amount.
        if (handleRequest("gamePlatTransfer") ) {
            return;
        }

        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo(new GamePlatTransferRequest(fromPlat, toPlat, amount));

        // The service proxy is created afresh on each transfer from the Retrofit instance held by
        // mRetrofitHelper.
        GamePlatTransferService gamePlatTransferService = mRetrofitHelper.getRetrofit().create(GamePlatTransferService.class);
        // The reply is declared as a raw ResponseInfo with no typed data, which matches the use of
        // handleEmptyDataResponse below.
        Call<ResponseInfo> responseInfoCall = gamePlatTransferService.transfer(requestInfo);
        responseInfoCall.enqueue(new Callback<ResponseInfo>() {
            @Override
            public void onResponse(Call<ResponseInfo> call, Response<ResponseInfo> response) {
                // amount is passed as the same String that went into the request, and no numeric
                // parsing or check is done on it in this method.
                handleEmptyDataResponse(response, "gamePlatTransfer", amount);
            }

            @Override
            public void onFailure(Call<ResponseInfo> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("gamePlatTransfer", amount);
            }
        });
    }
}
