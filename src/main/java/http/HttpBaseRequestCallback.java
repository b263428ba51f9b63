/*
 * Package-private result contract that HttpManager drives through onSuccess or onError, then
 * usually onFinshed.
 */
package http;

import android.content.Context;

interface HttpBaseRequestCallback<T> {

    void onSuccess(int responseCode, T responseContent);

    void onError(Context context, int errorCode, String errorMessage);

    void onFinshed(int responseCode, Object responseContents);

}
