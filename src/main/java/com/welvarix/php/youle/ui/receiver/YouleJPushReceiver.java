/*
 * Handles JPush broadcasts. It logs the registration id, and for a received or opened notification
 * it parses the JSON extra with Gson into JPushType. Both paths first turn the type code string
 * into a kind number, then branch on that number. On receipt each known kind is posted as an
 * EventHelper NEW_PUSH event. On opening, the kind picks a screen through Navigator, and for kind
 * 0 logged-out users go to login instead.
 */
package com.welvarix.php.youle.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.php.youle.data.source.entity.app.JPushType;
import com.welvarix.php.youle.data.source.local.ReqArgsLocalDataSource;
import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.event.EventStatusCode;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.php.youle.utils.GLogger;

/**
 * 极光推送自定义接收器
 */
public class YouleJPushReceiver extends BroadcastReceiver {

    private static final String TAG = "YouleJPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String id = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            // The registration id is only logged here. It is not stored or sent anywhere.
            GLogger.v(TAG, "id：" + id);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            GLogger.v(TAG, "收到了通知");
            String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            GLogger.v(TAG, "alert：" + alert);
            GLogger.v(TAG, "extra：" + extra);
            Gson gson = new Gson();
            // Gson returns null for a null extra. That null, or a null type, only fails at getType
            // inside the try below, not on this line.
            JPushType jPushType = gson.fromJson(extra, JPushType.class);
            // Exceptions in this block are swallowed, so a payload without a usable type simply
            // posts no event.
            try {
                // -1 marks a code outside the three known ones. For example, "0300" keeps -1 and
                // falls through both switches with no effect.
                int pushKind = -1;
                switch (jPushType.getType()) {
                    case "0100":
                        pushKind = 0;
                        break;
                    case "0200":
                        pushKind = 1;
                        break;
                    case "0400":
                        pushKind = 2;
                        break;
                    default:
                        break;
                }
                switch (pushKind) {
                    case 0:
                        EventHelper.postEvent("newStationLetterPush", EventStatusCode.NEW_PUSH, null);
                        break;
                    case 1:
                        EventHelper.postEvent("newInstantDynamicPush", EventStatusCode.NEW_PUSH, null);
                        break;
                    case 2:
                        EventHelper.postEvent("newPreferentialActivityPush", EventStatusCode.NEW_PUSH, null);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {

            }

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

            GLogger.v(TAG, "点击了通知");
            String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            GLogger.v(TAG, "alert：" + alert);
            GLogger.v(TAG, "extra：" + extra);
            Gson gson = new Gson();
            // Parsed the same way as in the received branch. A null result is handled by the catch
            // below, which opens the splash screen.
            JPushType jPushType = gson.fromJson(extra, JPushType.class);
            try {
                int pushKind = -1;
                // Same code-to-kind mapping as the received branch above. A change to the codes
                // has to be made in both places.
                switch (jPushType.getType()) {
                    case "0100":
                        pushKind = 0;
                        break;
                    case "0200":
                        pushKind = 1;
                        break;
                    case "0400":
                        pushKind = 2;
                        break;
                    default:
                        break;
                }
                switch (pushKind) {
                    case 0:
                        // Logged-in is judged only by the stored token not being empty per
                        // StringUtils.isEmpty. Otherwise the user is sent to the login screen
                        // rather than the message page.
                        boolean isLogin = !StringUtils.isEmpty(ReqArgsLocalDataSource.getInstance(context).getToken());
                        if (isLogin) {
                            Navigator.navigatePushToMessage(context);
                        } else {
                            Navigator.navigatePushToLogin(context);
                        }
                        break;
                    case 1:
                        Navigator.navigateToInstantDynamic(context);
                        break;
                    case 2:
                        Navigator.navigateToPushRelatedPage(context, 1);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Any failure while reading the type or navigating falls back to the splash
                // screen. This includes a null parsed payload or a null type.
                Navigator.navigateToSplash(context);
            }

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {

        }
    }
}
