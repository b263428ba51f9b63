/*
 * Fetches a host configuration from a configuration endpoint, stores the addresses it returns, and
 * reports the outcome through EventHelper under the "getHostUrl" tag. getHostUrl builds a one-off
 * Retrofit client and sends an asynchronous GET. Its callback writes the API host, AES-encrypted,
 * to SPUtils under "host_url", flags mRetrofitHelper that the host changed, and hands two further
 * addresses to MomentCommonLocalDataSource and CSXAPIs. A response or failure it cannot use leaves
 * the built-in default host stored. getSSLSocketFactory and onHttps supply the TLS socket factory
 * for that client.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;

import com.welvarix.commonlibrary.utils.NetworkUtils;
import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.php.youle.data.source.interfaces.GetHostUrlDataSource;
import com.welvarix.php.youle.data.source.utils.net.AESUtil;
import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.event.EventStatusCode;
import com.welvarix.php.youle.utils.GLogger;

import dynamic.data.local.MomentCommonLocalDataSource;

import java.net.HttpURLConnection;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.weldania.lib.xmpp.apis.CSXAPIs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class GetHostUrlRemoteDataSource extends BaseRemoteDataSource implements GetHostUrlDataSource {

    public GetHostUrlRemoteDataSource(Context context) {
        super(context);
    }

    @Override
    public void getHostUrl() {

        // With no connectivity nothing is sent or stored, so the previously stored host stays in
        // place. The event then carries NETWORK_DISCONNECTED, an empty message and null data.
        if (!NetworkUtils.isAvailable(mContext)) {

            EventHelper.postEvent("getHostUrl", EventStatusCode.NETWORK_DISCONNECTED, "", null);

        } else {

            // Uses its own client and base URL (the youle.hostConfigUrl setting, by default the
            // fixed address) rather than mRetrofitHelper, whose host is the value this call sets.
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS);
            // Retrofit rejects a base URL that does not end in "/", and this applies to a value
            // given through the system property as well.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("youle.hostConfigUrl", "https://support.host-config.example/APP/"))
                    .client(onHttps(httpClientBuilder).build())
                    .build();
            GetHostUrlService apiStores = retrofit.create(GetHostUrlService.class);
            // The version query is the millisecond clock followed by Math.random(), so each
            // request normally has a distinct URL.
            Call<ResponseBody> call
                    = apiStores.getHostUrl("" + System.currentTimeMillis() + Math.random());
            call.enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    SPUtils sp = new SPUtils(mContext);
                    try {
                        // The default host is written before the status is checked. Once this
                        // write succeeds, every path that misses the three-part branch below
                        // leaves the default stored, including a non-200 code, an empty body or an
                        // exception.
                        sp.putString("host_url", AESUtil.getInstance().encrypt("https://app-server.example/"));
                        if (response.raw().code() == HttpURLConnection.HTTP_OK) {
                            // A 200 with no body makes body() null. The resulting exception is
                            // caught by the outer handler and reported as success with the default
                            // host. string() reads the whole body and closes it.
                            String url = response.body().string().toString();
                            GLogger.i("GetHostUrlRemoteDataSource", "hostUrl-->" + url);
                            if (StringUtils.isEmpty(url)) {
                                EventHelper.postSuccessfulEvent("getHostUrl", "https://app-server.example/");
                            } else {

                                try {
                                    if (url.length() < 200) {
                                        if (url.startsWith("http")) {
                                            String[] urlArr = url.split("@@@");
                                            if (urlArr.length == 3) {
                                                sp.putString("host_url", AESUtil.getInstance().encrypt(urlArr[0]));
                                                mRetrofitHelper.setHostChanged(true);
                                                MomentCommonLocalDataSource.getInstance(mContext).saveHostUrl(urlArr[1]);
                                                CSXAPIs.setBaseIP(urlArr[2]);
                                                // The event carries the whole raw string, not only
                                                // the first part, and the return skips the default
                                                // event below.
                                                EventHelper.postSuccessfulEvent("getHostUrl", url);
                                                return;
                                            }
                                        }
                                    }
                                    // Reached when the body fails any of the three checks; the
                                    // default host is still stored from the earlier write.
                                    EventHelper.postSuccessfulEvent("getHostUrl", "https://app-server.example/");
                                } catch (Exception e) {
                                    EventHelper.postSuccessfulEvent("getHostUrl", "https://app-server.example/");
                                }

                            }
                        } else {
                            EventHelper.postSuccessfulEvent("getHostUrl", "https://app-server.example/");
                        }


                    } catch (Exception e) {
                        EventHelper.postSuccessfulEvent("getHostUrl", "https://app-server.example/");
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    try {
                        SPUtils sp = new SPUtils(mContext);
                        // On a transport failure the default host overwrites any stored value. If
                        // storing throws, the exception is only printed and no event follows.
                        sp.putString("host_url", AESUtil.getInstance().encrypt("https://app-server.example/"));
                        EventHelper.postSuccessfulEvent("getHostUrl", "https://app-server.example/");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });


        }
    }

    // 证书 (使用系统默认的证书校验)
    public static SSLSocketFactory getSSLSocketFactory() throws Exception {
        // getInstance throws if no provider supports "TLS", and that exception reaches onHttps.
        final SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, new SecureRandom());
        final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
        return sslSocketFactory;
    }

    /**
     * If the factory cannot be created, the error is only printed and the builder is returned
     * unchanged, so the client keeps OkHttp's default TLS settings.
     */
    private static OkHttpClient.Builder onHttps(OkHttpClient.Builder builder) {
        try {
            builder.sslSocketFactory(getSSLSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder;
    }

    public interface GetHostUrlService {
        /**
         * A relative path resolved against the base URL; with the default base it resolves under
         * /APP/.
         */
        @GET("ule_new.data")
        Call<ResponseBody> getHostUrl(@Query("version") String version);
    }

}
