/*
 * Wraps three check-in endpoints: performing the daily check-in, querying the check-in records,
 * and transferring a self-help check-in bonus from the remit and platform strings. Each method
 * follows the same guard, envelope, proxy and enqueue sequence. Each routes its reply to
 * handleResponse, or a transport failure to a network error event, under its own key. The first
 * two send an envelope generated without a body object, while the transfer wraps its arguments in
 * a SelfHelpCheckInTransferRequest. Calls are independent and asynchronous, so starting checkIn
 * and querycheckIn back to back gives no guarantee which reply is handled first.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.usercenter.CheckInRecordsResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.CheckInResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.SelfHelpCheckInTransferRequest;
import com.welvarix.php.youle.data.source.interfaces.CheckInDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class CheckInRemoteDataSource extends BaseRemoteDataSource implements CheckInDataSource {

    public CheckInRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void checkIn() {
        // Returning on a true handleRequest result skips the request entirely. The key
        // "everyday_checkIn" must match the two callback keys below.
        if (handleRequest("everyday_checkIn")) {
            return;
        }
        // The no-argument overload is used because check-in passes no body object. It yields a raw
        // RequestInfo, matching the raw parameter type of Service.checkIn.
        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        Call<ResponseInfo<CheckInResponse>> call = service.checkIn(requestInfo);
        call.enqueue(new Callback<ResponseInfo<CheckInResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<CheckInResponse>> call, Response<ResponseInfo<CheckInResponse>> response) {
                handleResponse(response, "everyday_checkIn");
            }

            @Override
            public void onFailure(Call<ResponseInfo<CheckInResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("everyday_checkIn");
            }
        });
    }

    @Override
    public void querycheckIn() {
        if (handleRequest("get_everyday_checkIn")) {
            return;
        }
        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        Call<ResponseInfo<CheckInRecordsResponse>> responseInfoCall = service.querycheckIn(requestInfo);
        responseInfoCall.enqueue(new Callback<ResponseInfo<CheckInRecordsResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<CheckInRecordsResponse>> call, Response<ResponseInfo<CheckInRecordsResponse>> response) {
                handleResponse(response, "get_everyday_checkIn");
            }

            @Override
            public void onFailure(Call<ResponseInfo<CheckInRecordsResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("get_everyday_checkIn");
            }
        });
    }

    @Override
    public void tansferSelfHelpCheckIn(String remit, String platform) {
        if (handleRequest("commitSelfhelpCheckinBonus")) {
            return;
        }
        // remit and platform are placed into the request exactly as given, with no checks here, so
        // empty values reach the server unchanged.
        SelfHelpCheckInTransferRequest request = new SelfHelpCheckInTransferRequest(remit, platform);
        RequestInfo<SelfHelpCheckInTransferRequest> requestInfo = mReqArgsDs.generateRequestInfo(request);

        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        // ResponseInfo<Object> leaves the data payload untyped, yet the reply still goes through
        // handleResponse rather than handleEmptyDataResponse.
        Call<ResponseInfo<Object>> call = service.tansferSelfHelpCheckIn(requestInfo);
        call.enqueue(new Callback<ResponseInfo<Object>>() {
            @Override
            public void onResponse(Call<ResponseInfo<Object>> call, Response<ResponseInfo<Object>> response) {
                handleResponse(response, "commitSelfhelpCheckinBonus");
            }

            @Override
            public void onFailure(Call<ResponseInfo<Object>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("commitSelfhelpCheckinBonus");
            }
        });
    }

    /**
     * The two parameter-less endpoints take a raw RequestInfo, while the transfer endpoint is
     * typed with its request body.
     */
    public interface Service {
        @FormUrlEncoded
        @POST("v1/everyday/checkInV2")
        Call<ResponseInfo<CheckInResponse>> checkIn(
                @Field("requestData") RequestInfo httpRequestInfo);

        @FormUrlEncoded
        @POST("v1/everyday/getSignInInfoV2")
        Call<ResponseInfo<CheckInRecordsResponse>> querycheckIn(
                @Field("requestData") RequestInfo httpRequestInfo);

        /**v1/everyday/transferForPrizeMoney*/
        @FormUrlEncoded
        @POST("v1/everyday/transferForPrizeMoney")
        Call<ResponseInfo<Object>> tansferSelfHelpCheckIn(
                @Field("requestData") RequestInfo<SelfHelpCheckInTransferRequest> httpRequestInfo);
    }
}
