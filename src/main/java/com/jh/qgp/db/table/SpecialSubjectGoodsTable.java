/*
 * Schema descriptor for goods shown in special-topic activities. Each row holds app id, goods id,
 * image, description, current, original and discount prices, activity id, tags and a stock flag.
 */
package com.jh.qgp.db.table;

import com.jh.qgp.db.BaseTable;

public class SpecialSubjectGoodsTable extends BaseTable {

	public static final String Table_Name = "special_subject_goods";

	// 商品所属appId
	public static final String Goods_AppId = "goods_appid";

	// 商品id
	public static final String Goods_Id = "goods_id";

	// 商品图片
	public static final String Goods_Img_url = "goods_img_url";

	// 描述
	public static final String Goods_Describe = "goods_describe";

	// 商品现价
	public static final String Goods_Price = "goods_price";

	// 商品原价
	public static final String Market_Price = "market_price";

	// 商品折扣价
	public static final String Discount_Price = "discount_price";

	// 活动id
	public static final String Active_Id = "active_id";

	// 商品标签
	public static final String Tags = "tags";

	// 是否有库存
	public static final String IsHasStock = "isHasStock";

	private static final int UPDATE_MODE = 0;
	/**
	 * Upgrades starting at version 17 or lower reprocess this table; an upgrade from 17 to 18
	 * still does, because the check in DBManager is inclusive.
	 */
	public static final int MIN_UPDATE_VERSON = 17;

	@Override
	public String getTableName() {
		return Table_Name;
	}

	@Override
	public String[] getColumnInfo() {
		// Ten names in declaration order.
		return new String[] { Goods_AppId, Goods_Id, Goods_Img_url,
				Goods_Describe, Goods_Price, Market_Price, Discount_Price,
				Active_Id,
				Tags, IsHasStock };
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
