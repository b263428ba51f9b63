/*
 * Issues the four site-message requests (inbox page, outbox page, send and mark-as-read) against a
 * form-encoded Retrofit service, and reports each outcome through keyed events rather than return
 * values. Each public method follows the same order: ask the inherited handleRequest whether to
 * stop, wrap the parameters into a RequestInfo with mReqArgsDs, create the Service proxy from
 * mRetrofitHelper, then enqueue the call. A response goes to the inherited handlers under the same
 * key the request used, and a transport failure posts a network error event under that key. Only
 * readedMail adds a payload next to the key, the letter id.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.common.PagingRequest;
import com.welvarix.php.youle.data.source.entity.usercenter.MessageListResponse;
import com.welvarix.php.youle.data.source.interfaces.MessageDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 站内信DataSource
 */

public class MessageRemoteDataSource extends BaseRemoteDataSource
        implements MessageDataSource{

    public MessageRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void getInboxList(int pageIndex, int pageSize) {
        // A true result from handleRequest ends the method here, so no request is sent and neither
        // callback runs. The key passed must be the same one used in both callbacks below.
        if (handleRequest("messageInboxList"))
            return;
        // 生成请求参数
        PagingRequest pagingRequest = new PagingRequest(pageIndex, pageSize);
        // Wraps the page index and size into the envelope that the Service sends as its single
        // form field, requestData.
        RequestInfo<PagingRequest> reqInfo = mReqArgsDs.generateRequestInfo(pagingRequest);
        // create service
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        Call<ResponseInfo<MessageListResponse>> inboxListCall = service.queryInboxList(reqInfo);
        // enqueue returns at once, and the result arrives later through exactly one of the two
        // callbacks, so the method itself yields nothing.
        inboxListCall.enqueue(new Callback<ResponseInfo<MessageListResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<MessageListResponse>> call,
                                   Response<ResponseInfo<MessageListResponse>> response) {
                // Retrofit also delivers non-2xx HTTP replies here rather than to onFailure, so
                // handleResponse sees error statuses under the inbox key too.
                handleResponse(response, "messageInboxList");
            }

            @Override
            public void onFailure(Call<ResponseInfo<MessageListResponse>> call, Throwable t) {
                // onFailure runs only when no HTTP response was produced, such as a lost
                // connection or a timeout. The key keeps this error apart from those of the other
                // message requests.
                EventHelper.postNetworkErrorEvent("messageInboxList");
            }
        });
    }

    @Override
    public void sendMessage(String title,String content) {
        if (handleRequest("messageSend")){
        	return;
        }
        
        // Both values are put in as given. A null title or content becomes a null map value and is
        // not rejected at this point.
        Map<String, String> map = new HashMap<>();
        map.put("title", title);
        map.put("content", content);
        
        // 生成请求参数
        RequestInfo<Map<String, String>> reqInfo = mReqArgsDs.generateRequestInfo(map);
        // create service
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        // The send endpoint is typed as a bare ResponseInfo with no data class, which is why its
        // reply goes to handleEmptyDataResponse instead of handleResponse.
        Call<ResponseInfo> sendMessageCall = service.sendMessage(reqInfo);
        sendMessageCall.enqueue(new Callback<ResponseInfo>() {
            @Override
            public void onResponse(Call<ResponseInfo> call,
                                   Response<ResponseInfo> response) {
                handleEmptyDataResponse(response,"messageSend");
            }

            @Override
            public void onFailure(Call<ResponseInfo> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("messageSend");
            }
        });        
    }

    @Override
    public void getOutboxList(int pageIndex, int pageSize) {
        // Mirrors getInboxList step for step; only the endpoint and the key, messageOutboxList,
        // differ.
        if (handleRequest("messageOutboxList"))
            return;
        // 生成请求参数
        PagingRequest pagingRequest = new PagingRequest(pageIndex, pageSize);
        RequestInfo<PagingRequest> reqInfo = mReqArgsDs.generateRequestInfo(pagingRequest);
        // create service
        Service service = mRetrofitHelper.getRetrofit().create(Service.class);
        Call<ResponseInfo<MessageListResponse>> outboxListCall = service.queryOutboxList(reqInfo);
        outboxListCall.enqueue(new Callback<ResponseInfo<MessageListResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<MessageListResponse>> call,
                                   Response<ResponseInfo<MessageListResponse>> response) {
                handleResponse(response, "messageOutboxList");
            }

            @Override
            public void onFailure(Call<ResponseInfo<MessageListResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("messageOutboxList");
            }
        });
    }

	@Override
	public void readedMail(final int letterId) {
		
		// The letter id travels with the key here and in both callbacks, so the check and both
		// events refer to one particular letter. The parameter is final so the anonymous callback
		// can read it.
		if (handleRequest("messageReaded", letterId))
            return;
		Map<String, String> map = new HashMap<>();
		// The map holds only strings, so the id is sent as its decimal text; for example, 42
		// becomes "42".
		map.put("id", String.valueOf(letterId));
		
		// 生成请求参数
		RequestInfo<Map<String, String>> reqInfo = mReqArgsDs.generateRequestInfo(map);
		// create service
		Service service = mRetrofitHelper.getRetrofit().create(Service.class);
		Call<ResponseInfo> readedMessageCall = service.readedMessage(reqInfo);
		readedMessageCall.enqueue(new Callback<ResponseInfo>() {

			@Override
			public void onResponse(Call<ResponseInfo> call,
					Response<ResponseInfo> response) {
				handleEmptyDataResponse(response,"messageReaded",letterId);				
			}

			@Override
			public void onFailure(Call<ResponseInfo> call, Throwable t) {
				EventHelper.postNetworkErrorEvent("messageReaded",letterId);
			}
		});  
	}

    /**
     * Each method posts a form with one field, requestData, that holds the RequestInfo envelope.
     * The paths resolve against the base URL of the Retrofit instance from mRetrofitHelper.
     */
    public interface Service {
        @FormUrlEncoded
        @POST("v1/getMailListByPage")
        Call<ResponseInfo<MessageListResponse>> queryInboxList(
                @Field("requestData") RequestInfo<PagingRequest> requestInfo
        );

        @FormUrlEncoded
        @POST("v1/getSendByMySelfMailListByPage")
        Call<ResponseInfo<MessageListResponse>> queryOutboxList(
        	@Field("requestData") RequestInfo<PagingRequest> reqInfo
        );

        @FormUrlEncoded
        @POST("v1/insertMail")
        Call<ResponseInfo> sendMessage(
        	@Field("requestData") RequestInfo<Map<String, String>> reqInfo
        );
        
        @FormUrlEncoded
        @POST("v1/readedMail")
        Call<ResponseInfo> readedMessage(
        	@Field("requestData") RequestInfo<Map<String, String>> reqInfo
        );
    }
}
