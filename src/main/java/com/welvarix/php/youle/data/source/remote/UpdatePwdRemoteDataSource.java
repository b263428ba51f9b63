/*
 * Changes the user's password on the server. updatePwd runs the inherited handleRequest guard,
 * packs the old and new passwords into an UpdatePwdRequest envelope and posts it through an
 * UpdatePwdService proxy. The callback then forwards the typed reply, or a network error, under
 * the updatePwd key.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;

import com.welvarix.php.youle.data.source.entity.usercenter.UpdatePwdRequest;
import com.welvarix.php.youle.data.source.entity.usercenter.UpdatePwdResponse;
import com.welvarix.php.youle.data.source.interfaces.UpdatePwdDataSource;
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
 * 修改密码Remote实现
 */
public class UpdatePwdRemoteDataSource extends BaseRemoteDataSource implements UpdatePwdDataSource {
    private static final String TAG = "UpdatePwdRemoteDataSource";

    public UpdatePwdRemoteDataSource(Context context) {
        super(context);
    }

    @Override
    public void updatePwd(String originalPassword, String newPassword) {
        if (handleRequest("updatePwd")) {
            return;
        }

        // Arguments go to the constructor in the same order this method receives them, original
        // first, new second.
        RequestInfo<UpdatePwdRequest> requestInfo = mReqArgsDs.generateRequestInfo(
                new UpdatePwdRequest(originalPassword, newPassword));

        Retrofit retrofit = mRetrofitHelper.getRetrofit();
        UpdatePwdService updatePwdService = retrofit.create(UpdatePwdService.class);
        Call<ResponseInfo<UpdatePwdResponse>> call = updatePwdService.updatePwd(requestInfo);

        call.enqueue(new Callback<ResponseInfo<UpdatePwdResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<UpdatePwdResponse>> call, Response<ResponseInfo<UpdatePwdResponse>> response) {
                // Any HTTP reply, including error status codes, is handed to handleResponse for
                // interpretation.
                handleResponse(response, "updatePwd");
            }

            @Override
            public void onFailure(Call<ResponseInfo<UpdatePwdResponse>> call, Throwable t) {
                // Transport or conversion failures skip handleResponse and post a network error
                // event under the same key.
                EventHelper.postNetworkErrorEvent("updatePwd");
            }
        });
    }

    /**
     * The endpoint expects the form field requestData holding the envelope as converted by the
     * Retrofit instance.
     */
    public interface UpdatePwdService {
        @FormUrlEncoded
        @POST("v1/changePassword")
        Call<ResponseInfo<UpdatePwdResponse>> updatePwd(@Field("requestData") RequestInfo<UpdatePwdRequest> requestInfo);
    }
}
