/*
 * Unlocks a game account either by personal details or by password, sending each request through
 * Retrofit and reporting through the inherited handlers. The two methods differ only in their key,
 * the UnlockAccountRequest constructor used and the endpoint. Both return early when handleRequest
 * is true, build the envelope, create the Service proxy and enqueue the call. Both replies carry a
 * plain string as their data and go to handleResponse. Failures post a network error event under
 * the method's own key.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.usercenter.UnlockAccountRequest;
import com.welvarix.php.youle.data.source.interfaces.UnlockAccountDataSource;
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
 * 解锁轻游戏账号Remote实现
 */
public class UnlockAccountRemoteDataSource extends BaseRemoteDataSource implements UnlockAccountDataSource {

    public UnlockAccountRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void unlockByInfo(String gameAccount, String name, String phone, String email) {
        if (handleRequest("unlock_account_by_info")) {
            return;
        }

        // The four-argument constructor builds the details variant of the request.
        RequestInfo<UnlockAccountRequest> requestInfo = mReqArgsDs.generateRequestInfo(
                new UnlockAccountRequest(gameAccount, name, phone, email));

        Retrofit retrofit = mRetrofitHelper.getRetrofit();
        Service service = retrofit.create(Service.class);
        Call<ResponseInfo<String>> call = service.unlockAccountByInfo(requestInfo);

        call.enqueue(new Callback<ResponseInfo<String>>() {
            @Override
            public void onResponse(Call<ResponseInfo<String>> call, Response<ResponseInfo<String>> response) {
                handleResponse(response, "unlock_account_by_info");
            }

            @Override
            public void onFailure(Call<ResponseInfo<String>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("unlock_account_by_info");
            }
        });
    }

    @Override
    public void unlockByPwd(String gameAccount, String pwd) {
        if (handleRequest("unlock_account_by_pwd")) {
            return;
        }

        // The two-argument constructor of the same request type carries only the account and
        // password.
        RequestInfo<UnlockAccountRequest> requestInfo = mReqArgsDs.generateRequestInfo(
                new UnlockAccountRequest(gameAccount, pwd));

        Retrofit retrofit = mRetrofitHelper.getRetrofit();
        Service service = retrofit.create(Service.class);
        Call<ResponseInfo<String>> call = service.unlockAccountByPwd(requestInfo);

        call.enqueue(new Callback<ResponseInfo<String>>() {
            @Override
            public void onResponse(Call<ResponseInfo<String>> call, Response<ResponseInfo<String>> response) {
                // Any HTTP reply arrives here, error codes included, and handleResponse gets it
                // under the password key.
                handleResponse(response, "unlock_account_by_pwd");
            }

            @Override
            public void onFailure(Call<ResponseInfo<String>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("unlock_account_by_pwd");
            }
        });
    }

    /**
     * Both endpoints send the envelope as the form field requestData and expect a string data
     * value in ResponseInfo.
     */
    public interface Service {
        @FormUrlEncoded
        @POST("v1/unlockAccountByInfo")
        Call<ResponseInfo<String>> unlockAccountByInfo(@Field("requestData") RequestInfo<UnlockAccountRequest> requestInfo);

        @FormUrlEncoded
        @POST("v1/unlockAccountByPassword")
        Call<ResponseInfo<String>> unlockAccountByPwd(@Field("requestData") RequestInfo<UnlockAccountRequest> requestInfo);
    }
}
