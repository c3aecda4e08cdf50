package com.jh.publiccontact.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.app.application.AppSystem;
import com.jh.publiccomtactinterface.model.NewlyContactsDto;
import com.jh.util.GsonUtil;

/**
 * The recent contacts of each signed-in user: one row per user, app, other user and status, kept
 * with the whole contact (JSON).
 */
public class NewlyContactsHelperNew extends SQLiteOpenHelper {
    private static final String TABLE = "newly_contacts";
    private static NewlyContactsHelperNew instance;

    private NewlyContactsHelperNew() {
        super(AppSystem.getInstance().getContext(), "newly_contacts.db", null, 1);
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
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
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
}
