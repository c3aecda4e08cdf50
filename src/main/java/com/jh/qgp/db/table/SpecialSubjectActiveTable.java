/*
 * Schema descriptor for special-topic activities, where each row carries start and end time,
 * activity id, name, image URL and the owning topic id.
 */
package com.jh.qgp.db.table;

import com.jh.qgp.db.BaseTable;

public class SpecialSubjectActiveTable extends BaseTable {

	public static final String Table_Name = "special_subject_active";

	// 活动开始时间
	public static final String Active_BeginTime = "active_begin_time";

	// 活动结束时间
	public static final String Active_EndTime = "active_end_time";

	// 活动id
	public static final String Active_Id = "active_id";

	// 活动名称
	public static final String Active_Name = "active_name";

	// 活动图片
	public static final String Active_Img_Url = "active_img_url";

	// 专题id
	public static final String Theme_Id = "theme_id";

	private static final int UPDATE_MODE = 0;
	/**
	 * Same minimum as SpecialSubjectThemeTable, so upgrades from version 10 or lower reprocess
	 * both through initTableForException.
	 */
	public static final int MIN_UPDATE_VERSON = 10;

	@Override
	public String getTableName() {
		return Table_Name;
	}

	@Override
	public String[] getColumnInfo() {
		return new String[] { Active_BeginTime, Active_EndTime, Active_Id,
				Active_Name, Active_Img_Url, Theme_Id };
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
