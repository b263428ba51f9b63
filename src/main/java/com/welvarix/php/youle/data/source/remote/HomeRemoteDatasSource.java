/*
 * Loads the homepage basic information synchronously with Retrofit's execute, so the caller gets
 * the parsed data as a return value. Status and error reporting go through handleResponse and
 * EventHelper under the "homeBasicInfo" tag.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;

import com.welvarix.php.youle.data.source.entity.homepage.HomeBasicInfoResponse;
import com.welvarix.php.youle.data.source.interfaces.HomeDatasSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.utils.GLogger;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class HomeRemoteDatasSource extends BaseRemoteDataSource
        implements HomeDatasSource {

    public HomeRemoteDatasSource(Context context) {
        super(context);
    }

    @Override
    public HomeBasicInfoResponse getBasicInfo() {
        HomeBasicInfoResponse homeBasicInfoResponse = null;

        // A true result means no network, and the request is then skipped entirely.
        boolean noNetwork = handleRequest("homeBasicInfo");

        if (!noNetwork) {
            RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();
            HomeService homeService = mRetrofitHelper.getRetrofit().create(HomeService.class);
            Call<ResponseInfo<HomeBasicInfoResponse>> homeCall = homeService.getBasicInfo(requestInfo);

            Response<ResponseInfo<HomeBasicInfoResponse>> response;
            try {
                // execute blocks the calling thread until the server answers, so getBasicInfo must
                // not run on Android's main thread.
                response = homeCall.execute();

                // handleResponse runs before the data is read, so its events go out even when the
                // lines below then fail.
                handleResponse(response, "homeBasicInfo", false);
                ResponseInfo<HomeBasicInfoResponse> basicInfoRes = response.body();
                // A null body, as on a non-2xx status, throws here. The catch below turns that
                // into a network error event and a null result.
                homeBasicInfoResponse = basicInfoRes.getData();
            } catch (Exception e) {
                GLogger.e(e.getMessage());
                EventHelper.postNetworkErrorEvent("homeBasicInfo");
            }
        }

        // Null with no network or on any failure.
        return homeBasicInfoResponse;
    }

    @Override
    public void saveBasicInfo(HomeBasicInfoResponse basicInfo) {

    }

    @Override
    public void savePopAnnouncementShowStatus(boolean isShow) {

    }

    @Override
    public boolean isPopAnnouncementAlreadyShowed() {
        return false;
    }

    @Override
    public void savePopAnnouncementNote(String note) {

    }

    @Override
    public String getPopAnnouncementNote() {
        return null;
    }

    /**
     * Homepage-related network request
     */
    public interface HomeService {
        /**
         * A form-encoded POST with a single requestData field holding the RequestInfo.
         */
        @FormUrlEncoded
        @POST("v3/getBasicInfo")
        Call<ResponseInfo<HomeBasicInfoResponse>>getBasicInfo(@Field("requestData")
                                                                      RequestInfo requestInfo);

    }
}
