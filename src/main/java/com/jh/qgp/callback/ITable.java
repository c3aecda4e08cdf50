package com.jh.qgp.callback;

import android.database.sqlite.SQLiteDatabase;

/**
 * One table of the goods database, as DBManager creates and upgrades it.
 */
public interface ITable {
	String getTableName();

	/** The table's column names, besides the "_id" key. */
	String[] getColumnInfo();

	/** 0: rebuilt on upgrade; 1: missing columns are added. */
	int getUpdateMode();

	/** Upgrades from this version or an older one touch the table. */
	int getMinUpdateVerson();

	void createTable(SQLiteDatabase db);

	/** Drops the table with its rows and creates it anew. */
	void initTableForException(SQLiteDatabase db);
}
