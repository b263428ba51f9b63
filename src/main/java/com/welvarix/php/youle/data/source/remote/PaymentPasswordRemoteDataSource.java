/*
 * Queries whether a payment password is set, and sets or changes one, through two form POST
 * endpoints, reporting each outcome as an event. Every method follows one order: handleRequest can
 * stop it, mReqArgsDs builds the RequestInfo, a Service proxy is created from mRetrofitHelper, and
 * the call is enqueued. The status query returns typed data and goes to handleResponse. Both
 * password writes hit the same changePayPassword endpoint, typed as a bare ResponseInfo, and go to
 * handleEmptyDataResponse. Setting and changing differ only in the ChangePayPasswordRequest they
 * build.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.usercenter.ChangePayPasswordRequest;
import com.welvarix.php.youle.data.source.entity.usercenter.QueryPayPasswordStatusResponse;
import com.welvarix.php.youle.data.source.interfaces.PaymentPasswordDataSource;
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
 * 支付密码DataSource
 */

public class PaymentPasswordRemoteDataSource extends BaseRemoteDataSource
        implements PaymentPasswordDataSource {

    public PaymentPasswordRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void hasBeenSetPaymentPassword() {
        // A true result ends the method with no request sent and no event posted by this method.
        if (handleRequest("queryPayPasswordStatus")) {
            return;
        }
        // The status query has no payload, so the envelope comes from the no-argument
        // generateRequestInfo.
        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        Call<ResponseInfo<QueryPayPasswordStatusResponse>> call = service.queryPayPasswordStatus(requestInfo);
        call.enqueue(new Callback<ResponseInfo<QueryPayPasswordStatusResponse>>() {

            @Override
            public void onResponse(Call<ResponseInfo<QueryPayPasswordStatusResponse>> call,
                                   Response<ResponseInfo<QueryPayPasswordStatusResponse>> response) {
                // The typed QueryPayPasswordStatusResponse body is handed on under the
                // queryPayPasswordStatus key; HTTP error statuses also arrive here.
                handleResponse(response, "queryPayPasswordStatus");
            }

            @Override
            public void onFailure(Call<ResponseInfo<QueryPayPasswordStatusResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("queryPayPasswordStatus");
            }
        });
    }

    @Override
    public void setupPaymentPassword(String payPassword) {
        if (handleRequest("changePayPassword")) return;

        // Builds the request from only the new password and the trailing int 1.
        // modifyPaymentPassword sends both passwords and 2 to the same endpoint, so this int is
        // what tells the two cases apart in the request.
        ChangePayPasswordRequest changePasswordRequest=new ChangePayPasswordRequest(payPassword,1);
        RequestInfo<ChangePayPasswordRequest> reqInfo = mReqArgsDs.generateRequestInfo(
                changePasswordRequest);
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        Call<ResponseInfo> call = service.changePayPassword(reqInfo);
        call.enqueue(new Callback<ResponseInfo>() {
            @Override
            public void onResponse(Call<ResponseInfo> call,
                                   Response<ResponseInfo> response) {
                // The change endpoint has no typed data, so the empty-data handler processes the
                // reply.
                handleEmptyDataResponse(response, "changePayPassword");
            }

            @Override
            public void onFailure(Call<ResponseInfo> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("changePayPassword");
            }
        });
    }

    /**
     * Changes an existing payment password from originalPassword to newPassword. It posts events
     * under the same "changePayPassword" key as setupPaymentPassword.
     */
    @Override
    public void modifyPaymentPassword(String originalPassword, String newPassword) {
        if (handleRequest("changePayPassword")) return;

        // The original password comes before the new one. Both are strings, so swapping them would
        // still compile but would send each value in the other's place.
        ChangePayPasswordRequest changePasswordRequest=new ChangePayPasswordRequest(originalPassword
                ,newPassword,2);
        RequestInfo<ChangePayPasswordRequest> reqInfo = mReqArgsDs.generateRequestInfo(
                changePasswordRequest);
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        // Uses the same endpoint and callbacks as setupPaymentPassword; only the request object
        // built above differs.
        Call<ResponseInfo> call = service.changePayPassword(reqInfo);
        call.enqueue(new Callback<ResponseInfo>() {
            @Override
            public void onResponse(Call<ResponseInfo> call,
                                   Response<ResponseInfo> response) {
                handleEmptyDataResponse(response, "changePayPassword");
            }

            @Override
            public void onFailure(Call<ResponseInfo> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("changePayPassword");
            }
        });
    }

    /**
     * Both methods post the envelope as one form field, requestData. changePayPassword serves both
     * the setup and the modify paths.
     */
    public interface Service {
        @FormUrlEncoded
        @POST("v1/queryPayPasswordStatus")
        Call<ResponseInfo<QueryPayPasswordStatusResponse>> queryPayPasswordStatus(
                @Field("requestData") RequestInfo requestInfo
        );

        @FormUrlEncoded
        @POST("v1/changePayPassword")
        Call<ResponseInfo> changePayPassword(
                @Field("requestData") RequestInfo<ChangePayPasswordRequest> requestInfo
        );


    }

}
