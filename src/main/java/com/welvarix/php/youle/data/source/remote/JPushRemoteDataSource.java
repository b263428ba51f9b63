/*
 * Sends a push-registration request to a push server that is separate from the API host and turns
 * the reply into an event. initJPush wraps the source, user name, Android platform constant and
 * registration id in the common RequestInfo envelope. It posts the envelope as a form field
 * through a Retrofit client kept in a static field, and the callback then posts a success or
 * failure event. That client is shared by all instances and is rebuilt only when the base address
 * text differs from the current one.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.jpush.JPushRequest;
import com.welvarix.php.youle.data.source.interfaces.JPushDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.utils.Constants;
import com.welvarix.php.youle.data.source.utils.net.ApiConstant;
import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.event.EventStatusCode;
import com.welvarix.php.youle.utils.GLogger;

import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Registers the device's push registration id for a user with the push server (the youle.pushUrl
 * setting, by default ApiConstant.JPUSH_BASE_URL; not the API host). The push server answers with
 * a string status: "0000" registered, "0300" already registered; both count as success. Results
 * are posted as "jpushInitSuccess" or "jpushInitFailed".
 */
public class JPushRemoteDataSource extends BaseRemoteDataSource implements JPushDataSource {

    private static final String SUCCESS = "jpushInitSuccess";
    private static final String FAILED = "jpushInitFailed";

    /**
     * Read and written only inside getPushRetrofit, under the class lock, so concurrent callers
     * never build two clients at the same time.
     */
    private static Retrofit sPushRetrofit;

    public JPushRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    /**
     * Callers pass the product source ("ul"), the user name and the JPush registration id.
     */
    @Override
    public void initJPush(String source, String userName, String registrationId) {
        // When the inherited handleRequest returns true, the method stops before building any
        // request. FAILED is the event type handed to it.
        if (handleRequest(FAILED)) {
            return;
        }
        // The JPushRequest becomes the payload of a RequestInfo built by the inherited mReqArgsDs.
        // The platform argument is always Constants.JPUSH_PLATFORM_ANDROID.
        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo(
                new JPushRequest(source, userName, Constants.JPUSH_PLATFORM_ANDROID, registrationId));
        // Retrofit makes a new Service proxy on each call, but the Retrofit it comes from, with
        // its OkHttp client, is the shared one.
        Service service = getPushRetrofit().create(Service.class);
        Call<JPushResponse> call = service.initJPush(requestInfo);
        call.enqueue(new Callback<JPushResponse>() {
            @Override
            public void onResponse(Call<JPushResponse> call, Response<JPushResponse> response) {
                JPushResponse body = response.body();
                // Success needs all three conditions: HTTP 200, a parsed body, and a code equal to
                // one of the two accepted constants. HTTP 200 with any other code fails, and so
                // does any non-200 status.
                if (response.code() == HttpURLConnection.HTTP_OK && body != null
                        && (EventStatusCode.JPUSH_INIT_DEVICE_SUCCESS.equals(body.getCode())
                        || EventStatusCode.JPUSH_INIT_DEVICE_REPEAT.equals(body.getCode()))) {
                    EventHelper.postSuccessfulEvent(SUCCESS);
                } else {
                    // Retrofit leaves body() null on a non-2xx status, so a 500 reply, for
                    // example, gives the message "请求失败，code = 500". A 200 with an unaccepted code
                    // logs and posts the server's own message instead.
                    String msg = body != null ? body.getMessage() : "请求失败，code = " + response.code();
                    GLogger.e("JPushInit", msg);
                    EventHelper.postCommonFailureEvent(FAILED, msg);
                }
            }

            @Override
            public void onFailure(Call<JPushResponse> call, Throwable t) {
                // Retrofit calls this on an I/O failure and also when the reply cannot be
                // converted. Both cases post the same network-error event, with no message.
                EventHelper.postNetworkErrorEvent(FAILED);
            }
        });
    }

    /**
     * Built again when the youle.pushUrl setting has changed since the last build.
     */
    private static synchronized Retrofit getPushRetrofit() {
        // Read on every call, so a property set at runtime is picked up by the next initJPush.
        String baseUrl = System.getProperty("youle.pushUrl", ApiConstant.JPUSH_BASE_URL);
        // Compares the text form of the current client's base address with the property value.
        // Equal text reuses the client, so the 30-second timeouts and the Gson converter are built
        // once per address.
        if (sPushRetrofit == null || !sPushRetrofit.baseUrl().toString().equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            sPushRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return sPushRetrofit;
    }

    /**
     * The push server's reply: a string status code and a message.
     */
    public static class JPushResponse {
        /**
         * Kept as a String, so a status with leading zeros survives parsing and the equals checks
         * against the status constants match it.
         */
        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    public interface Service {
        @FormUrlEncoded
        @POST(ApiConstant.API_JPUSH_INIT)
        Call<JPushResponse> initJPush(@Field(ApiConstant.REQUEST_PARAMS) RequestInfo requestInfo);
    }
}
