/*
 * Serves the game lobby with two form posts. One posts a game platform to v1/game/enter, and the
 * other fetches the lobby's GamePlatforms from v1/getGameLobbyInfo. Each method checks
 * handleRequest, builds a RequestInfo through mReqArgsDs, creates a GamesLobbyService proxy and
 * enqueues the call. Replies go to handleResponse and transport failures to a network error event,
 * labelled gamePlatformUrl or gamePlatforms.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.gameslobby.GamePlatforms;
import com.welvarix.php.youle.data.source.entity.homepage.GamesLobbyRequest;
import com.welvarix.php.youle.data.source.entity.homepage.GamesLobbyResponse;
import com.welvarix.php.youle.data.source.interfaces.GamesLobbyDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class GamesLobbyRemoteDataSource extends BaseRemoteDataSource implements GamesLobbyDataSource {

    public GamesLobbyRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    public interface GamesLobbyService {

        /**
         * The request wraps a GamesLobbyRequest built from the platform string, and the reply data
         * is typed as GamesLobbyResponse.
         */
        @POST("v1/game/enter")
        @FormUrlEncoded
        Call<ResponseInfo<GamesLobbyResponse>> getGamePlatformUrl(@Field("requestData") RequestInfo<GamesLobbyRequest> request);

        @POST("v1/getGameLobbyInfo")
        @FormUrlEncoded
        Call<ResponseInfo<GamePlatforms>> getGamePlatforms(@Field("requestData") RequestInfo request);
    }


    @Override
    public void getGamePlatformUrl(String gamePlatform, String extra) {
        // extra is passed only to the reply and failure paths, not to this check, so a request
        // stopped here carries no extra.
        if (handleRequest("gamePlatformUrl")) {
            return;
        }

        // Only gamePlatform goes into the request. extra is kept on the device and attached to the
        // outcome events.
        RequestInfo<GamesLobbyRequest> requestInfo = mReqArgsDs.generateRequestInfo(new GamesLobbyRequest(gamePlatform));

        GamesLobbyService gamesLobbyService = mRetrofitHelper.getRetrofit().create(GamesLobbyService.class);
        Call<ResponseInfo<GamesLobbyResponse>> gamesLobbyCall = gamesLobbyService.getGamePlatformUrl(requestInfo);
        gamesLobbyCall.enqueue(new Callback<ResponseInfo<GamesLobbyResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<GamesLobbyResponse>> call, Response<ResponseInfo<GamesLobbyResponse>> response) {
                handleResponse(response, "gamePlatformUrl", extra);
            }

            @Override
            public void onFailure(Call<ResponseInfo<GamesLobbyResponse>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("gamePlatformUrl", extra);
            }
        });
    }

    @Override
    public void getGamePlatforms() {
        if (handleRequest("gamePlatforms")) {
            return;
        }

        // The platform list takes no argument, so the RequestInfo holds only what the no-argument
        // generateRequestInfo supplies.
        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo();
        GamesLobbyService service = mRetrofitHelper.getRetrofit().create(GamesLobbyService.class);
        Call<ResponseInfo<GamePlatforms>> call = service.getGamePlatforms(requestInfo);
        // The local variable call shares its name with the callbacks' call parameter, so inside
        // the callbacks the name refers to the parameter.
        call.enqueue(new Callback<ResponseInfo<GamePlatforms>>() {
            @Override
            public void onResponse(Call<ResponseInfo<GamePlatforms>> call, Response<ResponseInfo<GamePlatforms>> response) {
                handleResponse(response, "gamePlatforms");
            }

            @Override
            public void onFailure(Call<ResponseInfo<GamePlatforms>> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("gamePlatforms");
            }
        });
    }

}
