package com.jh.qgp.db.table;

import com.jh.qgp.db.BaseTable;

/**
 * The last search keywords.
 */
public class LastKeyWordsTable extends BaseTable {

	public static final String TABLE = "lastkeywords_table";
	public static final String KEYWORD = "keyword";
	public static final String APPID = "appid";
	public static final String TIME = "time";
	private static final int UPDATE_MODE = 0;
	public static final int MIN_UPDATE_VERSON = 1;

	@Override
	public String getTableName() {
		return TABLE;
	}

	@Override
	public String[] getColumnInfo() {
		return new String[] { KEYWORD, APPID, TIME };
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
