/*
 * Requests one page of offline members within a start and end time, and reports the result through
 * events keyed agentOfflineMember. The method runs the handleRequest check first, then wraps an
 * OfflineMemberRequest in a RequestInfo and enqueues it on a fresh OfflineMemberService proxy. A
 * reply goes to the inherited handleResponse, and a transport failure posts a network error event
 * under the same key.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.agent.OfflineMemberRequest;
import com.welvarix.php.youle.data.source.entity.agent.OfflineMemberResponse;
import com.welvarix.php.youle.data.source.interfaces.OfflineMemberDataSource;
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
 * 离线成员DataSource
 */

public class OfflineMemberRemoteDataSource extends BaseRemoteDataSource implements OfflineMemberDataSource {

    public OfflineMemberRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void getOfflineMemberDatas(String startTime, String endTime, int pageNo, int pageSize) {
        // A true result skips the request entirely, so this method posts no event.
        if (handleRequest("agentOfflineMember")) return;

        // OfflineMemberRequest takes paging first and the times after it, the reverse of this
        // method's parameter order. startTime and endTime are both strings, so swapping them would
        // still compile.
        RequestInfo<OfflineMemberRequest> reqInfo = mReqArgsDs.generateRequestInfo(
                new OfflineMemberRequest(pageNo, pageSize, startTime, endTime)
        );
        OfflineMemberService service = mRetrofitHelper.getRetrofit().create(OfflineMemberService.class);
        Call<ResponseInfo<OfflineMemberResponse>> call = service.getOfflineMemberDatas(reqInfo);
        call.enqueue(new Callback<ResponseInfo<OfflineMemberResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<OfflineMemberResponse>> call,
                                   Response<ResponseInfo<OfflineMemberResponse>> response) {
                handleResponse(response, "agentOfflineMember");
            }

            @Override
            public void onFailure(Call<ResponseInfo<OfflineMemberResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("agentOfflineMember");
            }
        });

    }

    public interface OfflineMemberService {
        /**
         * Posts the envelope as the form field requestData to the agent offline member list path.
         */
        @FormUrlEncoded
        @POST("v1/agent/offLineMemberList")
        Call<ResponseInfo<OfflineMemberResponse>> getOfflineMemberDatas(
                @Field("requestData") RequestInfo<OfflineMemberRequest> requestInfo
        );
    }
}
