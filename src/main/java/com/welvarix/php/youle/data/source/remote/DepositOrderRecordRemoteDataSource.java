/*
 * Requests one page of the user's deposit order records from the server and reports the outcome
 * through the base-class handlers. The page index and page size go into a DepositRecordRequest,
 * which mReqArgsDs wraps. The call is enqueued on a service proxy created for that call.
 * getDepositOrderRecords serves as the tag for the guard, the reply and network errors alike.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;

import com.welvarix.php.youle.data.source.entity.deposit.DepositOrderRecordsResponse;
import com.welvarix.php.youle.data.source.entity.deposit.DepositRecordRequest;
import com.welvarix.php.youle.data.source.interfaces.DepositOrderRecordDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class DepositOrderRecordRemoteDataSource
        extends BaseRemoteDataSource implements DepositOrderRecordDataSource {

    public DepositOrderRecordRemoteDataSource(Context context) {
        super(context);
    }

    @Override
    public void getDepositOrderRecords(int pageIndex, final int pageSize) {
        if (handleRequest("getDepositOrderRecords")) {
            return;
        }
        // pageIndex and pageSize are forwarded with no range check here, so zero or negative
        // values reach the server as given.
        RequestInfo<DepositRecordRequest> requestInfo =
                mReqArgsDs.generateRequestInfo(new DepositRecordRequest(pageIndex, pageSize));
        DepositOrderRecordsService depositOrderRecordsService =
                mRetrofitHelper.getRetrofit().create(DepositOrderRecordsService.class);
        Call<ResponseInfo<DepositOrderRecordsResponse>> responseInfoCall =
                depositOrderRecordsService.getDepositOrderRecords(requestInfo);
        responseInfoCall.enqueue(new Callback<ResponseInfo<DepositOrderRecordsResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<DepositOrderRecordsResponse>> call,
                                   Response<ResponseInfo<DepositOrderRecordsResponse>> response) {
                // The reply parses to DepositOrderRecordsResponse; the tag carries no page number,
                // so a caller that requests several pages cannot tell from the tag which page a
                // reply belongs to.
                handleResponse(response, "getDepositOrderRecords");
            }

            @Override
            public void onFailure(Call<ResponseInfo<DepositOrderRecordsResponse>> call,
                                  Throwable t) {
                EventHelper.postNetworkErrorEvent("getDepositOrderRecords");
            }
        });
    }

    public interface DepositOrderRecordsService {
        @FormUrlEncoded
        @POST("v1/getDepositOrderRecords")
        Call<ResponseInfo<DepositOrderRecordsResponse>> getDepositOrderRecords(
                @Field("requestData") RequestInfo requestInfo);
    }
}
