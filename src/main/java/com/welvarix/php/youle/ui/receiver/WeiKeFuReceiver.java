/*
 * Turns broadcasts from the customer-service SDK and two app-defined actions into EventHelper
 * success events. Connection changes become login or logout success events, and the "isopened" and
 * "isclosed" actions become openedWeikefu and closedWeikefu events.
 */
package com.welvarix.php.youle.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welvarix.php.youle.event.EventHelper;

public class WeiKeFuReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if (action.equals("com.appkefu.lib.action.XMPP.CONNECTION_CHANGED")) {

            // 连接状态码由客服 SDK 提供
            int newState = intent.getIntExtra("new_state", 0);

            // State 1 posts logoutWeiKeFuSuccess and state 3 posts loginWeiKeFuSuccess. Any other
            // value posts nothing, including the 0 used when the new_state extra is absent.
            switch (newState) {
                case 1:
                    EventHelper.postSuccessfulEvent("logoutWeiKeFuSuccess");
                    break;
                case 3:
                    EventHelper.postSuccessfulEvent("loginWeiKeFuSuccess");
                    break;
                default:
                    break;
            }

        } else if (action.equals("com.appkefu.lib.action.XMPP.MESSAGE_RECEIVED")) {

        } else if (action.equals("weikefu_mainactivity_isopened")) {
            EventHelper.postSuccessfulEvent("openedWeikefu");
        } else if (action.equals("weikefu_mainactivity_isclosed")) {
            EventHelper.postSuccessfulEvent("closedWeikefu");
        } else if (action.equals("com.appkefu.lib.action.XMPP.REGISTER_RESULT")) {

        } else if (action.equals("com.appkefu.lib.action.XMPP.WORKGROUP_ONLINESTATUS")) {

        }
    }
}
