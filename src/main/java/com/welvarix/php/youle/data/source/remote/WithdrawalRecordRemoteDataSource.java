/*
 * Fetches one page of withdrawal records without blocking the caller. The page index and size go
 * into a DepositRecordRequest, mReqArgsDs wraps it in a RequestInfo, and a Retrofit proxy of
 * ObtainWithdrawalService sends it. No value is returned. The reply goes to handleResponse and a
 * transport failure to a network error event, both tagged "getWithdrawalRecord", so listeners must
 * match that key.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.deposit.DepositRecordRequest;
import com.welvarix.php.youle.data.source.entity.deposit.WithdrawalRecordResponse;
import com.welvarix.php.youle.data.source.interfaces.WithdrawalRecordDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class WithdrawalRecordRemoteDataSource extends BaseRemoteDataSource implements WithdrawalRecordDataSource {

  public WithdrawalRecordRemoteDataSource(@NonNull Context context) {
    super(context);
  }

  @Override
  public void getWithdrawReccords(int pageIndex, int pageSize) {

    // When handleRequest returns true for this key, the method ends here: nothing is built or sent
    // and no event is posted by this method.
    if (handleRequest("getWithdrawalRecord")) {
      return;
    }

    RequestInfo<DepositRecordRequest> request = mReqArgsDs.generateRequestInfo(new DepositRecordRequest(pageIndex, pageSize));
    // A new service proxy is created from mRetrofitHelper's Retrofit on every call.
    ObtainWithdrawalService obtainWithdrawalService = mRetrofitHelper.getRetrofit().create(ObtainWithdrawalService.class);
    Call<ResponseInfo<WithdrawalRecordResponse>> call = obtainWithdrawalService.getWithdrawReccords(request);

    // enqueue returns at once, and Retrofit later runs exactly one of the two callbacks with the
    // outcome.
    call.enqueue(new Callback<ResponseInfo<WithdrawalRecordResponse>>() {
      @Override
      public void onResponse(Call<ResponseInfo<WithdrawalRecordResponse>> call, Response<ResponseInfo<WithdrawalRecordResponse>> response) {
        handleResponse(response, "getWithdrawalRecord");
      }

      @Override
      public void onFailure(Call<ResponseInfo<WithdrawalRecordResponse>> call, Throwable t) {
        EventHelper.postNetworkErrorEvent("getWithdrawalRecord");
      }
    });
  }

  public interface ObtainWithdrawalService {
    /**
     * The whole RequestInfo travels as one form field named requestData in a form-encoded POST.
     */
    @FormUrlEncoded
    @POST("v1/getWithdrawRecords")
    Call<ResponseInfo<WithdrawalRecordResponse>> getWithdrawReccords(
        @Field("requestData") RequestInfo<DepositRecordRequest> request
    );
  }
}
