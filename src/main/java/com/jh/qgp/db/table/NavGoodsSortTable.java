package com.jh.qgp.db.table;

import com.jh.qgp.db.BaseTable;

/**
 * Cached goods categories of the navigation, as the JSON the server sent.
 */
public class NavGoodsSortTable extends BaseTable {

	public static final String TABLE = "navgoodssort_table";
	public static final String APPID = "appid";
	public static final String CONTENT = "content";
	private static final int UPDATE_MODE = 0;
	public static final int MIN_UPDATE_VERSON = 1;

	@Override
	public String getTableName() {
		return TABLE;
	}

	@Override
	public String[] getColumnInfo() {
		return new String[] { APPID, CONTENT };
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
