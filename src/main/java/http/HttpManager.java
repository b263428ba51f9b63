/*
 * Sends the app's HTTP calls through one shared Volley queue and reports outcomes to a
 * RequestCallback. Each public method first checks network availability and reports the no-network
 * error synchronously. Otherwise it builds a URL from a base host plus the request's method name,
 * adds GET parameter values as path segments or hands POST params to the request, and queues it.
 * Answers go to onSuccess and failures, reduced to a generic code, go to onError, and most paths
 * then call onFinshed. getRequestQueue must run before any request so that the shared queue
 * exists.
 */
package http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.orhanobut.logger.Logger;

import fastjson.MyJSON;

import http.exception.ClientError;
import http.request.BaseRequest;
import http.request.BaseJsonArrayRequest;
import http.request.RequestBean;
import http.request.RequestGetParameter;
import http.request.UpFileBaseRequest;
import http.request.UpFileBean;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.NetworkUtils;
import utils.SafeSharePreferenceUtils;
import utils.Utils;
import utils.constant.HttpConstant;
import utils.constant.ProductConstant;

public class HttpManager {

    /**
     * This code goes to onSuccess and onFinshed on every successful answer; the server's own HTTP
     * status is not passed on.
     */
    public static final int HTTP_RESPNSE_CODE = 1000;
    /**
     * One queue is shared by all callers; it is set only in getRequestQueue and is never replaced
     * once created.
     */
    private static RequestQueue mRequestQueue;
    private static HttpManager instance;

    public static HttpManager getInstance() {
        // The single instance is created on the first call, and every later call returns that same
        // object.
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public static RequestQueue getRequestQueue(Context context) {
        // The queue is built from the first context given; later calls ignore their context and
        // return the existing queue.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context);
        }
        return mRequestQueue;
    }

    //加入队列
    private void addRequest(Request<?> request) {
        // This reads the field directly, so getRequestQueue must already have run; every request
        // path ends here.
        mRequestQueue.add(request);
    }

    /**
     * 根据uri返回结果
     *
     * @param request  请求内容
     * @param isPost   是否是Post请求
     * @param callBack 返回回调
     */
    public void httpRequest(final Context context, final RequestBean request, final RequestCallback callBack, boolean isPost) {
        // With no network, the callback gets onError and then onFinshed right away on the caller's
        // thread, and nothing is queued.
        if (!NetworkUtils.isAvailable(context)) {
            callBack.onError(context, ClientError.neterror.getCode(), ClientError.neterror.getMsg());
            callBack.onFinshed(ClientError.neterror.getCode(), ClientError.neterror.getMsg());
        } else {
            request(request, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (response != null) {
                        // The JSONObject is turned back into text and parsed again with MyJSON, so
                        // callbacks receive what MyJSON.parse returns, not org.json's object.
                        Object content = MyJSON.parse(response.toString());
                        // A null or empty parsed body triggers no onSuccess, only onFinshed.
                        if (!Utils.isNullOrEmpty(content)) {
                            // Only the answer to the "init" method, when parsed as a Map, has its
                            // hkSessionId saved, and that happens before onSuccess runs, so the id
                            // is stored by the time the callback sees the result.
                            if (content instanceof Map && request.getMethod().equals("init")) {
                                savehkSessionId(content);
                            }
                            callBack.onSuccess(HTTP_RESPNSE_CODE, content);
                        }
                        callBack.onFinshed(HTTP_RESPNSE_CODE, content);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // The VolleyError is dropped: every transport or server failure reaches the
                    // caller as the same normal code and message, and onFinshed receives that
                    // message string as its content.
                    callBack.onError(context, ClientError.normal.getCode(), ClientError.normal.getMsg());
                    callBack.onFinshed(ClientError.normal.getCode(), ClientError.normal.getMsg());

                }
            }, isPost);
        }
    }

    /**
     * 根据uri返回结果
     *
     * @param request  请求内容
     * @param isPost   是否是Post请求
     * @param callBack 返回回调
     */
    public void httpRequestJsonArray(final Context context, final RequestBean request, final RequestCallback callBack, boolean isPost) {
        if (!NetworkUtils.isAvailable(context)) {
            callBack.onError(context, ClientError.neterror.getCode(), ClientError.neterror.getMsg());
            callBack.onFinshed(ClientError.neterror.getCode(), ClientError.neterror.getMsg());
        } else {
            // With isPost true, requestJsonArray queues nothing, so neither callback ever fires.
            requestJsonArray(request, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    if (response != null) {
                        // The raw JSONArray is passed on as is, without the MyJSON parsing that
                        // the object paths use.
                        callBack.onSuccess(HTTP_RESPNSE_CODE, response);
                        callBack.onFinshed(HTTP_RESPNSE_CODE, response);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    callBack.onError(context, ClientError.normal.getCode(), ClientError.normal.getMsg());
                    callBack.onFinshed(ClientError.normal.getCode(), ClientError.normal.getMsg());

                }
            }, isPost);
        }
    }

    /**
     * This works like httpRequest but sends to ProductConstant.HOST_URL and deserializes the
     * answer into T. It calls only onSuccess or onError and never onFinshed, so callers of this
     * method cannot rely on onFinshed.
     */
    public <T> void httpRequestNew(final Context context, final RequestBean request, final RequestCallback callBack,
                                   boolean isPost, final TypeReference<T> type) {
        if (!NetworkUtils.isAvailable(context)) {
            callBack.onError(context, ClientError.neterror.getCode(), ClientError.neterror.getMsg());
            callBack.onFinshed(ClientError.neterror.getCode(), ClientError.neterror.getMsg());
        } else {
            requestNew(request, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (response != null) {
                        // Every raw response body is logged under the momentResponse tag before it
                        // is parsed.
                        Logger.t("momentResponse").d(response.toString());
                        // type carries T's full generic shape, such as a list of items, which a
                        // plain Class could not express.
                        T t = JSON.parseObject(response.toString(), type);
                        callBack.onSuccess(HTTP_RESPNSE_CODE, t);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    callBack.onError(context, ClientError.normal.getCode(), ClientError.normal.getMsg());

                }
            }, isPost);
        }
    }


    private void requestNew(RequestBean request,
                            Response.Listener<JSONObject> responseListener,
                            Response.ErrorListener errorListener, boolean isPost) {
        String url = ProductConstant.HOST_URL;
        String method = request.getMethod();
        // The method name is appended with no separator, so method "list" yields HOST_URL +
        // "list"; an empty method leaves the bare host.
        if (!TextUtils.isEmpty(method)) url = url + method;
        BaseRequest baseRequest = null;
        if (isPost) {
            baseRequest = new BaseRequest(Request.Method.POST, url,
                    request.getParams(), responseListener, errorListener);
        } else {
            // GET requests carry no body; the parameter values are turned into path segments by
            // dealUrl.
            String params_url = dealUrl(request.getGetParams());
            url = url + params_url;
            baseRequest = new BaseRequest(Request.Method.GET, url,
                    null, responseListener, errorListener);
        }
        addRequest(baseRequest);

    }


    private void request(RequestBean request,
                         Response.Listener<JSONObject> responseListener,
                         Response.ErrorListener errorListener, boolean isPost) {
        // This serves httpRequest and httpVideoRequest and follows the same URL and method rules
        // as requestNew, but against SEAGUEST_SERVER.
        String url = HttpConstant.SEAGUEST_SERVER;
        String method = request.getMethod();
        if (!TextUtils.isEmpty(method)) url = url + method;
        BaseRequest baseRequest = null;
        if (isPost) {
            baseRequest = new BaseRequest(Request.Method.POST, url,
                    request.getParams(), responseListener, errorListener);
        } else {
            String params_url = dealUrl(request.getGetParams());
            url = url + params_url;
            baseRequest = new BaseRequest(Request.Method.GET, url,
                    null, responseListener, errorListener);
        }
        addRequest(baseRequest);

    }

    // 只支持GET请求，POST时不发送
    private void requestJsonArray(RequestBean request,
                                  Response.Listener<JSONArray> responseListener,
                                  Response.ErrorListener errorListener, boolean isPost) {
        String url = HttpConstant.SEAGUEST_SERVER;
        String method = request.getMethod();
        if (!TextUtils.isEmpty(method)) url = url + method;
        if (!isPost) {
            String params_url = dealUrl(request.getGetParams());
            url = url + params_url;
            // BaseJsonArrayRequest is built from the URL and listeners alone, so any POST params
            // in the RequestBean play no part.
            BaseJsonArrayRequest jsonArrayRequest = new BaseJsonArrayRequest(url,
                    responseListener, errorListener);
            addRequest(jsonArrayRequest);
        }

    }


    /**
     * Same flow and callbacks as httpRequest, including the session save for "init".
     */
    public void httpVideoRequest(final Context context, final RequestBean request, final RequestCallback callBack, boolean isPost) {
        if (!NetworkUtils.isAvailable(context)) {
            callBack.onError(context, ClientError.neterror.getCode(), ClientError.neterror.getMsg());
            callBack.onFinshed(ClientError.neterror.getCode(), ClientError.neterror.getMsg());
        } else {
            request(request, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (response != null) {
                        Object content = MyJSON.parse(response.toString());
                        if (!Utils.isNullOrEmpty(content)) {
                            if (content instanceof Map && request.getMethod().equals("init")) {
                                savehkSessionId(content);
                            }
                            callBack.onSuccess(HTTP_RESPNSE_CODE, content);
                        }
                        callBack.onFinshed(HTTP_RESPNSE_CODE, content);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    callBack.onError(context, ClientError.normal.getCode(), ClientError.normal.getMsg());
                    callBack.onFinshed(ClientError.normal.getCode(), ClientError.normal.getMsg());

                }
            }, isPost);
        }
    }


    /**
     * 把GET参数的值依次拼接为url路径
     */
    private String dealUrl(RequestGetParameter requestGetParameter) {
        // A null or empty parameter set returns this empty string, so the URL is left unchanged.
        String pathSuffix = "";

        if (!Utils.isNullOrEmpty(requestGetParameter)) {
            StringBuilder sb = new StringBuilder();
            // Only the values are used, in the map's iteration order, and the keys are dropped.
            // Each value gets a leading slash, so values 10 and "abc" on method "list" give
            // "list/10/abc".
            for (Map.Entry<String, Object> entry : requestGetParameter.entrySet()) {
                sb.append("/");
                sb.append(entry.getValue());
            }
            pathSuffix = sb.toString();
        }
        return pathSuffix;
    }


    //上传文件接口
    public void httpUpFile(final Context context, final UpFileBean request, final RequestCallback callBack) {
        if (!NetworkUtils.isAvailable(context)) {
            callBack.onError(context, ClientError.neterror.getCode(), ClientError.neterror.getMsg());
            callBack.onFinshed(ClientError.neterror.getCode(), ClientError.neterror.getMsg());
        } else {
            doUpFile(request, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (response != null) {
                        Object content = MyJSON.parse(response.toString());
                        if (!Utils.isNullOrEmpty(content)) {
                            callBack.onSuccess(HTTP_RESPNSE_CODE, content);
                        }
                        callBack.onFinshed(HTTP_RESPNSE_CODE, content);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    callBack.onError(context, ClientError.normal.getCode(), ClientError.normal.getMsg());
                    callBack.onFinshed(ClientError.normal.getCode(), ClientError.normal.getMsg());

                }
            });
        }
    }

    private void doUpFile(final UpFileBean request, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        String url = HttpConstant.SEAGUEST_SERVER;
        UpFileBaseRequest baseRequest = null;
        // A null bean is reported through the error listener synchronously, so httpUpFile calls
        // onError and onFinshed before returning, and nothing is queued.
        if (request == null) {
            errorListener.onErrorResponse(new VolleyError("上传参数不正确"));
        } else {
            String method = request.getMethod();
            if (!TextUtils.isEmpty(method))
                url = url + method;
            // Uploads always use POST; the params argument is null, and the whole UpFileBean is
            // handed to UpFileBaseRequest as its last argument.
            baseRequest = new UpFileBaseRequest(Request.Method.POST, url, null, responseListener, errorListener, request);
            // The policy sets a 60 000 ms timeout, zero retries and a backoff multiplier of 0, so
            // a slow upload fails once after a minute instead of being sent again.
            baseRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 0f));
            addRequest(baseRequest);
        }
    }

    //记录登录成功后的hkSessionId
    private void savehkSessionId(Object content) {
        // The caller has already checked that content is a Map; this unchecked cast assumes its
        // keys are Strings.
        Map<String, Object> map = (Map<String, Object>) content;
        if (!Utils.isNullOrEmpty(map)) {
            if (map.containsKey("hkSessionId")) {
                // The value is cast to String, so a non-string hkSessionId throws here; an empty
                // id is not saved, which keeps any id stored earlier.
                String id = (String) map.get("hkSessionId");
                if (!TextUtils.isEmpty(id)) {
                    // The id is stored under hiker_sessionid, a different key from the response
                    // field name, so anything reading it must use this key.
                    SafeSharePreferenceUtils.saveString("hiker_sessionid", id);
                }
            }
        }
    }
}
