/*
 * Pages through transfer records on the server and passes each reply to the inherited handlers
 * under the getTransferRecords key. getTransferRecords checks the handleRequest guard, wraps the
 * paging values in a DepositRecordRequest envelope and sends it through a TransferRecordsService
 * proxy. It returns before the reply arrives, so the page's result comes only through the
 * callback.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;

import com.welvarix.php.youle.data.source.entity.deposit.DepositRecordRequest;
import com.welvarix.php.youle.data.source.entity.deposit.TransferRecordsResponse;
import com.welvarix.php.youle.data.source.interfaces.TransferRecordDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 转账记录Remote实现
 */
public class TransferRecordRemoteDataSource extends BaseRemoteDataSource implements TransferRecordDataSource {

    public TransferRecordRemoteDataSource(Context context) {
        super(context);
    }

    @Override
    public void getTransferRecords(int pageIndex, int pageSize) {
        if (handleRequest("getTransferRecords")) {
            return;
        }

        // The paging payload reuses the DepositRecordRequest type, so this query sends the same
        // payload shape as that request.
        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo(
                new DepositRecordRequest(pageIndex, pageSize));

        Retrofit retrofit = mRetrofitHelper.getRetrofit();
        TransferRecordsService transferRecordsService = retrofit.create(TransferRecordsService.class);
        Call<ResponseInfo<TransferRecordsResponse>> call = transferRecordsService.getTransferRecords(requestInfo);

        call.enqueue(new Callback<ResponseInfo<TransferRecordsResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<TransferRecordsResponse>> call, Response<ResponseInfo<TransferRecordsResponse>> response) {
                // Called for every HTTP reply, including error codes, leaving interpretation to
                // handleResponse.
                handleResponse(response, "getTransferRecords");
            }

            @Override
            public void onFailure(Call<ResponseInfo<TransferRecordsResponse>> call, Throwable t) {
                // Connection or conversion failures end here and post a network error event under
                // the same key as the guard.
                EventHelper.postNetworkErrorEvent("getTransferRecords");
            }
        });
    }

    public interface TransferRecordsService {
        @FormUrlEncoded
        @POST("v1/getTransferRecords")
        Call<ResponseInfo<TransferRecordsResponse>> getTransferRecords(@Field("requestData") RequestInfo requestData);
    }
}
