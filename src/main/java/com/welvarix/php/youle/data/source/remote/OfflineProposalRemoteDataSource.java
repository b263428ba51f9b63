/*
 * Fetches the withdrawal types and pages of offline proposals for an agent, each as an
 * asynchronous form POST whose result is posted as an event. Both methods run the same sequence:
 * handleRequest may stop them, mReqArgsDs builds the RequestInfo, a new OfflineProposalService
 * proxy is created from mRetrofitHelper, and the call is enqueued. The key given to handleRequest
 * is reused in onResponse and onFailure: withdrawalType for the first method and
 * agentOfflineProposal for the second. Listeners therefore match each event to its request by key
 * alone.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.agent.OfflineProposalRequest;
import com.welvarix.php.youle.data.source.entity.agent.OfflineProposalResponse;
import com.welvarix.php.youle.data.source.entity.agent.WithdrawalTypeResponse;
import com.welvarix.php.youle.data.source.interfaces.OfflineProposalDataSource;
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
 * 离线方案DataSource
 */

public class OfflineProposalRemoteDataSource extends BaseRemoteDataSource
        implements OfflineProposalDataSource {

    public OfflineProposalRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void getWithdrawalTypeDatas() {
        // A true result ends the method before any network work is done.
        if (handleRequest("withdrawalType"))
            return;
        OfflineProposalService service = mRetrofitHelper.getRetrofit().create(OfflineProposalService.class);
        // No business parameters are needed here, so the no-argument generateRequestInfo builds an
        // envelope without a payload object.
        Call<ResponseInfo<WithdrawalTypeResponse>> call = service.getWithdrawalTypes(mReqArgsDs.generateRequestInfo());
        call.enqueue(new Callback<ResponseInfo<WithdrawalTypeResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<WithdrawalTypeResponse>> call,
                                   Response<ResponseInfo<WithdrawalTypeResponse>> response) {
                // Non-2xx HTTP replies reach this callback as well; only a missing response goes
                // to onFailure.
                handleResponse(response, "withdrawalType");
            }

            @Override
            public void onFailure(Call<ResponseInfo<WithdrawalTypeResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("withdrawalType");
            }
        });
    }

    /**
     * Fetches one page of offline proposals filtered by the time range, loginName and proposalType.
     * Results come back as events keyed "agentOfflineProposal".
     */
    @Override
    public void getOfflineProposalDatas(String startTime, String endTime, int pageNo, int pageSize
            , String loginName, String proposalType) {
        if (handleRequest("agentOfflineProposal")) return;

        // The argument order differs from this method's: paging first, then the times, loginName
        // and proposalType. These four are adjacent strings, so a swap among them still compiles.
        RequestInfo<OfflineProposalRequest> reqInfo = mReqArgsDs.generateRequestInfo(
                new OfflineProposalRequest(pageNo, pageSize, startTime, endTime, loginName, proposalType)
        );
        OfflineProposalService service = mRetrofitHelper.getRetrofit().create(OfflineProposalService.class);
        Call<ResponseInfo<OfflineProposalResponse>> call = service.getOfflineProposalDatas(reqInfo
        );
        // The callbacks run later, after the method has returned, so the caller learns the outcome
        // only from the agentOfflineProposal events.
        call.enqueue(new Callback<ResponseInfo<OfflineProposalResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<OfflineProposalResponse>> call,
                                   Response<ResponseInfo<OfflineProposalResponse>> response) {
                handleResponse(response, "agentOfflineProposal");
            }

            @Override
            public void onFailure(Call<ResponseInfo<OfflineProposalResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("agentOfflineProposal");
            }
        });

    }

    public interface OfflineProposalService {
        /**
         * The raw RequestInfo here matches the payload-free envelope from generateRequestInfo().
         * The proposal call below takes the typed RequestInfo<OfflineProposalRequest> instead.
         */
        @FormUrlEncoded
        @POST("v1/agent/initUnderLineProposal")
        Call<ResponseInfo<WithdrawalTypeResponse>> getWithdrawalTypes(
                @Field("requestData") RequestInfo requestInfo
        );

        @FormUrlEncoded
        @POST("v1/agent/underLineProposal")
        Call<ResponseInfo<OfflineProposalResponse>> getOfflineProposalDatas(
                @Field("requestData") RequestInfo<OfflineProposalRequest> requestInfo
        );
    }
}
