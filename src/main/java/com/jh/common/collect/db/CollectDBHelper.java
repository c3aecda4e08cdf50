package com.jh.common.collect.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.collect.CollectService;
import com.jh.common.collect.db.task.bean.CollectUpLoadContentBody;
import com.jh.common.collect.db.task.bean.appinfo.UpLoadDataForAPPContentBody;
import com.jh.common.collect.db.task.bean.equipmentinfo.UpLoadDataForEquipmentContentBody;
import com.jh.common.collect.db.task.bean.locationinfo.UpLoadDataForLocationContentBody;
import com.jh.common.collect.db.task.bean.userinfo.UpLoadDataForLoginContentBody;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 采集数据本地库：每类记录一张表，记录以 msgid 为键、以 JSON 保存，上传成功后按 msgid 删除
 */
public class CollectDBHelper extends SQLiteOpenHelper {

	/**
	 * 上传的数据类型
	 */
	public enum UploadInfoType {
		location, login, app, all
	}

	private static final String DB_NAME = "collect.db";
	private static final String APP = "appinfo";
	private static final String USER = "userinfo";
	private static final String EQUIPMENT = "equipmentinfo";
	private static final String LOCATION = "locationinfo";
	/**
	 * Uploads put the whole batch into a GET URL, so one read returns at most this many records.
	 */
	private static final int BATCH = 20;
	private static CollectDBHelper instance;
	private Context context;

	private CollectDBHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	public static synchronized CollectDBHelper getInstance(Context context) {
		if (instance == null) {
			instance = new CollectDBHelper(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String table : new String[] { APP, USER, EQUIPMENT, LOCATION }) {
			db.execSQL("CREATE TABLE " + table + " (msgid TEXT PRIMARY KEY, content TEXT)");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void insertAppInfo(UpLoadDataForAPPContentBody body) {
		insert(APP, body);
	}

	public void insertUserInfo(UpLoadDataForLoginContentBody body) {
		insert(USER, body);
	}

	public void insertEquipmentInfo(UpLoadDataForEquipmentContentBody body) {
		insert(EQUIPMENT, body);
	}

	public void insertLocationInfo(UpLoadDataForLocationContentBody body) {
		insert(LOCATION, body);
	}

	public List<UpLoadDataForAPPContentBody> getAppInfo() {
		return query(APP, UpLoadDataForAPPContentBody.class);
	}

	public List<UpLoadDataForLoginContentBody> getUserInfo() {
		return query(USER, UpLoadDataForLoginContentBody.class);
	}

	public List<UpLoadDataForEquipmentContentBody> getEquipmentInfo() {
		return query(EQUIPMENT, UpLoadDataForEquipmentContentBody.class);
	}

	public List<UpLoadDataForLocationContentBody> getLocationInfo() {
		return query(LOCATION, UpLoadDataForLocationContentBody.class);
	}

	public void deleteAppInfo(List<UpLoadDataForAPPContentBody> list) {
		delete(APP, list);
	}

	public void deleteUserInfo(List<UpLoadDataForLoginContentBody> list) {
		delete(USER, list);
	}

	public void deleteEquipmentInfo(List<UpLoadDataForEquipmentContentBody> list) {
		delete(EQUIPMENT, list);
	}

	public void deleteLocationInfo(List<UpLoadDataForLocationContentBody> list) {
		delete(LOCATION, list);
	}

	/**
	 * Starts an upload of the stored app records, if there are any.
	 */
	public void checkUploadForApp() {
		if (!getAppInfo().isEmpty()) {
			CollectService.startCollectService(context, UploadInfoType.app);
		}
	}

	private synchronized void insert(String table, CollectUpLoadContentBody<?> body) {
		ContentValues values = new ContentValues();
		values.put("msgid", body.getBi().getMsgid());
		values.put("content", GsonUtil.format(body));
		getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	private synchronized <T> List<T> query(String table, Class<T> type) {
		List<T> list = new ArrayList<T>();
		Cursor cursor = getReadableDatabase().query(table, new String[] { "content" }, null, null, null, null,
				"rowid", String.valueOf(BATCH));
		try {
			while (cursor.moveToNext()) {
				list.add(GsonUtil.parseMessage(cursor.getString(0), type));
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	private synchronized void delete(String table, List<? extends CollectUpLoadContentBody<?>> list) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			for (CollectUpLoadContentBody<?> body : list) {
				db.delete(table, "msgid = ?", new String[] { body.getBi().getMsgid() });
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
