// Stand-in for OkGo (not served on Maven Central): builds and sends a POST (multipart with file
// parts) through OkHttp, reporting upload progress and the result on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * One POST request. File parameters are sent as multipart/form-data parts.
 */
public class PostRequest<T> {

    /** Least time between two progress reports, except the last one. */
    private static final long PROGRESS_INTERVAL_MS = 200;

    private final String url;
    private boolean isMultipart;
    private final List<FilePart> files = new ArrayList<>();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return this;
    }

    /** Adds file as the part key, sent with fileName as its file name. */
    public PostRequest<T> params(String key, File file, String fileName) {
        files.add(new FilePart(key, file, fileName));
        return this;
    }

    /** Sends the request; a request that gets no answer is sent again up to the retry count. */
    public void execute(final StringCallback callback) {
        // Unlike OkGo, whose execute takes a callback typed by T, this stub accepts only a
        // StringCallback, so T is ignored and the response always arrives as text.
        final OkGo okGo = OkGo.getInstance();
        final Handler delivery = okGo.getDelivery();
        RequestBody body = new ProgressBody(buildBody(), callback, delivery);
        Request request = new Request.Builder().url(url).post(body).build();
        okGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            private int tries;

            @Override
            public void onFailure(Call call, final IOException e) {
                if (!call.isCanceled() && tries++ < okGo.getRetryCount()) {
                    call.clone().enqueue(this);
                    return;
                }
                okGo.logException(e);
                deliverError(delivery, callback, call, null, e);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                final String text;
                try {
                    text = response.body().string();
                } catch (IOException e) {
                    okGo.logException(e);
                    deliverError(delivery, callback, call, response, e);
                    return;
                } finally {
                    response.close();
                }
                if (!response.isSuccessful()) {
                    IOException e = new IOException("HTTP " + response.code() + " " + response.message());
                    okGo.logException(e);
                    deliverError(delivery, callback, call, response, e);
                    return;
                }
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(text, call, response);
                    }
                });
            }
        });
    }

    private static void deliverError(Handler delivery, final StringCallback callback, final Call call,
                                     final Response response, final Exception e) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
            }
        });
    }

    private RequestBody buildBody() {
        if (!isMultipart && files.isEmpty()) {
            return new FormBody.Builder().build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (FilePart part : files) {
            String type = URLConnection.guessContentTypeFromName(part.fileName);
            MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
            multipart.addFormDataPart(part.key, part.fileName, RequestBody.create(mediaType, part.file));
        }
        return multipart.build();
    }

    private static class FilePart {
        final String key;
        final File file;
        final String fileName;

        FilePart(String key, File file, String fileName) {
            this.key = key;
            this.file = file;
            this.fileName = fileName;
        }
    }

    /** Passes the body through, counting written bytes into upProgress reports. */
    private static class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final StringCallback callback;
        private final Handler delivery;

        ProgressBody(RequestBody delegate, StringCallback callback, Handler delivery) {
            this.delegate = delegate;
            this.callback = callback;
            this.delivery = delivery;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            final long start = SystemClock.elapsedRealtime();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;
                private long lastReport;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastReport >= PROGRESS_INTERVAL_MS || written == total) {
                        lastReport = now;
                        final long current = written;
                        long elapsed = Math.max(1, now - start);
                        final long speed = current * 1000 / elapsed;
                        final float progress = total > 0 ? current * 1f / total : 0f;
                        delivery.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.upProgress(current, total, progress, speed);
                            }
                        });
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
