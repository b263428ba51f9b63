/*
 * Sends the XiMa self-help requests: listing platforms, querying one platform's XiMa offer in a
 * standard or a slot form, submitting a claim for a date range, and the one-key XiMa load and
 * execute calls. Each method guards with handleRequest(action), wraps its payload through
 * mReqArgsDs.generateRequestInfo, enqueues a Retrofit call on a fresh Service proxy, and reports
 * the reply or a network error under its action string. Nothing here enforces that initOneKeyXima
 * runs before submitOneKeyXima, or that a platform is queried before submit, so callers decide the
 * order.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.selfhelppreferential.OneKeyXimaResponse;
import com.welvarix.php.youle.data.source.entity.selfhelppreferential.PlatformSingleRequest;
import com.welvarix.php.youle.data.source.entity.selfhelppreferential.PlatformSingleResponse;
import com.welvarix.php.youle.data.source.entity.selfhelppreferential.PlatformsResponse;
import com.welvarix.php.youle.data.source.entity.selfhelppreferential.SlotPlatformSingleResponse;
import com.welvarix.php.youle.data.source.entity.selfhelppreferential.XiMaSubmitRequest;
import com.welvarix.php.youle.data.source.entity.selfhelppreferential.XiMaSubmitResponse;
import com.welvarix.php.youle.data.source.interfaces.SelfHelpXiMaDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 自主优惠领取洗码资源
 */
public class SelfHelpXiMaRemoteDataSource extends BaseRemoteDataSource
        implements SelfHelpXiMaDataSource {


    public SelfHelpXiMaRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void queryPlatformList() {
        // Action names in this class share no common prefix (queryPlatforms, init_one_key_xima and
        // others), so listeners must match each string exactly as written.
        String action = "queryPlatforms";

        // If handleRequest returns true, the method ends here and posts no event of its own for
        // this attempt.
        if (handleRequest(action)) {
            return;
        }

        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        // Posts to v1/self/queryXM with no payload of its own; the reply has the same
        // PlatformsResponse type as the red-packet init query.
        Call<ResponseInfo<PlatformsResponse>> call = service.queryPlatforms(requestInfo);
        call.enqueue(new Callback<ResponseInfo<PlatformsResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<PlatformsResponse>> call, Response<ResponseInfo<PlatformsResponse>> response) {
                // onResponse also fires for HTTP error statuses, so handleResponse decides what
                // counts as success.
                handleResponse(response, action);
            }

            @Override
            public void onFailure(Call<ResponseInfo<PlatformsResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent(action);
            }
        });
    }

    @Override
    public void queryPlatformSingle(String platformName) {
        // queryPlatformSingle and querySlotPlatformSingle use different actions, so their replies
        // can be told apart even though the request body is the same.
        String action = "queryPlatformSingle";

        if (handleRequest(action)) {
            return;
        }

        // The platform name goes to the PlatformSingleRequest constructor as given; this method
        // does not check it for null or empty.
        PlatformSingleRequest platformSingleRequest = new PlatformSingleRequest(platformName);
        RequestInfo<PlatformSingleRequest> requestInfo = mReqArgsDs.generateRequestInfo(platformSingleRequest);
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        // In the standard single query, the server returns one PlatformSingleResponse object from
        // v1/self/singleXM.
        Call<ResponseInfo<PlatformSingleResponse>> call = service.queryPlatformSingle(requestInfo);
        call.enqueue(new Callback<ResponseInfo<PlatformSingleResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<PlatformSingleResponse>> call, Response<ResponseInfo<PlatformSingleResponse>> response) {
                handleResponse(response, action);
            }

            @Override
            public void onFailure(Call<ResponseInfo<PlatformSingleResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent(action);
            }
        });

    }

    @Override
    public void querySlotPlatformSingle(String platformName) {
        String action = "querySlotPlatformSingle";

        if (handleRequest(action)) {
            return;
        }

        // Uses the same request type as queryPlatformSingle; only the endpoint and the shape of
        // the reply differ.
        PlatformSingleRequest platformSingleRequest = new PlatformSingleRequest(platformName);
        RequestInfo<PlatformSingleRequest> requestInfo = mReqArgsDs.generateRequestInfo(platformSingleRequest);
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        // The slot variant returns a list, typed as an ArrayList of SlotPlatformSingleResponse,
        // from v1/self/singleSlotXM, so handleResponse receives a list body rather than a single
        // object.
        Call<ResponseInfo<ArrayList<SlotPlatformSingleResponse>>> call = service.querySlotPlatformSingle(requestInfo);
        call.enqueue(new Callback<ResponseInfo<ArrayList<SlotPlatformSingleResponse>>>() {
            @Override
            public void onResponse(Call<ResponseInfo<ArrayList<SlotPlatformSingleResponse>>> call, Response<ResponseInfo<ArrayList<SlotPlatformSingleResponse>>> response) {
                handleResponse(response, action);
            }

            @Override
            public void onFailure(Call<ResponseInfo<ArrayList<SlotPlatformSingleResponse>>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent(action);
            }
        });
    }

    @Override
    public void submit(String platformNames, String startDate, String endDate) {
        String action = "seflHelpXiMaSubmit";
        if (handleRequest(action)) {
            return;
        }

        XiMaSubmitRequest xiMaSubmitRequest = new XiMaSubmitRequest();
        // platformNames is one string set as the platform field, and the dates go in as given, so
        // any format or range check must happen before this call.
        xiMaSubmitRequest.setPlatform(platformNames);
        xiMaSubmitRequest.setStartTime(startDate);
        xiMaSubmitRequest.setEndTime(endDate);

        RequestInfo<XiMaSubmitRequest> requestInfo = mReqArgsDs.generateRequestInfo(xiMaSubmitRequest);
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        // This submit returns a typed XiMaSubmitResponse, so unlike the empty-data submits it goes
        // through handleResponse.
        Call<ResponseInfo<XiMaSubmitResponse>> call = service.submit(requestInfo);
        call.enqueue(new Callback<ResponseInfo<XiMaSubmitResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<XiMaSubmitResponse>> call, Response<ResponseInfo<XiMaSubmitResponse>> response) {
                handleResponse(response, action);
            }

            @Override
            public void onFailure(Call<ResponseInfo<XiMaSubmitResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent(action);
            }
        });
    }

    @Override
    public void initOneKeyXima() {
        String action = "init_one_key_xima";
        if (handleRequest(action)) {
            return;
        }

        // Loads the one-key XiMa data with no payload of its own; the reply is a
        // OneKeyXimaResponse.
        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        Call<ResponseInfo<OneKeyXimaResponse>> call = service.initOneKeyXima(requestInfo);
        call.enqueue(new Callback<ResponseInfo<OneKeyXimaResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<OneKeyXimaResponse>> call, Response<ResponseInfo<OneKeyXimaResponse>> response) {
                handleResponse(response, action);
            }

            @Override
            public void onFailure(Call<ResponseInfo<OneKeyXimaResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent(action);
            }
        });
    }

    @Override
    public void submitOneKeyXima() {
        // exec_one_key_xima differs from init_one_key_xima, so the load and execute results arrive
        // as separate events.
        String action = "exec_one_key_xima";

        if (handleRequest(action)) {
            return;
        }

        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        // The execute step posts to v1/self/execOneKeyXima and expects no data, so its reply is
        // handled as an empty-data response.
        Call<ResponseInfo> call = service.execOneKeyXima(requestInfo);
        call.enqueue(new Callback<ResponseInfo>() {
            @Override
            public void onResponse(Call<ResponseInfo> call, Response<ResponseInfo> response) {
                handleEmptyDataResponse(response, action);
            }

            @Override
            public void onFailure(Call<ResponseInfo> call, Throwable t) {
                // Failures post only the action; the Throwable is not passed on.
                EventHelper.postNetworkErrorEvent(action);
            }
        });
    }


    /**
     * Every method here is a form-encoded POST that carries the RequestInfo as the field
     * requestData; the paths resolve against the Retrofit base URL from mRetrofitHelper.
     */
    public interface Service {
        /**
         * 查询洗码初始化信息
         */
        @POST("v1/self/queryXM")
        @FormUrlEncoded
        Call<ResponseInfo<PlatformsResponse>> queryPlatforms(@Field("requestData") RequestInfo requestInfo);


        /**
         * 查询平台单个洗码优惠
         */
        @POST("v1/self/singleXM")
        @FormUrlEncoded
        Call<ResponseInfo<PlatformSingleResponse>> queryPlatformSingle(@Field("requestData") RequestInfo<PlatformSingleRequest> requestInfo);

        /**
         * 查询电子单个洗码优惠
         */
        @POST("v1/self/singleSlotXM")
        @FormUrlEncoded
        Call<ResponseInfo<ArrayList<SlotPlatformSingleResponse>>> querySlotPlatformSingle(@Field("requestData") RequestInfo<PlatformSingleRequest> requestInfo);

        /**
         * 申请洗码红利
         */
        @POST("v1/self/execXM")
        @FormUrlEncoded
        Call<ResponseInfo<XiMaSubmitResponse>> submit(@Field("requestData") RequestInfo<XiMaSubmitRequest> requestInfo);

        /**
         * 初始化一键洗码
         */
        @POST("v1/self/getOnekeyXimaData")
        @FormUrlEncoded
        Call<ResponseInfo<OneKeyXimaResponse>> initOneKeyXima(@Field("requestData") RequestInfo requestInfo);

        /**
         * 提交一键洗码
         */
        @POST("v1/self/execOneKeyXima")
        @FormUrlEncoded
        Call<ResponseInfo> execOneKeyXima(@Field("requestData") RequestInfo requestInfo);
    }
}
