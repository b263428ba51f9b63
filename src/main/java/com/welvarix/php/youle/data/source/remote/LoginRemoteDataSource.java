/*
 * Handles sign-in with a name and password, fetching a new image verification code, and
 * token-based sign-in, each as an asynchronous form POST through a LoginService proxy. Replies are
 * handed to the inherited handleResponse under the keys login or getValidateCode, and failures
 * become network-error events under the same keys. A password login that handleResponse does not
 * claim also writes the user's role into the moment module's local store and notifies that module,
 * which ties this class to the shared MomentCommonLocalDataSource singleton.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.usercenter.LoginRequest;
import com.welvarix.php.youle.data.source.entity.usercenter.LoginResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.VerifyCodeResponse;
import com.welvarix.php.youle.data.source.interfaces.LoginDataSource;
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

public class LoginRemoteDataSource extends BaseRemoteDataSource implements LoginDataSource {

    public LoginRemoteDataSource(Context context) {
        super(context);
    }

    /**
     * 登录
     */
    @Override
    public void login(String loginname, String password) {
        // handleRequest is consulted first; when it returns true no request is built or sent.
        if (!handleRequest("login")) {
            // Name and password travel inside the LoginRequest payload of the request info, which
            // is posted as the requestData form field.
            RequestInfo<LoginRequest> requestInfo =
                    mReqArgsDs.generateRequestInfo(new LoginRequest(loginname, password));
            LoginService loginService =
                    mRetrofitHelper.getRetrofit().create(LoginService.class);
            Call<ResponseInfo<LoginResponse>> loginCall = loginService.login(requestInfo);
            loginCall.enqueue(new Callback<ResponseInfo<LoginResponse>>() {
                @Override
                public void onResponse(Call<ResponseInfo<LoginResponse>> call,
                                       Response<ResponseInfo<LoginResponse>> response) {
                    // Local follow-up runs only when handleResponse returns false. The role is
                    // stored before the moment module's event is posted, so its subscribers see
                    // the new value.
                    if (!handleResponse(response, "login")) {
                        // TextUtils.equals accepts null, so a role of AGENT stores true while any
                        // other role, including a null one, stores false.
                        MomentCommonLocalDataSource.getInstance(mContext).saveUserRole(
                                TextUtils.equals(response.body().getData().getRole(), "AGENT"));
                        // The moment module gets "login". The main app's "noticeLoginSuccess" is
                        // posted once, by LoginPresenterImpl after it has saved the token.
                        MomentEventHelper.postSuccessfulEvent("login");
                    }
                }

                @Override
                public void onFailure(Call<ResponseInfo<LoginResponse>> call, Throwable t) {
                    // A failed call posts only the network-error event; the stored role is left
                    // untouched and the moment module gets no login event.
                    EventHelper.postNetworkErrorEvent("login");
                }
            });
        }
    }

    @Override
    public void requestNewImgCode() {
        // A new image code needs no payload, so the no-argument generateRequestInfo is used and
        // the reply is handled entirely by handleResponse.
        if (!handleRequest("getValidateCode")) {
            RequestInfo requestInfo =
                    mReqArgsDs.generateRequestInfo();
            LoginService loginService =
                    mRetrofitHelper.getRetrofit().create(LoginService.class);
            Call<ResponseInfo<VerifyCodeResponse>> verifyCodeCall =
                    loginService.requestNewImgCode(requestInfo);
            verifyCodeCall.enqueue(new Callback<ResponseInfo<VerifyCodeResponse>>() {
                @Override
                public void onResponse(Call<ResponseInfo<VerifyCodeResponse>> call,
                                       Response<ResponseInfo<VerifyCodeResponse>> response) {
                    handleResponse(response, "getValidateCode");
                }

                @Override
                public void onFailure(Call<ResponseInfo<VerifyCodeResponse>> call, Throwable t) {
                    EventHelper.postNetworkErrorEvent("getValidateCode");
                }
            });
        }
    }

    /**
     * Token sign-in sends a payload-free request under the loginByToken key, guarded by
     * handleRequest like the other calls.
     */
    @Override
    public void login() {
        if (!handleRequest("loginByToken")) {
            RequestInfo requestInfo =
                    mReqArgsDs.generateRequestInfo();
            LoginService loginService =
                    mRetrofitHelper.getRetrofit().create(LoginService.class);
            Call<ResponseInfo> loginByTokenCall = loginService.loginByToken(requestInfo);
            loginByTokenCall.enqueue(new Callback<ResponseInfo>() {
                @Override
                public void onResponse(Call<ResponseInfo> call,
                                       Response<ResponseInfo> response) {
                }

                @Override
                public void onFailure(Call<ResponseInfo> call, Throwable t) {
                }
            });
        }
    }

    public interface LoginService {
        @FormUrlEncoded
        @POST("v1/login")
        Call<ResponseInfo<LoginResponse>> login(@Field("requestData") RequestInfo<LoginRequest> requestInfo);

        @FormUrlEncoded
        @POST("v1/getValidateCode")
        Call<ResponseInfo<VerifyCodeResponse>> requestNewImgCode(@Field("requestData") RequestInfo requestInfo);

        @FormUrlEncoded
        @POST("v1/loginByToken")
        Call<ResponseInfo> loginByToken(@Field("requestData") RequestInfo requestInfo);
    }
}
