/*
 * Sends the experience-bonus self-help requests to the server over Retrofit and reports each reply
 * through the inherited response handlers. Every request method follows one pattern: pick an
 * action string, stop if handleRequest(action) returns true, wrap the payload with
 * mReqArgsDs.generateRequestInfo, build a Service proxy from mRetrofitHelper, and enqueue the
 * call. The action string is the only link between a request and the events it produces, because
 * it goes to handleResponse, handleEmptyDataResponse or EventHelper.postNetworkErrorEvent. Calls
 * run asynchronously, so each method returns before any reply arrives, and this class declares no
 * fields of its own.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.selfhelppreferential.ExperienceClaimPlatformResponse;
import com.welvarix.php.youle.data.source.entity.selfhelppreferential.ExperienceGetPhoneAndCodeResponse;
import com.welvarix.php.youle.data.source.entity.selfhelppreferential.ExperienceSmsValidateCodeRequest;
import com.welvarix.php.youle.data.source.entity.selfhelppreferential.ExperienceSmsValidateCodeResponse;
import com.welvarix.php.youle.data.source.entity.selfhelppreferential.ExperienceSmsWayResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.GetSmsWayRequest;
import com.welvarix.php.youle.data.source.interfaces.SelfHelpExperienceDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 自助福利-体验彩金远程资源
 */
public class SelfHelpExperienceRemoteDataSource extends BaseRemoteDataSource
        implements SelfHelpExperienceDataSource {


    /**
     * The Context must be non-null and goes only to the base class; mReqArgsDs and
     * mRetrofitHelper, used below, are inherited rather than declared here.
     */
    public SelfHelpExperienceRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void getSmsWay(String type) {
        // This action string tags both the guard check and every event this request posts, so
        // changing it breaks any listener that matches on it.
        String action = "selfHelpExperienceSmsWay";
        // When handleRequest returns true for this action, the method returns without building or
        // sending anything.
        if (handleRequest(action)) {
            return;
        }

        GetSmsWayRequest smsWayRequest = new GetSmsWayRequest();
        // The type argument is set on the request unchecked, so null or empty values go through as
        // given.
        smsWayRequest.setType(type);

        RequestInfo<GetSmsWayRequest> requestInfo =
                mReqArgsDs.generateRequestInfo(smsWayRequest);
        // create builds a proxy for Service, and the annotations on smsWay fix the path
        // v1/self/haveSameInfo and send the whole RequestInfo as the single form field
        // requestData.
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        Call<ResponseInfo<ExperienceSmsWayResponse>> call = service.smsWay(requestInfo);
        // enqueue sends the call asynchronously and returns at once, so results come back only
        // through this callback.
        call.enqueue(new Callback<ResponseInfo<ExperienceSmsWayResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<ExperienceSmsWayResponse>> call, Response<ResponseInfo<ExperienceSmsWayResponse>> response) {
                // Retrofit calls onResponse for any HTTP reply, error statuses included, so
                // handleResponse must sort success from failure; the typed body carries
                // ExperienceSmsWayResponse.
                handleResponse(response, action);
            }

            @Override
            public void onFailure(Call<ResponseInfo<ExperienceSmsWayResponse>> call, Throwable t) {
                // onFailure covers transport errors and failures in building the request or
                // reading the body; only the action is posted, and the Throwable is not passed on.
                EventHelper.postNetworkErrorEvent(action);
            }
        });
    }

    @Override
    public void getSmsValidateCode(boolean isVoiceType, String validateCode) {
        String action = "selfHelpExperienceGetSmsValidateCode";
        if (handleRequest(action)) {
            return;
        }

        ExperienceSmsValidateCodeRequest validateCodeRequest = new ExperienceSmsValidateCodeRequest();
        // Maps the flag to the server's type string: true sends "voice" and false sends "text",
        // and no other value can be produced.
        String validateType = isVoiceType ? "voice" : "text";
        validateCodeRequest.setValidateType(validateType);
        validateCodeRequest.setValidateCode(validateCode);

        RequestInfo<ExperienceSmsValidateCodeRequest> requestInfo =
                mReqArgsDs.generateRequestInfo(validateCodeRequest);
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        Call<ResponseInfo<ExperienceSmsValidateCodeResponse>> call = service.getSmsValidateCode(requestInfo);
        call.enqueue(new Callback<ResponseInfo<ExperienceSmsValidateCodeResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<ExperienceSmsValidateCodeResponse>> call, Response<ResponseInfo<ExperienceSmsValidateCodeResponse>> response) {
                handleResponse(response, action);
            }

            @Override
            public void onFailure(Call<ResponseInfo<ExperienceSmsValidateCodeResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent(action);
            }
        });
    }

    @Override
    public void checkValidateCode(String validateCode) {
        // Each method has its own action string, so requests of different kinds can be in flight
        // together without their events mixing, while two requests of the same kind share one
        // action.
        String action = "selfHelpExperienceCheckValidateCode";
        if (handleRequest(action)) {
            return;
        }
        // A plain map with the single key validateCode is enough for this body; a null code is
        // stored as a null value, since HashMap allows it.
        Map<String, String> params = new HashMap<>();
        params.put("validateCode", validateCode);
        RequestInfo<Map<String, String>> requestInfo =
                mReqArgsDs.generateRequestInfo(params);
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        // The call uses a raw ResponseInfo because no data object is expected back, which is why
        // the reply goes through handleEmptyDataResponse rather than handleResponse.
        Call<ResponseInfo> call = service.checkValidateCode(requestInfo);
        call.enqueue(new Callback<ResponseInfo>() {
            @Override
            public void onResponse(Call<ResponseInfo> call, Response<ResponseInfo> response) {
                handleEmptyDataResponse(response, action);
            }

            @Override
            public void onFailure(Call<ResponseInfo> call, Throwable t) {
                EventHelper.postNetworkErrorEvent(action);
            }
        });
    }

    @Override
    public void getPhoneAndCode() {
        String action = "selfHelpExperienceGetPhoneAndCode";
        if (handleRequest(action)) {
            return;
        }

        // The no-argument generateRequestInfo yields a raw RequestInfo with no payload of this
        // method's own, so only what generateRequestInfo itself adds is sent.
        RequestInfo requestInfo =
                mReqArgsDs.generateRequestInfo();
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        Call<ResponseInfo<ExperienceGetPhoneAndCodeResponse>> call = service.getPhoneAndCode(requestInfo);
        call.enqueue(new Callback<ResponseInfo<ExperienceGetPhoneAndCodeResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<ExperienceGetPhoneAndCodeResponse>> call, Response<ResponseInfo<ExperienceGetPhoneAndCodeResponse>> response) {
                handleResponse(response, action);
            }

            @Override
            public void onFailure(Call<ResponseInfo<ExperienceGetPhoneAndCodeResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent(action);
            }
        });
    }

    @Override
    public void checkPhoneCode() {
        String action = "selfHelpExperienceCheckPhoneCode";
        if (handleRequest(action)) {
            return;
        }

        // Like getPhoneAndCode, this sends no payload of its own; the result is only success or
        // failure, handled as an empty-data reply.
        RequestInfo requestInfo =
                mReqArgsDs.generateRequestInfo();
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        Call<ResponseInfo> call = service.checkPhoneCode(requestInfo);
        call.enqueue(new Callback<ResponseInfo>() {
            @Override
            public void onResponse(Call<ResponseInfo> call, Response<ResponseInfo> response) {
                handleEmptyDataResponse(response, action);
            }

            @Override
            public void onFailure(Call<ResponseInfo> call, Throwable t) {
                EventHelper.postNetworkErrorEvent(action);
            }
        });
    }

    @Override
    public void getGamePlatFormList() {
        String action = "selfHelpExperienceGetGamePlatFormList";
        if (handleRequest(action)) {
            return;
        }

        RequestInfo requestInfo =
                mReqArgsDs.generateRequestInfo();
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        // The reply body is a list of platforms, so handleResponse receives a ResponseInfo holding
        // a List of ExperienceClaimPlatformResponse.
        Call<ResponseInfo<List<ExperienceClaimPlatformResponse>>> call = service.getGamePlatFormList(requestInfo);
        call.enqueue(new Callback<ResponseInfo<List<ExperienceClaimPlatformResponse>>>() {
            @Override
            public void onResponse(Call<ResponseInfo<List<ExperienceClaimPlatformResponse>>> call, Response<ResponseInfo<List<ExperienceClaimPlatformResponse>>> response) {
                handleResponse(response, action);
            }

            @Override
            public void onFailure(Call<ResponseInfo<List<ExperienceClaimPlatformResponse>>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent(action);
            }
        });
    }

    @Override
    public void commitPT8Self(String platformValue, boolean experienceCommit) {
        String action = "selfHelpExperienceCommitPT8Self";
        if (handleRequest(action)) {
            return;
        }

        // The map holds one entry, plat_value, with the chosen platform, passed through unchecked.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("plat_value", platformValue);
        RequestInfo<Map<String, String>> requestInfo = mReqArgsDs.generateRequestInfo(params);
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        // experienceCommit picks the endpoint: true posts to v1/self/commitPT8Self and false to
        // v1/self/getAppPreferentialM. Both take the same map and both reply under the same
        // action, so listeners cannot tell from the action which endpoint answered.
        Call<ResponseInfo> call = experienceCommit ? service.commitPT8Self(requestInfo) :
                service.commitAppDownloadExperice(requestInfo);
        call.enqueue(new Callback<ResponseInfo>() {
            @Override
            public void onResponse(Call<ResponseInfo> call, Response<ResponseInfo> response) {
                handleEmptyDataResponse(response, action);
            }

            @Override
            public void onFailure(Call<ResponseInfo> call, Throwable t) {
                EventHelper.postNetworkErrorEvent(action);
            }
        });
    }

    /**
     * Retrofit interface for the experience endpoints; paths are relative to the base URL of the
     * Retrofit instance from mRetrofitHelper, and every method is a form-encoded POST whose only
     * field is requestData.
     */
    public interface Service {

        /**
         * 判断与该会员优惠信息是否一致
         */
        @POST("v1/self/haveSameInfo")
        @FormUrlEncoded
        Call<ResponseInfo<ExperienceSmsWayResponse>> smsWay(@Field("requestData")
                                                                    RequestInfo requestInfo);

        /**
         * 获取指定方式的验证码
         */
        @POST("v1/self/getSmsValidateCode")
        @FormUrlEncoded
        Call<ResponseInfo<ExperienceSmsValidateCodeResponse>> getSmsValidateCode(@Field("requestData")
                                                                                         RequestInfo<ExperienceSmsValidateCodeRequest> requestInfo);

        /**
         * 校验验证码
         */
        @POST("v1/self/checkValidateCode")
        @FormUrlEncoded
        Call<ResponseInfo> checkValidateCode(@Field("requestData")
                                                     RequestInfo<Map<String, String>> requestInfo);

        /**
         * 获取手机号和验证码
         */
        @POST("v1/self/getPhoneAndCode")
        @FormUrlEncoded
        Call<ResponseInfo<ExperienceGetPhoneAndCodeResponse>> getPhoneAndCode(@Field("requestData")
                                                                                      RequestInfo requestInfo);

        /**
         * 验证会员的手机号和验证码
         */
        @POST("v1/self/checkPhoneCode")
        @FormUrlEncoded
        Call<ResponseInfo> checkPhoneCode(@Field("requestData")
                                                  RequestInfo requestInfo);

        /**
         * 获取游戏平台列表
         */
        @POST("v1/self/getGamePlatFormList")
        @FormUrlEncoded
        Call<ResponseInfo<List<ExperienceClaimPlatformResponse>>> getGamePlatFormList(@Field("requestData")
                                                                                              RequestInfo requestInfo);

        /**
         * 提交PT8优惠申请
         */
        @POST("v1/self/commitPT8Self")
        @FormUrlEncoded
        Call<ResponseInfo> commitPT8Self(@Field("requestData")
                                                 RequestInfo<Map<String, String>> requestInfo);

        /**
         * 提交APP下载优惠申请
         */
        @POST("v1/self/getAppPreferentialM")
        @FormUrlEncoded
        Call<ResponseInfo> commitAppDownloadExperice(@Field("requestData")
                                                             RequestInfo<Map<String, String>> requestInfo);
    }


}
