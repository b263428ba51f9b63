package http.request;

/**
 * One request for HttpManager: the method path appended to the server url, the JSON body for POST
 * and the GET parameters, whose values become path segments.
 */
public class RequestBean {

    private String method;
    private RequestParameter params;
    private RequestGetParameter getParams;

    /**
     * Returns a new, empty request each time, so concurrent requests never share state.
     */
    public static RequestBean getInstance() {
        return new RequestBean();
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * The POST body; null when none was set.
     */
    public RequestParameter getParams() {
        return params;
    }

    public void setParams(RequestParameter params) {
        this.params = params;
    }

    public RequestGetParameter getGetParams() {
        return getParams;
    }

    public void setGetParams(RequestGetParameter getParams) {
        this.getParams = getParams;
    }
}
