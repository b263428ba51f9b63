/*
 * Requests the brand-site data from v1/brandSite and reports the outcome as events under the type
 * brandSite. The method checks connectivity with handleRequest and then sends a RequestInfo from
 * mReqArgsDs. On a reply, handleResponse posts either a success event with the
 * GetCommunityUrlResponse data or a failure event. A failed call posts a network-error event.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.homepage.GetCommunityUrlResponse;
import com.welvarix.php.youle.data.source.interfaces.BrandStationDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class BrandStationRemoteDataSource extends BaseRemoteDataSource implements BrandStationDataSource {

    public BrandStationRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void brandSite() {
        // Skips the request when handleRequest has already posted a NETWORK_DISCONNECTED event.
        if(!handleRequest("brandSite")){
            RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();

            Service service = mRetrofitHelper.getRetrofit().create(Service.class);
            Call<ResponseInfo<GetCommunityUrlResponse>> responseInfoCall = service.getUrl(requestInfo);
            responseInfoCall.enqueue(new Callback<ResponseInfo<GetCommunityUrlResponse>>() {
                @Override
                public void onResponse(Call<ResponseInfo<GetCommunityUrlResponse>> call, Response<ResponseInfo<GetCommunityUrlResponse>> response) {
                    // The stop flag is unused because nothing follows the handler in this
                    // callback.
                    handleResponse(response,"brandSite");
                }

                @Override
                public void onFailure(Call<ResponseInfo<GetCommunityUrlResponse>> call, Throwable t) {
                    EventHelper.postNetworkErrorEvent("brandSite");
                }
            });
        }
    }

    /**********************************************************************************/
    public interface Service {

        /**
         * A single form field named requestData carries the RequestInfo, which is the same
         * convention the other remote sources here use.
         */
        @POST("v1/brandSite")
        @FormUrlEncoded
        Call<ResponseInfo<GetCommunityUrlResponse>> getUrl(@Field("requestData")RequestInfo requestInfo);

    }
}
