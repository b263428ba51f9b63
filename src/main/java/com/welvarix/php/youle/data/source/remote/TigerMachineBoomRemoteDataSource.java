/*
 * Loads the list of tiger-machine boom bonus entries and claims a single entry, each through
 * Retrofit with its own event key. Both methods follow one pattern: return early if the inherited
 * handleRequest guard is true, build the request envelope from mReqArgsDs, create a
 * TigerMachineBoomService proxy and enqueue the call. getBonusDatas expects a typed body and hands
 * it to handleResponse. receiveBonus expects a body with no data type and uses
 * handleEmptyDataResponse. Failures in either path post a network error event under that method's
 * key.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.usercenter.TigerMachineBoomBonusRequest;
import com.welvarix.php.youle.data.source.entity.usercenter.TigerMachineBoomResponse;
import com.welvarix.php.youle.data.source.interfaces.TigerMachineBoomDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 老虎机爆分Remote实现
 */
public class TigerMachineBoomRemoteDataSource extends BaseRemoteDataSource implements TigerMachineBoomDataSource {

    public TigerMachineBoomRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void getBonusDatas() {
        if (handleRequest("tigerMachineBoom")) {
            return;
        }
        // The list query sends no payload of its own beyond what generateRequestInfo adds.
        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();

        Retrofit retrofit = mRetrofitHelper.getRetrofit();
        TigerMachineBoomService service = retrofit.create(TigerMachineBoomService.class);
        Call<ResponseInfo<TigerMachineBoomResponse>> call = service.getAllBonusDatas(requestInfo);

        call.enqueue(new Callback<ResponseInfo<TigerMachineBoomResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<TigerMachineBoomResponse>> call,
                                   Response<ResponseInfo<TigerMachineBoomResponse>> response) {
                // Every HTTP reply, error codes included, is passed to handleResponse under the
                // list key.
                handleResponse(response, "tigerMachineBoom");
            }

            @Override
            public void onFailure(Call<ResponseInfo<TigerMachineBoomResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("tigerMachineBoom");
            }
        });
    }

    @Override
    public void receiveBonus(int id, String platform) {
        // The claim uses a separate key from the list query, so its guard, result and failure are
        // tagged apart from tigerMachineBoom.
        if (handleRequest("receiveSingleTigerMachineBoomBonus")) {
            return;
        }
        // id and platform are placed in TigerMachineBoomBonusRequest as given, with no check here.
        RequestInfo<TigerMachineBoomBonusRequest> requestInfo = mReqArgsDs.generateRequestInfo(
                new TigerMachineBoomBonusRequest(id, platform));

        Retrofit retrofit = mRetrofitHelper.getRetrofit();
        TigerMachineBoomService service = retrofit.create(TigerMachineBoomService.class);
        Call<ResponseInfo> call = service.receiveSingleBonus(requestInfo);

        call.enqueue(new Callback<ResponseInfo>() {
            @Override
            public void onResponse(Call<ResponseInfo> call,
                                   Response<ResponseInfo> response) {
                // The claim reply is declared without a data type, so the empty-data handler is
                // used.
                handleEmptyDataResponse(response, "receiveSingleTigerMachineBoomBonus");
            }

            @Override
            public void onFailure(Call<ResponseInfo> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("receiveSingleTigerMachineBoomBonus");
            }
        });
    }

    /**
     * Both endpoints post the envelope as the form field requestData; only the claim call declares
     * the typed envelope parameter.
     */
    public interface TigerMachineBoomService {
        @FormUrlEncoded
        @POST("v1/everyday/querySMBBList")
        Call<ResponseInfo<TigerMachineBoomResponse>> getAllBonusDatas(@Field("requestData") RequestInfo requestInfo);

        @FormUrlEncoded
        @POST("v1/everyday/receiveSMBB")
        Call<ResponseInfo> receiveSingleBonus(@Field("requestData") RequestInfo<TigerMachineBoomBonusRequest> requestInfo);
    }
}
