/*
 * Schema descriptor for the search history table, which holds the keyword text, search time and
 * shop id.
 */
package com.jh.qgp.db.table;

import com.jh.qgp.db.BaseTable;

public class GoodsSearchHistoryTable extends BaseTable {

	public static final String Table_Name = "goods_search_history";

	// 搜索关键字内容
	public static final String Keyword_Text = "keyword_text";

	// 搜索时间
	public static final String Keyword_Time = "keyword_time";

	// 搜索对应的店铺id
	public static final String Keyword_ShopId = "keyword_shopid";

	private static final int UPDATE_MODE = 0;
	/**
	 * Equal to DBManager.DATABASE_VERSION 18, so every upgrade to 18 from an earlier version
	 * reapplies this table's mode-0 handling.
	 */
	public static final int MIN_UPDATE_VERSON = 18;

	@Override
	public String getTableName() {
		return Table_Name;
	}

	@Override
	public String[] getColumnInfo() {
		return new String[] { Keyword_Text, Keyword_Time, Keyword_ShopId };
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
