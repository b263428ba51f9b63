/*
 * Sends a multipart upload through Volley. The constructor records the session id header and
 * builds a MultipartEntity from an UpFileBean's text parameters and file paths, and Volley later
 * reads both the body and its content type from that entity. Text values become UTF-8 string parts
 * and paths become file parts, and a List value yields one part per element under the same name.
 * Because getBody is overridden, the jsonRequest argument is not sent as the body. The JSON reply
 * is parsed from the raw bytes and handed to the stored listener.
 */
package http.request;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONException;
import org.json.JSONObject;

import utils.SafeSharePreferenceUtils;
import utils.Utils;

@SuppressWarnings("rawtypes")
public class UpFileBaseRequest extends JsonObjectRequest {

    /**
     * Kept here because deliverResponse is overridden to call it directly.
     */
    private Response.Listener<JSONObject> mListener;
    private Map mHeaders = new HashMap<>();
    private UpFileBean mBean;

    /**
     * Built once and read by both getBodyContentType and getBody, so the boundary in the content
     * type matches the one written into the body.
     */
    private MultipartEntity entity = new MultipartEntity();

    public UpFileBaseRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, UpFileBean fileiBean) {
        super(method, url, jsonRequest, listener, errorListener);
        mListener = listener;
        mBean = fileiBean;
        String hkSessionId = SafeSharePreferenceUtils.getString("hiker_sessionid", "");
        if (!TextUtils.isEmpty(hkSessionId)) {
            mHeaders.put("hkSessionId", hkSessionId);
        }
        // Must run after mBean is assigned, since it reads the parameters and paths from it.
        buildMultipartEntity();
    }

    @Override
    public Map getHeaders() throws AuthFailureError {
        return mHeaders;
    }

    /**
     * A null bean leaves the entity with no parts. Entries with null values are skipped, and
     * values that are neither String nor List are ignored.
     */
    private void buildMultipartEntity() {
        if (mBean != null) {
            Map<String, Object> args = mBean.getParams();
            if (!Utils.isNullOrEmpty(args)) {
                Set<Map.Entry<String, Object>> set = args.entrySet();
                for (Map.Entry<String, Object> entry : set) {
                    if (entry.getValue() != null) {
                        if (entry.getValue() instanceof String) {
                            try {
                                entity.addPart(entry.getKey(),
                                        new StringBody((String) entry.getValue(), Charset.forName("UTF-8")));
                            } catch (UnsupportedEncodingException e) {
                            }
                        } else if (entry.getValue() instanceof List) {
                            // Elements must be Strings, and each becomes its own part under the
                            // same key; for example, key tags with [a, b] gives two tags parts.
                            List values = (List) entry.getValue();
                            for (Object f : values) {
                                try {
                                    entity.addPart(entry.getKey(), new StringBody((String) f, Charset.forName("UTF-8")));
                                } catch (UnsupportedEncodingException e) {
                                }
                            }
                        }
                    }
                }
            }
            Map<String, Object> paths = mBean.getFilePaths();
            if (!Utils.isNullOrEmpty(paths)) {
                Set<Map.Entry<String, Object>> set = mBean.getFilePaths().entrySet();
                for (Map.Entry<String, Object> entry : set) {
                    if (entry.getValue() != null) {
                        if (entry.getValue() instanceof String) {
                            // File contents are read only when the entity is written in getBody,
                            // so a bad path fails there with an IOException.
                            FileBody fileBody = new FileBody(new File((String) entry.getValue()));
                            entity.addPart(entry.getKey(), fileBody);
                        } else if (entry.getValue() instanceof List) {
                            List filesPath = (List) entry.getValue();
                            for (Object f : filesPath) {
                                // Unlike the parameter lists, elements here become paths through
                                // toString, so non-String elements are accepted.
                                FileBody fileBody = new FileBody(new File(f.toString()));
                                entity.addPart(entry.getKey(), fileBody);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public String getBodyContentType() {
        // Returns multipart/form-data with the entity's boundary, which the server needs in order
        // to split the parts.
        return entity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() {
        // The whole body, files included, is buffered in memory. An IOException is rethrown
        // unchecked so the request fails instead of sending a partial body.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            entity.writeTo(bos);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return bos.toByteArray();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> res = null;
        // The cache entry passed on is the request's own, not one built from this response's
        // headers.
        try {
            // Decoded with the platform default charset. A body that isn't valid JSON makes this
            // return a ParseError.
            res = Response.success(new JSONObject(new String(response.data)), getCacheEntry());
        } catch (JSONException je) {
            res = Response.error(new ParseError(je));
        }
        return res;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        mListener.onResponse(response);
    }
}
