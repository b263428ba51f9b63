/*
 * Requests the rob-recharge telephone fee activity URL from the server with Retrofit. It uses the
 * same steps as the other remote sources: a handleRequest check, an argument-free RequestInfo from
 * mReqArgsDs, then an asynchronous call. The response goes to handleResponse, and a failure posts
 * a network error event under the same tag.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.interfaces.RobRechargeTelephoneFeeDataSource;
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
 * 抢充话费数据仓库（实现类）
 */
public class RobRechargeTelephoneFeeRemoteDataSource extends BaseRemoteDataSource
        implements RobRechargeTelephoneFeeDataSource {

    public RobRechargeTelephoneFeeRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void getRobRechargeTelephoneFeeActivityUrl() {
        // A true result from handleRequest drops the request before anything is built or sent.
        if (handleRequest("rob_recharge_telephone_fee")) {
            return;
        }

        RequestInfo info = mReqArgsDs.generateRequestInfo();

        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        // The response body is typed as ResponseInfo<String>, so its data part is read as a plain
        // string rather than an entity.
        Call<ResponseInfo<String>> call = service.getActivityUrl(info);
        call.enqueue(new Callback<ResponseInfo<String>>() {
            @Override
            public void onResponse(Call<ResponseInfo<String>> call,
                                   Response<ResponseInfo<String>> response) {
                handleResponse(response, "rob_recharge_telephone_fee");
            }

            @Override
            public void onFailure(Call<ResponseInfo<String>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("rob_recharge_telephone_fee");
            }
        });
    }

    /**
     * 抢充话费服务
     */
    public interface Service {
        /**
         * The URL is only the v1/ prefix, resolved against the Retrofit base URL.
         */
        @FormUrlEncoded
        @POST("v1/")
        Call<ResponseInfo<String>> getActivityUrl(@Field("requestData") RequestInfo info);
    }
}
