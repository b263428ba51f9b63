package org.weldania.lib.xmpp.smack;

import android.content.Context;

import org.jivesoftware.smack.provider.ProviderManager;
import org.weldania.lib.xmpp.packets.iq.MsgPreKnowProvider;
import org.weldania.lib.xmpp.packets.iq.QueryUserTagProvider;
import org.weldania.lib.xmpp.packets.iq.RobotJoinChatProvider;
import org.weldania.lib.xmpp.packets.iq.RobotQueryAnswerBymsgProvider;
import org.weldania.lib.xmpp.packets.iq.RobotQueryAnswerProvider;
import org.weldania.lib.xmpp.utils.CSXConst;

/**
 * Sets Smack up for the chat SDK on Android. init registers the parsers of the SDK's own IQ
 * replies with Smack's ProviderManager; without them those replies arrive as plain IQs and the
 * robot, tag and pre-know listeners never fire.
 */
public class SmackAndroid {

    private static SmackAndroid sInstance;

    private Context mContext;

    private SmackAndroid(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Registers the IQ providers (again, which is harmless) and returns the shared instance.
     */
    public static synchronized SmackAndroid init(Context context) {
        if (sInstance == null || sInstance.mContext == null) {
            sInstance = new SmackAndroid(context);
        }
        ProviderManager pm = ProviderManager.getInstance();
        pm.addIQProvider("robot-join-chat2", CSXConst.APPKEFU_ROBOT_NAMESPACE, new RobotJoinChatProvider());
        pm.addIQProvider("robot-query-answer", CSXConst.APPKEFU_ROBOT_NAMESPACE, new RobotQueryAnswerProvider());
        pm.addIQProvider("robot-query-answer-bymsg2", CSXConst.APPKEFU_ROBOT_NAMESPACE,
                new RobotQueryAnswerBymsgProvider());
        pm.addIQProvider("query-user-tag2", CSXConst.APPKEFU_TAG_NAMESPACE, new QueryUserTagProvider());
        pm.addIQProvider("msgpreknow", CSXConst.APPKEFU_WORKGROUP_NAMESPACE, new MsgPreKnowProvider());
        // smackx's own workgroup client parses "queue-status" into its QueueUpdate; the SDK reads the
        // vendor's queue status as a DefaultPacketExtension (WorkgroupStatusPacketListener).
        pm.removeExtensionProvider("queue-status", CSXConst.APPKEFU_WORKGROUP_NAMESPACE);
        return sInstance;
    }

    /**
     * Drops the context reference when the service goes away. The providers stay registered,
     * since the XMPP manager outlives the service and does not call init again.
     */
    public synchronized void onDestroy() {
        mContext = null;
    }
}
