package com.jh.messagecentercomponent.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.jh.messagecentercomponent.database.contacts.BusinessMessageContacts;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息中心各行的置顶状态；isTop 1 为置顶，time 为置顶或取消的时间
 */
public class TopDBHelper {
	private static TopDBHelper instance;
	private Context context;

	private TopDBHelper(Context context) {
		this.context = context;
	}

	public static synchronized TopDBHelper getInstance(Context context) {
		if (instance == null) {
			instance = new TopDBHelper(context);
		}
		return instance;
	}

	public void saveTop(String itemId, int isTop, String loginUserId, long time) {
		ContentValues values = new ContentValues();
		values.put(BusinessMessageContacts.itemId, itemId);
		values.put(BusinessMessageContacts.loginUserId, loginUserId);
		values.put(BusinessMessageContacts.isTop, isTop);
		values.put(BusinessMessageContacts.topTime, time);
		BaseDBHelper.getInstance(context).getDb().replace(BusinessMessageContacts.topTable, null, values);
	}

	/**
	 * 用户置顶的行：行 id 到置顶时间
	 */
	public Map<String, Long> queryTops(String loginUserId) {
		Map<String, Long> tops = new HashMap<String, Long>();
		Cursor cursor = BaseDBHelper.getInstance(context).getDb().query(BusinessMessageContacts.topTable, null,
				BusinessMessageContacts.loginUserId + "=? and " + BusinessMessageContacts.isTop + "=1",
				new String[] { loginUserId }, null, null, null);
		try {
			while (cursor.moveToNext()) {
				tops.put(cursor.getString(cursor.getColumnIndex(BusinessMessageContacts.itemId)),
						cursor.getLong(cursor.getColumnIndex(BusinessMessageContacts.topTime)));
			}
		} finally {
			cursor.close();
		}
		return tops;
	}
}
