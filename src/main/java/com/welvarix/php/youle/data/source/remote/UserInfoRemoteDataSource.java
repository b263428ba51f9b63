/*
 * Fetches and updates the signed-in user's profile and deposit total over Retrofit, and reports
 * every outcome as a posted event rather than a return value. Each public method has the same
 * shape: a guard call keyed by an event tag that can end the method early, a request envelope from
 * mReqArgsDs, a service proxy from mRetrofitHelper's Retrofit, and an asynchronous enqueue whose
 * callbacks post results or network errors under that same tag. Two helper families are used. One
 * is handleRequest/handleResponse with EventHelper; the other is
 * handleMomentRequest/handleMomentErrorDataResponse with MomentEventHelper. getUserInfo,
 * getUserInfoByMoment and getUserMainAccountBalanceAndBondedBankCard all call the same getUserInfo
 * endpoint.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.usercenter.UpdateUserInfoRequest;
import com.welvarix.php.youle.data.source.entity.usercenter.UserDepositRequest;
import com.welvarix.php.youle.data.source.entity.usercenter.UserDepositResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.UserInfo;
import com.welvarix.php.youle.data.source.interfaces.UserInfoDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.utils.GLogger;

import dynamic.data.local.MomentCommonLocalDataSource;

import event.MomentEventHelper;

import model.MomentUserInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class UserInfoRemoteDataSource extends BaseRemoteDataSource implements UserInfoDataSource {

    public UserInfoRemoteDataSource(Context context) {
        super(context);
    }

    @Override
    public void getUserInfo() {
        final String TAG = "userInfo";
        // When handleRequest returns true the method returns before any request is built, and it
        // posts nothing itself in that case.
        if (handleRequest(TAG)) {
            return;
        }

        RequestInfo reqInfo = mReqArgsDs.generateRequestInfo();
        // A new service proxy is created on every call instead of being kept in a field.
        UserInfoService httpService = mRetrofitHelper.getRetrofit().create(UserInfoService.class);
        Call<ResponseInfo<UserInfo>> call = httpService.userInfo(reqInfo);
        call.enqueue(new Callback<ResponseInfo<UserInfo>>() {
            @Override
            public void onResponse(Call<ResponseInfo<UserInfo>> call, Response<ResponseInfo<UserInfo>> response) {
                // When this returns false, the next step reads response.body() with no null check,
                // so a false result must come with a non-null body.
                if (handleResponse(response, TAG)) {
                    return;
                }

                UserInfo userInfo = response.body().getData();
                // A null data payload ends the callback silently: no success event and no error
                // event are posted from here.
                if (userInfo != null) {
                    MomentUserInfo momentUserInfo = new MomentUserInfo();

                    momentUserInfo.setLoginName(userInfo.getLoginname());
                    momentUserInfo.setAliasName(userInfo.getAliasName());
                    // TextUtils.equals is null-safe, so a null role gives false.
                    momentUserInfo.setAgent(TextUtils.equals(userInfo.getRole(), "AGENT"));
                    momentUserInfo.setLevel(userInfo.getLevelCode());

                    // The success event goes out under "getUserInfoFinish", the tag
                    // getUserInfoByMoment uses, while the guard and the network error use
                    // "userInfo". A listener for the moment tag receives both results, but only
                    // this one lacks a register time.
                    MomentEventHelper.postSuccessfulEvent("getUserInfoFinish", momentUserInfo);
                }
            }

            @Override
            public void onFailure(Call<ResponseInfo<UserInfo>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent(TAG);
            }
        });
    }

    @Override
    public void getUserInfoByMoment() {
        // The tag serves both for the guard and for the events, so success and error reach the
        // same listener.
        final String TAG = "getUserInfoFinish";
        if (handleMomentRequest(TAG)) {
            return;
        }

        RequestInfo reqInfo = mReqArgsDs.generateRequestInfo();
        UserInfoService httpService = mRetrofitHelper.getRetrofit().create(UserInfoService.class);
        Call<ResponseInfo<UserInfo>> call = httpService.userInfo(reqInfo);
        call.enqueue(new Callback<ResponseInfo<UserInfo>>() {
            @Override
            public void onResponse(Call<ResponseInfo<UserInfo>> call, Response<ResponseInfo<UserInfo>> response) {
                if (handleMomentErrorDataResponse(response, TAG)) {
                    return;
                }

                UserInfo userInfo = response.body().getData();
                if (userInfo != null) {
                    MomentUserInfo momentUserInfo = new MomentUserInfo();

                    momentUserInfo.setLoginName(userInfo.getLoginname());
                    momentUserInfo.setAliasName(userInfo.getAliasName());
                    momentUserInfo.setAgent(TextUtils.equals(userInfo.getRole(), "AGENT"));
                    momentUserInfo.setLevel(userInfo.getLevelCode());
                    // The creation time is put on the event and also stored through
                    // MomentCommonLocalDataSource, and it is stored before the event is posted.
                    momentUserInfo.setRegisterTime(userInfo.getCreatetime());

                    MomentCommonLocalDataSource.getInstance(mContext).saveUserRegisterTime(userInfo.getCreatetime());

                    MomentEventHelper.postSuccessfulEvent(TAG, momentUserInfo);
                }
            }

            @Override
            public void onFailure(Call<ResponseInfo<UserInfo>> call, Throwable t) {
                MomentEventHelper.postNetworkErrorEvent(TAG);
            }
        });
    }

    @Override
    public void getUserDepositQuotaByMoment(String startTime, final String extras) {
        // extras is never sent to the server; it is handed back unchanged in the success event
        // next to the amount.
        final String TAG = "getUserDepositQuotaFinish";
        if (handleMomentRequest(TAG)) {
            return;
        }

        // Only startTime travels in the request body; the envelope around it comes from
        // mReqArgsDs.
        UserDepositRequest userDepositRequest = new UserDepositRequest(startTime);
        RequestInfo<UserDepositRequest> reqInfo = mReqArgsDs.generateRequestInfo(userDepositRequest);
        UserInfoService httpService = mRetrofitHelper.getRetrofit().create(UserInfoService.class);
        Call<ResponseInfo<UserDepositResponse>> call = httpService.getUserDeposit(reqInfo);
        call.enqueue(new Callback<ResponseInfo<UserDepositResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<UserDepositResponse>> call, Response<ResponseInfo<UserDepositResponse>> response) {
                if (handleMomentErrorDataResponse(response, TAG)) {
                    return;
                }

                UserDepositResponse userDepositResponse  = response.body().getData();
                // When the server returns no data, the amount "0.00" is posted as a success
                // instead of an error. For example, an empty data field still gives listeners
                // ("getUserDepositQuotaFinish", "0.00", extras).
                if (userDepositResponse == null) {
                    MomentEventHelper.postSuccessfulEvent(TAG, "0.00", extras);
                } else {
                    // The amount is passed on as the server's string and is not parsed or
                    // formatted here.
                    String depositAmount = userDepositResponse.getDepositAmount();
                    MomentEventHelper.postSuccessfulEvent(TAG, depositAmount, extras);

                }
            }

            @Override
            public void onFailure(Call<ResponseInfo<UserDepositResponse>> call, Throwable t) {
                MomentEventHelper.postNetworkErrorEvent(TAG);
            }
        });
    }

    @Override
    public void getUserMainAccountBalanceAndBondedBankCard(final String eventTypeCode) {
        // The caller chooses the event tag, so several screens can issue this same getUserInfo
        // request and tell their results apart.
        final String TAG = eventTypeCode;
        if (handleRequest(TAG)) {
            return;
        }

        RequestInfo reqInfo = mReqArgsDs.generateRequestInfo();
        UserInfoService httpService = mRetrofitHelper.getRetrofit().create(UserInfoService.class);
        Call<ResponseInfo<UserInfo>> call = httpService.userInfo(reqInfo);
        call.enqueue(new Callback<ResponseInfo<UserInfo>>() {
            @Override
            public void onResponse(Call<ResponseInfo<UserInfo>> call, Response<ResponseInfo<UserInfo>> response) {
                if (handleResponse(response, TAG)) {
                    return;
                }
            }

            @Override
            public void onFailure(Call<ResponseInfo<UserInfo>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent(TAG);
            }
        });
    }

    @Override
    public void updateUserInfo(String realName, String birthday, String qq, String wechat, String aliasName) {
        final String TAG = "updateUserInfo";
        if (handleRequest(TAG)) {
            return;
        }

        UpdateUserInfoRequest userInfo = new UpdateUserInfoRequest();
        if (!TextUtils.isEmpty(realName)) {
            userInfo.setAccountName(realName);
        }
        userInfo.setBirthday(birthday);
        userInfo.setQq(qq);
        userInfo.setWechat(wechat);
        userInfo.setAliasName(aliasName);

        RequestInfo<UpdateUserInfoRequest> reqInfo = mReqArgsDs.generateRequestInfo(userInfo);
        UserInfoService httpService = mRetrofitHelper.getRetrofit().create(UserInfoService.class);
        Call<ResponseInfo> call = httpService.updateUserInfo(reqInfo);
        call.enqueue(new Callback<ResponseInfo>() {
            @Override
            public void onResponse(Call<ResponseInfo> call, Response<ResponseInfo> response) {
                // The raw ResponseInfo carries no typed data, so the empty-data handler deals with
                // the whole response.
                handleEmptyDataResponse(response, TAG);
            }

            @Override
            public void onFailure(Call<ResponseInfo> call, Throwable t) {
                // The failure message is logged before the network-error event is posted, so the
                // cause stays visible even though listeners receive only the tag.
                GLogger.i("updateUserInfo.e-->" + t.getMessage());
                EventHelper.postNetworkErrorEvent(TAG);
            }
        });
    }

    /**
     * Each endpoint is a form-encoded POST with a single field named "requestData" that carries
     * the RequestInfo envelope.
     */
    public interface UserInfoService {
        @FormUrlEncoded
        @POST("v1/getUserInfo")
        Call<ResponseInfo<UserInfo>> userInfo(@Field("requestData") RequestInfo reqInfo);

        @FormUrlEncoded
        @POST("v1/getUserDeposit")
        Call<ResponseInfo<UserDepositResponse>> getUserDeposit(@Field("requestData") RequestInfo<UserDepositRequest> reqInfo);

        @FormUrlEncoded
        @POST("v1/updateUserInfo")
        Call<ResponseInfo> updateUserInfo(@Field("requestData") RequestInfo<UpdateUserInfoRequest> reqInfo);
    }
}
