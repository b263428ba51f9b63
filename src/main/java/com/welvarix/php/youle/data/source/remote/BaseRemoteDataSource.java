/*
 * Turns network checks and Retrofit responses into events keyed by a type string. Subclasses call
 * handleRequest or handleMomentRequest before they issue a call, and skip the call when it returns
 * true. In the Retrofit callback they pass the response to one of the handle*Response methods,
 * which post a success or failure event for that type. Every handler returns a stop flag: true
 * means a failure event has been posted, and false means the request may go on or a success event
 * was posted. The Moment variants post every body-level outcome through MomentEventHelper with
 * MomentEventStatusCode values.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.commonlibrary.utils.NetworkUtils;
import com.welvarix.php.youle.data.source.interfaces.ReqComArgsDataSource;
import com.welvarix.php.youle.data.source.local.ReqArgsLocalDataSource;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.data.source.utils.net.ApiStatusCode;
import com.welvarix.php.youle.data.source.utils.net.RetrofitHelper;
import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.event.EventStatusCode;
import com.welvarix.php.youle.executor.JobExecutor;
import com.welvarix.php.youle.utils.GLogger;

import event.MomentEventHelper;
import event.MomentEventStatusCode;

import java.net.HttpURLConnection;

import retrofit2.Response;

public abstract class BaseRemoteDataSource {

    protected Context mContext;
    /**
     * Obtained per instance from RetrofitHelper.getInstance; subclasses call getRetrofit() on it
     * to create their service interfaces.
     */
    protected RetrofitHelper mRetrofitHelper;
    /**
     * Builds the RequestInfo wrappers that subclasses send as the requestData form field.
     */
    protected ReqComArgsDataSource mReqArgsDs;
    /**
     * Set only by the two-argument constructor; it stays null when an instance is built with the
     * one-argument constructor.
     */
    protected JobExecutor jobExecutor;

    public BaseRemoteDataSource(@NonNull Context context){
        this.mContext = context;
        mRetrofitHelper = RetrofitHelper.getInstance(context);
        mReqArgsDs = ReqArgsLocalDataSource.getInstance(context);
    }

    public BaseRemoteDataSource(@NonNull Context context,@NonNull JobExecutor executor){
        // Delegating first means the context, Retrofit helper and request-args source are set up
        // exactly as in the one-argument constructor before the executor is stored.
        this(context);
        this.jobExecutor = executor;
    }

    public boolean isNetWorkAvailable(){
        return NetworkUtils.isAvailable(mContext);
    }


    /**
     * Pre-flight guard. When the network is unavailable it posts a NETWORK_DISCONNECTED event with
     * an empty message and no extra, and returns true so the caller skips the request. Otherwise
     * it posts nothing and returns false.
     */
    public boolean handleRequest(String type){
        boolean stop = false;
        if(!isNetWorkAvailable()){
            EventHelper.postEvent(type, EventStatusCode.NETWORK_DISCONNECTED,"",null);
            stop=true;
        }
        return stop;
    }

    /**
     * Same check as the one-argument form, but ext is passed along with the disconnected event.
     */
    public boolean handleRequest(String type,Object ext){
        boolean stop = false;
        if(!isNetWorkAvailable()){
            EventHelper.postEvent(type, EventStatusCode.NETWORK_DISCONNECTED,"",ext);
            stop=true;
        }
        return stop;
    }

    /**
     * Delegates with a null ext.
     */
    public <T> boolean handleResponse(Response<ResponseInfo<T>> response,String type){
        return handleResponse(response,type,null);
    }


    /**
     * Maps a typed response to one event and a stop flag. An HTTP 200 whose body code is
     * ApiStatusCode.OK posts a success event with getData() and ext, and returns false. HTTP 500
     * posts a common failure whose message contains the code 500, and returns true. An HTTP 200
     * with RELOGIN posts a RELOGIN event with the server message and returns true. An HTTP 200
     * with a null body posts nothing and returns false.
     */
    public <T> boolean handleResponse(Response<ResponseInfo<T>> response,String type,Object ext){
        boolean stop = false;
        // The raw status is checked first, and the body is not read on failure. Any status other
        // than 200 counts as failure, including other 2xx codes such as 201.
        if(response.raw().code()!=HttpURLConnection.HTTP_OK){
            EventHelper.postCommonFailureEvent(type,"请求失败，code = " + response.raw().code(),ext);
            stop = true;
        }else{
            ResponseInfo<T>result = response.body();
            if(result != null){
                if(result.getCode() == ApiStatusCode.OK){
                    EventHelper.postSuccessfulEvent(type,result.getData(),ext);
                    // The early return means the error log below is written only for non-OK body
                    // codes.
                    return stop;
                }else if(result.getCode() == ApiStatusCode.RELOGIN){
                    // RELOGIN and IP_LIMIT events do not carry ext; the IP_LIMIT event passes
                    // getLimit() rather than the message.
                    EventHelper.postEvent(type,EventStatusCode.RELOGIN,result.getMessage());
                    stop=true;
                }else if(result.getCode() == ApiStatusCode.IP_LIMIT){
                    EventHelper.postEvent(type,EventStatusCode.IP_LIMIT,result.getLimit());
                    stop=true;
                }else{
                    EventHelper.postCommonFailureEvent(type,result.getMessage(),ext);
                    stop=true;
                }

                GLogger.e("ResponseError",result.getMessage());

            }
        }

        return stop;
    }

    /**
     * For endpoints whose ResponseInfo has no typed data; delegates with a null ext.
     */
    public boolean handleEmptyDataResponse(Response<ResponseInfo> response,String type){
        return handleEmptyDataResponse(response,type,null);
    }

    /**
     * Same branching as handleResponse, except that the success event is posted with null as its
     * data.
     */
    public boolean handleEmptyDataResponse(Response<ResponseInfo> response,String type,Object ext){
        boolean stop = false;
        if(response.raw().code()!=HttpURLConnection.HTTP_OK){
            EventHelper.postCommonFailureEvent(type,"请求失败，code = " + response.raw().code(),ext);
            stop = true;
        }else{
            ResponseInfo result = response.body();
            if(result != null){
                if(result.getCode() == ApiStatusCode.OK){
                    EventHelper.postSuccessfulEvent(type,null,ext);
                    return stop;
                }else if(result.getCode() == ApiStatusCode.RELOGIN){
                    EventHelper.postEvent(type,EventStatusCode.RELOGIN,result.getMessage());
                    stop=true;
                }else if(result.getCode() == ApiStatusCode.IP_LIMIT){
                    EventHelper.postEvent(type,EventStatusCode.IP_LIMIT,result.getLimit());
                    stop=true;
                }else{
                    EventHelper.postCommonFailureEvent(type,result.getMessage(),ext);
                    stop=true;
                }

                GLogger.e("ResponseError",result.getMessage());

            }
        }

        return stop;
    }

    /**
     * Screens only for failures: a status other than 200, RELOGIN or IP_LIMIT posts an event and
     * returns true. For any other body code, including OK, or for a null body, nothing is posted
     * and false is returned, which leaves the caller to handle the result. The failure event for a
     * status other than 200 is posted without ext.
     */
    public <T> boolean handleErrorDataResponse(Response<ResponseInfo<T>> response,String type){
        boolean stop = false;
        if(response.raw().code()!=HttpURLConnection.HTTP_OK){
            EventHelper.postCommonFailureEvent(type,"请求失败，code = " + response.raw().code());
            stop = true;
        }else{
            ResponseInfo<T>result = response.body();
            if(result != null){

                if(result.getCode() == ApiStatusCode.RELOGIN){
                    EventHelper.postEvent(type,EventStatusCode.RELOGIN,result.getMessage());
                    stop=true;
                }else if(result.getCode() == ApiStatusCode.IP_LIMIT){
                    EventHelper.postEvent(type,EventStatusCode.IP_LIMIT,result.getLimit());
                    stop=true;
                }

            }
        }

        return stop;
    }

    /*********************************  MomentEvent Handle  *********************************************/

    public boolean handleMomentRequest(String type){
        // Delegates with a null ext.
        return handleMomentRequest(type,null);
    }

    /**
     * Moment counterpart of handleRequest. It calls NetworkUtils directly instead of going through
     * isNetWorkAvailable, so a subclass override of isNetWorkAvailable does not affect it.
     */
    public boolean handleMomentRequest(String type,Object ext){
        boolean stop = false;
        if(!NetworkUtils.isAvailable(mContext)){
            MomentEventHelper.postEvent(type,MomentEventStatusCode.NETWORK_DISCONNECTED,"",ext);
            stop=true;
        }
        return stop;
    }

    public boolean handleMomentEmptyDataResponse(Response<ResponseInfo> response,String type){
        return handleMomentEmptyDataResponse(response,type,null);
    }

    public <T> boolean handleMomentResponse(Response<ResponseInfo<T>> response,String type){
        return handleMomentResponse(response,type,null);
    }


    /**
     * Same branching as handleResponse. The success, RELOGIN, IP_LIMIT and other body-code events
     * go through MomentEventHelper with MomentEventStatusCode values.
     */
    public <T> boolean handleMomentResponse(Response<ResponseInfo<T>> response,String type,Object ext){
        boolean stop = false;
        if(response.raw().code()!=HttpURLConnection.HTTP_OK){
            EventHelper.postCommonFailureEvent(type,"请求失败，code = " + response.raw().code(),ext);
            stop = true;
        }else{
            ResponseInfo<T>result = response.body();
            if(result != null){
                if(result.getCode() == ApiStatusCode.OK){
                    MomentEventHelper.postSuccessfulEvent(type,result.getData(),ext);
                    return stop;
                }else if(result.getCode() == ApiStatusCode.RELOGIN){
                    MomentEventHelper.postEvent(type,MomentEventStatusCode.RELOGIN,result.getMessage());
                    stop=true;
                }else if(result.getCode() == ApiStatusCode.IP_LIMIT){
                    MomentEventHelper.postEvent(type,MomentEventStatusCode.IP_LIMIT,result.getLimit());
                    stop=true;
                }else{
                    MomentEventHelper.postCommonFailureEvent(type,result.getMessage(),ext);
                    stop=true;
                }

                GLogger.e("ResponseError",result.getMessage());

            }
        }

        return stop;
    }

    /**
     * Empty-data moment variant. On OK it uses the postSuccessfulEvent overload that takes only
     * type and ext, so no data argument is passed.
     */
    public boolean handleMomentEmptyDataResponse(Response<ResponseInfo> response,String type,Object ext){
        boolean stop = false;
        if(response.raw().code()!=HttpURLConnection.HTTP_OK){
            EventHelper.postCommonFailureEvent(type,"请求失败，code = " + response.raw().code(),ext);
            stop = true;
        }else{
            ResponseInfo result = response.body();
            if(result != null){
                if(result.getCode() == ApiStatusCode.OK){
                    MomentEventHelper.postSuccessfulEvent(type,ext);
                    return stop;
                }else if(result.getCode() == ApiStatusCode.RELOGIN){
                    MomentEventHelper.postEvent(type,MomentEventStatusCode.RELOGIN,result.getMessage());
                    stop=true;
                }else if(result.getCode() == ApiStatusCode.IP_LIMIT){
                    MomentEventHelper.postEvent(type,MomentEventStatusCode.IP_LIMIT,result.getLimit());
                    stop=true;
                }else{
                    MomentEventHelper.postCommonFailureEvent(type,result.getMessage(),ext);
                    stop=true;
                }

                GLogger.e("ResponseError",result.getMessage());

            }
        }

        return stop;
    }

    /**
     * Moment counterpart of handleErrorDataResponse: it returns true only for a status other than
     * 200, RELOGIN or IP_LIMIT, and posts nothing in every other case.
     */
    public <T> boolean handleMomentErrorDataResponse(Response<ResponseInfo<T>> response,String type){
        boolean stop = false;
        if(response.raw().code()!=HttpURLConnection.HTTP_OK){
            EventHelper.postCommonFailureEvent(type,"请求失败，code = " + response.raw().code());
            stop = true;
        }else{
            ResponseInfo<T>result = response.body();
            if(result != null){

                if(result.getCode() == ApiStatusCode.RELOGIN){
                    MomentEventHelper.postEvent(type,MomentEventStatusCode.RELOGIN,result.getMessage());
                    stop=true;
                }else if(result.getCode() == ApiStatusCode.IP_LIMIT){
                    MomentEventHelper.postEvent(type,MomentEventStatusCode.IP_LIMIT,result.getLimit());
                    stop=true;
                }

            }
        }

        return stop;
    }

}
