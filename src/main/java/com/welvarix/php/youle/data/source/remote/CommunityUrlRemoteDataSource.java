/*
 * Fetches the community URL from the server. getCommunityUrl sends an envelope with no body object
 * to v1/getCommunityUrl. It hands the reply, typed as GetCommunityUrlResponse, to handleResponse,
 * or posts a network error event, both under the key "getCommunityUrl". The call is asynchronous
 * and the method returns nothing.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.homepage.GetCommunityUrlResponse;
import com.welvarix.php.youle.data.source.interfaces.CommunityUrlDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class CommunityUrlRemoteDataSource extends BaseRemoteDataSource implements CommunityUrlDataSource {

    public CommunityUrlRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void getCommunityUrl() {
        // If handleRequest returns true, no envelope is built and no call is made.
        if (handleRequest("getCommunityUrl")) {
            return;
        }
        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        Call<ResponseInfo<GetCommunityUrlResponse>> responseInfoCall = service.getCommunityUrl(requestInfo);
        // Only transport-level failures reach onFailure. An HTTP error status still arrives in
        // onResponse and is left to handleResponse.
        responseInfoCall.enqueue(new Callback<ResponseInfo<GetCommunityUrlResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<GetCommunityUrlResponse>> call, Response<ResponseInfo<GetCommunityUrlResponse>> response) {
                handleResponse(response, "getCommunityUrl");
            }

            @Override
            public void onFailure(Call<ResponseInfo<GetCommunityUrlResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("getCommunityUrl");
            }
        });
    }

    public interface Service {
        @FormUrlEncoded
        @POST("v1/getCommunityUrl")
        Call<ResponseInfo<GetCommunityUrlResponse>> getCommunityUrl(
                @Field("requestData") RequestInfo httpRequestInfo);
    }
}
