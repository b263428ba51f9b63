/*
 * Base callback whose default onError shows a long Toast only for the no-network and generic
 * failure codes; subclasses supply onSuccess and onFinshed.
 */
package http;

import android.content.Context;
import android.widget.Toast;

import http.exception.ClientError;

public abstract class RequestCallback<T> implements HttpBaseRequestCallback<T> {

    @Override
    public void onError(Context context, int errorCode, String errorMessage) {
        if (ClientError.neterror.getCode() == errorCode || ClientError.normal.getCode() == errorCode)
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
    }

}
