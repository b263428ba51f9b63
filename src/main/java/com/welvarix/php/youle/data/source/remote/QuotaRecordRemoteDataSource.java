/*
 * Fetches an agent's quota records for a time range and page, asynchronously. getQuotaRecordDatas
 * packs the range and paging into a QuotaRecordRequest, wraps it with mReqArgsDs, and enqueues a
 * form POST through QuotaRecordService. The reply goes to the inherited handleResponse, and a
 * transport failure posts a network-error event, both under the key agentQuotaRecord.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.agent.QuotaRecordRequest;
import com.welvarix.php.youle.data.source.entity.agent.QuotaRecordResponse;
import com.welvarix.php.youle.data.source.interfaces.QuotaRecordDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class QuotaRecordRemoteDataSource extends BaseRemoteDataSource implements QuotaRecordDataSource {

    public QuotaRecordRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void getQuotaRecordDatas(String startTime, String endTime, int pageIndex, int pageSize) {
        final String operationKey = "agentQuotaRecord";
        // If the inherited guard returns true, nothing is sent and no event is posted from here.
        if (handleRequest(operationKey)) return;
        // QuotaRecordRequest takes pageIndex and pageSize before startTime and endTime, the
        // reverse of this method's own parameter order.
        RequestInfo<QuotaRecordRequest> requestInfo = mReqArgsDs
                .generateRequestInfo(new QuotaRecordRequest(pageIndex, pageSize, startTime, endTime));
        QuotaRecordService quotaRecordService = mRetrofitHelper.getRetrofit().create
                (QuotaRecordService.class);
        Call<ResponseInfo<QuotaRecordResponse>> call = quotaRecordService
                .getAgentQuotaRecords(requestInfo);
        call.enqueue(new Callback<ResponseInfo<QuotaRecordResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<QuotaRecordResponse>> call, Response<ResponseInfo<QuotaRecordResponse>>
                    response) {
                handleResponse(response, operationKey);
            }

            @Override
            public void onFailure(Call<ResponseInfo<QuotaRecordResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent(operationKey);
            }
        });
    }

    /**
     * The endpoint path is v1/agent/commissionCreditLog, and the RequestInfo is sent as the single
     * form field requestData.
     */
    public interface QuotaRecordService {
        @FormUrlEncoded
        @POST("v1/agent/commissionCreditLog")
        Call<ResponseInfo<QuotaRecordResponse>> getAgentQuotaRecords(@Field("requestData")
                                                                                             RequestInfo<QuotaRecordRequest> requestInfo);
    }
}
