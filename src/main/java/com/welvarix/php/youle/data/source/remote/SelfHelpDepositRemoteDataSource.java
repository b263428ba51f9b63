/*
 * Loads the self-help deposit data and submits a deposit built from an id, a platform, a
 * youHuiType and an amount. Both methods follow the same order: a handleRequest check, a
 * RequestInfo from mReqArgsDs, a Service proxy from mRetrofitHelper, then an asynchronous call.
 * Failures post a network error event under the method's tag.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.selfhelppreferential.DepositResponse;
import com.welvarix.php.youle.data.source.entity.selfhelppreferential.DepositSubmitRequest;
import com.welvarix.php.youle.data.source.interfaces.SelfHelpDepositDataSource;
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
 * 自助存款功能远程数据仓库
 */
public class SelfHelpDepositRemoteDataSource extends BaseRemoteDataSource
        implements SelfHelpDepositDataSource {


    public SelfHelpDepositRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void queryInitData() {
        // The tag slefHelpDepositInit is used as written in all three places in this method, so a
        // change to its spelling must be made in all three.
        if (handleRequest("slefHelpDepositInit")) {
            return;
        }

        RequestInfo info = mReqArgsDs.generateRequestInfo();

        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        Call<ResponseInfo<DepositResponse>> call = service.queryInitData(info);
        call.enqueue(new Callback<ResponseInfo<DepositResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<DepositResponse>> call,
                                   Response<ResponseInfo<DepositResponse>> response) {
                handleResponse(response, "slefHelpDepositInit");
            }

            @Override
            public void onFailure(Call<ResponseInfo<DepositResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("slefHelpDepositInit");
            }
        });
    }

    @Override
    public void submitDeposit(int id, String platformId, String youHuiType, String amount) {
        if (handleRequest("selfHelpDepositSubmit")) {
            return;
        }

        // Argument names differ from setter names: platformId goes to platform, youHuiType to
        // youhuiType and amount to remit. id is an int; the others are strings passed unchecked.
        DepositSubmitRequest requestParam = new DepositSubmitRequest();
        requestParam.setId(id);
        requestParam.setPlatform(platformId);
        requestParam.setYouhuiType(youHuiType);
        requestParam.setRemit(amount);
        // The raw RequestInfo type drops the payload's type parameter, unlike the typed
        // RequestInfo used in the bailout and check-in submits.
        RequestInfo info = mReqArgsDs.generateRequestInfo(requestParam);

        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        Call<ResponseInfo> call = service.submitDeposit(info);
        call.enqueue(new Callback<ResponseInfo>() {
            @Override
            public void onResponse(Call<ResponseInfo> call,
                                   Response<ResponseInfo> response) {
                // Call<ResponseInfo> expects no data payload, so the reply is handled by
                // handleEmptyDataResponse with only the tag and no extras.
                handleEmptyDataResponse(response, "selfHelpDepositSubmit");
            }

            @Override
            public void onFailure(Call<ResponseInfo> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("selfHelpDepositSubmit");
            }
        });
    }

    /**
     * 自助存款接口服务
     */
    public interface Service {
        /**
         * queryInitData posts to queryDeposit and submitDeposit to saveDeposit, both as one
         * requestData form field.
         */
        @FormUrlEncoded
        @POST("v1/self/queryDeposit")
        Call<ResponseInfo<DepositResponse>> queryInitData(@Field("requestData") RequestInfo info);

        @FormUrlEncoded
        @POST("v1/self/saveDeposit")
        Call<ResponseInfo> submitDeposit(@Field("requestData") RequestInfo info);
    }
}
