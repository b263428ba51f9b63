/*
 * Loads the point-shop data with one asynchronous Retrofit call and reports the outcome under the
 * "integralShop" tag. Any HTTP reply goes through handleResponse; a failure is reported as a
 * network error event.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.homepage.IntegralShopResponse;
import com.welvarix.php.youle.data.source.interfaces.IntegralShopDataSource;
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
 * Loads point-shop data.
 */
public class IntegralShopRemoteDataSource extends BaseRemoteDataSource
        implements IntegralShopDataSource {

    public IntegralShopRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void getIntegralShopInfo(String extras) {

        // The "integralShop" tag must stay the same in the network check and in both event paths.
        boolean noNetwork = handleRequest("integralShop");

        if (!noNetwork) {
            // Uses the no-argument overload of generateRequestInfo, so no payload object is
            // passed.
            RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();
            IntegralShopService integralShopService
                    = mRetrofitHelper.getRetrofit().create(IntegralShopService.class);
            Call<ResponseInfo<IntegralShopResponse>> initCall
                    = integralShopService.getIntegralShopInfo(requestInfo);
            initCall.enqueue(new Callback<ResponseInfo<IntegralShopResponse>>() {
                @Override
                public void onResponse(Call<ResponseInfo<IntegralShopResponse>> call, Response<ResponseInfo<IntegralShopResponse>> response) {
                    // Reached for every HTTP reply, error codes included; extras is handed back
                    // unchanged.
                    handleResponse(response, "integralShop", extras);
                }

                @Override
                public void onFailure(Call<ResponseInfo<IntegralShopResponse>> call, Throwable t) {
                    // The failure event is posted without extras, so only the tag links it to the
                    // request.
                    EventHelper.postNetworkErrorEvent("integralShop");
                }
            });
        }

    }

    /*======================= interface definition ===============================*/
    /**
     * 积分商城接口
     */
    public interface IntegralShopService{

        /**
         * A form-encoded POST of the wrapped request to the enterPointHall path.
         */
        @FormUrlEncoded
        @POST("v1/game/enterPointHall")
        Call<ResponseInfo<IntegralShopResponse>> getIntegralShopInfo(
                @Field("requestData") RequestInfo requestInfo
        );

    }

}
