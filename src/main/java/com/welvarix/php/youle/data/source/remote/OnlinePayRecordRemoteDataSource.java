/*
 * Queries one page of online payment records and delivers the result as an event under the key
 * onlinePayRecord. The request passes the handleRequest check, wraps a DepositRecordRequest in a
 * RequestInfo, and is enqueued. onResponse hands the reply to handleResponse, and onFailure posts
 * a network error event.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;

import com.welvarix.php.youle.data.source.entity.deposit.DepositRecordRequest;
import com.welvarix.php.youle.data.source.entity.deposit.OnlinePayRecord;
import com.welvarix.php.youle.data.source.interfaces.OnlinePayRecordDataSource;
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
 * 在线支付查询
 */

public class OnlinePayRecordRemoteDataSource extends BaseRemoteDataSource implements OnlinePayRecordDataSource {

    public OnlinePayRecordRemoteDataSource(Context context) {
        super(context);
    }

    @Override
    public void onlinePayRecord(int pageNo, int pageSize) {
        // Returning early means no request is built and neither callback fires.
        if (handleRequest("onlinePayRecord")) {
            return;
        }
        // The paging values go into a DepositRecordRequest. The envelope is left as a raw
        // RequestInfo, matching the raw parameter of the service method.
        RequestInfo reqInfo = mReqArgsDs.generateRequestInfo(new DepositRecordRequest(pageNo, pageSize));
        OnlinePayRecordService service = mRetrofitHelper.getRetrofit().create(OnlinePayRecordService.class);
        Call<ResponseInfo<OnlinePayRecord>> call = service.onlinePayRecord(reqInfo);
        call.enqueue(new Callback<ResponseInfo<OnlinePayRecord>>() {
            @Override
            public void onResponse(Call<ResponseInfo<OnlinePayRecord>> call, Response<ResponseInfo<OnlinePayRecord>> response) {
                handleResponse(response, "onlinePayRecord");
            }

            @Override
            public void onFailure(Call<ResponseInfo<OnlinePayRecord>> call, Throwable t) {
                // Reached only when no HTTP reply exists at all; error statuses arrive in
                // onResponse instead.
                EventHelper.postNetworkErrorEvent("onlinePayRecord");
            }
        });
    }

    /**
     * Sends the envelope as the form field requestData to the online payment records path.
     */
    public interface OnlinePayRecordService {
        @FormUrlEncoded
        @POST("v1/getOnlinePayRecords")
        Call<ResponseInfo<OnlinePayRecord>> onlinePayRecord(
                @Field("requestData") RequestInfo reqInfo
        );
    }
}
