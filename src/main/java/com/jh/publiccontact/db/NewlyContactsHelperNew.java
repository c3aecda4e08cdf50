package com.jh.publiccontact.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.app.application.AppSystem;
import com.jh.publiccomtactinterface.model.NewlyContactsDto;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent contacts of each signed-in user: one row per user, app, other user and status, kept
 * with the whole contact (JSON); and the chat messages of each conversation (chat_messages), whose
 * observers are told of every message stored.
 */
public class NewlyContactsHelperNew extends SQLiteOpenHelper {
    private static final String TABLE = "newly_contacts";
    private static final String CHAT_TABLE = "chat_messages";
    private static NewlyContactsHelperNew instance;
    private final DataSetObservable chatObservable = new DataSetObservable();

    /** One chat message: send is true for the signed-in user's own messages. */
    public static class ChatRow {
        public boolean send;
        public int type;
        public String content;
        public long date;
    }

    private NewlyContactsHelperNew() {
        super(AppSystem.getInstance().getContext(), "newly_contacts.db", null, 2);
    }

    public static synchronized NewlyContactsHelperNew getInstance() {
        if (instance == null) {
            instance = new NewlyContactsHelperNew();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists " + TABLE + " (_id integer primary key autoincrement, "
                + "logined_userid text, user_app_id text, from_id text, user_status integer, scene_type text, "
                + "update_time integer, contact text)");
        db.execSQL("create table if not exists " + CHAT_TABLE + " (_id integer primary key autoincrement, "
                + "logined_userid text, user_app_id text, from_id text, scene_type text, is_send integer, "
                + "msg_type integer, content text, chat_date integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    /** Stores the contact in the row the where clause finds, or in a new one. */
    public synchronized void updateNewlyContactsDto(NewlyContactsDto contact, String whereClause, String[] whereArgs,
                                                    String sceneType) {
        ContentValues values = new ContentValues();
        values.put("logined_userid", contact.getLoginUserId());
        values.put("user_app_id", contact.getUserAppId());
        values.put("from_id", contact.getOthersideuserid());
        values.put("user_status", contact.getUserStatus());
        values.put("scene_type", sceneType);
        values.put("update_time", System.currentTimeMillis());
        values.put("contact", GsonUtil.format(contact));
        SQLiteDatabase db = getWritableDatabase();
        if (db.update(TABLE, values, whereClause, whereArgs) == 0) {
            db.insert(TABLE, null, values);
        }
    }

    /** The contacts of the rows the where clause finds, the latest first. */
    public synchronized List<NewlyContactsDto> queryNewlyContacts(String whereClause, String[] whereArgs) {
        List<NewlyContactsDto> contacts = new ArrayList<NewlyContactsDto>();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"contact"}, whereClause, whereArgs, null,
                null, "update_time desc");
        try {
            while (cursor.moveToNext()) {
                NewlyContactsDto contact = GsonUtil.fromJson(cursor.getString(0), NewlyContactsDto.class);
                if (contact != null) {
                    contacts.add(contact);
                }
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }

    /** Deletes the contact rows the where clause finds. */
    public synchronized int deleteNewlyContacts(String whereClause, String[] whereArgs) {
        return getWritableDatabase().delete(TABLE, whereClause, whereArgs);
    }

    /** Stores one message of the signed-in user's conversation with fromId and tells the observers. */
    public void insertChatMessage(String loginUserId, String userAppId, String fromId, String sceneType,
                                  boolean send, int type, String content, long date) {
        ContentValues values = new ContentValues();
        values.put("logined_userid", loginUserId);
        values.put("user_app_id", userAppId);
        values.put("from_id", fromId);
        values.put("scene_type", sceneType == null ? "" : sceneType);
        values.put("is_send", send ? 1 : 0);
        values.put("msg_type", type);
        values.put("content", content);
        values.put("chat_date", date);
        synchronized (this) {
            getWritableDatabase().insert(CHAT_TABLE, null, values);
        }
        chatObservable.notifyChanged();
    }

    /** The messages of the signed-in user's conversation with fromId in the scene, oldest first. */
    public synchronized List<ChatRow> queryChatMessages(String loginUserId, String fromId, String sceneType) {
        return chatRows("logined_userid=? and from_id=? and scene_type=?",
                new String[]{loginUserId, fromId, sceneType == null ? "" : sceneType}, "chat_date, _id");
    }

    /** The signed-in user's messages whose text is like the pattern (e.g. "%tea%"), the latest first. */
    public synchronized List<ChatRow> searchChatMessages(String loginUserId, String like) {
        return chatRows("logined_userid=? and content like ?", new String[]{loginUserId, like}, "chat_date desc, _id desc");
    }

    private List<ChatRow> chatRows(String selection, String[] args, String orderBy) {
        List<ChatRow> rows = new ArrayList<ChatRow>();
        Cursor cursor = getReadableDatabase().query(CHAT_TABLE,
                new String[]{"is_send", "msg_type", "content", "chat_date"}, selection, args, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                ChatRow row = new ChatRow();
                row.send = cursor.getInt(0) == 1;
                row.type = cursor.getInt(1);
                row.content = cursor.getString(2);
                row.date = cursor.getLong(3);
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    /** Deletes the signed-in user's conversation with fromId in the scene. */
    public synchronized void deleteChatMessages(String loginUserId, String fromId, String sceneType) {
        getWritableDatabase().delete(CHAT_TABLE, "logined_userid=? and from_id=? and scene_type=?",
                new String[]{loginUserId, fromId, sceneType == null ? "" : sceneType});
    }

    public void registerChatObserver(DataSetObserver observer) {
        chatObservable.registerObserver(observer);
    }

    public void unregisterChatObserver(DataSetObserver observer) {
        chatObservable.unregisterObserver(observer);
    }
}
