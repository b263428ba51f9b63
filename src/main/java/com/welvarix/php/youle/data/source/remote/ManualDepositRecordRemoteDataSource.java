/*
 * Loads one page of manual deposit records with an asynchronous form POST to getCashinRecords. The
 * page index and size are wrapped into the request payload, and the reply goes to handleResponse
 * or, on failure, to a network-error event, both under the manualDepositRecords key rather than
 * the endpoint name.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.deposit.DepositRecordRequest;
import com.welvarix.php.youle.data.source.entity.deposit.ManualDepositRecordResponse;
import com.welvarix.php.youle.data.source.interfaces.ManualDepositRecordDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class ManualDepositRecordRemoteDataSource extends BaseRemoteDataSource
        implements ManualDepositRecordDataSource {


    public ManualDepositRecordRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void getCashinRecords(int pageIndex, int pageSize) {
        // The key here differs from the endpoint path, so listeners must filter on
        // manualDepositRecords.
        if (!handleRequest("manualDepositRecords")) {
            // pageIndex and pageSize are sent as given; no range check happens here, so, for
            // example, a page index of 0 or a size of 20 reaches the server unchanged.
            RequestInfo<DepositRecordRequest> requestInfo =
                    mReqArgsDs.generateRequestInfo(new DepositRecordRequest(pageIndex, pageSize));

            ManualDepositService manualDepositService =
                    mRetrofitHelper.getRetrofit().create(ManualDepositService.class);


            Call<ResponseInfo<ManualDepositRecordResponse>> manualDepositCall =
                    manualDepositService.getCashinRecords(requestInfo);

            // enqueue returns at once; the records arrive later in one of the two callbacks.
            manualDepositCall.enqueue(new Callback<ResponseInfo<ManualDepositRecordResponse>>() {
                @Override
                public void onResponse(Call<ResponseInfo<ManualDepositRecordResponse>> call,
                                       Response<ResponseInfo<ManualDepositRecordResponse>> response) {
                    handleResponse(response, "manualDepositRecords");
                }

                @Override
                public void onFailure(Call<ResponseInfo<ManualDepositRecordResponse>> call,
                                      Throwable t) {
                    EventHelper.postNetworkErrorEvent("manualDepositRecords");
                }
            });
        }
    }

    public interface ManualDepositService {
        /**
         * The DepositRecordRequest request info is posted as the single requestData form field.
         */
        @FormUrlEncoded
        @POST("v1/getCashinRecords")
        Call<ResponseInfo<ManualDepositRecordResponse>> getCashinRecords(
                @Field("requestData") RequestInfo<DepositRecordRequest> requestInfo);
    }

}
