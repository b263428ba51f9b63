/*
 * Network access for preferential listings: the latest items, a single item's details, the tab
 * setup and pages of items by type. The latest and details requests are asynchronous and report
 * only through the inherited handleResponse or a network-error event. The tab and type requests
 * run synchronously and also return the parsed data. Each of the four fetch methods first passes
 * the inherited handleRequest guard and builds its RequestInfo through mReqArgsDs. The synchronous
 * ones return null when the guard stops them or anything throws.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.v4.util.Pair;

import com.welvarix.php.youle.data.source.entity.Preferential.LatestPreferentialRequest;
import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialDetailsRequest;
import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialResponse;
import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialTabInitRequest;
import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialTabInitResponse;
import com.welvarix.php.youle.data.source.interfaces.PreferentialDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.utils.GLogger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class PreferentialRemoteDataSource extends BaseRemoteDataSource implements PreferentialDataSource {

    public PreferentialRemoteDataSource(Context context) {
        super(context);
    }

    @Override
    public void getLatestPreferentialDatas() {
        final String operationKey = "latestPreferential";
        if (handleRequest(operationKey)) return;
        // The type argument only tags the RequestInfo, and no LatestPreferentialRequest data is
        // set before sending.
        RequestInfo<LatestPreferentialRequest> requestInfo = mReqArgsDs.generateRequestInfo();
        PreferentialService latestPreferentialService = mRetrofitHelper.getRetrofit().create
                (PreferentialService.class);
        Call<ResponseInfo<ArrayList<PreferentialResponse>>> latestPreferentialCall = latestPreferentialService
                .getLatestPreferentialDatas(requestInfo);
        // Both callbacks use operationKey captured from the enclosing method, which is why it is
        // declared final.
        latestPreferentialCall.enqueue(new Callback<ResponseInfo<ArrayList<PreferentialResponse>>>() {
            @Override
            public void onResponse(Call<ResponseInfo<ArrayList<PreferentialResponse>>> call, Response<ResponseInfo<ArrayList<PreferentialResponse>>> response) {
                handleResponse(response, operationKey);
            }

            @Override
            public void onFailure(Call<ResponseInfo<ArrayList<PreferentialResponse>>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent(operationKey);
            }
        });
    }

    @Override
    public void getPreferentialDetailsData(int id) {
        final String operationKey = "preferentialDetails";
        if (handleRequest(operationKey)) return;
        RequestInfo<PreferentialDetailsRequest> requestInfo = mReqArgsDs.generateRequestInfo();
        // The payload is attached after creation with setData and carries the item id in the
        // request.
        PreferentialDetailsRequest preferentialDetailsRequest = new PreferentialDetailsRequest(id);
        requestInfo.setData(preferentialDetailsRequest);
        PreferentialService preferentialService = mRetrofitHelper.getRetrofit().create(PreferentialService.class);
        Call<ResponseInfo<PreferentialResponse>> preferentialDetailsCall = preferentialService.getPreferentialDetailsData(requestInfo);
        preferentialDetailsCall.enqueue(new Callback<ResponseInfo<PreferentialResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<PreferentialResponse>> call, Response<ResponseInfo<PreferentialResponse>> response) {
                handleResponse(response, operationKey);
            }

            @Override
            public void onFailure(Call<ResponseInfo<PreferentialResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent(operationKey);
            }
        });
    }

    @Override
    public PreferentialTabInitResponse getPreferentialTabInitDatas() {
        String operationKey = "preferentialTabInit";
        PreferentialTabInitResponse response = null;
        // When the guard returns true, the method skips the network and returns null without
        // posting any event.
        if (!handleRequest(operationKey)) {
            RequestInfo<PreferentialTabInitRequest> requestInfo = mReqArgsDs.generateRequestInfo();
            PreferentialService preferentialService = mRetrofitHelper.getRetrofit().create
                    (PreferentialService.class);
            Call<ResponseInfo<PreferentialTabInitResponse>> preferentialTabInitCall = preferentialService
                    .getPreferentialTabInitDatas(requestInfo);

            //使用同步请求接口
            try {
                // execute blocks the calling thread until a reply arrives or an IOException is
                // thrown, so this must not run on Android's main thread, where network work is
                // rejected.
                Response<ResponseInfo<PreferentialTabInitResponse>> resp = preferentialTabInitCall.execute();
                // handleResponse runs before the body is read, so its reporting happens even if
                // extracting the data below then fails.
                handleResponse(resp, operationKey);
                ResponseInfo<PreferentialTabInitResponse> responseInfo = resp.body();
                // For an unsuccessful HTTP status Retrofit leaves body() null, so this line
                // throws. The catch then logs it, also posts a network-error event, and null is
                // returned.
                response = responseInfo.getData();
            } catch (Exception e) {
                GLogger.e(e.getMessage());
                EventHelper.postNetworkErrorEvent(operationKey);
            }
        }
        // Null here means the guard blocked the call, the request threw, or the server returned no
        // data.
        return response;
    }

    @Override
    public void savePreferentialTabInitData(PreferentialTabInitResponse tabInitResponse) {

    }

    @Override
    public ArrayList<PreferentialResponse> getPreferentialTypeInitDatas(boolean isLoadCache,
                                                                        String type,
                                                                        Pair<String, Boolean> extras,
                                                                        int pageIndex,
                                                                        int pageSize) {
        String operationKey = "preferentialTypeInit";
        ArrayList<PreferentialResponse> response = null;
        // The extras pair is handed to both the guard and the response handler, so the same value
        // accompanies the request and its reply.
        if (!handleRequest(operationKey, extras)) {
            RequestInfo<PreferentialTabInitRequest> requestInfo = mReqArgsDs.generateRequestInfo();

            // The type and paging arguments travel in a PreferentialTabInitRequest, the same
            // payload class the tab endpoint is declared with.
            PreferentialTabInitRequest tabInitRequest = new PreferentialTabInitRequest(type, pageIndex, pageSize);
            requestInfo.setData(tabInitRequest);

            PreferentialService preferentialService = mRetrofitHelper.getRetrofit().create
                    (PreferentialService.class);
            Call<ResponseInfo<ArrayList<PreferentialResponse>>> preferentialTypeInitCall = preferentialService
                    .getPreferentialTypeInitDatas(requestInfo);
            //使用同步请求接口;
            try {
                // This uses the same synchronous pattern as the tab request: a blocking call, the
                // handler first, then body().getData(). Any exception becomes a logged error, a
                // network-error event and a null result.
                Response<ResponseInfo<ArrayList<PreferentialResponse>>> resp = preferentialTypeInitCall.execute();
                handleResponse(resp, operationKey, extras);
                ResponseInfo<ArrayList<PreferentialResponse>> responseInfo = resp.body();
                response = responseInfo.getData();
            } catch (Exception e) {
                GLogger.e(e.getMessage());
                EventHelper.postNetworkErrorEvent(operationKey);
            }
        }
        return response;
    }

    @Override
    public void savePreferentialTypeInitDatas(List<PreferentialResponse> preferentialResponsesList, String type) {

    }


    /**
     * Four form-encoded POSTs under v1/latest, each sending its RequestInfo as the one field
     * requestData. The list endpoints declare ArrayList data, and the single and page endpoints
     * declare one object.
     */
    public interface PreferentialService {
        @FormUrlEncoded
        @POST("v1/latest/query")
        Call<ResponseInfo<ArrayList<PreferentialResponse>>> getLatestPreferentialDatas(@Field
                                                                                               ("requestData")
                                                                                       RequestInfo<LatestPreferentialRequest> requestInfo);

        @FormUrlEncoded
        @POST("v1/latest/querytype")
        Call<ResponseInfo<ArrayList<PreferentialResponse>>> getPreferentialTypeInitDatas(@Field
                                                                                                 ("requestData")
                                                                                         RequestInfo<PreferentialTabInitRequest> requestInfo);

        /**
         * In getPreferentialTabInitDatas the RequestInfo for this endpoint is created without
         * data, so only what generateRequestInfo fills in is sent.
         */
        @FormUrlEncoded
        @POST("v1/latest/page")
        Call<ResponseInfo<PreferentialTabInitResponse>> getPreferentialTabInitDatas(@Field("requestData")
                                                                                            RequestInfo<PreferentialTabInitRequest> requestInfo);

        @FormUrlEncoded
        @POST("v1/latest/single")
        Call<ResponseInfo<PreferentialResponse>> getPreferentialDetailsData(@Field("requestData")
                                                                                    RequestInfo<PreferentialDetailsRequest> requestInfo);
    }
}
