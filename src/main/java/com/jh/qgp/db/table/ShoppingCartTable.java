/*
 * Schema descriptor for cart line items, one row per goods entry, with columns for user, goods,
 * price, stock, purchase limits, specifications and shop. DBManager reads its name, columns and
 * upgrade settings.
 */
package com.jh.qgp.db.table;

import com.jh.qgp.db.BaseTable;

public class ShoppingCartTable extends BaseTable {

	public static final String USERID = "userid";
	public static final String GOODS_ID = "goods_id";
	public static final String GOODS_NAME = "goods_name";
	public static final String GOODS_ATTRS = "goods_attrs";
	public static final String GOODS_PRICE = "goods_price";
	public static final String GOODS_IMGURL = "goods_imgurl";
	public static final String GOODS_NUM = "goods_num";
	public static final String GOODS_ADD_TIME = "goods_add_time";
	public static final String GOODS_LIMITBUYEACH = "goods_limitbuyeach";
	public static final String GOODS_SHOPPINGCART_ID = "goods_shoppingcart_id";
	public static final String GOODS_SHOPPINGCART_STATE = "goods_shoppingcart_state";
	public static final String SHOP_NAME = "shop_name";
	public static final String SHOP_ID = "shop_id";
	public static final String GOODS_STOCKID = "goods_stockid";
	public static final String GOODS_LIMITBUYTOTAL = "goods_limitbuytotal";
	public static final String GOODS_STOCK = "goods_stock";
	public static final String GOODS_STATE = "goods_State";
	public static final String GOODS_PRESENT = "goods_present";
	public static final String GOODS_SPECIFICATIONS = "goods_specifications";
	public static final String GOODS_SPECIFICATIONS_LIST="goods_specifications_list";
	public static final String SEC_SHOP_ID="sec_shop_id";

	public static final String TABLE = "shoppingcarttable";
	private static final int UPDATE_MODE = 0;
	/**
	 * Upgrades starting at version 12 or below send this table, together with
	 * ShoppingCartShopTable, through initTableForException.
	 */
	public static final int MIN_UPDATE_VERSON = 12;

	@Override
	public String getTableName() {
		return TABLE;
	}

	@Override
	public String[] getColumnInfo() {
		// Twenty-one names. The array lists SHOP_NAME and SHOP_ID before GOODS_SHOPPINGCART_STATE,
		// so its order is not the declaration order. A new column must be added both as a constant
		// and here to appear in getColumnInfo.
		return new String[] { USERID, GOODS_ID, GOODS_NAME, GOODS_ATTRS,
				GOODS_PRICE, GOODS_IMGURL, GOODS_NUM, GOODS_ADD_TIME,
				GOODS_LIMITBUYEACH, GOODS_SHOPPINGCART_ID, SHOP_NAME, SHOP_ID,
				GOODS_SHOPPINGCART_STATE, GOODS_STOCKID, GOODS_LIMITBUYTOTAL,
				GOODS_STOCK, GOODS_STATE, GOODS_PRESENT, GOODS_SPECIFICATIONS,
				GOODS_SPECIFICATIONS_LIST, SEC_SHOP_ID};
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
