package com.jh.messagecentercomponent.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.messagecentercomponent.database.contacts.BusinessMessageContacts;

/**
 * 消息中心的数据库，所有表共用一个连接
 */
public class BaseDBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "messagecenter.db";
	private static final int DB_VERSION = 1;
	private static BaseDBHelper instance;
	private SQLiteDatabase db;

	private BaseDBHelper(Context context) {
		super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
	}

	public static synchronized BaseDBHelper getInstance(Context context) {
		if (instance == null) {
			instance = new BaseDBHelper(context);
		}
		return instance;
	}

	public synchronized SQLiteDatabase getDb() {
		if (db == null || !db.isOpen()) {
			db = getWritableDatabase();
		}
		return db;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String message = "(" + BusinessMessageContacts.loginUserId + " text,"
				+ BusinessMessageContacts.groupId + " text,"
				+ BusinessMessageContacts.businessId + " text,"
				+ BusinessMessageContacts.businessJson + " text,"
				+ BusinessMessageContacts.businessCode + " text,"
				+ BusinessMessageContacts.content + " text,"
				+ BusinessMessageContacts.messageTime + " text default '0',"
				+ BusinessMessageContacts.messageType + " integer default 0,"
				+ BusinessMessageContacts.messageHead + " text,"
				+ BusinessMessageContacts.messageName + " text,"
				+ BusinessMessageContacts.defaultId + " integer default 0,"
				+ BusinessMessageContacts.isTop + " integer default 0,"
				+ BusinessMessageContacts.topTime + " integer default 0,"
				+ BusinessMessageContacts.bitmapHead + " text,";
		db.execSQL("create table " + BusinessMessageContacts.businessMessageTable + message
				+ "primary key(" + BusinessMessageContacts.loginUserId + "," + BusinessMessageContacts.businessId + "))");
		db.execSQL("create table " + BusinessMessageContacts.businessGroupMessageTable + message
				+ "primary key(" + BusinessMessageContacts.loginUserId + "," + BusinessMessageContacts.businessId + "))");
		db.execSQL("create table " + BusinessMessageContacts.businessGroupTable + "("
				+ BusinessMessageContacts.sessionId + " text primary key,"
				+ BusinessMessageContacts.sessionName + " text,"
				+ BusinessMessageContacts.iconUrl + " text,"
				+ BusinessMessageContacts.isHomePage + " integer,"
				+ BusinessMessageContacts.msgCodes + " text)");
		db.execSQL("create table " + BusinessMessageContacts.redPointTable + "("
				+ BusinessMessageContacts.itemId + " text,"
				+ BusinessMessageContacts.loginUserId + " text,"
				+ BusinessMessageContacts.readStatus + " integer,"
				+ "primary key(" + BusinessMessageContacts.itemId + "," + BusinessMessageContacts.loginUserId + "))");
		db.execSQL("create table " + BusinessMessageContacts.topTable + "("
				+ BusinessMessageContacts.itemId + " text,"
				+ BusinessMessageContacts.loginUserId + " text,"
				+ BusinessMessageContacts.isTop + " integer,"
				+ BusinessMessageContacts.topTime + " integer,"
				+ "primary key(" + BusinessMessageContacts.itemId + "," + BusinessMessageContacts.loginUserId + "))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
