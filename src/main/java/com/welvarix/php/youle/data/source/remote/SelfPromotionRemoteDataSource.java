/*
 * Sends the two self-help promotion requests, a record query and a check, through Retrofit and
 * hands each outcome to the inherited response helpers. Each public method follows the same
 * sequence. It asks handleRequest with its event key and stops if that returns true. Otherwise it
 * builds the request envelope from mReqArgsDs, creates the Service proxy from the shared Retrofit
 * instance and enqueues the call. Any HTTP reply goes to handleResponse or
 * handleEmptyDataResponse, and a transport failure posts a network error event, both tagged with
 * the same key as the guard.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.selfhelppreferential.BailoutRecordRequest;
import com.welvarix.php.youle.data.source.entity.selfhelppreferential.PromotionRecordResponse;
import com.welvarix.php.youle.data.source.interfaces.SelfPromotionDataSource;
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
 * 自助优惠Remote实现
 */
public class SelfPromotionRemoteDataSource extends BaseRemoteDataSource implements SelfPromotionDataSource {

    public SelfPromotionRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void queryRecord() {
        // A true result from the inherited guard ends the method here, so no request is sent and
        // no callback is registered.
        if (handleRequest("selfHelpPromotionRecord")) {
            return;
        }
        // No business payload is passed, so the envelope carries only what generateRequestInfo
        // adds by itself.
        RequestInfo<BailoutRecordRequest> requestInfo = mReqArgsDs.generateRequestInfo();

        Retrofit retrofit = mRetrofitHelper.getRetrofit();
        Service service = retrofit.create(Service.class);
        Call<ResponseInfo<PromotionRecordResponse>> call = service.queryRecord(requestInfo);

        // enqueue returns at once and the callback runs later, so this method reports nothing
        // directly and the outcome arrives only through the callback below.
        call.enqueue(new Callback<ResponseInfo<PromotionRecordResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<PromotionRecordResponse>> call,
                                   Response<ResponseInfo<PromotionRecordResponse>> response) {
                // Retrofit calls onResponse for any HTTP reply, error status codes included, so
                // telling success from failure is left to handleResponse.
                handleResponse(response, "selfHelpPromotionRecord");
            }

            @Override
            public void onFailure(Call<ResponseInfo<PromotionRecordResponse>> call, Throwable t) {
                // Reached when no usable reply is obtained, such as a connection error or a body
                // that fails to convert; the key matches the guard so both paths carry the same
                // tag.
                EventHelper.postNetworkErrorEvent("selfHelpPromotionRecord");
            }
        });
    }

    @Override
    public void check() {
        if (handleRequest("selfHelpPromotionCheck")) {
            return;
        }
        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();

        Retrofit retrofit = mRetrofitHelper.getRetrofit();
        Service service = retrofit.create(Service.class);
        Call<ResponseInfo> call = service.check(requestInfo);

        call.enqueue(new Callback<ResponseInfo>() {
            @Override
            public void onResponse(Call<ResponseInfo> call, Response<ResponseInfo> response) {
                // This endpoint's response type has no data type argument, so the empty-data
                // variant of the handler is used instead of handleResponse.
                handleEmptyDataResponse(response, "selfHelpPromotionCheck");
            }

            @Override
            public void onFailure(Call<ResponseInfo> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("selfHelpPromotionCheck");
            }
        });
    }

    /**
     * Both endpoints are form-encoded POSTs that send the whole envelope as one field named
     * requestData, converted to a string by the Retrofit instance's converters.
     */
    public interface Service {
        @FormUrlEncoded
        @POST("v1/self/querySelfPromotion")
        Call<ResponseInfo<PromotionRecordResponse>> queryRecord(@Field("requestData") RequestInfo requestInfo);

        @FormUrlEncoded
        @POST("v1/self/checkUpgrade")
        Call<ResponseInfo> check(@Field("requestData") RequestInfo requestInfo);
    }
}
