/*
 * Volley JSON-object request that adds the saved session id as the hkSessionId header and sets a
 * one-minute timeout with no retries.
 */
package http.request;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import utils.SafeSharePreferenceUtils;

@SuppressWarnings("rawtypes")
public class BaseRequest extends JsonObjectRequest {
    private Map mHeaders = new HashMap<>();

    public BaseRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        String hkSessionId = SafeSharePreferenceUtils.getString("hiker_sessionid", "");
        if (!TextUtils.isEmpty(hkSessionId)) {
            mHeaders.put("hkSessionId", hkSessionId);
        }

        // Timeout is 60 * 1000 = 60000 ms, with zero retries and a backoff multiplier of 1.0, so a
        // slow reply fails after one minute instead of being resent.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(60 * 1000, 0, 1.0f);
        setRetryPolicy(retryPolicy);
    }

    @Override
    public Map getHeaders() throws AuthFailureError {
        return mHeaders;
    }
}
