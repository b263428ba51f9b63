/*
 * Sends the red-packet self-help requests: queryInit asks the server for the initial platform
 * data, and submit sends the chosen platform and code. Both follow the same sequence: guard with
 * handleRequest, wrap the payload with mReqArgsDs.generateRequestInfo, enqueue a Retrofit call,
 * and report the reply or a network error under the method's action string.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.selfhelppreferential.PlatformsResponse;
import com.welvarix.php.youle.data.source.entity.selfhelppreferential.RedPacketRequest;
import com.welvarix.php.youle.data.source.interfaces.SelfHelpRedPacketDataSource;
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
 * 自主优惠领取红包资源
 */
public class SelfHelpRedPacketRemoteDataSource extends BaseRemoteDataSource
        implements SelfHelpRedPacketDataSource {


    public SelfHelpRedPacketRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void queryInit() {
        // The action selfHelpRedpacketQueryInit ties this request's reply and network-error events
        // together, and the guard below skips the call when handleRequest returns true.
        String action = "selfHelpRedpacketQueryInit";

        if (handleRequest(action)) {
            return;
        }

        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        // Posts to v1/self/queryDepositHBYHJ with no payload of its own; the reply has the same
        // PlatformsResponse type that the XiMa source uses for its platform list.
        Call<ResponseInfo<PlatformsResponse>> call = service.queryInit(requestInfo);
        call.enqueue(new Callback<ResponseInfo<PlatformsResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<PlatformsResponse>> call, Response<ResponseInfo<PlatformsResponse>> response) {
                handleResponse(response, action);
            }

            @Override
            public void onFailure(Call<ResponseInfo<PlatformsResponse>> call, Throwable t) {
                // Network and processing failures post only the action; the error detail is not
                // forwarded.
                EventHelper.postNetworkErrorEvent(action);
            }
        });
    }

    /**
     * Sends the chosen platform code with the code, unchecked, so nulls are set as given. The
     * reply has no data type and goes through handleEmptyDataResponse.
     */
    @Override
    public void submit(String platformCode, String code) {
        String action = "selfHelpRedpacketSubmit";
        if (handleRequest(action)) {
            return;
        }

        RedPacketRequest redPacketRequest = new RedPacketRequest();
        redPacketRequest.setCode(code);
        // The platform code is stored in the request's type field, while code goes into its own
        // code field.
        redPacketRequest.setType(platformCode);
        RequestInfo<RedPacketRequest> requestInfo = mReqArgsDs.generateRequestInfo(redPacketRequest);
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        // submit posts to v1/self/submitDepositHBYHJ and expects no data object back.
        Call<ResponseInfo> call = service.submit(requestInfo);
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
     * Both endpoints are form-encoded POSTs that carry the whole RequestInfo in the single field
     * requestData.
     */
    public interface Service {

        /**
         * 查询红包领取的初始化信息
         */
        @POST("v1/self/queryDepositHBYHJ")
        @FormUrlEncoded
        Call<ResponseInfo<PlatformsResponse>> queryInit(@Field("requestData") RequestInfo requestInfo);

        /**
         * 提交申请优惠
         */
        @POST("v1/self/submitDepositHBYHJ")
        @FormUrlEncoded
        Call<ResponseInfo> submit(@Field("requestData") RequestInfo requestInfo);
    }
}
