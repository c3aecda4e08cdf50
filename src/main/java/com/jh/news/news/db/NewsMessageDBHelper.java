package com.jh.news.news.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.app.application.AppSystem;
import com.jh.common.messagecenter.JHMessage;
import com.jh.messagecentercomponentinterface.model.BusinessMessageDTO;
import com.jh.templateinterface.event.NewsAllMessageEvent;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the news pushes that were received, with the user they were for, so that the news part
 * can give them to the message center again when it asks (MessageCenterNewsEventHandler).
 */
public class NewsMessageDBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "newsmessage.db";
	private static final String TABLE_NAME = "newsmessage";
	private static NewsMessageDBHelper instance;

	private NewsMessageDBHelper() {
		super(AppSystem.getInstance().getContext(), DB_NAME, null, 2);
	}

	public static synchronized NewsMessageDBHelper getInstance() {
		if (instance == null) {
			instance = new NewsMessageDBHelper();
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " userId TEXT, msgId TEXT, productType TEXT, productSecondType TEXT, content TEXT, time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	public void saveNewsMessage(NewsAllMessageEvent event) {
		saveNewsMessage(event, null);
	}

	public synchronized void saveNewsMessage(NewsAllMessageEvent event, String userId) {
		if (event == null || event.getMessage() == null) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put("userId", userId);
		values.put("msgId", event.getMessage().getId());
		values.put("productType", event.getProductType());
		values.put("productSecondType", event.getProductSecondType());
		values.put("content", event.getMessage().getContent());
		values.put("time", System.currentTimeMillis());
		getWritableDatabase().insert(TABLE_NAME, null, values);
	}

	/**
	 * The pushes kept for the user and those kept without one, oldest first, each as a message of
	 * the message center with its id, time and the push (as NewsMSG2MSGCenterHelper gives it).
	 */
	public synchronized List<BusinessMessageDTO> getNewsMessages(String userId) {
		List<BusinessMessageDTO> list = new ArrayList<BusinessMessageDTO>();
		Cursor cursor = getReadableDatabase().query(TABLE_NAME,
				new String[] { "msgId", "productType", "productSecondType", "content", "time" },
				"userId IS NULL OR userId = ?", new String[] { String.valueOf(userId) }, null, null, "id");
		try {
			while (cursor.moveToNext()) {
				JHMessage message = new JHMessage();
				message.setId(cursor.getString(0));
				message.setContent(cursor.getString(3));
				NewsAllMessageEvent event = new NewsAllMessageEvent("", 0);
				event.setMessage(message);
				event.setProductType(cursor.getString(1));
				event.setProductSecondType(cursor.getString(2));
				BusinessMessageDTO bDto = new BusinessMessageDTO();
				bDto.setMessageId(message.getId());
				bDto.setMessageTime(cursor.getLong(4));
				bDto.setBusinessJson(GsonUtil.format(event));
				list.add(bDto);
			}
		} finally {
			cursor.close();
		}
		return list;
	}
}
