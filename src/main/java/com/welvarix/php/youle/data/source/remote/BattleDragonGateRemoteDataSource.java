/*
 * Drives four form-encoded POST endpoints under v1/everyday, and each method follows the same
 * pattern from BaseRemoteDataSource. A method first calls handleRequest with its event type and
 * returns without sending anything if the network is down. Otherwise it wraps its arguments in a
 * RequestInfo from mReqArgsDs, builds a BattleDragonGateService from the shared Retrofit instance
 * and enqueues the call. The asynchronous callback passes HTTP responses to handleResponse or
 * handleEmptyDataResponse and reports call failures with postNetworkErrorEvent, all under the same
 * type string, so results reach callers only as events.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.selfhelppreferential.BattleDragonGateInitResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.BattleDragonGateApplyRequest;
import com.welvarix.php.youle.data.source.entity.usercenter.BattleDragonGateBalanceTransferRequest;
import com.welvarix.php.youle.data.source.interfaces.BattleDragonGateDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class BattleDragonGateRemoteDataSource extends BaseRemoteDataSource implements BattleDragonGateDataSource {


    /**
     * Uses the one-argument base constructor, so jobExecutor stays null for this source.
     */
    public BattleDragonGateRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    /******************************* interface implements ****************************************/

    @Override
    public void getBalanceLevelsPlatforms() {
        // One type string keys every event for this request: the disconnected event, the response
        // outcome and the network-error event all use initBattleDragonGateDatas.
        if(!handleRequest("initBattleDragonGateDatas")){
            RequestInfo info = mReqArgsDs.generateRequestInfo();

            // A new service proxy is created on every call, from the Retrofit instance held by the
            // helper.
            BattleDragonGateService service = mRetrofitHelper.getRetrofit().create(BattleDragonGateService.class);
            Call<ResponseInfo<BattleDragonGateInitResponse>> call = service.getBalanceLevelsPlatforms(info);
            call.enqueue(new Callback<ResponseInfo<BattleDragonGateInitResponse>>() {
                @Override
                public void onResponse(Call<ResponseInfo<BattleDragonGateInitResponse>> call, Response<ResponseInfo<BattleDragonGateInitResponse>> response) {
                    // The returned stop flag is ignored here; the outcome reaches callers only
                    // through the posted event.
                    handleResponse(response, "initBattleDragonGateDatas");
                }

                @Override
                public void onFailure(Call<ResponseInfo<BattleDragonGateInitResponse>> call, Throwable t) {
                    // Retrofit calls onFailure when no response could be obtained or processed.
                    // That case is reported as a network error, separate from the
                    // NETWORK_DISCONNECTED event of the pre-check.
                    EventHelper.postNetworkErrorEvent("initBattleDragonGateDatas");
                }
            });
        }
    }


    @Override
    public void transferBalance(String platform, int remit) {
        if(!handleRequest("transferBattleDragonGateBalance")){
            // platform and remit go into the transfer payload exactly as given; there is no range
            // or null check on this side.
            RequestInfo<BattleDragonGateBalanceTransferRequest> info = mReqArgsDs.generateRequestInfo(new BattleDragonGateBalanceTransferRequest(platform, remit));

            BattleDragonGateService service = mRetrofitHelper.getRetrofit().create(BattleDragonGateService.class);
            Call<ResponseInfo> call = service.transferBalance(info);
            call.enqueue(new Callback<ResponseInfo>() {
                @Override
                public void onResponse(Call<ResponseInfo> call, Response<ResponseInfo> response) {
                    // The endpoint has no typed data, so the empty-data handler posts its success
                    // event with null data.
                    handleEmptyDataResponse(response, "transferBattleDragonGateBalance");
                }

                @Override
                public void onFailure(Call<ResponseInfo> call, Throwable t) {
                    EventHelper.postNetworkErrorEvent("transferBattleDragonGateBalance");
                }
            });
        }
    }

    @Override
    public void immediatelyApply(String grade) {
        if(!handleRequest("applyBattleDragonGate")){

            // grade is wrapped into the apply payload exactly as given.
            RequestInfo<BattleDragonGateApplyRequest> info = mReqArgsDs.generateRequestInfo(new BattleDragonGateApplyRequest(grade));

            BattleDragonGateService service = mRetrofitHelper.getRetrofit().create(BattleDragonGateService.class);
            Call<ResponseInfo> call = service.applyBattleDragonGate(info);
            call.enqueue(new Callback<ResponseInfo>() {
                @Override
                public void onResponse(Call<ResponseInfo> call, Response<ResponseInfo> response) {
                    handleEmptyDataResponse(response, "applyBattleDragonGate");
                }

                @Override
                public void onFailure(Call<ResponseInfo> call, Throwable t) {
                    EventHelper.postNetworkErrorEvent("applyBattleDragonGate");
                }
            });
        }
    }

    @Override
    public void getYesterdayReward() {
        if(!handleRequest("obtainBattleDragonGateYesterdayReward")){

            RequestInfo<String> info = mReqArgsDs.generateRequestInfo();

            BattleDragonGateService service = mRetrofitHelper.getRetrofit().create(BattleDragonGateService.class);
            Call<ResponseInfo<String>> call = service.obtainYesterdayReward(info);
            call.enqueue(new Callback<ResponseInfo<String>>() {
                @Override
                public void onResponse(Call<ResponseInfo<String>> call, Response<ResponseInfo<String>> response) {
                    // On an OK body code, the success event carries the String returned by
                    // getData().
                    handleResponse(response, "obtainBattleDragonGateYesterdayReward");
                }

                @Override
                public void onFailure(Call<ResponseInfo<String>> call, Throwable t) {
                    EventHelper.postNetworkErrorEvent("obtainBattleDragonGateYesterdayReward");
                }
            });
        }
    }

    /*********************************************************************************************/

    public interface BattleDragonGateService{

        @POST("v1/everyday/queryEmigratedBonus")
        @FormUrlEncoded
        Call<ResponseInfo<BattleDragonGateInitResponse>> getBalanceLevelsPlatforms(@Field("requestData") RequestInfo info);

        /**
         * Transfer and apply declare a raw ResponseInfo, which matches the empty-data handlers
         * their callbacks use.
         */
        @POST("v1/everyday/submitEmigratedBonus")
        @FormUrlEncoded
        Call<ResponseInfo> transferBalance(@Field("requestData") RequestInfo<BattleDragonGateBalanceTransferRequest> info);

        @POST("v1/everyday/applyEmigratedBonus")
        @FormUrlEncoded
        Call<ResponseInfo> applyBattleDragonGate(@Field("requestData") RequestInfo<BattleDragonGateApplyRequest> info);

        @POST("v1/everyday/receiveEmigratedBonus")
        @FormUrlEncoded
        Call<ResponseInfo<String>> obtainYesterdayReward(@Field("requestData") RequestInfo info);

    }
}
