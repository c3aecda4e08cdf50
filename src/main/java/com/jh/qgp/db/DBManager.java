/*
 * Lists the app's SQLite tables and drives their creation and version upgrades for the database
 * file qgp.db at schema version 18. create and onUpgrade both walk the same getAllTable list.
 * onUpgrade decides what to do with each table from its getMinUpdateVerson and getUpdateMode.
 * initDBSqlite only touches the QGPDBHelper singleton.
 */
package com.jh.qgp.db;

import android.database.sqlite.SQLiteDatabase;

import com.jh.qgp.callback.ITable;
import com.jh.qgp.db.table.ActiveListTable;
import com.jh.qgp.db.table.DataCollectTable;
import com.jh.qgp.db.table.GoodsLiveListTable;
import com.jh.qgp.db.table.GoodsSearchHistoryTable;
import com.jh.qgp.db.table.LastKeyWordsTable;
import com.jh.qgp.db.table.LogisticsInfoTable;
import com.jh.qgp.db.table.MessageTable;
import com.jh.qgp.db.table.NavGoodsSortTable;
import com.jh.qgp.db.table.SettingNotifyTable;
import com.jh.qgp.db.table.ShoppingCartShopTable;
import com.jh.qgp.db.table.ShoppingCartTable;
import com.jh.qgp.db.table.SpecialSubjectActiveTable;
import com.jh.qgp.db.table.SpecialSubjectGoodsTable;
import com.jh.qgp.db.table.SpecialSubjectThemeTable;
import com.jh.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DBManager {
	public static final String DATABASE_NAME = "qgp.db";
	public static final int DATABASE_VERSION = 18;

	/**
	 * Builds fresh instances on every call; list order is the order in which tables are created
	 * and upgraded.
	 */
	public static List<ITable> getAllTable() {
		List<ITable> listTable = new ArrayList<ITable>();
		listTable.add(new SettingNotifyTable());
		listTable.add(new MessageTable());
		listTable.add(new DataCollectTable());
		listTable.add(new LastKeyWordsTable());
		listTable.add(new ActiveListTable());
		listTable.add(new NavGoodsSortTable());
		listTable.add(new ShoppingCartTable());
		listTable.add(new ShoppingCartShopTable());
		listTable.add(new GoodsLiveListTable());
		listTable.add(new SpecialSubjectThemeTable());
		listTable.add(new SpecialSubjectActiveTable());
		listTable.add(new SpecialSubjectGoodsTable());
		listTable.add(new GoodsSearchHistoryTable());
		listTable.add(new LogisticsInfoTable());
		return listTable;
	}

	/**
	 * 创建所有table
	 * 
	 * @param db
	 */
	public static void create(SQLiteDatabase db) {
		for (ITable table : getAllTable()) {
			table.createTable(db);
		}
	}

	/**
	 * 数据更新时候调用
	 * 
	 * @param db
	 * @param oldVersion
	 * @param newVersion
	 */
	public static void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		List<ITable> listTable = getAllTable();
		try {
			db.beginTransaction();
			for (ITable table : listTable) {
				// A table is revisited for any upgrade that starts at or below its minimum
				// version. From old version 12, ShoppingCartTable (12) and MessageTable (18) are
				// handled, while LogisticsInfoTable (10) is skipped.
				if (oldVersion <= table.getMinUpdateVerson()) {
					// Mode 0 hands the table to initTableForException and mode 1 patches its
					// columns; any other mode is ignored.
					if (table.getUpdateMode() == 0) {
						table.initTableForException(db);
					} else if (table.getUpdateMode() == 1) {
						String[] coumnUpdateNames = DbUtils.getTableColumnNames(db,
								table.getTableName());
						// No existing columns means the table is absent, so it is created from
						// scratch.
						if (coumnUpdateNames == null || coumnUpdateNames.length == 0) {
							table.createTable(db);
						} else {
							List<String> updateCoumnNames = DbUtils
									.compareColunNames(coumnUpdateNames,
											table.getColumnInfo());
							// Only the column names returned by the comparison are added to the
							// existing table.
							if (updateCoumnNames != null) {
								DbUtils.updateTableAddColunNames(db,
										table.getTableName(), updateCoumnNames);
							}
						}
					}
				}
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			LogUtil.println("update sql error opened");
			// On any failure every table, not just the failing one, goes through
			// initTableForException inside the same transaction. That transaction is then marked
			// successful, so endTransaction commits it.
			initAllTable(listTable, db);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	private static void initAllTable(List<ITable> listTable, SQLiteDatabase db) {
		for (ITable table : listTable) {
			table.initTableForException(db);
		}
	}

	/**
	 * 初始化
	 */
	public static void initDBSqlite() {
		QGPDBHelper.getInstance();
	}
}
