package com.jh.messagecentercomponent.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.jh.messagecentercomponent.database.contacts.BusinessMessageContacts;
import com.jh.messagecentercomponent.model.BusinessGroupRedPointDTO;

/**
 * 消息中心各行的已读状态
 */
public class BusinessGroupRedPointDBHelper {
	private static BusinessGroupRedPointDBHelper instance;
	private Context context;

	private BusinessGroupRedPointDBHelper(Context context) {
		this.context = context;
	}

	public static synchronized BusinessGroupRedPointDBHelper getInstance(Context context) {
		if (instance == null) {
			instance = new BusinessGroupRedPointDBHelper(context);
		}
		return instance;
	}

	public void insertOrUpdateBusinessGroupRedPoint(BusinessGroupRedPointDTO dto) {
		ContentValues values = new ContentValues();
		values.put(BusinessMessageContacts.itemId, dto.getItemId());
		values.put(BusinessMessageContacts.loginUserId, dto.getLoginUserId());
		values.put(BusinessMessageContacts.readStatus, dto.getReadStatus());
		BaseDBHelper.getInstance(context).getDb().replace(BusinessMessageContacts.redPointTable, null, values);
	}

	/**
	 * 该行是否未读
	 */
	public boolean isUnRead(String loginUserId, String itemId) {
		Cursor cursor = BaseDBHelper.getInstance(context).getDb().query(BusinessMessageContacts.redPointTable, null,
				BusinessMessageContacts.loginUserId + "=? and " + BusinessMessageContacts.itemId + "=? and "
						+ BusinessMessageContacts.readStatus + "=1", new String[] { loginUserId, itemId }, null, null, null);
		try {
			return cursor.getCount() > 0;
		} finally {
			cursor.close();
		}
	}

	/**
	 * 用户未读的行数
	 */
	public int queryUnReadNum(String loginUserId) {
		Cursor cursor = BaseDBHelper.getInstance(context).getDb().query(BusinessMessageContacts.redPointTable, null,
				BusinessMessageContacts.loginUserId + "=? and " + BusinessMessageContacts.readStatus + "=1",
				new String[] { loginUserId }, null, null, null);
		try {
			return cursor.getCount();
		} finally {
			cursor.close();
		}
	}

	/**
	 * 把用户所有的行标为已读
	 */
	public void clearRedPoint(String loginUserId) {
		ContentValues values = new ContentValues();
		values.put(BusinessMessageContacts.readStatus, 0);
		BaseDBHelper.getInstance(context).getDb().update(BusinessMessageContacts.redPointTable, values,
				BusinessMessageContacts.loginUserId + "=?", new String[] { loginUserId });
	}
}
