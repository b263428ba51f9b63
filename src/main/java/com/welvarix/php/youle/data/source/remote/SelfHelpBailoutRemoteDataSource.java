/*
 * Talks to the self-help bailout endpoints: it lists platforms, pages through bailout records, and
 * updates one record by its pno, with or without a platform. Every method checks handleRequest
 * with its tag, builds a RequestInfo through mReqArgsDs, creates the Service proxy and enqueues
 * the call. Query results go to handleResponse. Updates expect no data and go to
 * handleEmptyDataResponse with a map of the arguments sent. Any failure to get a response posts a
 * network error event under the same tag. Both update overloads share one tag, so they cannot be
 * told apart by tag alone.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.selfhelppreferential.BailoutRecordRequest;
import com.welvarix.php.youle.data.source.entity.selfhelppreferential.BailoutRecordResponse;
import com.welvarix.php.youle.data.source.entity.selfhelppreferential.BailoutUpdateRequest;
import com.welvarix.php.youle.data.source.entity.selfhelppreferential.PlatformsResponse;
import com.welvarix.php.youle.data.source.interfaces.SelfHelpBailoutDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 自助救援功能远程数据仓库
 */
public class SelfHelpBailoutRemoteDataSource extends BaseRemoteDataSource
        implements SelfHelpBailoutDataSource {


    /**
     * Only hands the context on; the request helpers used below are inherited.
     */
    public SelfHelpBailoutRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void queryPlatforms() {
        // Returning on true skips the request entirely, and this method itself posts nothing in
        // that case.
        if (handleRequest("selfHelpBailoutPlatform")) {
            return;
        }

        RequestInfo info = mReqArgsDs.generateRequestInfo();

        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        Call<ResponseInfo<PlatformsResponse>> call = service.queryPlatforms(info);
        call.enqueue(new Callback<ResponseInfo<PlatformsResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<PlatformsResponse>> call,
                                   Response<ResponseInfo<PlatformsResponse>> response) {
                handleResponse(response, "selfHelpBailoutPlatform");
            }

            @Override
            public void onFailure(Call<ResponseInfo<PlatformsResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("selfHelpBailoutPlatform");
            }
        });
    }

    @Override
    public void queryRecord(int pageIndex, int pageSize) {
        if (handleRequest("selfHelpBailoutRecord")) {
            return;
        }

        // pageIndex and pageSize are passed through unchecked, so zero or negative values reach
        // the server as given.
        BailoutRecordRequest request = new BailoutRecordRequest();
        request.setPageIndex(pageIndex);
        request.setPageSize(pageSize);

        RequestInfo<BailoutRecordRequest> info = mReqArgsDs.generateRequestInfo(request);

        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        Call<ResponseInfo<BailoutRecordResponse>> call = service.queryRecord(info);
        call.enqueue(new Callback<ResponseInfo<BailoutRecordResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<BailoutRecordResponse>> call,
                                   Response<ResponseInfo<BailoutRecordResponse>> response) {
                handleResponse(response, "selfHelpBailoutRecord");
            }

            @Override
            public void onFailure(Call<ResponseInfo<BailoutRecordResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("selfHelpBailoutRecord");
            }
        });
    }

    @Override
    public void update(String pno, boolean isClaim) {
        if (handleRequest("selfHelpBailoutUpdate")) {
            return;
        }

        BailoutUpdateRequest request = new BailoutUpdateRequest();
        request.setPno(pno);
        // The flag is 2 when isClaim is true and -1 otherwise; for example update("A1", false)
        // sends proposalFlag -1.
        request.setProposalFlag(isClaim ? 2 : - 1);

        RequestInfo<BailoutUpdateRequest> info = mReqArgsDs.generateRequestInfo(request);

        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        // The raw ResponseInfo type carries no typed data payload for this call.
        Call<ResponseInfo> call = service.update(info);
        call.enqueue(new Callback<ResponseInfo>() {
            @Override
            public void onResponse(Call<ResponseInfo> call,
                                   Response<ResponseInfo> response) {
                // The extras map is rebuilt inside the callback from the captured arguments, so
                // the handler receives which pno and choice the reply belongs to; a null pno is
                // stored as null, since HashMap allows it.
                Map<String, Object> extras = new HashMap<>();
                extras.put("pno", pno);
                extras.put("isClaim", isClaim);

                // Unlike the queries, the reply goes through handleEmptyDataResponse together with
                // the extras.
                handleEmptyDataResponse(response, "selfHelpBailoutUpdate", extras);
            }

            @Override
            public void onFailure(Call<ResponseInfo> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("selfHelpBailoutUpdate");
            }
        });
    }

    /**
     * Works the same as the two-argument update, but also sends platform and adds it to the extras
     * under the key platform.
     */
    @Override
    public void update(String pno, boolean isClaim, String platform) {
        if (handleRequest("selfHelpBailoutUpdate")) {
            return;
        }

        BailoutUpdateRequest request = new BailoutUpdateRequest();
        request.setPno(pno);
        request.setProposalFlag(isClaim ? 2 : - 1);
        request.setPlatform(platform);

        RequestInfo<BailoutUpdateRequest> info = mReqArgsDs.generateRequestInfo(request);

        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        Call<ResponseInfo> call = service.update(info);
        call.enqueue(new Callback<ResponseInfo>() {
            @Override
            public void onResponse(Call<ResponseInfo> call,
                                   Response<ResponseInfo> response) {
                Map<String, Object> extras = new HashMap<>();
                extras.put("pno", pno);
                extras.put("isClaim", isClaim);
                extras.put("platform", platform);

                handleEmptyDataResponse(response, "selfHelpBailoutUpdate", extras);
            }

            @Override
            public void onFailure(Call<ResponseInfo> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("selfHelpBailoutUpdate");
            }
        });
    }

    /**
     * 自助救援接口服务
     */
    public interface Service {
        /**
         * All three endpoints post the RequestInfo as a single URL-encoded form field named
         * requestData under the v1/self/ path.
         */
        @FormUrlEncoded
        @POST("v1/self/queryLPPlatform")
        Call<ResponseInfo<PlatformsResponse>> queryPlatforms(@Field("requestData") RequestInfo info);

        @FormUrlEncoded
        @POST("v1/self/queryLosePromo")
        Call<ResponseInfo<BailoutRecordResponse>> queryRecord(@Field("requestData") RequestInfo<BailoutRecordRequest> info);

        @FormUrlEncoded
        @POST("v1/self/updateLosePromo")
        Call<ResponseInfo> update(@Field("requestData") RequestInfo<BailoutUpdateRequest> info);
    }
}
