/*
 * Fetches a user profile for an app key and username and publishes it on the default EventBus as a
 * CSQueryQy021ProfileEvent. Each call to getUserinfo builds its own lenient Gson, OkHttp client
 * and Retrofit instance, then enqueues the request and returns at once. The result flows only
 * through the event; failures are logged and empty bodies dropped, never reported to the caller.
 */
package org.weldania.lib.utils.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.weldania.lib.utils.event.CSQueryQy021ProfileEvent;
import org.weldania.lib.utils.pojo.Qy021Userinfo;
import org.weldania.lib.utils.utils.CSConst;
import org.weldania.lib.utils.utils.CSLog;
import org.weldania.lib.xmpp.apis.CSXAPIs;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;

public class Qy021Service {

    public interface Qy021 {
        @GET("profile/qy021/{appkey}/{username}")
        Call<Qy021Userinfo> userinfo(@Path("appkey") String appkey, @Path("username") String username);
    }

    /**
     * Subscribers must be registered before calling, because the event is posted with post, not
     * postSticky, so later subscribers miss it.
     */
    public static void getUserinfo(String appkey, String username) {

        // Lenient parsing lets Gson accept slightly malformed JSON instead of failing the call.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(CSXAPIs.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        // The header interceptor is added before logging, so logged requests show the Accept
        // header; only the connect timeout is set, so read and write keep OkHttp defaults.
        OkHttpClient okClient = new OkHttpClient.Builder()
                .addInterceptor(
                        new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                Request original = chain.request();

                                // Request customization: add request headers
                                Request.Builder requestBuilder = original.newBuilder()
                                        .addHeader("Accept", "application/vnd.chatsdk.v1+json");

                                Request request = requestBuilder.build();
                                return chain.proceed(request);
                            }
                        })
                .addInterceptor(logging)
                .connectTimeout(CSConst.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();

        // Retrofit requires CSConst.BASE_URL to end in a slash for the relative path to resolve.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okClient)
                .baseUrl(CSConst.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Qy021 service = retrofit.create(Qy021.class);

        Call<Qy021Userinfo> call = service.userinfo(appkey, username);
        call.enqueue(new Callback<Qy021Userinfo>() {
            @Override
            public void onResponse(Call<Qy021Userinfo> call, retrofit2.Response<Qy021Userinfo> response) {
                // A null body covers non-2xx statuses, so those cases post nothing.
                if (response.body() != null) {
                    String content = response.body().getMsg();
                    CSLog.d("response:" + content);

                    EventBus.getDefault().post(new CSQueryQy021ProfileEvent(response.body()));
                }
            }

            @Override
            public void onFailure(Call<Qy021Userinfo> call, Throwable t) {
                // Network and conversion errors end here and are only logged.
                CSLog.d(call.request().url().toString() + " failed: " + t.toString());
            }
        });
    }

}
