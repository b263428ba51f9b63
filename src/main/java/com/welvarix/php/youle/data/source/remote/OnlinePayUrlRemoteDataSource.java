/*
 * Fetches the online payment URL asynchronously and reports the result through events keyed
 * onlinePayUrl. A caller-supplied extras string is passed along with both the success and the
 * failure event. The flow is the handleRequest check, an envelope with no payload, then an
 * enqueued call on a new OnlinePayUrlService proxy.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.deposit.OnlinePayUrlResponse;
import com.welvarix.php.youle.data.source.interfaces.OnlinePayUrlDataSource;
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
 * 获取在线支付url
 */

public class OnlinePayUrlRemoteDataSource extends BaseRemoteDataSource implements OnlinePayUrlDataSource {

    public OnlinePayUrlRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void getOnlinePayUrl(final String extras) {
        // Unlike the two callbacks, this check uses the key alone; extras is not passed to
        // handleRequest.
        if (handleRequest("onlinePayUrl")) {
            return;
        }
        // No payload object is added; the request carries only the envelope from the no-argument
        // generateRequestInfo.
        RequestInfo reqInfo = mReqArgsDs.generateRequestInfo();
        OnlinePayUrlService service = mRetrofitHelper.getRetrofit().create(OnlinePayUrlService.class);
        Call<ResponseInfo<OnlinePayUrlResponse>> call = service.onlinePayUrl(reqInfo);
        call.enqueue(new Callback<ResponseInfo<OnlinePayUrlResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<OnlinePayUrlResponse>> call, Response<ResponseInfo<OnlinePayUrlResponse>> response) {
                // extras is final so this anonymous callback can capture it and hand it on with
                // the response.
                handleResponse(response, "onlinePayUrl", extras);
            }

            @Override
            public void onFailure(Call<ResponseInfo<OnlinePayUrlResponse>> call, Throwable t) {
                // The failure event carries the same extras, so both outcomes can be tied to the
                // same caller value.
                EventHelper.postNetworkErrorEvent("onlinePayUrl", extras);
            }
        });
    }

    public interface OnlinePayUrlService {
        @FormUrlEncoded
        @POST("v1/getOnlinePayUrl")
        Call<ResponseInfo<OnlinePayUrlResponse>> onlinePayUrl(
                @Field("requestData") RequestInfo reqInfo
        );
    }
}
