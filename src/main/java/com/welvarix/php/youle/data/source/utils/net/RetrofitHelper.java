package com.welvarix.php.youle.data.source.utils.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.php.youle.data.source.utils.Constants;
import com.welvarix.php.youle.utils.GLogger;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit used by the remote data sources. Its base URL is the API host that
 * GetHostUrlRemoteDataSource stores, AES-encrypted, under Constants.HOST_URL; until one is stored
 * ApiConstant.ONLINE_API is used (ApiConstant.TEST_API when API_TEST_TAG is set). After a new
 * host is stored, setHostChanged(true) makes the next getRetrofit() build against it.
 */
public class RetrofitHelper {

    private static final String TAG = "RetrofitHelper";
    private static final int TIMEOUT_SECONDS = 30;

    private static volatile RetrofitHelper sInstance;

    private final Context mContext;
    private final OkHttpClient mClient;
    private Retrofit mRetrofit;
    private volatile boolean mHostChanged;

    private RetrofitHelper(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        boolean debuggable = (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        logging.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        mClient = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .build();
    }

    public static RetrofitHelper getInstance(@NonNull Context context) {
        if (sInstance == null) {
            synchronized (RetrofitHelper.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitHelper(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Marks the stored host as replaced, so the next getRetrofit() rebuilds with it.
     */
    public void setHostChanged(boolean hostChanged) {
        mHostChanged = hostChanged;
    }

    public synchronized Retrofit getRetrofit() {
        if (mRetrofit == null || mHostChanged) {
            mHostChanged = false;
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(mClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return mRetrofit;
    }

    /**
     * The stored host, decrypted, with a trailing "/" so relative endpoint paths append to it.
     */
    private String getBaseUrl() {
        String url = null;
        String stored = new SPUtils(mContext).getString(Constants.HOST_URL, null);
        if (!TextUtils.isEmpty(stored)) {
            try {
                url = AESUtil.getInstance().decrypt(stored);
            } catch (Exception e) {
                GLogger.e(TAG, "stored host unreadable: " + e.getMessage());
            }
        }
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            url = ApiConstant.API_TEST_TAG ? ApiConstant.TEST_API : ApiConstant.ONLINE_API;
        }
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        return url;
    }
}
