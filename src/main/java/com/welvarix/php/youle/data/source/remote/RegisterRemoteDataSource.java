/*
 * Sends the registration requests to the server through Retrofit: creating an account, fetching a
 * new image verification code, and fetching the registration statement page URL. Each method first
 * asks handleRequest whether to stop. It then wraps any payload in a RequestInfo from mReqArgsDs,
 * creates the RegisterService proxy from mRetrofitHelper and enqueues the call. Nothing is
 * returned; outcomes are left to handleResponse and to events posted from the callbacks. Each
 * request uses one tag string, which must stay the same across the check, the response handler and
 * the error event.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;

import com.welvarix.php.youle.data.source.entity.common.UrlPageResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.RegisterRequest;
import com.welvarix.php.youle.data.source.entity.usercenter.RegisterResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.VerifyCodeResponse;
import com.welvarix.php.youle.data.source.interfaces.RegisterDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import event.MomentEventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 注册功能远程数据仓库
 */
public class RegisterRemoteDataSource extends BaseRemoteDataSource
        implements RegisterDataSource {
    /**
     * mReqArgsDs and mRetrofitHelper, used by every method here, are inherited rather than
     * declared in this class, so the constructor only hands the context on.
     */
    public RegisterRemoteDataSource(Context context) {
        super(context);
    }

    @Override
    public void register(String loginname, String password, String phone, String email, String validateCode) {
        // When handleRequest returns true for this tag, nothing is built or sent.
        if (handleRequest("register")) {
            return;
        }

        // All five values go into one RegisterRequest inside the envelope; none is checked for
        // null or empty here.
        RequestInfo<RegisterRequest> info = mReqArgsDs.generateRequestInfo(
                new RegisterRequest(loginname, password, phone, email, validateCode));

        RegisterService service = mRetrofitHelper.getRetrofit().create(RegisterService.class);
        Call<ResponseInfo<RegisterResponse>> call = service.register(info);
        // enqueue returns at once; the outcome arrives later in exactly one of the two callbacks.
        call.enqueue(new Callback<ResponseInfo<RegisterResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<RegisterResponse>> call,
                                   Response<ResponseInfo<RegisterResponse>> response) {
                // A true result ends the callback, so the success event below is posted only when
                // handleResponse returns false.
                if (handleResponse(response, "register")) {
                    return;
                }

                MomentEventHelper.postSuccessfulEvent("register");
            }

            @Override
            public void onFailure(Call<ResponseInfo<RegisterResponse>> call, Throwable t) {
                // Retrofit calls onFailure only when no HTTP response was obtained or it could not
                // be processed; HTTP error codes reach onResponse instead.
                EventHelper.postNetworkErrorEvent("register");
            }
        });
    }

    @Override
    public void requestNewImgCode() {
        if (handleRequest("getValidateCode")) {
            return;
        }

        RequestInfo info = mReqArgsDs.generateRequestInfo();

        RegisterService service = mRetrofitHelper.getRetrofit().create(RegisterService.class);
        Call<ResponseInfo<VerifyCodeResponse>> call = service.requestNewImgCode(info);
        call.enqueue(new Callback<ResponseInfo<VerifyCodeResponse>>() {

            @Override
            public void onResponse(Call<ResponseInfo<VerifyCodeResponse>> call,
                                   Response<ResponseInfo<VerifyCodeResponse>> response) {
                // The result of handleResponse is ignored; unlike register, no success event is
                // posted here.
                handleResponse(response, "getValidateCode");
            }

            @Override
            public void onFailure(Call<ResponseInfo<VerifyCodeResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("getValidateCode");
            }
        });
    }

    @Override
    public void getRegisterStatementDetailsPageUrl() {
        if (handleRequest("registerStatementWebPageUrl")) {
            return;
        }

        RequestInfo info = mReqArgsDs.generateRequestInfo();

        RegisterService service = mRetrofitHelper.getRetrofit().create(RegisterService.class);
        Call<ResponseInfo<UrlPageResponse>> call = service.getRegisterStatementWebPageUrl(info);
        call.enqueue(new Callback<ResponseInfo<UrlPageResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<UrlPageResponse>> call,
                                   Response<ResponseInfo<UrlPageResponse>> response) {
                handleResponse(response, "registerStatementWebPageUrl");
            }

            @Override
            public void onFailure(Call<ResponseInfo<UrlPageResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("registerStatementWebPageUrl");
            }
        });
    }

    /**
     * 注册服务
     */
    public interface RegisterService {
        /**
         * Each call sends its RequestInfo as one form field named requestData in a URL-encoded
         * POST; the paths are relative to the Retrofit base URL.
         */
        @FormUrlEncoded
        @POST("v1/register")
        Call<ResponseInfo<RegisterResponse>> register(
                @Field("requestData") RequestInfo<RegisterRequest> info);

        @FormUrlEncoded
        @POST("v1/getValidateCode")
        Call<ResponseInfo<VerifyCodeResponse>> requestNewImgCode(
                @Field("requestData") RequestInfo info);

        @FormUrlEncoded
        @POST("v1/registerProtocol")
        Call<ResponseInfo<UrlPageResponse>> getRegisterStatementWebPageUrl(
                @Field("requestData") RequestInfo info);
    }
}
