package com.jh.qgp.db;

import android.database.sqlite.SQLiteDatabase;

import com.jh.qgp.callback.ITable;

/**
 * A table keyed by "_id" whose columns (getColumnInfo) hold text.
 */
public abstract class BaseTable implements ITable {

	@Override
	public void createTable(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(getTableName())
				.append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
		for (String column : getColumnInfo()) {
			sql.append(", ").append(column).append(" TEXT");
		}
		db.execSQL(sql.append(")").toString());
	}

	@Override
	public void initTableForException(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + getTableName());
		createTable(db);
	}
}
