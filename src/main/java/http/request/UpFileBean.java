package http.request;

import java.util.Map;

/**
 * One multipart upload: the method path, the text parts (String or List of String values) and the
 * file parts (a path String or a List of paths per key).
 */
public class UpFileBean {

    private String method;
    private Map<String, Object> params;
    private Map<String, Object> filePaths;

    /**
     * Returns a new, empty upload each time.
     */
    public static UpFileBean getInstance() {
        return new UpFileBean();
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public Map<String, Object> getFilePaths() {
        return filePaths;
    }

    public void setFilePaths(Map<String, Object> filePaths) {
        this.filePaths = filePaths;
    }
}
