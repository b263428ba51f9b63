/*
 * Requests one page of the instant hot-topic list asynchronously. The result is reported through
 * handleResponse, or through a network error event on failure, both under the "instantDynamic"
 * tag.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.common.PagingRequest;
import com.welvarix.php.youle.data.source.entity.homepage.InstantDynamicResponse;
import com.welvarix.php.youle.data.source.interfaces.InstantdynamicDataSource;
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
 * 即时热点-相关网络请求类
 * Instant hot topic related network request
 */
public class InstantdynamicRemoteDataSource extends BaseRemoteDataSource
        implements InstantdynamicDataSource {

    public InstantdynamicRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void getOnceDatas(int currentPage, int pageSize) {

        // The network check uses the tag alone, not the page numbers, so all page requests share
        // it.
        boolean noNetwork = handleRequest("instantDynamic");

        if (!noNetwork) {
            // The page number and size go to the server as given. No range check is made here, so
            // zero or negative values are sent unchanged.
            RequestInfo<PagingRequest> requestInfo
                    = mReqArgsDs.generateRequestInfo(new PagingRequest(currentPage, pageSize));
            InstantdynamicService instantdynamicService
                    = mRetrofitHelper.getRetrofit().create(InstantdynamicService.class);
            Call<ResponseInfo<InstantDynamicResponse>> call
                    = instantdynamicService.obtainOnceDatas(requestInfo);
            // Requests for several pages can be in flight at once and may finish in any order. The
            // calls below pass no page number with the tag, so a subscriber cannot match a result
            // to its page by the event tag alone.
            call.enqueue(new Callback<ResponseInfo<InstantDynamicResponse>>() {
                @Override
                public void onResponse(Call<ResponseInfo<InstantDynamicResponse>> call, Response<ResponseInfo<InstantDynamicResponse>> response) {
                    handleResponse(response, "instantDynamic");
                }

                @Override
                public void onFailure(Call<ResponseInfo<InstantDynamicResponse>> call, Throwable t) {
                    // Transport or conversion failures end here, with no response to hand to
                    // handleResponse.
                    EventHelper.postNetworkErrorEvent("instantDynamic");
                }
            });
        }
    }

    public interface InstantdynamicService{

        /**
         * Posts the paging request in the requestData form field to the top-list endpoint.
         */
        @FormUrlEncoded
        @POST("v1/queryIndexTopList")
        Call<ResponseInfo<InstantDynamicResponse>> obtainOnceDatas
                (@Field("requestData") RequestInfo<PagingRequest> requestInfo);

    }


}
