/*
 * Requests an EmailSubscriptionResponse from the server and reports the reply, or a network error,
 * under the emailSubscription tag. The single method follows the shared path: a handleRequest
 * guard, a bare RequestInfo from mReqArgsDs, a service proxy created for that call, and an
 * enqueued call whose callbacks hand off to handleResponse or EventHelper.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.usercenter.EmailSubscriptionResponse;
import com.welvarix.php.youle.data.source.interfaces.EmailSubscriptionDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class EmailSubscriptionRemoteDataSource extends BaseRemoteDataSource
        implements EmailSubscriptionDataSource {
    public EmailSubscriptionRemoteDataSource(@NonNull Context context) {
        super(context);
    }


    @Override
    public void getEmailSubscriptionUrl() {
        if (handleRequest("emailSubscription")) {
            return;
        }
        // No body is wrapped; only the base RequestInfo is sent.
        final RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();
        EmailSubscriptionService emailSubscriptionService =
                mRetrofitHelper.getRetrofit().create(EmailSubscriptionService.class);
        Call<ResponseInfo<EmailSubscriptionResponse>> emailSubscriptionUrlCall =
                emailSubscriptionService.getEmailSubscriptionUrl(requestInfo);
        emailSubscriptionUrlCall.enqueue(new Callback<ResponseInfo<EmailSubscriptionResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<EmailSubscriptionResponse>> call,
                                   Response<ResponseInfo<EmailSubscriptionResponse>> response) {
                handleResponse(response, "emailSubscription");
            }

            @Override
            public void onFailure(Call<ResponseInfo<EmailSubscriptionResponse>> call,
                                  Throwable t) {
                // The Throwable is not forwarded, so listeners learn only that the
                // emailSubscription request failed, not why.
                EventHelper.postNetworkErrorEvent("emailSubscription");
            }
        });
    }

    /**
     * Declares one form-encoded POST whose single requestData field carries the RequestInfo; the
     * response type parameter selects EmailSubscriptionResponse for parsing the body.
     */
    public interface EmailSubscriptionService {
        @FormUrlEncoded
        @POST("v1/emialSubscription")
        Call<ResponseInfo<EmailSubscriptionResponse>> getEmailSubscriptionUrl(
                @Field("requestData") RequestInfo requestInfo);
    }
}
