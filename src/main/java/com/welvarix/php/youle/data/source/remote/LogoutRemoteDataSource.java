/*
 * Signs the user out on the server and, when handleResponse does not claim the reply, clears the
 * moment module's stored login status and notifies that module. The request goes through the same
 * guard, request-info and Retrofit enqueue sequence as the other remote sources, under the key
 * getLoginOut.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.interfaces.LogoutDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import dynamic.data.local.MomentCommonLocalDataSource;

import event.MomentEventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class LogoutRemoteDataSource extends BaseRemoteDataSource implements LogoutDataSource {

    public LogoutRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    /**
     * 注销登录
     */
    @Override
    public void loginOut() {
        // Nothing is sent when handleRequest returns true for getLoginOut.
        if (!handleRequest("getLoginOut")) {
            RequestInfo requestInfo = mReqArgsDs.generateRequestInfo("");
            LoginOutService loginOutService = mRetrofitHelper.getRetrofit().create(LoginOutService.class);
            Call<ResponseInfo<Object>> responseInfoCall = loginOutService.loginOut(requestInfo);
            responseInfoCall.enqueue(new Callback<ResponseInfo<Object>>() {
                @Override
                public void onResponse(Call<ResponseInfo<Object>> call, Response<ResponseInfo<Object>> response) {
                    // Local cleanup runs only when handleResponse returns false; the status is
                    // cleared before loginOut is posted so subscribers read the signed-out state.
                    if (!handleResponse(response, "getLoginOut")) {
                        MomentCommonLocalDataSource.getInstance(mContext).clearLoginStatus();
                        MomentEventHelper.postSuccessfulEvent("loginOut");
                    }
                }

                @Override
                public void onFailure(Call<ResponseInfo<Object>> call, Throwable t) {
                    // On failure the moment module's login status is kept and no loginOut event is
                    // posted.
                    EventHelper.postNetworkErrorEvent("getLoginOut");
                }
            });
        }
    }

    public interface LoginOutService {
        @FormUrlEncoded
        @POST("v1/loginOut")
        Call<ResponseInfo<Object>> loginOut(@Field("requestData") RequestInfo requestInfo);
    }
}
