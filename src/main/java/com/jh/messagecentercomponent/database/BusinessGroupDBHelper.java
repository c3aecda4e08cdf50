package com.jh.messagecentercomponent.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jh.messagecentercomponent.database.contacts.BusinessMessageContacts;
import com.jh.messagecentercomponentinterface.model.BusinessDTO;
import com.jh.messagecentercomponentinterface.model.BusinessGroupDTO;

import java.util.List;

/**
 * 服务器下发的会话分组
 */
public class BusinessGroupDBHelper {
	private static BusinessGroupDBHelper instance;
	private Context context;

	private BusinessGroupDBHelper(Context context) {
		this.context = context;
	}

	public static synchronized BusinessGroupDBHelper getInstance(Context context) {
		if (instance == null) {
			instance = new BusinessGroupDBHelper(context);
		}
		return instance;
	}

	public void deleteBusinessGroups() {
		BaseDBHelper.getInstance(context).getDb().delete(BusinessMessageContacts.businessGroupTable, null, null);
	}

	/**
	 * 分组的消息 code 以逗号连接保存
	 */
	public void insertBusinessGroups(List<BusinessGroupDTO> groups) {
		SQLiteDatabase db = BaseDBHelper.getInstance(context).getDb();
		db.beginTransaction();
		try {
			for (BusinessGroupDTO group : groups) {
				StringBuilder codes = new StringBuilder();
				if (group.getMsgDtoList() != null) {
					for (BusinessDTO business : group.getMsgDtoList()) {
						codes.append(codes.length() == 0 ? "" : ",").append(business.getMsgCode());
					}
				}
				ContentValues values = new ContentValues();
				values.put(BusinessMessageContacts.sessionId, group.getSessionId());
				values.put(BusinessMessageContacts.sessionName, group.getSessionName());
				values.put(BusinessMessageContacts.iconUrl, group.getIconUrl());
				values.put(BusinessMessageContacts.isHomePage, group.getIsHomePage());
				values.put(BusinessMessageContacts.msgCodes, codes.toString());
				db.replace(BusinessMessageContacts.businessGroupTable, null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
