package org.weldania.lib.utils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import org.weldania.lib.utils.pojo.CSConversation;
import org.weldania.lib.utils.utils.CSConst;
import org.weldania.lib.utils.utils.CSSettingsManager;
import org.weldania.lib.utils.utils.CSTimeUtils;

/**
 * 管理本地保存的会话
 *
 * Reads and writes the "conversation" table. Every row belongs to the user logged in when it was
 * written, so each query is limited to the current username from the settings.
 */
public class CSConversationHelper extends CSDatabase {

    private static final String TABLE = "conversation";

    private static CSConversationHelper sHelper;

    private CSSettingsManager mSettingsManager;

    private CSConversationHelper(Context ctx) {
        super(ctx);
        mSettingsManager = CSSettingsManager.getInstance(ctx);
    }

    /**
     * Kept for the whole process, so later calls ignore their Context.
     */
    public static synchronized CSConversationHelper getInstance(Context ctx) {
        if (sHelper == null) {
            sHelper = new CSConversationHelper(ctx);
        }
        return sHelper;
    }

    private String owner() {
        return String.valueOf(mSettingsManager.getUsername());
    }

    /**
     * Makes sure the fixed "系统通知" conversation exists, so friend-request notifications can be
     * opened from the conversation list. An existing row is left as it is.
     */
    public void seeder() {
        addOrNot(CSConst.CHATSDK_SYSTEM_USERNAME, CSConst.CHATSDK_SYSTEM_NICKNAME, "", "", "",
                "", CSConst.CHATSDK_CONVERSATION_TYPE_NOTIFICATION);
    }

    /**
     * Adds the conversation only when none with this username and type exists yet.
     */
    public void addOrNot(String username, String nickname, String avatarurl, String resource,
                         String chatsessionid, String content, String type) {
        if (findId(username, type) < 0) {
            ContentValues values = new ContentValues();
            values.put("owner", owner());
            values.put("username", username);
            values.put("nickname", nickname);
            values.put("avatarurl", avatarurl);
            values.put("resource", resource);
            values.put("sessionid", chatsessionid);
            values.put("content", content);
            values.put("type", type);
            values.put("timestamp", CSTimeUtils.getDateTimestamp());
            values.put("unreadnum", 0);
            database.insert(TABLE, null, values);
        }
    }

    /**
     * Records a new last message of a conversation: a new row starts with one unread message, an
     * existing one gets the new preview and time and one more unread message. Group rows keep
     * their stored group name and avatar, since the values passed in are those of the sender.
     */
    public void addOrUpdate(String username, String nickname, String avatarurl, String resource,
                            String chatsessionid, String content, String conversationtype) {
        ContentValues values = new ContentValues();
        values.put("resource", resource);
        values.put("sessionid", chatsessionid);
        values.put("content", content);
        values.put("timestamp", CSTimeUtils.getDateTimestamp());

        int id = findId(username, conversationtype);
        if (id < 0) {
            values.put("owner", owner());
            values.put("username", username);
            values.put("nickname", nickname);
            values.put("avatarurl", avatarurl);
            values.put("type", conversationtype);
            values.put("unreadnum", 1);
            database.insert(TABLE, null, values);
        } else {
            if (!CSConst.CHATSDK_CONVERSATION_TYPE_GROUP.equals(conversationtype)) {
                values.put("nickname", nickname);
                values.put("avatarurl", avatarurl);
            }
            database.update(TABLE, values, "_id = ?", new String[]{String.valueOf(id)});
            database.execSQL("UPDATE " + TABLE + " SET unreadnum = unreadnum + 1 WHERE _id = ?",
                    new Object[]{id});
        }
    }

    /**
     * Adds or refreshes a VIP group row with the group's name, avatar, member count and the
     * level needed to join. The unread count and last message are not touched.
     */
    public void addVipGroup(String groupname, String nickname, String avatar, int count,
                            String type, String vip, String createdAt) {
        ContentValues values = new ContentValues();
        values.put("nickname", nickname);
        values.put("avatarurl", avatar);
        values.put("count", count);
        values.put("vip", vip);
        values.put("created_at", createdAt);

        int id = findId(groupname, type);
        if (id < 0) {
            values.put("owner", owner());
            values.put("username", groupname);
            values.put("type", type);
            values.put("content", "");
            values.put("timestamp", createdAt);
            values.put("unreadnum", 0);
            database.insert(TABLE, null, values);
        } else {
            database.update(TABLE, values, "_id = ?", new String[]{String.valueOf(id)});
        }
    }

    public boolean deleteConversation(int id) {
        return database.delete(TABLE, "_id = ?", new String[]{String.valueOf(id)}) > 0;
    }

    /**
     * Deletes every conversation of the current user with this counterpart, whatever its type.
     */
    public boolean deleteConversation(String username) {
        return database.delete(TABLE, "owner = ? and username = ?",
                new String[]{owner(), String.valueOf(username)}) > 0;
    }

    public void deleteAllConversation() {
        database.delete(TABLE, "owner = ?", new String[]{owner()});
    }

    /**
     * All conversations of the current user, the most recent first.
     */
    public ArrayList<CSConversation> getAllConversation() {
        ArrayList<CSConversation> list = new ArrayList<>();
        Cursor cur = databaseRO.query(TABLE,
                new String[]{"_id", "username", "nickname", "avatarurl", "resource", "sessionid",
                        "content", "type", "timestamp", "unreadnum", "vip"},
                "owner = ?", new String[]{owner()}, null, null, "timestamp desc");
        try {
            while (cur.moveToNext()) {
                CSConversation conversation = new CSConversation();
                conversation.setId(cur.getInt(0));
                conversation.setUsername(cur.getString(1));
                conversation.setNickname(cur.getString(2));
                conversation.setAvatarurl(cur.getString(3));
                conversation.setResource(cur.getString(4));
                conversation.setSessionid(cur.getString(5));
                conversation.setContent(cur.getString(6));
                conversation.setType(cur.getString(7));
                conversation.setTimestamp(cur.getString(8));
                conversation.setUnreadnum(cur.getInt(9));
                conversation.setVip(cur.getString(10));
                list.add(conversation);
            }
        } finally {
            cur.close();
        }
        return list;
    }

    public void clearCount(String username, String conversationtype) {
        setUnreadnum(username, conversationtype, 0);
    }

    /**
     * Marks the conversation as having one unread message.
     */
    public void markAsUnread(String username, String conversationtype) {
        setUnreadnum(username, conversationtype, 1);
    }

    public void markAllAsRead() {
        ContentValues values = new ContentValues();
        values.put("unreadnum", 0);
        database.update(TABLE, values, "owner = ?", new String[]{owner()});
    }

    /**
     * Sum of the unread counts of all conversations of the current user.
     */
    public int getAllUnreadCount() {
        Cursor cur = databaseRO.rawQuery("SELECT SUM(unreadnum) FROM " + TABLE + " WHERE owner = ?",
                new String[]{owner()});
        try {
            return cur.moveToFirst() ? cur.getInt(0) : 0;
        } finally {
            cur.close();
        }
    }

    private void setUnreadnum(String username, String conversationtype, int unreadnum) {
        ContentValues values = new ContentValues();
        values.put("unreadnum", unreadnum);
        database.update(TABLE, values, "owner = ? and username = ? and type = ?",
                new String[]{owner(), String.valueOf(username), String.valueOf(conversationtype)});
    }

    /**
     * Id of the current user's row with this username and type, or -1.
     */
    private int findId(String username, String type) {
        Cursor cur = databaseRO.query(TABLE, new String[]{"_id"},
                "owner = ? and username = ? and type = ?",
                new String[]{owner(), String.valueOf(username), String.valueOf(type)}, null, null, null);
        try {
            return cur.moveToFirst() ? cur.getInt(0) : -1;
        } finally {
            cur.close();
        }
    }
}
