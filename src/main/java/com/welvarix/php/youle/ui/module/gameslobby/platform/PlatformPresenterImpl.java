/*
 * Loads and orders the platform list for one scope code. When a platform is tapped, it fetches
 * that platform's lobby URLs and checks their API hosts one at a time before opening one. Results
 * arrive through processSuccessfulResult and processFailureResult, keyed by event code and by the
 * scope code carried in extras, so only replies for this presenter's scope are handled. The fields
 * gamesLobbyResponse and gameLobbyindex carry the current URL list and the position being checked
 * across those callbacks.
 */
package com.welvarix.php.youle.ui.module.gameslobby.platform;

import android.os.Bundle;
import android.text.TextUtils;

import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.php.youle.data.source.entity.gameslobby.GamePlatforms;
import com.welvarix.php.youle.data.source.entity.homepage.GamesLobbyResponse;
import com.welvarix.php.youle.data.source.interfaces.CheckHostUrlDataSource;
import com.welvarix.php.youle.data.source.interfaces.GamesLobbyDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.php.youle.utils.BrowserUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PlatformPresenterImpl extends BasePresenter<PlatformContract.PlatformView>
        implements PlatformContract.PlatformPresenter {
    private GamesLobbyDataSource mGamesLobbyDataSource;
    private CheckHostUrlDataSource checkHostUrlDataSource;
    /**
     * This scope code is set by the view. A list result is handled when its event code equals it,
     * and URL and host-check results are handled when their extras equal it.
     */
    private String eventTypeCode;
    private GamesLobbyResponse gamesLobbyResponse;
    /**
     * Holds the position in getGameUrlListV2 of the entry whose API host is being checked; it
     * resets to 0 for each new URL response.
     */
    private int gameLobbyindex=0;
    public PlatformPresenterImpl(GamesLobbyDataSource mGamesLobbyDataSource,
                                 CheckHostUrlDataSource checkHostUrlDataSource) {
        this.mGamesLobbyDataSource = mGamesLobbyDataSource;
        this.checkHostUrlDataSource=checkHostUrlDataSource;
    }

    @Override
    public void setEventTypeCode(String eventTypeCode) {
        this.eventTypeCode = eventTypeCode;
    }

    @Override
    public void getGamePlatformUrl(String platformCode) {
        // Both result callbacks hide this loading state again.
        mView.showLoading();
        mGamesLobbyDataSource.getGamePlatformUrl(platformCode,eventTypeCode);
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        if (mView != null) {
            mView.hideLoading();
            if (TextUtils.equals(eventCode, eventTypeCode)) {
                List<GamePlatforms.PlatInfo> list= (List<GamePlatforms.PlatInfo>) data;
                // Sorts ascending by the numeric value of each entry's index string, so "10" comes
                // after "2", the reverse of text order.
                Collections.sort(list, new Comparator<GamePlatforms.PlatInfo>() {
                    @Override
                    public int compare(GamePlatforms.PlatInfo o1, GamePlatforms.PlatInfo o2) {
                        int index1=Integer.parseInt(o1.getIndex());
                        int index2=Integer.parseInt(o2.getIndex());
                        return index1>index2?1:index1<index2?-1:0;
                    }
                });
                mView.renderPlatforms(list);
            }else if(TextUtils.equals(eventCode,"gamePlatformUrl")
                    &&TextUtils.equals(eventTypeCode, (String) extras)){
                gamesLobbyResponse= (GamesLobbyResponse) data;
                gameLobbyindex=0;
                // An empty URL list starts no check, so nothing is opened.
                if(gamesLobbyResponse!=null && !gamesLobbyResponse.getGameUrlListV2().isEmpty()){
                    checkUrl(gamesLobbyResponse.getGameUrlListV2().get(gameLobbyindex).getApiUrl(),eventTypeCode);
                }
            }else if(TextUtils.equals(eventCode,"notice_check_host_url_result")&&eventTypeCode.equals(extras)){

                    // The host at gameLobbyindex answered, so the open URL paired with it is used.
                    dealWithUrlAndOpen(gamesLobbyResponse.getGameUrlListV2().get(gameLobbyindex).getOpenUrl());

            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String errorMsg, Object extras,boolean isApiException) {
        super.processFailureResult(eventCode, errorMsg, extras,isApiException);
        if (mView != null) {
            mView.hideLoading();
            if(TextUtils.equals(eventCode,"gamePlatformUrl")
                    &&TextUtils.equals(eventTypeCode, (String) extras)){
                mView.showErrorToast(errorMsg);

            }else if(TextUtils.equals(eventCode,"notice_check_host_url_result")&&eventTypeCode.equals(extras)){
               // Each failing host moves the check to the next entry. With three entries, failures
               // at 0 and 1 move to 1 and then 2, and a failure at 2 falls back to entry 0's open
               // URL.
               if(gameLobbyindex==gamesLobbyResponse.getGameUrlListV2().size()-1){
                    dealWithUrlAndOpen(gamesLobbyResponse.getGameUrlListV2().get(0).getOpenUrl());
               }else{
                   gameLobbyindex++;
                   checkUrl(gamesLobbyResponse.getGameUrlListV2().get(gameLobbyindex).getApiUrl(),eventTypeCode);
               }
            }
        }
    }

    private void dealWithUrlAndOpen(String url){
        String targetUrl;
        // A stored flag records whether a lobby has been opened before. The first time, tips=Y is
        // appended and the flag is set; later visits append tips=N. Both are joined with "&", so
        // url is expected to already carry a query string.
        SPUtils spUtils=new SPUtils(mView.getContext(),"reqeust_args");
        boolean hasEnteredBefore=spUtils.getBoolean("first_sign_in_game_lobby");
        if(hasEnteredBefore){
            targetUrl=url+"&tips=N";
        }else{
            targetUrl=url+"&tips=Y";
            spUtils.putBoolean("first_sign_in_game_lobby",true);
        }
        openWeb(gamesLobbyResponse.getOpenType(),targetUrl,"gameplatform");
    }

    private void openWeb(String openType,String siteUrl,String page_name){
        // Only the openType "browser" goes to the external browser. Any other value, including
        // null, opens the in-app web view, passing the page name and URL in a bundle.
        if ("browser".equals(openType)) {
            BrowserUtils.openBrowser(mView.getContext(), siteUrl);
        } else {
            Bundle bundle = new Bundle();
            if(!TextUtils.isEmpty(page_name)){
                bundle.putString("page_name", page_name);
            }
            bundle.putString("siteUrl", siteUrl);
            Navigator.navigatorToWebView(mView.getContext(), bundle);
        }
    }

    private void  checkUrl(String hostUrl,String extras){
        mView.showLoading();
        checkHostUrlDataSource.checkUrl(hostUrl,extras);
    }
}
