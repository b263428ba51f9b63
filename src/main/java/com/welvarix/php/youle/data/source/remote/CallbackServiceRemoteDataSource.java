/*
 * Asks the server to place a call to a given phone number. callbackCellphone wraps the number in a
 * CallbackServiceRequest inside a RequestInfo envelope and posts it through the CallbackService
 * Retrofit interface. The outcome is reported asynchronously under the key "callbackCellphone",
 * either through handleResponse or as a network error event. Nothing is returned to the caller.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.usercenter.CallbackServiceRequest;
import com.welvarix.php.youle.data.source.entity.usercenter.CallbackServiceResponse;
import com.welvarix.php.youle.data.source.interfaces.CallbackServiceDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class CallbackServiceRemoteDataSource extends BaseRemoteDataSource implements CallbackServiceDataSource {

    public CallbackServiceRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void callbackCellphone(String cellphone) {
        // A true result from handleRequest ends the method before the phone number is wrapped or
        // anything is sent.
        if (handleRequest("callbackCellphone")){
            return;
        }
        RequestInfo<CallbackServiceRequest> requestInfo = mReqArgsDs.generateRequestInfo(new CallbackServiceRequest(cellphone));
        // Retrofit.create builds a new proxy for the interface on each call. The Retrofit instance
        // itself comes from the inherited mRetrofitHelper.
        CallbackService callbackService= mRetrofitHelper.getRetrofit().create(CallbackService.class);
        Call<ResponseInfo<CallbackServiceResponse>> responseInfoCall= callbackService.mobileMakeCall(requestInfo);
        responseInfoCall.enqueue(new Callback<ResponseInfo<CallbackServiceResponse>>() {

            @Override
            public void onResponse(Call<ResponseInfo<CallbackServiceResponse>> call, Response<ResponseInfo<CallbackServiceResponse>> response) {
                handleResponse(response, "callbackCellphone");
            }

            @Override
            public void onFailure(Call<ResponseInfo<CallbackServiceResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("callbackCellphone");
            }
        });



    }

    public interface CallbackService {
        @FormUrlEncoded
        @POST("v1/mobileMakeCall")
        Call<ResponseInfo<CallbackServiceResponse>> mobileMakeCall(
                @Field("requestData") RequestInfo<CallbackServiceRequest> httpRequestInfo);
    }


}
