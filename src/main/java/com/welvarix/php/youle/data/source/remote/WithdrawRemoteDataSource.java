/*
 * Drives the withdrawal screens through four requests: loading initial data, looking up a bank by
 * name, submitting a withdrawal and saving a security question. Each method runs a handleRequest
 * guard under its event tag and returns early if it reports true. It then wraps any payload in a
 * mReqArgsDs envelope, enqueues a Retrofit call and, on transport failure, posts a network-error
 * event under the same tag. The two calls with typed data pass the response to handleResponse.
 * submit and saveQuestion expect no data back, so they use handleEmptyDataResponse. submit alone
 * takes its tag from the caller.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.withdraw.BankInfoEntity;
import com.welvarix.php.youle.data.source.entity.withdraw.WithdrawBankListRequest;
import com.welvarix.php.youle.data.source.entity.withdraw.WithdrawQueryInitDataResponse;
import com.welvarix.php.youle.data.source.entity.withdraw.WithdrawSaveQuestionRequest;
import com.welvarix.php.youle.data.source.entity.withdraw.WithdrawSubmitRequest;
import com.welvarix.php.youle.data.source.interfaces.WithdrawDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class WithdrawRemoteDataSource extends BaseRemoteDataSource implements WithdrawDataSource {

    public WithdrawRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void queryInitData() {
        final String TAG = "withdrawInitData";
        if (handleRequest(TAG)) {
            return;
        }

        // No payload is needed, so the bare envelope is sent.
        RequestInfo reqInfo = mReqArgsDs.generateRequestInfo();
        RequestService httpService = mRetrofitHelper.getRetrofit().create(RequestService.class);
        Call<ResponseInfo<WithdrawQueryInitDataResponse>> call = httpService.queryInitData(reqInfo);
        call.enqueue(new Callback<ResponseInfo<WithdrawQueryInitDataResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<WithdrawQueryInitDataResponse>> call, Response<ResponseInfo<WithdrawQueryInitDataResponse>> response) {
                if (handleResponse(response, TAG)) {
                    return;
                }
            }

            @Override
            public void onFailure(Call<ResponseInfo<WithdrawQueryInitDataResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent(TAG);
            }
        });
    }

    @Override
    public void queryBank(String bankName) {
        final String TAG = "withdrawBankInfo";
        if (handleRequest(TAG)) {
            return;
        }

        // The bank name is passed as given; empty or null values are not filtered here.
        RequestInfo<WithdrawBankListRequest> reqInfo =
                mReqArgsDs.generateRequestInfo(new WithdrawBankListRequest(bankName));
        RequestService httpService = mRetrofitHelper.getRetrofit().create(RequestService.class);
        Call<ResponseInfo<BankInfoEntity>> call = httpService.queryBankInfo(reqInfo);
        call.enqueue(new Callback<ResponseInfo<BankInfoEntity>>() {
            @Override
            public void onResponse(Call<ResponseInfo<BankInfoEntity>> call,
                                   Response<ResponseInfo<BankInfoEntity>> response) {
                if (handleResponse(response, TAG)) {
                    return;
                }
            }

            @Override
            public void onFailure(Call<ResponseInfo<BankInfoEntity>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent(TAG);
            }
        });
    }

    @Override
    public void submit(final String eventTypeCode, String bankName, String amount, String accountNo, String bankAddress, String pwdQuestionCode, String questionAnswer, String bankCardName) {
        // With a caller-supplied tag, different flows can submit withdrawals and receive their own
        // results and errors.
        final String TAG = eventTypeCode;
        if (handleRequest(TAG)) {
            return;
        }

        WithdrawSubmitRequest submitRequest = new WithdrawSubmitRequest();
        submitRequest.setBankName(bankName);
        submitRequest.setAmount(amount);
        submitRequest.setAccountNo(accountNo);
        submitRequest.setBankAddress(bankAddress);
        // The question code is sent as questionId and the answer as answer. These are the same
        // field names saveQuestion uses, so both requests stay consistent.
        submitRequest.setQuestionId(pwdQuestionCode);
        submitRequest.setAnswer(questionAnswer);
        submitRequest.setBankCardName(bankCardName);

        RequestInfo<WithdrawSubmitRequest> reqInfo = mReqArgsDs.generateRequestInfo(submitRequest);
        RequestService httpService = mRetrofitHelper.getRetrofit().create(RequestService.class);
        Call<ResponseInfo> call = httpService.submit(reqInfo);
        call.enqueue(new Callback<ResponseInfo>() {
            @Override
            public void onResponse(Call<ResponseInfo> call, Response<ResponseInfo> response) {
                // Any result reaches listeners only through this handler under the caller's tag.
                handleEmptyDataResponse(response, TAG);
            }

            @Override
            public void onFailure(Call<ResponseInfo> call, Throwable t) {
                EventHelper.postNetworkErrorEvent(TAG);
            }
        });
    }

    @Override
    public void saveQuestion(String password, String pwdQuestionCode, String questionAnswer) {
        final String TAG = "withdrawSaveQuestion";
        if (handleRequest(TAG)) {
            return;
        }

        // The password travels in the same request as the question and answer.
        WithdrawSaveQuestionRequest reqDetail = new WithdrawSaveQuestionRequest();
        reqDetail.setPassword(password);
        reqDetail.setQuestionId(pwdQuestionCode);
        reqDetail.setAnswer(questionAnswer);

        // The envelope is declared as a raw RequestInfo, so the saveQuestion endpoint accepts it
        // without a typed payload.
        RequestInfo reqInfo = mReqArgsDs.generateRequestInfo(reqDetail);
        RequestService httpService = mRetrofitHelper.getRetrofit().create(RequestService.class);
        Call<ResponseInfo> call = httpService.saveQuestion(reqInfo);
        call.enqueue(new Callback<ResponseInfo>() {
            @Override
            public void onResponse(Call<ResponseInfo> call, Response<ResponseInfo> response) {
                handleEmptyDataResponse(response, TAG);
            }

            @Override
            public void onFailure(Call<ResponseInfo> call, Throwable t) {
                EventHelper.postNetworkErrorEvent(TAG);
            }
        });
    }

    /**
     * All four endpoints are form-encoded POSTs with a single "requestData" field. The two writes
     * declare a raw ResponseInfo because they read no typed data.
     */
    public interface RequestService {
        @FormUrlEncoded
        @POST("v1/querytk")
        Call<ResponseInfo<WithdrawQueryInitDataResponse>> queryInitData(@Field("requestData") RequestInfo reqInfo);

        @FormUrlEncoded
        @POST("v1/querybank")
        Call<ResponseInfo<BankInfoEntity>> queryBankInfo(@Field("requestData") RequestInfo<WithdrawBankListRequest> reqInfo);

        @FormUrlEncoded
        @POST("v1/submittk")
        Call<ResponseInfo> submit(@Field("requestData") RequestInfo<WithdrawSubmitRequest> reqInfo);

        @FormUrlEncoded
        @POST("v1/saveQuestion")
        Call<ResponseInfo> saveQuestion(@Field("requestData") RequestInfo reqInfo);
    }
}
