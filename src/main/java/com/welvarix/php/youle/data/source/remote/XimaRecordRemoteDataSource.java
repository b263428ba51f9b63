/*
 * Fetches one page of Xima records asynchronously and reports the outcome through events tagged
 * "getXimaRecords". Paging reuses DepositRecordRequest, which mReqArgsDs wraps into a RequestInfo,
 * and a Retrofit proxy of XimaRecordsService posts it. The reply is passed to handleResponse, and
 * a transport failure becomes a network error event with the same tag.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;

import com.welvarix.php.youle.data.source.entity.deposit.DepositRecordRequest;
import com.welvarix.php.youle.data.source.entity.deposit.XimaRecordsResponse;
import com.welvarix.php.youle.data.source.interfaces.XimaRecordDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class XimaRecordRemoteDataSource extends BaseRemoteDataSource implements XimaRecordDataSource {

  public XimaRecordRemoteDataSource(Context context) {
    super(context);
  }

  @Override
  public void getXimaRecords(int pageIndex, int pageSize) {

    // A true result from handleRequest for this key stops the call before anything is built or
    // sent.
    if (handleRequest("getXimaRecords")) {
      return;
    }

    RequestInfo request = mReqArgsDs.generateRequestInfo(new DepositRecordRequest(pageIndex, pageSize));
    XimaRecordsService service = mRetrofitHelper.getRetrofit().create(XimaRecordsService.class);
    Call<ResponseInfo<XimaRecordsResponse>> call = service.getXimaRecords(request);

    // enqueue returns immediately, so any result reaches listeners only through the events posted
    // in these callbacks.
    call.enqueue(new Callback<ResponseInfo<XimaRecordsResponse>>() {
      @Override
      public void onResponse(Call<ResponseInfo<XimaRecordsResponse>> call, Response<ResponseInfo<XimaRecordsResponse>> response) {
        handleResponse(response, "getXimaRecords");
      }

      @Override
      public void onFailure(Call<ResponseInfo<XimaRecordsResponse>> call, Throwable t) {
        EventHelper.postNetworkErrorEvent("getXimaRecords");
      }
    });
  }

  public interface XimaRecordsService {

    /**
     * The RequestInfo is sent whole as a single form field named requestData.
     */
    @FormUrlEncoded
    @POST("v1/getXimaRecords")
    Call<ResponseInfo<XimaRecordsResponse>> getXimaRecords(
        @Field("requestData") RequestInfo requestInfo
    );
  }

}
