/*
 * Volley request for a JSON array reply that attaches the stored session id as the hkSessionId
 * header when one is saved.
 */
package http.request;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import utils.SafeSharePreferenceUtils;

/**
 * 
 *@ClassName BaseJsonArrayRequest.java 
 *@Analyse 修改的JsonArrayRequest
 */
public class BaseJsonArrayRequest extends JsonArrayRequest{
    private Map mHeaders = new HashMap<>();
	public BaseJsonArrayRequest(String url, Response.Listener<JSONArray> listener,
			Response.ErrorListener errorListener) {
		super(url, listener, errorListener);
        // The header map is filled once, at construction, so a session id saved later is not sent
        // by this request; an empty value adds no header.
        String sesisonId = SafeSharePreferenceUtils.getString("hiker_sessionid", "");
        if(!TextUtils.isEmpty(sesisonId)) {
        	mHeaders.put("hkSessionId", sesisonId);
        }
	}

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return mHeaders;
    }

}
