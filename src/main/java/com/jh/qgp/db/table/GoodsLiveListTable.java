/*
 * Schema descriptor for the cached live-stream list table, giving DBManager its table name, ten
 * column names and the upgrade settings it reads.
 */
package com.jh.qgp.db.table;

import com.jh.qgp.db.BaseTable;

public class GoodsLiveListTable extends BaseTable {

	public static final String APPNAME = "appname";
	public static final String APPICON = "appicon";
	public static final String APPID = "appid";
	public static final String BEGINTIME = "begintime";
	public static final String COVERPIC = "coverpic";
	public static final String HERALDPIC = "heraldpic";
	public static final String LIVEACTIVITYID = "liveactivityId";
	public static final String LIVEID = "liveid";
	public static final String LIVENAME = "livename";
	public static final String HOMEAPPID = "homeappid";

	public static final String TABLE = "goodslivelist_table";
	/**
	 * Mode 0 makes DBManager.onUpgrade call initTableForException on this table rather than
	 * patching its columns.
	 */
	private static final int UPDATE_MODE = 0;
	/**
	 * Set to 1, so only upgrades starting from version 1 or lower reach this table.
	 */
	public static final int MIN_UPDATE_VERSON = 1;

	@Override
	public String getTableName() {
		return TABLE;
	}

	@Override
	public String[] getColumnInfo() {
		return new String[] { APPNAME, APPICON, APPID, BEGINTIME, COVERPIC,
				HERALDPIC, LIVEACTIVITYID, LIVEID, LIVENAME, HOMEAPPID };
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
