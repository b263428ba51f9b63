/*
 * Requests the join-registration page URL from the server and reports the outcome through events
 * rather than a return value. getUrl asks the inherited handleRequest whether to go ahead, builds
 * request info from the shared argument source, sends it through a Retrofit proxy of Service, and
 * routes the reply to handleResponse or a network-error event, all under the one key
 * getJoinHtmlUrl.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.homepage.GetJoinRegisterUrlResponse;
import com.welvarix.php.youle.data.source.interfaces.JoinRegisterUrlDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class JoinRegisterUrlRemoteDataSource extends BaseRemoteDataSource implements JoinRegisterUrlDataSource {

    public JoinRegisterUrlRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void getUrl() {
        // Nothing is built or sent when handleRequest returns true for this key.
        if (!handleRequest("getJoinHtmlUrl")) {
            RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();
            Service service = mRetrofitHelper.getRetrofit().create(Service.class);
            Call<ResponseInfo<GetJoinRegisterUrlResponse>> responseInfoCall = service.getUrl(requestInfo);
            responseInfoCall.enqueue(new Callback<ResponseInfo<GetJoinRegisterUrlResponse>>() {
                @Override
                public void onResponse(Call<ResponseInfo<GetJoinRegisterUrlResponse>> call, Response<ResponseInfo<GetJoinRegisterUrlResponse>> response) {
                    handleResponse(response, "getJoinHtmlUrl");
                }

                @Override
                public void onFailure(Call<ResponseInfo<GetJoinRegisterUrlResponse>> call, Throwable t) {
                    // When Retrofit reports a failure instead of a response, a network-error event
                    // is posted under the same key, so listeners tell the two outcomes apart by
                    // event type.
                    EventHelper.postNetworkErrorEvent("getJoinHtmlUrl");
                }
            });
        }
    }

    /**
     * 加盟注册
     */
    public interface Service {
        @FormUrlEncoded
        @POST("v1/getJoinHtmlUrl")
        Call<ResponseInfo<GetJoinRegisterUrlResponse>> getUrl(@Field("requestData") RequestInfo requestDatas);
    }
}
