/*
 * Fetches point records from the server asynchronously. getPointRecords asks the inherited
 * handleRequest guard whether to proceed, wraps the request in a RequestInfo through mReqArgsDs,
 * builds a Retrofit proxy of PointRecordsService and enqueues the POST. Replies go to the
 * inherited handleResponse, and transport failures post a network-error event, both tagged with
 * the same operation key.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;

import com.welvarix.php.youle.data.source.entity.deposit.PointRecordsRequest;
import com.welvarix.php.youle.data.source.entity.deposit.PointRecordsResponse;
import com.welvarix.php.youle.data.source.interfaces.PointRecordDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class PointRecordRemoteDataSource extends BaseRemoteDataSource implements PointRecordDataSource {

    public PointRecordRemoteDataSource(Context context) {
        super(context);
    }

    @Override
    public void getPointRecords(PointRecordsRequest request) {
        // A true result from the guard ends the method before any request or call is built, so no
        // callback or error event follows for that invocation.
        if (handleRequest("getPointRecords")) return;
        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo(request);
        PointRecordsService pointRecordsService = mRetrofitHelper.getRetrofit().create
                (PointRecordsService.class);
        Call<ResponseInfo<PointRecordsResponse>> call = pointRecordsService
                .getPointRecords(requestInfo);
        // enqueue returns at once, and the outcome arrives later in one of the two callbacks below
        // rather than as a return value.
        call.enqueue(new Callback<ResponseInfo<PointRecordsResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<PointRecordsResponse>> call, Response<ResponseInfo<PointRecordsResponse>>
                    response) {
                handleResponse(response, "getPointRecords");
            }

            @Override
            public void onFailure(Call<ResponseInfo<PointRecordsResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("getPointRecords");
            }
        });
    }

    /**
     * Retrofit interface: the whole RequestInfo travels as the single form-encoded field
     * requestData of a POST to v1/getPointRecords.
     */
    public interface PointRecordsService {
        @FormUrlEncoded
        @POST("v1/getPointRecords")
        Call<ResponseInfo<PointRecordsResponse>> getPointRecords(@Field("requestData") RequestInfo requestInfo);
    }

}
