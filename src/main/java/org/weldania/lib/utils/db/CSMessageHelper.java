package org.weldania.lib.utils.db;

import android.content.Context;

import java.util.ArrayList;

import org.weldania.lib.utils.pojo.CSMessage;

/**
 * 管理本地保存的消息
 */
public class CSMessageHelper {

    /**
     * Kept for the whole process, so later getInstance calls ignore their Context.
     */
    private static CSMessageHelper messageHelper = null;

    /**
     * The instance is built only so its constructor sets the static state that the static methods
     * below depend on.
     */
    private CSMessageHelper(Context ctx) {
        new CSMessageDatabase(ctx);
    }

    /**
     * Call this before any static method here; until then the database statics are unset.
     */
    public static CSMessageHelper getInstance(Context ctx) {
        if (messageHelper == null) {
            messageHelper = new CSMessageHelper(ctx);
        }
        return messageHelper;
    }

    /**
     * 将消息保存到本地 SQLite 数据库，操作完成后返回该条消息的唯一标识符
     * @param counterpartname  对方用户名
     * @param senderusername 发送者名称（用户名）
     * @param sendernickname 发送者昵称
     * @param senderavatarurl 发送者的头像URL
     * @param content  消息的具体内容
     * @param conversationtype 会话类型
     * @param issend 消息是否为发送的消息
     * @param isread 消息是否已读
     * @param sendstatus 消息的发送状态
     * @return  该条消息的唯一 msgpacketid
     */
    public static String saveMessage(String sessionid, String counterpartname, String senderusername, String sendernickname,
                                     String senderavatarurl, String content, String conversationtype, String msgtype, String voicelength, int issend, int isread, int sendstatus) {
        // msgtype is stored as given, whereas the add*Msg methods below fix it to "txt", "img" or
        // "voice".
        return CSMessageDatabase.insertMessage(sessionid, counterpartname, senderusername, sendernickname, senderavatarurl, content, conversationtype, msgtype, voicelength, issend, isread, sendstatus);
    }

    /**
     * 将文本消息保存到本地 SQLite 数据库，操作完成后返回该条消息的唯一标识符
     * @param counterpartname  对方用户名
     * @param senderusername 发送者名称（用户名）
     * @param sendernickname 发送者昵称
     * @param senderavatarurl 发送者的头像URL
     * @param content  消息的具体内容
     * @param conversationtype 会话类型
     * @param issend 消息是否为发送的消息
     * @param isread 消息是否已读
     * @param sendstatus 消息的发送状态
     * @return  该条消息的唯一 msgpacketid
     */
    public static String addTextMsg(String sessionid, String counterpartname, String senderusername, String sendernickname,
                             String senderavatarurl, String content, String conversationtype, int issend, int isread, int sendstatus) {
        return CSMessageDatabase.insertTextMessage(sessionid, counterpartname, senderusername, sendernickname, senderavatarurl, content, conversationtype, issend, isread, sendstatus);
    }

    /**
     * 将图片消息保存到本地 SQLite 数据库，操作完成后返回该条消息的唯一标识符
     * @param counterpartname  对方用户名
     * @param senderusername 发送者名称（用户名）
     * @param sendernickname 发送者昵称
     * @param senderavatarurl 发送者的头像URL
     * @param content  消息的具体内容
     * @param conversationtype 会话类型
     * @param issend 消息是否为发送的消息
     * @param isread 消息是否已读
     * @param sendstatus 消息的发送状态
     * @return  该条消息的唯一 msgpacketid
     */
    public static String addImageMsg(String sessionid, String counterpartname, String senderusername, String sendernickname,
                              String senderavatarurl, String content, String conversationtype, int issend, int isread, int sendstatus) {
        return CSMessageDatabase.insertImageMessage(sessionid, counterpartname, senderusername, sendernickname, senderavatarurl, content, conversationtype, issend, isread, sendstatus);
    }

    /**
     * 将语音消息保存到本地 SQLite 数据库，操作完成后返回该条消息的唯一标识符
     * @param counterpartname  对方用户名
     * @param senderusername 发送者名称（用户名）
     * @param sendernickname 发送者昵称
     * @param senderavatarurl 发送者的头像URL
     * @param content  消息的具体内容
     * @param conversationtype 会话类型
     * @param issend 消息是否为发送的消息
     * @param isread 消息是否已读
     * @param sendstatus 消息的发送状态
     * @return  该条消息的唯一 msgpacketid
     */
    public static String addVoiceMsg(String sessionid, String counterpartname, String senderusername, String sendernickname,
                              String senderavatarurl, String content, String conversationtype, String voicelength, int issend, int isread, int sendstatus) {
        return CSMessageDatabase.insertVoiceMessage(sessionid, counterpartname, senderusername, sendernickname, senderavatarurl, content, conversationtype, voicelength, issend, isread, sendstatus);
    }

    /**
     * load specific amount of messages
     *
     * @param workgroup the username of workgroup
     * @param conversationType the type of conversation
     * @param fromIndex the position in the database to get data, counted from the newest message
     * @param step the number of messages to be fetched
     *
     * @return An <code>ArrayList</code> of messages. If there's no data, return an empty ArrayList
     * */
    public static ArrayList<CSMessage> getMessages(String workgroup, String conversationType, int fromIndex, int step) {
        // fromIndex counts back from the newest message. For example, fromIndex 0 and step 20
        // return the latest 20 rows.
        return CSMessageDatabase.getMessages(workgroup, conversationType, fromIndex, step);
    }

    /**
     * @param msgpacketid  消息的 msgpacketid
     * @param sendstatus 当前需要变更的消息发送状态
     * @return 更新消息是否成功
     */
    public static boolean updateMessageSendstatus(String msgpacketid, int sendstatus) {
        return CSMessageDatabase.updateMessageSendstatus(msgpacketid, sendstatus);
    }

    /**
     * @param id  需要删除消息的 id
     * @return 删除消息是否成功
     */
    public static boolean deleteMessageById(int id) {
        // Deletes by the local row _id; deleteMessageByMsgId matches the packet id instead.
        return CSMessageDatabase.deleteMessageWithId(id);
    }

    public static boolean deleteMessageByMsgId(String msgid){
        return CSMessageDatabase.deleteMessageWithMsgId(msgid);
    }

    /**
     * @param workgroup 工作组的名称
     * @return 清空消息是否成功
     */
    public boolean clearAllMessagesWithWorkgroup(String workgroup) {
        // This is an instance method, unlike most here, so it needs the object returned by
        // getInstance.
        return CSMessageDatabase.clearAllMessagesWithWorkgroup(workgroup);
    }

    /**
     * @param workgroup 工作组的名称
     * @return 此工作组未读消息的数量
     */
    public int getUnreadMsgCount(String workgroup) {
        return CSMessageDatabase.getUnreadMessageCount(workgroup);
    }

    /**
     * 把此工作组的消息全部标记为已读
     * @param workgroup 工作组的名称
     * @return 是否更新成功
     */
    public boolean markAllAsRead(String workgroup) {
        return CSMessageDatabase.markAllAsRead(workgroup);
    }

    /**
     * 标记这条消息为已读
     * @param msgpacketid 消息的 id
     * @return 是否更新成功
     */
    public static boolean markMessageAsRead(String msgpacketid) {
        return CSMessageDatabase.markMessageAsRead(msgpacketid);
    }

    /**
     * 获取消息的发送状态
     * @param msgpacketid 消息的 msgpacketid
     * @return 消息的发送状态。<br>
     * 如果为 2 则代表该消息不存在
     */
    public static int getMessageSendstatusWith(String msgpacketid) {
        // A missing row and a stored sendstatus of 2 return the same value.
        return CSMessageDatabase.getMessageSendstatusWith(msgpacketid);
    }

    //以下为历史遗留问题
    @Deprecated
    public String addMessage(String sessionid, String counterpartusername, String senderusername, String sendernickname, String senderavatarurl, String content, int issend, int isread, int sendstatus, String voicelength) {
        // The image test runs first, so content starting with "<img" and ending in ".amr" is saved
        // as an image. Suffix tests are case-sensitive, so ".JPG" falls through to text. Null
        // content throws here.
        if (content.startsWith("<img") || content.endsWith(".jpg") || content.endsWith(".jpeg") || content.endsWith(".png") || content.endsWith(".bmp") || content.endsWith(".gif")) {
            // image
            return CSMessageHelper.addImageMsg(sessionid, counterpartusername, senderusername, sendernickname, senderavatarurl, content, "workgroup", issend, isread, sendstatus);
        } else if (content.endsWith(".amr") || content.endsWith(".wav")) {
            // voice
            return CSMessageHelper.addVoiceMsg(sessionid, counterpartusername, senderusername, sendernickname, senderavatarurl, content, "workgroup", voicelength, issend, isread, sendstatus);
        } else {
            // Anything not matched above is stored as text. On this path the conversation type is
            // always "workgroup".
            return CSMessageHelper.addTextMsg(sessionid, counterpartusername, senderusername, sendernickname, senderavatarurl, content, "workgroup", issend, isread, sendstatus);
        }
    }
}
