/*
 * Insertion-ordered map of query parameters whose setParams returns the map itself, so calls can
 * be chained.
 */
package http.request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;

public class RequestGetParameter extends LinkedHashMap<String,Object> {
    private static final long serialVersionUID = -8435520458849956568L;

    public RequestGetParameter setParams(String key, Object val){
        try {
            // Only String values are URL-encoded, so "a b" is stored as "a+b"; other values are
            // stored unchanged.
            if (val instanceof String) {
                String encoder = (String) val;
                try {
                    // 字符串参数按UTF-8进行URL编码
                    encoder = URLEncoder.encode(encoder, "UTF-8");
                    put(key, encoder);
                } catch (UnsupportedEncodingException e) {
                }
            } else {
                put(key, val);
            }
        } catch (Exception e) {
        }
        return RequestGetParameter.this;
    }
}
