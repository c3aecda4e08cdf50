package com.jh.cplusmessagecomponent.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.app.application.AppSystem;
import com.jh.cplusmessagecomponent.message.domain.MessageResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the latest message for each user and message type. getInstance makes one shared helper
 * from the application context.
 */
public class CplusMessageDbHelper extends SQLiteOpenHelper {
	public final static String DB_NAME = "cplusmsg.db";
	/**
	 * When this number goes up, onUpgrade runs on existing installs. Every new column needs a
	 * matching case in that method.
	 */
	private final static int DBVERSION = 3;

	private static CplusMessageDbHelper mInstance;

	public CplusMessageDbHelper(Context context) {

		super(context, DB_NAME, null, DBVERSION);
	}

	public static CplusMessageDbHelper getInstance() {
		// Double-checked lazy creation, so callers on several threads end up with a single helper.
		if (mInstance == null) {
            synchronized (CplusMessageDbHelper.class) {
				if (mInstance == null) {
					mInstance = new CplusMessageDbHelper(AppSystem.getInstance().getContext());
				}
			}
		}
		return mInstance;

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Only ID is a key. Uniqueness per user and type is kept by the check-then-update in
		// inserts, not by a constraint.
		String str = "create table IF NOT EXISTS " + " " + CplusMessageTable.TABLE + "("
				+ "ID"
				+ " Integer PRIMARY KEY autoincrement,"
				+ " "
				+ CplusMessageTable.BODY
				+ " varchar(50),"
				+ " "
				+ CplusMessageTable.JSONOBJECT
				+ " varchar(500),"
				+ " "
				+ CplusMessageTable.LISTPARAMS
				+ " varchar(50),"
				+ " "
				+ CplusMessageTable.REDDOT
				+ " varchar(50),"
				+ " "
				+ CplusMessageTable.TITLE
				+ " varchar(50),"
				+ " "
				+ CplusMessageTable.URL
				+ " varchar(500),"
				+ " "
				+ CplusMessageTable.USERID
				+ " varchar(50),"
				+ " "
				+ CplusMessageTable.TIME
				+ " varchar(100),"
				+ " "
				+ CplusMessageTable.MSGID
				+ " varchar(100),"
				+ " "
				+ CplusMessageTable.MSGFROMWHERE
				+ " varchar(100),"
				+ " "
				+ CplusMessageTable.MSGTYPE
				+ " varchar(50))";
		// A failure here is only logged, so the table can be missing and later queries will throw.
		try {
			db.execSQL(str);
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * 插入数据库,如果userID 和msgtype 相同 就更新
	 * 
	 * @param list
	 * @param userId
	 */
	public synchronized void inserts(List<MessageResult> list, String userId) {
		// Upsert per message. If the user and msgType already have a row, it is overwritten, so
		// only the newest message of each type is kept.
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = null;
		try {
			for (MessageResult mMessageResult : list) {
				ContentValues values = getJCMessageValues(mMessageResult, userId);

				// The cursor from the last loop is closed before it is reused, so one cursor is
				// open at any time.
				if (cursor != null) {
					cursor.close();
				}
				cursor = db.query(CplusMessageTable.TABLE, null, CplusMessageTable.USERID + "=? and "
						+ CplusMessageTable.MSGTYPE + "=?", new String[] { userId, mMessageResult.getMsgType() },
						null, null, null);
				// The update changes every row with this user and type. If duplicates exist, they
				// all get the same values.
				if (cursor != null && cursor.getCount() > 0) {
					db.update(CplusMessageTable.TABLE, values, CplusMessageTable.USERID + "=? and " + CplusMessageTable.MSGTYPE
							+ "=?", new String[] { userId, mMessageResult.getMsgType() });
				} else {
					db.insert(CplusMessageTable.TABLE, null, values);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}

		}

	}

	/**
	 * Maps one message to column values. The userId argument wins over any user in the message.
	 */
	private ContentValues getJCMessageValues(MessageResult mMessageResult, String userId) {
		ContentValues values = new ContentValues();
		values.put(CplusMessageTable.BODY, mMessageResult.getBody());
		values.put(CplusMessageTable.JSONOBJECT, mMessageResult.getJsonObject());
		values.put(CplusMessageTable.LISTPARAMS, mMessageResult.getListParams());
		values.put(CplusMessageTable.MSGTYPE, mMessageResult.getMsgType());
		values.put(CplusMessageTable.REDDOT, mMessageResult.getReddot());
		values.put(CplusMessageTable.TITLE, mMessageResult.getTitle());
		values.put(CplusMessageTable.URL, mMessageResult.getUrl());
		values.put(CplusMessageTable.USERID, userId);
		// Stored as text. parseMessage reads it back with Long.parseLong, so a null or non-numeric
		// time makes that row's read fail.
		values.put(CplusMessageTable.TIME, mMessageResult.getCreateTime());
		values.put(CplusMessageTable.MSGFROMWHERE, mMessageResult.getMsgFromWhere());
		values.put(CplusMessageTable.MSGID, mMessageResult.getMsgId());
		return values;
	}

	/**
	 * Returns every stored message for the user, in no set order. An empty list means none, or a
	 * read error.
	 */
	public synchronized List<MessageResult> selectAll(String userId) {
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.query(CplusMessageTable.TABLE, null, CplusMessageTable.USERID + "=?", new String[]{userId}, null, null, null);
		List<MessageResult> messages = new ArrayList<>();
		try {
			if(cursor != null){
				while (cursor.moveToNext()) {
					MessageResult message = parseMessage(cursor);
					messages.add(message);
				}	
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			messages.clear();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return messages;
	}

	private MessageResult parseMessage(Cursor cursor) {

		String body = cursor.getString(cursor.getColumnIndex(CplusMessageTable.BODY));
		String jsonObject = cursor.getString(cursor.getColumnIndex(CplusMessageTable.JSONOBJECT));
		String listParams = cursor.getString(cursor.getColumnIndex(CplusMessageTable.LISTPARAMS));
		String reddot = cursor.getString(cursor.getColumnIndex(CplusMessageTable.REDDOT));
		String title = cursor.getString(cursor.getColumnIndex(CplusMessageTable.TITLE));
		String url = cursor.getString(cursor.getColumnIndex(CplusMessageTable.URL));
		String msgType = cursor.getString(cursor.getColumnIndex(CplusMessageTable.MSGTYPE));
		// Throws when TIME is null or not a number, and this ends selectAll early.
		long time = Long.parseLong(cursor.getString(cursor.getColumnIndex(CplusMessageTable.TIME)));
		String msgFromwhere = cursor.getString(cursor.getColumnIndex(CplusMessageTable.MSGFROMWHERE));
		String msgId = cursor.getString(cursor.getColumnIndex(CplusMessageTable.MSGID));
		MessageResult messageResult = new MessageResult();
		messageResult.setBody(body);
		messageResult.setJsonObject(jsonObject);
		messageResult.setListParams(listParams);
		messageResult.setMsgType(msgType);
		messageResult.setReddot(reddot);
		messageResult.setTitle(title);
		messageResult.setUrl(url);
		messageResult.setCreateTime(time);
		messageResult.setMsgFromWhere(msgFromwhere);
		messageResult.setMsgId(msgId);
		return messageResult;

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs each version step after oldVersion. Example: going from 1 to 3 runs case 2, then
		// case 3, which does nothing.
		for (int i = oldVersion + 1; i <= newVersion; i++) {
			switch (i) {
				case 2:
					// The column check makes the step safe to run again; ALTER ADD COLUMN would
					// fail if the column already existed.
					if (!checkColumnExist(db, CplusMessageTable.TABLE, CplusMessageTable.MSGFROMWHERE)) {
						String sql = "ALTER TABLE " + CplusMessageTable.TABLE + " ADD COLUMN " + CplusMessageTable.MSGFROMWHERE
								+ " varchar(100)";
						db.execSQL(sql);
					}
					break;
				default:
					break;
			}
		}

	}
	
	/**
	 * 判断表的列名是否存在
	 * 
	 * @param db
	 * @param tableName
	 * @param columnName
	 * @return
	 */
	public boolean checkColumnExist(SQLiteDatabase db, String tableName, String columnName) {
		boolean result = false;

		Cursor cursor = null;
		try {
			// LIMIT 0 returns no rows but still gives the column names, so the check costs nothing
			// even on a big table.
			String sql = "SELECT * FROM " + tableName + " LIMIT 0";
			cursor = db.rawQuery(sql, null);
			if (cursor != null && cursor.getColumnIndex(columnName) != -1) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// 如果SQuLite中有该表则会执行try语句中代码，如果没有则到catch中去
		} finally {
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return result;
	}


	/**
	 * 删除通知
	 * @param userId
	 * @param msgId
	 * @param msgType
	 */
	public void deleMsg(String userId,String msgId,String msgType) {
		try {
			SQLiteDatabase db = getWritableDatabase();
			// A row is deleted only when user, message id and type all match.
			int coutnt = db.delete(CplusMessageTable.TABLE, CplusMessageTable.USERID + " = ? and " + CplusMessageTable.MSGID + " =  ? and " + CplusMessageTable.MSGTYPE + " = ? ", new String[]{userId,msgId,msgType});
			System.out.println("xyt" + coutnt);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
