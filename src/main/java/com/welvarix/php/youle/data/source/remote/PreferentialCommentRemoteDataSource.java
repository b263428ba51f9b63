/*
 * Remote access for comments on a preferential item: querying comments, saving one, and checking
 * whether the user may comment. Each method follows the same sequence: the inherited handleRequest
 * guard, a RequestInfo built by mReqArgsDs, a fresh Retrofit proxy of PreferentialCommentService,
 * and an asynchronous enqueue. Results are handed to inherited response handlers, and transport
 * failures post a network-error event carrying the same operation key used for the guard.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;

import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialCommentQueryRequest;
import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialCommentQueryResponse;
import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialCommentSaveRequest;
import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialDetailCommentPermissionInfo;
import com.welvarix.php.youle.data.source.interfaces.PreferentialCommentDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class PreferentialCommentRemoteDataSource extends BaseRemoteDataSource implements PreferentialCommentDataSource {

    public PreferentialCommentRemoteDataSource(Context context) {
        super(context);
    }

    @Override
    public void commentQuery(PreferentialCommentQueryRequest request) {
        // The key string is repeated literally in the guard, the response handler and the error
        // event, so changing one without the others splits them into different operations.
        if (handleRequest("queryPreferentialComment")) return;
        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo(request);
        PreferentialCommentService promoService = mRetrofitHelper.getRetrofit().create
                (PreferentialCommentService.class);
        // The response type parameter is what Retrofit hands its converter when parsing the body,
        // so it must match the payload the endpoint returns.
        Call<ResponseInfo<PreferentialCommentQueryResponse>> call = promoService.commentQuery(requestInfo);
        call.enqueue(new Callback<ResponseInfo<PreferentialCommentQueryResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<PreferentialCommentQueryResponse>> call, Response<ResponseInfo<PreferentialCommentQueryResponse>>
                    response) {
                handleResponse(response, "queryPreferentialComment");
            }

            @Override
            public void onFailure(Call<ResponseInfo<PreferentialCommentQueryResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("queryPreferentialComment");
            }
        });
    }

    @Override
    public void commentSave(PreferentialCommentSaveRequest request) {
        // Held in a final local so that the anonymous callback can capture it, and so that the
        // guard, the handler and the error event share one value.
        final String operationKey = "savePerferntialComment";
        if (handleRequest(operationKey)) return;
        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo(request);
        PreferentialCommentService service = mRetrofitHelper.getRetrofit().create(PreferentialCommentService.class);
        // The raw ResponseInfo type declares no payload type for this reply, which is why
        // handleEmptyDataResponse receives it instead of handleResponse.
        Call<ResponseInfo> call = service.commentSave(requestInfo);
        call.enqueue(new Callback<ResponseInfo>() {
            @Override
            public void onResponse(Call<ResponseInfo> call, Response<ResponseInfo> response) {
                handleEmptyDataResponse(response, operationKey);
            }

            @Override
            public void onFailure(Call<ResponseInfo> call, Throwable t) {
                EventHelper.postNetworkErrorEvent(operationKey);
            }
        });
    }

    @Override
    public void commentPermission() {
        final String operationKey = "preferentialCommentPermission";
        if (handleRequest(operationKey)) return;
        // The no-argument generateRequestInfo builds a RequestInfo without a caller-supplied
        // payload, so the permission check sends only what that method fills in.
        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();
        PreferentialCommentService service = mRetrofitHelper.getRetrofit().create(PreferentialCommentService.class);
        Call<ResponseInfo<PreferentialDetailCommentPermissionInfo>> call = service.queryCommentPermission(requestInfo);
        call.enqueue(new Callback<ResponseInfo<PreferentialDetailCommentPermissionInfo>>() {
            @Override
            public void onResponse(Call<ResponseInfo<PreferentialDetailCommentPermissionInfo>> call, Response<ResponseInfo<PreferentialDetailCommentPermissionInfo>>
                    response) {
                handleResponse(response, operationKey);
            }

            @Override
            public void onFailure(Call<ResponseInfo<PreferentialDetailCommentPermissionInfo>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent(operationKey);
            }
        });
    }

    /**
     * Three form-encoded POST endpoints, each taking the RequestInfo as the single field
     * requestData. Only commentSave declares a raw ResponseInfo.
     */
    public interface PreferentialCommentService {
        @FormUrlEncoded
        @POST("v1/comment/query")
        Call<ResponseInfo<PreferentialCommentQueryResponse>> commentQuery(@Field("requestData") RequestInfo requestInfo);

        @FormUrlEncoded
        @POST("v1/comment/save")
        Call<ResponseInfo> commentSave(@Field("requestData") RequestInfo requestInfo);

        @FormUrlEncoded
        @POST("v1/queryUserDiscuss")
        Call<ResponseInfo<PreferentialDetailCommentPermissionInfo>> queryCommentPermission(@Field("requestData") RequestInfo requestInfo);
    }
}
