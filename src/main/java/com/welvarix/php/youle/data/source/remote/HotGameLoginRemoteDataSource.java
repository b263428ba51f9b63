/*
 * Starts the two hot-game login requests, the normal one and the free one, as asynchronous
 * Retrofit calls on mRetrofitHelper's client. Each method checks connectivity through
 * handleRequest and wraps the HotGameLoginRequest with mReqArgsDs. Its callback then reports the
 * result: handleResponse on any HTTP reply, or EventHelper.postNetworkErrorEvent on a transport
 * failure. Only the normal login carries an extras string through to both events.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;

import com.welvarix.php.youle.data.source.entity.homepage.HotGameLoginRequest;
import com.welvarix.php.youle.data.source.entity.homepage.HotGameLoginResponse;
import com.welvarix.php.youle.data.source.interfaces.HotGameLoginDataSource;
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
 * Hot Game Login-related network request
 */
public class HotGameLoginRemoteDataSource extends BaseRemoteDataSource
        implements HotGameLoginDataSource {

    public HotGameLoginRemoteDataSource(Context context) {
        super(context);
    }

    @Override
    public void getHotGameLogin(HotGameLoginRequest hotGameLoginRequest, String extras) {

        // The same tag is used for the network check, handleResponse and the error event; change
        // all three together.
        boolean noNetwork = handleRequest("getHotGameLogin");

        // When handleRequest reports no network, nothing is enqueued and neither callback will
        // run.
        if (!noNetwork) {
            RequestInfo requestInfo = mReqArgsDs.generateRequestInfo(hotGameLoginRequest);
            // A service proxy is created on each call from whatever getRetrofit returns at that
            // moment.
            HotGameLoginService hotGameLoginService = mRetrofitHelper.getRetrofit().create(HotGameLoginService.class);
            Call<ResponseInfo<HotGameLoginResponse>> responseInfoCall = hotGameLoginService.getHotGameLogin(requestInfo);
            // enqueue returns at once; the request runs in the background and exactly one of the
            // two callbacks follows.
            responseInfoCall.enqueue(new Callback<ResponseInfo<HotGameLoginResponse>>() {
                @Override
                public void onResponse(Call<ResponseInfo<HotGameLoginResponse>> call, Response<ResponseInfo<HotGameLoginResponse>> response) {
                    // Called for every HTTP reply, error status codes included; extras is passed
                    // back unchanged.
                    handleResponse(response, "getHotGameLogin", extras);
                }

                @Override
                public void onFailure(Call<ResponseInfo<HotGameLoginResponse>> call, Throwable t) {
                    // Covers transport errors such as timeouts, as well as failures in the
                    // converter while parsing the reply.
                    EventHelper.postNetworkErrorEvent("getHotGameLogin", extras);
                }
            });
        }
    }

    @Override
    public void getHotGameFreeLogin(HotGameLoginRequest hotGameLoginRequest) {

        // A separate tag from getHotGameLogin, so the two requests' events are told apart.
        boolean noNetwork = handleRequest("getHotGameFreeLogin");

        if (!noNetwork) {
            RequestInfo requestInfo = mReqArgsDs.generateRequestInfo(hotGameLoginRequest);
            HotGameLoginService hotGameLoginService = mRetrofitHelper.getRetrofit().create(HotGameLoginService.class);
            // Uses the same request type and wrapping as getHotGameLogin; only the endpoint and
            // tag differ, and no extras are carried.
            Call<ResponseInfo<HotGameLoginResponse>> responseInfoCall = hotGameLoginService.getHotGameFreeLogin(requestInfo);
            responseInfoCall.enqueue(new Callback<ResponseInfo<HotGameLoginResponse>>() {
                @Override
                public void onResponse(Call<ResponseInfo<HotGameLoginResponse>> call, Response<ResponseInfo<HotGameLoginResponse>> response) {
                    handleResponse(response, "getHotGameFreeLogin");
                }

                @Override
                public void onFailure(Call<ResponseInfo<HotGameLoginResponse>> call, Throwable t) {
                    EventHelper.postNetworkErrorEvent("getHotGameFreeLogin");
                }
            });
        }
    }

    /**
     * Both endpoints take the wrapped request in the requestData form field and return the same
     * response type, so they differ only in path.
     */
    public interface HotGameLoginService{
        @FormUrlEncoded
        @POST("v1/game/hotGameLogin")
        Call<ResponseInfo<HotGameLoginResponse>>getHotGameLogin(@Field("requestData")
                                                                      RequestInfo requestInfo);

        @FormUrlEncoded
        @POST("v1/game/hotGameFreeLogin")
        Call<ResponseInfo<HotGameLoginResponse>>getHotGameFreeLogin(@Field("requestData")
                                                                  RequestInfo requestInfo);
    }
}
