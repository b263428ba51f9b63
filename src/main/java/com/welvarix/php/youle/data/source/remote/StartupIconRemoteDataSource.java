/*
 * Asks the server for the startup icon for a given model and routes the reply to the inherited
 * handlers under the getStartUpIcon key. getStartUpIcon checks the inherited handleRequest guard,
 * wraps the model in a request envelope, creates the Service proxy from the shared Retrofit
 * instance and enqueues the call. Results therefore arrive asynchronously through the callback,
 * not as a return value.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.app.GetStartupIconRequest;
import com.welvarix.php.youle.data.source.entity.app.GetStartupIconResponse;
import com.welvarix.php.youle.data.source.interfaces.StartupIconDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 启动图片Remote实现
 */
public class StartupIconRemoteDataSource extends BaseRemoteDataSource implements StartupIconDataSource {

    public StartupIconRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void getStartUpIcon(String model) {
        if (handleRequest("getStartUpIcon")) {
            return;
        }

        // The model string is the only payload field; it is wrapped in GetStartupIconRequest
        // before generateRequestInfo builds the envelope, and it is not checked here.
        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo(
                new GetStartupIconRequest(model));

        Retrofit retrofit = mRetrofitHelper.getRetrofit();
        Service service = retrofit.create(Service.class);
        Call<ResponseInfo<GetStartupIconResponse>> call = service.getStartupIcon(requestInfo);

        call.enqueue(new Callback<ResponseInfo<GetStartupIconResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<GetStartupIconResponse>> call,
                                   Response<ResponseInfo<GetStartupIconResponse>> response) {
                // Any HTTP reply lands here, including error status codes, and handleResponse
                // receives it with the same key used by the guard.
                handleResponse(response, "getStartUpIcon");
            }

            @Override
            public void onFailure(Call<ResponseInfo<GetStartupIconResponse>> call, Throwable t) {
                // Transport or conversion failures post a network error event under the same key
                // instead of reaching handleResponse.
                EventHelper.postNetworkErrorEvent("getStartUpIcon");
            }
        });
    }

    /**
     * The envelope travels as one form-encoded field named requestData, converted to a string by
     * the Retrofit instance's converters.
     */
    public interface Service {
        @FormUrlEncoded
        @POST("v1/getStartUpIcon")
        Call<ResponseInfo<GetStartupIconResponse>> getStartupIcon(@Field("requestData") RequestInfo requestInfo);
    }
}
