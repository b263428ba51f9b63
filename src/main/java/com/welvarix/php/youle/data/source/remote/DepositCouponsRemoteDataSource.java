/*
 * Queries the user's available deposit coupons and submits one, following the same path as the
 * other remote data sources: a handleRequest guard, a RequestInfo, an enqueued call and tag-based
 * events. query sends only the base RequestInfo and parses a DepositCouponsResponse. submit wraps
 * the coupon, platform and amount in a DepositCouponsSubmitRequest and expects a reply with no
 * typed payload. The tags selfHelpDepositCouponsQuery and selfHelpDepositCouponSubmit route both
 * results and network errors to listeners.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.selfhelppreferential.DepositCouponsResponse;
import com.welvarix.php.youle.data.source.entity.selfhelppreferential.DepositCouponsSubmitRequest;
import com.welvarix.php.youle.data.source.interfaces.DepositCouponsDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class DepositCouponsRemoteDataSource extends BaseRemoteDataSource implements
        DepositCouponsDataSource {
    public DepositCouponsRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void query() {
        // If handleRequest returns true, the query stops before anything is sent.
        if (handleRequest("selfHelpDepositCouponsQuery")) {
            return;
        }
        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        Call<ResponseInfo<DepositCouponsResponse>> responseInfoCall = service.query(requestInfo);
        responseInfoCall.enqueue(new Callback<ResponseInfo<DepositCouponsResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<DepositCouponsResponse>> call,
                                   Response<ResponseInfo<DepositCouponsResponse>> response) {
                handleResponse(response, "selfHelpDepositCouponsQuery");
            }

            @Override
            public void onFailure(Call<ResponseInfo<DepositCouponsResponse>> call,
                                  Throwable t) {
                EventHelper.postNetworkErrorEvent("selfHelpDepositCouponsQuery");
            }
        });
    }

    @Override
    public void submit(String platformCode, String couponsCode, String amount) {
        if (handleRequest("selfHelpDepositCouponSubmit")) {
            return;
        }
        // DepositCouponsSubmitRequest takes couponsCode first and platformCode second, the reverse
        // of this method's parameter order, so reordering either side changes which value lands in
        // which field.
        RequestInfo<DepositCouponsSubmitRequest> requestInfo = mReqArgsDs.generateRequestInfo(
                new DepositCouponsSubmitRequest(couponsCode, platformCode, amount));
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        // The raw ResponseInfo type names no data class, which is why the reply goes to
        // handleEmptyDataResponse instead of handleResponse.
        Call<ResponseInfo> responseInfoCall = service.submitDeposit(requestInfo);
        responseInfoCall.enqueue(new Callback<ResponseInfo>() {
            @Override
            public void onResponse(Call<ResponseInfo> call, Response<ResponseInfo> response) {
                handleEmptyDataResponse(response, "selfHelpDepositCouponSubmit");
            }

            @Override
            public void onFailure(Call<ResponseInfo> call, Throwable t) {
                EventHelper.postNetworkErrorEvent(
                        "selfHelpDepositCouponSubmit");
            }
        });
    }

    /**
     * Both endpoints post a single requestData form field that holds the RequestInfo.
     */
    public interface Service {
        @FormUrlEncoded
        @POST("v1/self/queryDepositYHJ")
        Call<ResponseInfo<DepositCouponsResponse>> query(@Field("requestData") RequestInfo requestInfo);

        @FormUrlEncoded
        @POST("v1/self/submitDepositYHJ")
        Call<ResponseInfo> submitDeposit(@Field("requestData") RequestInfo requestInfo);
    }
}
