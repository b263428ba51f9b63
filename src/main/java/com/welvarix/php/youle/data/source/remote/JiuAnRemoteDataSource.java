/*
 * Fetches the JiuAn information with one asynchronous Retrofit call. The reply is reported through
 * handleResponse, or through a network error event on failure, under the "jiuan_info" tag.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.usercenter.JiuAnResponse;
import com.welvarix.php.youle.data.source.interfaces.JiuAnDataSource;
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
 * JiuAn info related network request
 */
public class JiuAnRemoteDataSource extends BaseRemoteDataSource
        implements JiuAnDataSource {

    public JiuAnRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void getJiuAnInfo(String extras) {

        // The "jiuan_info" tag is shared by the network check and both events.
        boolean noNetwork = handleRequest("jiuan_info");

        // Skipped entirely when handleRequest reports no network, and then neither callback runs.
        if (!noNetwork) {
            RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();
            // Service is the nested interface below, created on each call from the current
            // Retrofit.
            Service service
                    = mRetrofitHelper.getRetrofit().create(Service.class);
            Call<ResponseInfo<JiuAnResponse>> initCall
                    = service.getJiuAnInfo(requestInfo);
            initCall.enqueue(new Callback<ResponseInfo<JiuAnResponse>>() {
                @Override
                public void onResponse(Call<ResponseInfo<JiuAnResponse>> call, Response<ResponseInfo<JiuAnResponse>> response) {
                    // Every HTTP reply lands here, error codes included; extras goes back
                    // unchanged.
                    handleResponse(response, "jiuan_info", extras);
                }

                @Override
                public void onFailure(Call<ResponseInfo<JiuAnResponse>> call, Throwable t) {
                    // Posted without extras, so a failed request is matched by its tag alone.
                    EventHelper.postNetworkErrorEvent("jiuan_info");
                }
            });
        }

    }

    /*======================= interface definition ===============================*/
    public interface Service{

        /**
         * A form-encoded POST of the wrapped request in the requestData field.
         */
        @FormUrlEncoded
        @POST("v1/jiuanUrlInfo")
        Call<ResponseInfo<JiuAnResponse>> getJiuAnInfo(
                @Field("requestData") RequestInfo requestInfo
        );

    }

}
