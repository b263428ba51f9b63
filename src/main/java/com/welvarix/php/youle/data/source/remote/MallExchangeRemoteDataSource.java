/*
 * Fetches the list of existing gift activities with one asynchronous form POST and reports the
 * result through handleResponse or a network-error event under the giftsRegistered key.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.usercenter.GiftsRegistedResponse;
import com.welvarix.php.youle.data.source.interfaces.MallExchangeDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class MallExchangeRemoteDataSource extends BaseRemoteDataSource implements MallExchangeDataSource {
    public MallExchangeRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void getGiftsActivityDatas() {
        // handleRequest gates the call; a true result means nothing is sent.
        if (!handleRequest("giftsRegistered")) {
            MallExchangeService mallExchangeService =
                    mRetrofitHelper.getRetrofit().create(MallExchangeService.class);
            // The request info carries no payload and is built inline, then sent as the
            // requestData form field.
            Call<ResponseInfo<GiftsRegistedResponse>> call = mallExchangeService.getGiftsActivityDatas(mReqArgsDs.generateRequestInfo());
            call.enqueue(new Callback<ResponseInfo<GiftsRegistedResponse>>() {
                @Override
                public void onResponse(Call<ResponseInfo<GiftsRegistedResponse>> call, Response<ResponseInfo<GiftsRegistedResponse>> response) {
                    // The GiftsRegistedResponse reply goes to handleResponse as received; this
                    // class keeps no copy of it.
                    handleResponse(response, "giftsRegistered");
                }

                @Override
                public void onFailure(Call<ResponseInfo<GiftsRegistedResponse>> call, Throwable t) {
                    // A failure posts the network-error event under the same key as a normal
                    // reply.
                    EventHelper.postNetworkErrorEvent("giftsRegistered");
                }
            });
        }
    }

    public interface MallExchangeService {
        @FormUrlEncoded
        @POST("v1/everyday/getExistGift")
        Call<ResponseInfo<GiftsRegistedResponse>> getGiftsActivityDatas(@Field("requestData") RequestInfo requestInfo);
    }
}
