package com.jh.publiccontact.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.app.application.AppSystem;
import com.jh.publiccomtactinterface.model.ChatMsgEntity;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat messages of each signed-in user: one row per message, with its scene, the other user,
 * its date ("yyyy-MM-dd HH:mm:ss:SSS") and text, and the whole message (JSON).
 */
public class ContactDetailHelperNew extends SQLiteOpenHelper {
    private static final String TABLE = "contact_detail";
    private static ContactDetailHelperNew instance;

    private ContactDetailHelperNew() {
        super(AppSystem.getInstance().getContext(), "contact_detail.db", null, 1);
    }

    public static synchronized ContactDetailHelperNew getInstance() {
        if (instance == null) {
            instance = new ContactDetailHelperNew();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists " + TABLE + " (_id integer primary key autoincrement, "
                + "logined_userid text, user_app_id text, from_id text, user_status integer, scene_type text, "
                + "chat_date text, message text, entity text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The messages that selection finds, of the given scene (all scenes when it is null).
     */
    public synchronized List<ChatMsgEntity> query(String selection, String[] selectionArgs, String sceneType,
                                                  String groupBy, String having, String orderBy, String limit) {
        String[] args = selectionArgs;
        if (sceneType != null) {
            selection = "(" + selection + ") and scene_type = ?";
            args = new String[selectionArgs.length + 1];
            System.arraycopy(selectionArgs, 0, args, 0, selectionArgs.length);
            args[selectionArgs.length] = sceneType;
        }
        List<ChatMsgEntity> list = new ArrayList<ChatMsgEntity>();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"entity"}, selection, args, groupBy, having,
                orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                ChatMsgEntity entity = GsonUtil.parseMessage(cursor.getString(0), ChatMsgEntity.class);
                if (entity != null) {
                    list.add(entity);
                }
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
