package org.weldania.lib.xmpp.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.weldania.lib.xmpp.apis.CSXAPIs;

/**
 * Takes the keep-alive alarm (com.appkefu.lib.action.LOGIN_ALARM) that CSMainService sets every
 * minute while it runs: a connection that dropped is made again, unless the user logged out.
 */
public class LoginAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!CSXAPIs.IS_LOGOUT && !CSXAPIs.isConnected()) {
            CSXAPIs.startSvcIntent(context, "com.appkefu.lib.action.CONNECT");
        }
    }
}
