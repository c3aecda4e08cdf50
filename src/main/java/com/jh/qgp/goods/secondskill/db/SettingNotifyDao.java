package com.jh.qgp.goods.secondskill.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.jh.qgp.db.QGPDBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The flash-sale reminders the user set, one per sale (flash sale id), in the goods database.
 * The table's name and columns are these; SettingNotifyTable creates it.
 */
public class SettingNotifyDao {
    public static final String TABLE = "setting_notify_table";
    public static final String FLASHSALEID = "flashsaleid";
    public static final String COMDTYID = "comdtyid";
    public static final String COMDTYNAME = "comdtyname";
    public static final String APPID = "appid";
    public static final String STARTTIME = "starttime";
    public static final String ENDTIME = "endtime";
    public static final String NOTIFYTIME = "notifytime";
    private static SettingNotifyDao instance;

    public static synchronized SettingNotifyDao getInstance() {
        if (instance == null) {
            instance = new SettingNotifyDao();
        }
        return instance;
    }

    /** Stores the reminder, replacing one set before for the same sale. */
    public void saveSettingNotify(SettingNotifyDTO dto) {
        delete(dto.getFlashSaleId());
        ContentValues values = new ContentValues();
        values.put(FLASHSALEID, dto.getFlashSaleId());
        values.put(COMDTYID, dto.getComdtyId());
        values.put(COMDTYNAME, dto.getComdtyName());
        values.put(APPID, dto.getAppId());
        values.put(STARTTIME, dto.getFlashSaleStarttime());
        values.put(ENDTIME, dto.getFlashSaleEndtime());
        values.put(NOTIFYTIME, dto.getNotifyTime());
        QGPDBHelper.getInstance().insert(TABLE, values);
    }

    public void delete(String flashSaleId) {
        QGPDBHelper.getInstance().delete(TABLE, FLASHSALEID + " = ?", new String[]{flashSaleId});
    }

    /** Whether a reminder is set for the flash sale; goods in no flash sale (no id) have none. */
    public boolean hasSetNotify(String flashSaleId) {
        return flashSaleId != null && !query(FLASHSALEID + " = ?", new String[]{flashSaleId}, null).isEmpty();
    }

    /** The reminders whose time has come. */
    public List<SettingNotifyDTO> getSettingNotifyList() {
        return query(NOTIFYTIME + " <= ?", new String[]{String.valueOf(System.currentTimeMillis())}, NOTIFYTIME);
    }

    /** The reminder due first, or null when none is left. */
    public SettingNotifyDTO getSettingNotifyPreFisrtDTO() {
        List<SettingNotifyDTO> list = query(null, null, NOTIFYTIME);
        return list.isEmpty() ? null : list.get(0);
    }

    private List<SettingNotifyDTO> query(String selection, String[] args, String orderBy) {
        List<SettingNotifyDTO> list = new ArrayList<SettingNotifyDTO>();
        Cursor cursor = QGPDBHelper.getInstance().query(TABLE, null, selection, args, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                SettingNotifyDTO dto = new SettingNotifyDTO();
                dto.setFlashSaleId(cursor.getString(cursor.getColumnIndex(FLASHSALEID)));
                dto.setComdtyId(cursor.getString(cursor.getColumnIndex(COMDTYID)));
                dto.setComdtyName(cursor.getString(cursor.getColumnIndex(COMDTYNAME)));
                dto.setAppId(cursor.getString(cursor.getColumnIndex(APPID)));
                dto.setFlashSaleStarttime(cursor.getLong(cursor.getColumnIndex(STARTTIME)));
                dto.setFlashSaleEndtime(cursor.getLong(cursor.getColumnIndex(ENDTIME)));
                dto.setNotifyTime(cursor.getLong(cursor.getColumnIndex(NOTIFYTIME)));
                list.add(dto);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
