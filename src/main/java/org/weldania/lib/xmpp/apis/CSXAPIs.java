/*
 * Static entry points that let an app drive a chat service. Most methods pack their arguments into
 * an Intent whose action string names the operation and hand it to CSMainService. Login, restart,
 * register, logout and startSvcIntent go through context.startService; messages, chat sessions,
 * ratings and notifications go through CSMainService.sendToServiceHandler. A few calls read or
 * write local state directly through CSSettingsManager, CSMessageHelper, CSDBApis, XmppWorkgroup
 * or XmppMuc. The public static IS_LOGOUT flag is shared state: Logout sets it to true, and each
 * login or restart call resets it to false before dispatching. Extras mostly use CSXConst keys,
 * apart from a few plain string keys such as rate, comment, title and content, which the receiving
 * service must read by the same names.
 */
package org.weldania.lib.xmpp.apis;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.weldania.lib.utils.apis.CSDBApis;
import org.weldania.lib.utils.db.CSMessageHelper;
import org.weldania.lib.utils.utils.CSConst;
import org.weldania.lib.utils.utils.CSSettingsManager;
import org.weldania.lib.xmpp.packets.XmppMuc;
import org.weldania.lib.xmpp.packets.XmppWorkgroup;
import org.weldania.lib.xmpp.service.CSMainService;
import org.weldania.lib.xmpp.utils.CSXConst;

public class CSXAPIs {
    /**
     * Written in this class only by Logout (true) and by the login and restart methods (false); it
     * is public and static, so any code can read or change it.
     */
    public static boolean IS_LOGOUT = false;
    public static boolean DEBUG = false;

    /**启用Debug模式**/
    public static void enableDebug(boolean debug) {
        DEBUG = debug;
    }

    public static void setBaseIP(String baseip){
        // Null or empty input is ignored and CSConst is not called, so its base IP is left as it
        // was.
        if(!TextUtils.isEmpty(baseip)){
            CSConst.getInstance().initBaseIP(baseip);
        }
    }

    /****
     * 判断用户是否已经登录过
     * 即，username在当前的App中是否已经被有效设置
     * @param context
     * @return
     */
    public static Boolean hasUserOnceLogined(Context context) {
        //检查app中，username不为空
        String username = CSSettingsManager.getInstance(context)
                .getUsername().trim();

        // The value is already trimmed, so a name made only of spaces has length 0 and gives
        // false. The check needs at least two characters, so a single-character name also gives
        // false. After Logout stores "" this returns false.
        if (username != null && username.length() > 1) {
            return true;
        } else {
            return false;
        }
    }

    /***
     * 第一行代码和第二行代码分别是属于IP 服务器模式和 域名服务器模式
     * @param enableIp
     * @param context
     */
    public static void enableIPServerMode(Boolean enableIp, Context context){
        // enableIp is a Boolean, so passing null throws NullPointerException when it is unboxed
        // here; otherwise the flag is forwarded unchanged to CSSettingsManager.
        if(enableIp)
            CSSettingsManager.getInstance(context).enableIPServerMode(true);
        else
            CSSettingsManager.getInstance(context).enableIPServerMode(false);
    }

    public static String version(){
        return java.lang.String.valueOf("5.0.0_2017-01-08");
    }

    public static Boolean isConnected() {
        return XmppWorkgroup.isConnected();
    }

    public static String getUsername(Context context){
        // Returns the stored username trimmed; after Logout it is the empty string.
        String username = CSSettingsManager.getInstance(context)
                .getUsername().trim();
        return username;
    }

    public static void setIfShowNotification(String nickname, Boolean isShow,
                                             Context context) {
        CSSettingsManager.getInstance(context).setIfShowNotification(nickname,
                isShow);
    }

    /****
     * 设置是否为客服属性
     * @param isKeFu
     * @param context
     */
    public static void setIsKeFu(Boolean isKeFu, Context context) {
        CSSettingsManager.getInstance(context).setIsKeFu(isKeFu);
    }

    public static int getUnreadMessageCount(String workgroupname,Context context) {
        // A local lookup through CSMessageHelper; nothing is sent to the service.
        int unreadcount = CSMessageHelper.getInstance(context)
                .getUnreadMsgCount(workgroupname);
        return unreadcount;
    }

    /*****
     * 访客登录（内置接口）
     * @param context
     */
    public static void visitorLogin(Context context) {
        IS_LOGOUT = false;
        //如果未连接xmp服务器，则连接到xmpp服务器
        if(isConnected() == false){
            Intent loginIntent = new Intent("com.appkefu.lib.action.kefu.LOGIN_WITH_OPENUDID", null, context, CSMainService.class);
            loginIntent.setClass(context, CSMainService.class);
            context.startService(loginIntent);
        }
    }
    /*****
     * 恢复chatsdk的服务
     * @param context
     */
    public static void restartService(Context context) {
        IS_LOGOUT = false;
        // Same intent as visitorLogin but sent without the isConnected check, so the service gets
        // the login action even when a connection already exists.
        Intent loginIntent = new Intent("com.appkefu.lib.action.kefu.LOGIN_WITH_OPENUDID", null, context, CSMainService.class);
        loginIntent.setClass(context, CSMainService.class);
        context.startService(loginIntent);
    }


    /**
     * 使用userid登录（内置接口）
     *
     * @param userID
     * @param context
     */
    public static void loginWithUserID(String userID, Context context) {
        IS_LOGOUT = false;
        if (isConnected() == false) {
            Intent loginIntent = new Intent(
                    "com.appkefu.lib.action.kefu.LOGIN_WITH_USERID", null,
                    context, CSMainService.class);

            // The user id goes under the USERNAME key, the same key the password login and
            // register methods use.
            loginIntent.putExtra(CSXConst.CHATSDK_EXTRA_STRING_USERNAME, userID);

            loginIntent.setClass(context, CSMainService.class);
            context.startService(loginIntent);
        }
    }

    /**
     * 注册账户（并设置密码）
     *
     * @param username
     * @param password
     * @param context
     */
    public static void registerWithUsernameAndPassword(String username,
                                                       String password, Context context) {
        // Unlike the login methods, this does not touch IS_LOGOUT; the username and password
        // travel under the USERNAME and PASSWORD keys.
        Intent loginIntent = new Intent(
                "com.appkefu.lib.action.kefu.REGISTER_WITH_USERNAME_AND_PASSWORD",
                null, context, CSMainService.class);

        loginIntent.putExtra(CSXConst.CHATSDK_EXTRA_STRING_USERNAME, username);
        loginIntent.putExtra(CSXConst.CHATSDK_EXTRA_STRING_PASSWORD, password);

        loginIntent.setClass(context, CSMainService.class);
        context.startService(loginIntent);
    }

    /**
     * 登录并设置用户名和密码
     *
     * @param username
     * @param password
     * @param context
     */
    public static void loginWithUsernameAndPassword(String username,
                                                    String password, Context context) {
        IS_LOGOUT = false;
        // This action string has no kefu segment, unlike LOGIN_WITH_USERID and
        // REGISTER_WITH_USERNAME_AND_PASSWORD, so the service must match it exactly. Unlike
        // loginWithUserID, it is sent even when already connected.
        Intent loginIntent = new Intent(
                "com.appkefu.lib.action.LOGIN_WITH_USERNAME_AND_PASSWORD",
                null, context, CSMainService.class);

        loginIntent.putExtra(CSXConst.CHATSDK_EXTRA_STRING_USERNAME, username);
        loginIntent.putExtra(CSXConst.CHATSDK_EXTRA_STRING_PASSWORD, password);

        loginIntent.setClass(context, CSMainService.class);
        context.startService(loginIntent);
    }

    /**
     * 清楚消息记录
     * @param workgroupname
     * @param context
     */
    public static void clearMessageRecords(String workgroupname,Context context){
        // Deletes stored messages for one workgroup through CSDBApis; no intent is sent.
        CSDBApis.clearAllMessagesWithWorkgroup(workgroupname,context);
    }


    public static void checkKeFuIsOnlineAsync(String workgroupname, Context context) {
        //判断是否在线
        Intent checkOnlineIntent = new Intent(
                "com.appkefu.lib.action.kefu.CHECK_ONLINE", null, context,
                CSMainService.class);

        // The method returns nothing and only queues the check through sendToServiceHandler, so
        // this call gives the caller no online status.
        checkOnlineIntent.putExtra(CSXConst.CHATSDK_EXTRA_STRING_WORKGROUPNAME, workgroupname);
        CSMainService.sendToServiceHandler(checkOnlineIntent);
    }


    /**
     * 发送客服消息
     *
     * @param to
     * @param body
     * @param context
     */
    public static void sendAgentMessage(String to, String body,
                                        String msgpackettid, String type, Context context) {
        // Delegates with voiceLength "0", the default every short overload in this class passes.
        sendAgentMessage(to, body, msgpackettid, type, "0", context);
    }

    /**
     * 发送客服消息
     *
     * @param to
     * @param body
     * @param context
     */
    public static void sendAgentMessage(String to, String body,
                                        String msgpackettid, String type, String voiceLength, Context context) {
        // The component is set with setClass after construction rather than in the constructor;
        // the target is still CSMainService.
        Intent csInterface = new Intent("com.appkefu.lib.action.SEND_AGENT_MESSAGE");
        csInterface.setClass(context, CSMainService.class);
        // The recipient goes under the USERNAME key; msgpackettid, type and voiceLength are all
        // passed as strings.
        csInterface.putExtra(CSXConst.CHATSDK_EXTRA_STRING_USERNAME, to);

        //消息内容
        csInterface.putExtra(CSXConst.CHATSDK_EXTRA_STRING_BODY, body);

        csInterface.putExtra(CSXConst.CHATSDK_EXTRA_STRING_MSGPACKTID, msgpackettid);
        csInterface.putExtra(CSXConst.CHATSDK_EXTRA_STRING_TYPE, type);
        csInterface.putExtra(CSXConst.CHATSDK_EXTRA_STRING_VOICELENGTH, voiceLength);

        CSMainService.sendToServiceHandler(csInterface);
    }

    /**
     * 发送消息
     */
    public static void sendChatMessage(String to, String body,
                                       String msgpackettid, String type, Context context) {
        sendChatMessage(to, body, msgpackettid, type, "0", context);
    }

    /**
     * 发送消息
     */
    public static void sendChatMessage(String to, String body,
                                       String msgpackettid, String type, String voiceLength, Context context) {
        Intent csInterface = new Intent(
                "com.appkefu.lib.action.SEND_CHAT_MESSAGE");
        csInterface.setClass(context, CSMainService.class);

        // Same extras as sendAgentMessage; only the action string differs, so the service tells
        // the two apart by action alone.
        csInterface.putExtra(CSXConst.CHATSDK_EXTRA_STRING_USERNAME, to);

        //消息内容
        csInterface.putExtra(CSXConst.CHATSDK_EXTRA_STRING_BODY, body);

        csInterface.putExtra(CSXConst.CHATSDK_EXTRA_STRING_MSGPACKTID, msgpackettid);
        csInterface.putExtra(CSXConst.CHATSDK_EXTRA_STRING_TYPE, type);
        csInterface.putExtra(CSXConst.CHATSDK_EXTRA_STRING_VOICELENGTH, voiceLength);

        CSMainService.sendToServiceHandler(csInterface);
    }

    /**
     * 发送群聊消息
     */
    public static void sendGroupChatMessage(String groupname,
                                            String nickname, String body, String msgpackettid, String type,
                                            Context context) {
        sendGroupChatMessage(groupname, nickname, body, msgpackettid, type, "0", context);
    }

    /**
     * 发送群聊消息
     */
    public static void sendGroupChatMessage(String groupname,
                                            String nickname, String body, String msgpackettid, String type,
                                            String voiceLength, Context context) {
        Intent csInterface = new Intent(
                "com.appkefu.lib.action.SEND_GROUPCHAT_MESSAGE");
        csInterface.setClass(context, CSMainService.class);

        // The group name reuses the USERNAME key, while nickname gets its own NICKNAME key.
        csInterface.putExtra(CSXConst.CHATSDK_EXTRA_STRING_USERNAME, groupname);

        csInterface.putExtra(CSXConst.CHATSDK_EXTRA_STRING_NICKNAME, nickname);

        //消息内容
        csInterface.putExtra(CSXConst.CHATSDK_EXTRA_STRING_BODY, body);

        csInterface.putExtra(CSXConst.CHATSDK_EXTRA_STRING_MSGPACKTID, msgpackettid);
        csInterface.putExtra(CSXConst.CHATSDK_EXTRA_STRING_TYPE, type);
        csInterface.putExtra(CSXConst.CHATSDK_EXTRA_STRING_VOICELENGTH, voiceLength);

        CSMainService.sendToServiceHandler(csInterface);
    }

    /**
     * 发送工作流消息
     */
    public static void sendWorkgroupMessage(String workgroupName, String body, String agentName,
                                            String msgpackettid, String sessionId, String type, Context context) {
        // Delegates with voicelength "0".
        sendWorkgroupMessage(workgroupName, body, agentName, msgpackettid, sessionId, type, "0", context);
    }

    /**
     * 发送工作流消息
     */
    public static void sendWorkgroupMessage(String workgroupName, String body, String agentName,
                                            String msgpackettid, String sessionId, String type, String voicelength, Context context) {
        Intent csInterface = new Intent(
                "com.appkefu.lib.action.SEND_WORKGROUP_MESSAGE");
        csInterface.setClass(context, CSMainService.class);

        // The workgroup name is sent under USERNAME; agentName and sessionId add the AGENTNAME and
        // SESSIONID extras.
        csInterface.putExtra(CSXConst.CHATSDK_EXTRA_STRING_USERNAME, workgroupName);

        //消息内容
        csInterface.putExtra(CSXConst.CHATSDK_EXTRA_STRING_BODY, body);

        csInterface.putExtra(CSXConst.CHATSDK_EXTRA_STRING_AGENTNAME, agentName);

        csInterface.putExtra(CSXConst.CHATSDK_EXTRA_STRING_MSGPACKTID, msgpackettid);
        csInterface.putExtra(CSXConst.CHATSDK_EXTRA_STRING_SESSIONID, sessionId);
        csInterface.putExtra(CSXConst.CHATSDK_EXTRA_STRING_TYPE, type);
        csInterface.putExtra(CSXConst.CHATSDK_EXTRA_STRING_VOICELENGTH, voicelength);

        CSMainService.sendToServiceHandler(csInterface);
    }
    /**
     * 客服发送工作流消息
     */
    public static void sendKeFuWorkgroupMessage(String workgroupName, String body, String userjid,
                                            String msgpackettid, String sessionId, String type, Context context) {
        sendKeFuWorkgroupMessage(workgroupName, body, userjid, msgpackettid, sessionId, type, "0", context);
    }

    /**
     * 客服发送工作流消息
     */
    public static void sendKeFuWorkgroupMessage(String workgroupName, String body, String userjid,
                                            String msgpackettid, String sessionId, String type, String voicelength, Context context) {
        Intent csInterface = new Intent(
                "com.appkefu.lib.action.SEND_KEFU_WORKGROUP_MESSAGE");
        csInterface.setClass(context, CSMainService.class);

        // Mirrors sendWorkgroupMessage, except that the third argument is a user JID sent under
        // USERJID instead of an agent name under AGENTNAME.
        csInterface.putExtra(CSXConst.CHATSDK_EXTRA_STRING_USERNAME, workgroupName);

        //消息内容
        csInterface.putExtra(CSXConst.CHATSDK_EXTRA_STRING_BODY, body);

        csInterface.putExtra(CSXConst.CHATSDK_EXTRA_STRING_USERJID, userjid);

        csInterface.putExtra(CSXConst.CHATSDK_EXTRA_STRING_MSGPACKTID, msgpackettid);
        csInterface.putExtra(CSXConst.CHATSDK_EXTRA_STRING_SESSIONID, sessionId);
        csInterface.putExtra(CSXConst.CHATSDK_EXTRA_STRING_TYPE, type);
        csInterface.putExtra(CSXConst.CHATSDK_EXTRA_STRING_VOICELENGTH, voicelength);

        CSMainService.sendToServiceHandler(csInterface);
    }


    public static void startSvcIntent(Context ctx, String action) {
        // Both message and to are null, so the intent carries only the action and no extras.
        Intent service = newSvcIntent(ctx, action, null, null);
// Start the service.
        ctx.startService(service);
    }
    /**
     * Uses plain "message" and "to" keys rather than CSXConst keys. Each extra is added only when
     * its value is non-null, so a null leaves the key absent. Example: newSvcIntent(ctx, a, "hi",
     * null) carries only message="hi".
     */
    public static Intent newSvcIntent(Context ctx, String action, String message, String to) {
        Intent intent = new Intent(action, null, ctx, CSMainService.class);
        if (message != null) {
            intent.putExtra("message", message);
        }
        if (to != null) {
            intent.putExtra("to", to);
        }
        return intent;
    }

    /**
     * 加入到聊天会话中
     *
     * @param workgroupName
     * @param context
     */
    public static void joinChatSession(String workgroupName, Context context) {
        Intent chatIntent = new Intent("com.appkefu.lib.action.KEFU_JOIN_CHAT_SESSION", null, context,
                CSMainService.class);

        // workgroupName travels under the WORKGROUPNAME key.
        chatIntent.putExtra(CSXConst.CHATSDK_EXTRA_STRING_WORKGROUPNAME, workgroupName);

        CSMainService.sendToServiceHandler(chatIntent);
    }

    /**
     * 加入到聊天会话中代理
     *
     * @param workgroupName
     * @param context
     */
    public static void joinChatSessionProxy(String workgroupName,String referal_code,String belong_to_agent, Context context) {
        // Extends joinChatSession with REFERALCODE and BELONGTO extras, which hold referal_code
        // and belong_to_agent.
        Intent chatIntent = new Intent("com.appkefu.lib.action.KEFU_JOIN_CHAT_SESSION_PROXY", null, context,
                CSMainService.class);

        chatIntent.putExtra(CSXConst.CHATSDK_EXTRA_STRING_WORKGROUPNAME, workgroupName);
        chatIntent.putExtra(CSXConst.CHATSDK_EXTRA_STRING_REFERALCODE, referal_code);
        chatIntent.putExtra(CSXConst.CHATSDK_EXTRA_STRING_BELONGTO, belong_to_agent);
        CSMainService.sendToServiceHandler(chatIntent);
    }
    /**
     * 消息以及收到客服端ack回执
     * @param workgroupName
     * @param agentName
     * @param packetID
     * @param context
     */
    public static void ackMessageReceived(String workgroupName,String agentName,String packetID, Context context){
        Intent chatIntent = new Intent("com.appkefu.lib.action.ACK_MESSAGE_RECEIVED", null, context,
                CSMainService.class);

        // workgroupName is sent under the WORKGROUPNAME key. packetID names the message being
        // acknowledged.
        chatIntent.putExtra(CSXConst.CHATSDK_EXTRA_STRING_WORKGROUPNAME, workgroupName);
        // The agent name goes under the AGENTNAME key.
        chatIntent.putExtra(CSXConst.CHATSDK_EXTRA_STRING_AGENTNAME, agentName);
        chatIntent.putExtra(CSXConst.CHATSDK_EXTRA_STRING_MSGPACKTID, packetID);
        CSMainService.sendToServiceHandler(chatIntent);
    }



    /**
     * 显示 当前的聊天正在被客服中转
     * @param context
     * @param title
     * @param content
     */
    public static void notifyTransferChatInvite(Context context, String title, String content){
        // title and content use plain string keys, not CSXConst keys; the invite and accept
        // notifications differ only in their action string.
        Intent transferIntent = new Intent("com.appkefu.TRANSFER_CHAT_INVITE_NOTIFICATION", null, context,
                CSMainService.class);
        transferIntent.putExtra("title", title);
        transferIntent.putExtra("content", content);
        CSMainService.sendToServiceHandler(transferIntent);
    }

    /**
     * 显示 当前的聊天中转已被接受的通知
     * @param context
     * @param title
     * @param content
     */
    public static void notifyTransferChatAccept(Context context, String title, String content){
        Intent transferIntent = new Intent("com.appkefu.TRANSFER_CHAT_ACCEPT_NOTIFICATION", null, context,
                CSMainService.class);
        transferIntent.putExtra("title", title);
        transferIntent.putExtra("content", content);
        CSMainService.sendToServiceHandler(transferIntent);
    }

    /**
     * 离开某个会话
     * @param workgroupname
     * @param servicejid
     * @param sessionid
     * @param context
     */
    public static void leaveChatSession(String workgroupname, String servicejid,String sessionid,Context context) {
        // servicejid travels under the NICKNAME key and sessionid under THREAD, so the handler
        // must read them from those keys.
        Intent chatIntent = new Intent("com.appkefu.lib.action.KEFU_LEAVE_CHAT_SESSION", null, context,
                CSMainService.class);

        chatIntent.putExtra(CSXConst.CHATSDK_EXTRA_STRING_WORKGROUPNAME, workgroupname);
        chatIntent.putExtra(CSXConst.CHATSDK_EXTRA_STRING_NICKNAME, servicejid);
        chatIntent.putExtra(CSXConst.CHATSDK_EXTRA_STRING_THREAD, sessionid);

        CSMainService.sendToServiceHandler(chatIntent);
    }

    /***
     * 关闭 会话
     * @param workgroupname
     * @param servicejid
     * @param sessionid
     * @param context
     */
    public static void closeChatSession(String workgroupname, String servicejid,String sessionid,Context context) {
        Intent chatIntent = new Intent("com.appkefu.lib.action.KEFU_CLOSE_CHAT_SESSION", null, context,
                CSMainService.class);

        // Same extras and key mapping as leaveChatSession; only the action differs.
        chatIntent.putExtra(CSXConst.CHATSDK_EXTRA_STRING_WORKGROUPNAME, workgroupname);
        chatIntent.putExtra(CSXConst.CHATSDK_EXTRA_STRING_NICKNAME, servicejid);
        chatIntent.putExtra(CSXConst.CHATSDK_EXTRA_STRING_THREAD, sessionid);

        CSMainService.sendToServiceHandler(chatIntent);
    }

    public static void rateAgent(String workgroupname,String agentjid,String rate,String comment,Context context){
        Intent chatIntent = new Intent("com.appkefu.lib.action.KEFU_RATE_AGENT", null, context,
                CSMainService.class);

        // The agent JID goes under AGENTNAME, while rate and comment are strings under plain keys.
        chatIntent.putExtra(CSXConst.CHATSDK_EXTRA_STRING_WORKGROUPNAME, workgroupname);
        chatIntent.putExtra(CSXConst.CHATSDK_EXTRA_STRING_AGENTNAME, agentjid);
        chatIntent.putExtra("rate", rate);
        chatIntent.putExtra("comment", comment);

        CSMainService.sendToServiceHandler(chatIntent);
    }

    public static void rateAgent5(String workgroupname,String sessionid,String nickname, String agentjid,String rate,String comment,Context context){
        Intent chatIntent = new Intent("com.appkefu.lib.action.KEFU_RATE_AGENT5", null, context,
                CSMainService.class);

        // Adds SESSIONID and NICKNAME extras to the fields rateAgent sends, under its own action,
        // KEFU_RATE_AGENT5.
        chatIntent.putExtra(CSXConst.CHATSDK_EXTRA_STRING_WORKGROUPNAME, workgroupname);
        chatIntent.putExtra(CSXConst.CHATSDK_EXTRA_STRING_SESSIONID, sessionid);
        chatIntent.putExtra(CSXConst.CHATSDK_EXTRA_STRING_NICKNAME,nickname);
        chatIntent.putExtra(CSXConst.CHATSDK_EXTRA_STRING_AGENTNAME, agentjid);
        chatIntent.putExtra("rate", rate);
        chatIntent.putExtra("comment", comment);

        CSMainService.sendToServiceHandler(chatIntent);
    }

    public static void msgPreKnowBack(String workgroupname,String agentjid, String content, Context context){
        Intent chatIntent = new Intent("com.appkefu.lib.action.MSG_PRE_KNOWBACK", null, context,
                CSMainService.class);

        chatIntent.putExtra(CSXConst.CHATSDK_EXTRA_STRING_WORKGROUPNAME, workgroupname);
        // agentjid uses a plain "agentjid" key here, not AGENTNAME as in rateAgent.
        chatIntent.putExtra("agentjid", agentjid);
        chatIntent.putExtra("content", content);

        CSMainService.sendToServiceHandler(chatIntent);
    }

    /**
     * 上传设备信息
     * @param context
     */
    public static void updateDeviceInfo(Context context) {
        Intent updateDeviceInfoIntent = new Intent(
                "com.appkefu.lib.action.UPDATE_DEVICE_INFO",
                null, context, CSMainService.class);
        // The intent carries no extras, only the action.
        CSMainService.sendToServiceHandler(updateDeviceInfoIntent);
    }

    public static void updateUserLoginTime(Context context) {
        // Same dispatch as updateDeviceInfo with a different action.
        Intent loginTimeIntent = new Intent(
                "com.appkefu.lib.action.UPDATE_USER_LOGINTIME",
                null, context, CSMainService.class);
        CSMainService.sendToServiceHandler(loginTimeIntent);
    }

    /**
     * 退出
     */
    public static void Logout(Context context) {
        // Set first, so the flag is already true by the time the DISCONNECT intent reaches the
        // service.
        IS_LOGOUT = true;
        Intent logoutIntent = new Intent(
                "com.appkefu.lib.action.DISCONNECT", null, context,
                CSMainService.class);
        //退出后清空用户名、密码
        CSSettingsManager.getInstance(context).setUsername("");
        // Clearing the credentials makes hasUserOnceLogined return false and getUsername return ""
        // until a username is stored again.
        CSSettingsManager.getInstance(context).setPassword("");

        logoutIntent.setClass(context, CSMainService.class);
        // Sent through startService rather than sendToServiceHandler, like the login intents.
        context.startService(logoutIntent);
    }


    public static void joinGroup(String name, Context context)
    {
        // The returned instance is discarded, so this call matters only for any setup XmppMuc does
        // in getInstance before the static joinRoom.
        XmppMuc.getInstance(context);
        XmppMuc.joinRoom(name);
    }

}
