/*
 * Reacts to MomentEvent posts on the main thread by opening screens or starting remote user-info
 * requests. An instance receives events only after registerEvent has been called. An IP-limit
 * status opens the limit page, and a successful status is dispatched by its event-code string.
 * Navigation happens only when the app's current activity exists and is not finishing.
 */
package com.welvarix.php.youle.utils;

import android.os.Bundle;

import com.welvarix.php.youle.AppApplication;
import com.welvarix.php.youle.data.source.interfaces.UserInfoDataSource;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.di.DataSourceInjection;
import com.welvarix.php.youle.ui.module.usercenter.accountsetting.AccountSettingActivity;
import com.welvarix.php.youle.ui.navigation.Navigator;

import event.MomentEvent;
import event.MomentEventStatusCode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * moment 加急状态码刷新
 *
 */

public class MomentEventHandler {

    private AppApplication mApp;

    public MomentEventHandler(AppApplication app){
        this.mApp = app;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMomentEvent(MomentEvent momentEvent){
        if(momentEvent.getStatusCode() == MomentEventStatusCode.IP_LIMIT) {
            //IP限制
            if(isCurActivityAvailable()){
                Bundle bundle = new Bundle();
                // getData must hold a ResponseInfo.LimitBean here; any other type throws a
                // ClassCastException.
                bundle.putSerializable("LimitBean", (ResponseInfo.LimitBean) momentEvent.getData());
                Navigator.navigateToIpLimit(mApp.getCurActivity(), bundle);
            }
        } else if(momentEvent.getStatusCode() == MomentEventStatusCode.SUCCESSFUL){
            // Codes not listed here are ignored. A null code throws a NullPointerException.
            switch ((momentEvent.getEventCode())){
                case "relogin":
                    // The unboxing needs a non-null Boolean in getData. The value is passed to the
                    // login page under loginSucCloseSelf.
                    boolean isCloseSelf = (boolean) momentEvent.getData();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("loginSucCloseSelf", isCloseSelf);
                    if(isCurActivityAvailable()){
                        Navigator.navigatorToLogin(mApp.getCurActivity(), bundle);
                    }
                    break;
                case "getUserInfo":
                    // The remote requests run even when there is no current activity, unlike the
                    // navigation cases.
                    UserInfoDataSource userInfoDataSource1 = DataSourceInjection.provideUserInfoRemoteDataSource(mApp);
                    userInfoDataSource1.getUserInfoByMoment();
                    break;
                case "navigateToAccountSetting":
                    if(isCurActivityAvailable()){
                        Navigator.navigatorToNextPage(mApp.getCurActivity(), AccountSettingActivity.class, false);
                    }
                    break;
                case "getUserDepositQuota":
                    // The time range arrives split across the event: the start is in getData and
                    // the end is in getExtras.
                    String startTime = (String)momentEvent.getData();
                    String endTime = (String) momentEvent.getExtras();
                    UserInfoDataSource userInfoDataSource2 = DataSourceInjection.provideUserInfoRemoteDataSource(mApp);
                    userInfoDataSource2.getUserDepositQuotaByMoment(startTime, endTime);
                    break;
            }
        }
    }

    public void registerEvent(){
        // The isRegistered check makes repeated calls harmless; EventBus rejects a second
        // registration of the same subscriber.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    private boolean isCurActivityAvailable(){
        return mApp.getCurActivity() != null && !mApp.getCurActivity().isFinishing();
    }
}
