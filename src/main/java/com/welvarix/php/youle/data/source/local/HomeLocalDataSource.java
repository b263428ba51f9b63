/*
 * Caches the home page's basic info in the default SPUtils store as a Gson JSON string and
 * restores it by parsing that string back, alongside a pop-up announcement shown flag and note.
 * Reading returns null when nothing is stored or the JSON is malformed, so callers must handle a
 * missing cache.
 */
package com.welvarix.php.youle.data.source.local;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.php.youle.data.source.entity.homepage.HomeBasicInfoResponse;
import com.welvarix.php.youle.data.source.interfaces.HomeDatasSource;
import com.welvarix.php.youle.utils.GLogger;

public class HomeLocalDataSource extends BaseLocalDataSource implements HomeDatasSource {
    private static final String BASIC_INFO_KEY="home_basic_info";

    private SPUtils mDefaltSP;

    public HomeLocalDataSource(Context context) {
        super(context);
        mDefaltSP=new SPUtils(context);
    }

    @Override
    public HomeBasicInfoResponse getBasicInfo() {
        HomeBasicInfoResponse basicInfoResponse=null;
        // No default is passed here; parsing is skipped whenever this comes back null.
        String jsonContent=mDefaltSP.getString(BASIC_INFO_KEY);
        if(jsonContent!=null){
            try {
                Gson gson=new Gson();
                basicInfoResponse=gson.fromJson(jsonContent,HomeBasicInfoResponse.class);
            } catch (JsonSyntaxException e) {
                GLogger.e("HomeDataSource",e.getMessage());
            }
        }
        return basicInfoResponse;
    }

    @Override
    public void saveBasicInfo(HomeBasicInfoResponse basicInfo) {
        Gson gson=new Gson();
        // Gson turns a null argument into the text null, which parses back to a null result on the
        // next read.
        String contentJson=gson.toJson(basicInfo);
        mDefaltSP.putString(BASIC_INFO_KEY,contentJson);

        GLogger.i("HomeDataSource","saveBasicInfo");
    }

    @Override
    public void savePopAnnouncementShowStatus(boolean showStatus) {
        mDefaltSP.putBoolean("popAnnouncementShowed",showStatus);
    }

    @Override
    public boolean isPopAnnouncementAlreadyShowed() {
        return mDefaltSP.getBoolean("popAnnouncementShowed",false);
    }

    @Override
    public void savePopAnnouncementNote(String note) {
        mDefaltSP.putString("popAnnouncementNote",note);
    }

    @Override
    public String getPopAnnouncementNote() {
        // Defaults to an empty string rather than null when no note was saved.
        return mDefaltSP.getString("popAnnouncementNote","");
    }
}
