package com.jh.qgp.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Column look-ups for DBManager's upgrades.
 */
public class DbUtils {

	/** The table's column names; empty when there is no such table. */
	public static String[] getTableColumnNames(SQLiteDatabase db, String table) {
		List<String> names = new ArrayList<String>();
		Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
		try {
			while (cursor.moveToNext()) {
				names.add(cursor.getString(cursor.getColumnIndex("name")));
			}
		} finally {
			cursor.close();
		}
		return names.toArray(new String[names.size()]);
	}

	/** The wanted columns that the table lacks, or null when it has them all. */
	public static List<String> compareColunNames(String[] tableColumns, String[] wantedColumns) {
		List<String> missing = new ArrayList<String>();
		for (String wanted : wantedColumns) {
			boolean found = false;
			for (String column : tableColumns) {
				if (column.equalsIgnoreCase(wanted)) {
					found = true;
					break;
				}
			}
			if (!found) {
				missing.add(wanted);
			}
		}
		return missing.isEmpty() ? null : missing;
	}

	public static void updateTableAddColunNames(SQLiteDatabase db, String table, List<String> columns) {
		for (String column : columns) {
			db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column + " TEXT");
		}
	}
}
