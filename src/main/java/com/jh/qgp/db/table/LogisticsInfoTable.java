/*
 * Schema descriptor for a table of order records holding app id, user id, order state and order
 * id.
 */
package com.jh.qgp.db.table;

import com.jh.qgp.db.BaseTable;

public class LogisticsInfoTable extends BaseTable {

	public static final String TABLE = "logisticsinfotable";
	private static final int UPDATE_MODE = 0;
	/**
	 * Upgrades from version 10 or lower reprocess this table; from 11 upward it is left as it is.
	 */
	public static final int MIN_UPDATE_VERSON = 10;

	public static final String APPID = "appId";
	public static final String USER_ID = "user_id";
	public static final String ORDER_STATE = "order_state";
	public static final String ORDER_ID = "order_id";

	@Override
	public String getTableName() {
		return TABLE;
	}

	@Override
	public String[] getColumnInfo() {
		return new String[] { APPID, USER_ID, ORDER_STATE, ORDER_ID };
	}

	@Override
	public int getMinUpdateVerson() {
		return MIN_UPDATE_VERSON;
	}

	@Override
	public int getUpdateMode() {
		return UPDATE_MODE;
	}

}
