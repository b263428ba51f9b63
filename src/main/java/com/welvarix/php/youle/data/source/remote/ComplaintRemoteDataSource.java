/*
 * Loads the list of question types and submits a complaint built from a login name, question type
 * and description. Both methods use the guard, envelope, proxy and asynchronous enqueue pattern,
 * with the keys "get_question_type" and "commit_complaint". The question list arrives as
 * ResponseInfo<List<String>> and goes to handleResponse. The submission declares a raw
 * ResponseInfo and goes to handleEmptyDataResponse.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.usercenter.ComplaintRequest;
import com.welvarix.php.youle.data.source.interfaces.ComplaintDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class ComplaintRemoteDataSource extends BaseRemoteDataSource implements ComplaintDataSource {
    public ComplaintRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void getQuestionInfo() {
        // A true result from handleRequest skips the request. The same key appears in both
        // callbacks and must stay in step with them.
        if(handleRequest("get_question_type")) {
            return;
        }
        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        Call<ResponseInfo<List<String>>> responseInfoCall = service.getQuestionInfo(requestInfo);
        responseInfoCall.enqueue(new Callback<ResponseInfo<List<String>>>() {
            @Override
            public void onResponse(Call<ResponseInfo<List<String>>> call, Response<ResponseInfo<List<String>>> response) {
                handleResponse(response, "get_question_type");
            }

            @Override
            public void onFailure(Call<ResponseInfo<List<String>>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("get_question_type");
            }
        });
    }

    @Override
    public void commitComplaint(String loginName, String questionType, String desc) {
        if(handleRequest("commit_complaint")) {
            return;
        }
        // All three strings are wrapped in ComplaintRequest as given, so empty arguments are not
        // filtered here.
        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo(new ComplaintRequest(loginName, questionType, desc));
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        Call<ResponseInfo> responseInfoCall = service.commit(requestInfo);
        responseInfoCall.enqueue(new Callback<ResponseInfo>() {
            @Override
            public void onResponse(Call<ResponseInfo> call, Response<ResponseInfo> response) {
                // handleEmptyDataResponse is paired with the raw ResponseInfo declared by
                // Service.commit, which carries no typed payload.
                handleEmptyDataResponse(response, "commit_complaint");
            }

            @Override
            public void onFailure(Call<ResponseInfo> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("commit_complaint");
            }
        });
    }

    public interface Service {
        @FormUrlEncoded
        @POST("v1/getQustionList")
        Call<ResponseInfo<List<String>>> getQuestionInfo(
                @Field("requestData") RequestInfo httpRequestInfo);

        @FormUrlEncoded
        @POST("v1/submitSuggestion")
        Call<ResponseInfo> commit(
                @Field("requestData") RequestInfo<ComplaintRequest> httpRequestInfo);
    }



}
