package org.weldania.lib.utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the chat SDK's SQLite database, with its "message" and "conversation" tables, and keeps
 * one writable and one readable handle in static fields for the table classes that extend it.
 * The handles are opened by the first constructor call and shared by all later instances.
 */
public class CSDatabase {

    private static final String DATABASE_NAME = "chatsdk.db";
    private static final int DATABASE_VERSION = 1;

    protected static SQLiteDatabase database;
    protected static SQLiteDatabase databaseRO;

    private static final String CREATE_MESSAGE_TABLE = "CREATE TABLE IF NOT EXISTS message ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "msgid TEXT, "
            + "sessionid TEXT, "
            + "username TEXT, "
            + "counterpartusername TEXT, "
            + "senderusername TEXT, "
            + "sendernickname TEXT, "
            + "senderavatar TEXT, "
            + "content TEXT, "
            + "conversationtype TEXT, "
            + "msgtype TEXT, "
            + "voicelength TEXT, "
            + "issend INTEGER DEFAULT 0, "
            + "isread INTEGER DEFAULT 0, "
            + "timestamp TEXT, "
            + "sendstatus INTEGER DEFAULT 0)";

    /** "owner" is the logged-in user the row belongs to, "username" the counterpart. */
    private static final String CREATE_CONVERSATION_TABLE = "CREATE TABLE IF NOT EXISTS conversation ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "owner TEXT, "
            + "username TEXT, "
            + "nickname TEXT, "
            + "avatarurl TEXT, "
            + "resource TEXT, "
            + "sessionid TEXT, "
            + "content TEXT, "
            + "type TEXT, "
            + "timestamp TEXT, "
            + "unreadnum INTEGER DEFAULT 0, "
            + "vip TEXT, "
            + "count INTEGER DEFAULT 0, "
            + "created_at TEXT)";

    CSDatabase(Context ctx) {
        synchronized (CSDatabase.class) {
            // Opened again when an earlier handle was closed, e.g. by a new application instance.
            if (database == null || !database.isOpen()) {
                Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
                OpenHelper helper = new OpenHelper(app);
                database = helper.getWritableDatabase();
                databaseRO = helper.getReadableDatabase();
            }
        }
    }

    private static class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_MESSAGE_TABLE);
            db.execSQL(CREATE_CONVERSATION_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only version 1 exists so far.
            onCreate(db);
        }
    }
}
