/*
 * Fetches customer-service contact data and help-center data from the server over Retrofit, and
 * reports the results through the base class and EventHelper rather than through return values.
 * Every public method follows one path. handleRequest, given a tag string, may end the call early;
 * otherwise a RequestInfo is built from the inherited mReqArgsDs, the CustomerService interface is
 * turned into a proxy by the inherited mRetrofitHelper, and the call is enqueued. The same tag
 * then goes to handleResponse on any HTTP reply, or to postNetworkErrorEvent on failure, so
 * listeners tell the five requests apart only by that tag.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.usercenter.EmailCustomerResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.HelpCenterResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.OnlineCustomerResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.QQCustomerResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.WechatResponse;
import com.welvarix.php.youle.data.source.interfaces.CustomerServiceDataSource;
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
 * Declares no fields of its own; the state it uses, mReqArgsDs and mRetrofitHelper, comes from
 * BaseRemoteDataSource.
 */
public class CustomerServiceRemoteDataSource extends BaseRemoteDataSource
        implements CustomerServiceDataSource {

    public CustomerServiceRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void getCustomerQQ() {
        // When handleRequest returns true, the method returns before any RequestInfo is built or
        // any network call is made, so the callbacks below never run for this attempt.
        if (handleRequest("qqCustomer")) {
            return;
        }
        final RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();
        // Retrofit.create returns a new proxy for the interface; it is made on every call and not
        // kept in a field.
        CustomerService service = mRetrofitHelper.getRetrofit().create(CustomerService.class);
        Call<ResponseInfo<QQCustomerResponse>> customerQQCall = service.getCustomerQQ(requestInfo);
        // enqueue sends the request on Retrofit's background executor and returns at once, so the
        // result reaches callers only through the callbacks below.
        customerQQCall.enqueue(new Callback<ResponseInfo<QQCustomerResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<QQCustomerResponse>> call,
                                   Response<ResponseInfo<QQCustomerResponse>> response) {
                // Retrofit calls onResponse for any HTTP reply, error status codes included, so
                // handleResponse is left to tell success from a server error.
                handleResponse(response, "qqCustomer");
            }

            @Override
            public void onFailure(Call<ResponseInfo<QQCustomerResponse>> call, Throwable t) {
                // onFailure covers cases where no HTTP reply was obtained, such as a network error
                // or a body that could not be converted; the Throwable is dropped and only the tag
                // is posted.
                EventHelper.postNetworkErrorEvent("qqCustomer");
            }
        });
    }

    /**
     * extra is never sent to the server; it is captured as final so that the callback can hand it
     * to handleResponse along with the tag.
     */
    @Override
    public void getCustomerEmail(final String extra) {


        if (handleRequest("emailCustomer")) {
            return;
        }
        final RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();
        CustomerService service = mRetrofitHelper.getRetrofit().create(CustomerService.class);
        Call<ResponseInfo<EmailCustomerResponse>> customerEmailCall =
                service.getCustomerEmail(requestInfo);
        customerEmailCall.enqueue(new Callback<ResponseInfo<EmailCustomerResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<EmailCustomerResponse>> call,
                                   Response<ResponseInfo<EmailCustomerResponse>> response) {
                // Only this method in the class uses the three-argument handleResponse overload,
                // which carries extra back with the result.
                handleResponse(response, "emailCustomer",extra);
            }

            @Override
            public void onFailure(Call<ResponseInfo<EmailCustomerResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("emailCustomer");
            }
        });
    }

    @Override
    public void getOnlineCustomerUrl() {
        if (handleRequest("onlineCustomer")) {
            return;
        }
        final RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();
        CustomerService service = mRetrofitHelper.getRetrofit().create(CustomerService.class);
        Call<ResponseInfo<OnlineCustomerResponse>> onlineCustomerUrlCall =
                service.getOnlineCustomerUrl(requestInfo);
        onlineCustomerUrlCall.enqueue(new Callback<ResponseInfo<OnlineCustomerResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<OnlineCustomerResponse>> call,
                                   Response<ResponseInfo<OnlineCustomerResponse>> response) {
                handleResponse(response, "onlineCustomer");
            }

            @Override
            public void onFailure(Call<ResponseInfo<OnlineCustomerResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("onlineCustomer");
            }
        });
    }

    @Override
    public void getWechatInfo() {

        // This tag uses underscores, unlike the camel-case tags above; a listener must match the
        // exact string, and the guard, reply and failure branches must use the same literal.
        if (handleRequest("official_wechat")) {
            return;
        }
        final RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();
        CustomerService service = mRetrofitHelper.getRetrofit().create(CustomerService.class);
        Call<ResponseInfo<WechatResponse>> wechatCall = service.getWechat(requestInfo);
        wechatCall.enqueue(new Callback<ResponseInfo<WechatResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<WechatResponse>> call,
                                   Response<ResponseInfo<WechatResponse>> response) {
                handleResponse(response, "official_wechat");
            }

            @Override
            public void onFailure(Call<ResponseInfo<WechatResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("official_wechat");
            }
        });
    }

    @Override
    public void getHelpInfo() {
        if (handleRequest("help_center")) {
            return;
        }
        final RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();
        CustomerService service = mRetrofitHelper.getRetrofit().create(CustomerService.class);
        Call<ResponseInfo<HelpCenterResponse>> helpInfoCall = service.getHelpInfo(requestInfo);
        helpInfoCall.enqueue(new Callback<ResponseInfo<HelpCenterResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<HelpCenterResponse>> call,
                                   Response<ResponseInfo<HelpCenterResponse>> response) {
                handleResponse(response, "help_center");
            }

            @Override
            public void onFailure(Call<ResponseInfo<HelpCenterResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("help_center");
            }
        });
    }


    /**
     * Declares five form-encoded POST endpoints. Each sends the whole RequestInfo as one form
     * field named requestData, and the ResponseInfo type parameter tells Retrofit's converter
     * which entity to parse the body into.
     */
    public interface CustomerService {
        @FormUrlEncoded
        @POST("v1/getQQUrl")
        Call<ResponseInfo<QQCustomerResponse>> getCustomerQQ(
                @Field("requestData") RequestInfo requestInfo);

        @FormUrlEncoded
        @POST("v1/getCustomerServiceEmail")
        Call<ResponseInfo<EmailCustomerResponse>> getCustomerEmail(
                @Field("requestData") RequestInfo requestInfo);

        @FormUrlEncoded
        @POST("v1/getLive800Url")
        Call<ResponseInfo<OnlineCustomerResponse>> getOnlineCustomerUrl(
                @Field("requestData") RequestInfo requestInfo);

        @FormUrlEncoded
        @POST("v1/getWechatQRcode")
        Call<ResponseInfo<WechatResponse>> getWechat(
                @Field("requestData") RequestInfo requestInfo);

        @FormUrlEncoded
        @POST("v1/getHelpCenterUrl")
        Call<ResponseInfo<HelpCenterResponse>> getHelpInfo(
                @Field("requestData") RequestInfo requestInfo);
    }
}
