/*
 * Drives the agent withdrawal flow against the server through four independent requests: loading
 * initial withdrawal data, looking up bank info by name, binding a security question, and
 * submitting the withdrawal. Every method follows the same steps. It asks the inherited
 * handleRequest whether to go on, wraps a request object through mReqArgsDs into a RequestInfo,
 * enqueues it on a Retrofit proxy of Service, and reports the result or a network error under one
 * key per operation. Calls that return data use handleResponse with a typed ResponseInfo, while
 * bindQuestion and submit expect no payload and use handleEmptyDataResponse. No call order is
 * enforced here, so each method can be called on its own.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.agent.withdraw.BindQuestionRequest;
import com.welvarix.php.youle.data.source.entity.agent.withdraw.InitQueryDataResponse;
import com.welvarix.php.youle.data.source.entity.agent.withdraw.QueryBankRequest;
import com.welvarix.php.youle.data.source.entity.agent.withdraw.QueryBankResponse;
import com.welvarix.php.youle.data.source.entity.agent.withdraw.SureWithdrawRequest;
import com.welvarix.php.youle.data.source.interfaces.AgentWithdrawDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class AgentWithdrawRemoteDataSource extends BaseRemoteDataSource implements AgentWithdrawDataSource {
    public AgentWithdrawRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void query() {
        // These keys are snake_case, unlike the other agent sources, and each one must match
        // exactly in the check, the response and the error event of its method.
        if (handleRequest("agent_withdraw_init_data")) return;

        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        Call<ResponseInfo<InitQueryDataResponse>> responseInfoCall = service.query(requestInfo);
        responseInfoCall.enqueue(new Callback<ResponseInfo<InitQueryDataResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<InitQueryDataResponse>> call, Response<ResponseInfo<InitQueryDataResponse>> response) {
                // The typed InitQueryDataResponse reaches handleResponse, and how an unsuccessful
                // HTTP status is treated is up to that inherited method.
                handleResponse(response, "agent_withdraw_init_data");
            }

            @Override
            public void onFailure(Call<ResponseInfo<InitQueryDataResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("agent_withdraw_init_data");
            }
        });
    }

    @Override
    public void queryBank(String bankName) {
        if (handleRequest("agent_withdraw_querybank")) return;

        QueryBankRequest queryBankRequest = new QueryBankRequest();
        // The bank name is passed on unchanged, with no empty or null check before sending.
        queryBankRequest.setBankname(bankName);
        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo(queryBankRequest);

        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        Call<ResponseInfo<QueryBankResponse>> responseInfoCall = service.queryBank(requestInfo);
        responseInfoCall.enqueue(new Callback<ResponseInfo<QueryBankResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<QueryBankResponse>> call, Response<ResponseInfo<QueryBankResponse>> response) {
                handleResponse(response, "agent_withdraw_querybank");
            }

            @Override
            public void onFailure(Call<ResponseInfo<QueryBankResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("agent_withdraw_querybank");
            }
        });
    }

    @Override
    public void bindQuestion(int questionId, String answer, String password) {
        if (handleRequest("agent_withdraw_bindquestion")) return;

        // Question id, answer and password travel together in one BindQuestionRequest, so the
        // password goes in the same requestData field as the answer.
        BindQuestionRequest bindQuestionRequest = new BindQuestionRequest();
        bindQuestionRequest.setAnswer(answer);
        bindQuestionRequest.setPassword(password);
        bindQuestionRequest.setQuestionId(questionId);
        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo(bindQuestionRequest);

        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        // The raw ResponseInfo type reflects that no payload is read; only the outcome is handled
        // by handleEmptyDataResponse.
        Call<ResponseInfo> responseInfoCall = service.bindQuestion(requestInfo);
        responseInfoCall.enqueue(new Callback<ResponseInfo>() {
            @Override
            public void onResponse(Call<ResponseInfo> call, Response<ResponseInfo> response) {
                handleEmptyDataResponse(response, "agent_withdraw_bindquestion");
            }

            @Override
            public void onFailure(Call<ResponseInfo> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("agent_withdraw_bindquestion");
            }
        });
    }

    @Override
    public void submit(SureWithdrawRequest sureWithdrawRequest) {
        if (handleRequest("agent_withdraw_submit")) return;

        // The caller's SureWithdrawRequest is handed to mReqArgsDs as is, so filling it correctly
        // is the caller's job.
        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo(sureWithdrawRequest);
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        Call<ResponseInfo> responseInfoCall = service.submit(requestInfo);
        responseInfoCall.enqueue(new Callback<ResponseInfo>() {
            @Override
            public void onResponse(Call<ResponseInfo> call, Response<ResponseInfo> response) {
                handleEmptyDataResponse(response, "agent_withdraw_submit");
            }

            @Override
            public void onFailure(Call<ResponseInfo> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("agent_withdraw_submit");
            }
        });
    }

    /**
     * Each method sends its whole RequestInfo as the single form field requestData of a
     * URL-encoded POST.
     */
    public interface Service {
        @FormUrlEncoded
        @POST("v1/agent/initAgentWithdrawal")
        Call<ResponseInfo<InitQueryDataResponse>> query(@Field("requestData") RequestInfo requestInfo);

        /**
         * This endpoint sits outside the v1/agent path, unlike the other three in this interface.
         */
        @FormUrlEncoded
        @POST("v1/queryBankInfo")
        Call<ResponseInfo<QueryBankResponse>> queryBank(@Field("requestData") RequestInfo requestInfo);

        @FormUrlEncoded
        @POST("v1/agent/bindQuestion")
        Call<ResponseInfo> bindQuestion(@Field("requestData") RequestInfo requestInfo);

        @FormUrlEncoded
        @POST("v1/agent/agentWithdrawal")
        Call<ResponseInfo> submit(@Field("requestData") RequestInfo requestInfo);
    }
}
