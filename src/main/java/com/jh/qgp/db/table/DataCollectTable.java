package com.jh.qgp.db.table;

import com.jh.qgp.db.BaseTable;

/**
 * Collected user actions waiting for upload, one JSON record a row (DataCollectDao).
 */
public class DataCollectTable extends BaseTable {

	public static final String TABLE = "datacollect_table";
	public static final String CONTENT = "content";
	public static final String RECORDTIME = "recordtime";
	private static final int UPDATE_MODE = 0;
	public static final int MIN_UPDATE_VERSON = 1;

	@Override
	public String getTableName() {
		return TABLE;
	}

	@Override
	public String[] getColumnInfo() {
		return new String[] { CONTENT, RECORDTIME };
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
