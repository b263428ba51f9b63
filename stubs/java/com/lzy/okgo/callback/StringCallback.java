// Stand-in for OkGo (not served on Maven Central): receives the outcome of a request as text, on
// the main thread.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result of one OkGo request. All methods run on the main thread.
 */
public abstract class StringCallback {

    /** A 2xx answer; s is the whole response body. */
    public abstract void onSuccess(String s, Call call, Response response);

    /**
     * The request failed: response is null when no answer came (after the retries), or the non-2xx
     * answer otherwise.
     */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Upload progress: progress is currentSize / totalSize (0 to 1), networkSpeed in bytes/s. */
    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
