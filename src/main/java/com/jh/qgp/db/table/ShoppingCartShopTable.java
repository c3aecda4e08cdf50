/*
 * Schema descriptor for per-shop cart data: shop app id and name, coupon list, coupon flag and
 * owning user id.
 */
package com.jh.qgp.db.table;

import com.jh.qgp.db.BaseTable;

public class ShoppingCartShopTable extends BaseTable {

	public static final String AppId = "AppId";
	public static final String AppName = "AppName";
	public static final String CouponList = "CouponList";
	public static final String IsHasCoupon = "IsHasCoupon";
	

	public static final String USERID = "userid";
	public static final String TABLE = "shoppingcartshoptable";
	private static final int UPDATE_MODE = 0;
	/**
	 * Same minimum as ShoppingCartTable, so an upgrade from version 12 or lower reprocesses both
	 * cart tables together.
	 */
	public static final int MIN_UPDATE_VERSON = 12;

	@Override
	public String getTableName() {
		return TABLE;
	}

	@Override
	public String[] getColumnInfo() {
		return new String[] { AppId, AppName, CouponList, IsHasCoupon, USERID };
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
