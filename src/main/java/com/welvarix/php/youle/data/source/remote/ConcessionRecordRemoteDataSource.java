/*
 * Requests one page of concession records. getConcessionRecords wraps pageIndex and pageSize in a
 * DepositRecordRequest and posts it to v1/getConcessionRecords through the
 * ConcessionRecordsService proxy. The reply, typed as ConcessionRecordsResponse, goes to
 * handleResponse, and a transport failure posts a network error event, both under the key
 * "getConcessionReccords". The constructor here takes its Context without the @NonNull annotation.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;

import com.welvarix.php.youle.data.source.entity.deposit.ConcessionRecordsResponse;
import com.welvarix.php.youle.data.source.entity.deposit.DepositRecordRequest;
import com.welvarix.php.youle.data.source.interfaces.ConcessionRecordDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class ConcessionRecordRemoteDataSource extends BaseRemoteDataSource implements ConcessionRecordDataSource {
    public ConcessionRecordRemoteDataSource(Context context) {
        super(context);
    }

    @Override
    public void getConcessionRecords(int pageIndex, int pageSize) {
        // The key spelling "getConcessionReccords" is used in all three places and must stay
        // identical across them if it is ever changed.
        if (handleRequest("getConcessionReccords")) {
            return;
        }
        // No paging checks happen here, so pageIndex and pageSize reach the server exactly as
        // passed.
        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo(new DepositRecordRequest(pageIndex, pageSize));
        ConcessionRecordsService concessionRecordsService = mRetrofitHelper.getRetrofit().create(ConcessionRecordsService.class);
        Call<ResponseInfo<ConcessionRecordsResponse>> responseInfoCall = concessionRecordsService.getConcessionRecords(requestInfo);
        responseInfoCall.enqueue(new Callback<ResponseInfo<ConcessionRecordsResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<ConcessionRecordsResponse>> call, Response<ResponseInfo<ConcessionRecordsResponse>> response) {
                handleResponse(response, "getConcessionReccords");
            }

            @Override
            public void onFailure(Call<ResponseInfo<ConcessionRecordsResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("getConcessionReccords");
            }
        });
    }


    public interface ConcessionRecordsService {
        @FormUrlEncoded
        @POST("v1/getConcessionRecords")
        Call<ResponseInfo<ConcessionRecordsResponse>> getConcessionRecords(
                @Field("requestData") RequestInfo httpRequestInfo);
    }


}
