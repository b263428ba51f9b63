/*
 * Requests friend records from v1/getFriendRecords. The caller's FriendRecordsRequest is passed
 * through mReqArgsDs so that it travels inside a RequestInfo. The single method checks
 * handleRequest, enqueues the call, and then hands the HTTP reply to handleResponse or posts a
 * network error event, all under the label getFriendRecords.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;

import com.welvarix.php.youle.data.source.entity.deposit.FriendRecordsRequest;
import com.welvarix.php.youle.data.source.entity.deposit.FriendRecordsResponse;
import com.welvarix.php.youle.data.source.interfaces.FriendRecordDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class FriendRecordRemoteDataSource extends BaseRemoteDataSource implements FriendRecordDataSource {


    public FriendRecordRemoteDataSource(Context context) {
        super(context);
    }

    @Override
    public void getFriendRecords(FriendRecordsRequest request) {
        if (handleRequest("getFriendRecords")) {
            return;
        }

        // requestInfo is a raw RequestInfo, and the service method also takes the raw type, so the
        // compiler does not check which payload it wraps.
        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo(request);
        FriendRecordsService friendRecordsService = mRetrofitHelper.getRetrofit().create(FriendRecordsService.class);
        Call<ResponseInfo<FriendRecordsResponse>> responseInfoCall = friendRecordsService.getFriendRecords(requestInfo);
        // The callback runs after this method has returned, so callers learn the result only
        // through the events posted from it.
        responseInfoCall.enqueue(new Callback<ResponseInfo<FriendRecordsResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<FriendRecordsResponse>> call, Response<ResponseInfo<FriendRecordsResponse>> response) {
                handleResponse(response, "getFriendRecords");
            }

            @Override
            public void onFailure(Call<ResponseInfo<FriendRecordsResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("getFriendRecords");
            }
        });
    }

    public interface FriendRecordsService {

        @POST("v1/getFriendRecords")
        @FormUrlEncoded
        Call<ResponseInfo<FriendRecordsResponse>> getFriendRecords(@Field("requestData") RequestInfo requestInfo);

    }
}
