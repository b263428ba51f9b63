/*
 * Loads complaint records as a paged list and the detail of one complaint by id. Both methods
 * guard with handleRequest, wrap their arguments in a request body and post through the Service
 * proxy. Each hands the reply to handleResponse, or a failure to a network error event, under the
 * keys "complaint_record" and "complaint_detail". Both endpoints declare the reply data as a plain
 * String, so it arrives as text rather than as a structured object.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.deposit.DepositRecordRequest;
import com.welvarix.php.youle.data.source.entity.usercenter.ComplaintDetailRequest;
import com.welvarix.php.youle.data.source.interfaces.ComplaintRecordDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class ComplaintRecordRemoteDataSource extends BaseRemoteDataSource implements ComplaintRecordDataSource {
    public ComplaintRecordRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void getComplaintRecords(int pageIndex, int pageSize) {
        if (handleRequest("complaint_record")) {
            return;
        }
        // Paging reuses DepositRecordRequest, so pageIndex and pageSize are sent in that type's
        // layout. No range checks happen here, so values such as a zero page size go to the server
        // unchanged.
        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo(new DepositRecordRequest(pageIndex, pageSize));
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        Call<ResponseInfo<String>> responseInfoCall = service.getRecords(requestInfo);
        responseInfoCall.enqueue(new Callback<ResponseInfo<String>>() {
            @Override
            public void onResponse(Call<ResponseInfo<String>> call, Response<ResponseInfo<String>> response) {
                handleResponse(response, "complaint_record");
            }

            @Override
            public void onFailure(Call<ResponseInfo<String>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("complaint_record");
            }
        });
    }

    @Override
    public void getComplaintDetail(String id) {
        if (handleRequest("complaint_detail")) {
            return;
        }
        // The id stays a String and is wrapped in ComplaintDetailRequest without checks. The
        // envelope is declared raw here, so passing it to the typed getDetail parameter is an
        // unchecked conversion in Java.
        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo(new ComplaintDetailRequest(id));
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        Call<ResponseInfo<String>> responseInfoCall = service.getDetail(requestInfo);
        responseInfoCall.enqueue(new Callback<ResponseInfo<String>>() {
            @Override
            public void onResponse(Call<ResponseInfo<String>> call, Response<ResponseInfo<String>> response) {
                handleResponse(response, "complaint_detail");
            }

            @Override
            public void onFailure(Call<ResponseInfo<String>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("complaint_detail");
            }
        });
    }

    /**
     * getRecords accepts a raw RequestInfo while getDetail is typed. Both post the envelope as the
     * single form field requestData.
     */
    public interface Service {
        @FormUrlEncoded
        @POST("v1/getSuggetionsByUser")
        Call<ResponseInfo<String>> getRecords(
                @Field("requestData") RequestInfo httpRequestInfo);

        @FormUrlEncoded
        @POST("v1/getSuggetionsById")
        Call<ResponseInfo<String>> getDetail(
                @Field("requestData") RequestInfo<ComplaintDetailRequest> httpRequestInfo);
    }


}
