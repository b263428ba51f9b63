/*
 * Fetches bet-quota data from two form-encoded POST endpoints: the list of game platforms, and a
 * paged list of bet records for a time range and game. Each method guards with handleRequest,
 * builds a RequestInfo through mReqArgsDs, creates the Service from the shared Retrofit instance
 * and enqueues the call. The response becomes an event of the method's type string through
 * handleResponse; a failed call becomes a network-error event instead.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.usercenter.BetQuotaQueryRequest;
import com.welvarix.php.youle.data.source.entity.usercenter.BetQuotaQueryResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.GamePlatformBean;
import com.welvarix.php.youle.data.source.interfaces.BetQuotaQueryDataSource;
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

public class BetQuotaQueryRemoteDataSource extends BaseRemoteDataSource implements BetQuotaQueryDataSource {


    public BetQuotaQueryRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    /***************************** interface implements ****************************************/

    /**
     * {@link BetQuotaQueryDataSource#getGamePlatforms()}
     */
    @Override
    public void getGamePlatforms() {
        // When offline, it returns after a NETWORK_DISCONNECTED event for bet_game_platform has
        // been posted, and no call is made.
        if(!handleRequest("bet_game_platform")){
            RequestInfo args = mReqArgsDs.generateRequestInfo();

            Service service = mRetrofitHelper.getRetrofit().create(Service.class);
            // On success, the event data is the ArrayList<GamePlatformBean> taken from the
            // response body.
            Call<ResponseInfo<ArrayList<GamePlatformBean>>>call = service.getBetPlatInfos(args);
            call.enqueue(new Callback<ResponseInfo<ArrayList<GamePlatformBean>>>() {
                @Override
                public void onResponse(Call<ResponseInfo<ArrayList<GamePlatformBean>>> call, Response<ResponseInfo<ArrayList<GamePlatformBean>>> response) {
                    handleResponse(response,"bet_game_platform");
                }

                @Override
                public void onFailure(Call<ResponseInfo<ArrayList<GamePlatformBean>>> call, Throwable t) {
                    EventHelper.postNetworkErrorEvent("bet_game_platform");
                }
            });
        }
    }

    /**
     * {@link BetQuotaQueryDataSource#getBetQuotaDatas(String, String, int, int, String)}
     */
    @Override
    public void getBetQuotaDatas(String start, String end, int pageIndex, int pageSize, String game) {
        if(!handleRequest("bet_quota_query")){
            // The argument order differs from this method's parameters: game goes before pageIndex
            // and pageSize in the BetQuotaQueryRequest constructor. All values are passed as
            // given, without checks on the page numbers or date strings.
            RequestInfo<BetQuotaQueryRequest> args = mReqArgsDs.generateRequestInfo(new BetQuotaQueryRequest(start, end, game, pageIndex, pageSize));

            Service service = mRetrofitHelper.getRetrofit().create(Service.class);
            Call<ResponseInfo<BetQuotaQueryResponse>>call = service.getBetRecords(args);
            call.enqueue(new Callback<ResponseInfo<BetQuotaQueryResponse>>() {
                @Override
                public void onResponse(Call<ResponseInfo<BetQuotaQueryResponse>> call, Response<ResponseInfo<BetQuotaQueryResponse>> response) {
                    // handleResponse is called without ext, so the posted event does not include
                    // the requested pageIndex.
                    handleResponse(response,"bet_quota_query");
                }

                @Override
                public void onFailure(Call<ResponseInfo<BetQuotaQueryResponse>> call, Throwable t) {
                    EventHelper.postNetworkErrorEvent("bet_quota_query");
                }
            });
        }
    }

    /*****************************************************************************************/

    public interface Service{

        /**
         * Bet records use a typed request payload and the platform list an untyped RequestInfo;
         * both are sent in the requestData field.
         */
        @POST("v1/getBetRecords")
        @FormUrlEncoded
        Call<ResponseInfo<BetQuotaQueryResponse>> getBetRecords(@Field("requestData")RequestInfo<BetQuotaQueryRequest> args);

        @POST("v1/getBetPlatInfo")
        @FormUrlEncoded
        Call<ResponseInfo<ArrayList<GamePlatformBean>>> getBetPlatInfos(@Field("requestData")RequestInfo args);
    }

}
