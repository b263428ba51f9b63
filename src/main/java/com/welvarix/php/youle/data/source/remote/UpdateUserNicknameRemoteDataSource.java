/*
 * Updates the user's nickname. updateUsernickName runs the inherited handleRequest guard, wraps
 * the nickname in an UpdateUserNicknameRequest envelope, posts it through the Service proxy and
 * enqueues the call. The reply carries no typed data, so it goes to handleEmptyDataResponse.
 * Failures post a network error event, and both outcomes use the update_user_nickname key.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.usercenter.UpdateUserNicknameRequest;
import com.welvarix.php.youle.data.source.interfaces.UpdateUserNicknameDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 更改用户昵称Remote实现
 */
public class UpdateUserNicknameRemoteDataSource extends BaseRemoteDataSource implements UpdateUserNicknameDataSource {

    public UpdateUserNicknameRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void updateUsernickName(String nickName) {
        if (handleRequest("update_user_nickname")) {
            return;
        }

        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo(
                new UpdateUserNicknameRequest(nickName));

        Retrofit retrofit = mRetrofitHelper.getRetrofit();
        Service service = retrofit.create(Service.class);
        // The raw ResponseInfo type means no typed data payload is declared for the reply.
        Call<ResponseInfo> call = service.updateUsernickName(requestInfo);

        call.enqueue(new Callback<ResponseInfo>() {
            @Override
            public void onResponse(Call<ResponseInfo> call, Response<ResponseInfo> response) {
                // Every HTTP reply, error codes included, is routed to the empty-data handler.
                handleEmptyDataResponse(response, "update_user_nickname");
            }

            @Override
            public void onFailure(Call<ResponseInfo> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("update_user_nickname");
            }
        });
    }

    /**
     * Posts the envelope as one form-encoded field named requestData.
     */
    public interface Service {
        @FormUrlEncoded
        @POST("v1/updateUserAliasName")
        Call<ResponseInfo> updateUsernickName(@Field("requestData") RequestInfo requestInfo);
    }
}
