package fastjson;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses a reply body with fastjson into plain maps and lists. Every scalar (number, boolean)
 * becomes its String form, so callers can read any field with a (String) cast; JSON null stays
 * null.
 */
public class MyJSON {

    /**
     * Returns a Map&lt;String, Object&gt; for an object body, a List&lt;Object&gt; for an array body,
     * a String for a bare scalar, or null for null, empty or unparsable text.
     */
    public static Object parse(String text) {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        Object parsed;
        try {
            parsed = JSON.parse(text);
        } catch (RuntimeException e) {
            return null;
        }
        return convert(parsed);
    }

    private static Object convert(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof JSONObject || value instanceof Map) {
            Map<?, ?> source = (Map<?, ?>) value;
            Map<String, Object> map = new LinkedHashMap<String, Object>();
            for (Map.Entry<?, ?> entry : source.entrySet()) {
                map.put(String.valueOf(entry.getKey()), convert(entry.getValue()));
            }
            return map;
        }
        if (value instanceof JSONArray || value instanceof List) {
            List<?> source = (List<?>) value;
            List<Object> list = new ArrayList<Object>(source.size());
            for (Object item : source) {
                list.add(convert(item));
            }
            return list;
        }
        if (value instanceof java.math.BigDecimal) {
            return ((java.math.BigDecimal) value).toPlainString();
        }
        return String.valueOf(value);
    }
}
