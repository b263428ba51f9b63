/*
 * Keeps chat messages in the SQLite table "message" through static methods that use the inherited
 * `database` handle for writes and `databaseRO` for reads. The constructor must run before any
 * method that reads the current username, since it sets the shared static settings manager. The
 * typed insert methods fix the message type and pass the row to insertMessage, which adds a
 * generated msgid and a timestamp and returns the msgid. Later calls look the message up by that
 * msgid to change its send status or read flag. getMessages reads a page of rows newest first and
 * returns it in CSMessage's natural order.
 */
package org.weldania.lib.utils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;

import org.weldania.lib.utils.pojo.CSMessage;
import org.weldania.lib.utils.utils.CSSettingsManager;
import org.weldania.lib.utils.utils.CSTimeUtils;

public class CSMessageDatabase extends CSDatabase {

    /**
     * Static, so every instance shares it and each new construction replaces it. It supplies the
     * current username that scopes inserts, paging, unread counts and clearing.
     */
    private static CSSettingsManager mSettingsManager;

    /**
     * Construction is what makes the static methods usable: until it runs, mSettingsManager is
     * unset, and composeContentValues, getMessages, getUnreadMessageCount and
     * clearAllMessagesWithWorkgroup cannot read the username.
     */
    CSMessageDatabase(Context ctx) {
        super(ctx);
        mSettingsManager = CSSettingsManager.getInstance(ctx);
    }

    /**
     * Insert Text Message into database
     * */
    public static String insertTextMessage(String sessionid, String counterpartname, String senderusername, String sendernickname,
                                    String senderavatarurl, String content, String conversationtype, int issend,
                                    int isread, int sendstatus) {
        // Text rows get msgtype "txt" and a voicelength of "0".
        return insertMessage(sessionid, counterpartname, senderusername, sendernickname, senderavatarurl, content, conversationtype, "txt", "0", issend, isread, sendstatus);
    }

    /**
     * Insert Image Message into database
     * */
    public static String insertImageMessage(String sessionid, String counterpartname, String senderusername, String sendernickname,
                                     String senderavatarurl, String content, String conversationtype, int issend,
                                     int isread, int sendstatus) {
        // Image rows get msgtype "img" and a voicelength of "0". Only voice messages carry a real
        // length.
        return insertMessage(sessionid, counterpartname, senderusername, sendernickname, senderavatarurl, content, conversationtype, "img", "0", issend, isread, sendstatus);
    }

    /**
     * Insert Voice Message into database
     * */
    public static String insertVoiceMessage(String sessionid, String counterpartname, String senderusername, String sendernickname,
                                     String senderavatarurl, String content, String conversationtype, String voicelength, int issend,
                                     int isread, int sendstatus) {
        // Voice rows get msgtype "voice" and keep the caller's voicelength string.
        return insertMessage(sessionid, counterpartname, senderusername, sendernickname, senderavatarurl, content, conversationtype, "voice", voicelength, issend, isread, sendstatus);
    }

    /**
     * update the sendstatus of a message
     * */
    public static boolean updateMessageSendstatus(String msgid, int sendstatus) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("sendstatus", sendstatus);
        // The msgid is bound as an argument. String.valueOf turns a null msgid into the text
        // "null", so it matches no real id instead of passing a null argument.
        return database.update("message", contentValues, "msgid = ?", new String[]{String.valueOf(msgid)}) != -1;
    }

    public static boolean deleteMessageWithId(int id) {
        // The int id is joined into the clause text and matched on the primary key. The result is
        // true only when exactly one row was removed, so an unknown id gives false.
        int delres = database.delete("message", "_id = " + id, null);
        return delres == 1;
    }

    public static boolean deleteMessageWithMsgId(String msgid) {
        // Every row with this msgid is deleted. The result is true only for exactly one, so zero
        // matches or duplicate ids both give false, even though duplicates are still removed.
        int delres = database.delete("message", "msgid = ?", new String[]{String.valueOf(msgid)});
        return delres == 1;
    }

    public static boolean clearAllMessagesWithWorkgroup(String workgroup) {
        // Only rows owned by the current user with this counterpart are removed. An already empty
        // conversation gives false because zero rows were deleted.
        int delres = database.delete("message", "username = ? and counterpartusername = ?",
                new String[]{String.valueOf(mSettingsManager.getUsername()), String.valueOf(workgroup)});
        return delres > 0;
    }

    public static int getUnreadMessageCount(String workgroup) {
        // Only the _id column is fetched, since the count of matching rows is the whole answer.
        // The count is limited to the current user's rows that still have isread 0.
        Cursor cur = databaseRO.query("message", new String[]{"_id"},
                "username = ? and counterpartusername = ? and isread = 0",
                new String[]{String.valueOf(mSettingsManager.getUsername()), String.valueOf(workgroup)}, null, null, null);
        int count = cur.getCount();
        cur.close();
        return count;
    }

    /**
     * 获取消息的发送状态
     * @param msgid 消息的 msgpacketid
     * @return 消息的发送状态。<br>
     * 如果为 2 则代表该消息不存在
     */
    public static int getMessageSendstatusWith(String msgid) {
        Cursor cur = databaseRO.query("message", new String[]{"sendstatus"}, "msgid = ?", new String[]{String.valueOf(msgid)}, null, null, null);
        int sendstatus = 2; // 消息不存在时返回 2
        // If several rows share the msgid, the status of the first row returned is used.
        if (cur.moveToFirst()) {
            sendstatus = cur.getInt(cur.getColumnIndex("sendstatus"));
        }
        cur.close();
        return sendstatus;
    }

    /**
     * mark all messages with this counterpart as read
     * */
    public static boolean markAllAsRead(String workgroup) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("isread", 1);
        // Rows are matched on counterpartusername alone, so rows stored under any username with
        // this counterpart are marked read. getUnreadMessageCount, by contrast, also filters on
        // the username.
        long ret = database.update("message", contentValues,
                "counterpartusername = ?", new String[]{String.valueOf(workgroup)});
        return ret != -1;
    }

    /**
     * mark the message as read
     * */
    public static boolean markMessageAsRead(String msgid) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("isread", 1);
        // Every row carrying this msgid is marked read.
        long ret = database.update("message", contentValues, "msgid = ?", new String[]{String.valueOf(msgid)});
        return ret != -1;
    }

    /**
     * load specific amount of messages
     *
     * @param counterpartname username of the counterpart
     * @param convtype the type of conversation
     * @param fromIndex the position in the database to get data, counted from the newest message
     * @param step the number of messages to be fetched
     * @return ArrayList<CSMessage>
     * */
    public static ArrayList<CSMessage> getMessages(String counterpartname, String convtype, int fromIndex, int step) {
        ArrayList<CSMessage> messages = new ArrayList<>();

        // The loop below reads the cursor by position 0 to 15, so this array order and those
        // indices must change together.
        String[] columns = {
                "_id",
                "msgid",
                "sessionid",
                "username",
                "counterpartusername",
                "senderusername",
                "sendernickname",
                "senderavatar",
                "content",
                "conversationtype",
                "msgtype",
                "voicelength",
                "issend",
                "isread",
                "timestamp",
                "sendstatus",
        };
        String selection = "username = ? and counterpartusername = ?  and conversationtype = ?";
        String[] selectionArgs = {mSettingsManager.getUsername(), counterpartname, convtype};
        String orderBy = "_id desc";
        // SQLite reads "offset,count". For example, fromIndex 20 and step 10 give "20,10": the 20
        // newest rows are skipped and the next 10 are returned, which are the 21st to 30th newest.
        String limit = fromIndex + "," +step;

        Cursor cur = databaseRO.query("message", columns, selection, selectionArgs, null, null, orderBy, limit);

        // On an empty result, moveToFirst finds no row and the loop runs zero times, so an empty
        // list is returned.
        int rowCount = cur.getCount();
        cur.moveToFirst();
        for (int i = 0; i < rowCount; i++) {
            CSMessage entity = new CSMessage();
            int id = cur.getInt(0);
            String msgid = cur.getString(1);
            String sessionid = cur.getString(2);
            String username = cur.getString(3);
            String counterpartusername = cur.getString(4);
            String senderusername = cur.getString(5);
            String sendernickname = cur.getString(6);
            String senderavatar = cur.getString(7);
            String content = cur.getString(8);
            String conversationtype = cur.getString(9);
			String msgtype = cur.getString(10);
			String voicelength = cur.getString(11);
            int issend = cur.getInt(12);
            int isread = cur.getInt(13);
            String timestamp = cur.getString(14);
            int sendstatus = cur.getInt(15);
            entity.setId(id);
            entity.setMsgid(msgid);
            entity.setSessionid(sessionid);
            entity.setUsername(username);
            entity.setCounterpartusername(counterpartusername);
            entity.setSenderusername(senderusername);
            entity.setSendernickname(sendernickname);
            entity.setSenderavatar(senderavatar);
            entity.setContent(content);
            entity.setConversationtype(conversationtype);
			entity.setMsgtype(msgtype);
			entity.setVoicelength(voicelength);
            entity.setIssend(issend);
            entity.setIsread(isread);
            entity.setTimestamp(timestamp);
            entity.setSendstatus(sendstatus);
            messages.add(entity);
            cur.moveToNext();
        }
        cur.close();
        // Replaces the newest-first query order with CSMessage's natural order (oldest first) before
        // returning; reversed first, so that messages of the same second keep the order they came in.
        Collections.reverse(messages);
        Collections.sort(messages);
        return messages;
    }

    public static String insertMessage(String sessionid, String counterpartname, String senderusername, String sendernickname,
                       String senderavatarurl, String content, String conversationtype, String msgtype, String voicelength, int issend,
                       int isread, int sendstatus) {
        // This generated id is the key that updateMessageSendstatus, markMessageAsRead,
        // getMessageSendstatusWith and deleteMessageWithMsgId match on, so callers must keep it.
        String msgid = CSTimeUtils.getMessageId();
        ContentValues messageContentValues = composeContentValues(msgid, sessionid, counterpartname, senderusername, sendernickname, senderavatarurl, content, conversationtype, msgtype, voicelength, issend, isread, sendstatus);

        // The database assigns _id here. That value sets the newest-first order that getMessages
        // pages by.
        database.insert("message", null, messageContentValues);
        return msgid;
    }

    /**
     * The counterpartname argument goes into counterpartusername, while the username column always
     * gets the current user from settings.
     */
    private static ContentValues composeContentValues(String msgid, String sessionid, String counterpartname, String senderusername, String sendernickname,
                                                      String senderavatarurl, String content, String conversationtype, String msgtype, String voicelength, int issend,
                                                      int isread, int sendstatus) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("msgid", msgid);
        contentValues.put("sessionid", sessionid);
        contentValues.put("username", mSettingsManager.getUsername());
        contentValues.put("counterpartusername", counterpartname);
        contentValues.put("senderusername", senderusername);
        contentValues.put("sendernickname", sendernickname);
        contentValues.put("senderavatar", senderavatarurl);
        contentValues.put("content", content);
        contentValues.put("conversationtype", conversationtype);
        contentValues.put("msgtype", msgtype);
        contentValues.put("voicelength", voicelength);
        contentValues.put("issend", issend);
        contentValues.put("isread", isread);
        // The timestamp is taken when the row is stored, not supplied by the caller, so received
        // messages carry their local storage time.
        contentValues.put("timestamp", CSTimeUtils.getDateTimestamp());
        contentValues.put("sendstatus", sendstatus);
        return contentValues;
    }
}
