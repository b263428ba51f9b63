/*
 * Fetches unread in-site letters and reports the result under the unReadStationLetter key,
 * together with the caller's whichPage value. The method passes the inherited handleRequest guard,
 * builds an envelope with no extra payload and sends it through a StationLetterService proxy. The
 * callback then forwards either the reply or a failure event.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.homepage.StationLetterResponse;
import com.welvarix.php.youle.data.source.interfaces.StationLetterDataSource;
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
 * 站内信Remote实现
 */

public class StationLetterRemoteDataSource extends BaseRemoteDataSource implements StationLetterDataSource {

    public StationLetterRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void getUnReadStationLetters(final String whichPage) {
        // Unlike the response and failure paths, the guard receives only the key, not whichPage.
        if (handleRequest("unReadStationLetter")) {
            return;
        }

        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();

        Retrofit retrofit = mRetrofitHelper.getRetrofit();
        StationLetterService service = retrofit.create(StationLetterService.class);
        Call<ResponseInfo<StationLetterResponse>> call = service.getUnReadInfo(requestInfo);

        call.enqueue(new Callback<ResponseInfo<StationLetterResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<StationLetterResponse>> call, Response<ResponseInfo<StationLetterResponse>> response) {
                // Uses the three-argument handleResponse overload so the extra whichPage value
                // travels with the key.
                handleResponse(response, "unReadStationLetter", whichPage);
            }

            @Override
            public void onFailure(Call<ResponseInfo<StationLetterResponse>> call, Throwable t) {
                // The failure event also carries whichPage, so both outcomes are tagged the same
                // way.
                EventHelper.postNetworkErrorEvent("unReadStationLetter", whichPage);
            }
        });
    }

    public interface StationLetterService {
        @FormUrlEncoded
        @POST("v1/getUnReadInfo")
        Call<ResponseInfo<StationLetterResponse>> getUnReadInfo(@Field("requestData") RequestInfo data);
    }
}
