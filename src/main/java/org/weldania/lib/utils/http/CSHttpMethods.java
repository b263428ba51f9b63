/*
 * Wraps the chat SDK's Retrofit services behind one process-wide instance. A single OkHttpClient
 * is built once in the constructor and adds a versioned Accept header to every request. It is
 * reused by each later service build. The services are created lazily by ensureServices and
 * rebuilt whenever CSConst.BASE_URL no longer matches mBaseUrl. Each API method hands its service
 * Observable to toSubscribe, which unwraps the envelope through HttpResultFunc. downloadFileASync
 * skips that path: it uses a plain Call and writes the body to a file on its own thread.
 */
package org.weldania.lib.utils.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.weldania.lib.utils.pojo.CSFriend;
import org.weldania.lib.utils.pojo.CSGroup;
import org.weldania.lib.utils.pojo.CSNotification;
import org.weldania.lib.utils.pojo.CSProfile;
import org.weldania.lib.utils.pojo.CSRobot;
import org.weldania.lib.utils.pojo.CSVipMember;
import org.weldania.lib.utils.pojo.CSWorkgroup;
import org.weldania.lib.utils.service.CSChatsdkService;
import org.weldania.lib.utils.service.FileDownloadService;
import org.weldania.lib.utils.utils.CSConst;
import org.weldania.lib.utils.utils.CSLog;
import org.weldania.lib.utils.utils.KFFileUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Runs the chat SDK's HTTP API calls. Each call is made on an IO thread, the CSHttpResult
 * envelope is unwrapped (a status other than 200 becomes a CSApiException passed to onError), and
 * the subscriber is called back on the main thread.
 */
public class CSHttpMethods {

    private static CSHttpMethods sInstance;

    /**
     * Shared by both services across rebuilds, so the header interceptor and the connect timeout
     * stay in place when the base URL changes.
     */
    private OkHttpClient mClient;
    /**
     * Both services are null until the first ensureServices call and are only read after it has
     * run.
     */
    private CSChatsdkService mService;
    private FileDownloadService mDownloadService;
    /** Base URL the two services were built with; CSConst.BASE_URL can change at run time. */
    private String mBaseUrl;

    private CSHttpMethods() {
        // Only the connect timeout is set here; read and write timeouts keep OkHttp's defaults.
        mClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The header is added to a copy of the request. addHeader appends, so an
                        // Accept header already on the request would be sent alongside this one.
                        Request request = chain.request().newBuilder()
                                .addHeader("Accept", "application/vnd.chatsdk.v1+json")
                                .build();
                        return chain.proceed(request);
                    }
                })
                .connectTimeout(CSConst.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Synchronized so that two threads making the first call at the same time cannot build two
     * clients.
     */
    public static synchronized CSHttpMethods getInstance() {
        if (sInstance == null) {
            sInstance = new CSHttpMethods();
        }
        return sInstance;
    }

    /**
     * Builds the services again when the base URL was changed by CSConst.initBaseIP since the
     * last call.
     */
    private synchronized void ensureServices() {
        // On the first call mService is null, so the services are always built. After that, only a
        // textually different URL triggers a rebuild, because the URLs are compared with equals.
        if (mService == null || !CSConst.BASE_URL.equals(mBaseUrl)) {
            mBaseUrl = CSConst.BASE_URL;
            // Gson turns JSON replies into CSHttpResult envelopes, and the RxJava adapter lets
            // service methods return Observables. Both services come from this one Retrofit, so
            // they always share a base URL.
            Retrofit retrofit = new Retrofit.Builder()
                    .client(mClient)
                    .baseUrl(mBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            mService = retrofit.create(CSChatsdkService.class);
            mDownloadService = retrofit.create(FileDownloadService.class);
        }
    }

    /**
     * Every API method goes through here, so a base URL change takes effect on the next call.
     * Observables created earlier keep the old service.
     */
    private CSChatsdkService service() {
        ensureServices();
        return mService;
    }

    /**
     * Unwraps the envelope, throwing CSApiException when the server reports a failure.
     */
    private static class HttpResultFunc<T> implements Func1<CSHttpResult<T>, T> {
        @Override
        public T call(CSHttpResult<T> result) {
            // For example, status_code 404 with a null message fails with "status 404". With 200,
            // the payload is passed on even when it is null.
            if (result.getStatus_code() != CSHttpResult.STATUS_OK) {
                throw new CSApiException(result.getMessage() != null
                        ? result.getMessage() : "status " + result.getStatus_code());
            }
            return result.getData();
        }
    }

    private <T> void toSubscribe(Observable<CSHttpResult<T>> observable, Subscriber<T> subscriber) {
        // RxJava turns the exception thrown inside map into onError. subscribeOn runs the request
        // on the IO scheduler, and unsubscribeOn keeps teardown off the main thread. observeOn
        // delivers every callback on the main thread, so subscribers may touch views.
        observable.map(new HttpResultFunc<T>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Each method below passes one service call unchanged to toSubscribe. The subscriber receives
     * the unwrapped payload type, such as a CSProfile, never the envelope.
     */
    public void getProfile(String username, Subscriber<CSProfile> subscriber) {
        toSubscribe(service().getProfile(username), subscriber);
    }

    public void updateProfile(CSProfile profile, Subscriber<CSProfile> subscriber) {
        toSubscribe(service().updateProfile(profile), subscriber);
    }

    public void getVipMembers(String username, Subscriber<List<CSVipMember>> subscriber) {
        toSubscribe(service().getVipMembers(username), subscriber);
    }

    public void getTeamMembers(String username, Subscriber<List<CSVipMember>> subscriber) {
        toSubscribe(service().getTeamMembers(username), subscriber);
    }

    public void getGroups(String username, Subscriber<List<CSGroup>> subscriber) {
        toSubscribe(service().getGroups(username), subscriber);
    }

    public void getWorkgroups(String username, Subscriber<List<CSWorkgroup>> subscriber) {
        toSubscribe(service().getWorkgroups(username), subscriber);
    }

    public void getNotifications(String username, Subscriber<List<CSNotification>> subscriber) {
        toSubscribe(service().getNotifications(username), subscriber);
    }

    public void getFriends(String username, Subscriber<List<CSFriend>> subscriber) {
        toSubscribe(service().getFriends(username), subscriber);
    }

    /**
     * The friend calls return a String payload, which is passed to the subscriber exactly as the
     * server sent it.
     */
    public void isFriend(String username, String friendusername, Subscriber<String> subscriber) {
        toSubscribe(service().isFriend(username, friendusername), subscriber);
    }

    public void addFriend(String username, String friendusername, Subscriber<String> subscriber) {
        toSubscribe(service().addFriend(username, friendusername), subscriber);
    }

    public void acceptFriend(String username, String friendusername, Subscriber<String> subscriber) {
        toSubscribe(service().acceptFriend(username, friendusername), subscriber);
    }

    public void rejectFriend(String username, String friendusername, Subscriber<String> subscriber) {
        toSubscribe(service().rejectFriend(username, friendusername), subscriber);
    }

    public void removeFriend(String username, String friendusername, Subscriber<String> subscriber) {
        toSubscribe(service().removeFriend(username, friendusername), subscriber);
    }

    public void robotJoin(String wgname, Subscriber<CSRobot> subscriber) {
        toSubscribe(service().robotJoin(wgname), subscriber);
    }

    public void robotQueryById(String id, Subscriber<CSRobot> subscriber) {
        toSubscribe(service().robotQueryById(id), subscriber);
    }

    public void robotQueryByKeyword(String wgname, String keyword, Subscriber<CSRobot> subscriber) {
        toSubscribe(service().robotQueryByKeyword(wgname, keyword), subscriber);
    }

    /**
     * Downloads the file at furl in the background into the voice folder, under the last path
     * segment of the URL. A failure is only logged.
     */
    public void downloadFileASync(final String furl) {
        // This is called directly because the download service is needed here, not the one
        // service() returns.
        ensureServices();
        mDownloadService.downloadFileWithDynamicUrlAsync(furl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // A non-2xx code or a missing body is logged with the HTTP code, and no file is
                // written.
                if (!response.isSuccessful() || response.body() == null) {
                    CSLog.d("download failed: " + furl + " code " + response.code());
                    return;
                }
                // onResponse runs on the main thread; the body is read on a worker thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The name is everything after the last '/'; for example,
                        // .../voice/abc.amr gives abc.amr. With no '/', lastIndexOf gives -1, so
                        // the whole URL becomes the name.
                        String name = furl.substring(furl.lastIndexOf('/') + 1);
                        // An existing file with the same name is overwritten, because
                        // FileOutputStream truncates it.
                        File file = new File(KFFileUtils.getVoiceWritePath(name));
                        if (writeToFile(response.body(), file)) {
                            CSLog.d("downloaded " + furl + " to " + file.getPath());
                        }
                    }
                }, "chatsdk-download").start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                CSLog.d("download failed: " + furl + " " + t);
            }
        });
    }

    /**
     * Copies the body into the file in 4096-byte chunks and returns true on success. On an
     * IOException the partial file is deleted and false is returned; the body is closed in every
     * case.
     */
    private static boolean writeToFile(ResponseBody body, File file) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = body.byteStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int read;
            // read returns -1 at end of stream. Only the number of bytes read is written, since
            // the last chunk is usually shorter than the buffer.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            CSLog.d("write failed: " + file.getPath() + " " + e);
            // Removes the partial output so that no truncated file is left under the expected
            // name.
            file.delete();
            return false;
        } finally {
            try {
                // Either stream can still be null here, for example when FileOutputStream could
                // not create the file; that error is an IOException and is caught above.
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                // nothing left to do
            }
            // The body is closed after the streams, whether or not the copy succeeded, which
            // releases the underlying response.
            body.close();
        }
    }
}
