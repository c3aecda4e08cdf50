/*
 * Schema descriptor for the message table, giving DBManager its name, twelve columns and upgrade
 * settings.
 */
package com.jh.qgp.db.table;

import com.jh.qgp.db.BaseTable;

/**
 * 消息记录表
 */
public class MessageTable extends BaseTable {
	public static final String TABLE = "msg_table";
	private static final int UPDATE_MODE = 0;
	/**
	 * Matches DATABASE_VERSION 18, so any upgrade from an earlier version sends this table through
	 * initTableForException.
	 */
	public static final int MIN_UPDATE_VERSON = 18;

	public static final String FLAG = "flag";
	public static final String USERID = "userid";
	public static final String CONTENT = "content";
	public static final String CODE = "code";
	public static final String ORDERID = "orderid";
	public static final String CREATETIME = "createtime";
	public static final String ACTID = "actid";
	public static final String MSGID = "msgid";
	public static final String URLTYPE = "urltype";
	public static final String ITEMID = "itemid";
	public static final String LINKURL = "linkurl";
	public static final String SHOWMSGCENTER = "showMsgCenter";

	@Override
	public String getTableName() {
		return TABLE;
	}

	@Override
	public String[] getColumnInfo() {
		// The array order, with SHOWMSGCENTER ahead of URLTYPE, differs from declaration order;
		// callers of getColumnInfo see the array order.
		return new String[] { FLAG, USERID, CONTENT, CODE, ORDERID,
				CREATETIME, ACTID, MSGID, SHOWMSGCENTER, URLTYPE, ITEMID,
				LINKURL };
	}

	@Override
	public int getUpdateMode() {
		return UPDATE_MODE;
	}

	@Override
	public int getMinUpdateVerson() {
		return MIN_UPDATE_VERSON;
	}
}
