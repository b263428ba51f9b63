/*
 * Sends two password-recovery requests, one keyed by an email address and one by a phone number,
 * each also carrying a user name and a validation code. Both methods follow the same steps: they
 * ask handleRequest whether to stop, wrap the request entity into a RequestInfo through
 * mReqArgsDs, create a FindPwdService proxy and enqueue the call. No result is returned to the
 * caller. The asynchronous callback either hands the HTTP response to handleResponse or posts a
 * network error event, and each uses the same label that was given to handleRequest.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.usercenter.FindPwdByEmailRequest;
import com.welvarix.php.youle.data.source.entity.usercenter.FindPwdBySmsRequest;
import com.welvarix.php.youle.data.source.entity.usercenter.FindPwdResponse;
import com.welvarix.php.youle.data.source.interfaces.FindPwdDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class FindPwdRemoteDataSource extends BaseRemoteDataSource
 implements FindPwdDataSource {

    public FindPwdRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void findPwdByEmail(final String email, String userName, String validateCode) {

        // When handleRequest returns true, the method returns at once, so no request is built, no
        // call is made and neither callback runs.
        if (handleRequest("findPwdByEmail")) {
            return;
        }

        RequestInfo<FindPwdByEmailRequest> requestInfo = mReqArgsDs.generateRequestInfo(
                new FindPwdByEmailRequest(email, userName, validateCode));

        // create builds a new proxy for the interface on every call, and the base URL and
        // converters come from the Retrofit instance that mRetrofitHelper supplies.
        FindPwdService service = mRetrofitHelper.getRetrofit().create(FindPwdService.class);
        Call<ResponseInfo<FindPwdResponse>> findPwdCall = service.findPwdByEmail(requestInfo);
        // enqueue returns immediately and runs the call in the background. onResponse fires for
        // any HTTP reply, error status codes included, while onFailure fires when no usable reply
        // arrives.
        findPwdCall.enqueue(new Callback<ResponseInfo<FindPwdResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<FindPwdResponse>> call, Response<ResponseInfo<FindPwdResponse>> response) {
                handleResponse(response, "findPwdByEmail");
            }

            @Override
            public void onFailure(Call<ResponseInfo<FindPwdResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("findPwdByEmail");
            }
        });


    }

    @Override
    public void findPwdBySms(String telNum, String userName, String validateCode) {
        if (handleRequest("findPwdBySms")) {
            return;
        }

        RequestInfo<FindPwdBySmsRequest> requestInfo = mReqArgsDs.generateRequestInfo(
                new FindPwdBySmsRequest(telNum, userName, validateCode));

        FindPwdService service = mRetrofitHelper.getRetrofit().create(FindPwdService.class);
        Call<ResponseInfo<FindPwdResponse>> findPwdCall = service.findPwdBySms(requestInfo);
        findPwdCall.enqueue(new Callback<ResponseInfo<FindPwdResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<FindPwdResponse>> call, Response<ResponseInfo<FindPwdResponse>> response) {
                handleResponse(response, "findPwdBySms");
            }

            @Override
            public void onFailure(Call<ResponseInfo<FindPwdResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("findPwdBySms");
            }
        });

    }

    /**
     * Each method posts a form body with a single field, requestData, which holds the RequestInfo.
     * The paths are resolved against the Retrofit base URL.
     */
    public interface FindPwdService {

        @POST("v1/findPasswordByEmail")
        @FormUrlEncoded
        Call<ResponseInfo<FindPwdResponse>> findPwdByEmail(@Field("requestData") RequestInfo<FindPwdByEmailRequest> request);


        @POST("v1/findPasswordByPhone")
        @FormUrlEncoded
        Call<ResponseInfo<FindPwdResponse>> findPwdBySms(@Field("requestData") RequestInfo<FindPwdBySmsRequest> request);

    }

}
