package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.interfaces.CheckHostUrlDataSource;
import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.utils.GLogger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Checks whether an address answers before the app opens it. The outcome is posted under
 * "notice_check_host_url_result": success (data = the url) when a GET on it answers with HTTP
 * 200, a failure event otherwise. The second argument of checkUrl comes back as the event extras,
 * which is how callers tell their checks apart.
 */
public class CheckHostUrlRemoteDataSource extends BaseRemoteDataSource implements CheckHostUrlDataSource {

    private static final String TAG = "CheckHostUrl";
    private static final int TIMEOUT_SECONDS = 10;

    private static OkHttpClient sClient;

    public CheckHostUrlRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void checkUrl(final String url, final String extras) {
        final String type = "notice_check_host_url_result";
        if (handleRequest(type, extras)) {
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (Exception e) {
            // null, empty or malformed addresses cannot be reached.
            EventHelper.postCommonFailureEvent(type, "地址无效：" + url, extras);
            return;
        }
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                response.close();
                if (code == HttpURLConnection.HTTP_OK) {
                    EventHelper.postSuccessfulEvent(type, url, extras);
                } else {
                    GLogger.i(TAG, url + " -> " + code);
                    EventHelper.postCommonFailureEvent(type, "请求失败，code = " + code, extras);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                GLogger.i(TAG, url + " -> " + e.getMessage());
                EventHelper.postNetworkErrorEvent(type, extras);
            }
        });
    }

    private static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }
}
