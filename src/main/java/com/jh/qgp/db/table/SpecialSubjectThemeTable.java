/*
 * Schema descriptor for special topics, holding id, name, title and activity count.
 */
package com.jh.qgp.db.table;

import com.jh.qgp.db.BaseTable;

public class SpecialSubjectThemeTable extends BaseTable {

	public static final String Table_Name = "special_subject_theme";

	// 专题id
	public static final String Id = "id";

	// 专题名称
	public static final String Theme_Name = "theme_name";

	// 专题标题
	public static final String Theme_Title = "theme_title";

	// 活动数量
	public static final String Active_Count = "active_count";

	private static final int UPDATE_MODE = 0;
	/**
	 * Upgrades from version 10 or lower send this table, like SpecialSubjectActiveTable, through
	 * initTableForException.
	 */
	public static final int MIN_UPDATE_VERSON = 10;

	@Override
	public String getTableName() {
		return Table_Name;
	}

	@Override
	public String[] getColumnInfo() {
		return new String[] { Id, Theme_Name, Theme_Title, Active_Count };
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
