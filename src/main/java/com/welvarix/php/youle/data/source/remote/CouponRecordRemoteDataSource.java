/*
 * Requests one page of coupon records, in the same flow as the concession record source. pageIndex
 * and pageSize go into a DepositRecordRequest, and the envelope is posted to v1/getCouponRecords
 * through CouponRecordsService. The reply, typed as CouponRecordsResponse, goes to handleResponse,
 * and transport failures post a network error event, all under the key "getCouponRecords".
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;

import com.welvarix.php.youle.data.source.entity.deposit.CouponRecordsResponse;
import com.welvarix.php.youle.data.source.entity.deposit.DepositRecordRequest;
import com.welvarix.php.youle.data.source.interfaces.CouponRecordDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class CouponRecordRemoteDataSource extends BaseRemoteDataSource implements CouponRecordDataSource {
    public CouponRecordRemoteDataSource(Context context) {
        super(context);
    }

    @Override
    public void getCouponRecords(int pageIndex, int pageSize) {
        // A true handleRequest result returns before any paging values are wrapped or sent.
        if (handleRequest("getCouponRecords")) {
            return;
        }
        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo(new DepositRecordRequest(pageIndex, pageSize));
        CouponRecordsService couponRecordsService = mRetrofitHelper.getRetrofit().create(CouponRecordsService.class);
        Call<ResponseInfo<CouponRecordsResponse>> responseInfoCall = couponRecordsService.getCouponRecords(requestInfo);
        // enqueue hands the call to Retrofit and returns at once, so this method finishes before
        // any reply or failure is reported.
        responseInfoCall.enqueue(new Callback<ResponseInfo<CouponRecordsResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<CouponRecordsResponse>> call, Response<ResponseInfo<CouponRecordsResponse>> response) {
                handleResponse(response, "getCouponRecords");
            }

            @Override
            public void onFailure(Call<ResponseInfo<CouponRecordsResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("getCouponRecords");
            }
        });
    }


    public interface CouponRecordsService {
        @FormUrlEncoded
        @POST("v1/getCouponRecords")
        Call<ResponseInfo<CouponRecordsResponse>> getCouponRecords(
                @Field("requestData") RequestInfo httpRequestInfo);
    }


}
