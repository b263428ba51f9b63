/*
 * JSON object whose setParams puts a value and returns itself for chaining, silently skipping any
 * value that put rejects.
 */
package http.request;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParameter extends JSONObject {
    public RequestParameter setParams(String key, Object val){
        try {
            put(key, val);
        } catch (JSONException e) {
        }
        return RequestParameter.this;
    }
}
