package com.jh.messagecentercomponent.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jh.messagecentercomponent.database.contacts.BusinessMessageContacts;
import com.jh.messagecentercomponent.model.BusinessGroupMessageDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 消息中心列表中由其他组件加入的行，按 loginUserId 和 messageId 保存
 */
public class BusinessGroupMessageDBHelper {
	private static BusinessGroupMessageDBHelper instance;
	private Context context;

	private BusinessGroupMessageDBHelper(Context context) {
		this.context = context;
	}

	public static synchronized BusinessGroupMessageDBHelper getInstance(Context context) {
		if (instance == null) {
			instance = new BusinessGroupMessageDBHelper(context);
		}
		return instance;
	}

	private SQLiteDatabase getDb() {
		return BaseDBHelper.getInstance(context).getDb();
	}

	private static final String WHERE = BusinessMessageContacts.loginUserId + "=? and "
			+ BusinessMessageContacts.businessId + "=?";

	public void insertOrUpdateBusinessGroupMessage(BusinessGroupMessageDTO dto) {
		ContentValues values = new ContentValues();
		values.put(BusinessMessageContacts.loginUserId, dto.getLoginUserId());
		values.put(BusinessMessageContacts.businessId, dto.getMessageId());
		values.put(BusinessMessageContacts.groupId, dto.getGroupId());
		values.put(BusinessMessageContacts.content, dto.getMessageContent());
		values.put(BusinessMessageContacts.messageTime, dto.getMessageTime());
		values.put(BusinessMessageContacts.messageType, dto.getMessageType());
		values.put(BusinessMessageContacts.messageHead, dto.getMessageHead());
		values.put(BusinessMessageContacts.bitmapHead, dto.getMessageBitmapHead());
		values.put(BusinessMessageContacts.messageName, dto.getMessageName());
		values.put(BusinessMessageContacts.defaultId, dto.getDefaultId());
		values.put(BusinessMessageContacts.isTop, dto.isTop() ? 1 : 0);
		if (dto.getTopTime() != null) {
			values.put(BusinessMessageContacts.topTime, dto.getTopTime().getTime());
		}
		getDb().replace(BusinessMessageContacts.businessGroupMessageTable, null, values);
	}

	public void deleteBusinessGroup(String loginUserId, BusinessGroupMessageDTO dto) {
		getDb().delete(BusinessMessageContacts.businessGroupMessageTable, WHERE,
				new String[] { loginUserId, dto.getMessageId() });
	}

	public void updateIsTop(BusinessGroupMessageDTO dto) {
		ContentValues values = new ContentValues();
		values.put(BusinessMessageContacts.isTop, dto.isTop() ? 1 : 0);
		if (dto.getTopTime() != null) {
			values.put(BusinessMessageContacts.topTime, dto.getTopTime().getTime());
		}
		getDb().update(BusinessMessageContacts.businessGroupMessageTable, values, WHERE,
				new String[] { dto.getLoginUserId(), dto.getMessageId() });
	}

	public void updateBusinessGroup(BusinessGroupMessageDTO dto) {
		ContentValues values = new ContentValues();
		values.put(BusinessMessageContacts.messageName, dto.getMessageName());
		getDb().update(BusinessMessageContacts.businessGroupMessageTable, values, WHERE,
				new String[] { dto.getLoginUserId(), dto.getMessageId() });
	}

	public List<BusinessGroupMessageDTO> queryBusinessGroupMessages(String loginUserId) {
		List<BusinessGroupMessageDTO> list = new ArrayList<BusinessGroupMessageDTO>();
		Cursor cursor = getDb().query(BusinessMessageContacts.businessGroupMessageTable, null,
				BusinessMessageContacts.loginUserId + "=?", new String[] { loginUserId }, null, null, null);
		try {
			while (cursor.moveToNext()) {
				BusinessGroupMessageDTO dto = new BusinessGroupMessageDTO();
				dto.setLoginUserId(loginUserId);
				dto.setMessageId(cursor.getString(cursor.getColumnIndex(BusinessMessageContacts.businessId)));
				dto.setGroupId(cursor.getString(cursor.getColumnIndex(BusinessMessageContacts.groupId)));
				dto.setMessageContent(cursor.getString(cursor.getColumnIndex(BusinessMessageContacts.content)));
				dto.setMessageTime(cursor.getLong(cursor.getColumnIndex(BusinessMessageContacts.messageTime)));
				dto.setMessageType(cursor.getInt(cursor.getColumnIndex(BusinessMessageContacts.messageType)));
				dto.setMessageHead(cursor.getString(cursor.getColumnIndex(BusinessMessageContacts.messageHead)));
				dto.setMessageBitmapHead(cursor.getString(cursor.getColumnIndex(BusinessMessageContacts.bitmapHead)));
				dto.setMessageName(cursor.getString(cursor.getColumnIndex(BusinessMessageContacts.messageName)));
				dto.setDefaultId(cursor.getInt(cursor.getColumnIndex(BusinessMessageContacts.defaultId)));
				dto.setTop(cursor.getInt(cursor.getColumnIndex(BusinessMessageContacts.isTop)) != 0);
				dto.setTopTime(new Date(cursor.getLong(cursor.getColumnIndex(BusinessMessageContacts.topTime))));
				list.add(dto);
			}
		} finally {
			cursor.close();
		}
		return list;
	}
}
