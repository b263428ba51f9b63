/*
 * Looks up an account on the server, either by phone with a code or by email with a code, and
 * receives a string payload. Both methods build a FindAccountRequest with the unused channel set
 * to null, wrap it with mReqArgsDs and post it through a Service proxy created for that call. Each
 * routes the reply or a network failure through the base class and EventHelper under its own tag,
 * so a listener can tell which lookup answered.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.usercenter.FindAccountRequest;
import com.welvarix.php.youle.data.source.interfaces.FindAccountDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class FindAccountRemoteDataSource extends BaseRemoteDataSource implements FindAccountDataSource {

    public FindAccountRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void findBySms(String phone, String code) {
        if (handleRequest("find_account_by_sms")) {
            return;
        }

        // The first FindAccountRequest slot takes an email and the second a phone, as findByEmail
        // shows; here the email slot is null, so the request carries only the phone and code.
        RequestInfo<FindAccountRequest> requestInfo =
                mReqArgsDs.generateRequestInfo(new FindAccountRequest(null, phone, code));

        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        Call<ResponseInfo<String>> call = service.findAccountBySms(requestInfo);

        call.enqueue(new Callback<ResponseInfo<String>>() {
            @Override
            public void onResponse(Call<ResponseInfo<String>> call, Response<ResponseInfo<String>> response) {
                handleResponse(response, "find_account_by_sms");
            }

            @Override
            public void onFailure(Call<ResponseInfo<String>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("find_account_by_sms");
            }
        });
    }

    @Override
    public void findByEmail(String email, String code) {
        if (handleRequest("find_account_by_email")) {
            return;
        }

        // This mirrors findBySms: the email fills the first slot and the phone slot is null.
        RequestInfo<FindAccountRequest> requestInfo =
                mReqArgsDs.generateRequestInfo(new FindAccountRequest(email, null, code));

        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        Call<ResponseInfo<String>> call = service.findAccountByEmail(requestInfo);

        call.enqueue(new Callback<ResponseInfo<String>>() {
            @Override
            public void onResponse(Call<ResponseInfo<String>> call, Response<ResponseInfo<String>> response) {
                handleResponse(response, "find_account_by_email");
            }

            @Override
            public void onFailure(Call<ResponseInfo<String>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("find_account_by_email");
            }
        });
    }

    /**
     * Both replies parse as ResponseInfo<String>, so whatever the server returns for the account
     * reaches handleResponse as a plain string.
     */
    public interface Service {
        @FormUrlEncoded
        @POST("v1/findAccountByEmail")
        Call<ResponseInfo<String>> findAccountByEmail(
                @Field("requestData") RequestInfo<FindAccountRequest> requestInfo);

        @FormUrlEncoded
        @POST("v1/findAccountByPhone")
        Call<ResponseInfo<String>> findAccountBySms(
                @Field("requestData") RequestInfo<FindAccountRequest> requestInfo);

    }
}
