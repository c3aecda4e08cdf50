/*
 * Keeps a per-user local copy of the shopping cart in two tables reached through the shared
 * QGPDBHelper: item rows in "shoppingcarttable" and shop rows in "shoppingcartshoptable". Items
 * are turned into column values by getCartItemValues, and geShoppingCartDTOs and
 * getShoppingCartDTO read the same columns back, with gifts, specifications and coupons stored as
 * Gson JSON text. Shop rows link to their items through the item column sec_shop_id, and
 * geShoppingCartShopDTOs puts them together by running one item query per shop. Every method
 * catches its own exceptions and logs or prints them, then returns the empty, false or null result
 * it had reached. Writers that lock do so on the singleton, while the queries lock on the helper
 * object.
 */
package com.jh.shoppingcartcomponent.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.jh.qgp.db.QGPDBHelper;
import com.jh.qgp.goods.dto.CouponDTO;
import com.jh.qgp.qgppubliccomponentinterface.dto.GoodsPresent;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.SpecificationsDTO;
import com.jh.qgp.utils.DataUtils;
import com.jh.shoppingcartcomponent.dto.GetShoppongCartItemsRes;
import com.jh.shoppingcartcomponent.dto.yijie.YJShopShoppingCartItmeRes;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShoppingCartDBHelper {
	/**
	 * Created lazily by getInstance and kept for the life of the process.
	 */
	private static ShoppingCartDBHelper instance;

	/**
	 * Synchronized so that callers racing on the first call still share one instance and one
	 * helper reference.
	 */
	public static synchronized ShoppingCartDBHelper getInstance() {
		if (instance == null)
			instance = new ShoppingCartDBHelper();
		return instance;
	}

	private ShoppingCartDBHelper() {
		helper = QGPDBHelper.getInstance();
	}

	/**
	 * All table access goes through this object, and the queries synchronize on it, so reads are
	 * serialized against one another.
	 */
	private QGPDBHelper helper;

	/**
	 * Inserts every item with sec_shop_id set to the given appId, the shop it is grouped under,
	 * rather than the item's own app id. An exception stops the loop, and the rows already
	 * inserted stay in place.
	 */
	public synchronized void addToShoppingCart(String appId, List<GetShoppongCartItemsRes> cartDTOs, String userId) {
		if (cartDTOs == null || cartDTOs.size() == 0)
			return;
		try {
			for (GetShoppongCartItemsRes cartDTO : cartDTOs) {
				
				ContentValues values = getCartItemValues(cartDTO, userId, appId);
				helper.insert("shoppingcarttable", values);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each item is matched by its cart item id and the user, and sec_shop_id is rewritten from the
	 * item's own app id. This method only updates rows and never inserts them.
	 */
	public void replaceToShoppingCart(List<GetShoppongCartItemsRes> cartDTOs, String userId) {
		if (cartDTOs == null || cartDTOs.size() == 0)
			return;
		try {
			for (GetShoppongCartItemsRes cartDTO : cartDTOs) {

				ContentValues values = getCartItemValues(cartDTO, userId, cartDTO.getAppId());
				helper.update("shoppingcarttable", values, "goods_shoppingcart_id = ? and userid = ? ",
					new String[] { cartDTO.getShopCartItemId(), userId });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each id in the list is matched against goods_shoppingcart_id, so callers must pass cart item
	 * ids, not goods ids. An empty list returns without touching the table.
	 */
	public void delete(String userId, List<String> goodsIds) {
		if (goodsIds.size() == 0)
			return;
		try {
			for (String goodsId : goodsIds) {
				helper.delete("shoppingcarttable", "goods_shoppingcart_id = ? and userid = ? ",
						new String[] { goodsId, userId });
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.println("delete error");
		}
	}

	/**
	 * Inserts the item with sec_shop_id equal to its own app id. A shop row is then created only
	 * if none exists yet, because geShoppingCartShopDTOs lists items through shop rows and would
	 * otherwise never return this item.
	 */
	public void addToShoppingCart(GetShoppongCartItemsRes cartDTO, String userId) {
		if(cartDTO == null)//防止添加空数据库抛出异常
			return;
		try {
			ContentValues values = getCartItemValues(cartDTO, userId, cartDTO.getAppId());
			helper.insert("shoppingcarttable", values);
			// The check reads the shop table through hasExistShopNew, not hasExistShop, which
			// counts item rows. Because the item was just inserted, hasExistShop would always see
			// it and report that the shop exists. The new shop row starts with no coupons.
			if(cartDTO.getAppId() != null && !hasExistShopNew(userId, cartDTO.getAppId())){
				YJShopShoppingCartItmeRes shopInfo = new YJShopShoppingCartItmeRes();
				shopInfo.setAppId(cartDTO.getAppId());
				shopInfo.setAppName(cartDTO.getAppName());
				shopInfo.setIsHasCoupon(false);
				addToShoppingCartShopInfo(shopInfo, userId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取商品应该添加到商品数据库中进行保存的内容
	 * @param cartDTO
	 * @param userId
	 * @param appId
	 * @return
     */
	private ContentValues getCartItemValues(GetShoppongCartItemsRes cartDTO, String userId, String appId) {
		// Builds the row for one item. shop_id takes the item's own app id and sec_shop_id takes
		// the appId argument, and the two differ only when a caller groups items under another
		// shop. The add time is stored as its millisecond count in text form, and the read methods
		// parse it back with Long.parseLong. getAddShopCartTime must therefore be non-null, or the
		// resulting exception is caught by the calling method.
		ContentValues values = new ContentValues();
		values.put("userid", userId);
		values.put("goods_add_time", cartDTO.getAddShopCartTime().getTime() + "");
		values.put("goods_attrs", cartDTO.getSize());
		values.put("goods_id", cartDTO.getId());
		values.put("goods_imgurl", cartDTO.getPic());
		values.put("goods_limitbuyeach", cartDTO.getLimitBuyEach());
		values.put("goods_limitbuytotal", cartDTO.getLimitBuyTotal());
		values.put("goods_name", cartDTO.getName());
		values.put("goods_num", cartDTO.getCommodityNumber());
		values.put("goods_price", cartDTO.getGoodsPrice());
		values.put("goods_shoppingcart_id", cartDTO.getShopCartItemId());
		values.put("goods_shoppingcart_state", cartDTO.getShopCartState());
		values.put("goods_State", cartDTO.getState());
		values.put("goods_stock", cartDTO.getStock());
		values.put("goods_stockid", cartDTO.getCommodityStockId());
		values.put("shop_id", cartDTO.getAppId());
		values.put("shop_name", cartDTO.getAppName());
		values.put("sec_shop_id", appId);
		// Each JSON column is written only when its source is present, or for the list only when
		// it is non-empty, so the column stays null. The read methods test for null before they
		// parse.
		if (cartDTO.getPresent() != null) {
			values.put("goods_present", GsonUtil.format(cartDTO.getPresent()));
		}
		if(cartDTO.getSpecifications() != null){
			values.put("goods_specifications", GsonUtil.format(cartDTO.getSpecifications()));
		}
		if(!DataUtils.isListEmpty(cartDTO.getSpecificationslist())){
			values.put("goods_specifications_list", GsonUtil.format(cartDTO.getSpecificationslist()));
		}
		return values;
	}

	/**
	 * Clears only this user's item rows; shop rows are removed separately by deleteShopInfoAll.
	 */
	public void deleteAll(String userId) {
		try {
			helper.delete("shoppingcarttable", "userid = ? ",
					new String[] {userId});
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.println("delete error");
		}
	}

	/**
	 * Changes the attributes and stock id of the item whose cart id is
	 * cartDTO.getShopCartItemId(). It first looks for another row with the same goods id and the
	 * new stock id and attributes. When there is none, only attrs and stockid change and null is
	 * returned. When there is one and its specification attribute equals spec, the counts are
	 * added together. That row is then deleted and returned with its merged count, while the
	 * edited row takes the new attributes and the total.
	 */
	public GetShoppongCartItemsRes updateAttrs(String userId, GetShoppongCartItemsRes cartDTO,
			String commodity_attributes, String commodityStockId, int spec) {
		GetShoppongCartItemsRes cartItemsRes = null;
		try {
			ContentValues values = new ContentValues();
			values.put("goods_attrs", commodity_attributes);
			values.put("goods_stockid", commodityStockId);
			GetShoppongCartItemsRes shoppingCartDTO = getShoppingCartDTO(userId, cartDTO.getId(), commodityStockId, commodity_attributes);
			if (shoppingCartDTO != null) {
				if (shoppingCartDTO.getSpecifications() != null) {
					if (shoppingCartDTO.getSpecifications().getAttribute() == spec) {
						// For example, if the matching row holds 2 and the edited item 3, both the
						// returned DTO and goods_num get 5.
						shoppingCartDTO.setCount(shoppingCartDTO.getCommodityNumber() + cartDTO.getCommodityNumber());
						values.put("goods_num", shoppingCartDTO.getCommodityNumber()
								+ cartDTO.getCommodityNumber());
					} else {
						shoppingCartDTO.setCount(cartDTO.getCommodityNumber());
						values.put("goods_num", cartDTO.getCommodityNumber());
						//如果改变的属性有多种，取第一种还是第二种
						String sizeName = commodity_attributes;
						// Reduces a comma list to a single value using Java split, which drops
						// trailing empty strings. ",b" gives "b", "a," gives "a", "a,,b" gives
						// "a", "a,b" stays "a,b", and "," gives an empty array, so the result is
						// null.
						if (!TextUtils.isEmpty(sizeName)) {
							String[] sizeNameStrings = sizeName.split(",");
							if (sizeNameStrings.length > 0) {
								if (sizeNameStrings.length > 1) {
									if (TextUtils.isEmpty(sizeNameStrings[0])) {
										sizeName = sizeNameStrings[1];
									} else if ((TextUtils.isEmpty(sizeNameStrings[1]))) {

										sizeName = sizeNameStrings[0];
									}
								} else {
									sizeName = sizeNameStrings[0];
								}
							} else {
								sizeName = null;
							}
						}
						// When the reduced attribute equals the item's current size, the match is
						// the edited row itself. Its count is overwritten in place and nothing is
						// deleted or returned.
						if (sizeName != null && sizeName.equals(cartDTO.getSize())) {
							//如果改变属性后商家和商品都与原来相同，直接进行更新，然后返回空状态即可
							helper.update("shoppingcarttable", values, "goods_shoppingcart_id = ? and userid = ? ",
									new String[]{cartDTO.getShopCartItemId(), userId});
							return null;
						}
					}
				} else {
					// With no specification on the matched row, the edited item's own count
					// replaces the stored count instead of being added to it.
					shoppingCartDTO.setCount(cartDTO.getCommodityNumber());
					values.put("goods_num", cartDTO.getCommodityNumber());
				}
				// The matched row is deleted before the edited row is updated, so the user is left
				// with a single row for this goods id, stock id and attribute combination.
				List<String> list = new ArrayList<String>();
				list.add(shoppingCartDTO.getShopCartItemId());
				delete(userId, list);
				cartItemsRes = shoppingCartDTO;
			}
			// Runs both with and without a match. Without one, values carries only goods_attrs and
			// goods_stockid.
			helper.update("shoppingcarttable", values, "goods_shoppingcart_id = ? and userid = ? ",
					new String[] { cartDTO.getShopCartItemId(), userId });

		} catch (Exception e) {
			e.printStackTrace();

			LogUtil.println("update  error");
		}
		return cartItemsRes;
	}

	/**
	 * The id is the cart item id (goods_shoppingcart_id), and the count replaces the stored value
	 * rather than being added to it.
	 */
	public void updateGoodsCount(String userId, String id, int count) {
		try {
			ContentValues values = new ContentValues();
			values.put("goods_num", count);
			helper.update("shoppingcarttable", values, "goods_shoppingcart_id = ? and userid = ? ",
					new String[] { id, userId });

		} catch (Exception e) {
			e.printStackTrace();

			LogUtil.println("update  error");
		}
	}

	/**
	 * Counts item rows whose shop_id matches, so it is true only while the user has at least one
	 * item from that shop. A null argument returns false without querying.
	 */
	public boolean hasExistShop(String userId, String shopId) {
		int count=0;
		if(userId == null || shopId == null)
			return false;
		Cursor cursor = null;
		try {
			// Holds the helper lock only around the query and the count; the cursor is closed in
			// finally outside that lock.
			synchronized (helper) {
				cursor = helper.query("shoppingcarttable", new String[] { "_id" },
						"shop_id = ? and userid = ? ",
						new String[] { shopId ,userId}, null, null, null, null);
				count = cursor.getCount();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.println("hasExistShop error");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return count >0;
	}

	/**
	 * Matches on goods id, stock id and user, without looking at attributes. Any null argument
	 * returns false.
	 */
	public boolean hasExistGoods(String userId, String commodityStockId, String commodityId) {
		int count=0;
		if(userId == null || commodityStockId == null ||commodityId == null )
			return false;
		Cursor cursor = null;
		try {
			synchronized (helper) {
				cursor = helper.query("shoppingcarttable", new String[] { "_id" },
						"goods_id = ? and goods_stockid = ? and userid = ? ",
						new String[] {  commodityId,commodityStockId,userId}, null, null, null, null);
				count = cursor.getCount();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.println("hasExistShop error");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return count >0;
	}

	/**
	 * 获取某个二级商家在此用户下的购物车商品列表
	 * @param userid
	 * @param secId
     * @return
     */
	public List<GetShoppongCartItemsRes> geShoppingCartDTOs(String userid,String secId) {
		// With a null secId, all of the user's items are returned. Otherwise only items whose
		// sec_shop_id equals secId are returned, ordered by goods_add_time descending. secAppId on
		// each DTO is set from the argument, not from the stored column, so it is null in the
		// unfiltered case.
		GetShoppongCartItemsRes dto;
		List<GetShoppongCartItemsRes> dtos = new ArrayList<GetShoppongCartItemsRes>();
		Cursor cursor = null;
		try {
			synchronized (helper) {
				if(secId == null) {
					cursor = helper.query("shoppingcarttable", null, "userid = ? ", new String[]{userid}, null, null, "goods_add_time desc");
				}else {
					cursor = helper.query("shoppingcarttable", null, "userid = ? and sec_shop_id = ?", new String[]{userid, secId}, null, null, "goods_add_time desc");
				}
				if (cursor != null) {
					// 向记录集的第一条记录移动
					cursor.moveToFirst();
					// 遍历游标
					while (!cursor.isAfterLast()) {
						dto = new GetShoppongCartItemsRes();
						// A stored time that is not a number throws here. The catch then returns
						// the items already added, not an empty list.
						dto.setAddShopCartTime(new Date(Long.parseLong(cursor.getString(cursor.getColumnIndex("goods_add_time")))));
						dto.setSize(cursor.getString(cursor.getColumnIndex("goods_attrs")));
						dto.setId(cursor.getString(cursor.getColumnIndex("goods_id")));
						dto.setPic(cursor.getString(cursor.getColumnIndex("goods_imgurl")));
						dto.setLimitBuyEach(cursor.getInt(cursor.getColumnIndex("goods_limitbuyeach")));
						dto.setLimitBuyTotal(cursor.getInt(cursor.getColumnIndex("goods_limitbuytotal")));
						dto.setName(cursor.getString(cursor.getColumnIndex("goods_name")));
						// The price was written from getGoodsPrice, but it is read back through
						// setPrice as a double.
						dto.setPrice(cursor.getDouble(cursor.getColumnIndex("goods_price")));
						dto.setCommodityNumber(cursor.getInt(cursor.getColumnIndex("goods_num")));
						dto.setShopCartItemId(cursor.getString(cursor.getColumnIndex("goods_shoppingcart_id")));
						dto.setShopCartState(cursor.getInt(cursor.getColumnIndex("goods_shoppingcart_state")));
						dto.setState(cursor.getInt(cursor.getColumnIndex("goods_State")));
						dto.setStock(cursor.getInt(cursor.getColumnIndex("goods_stock")));
						dto.setCommodityStockId(cursor.getString(cursor.getColumnIndex("goods_stockid")));
						dto.setAppId(cursor.getString(cursor.getColumnIndex("shop_id")));
						dto.setAppName(cursor.getString(cursor.getColumnIndex("shop_name")));
						dto.setSecAppId(secId);
						// Null means the field was absent when the row was written (see
						// getCartItemValues), so the DTO field stays unset.
						String present = cursor.getString(cursor.getColumnIndex("goods_present"));
						if(present != null){
							GoodsPresent present2 = GsonUtil.parseMessage(present,GoodsPresent.class);
							dto.setPresent(present2);
						}
						String specifications = cursor.getString(cursor.getColumnIndex("goods_specifications"));
						if(specifications != null){
							SpecificationsDTO specificationsDTO = GsonUtil.parseMessage(specifications, SpecificationsDTO.class);
							dto.setSpecifications(specificationsDTO);
						}
						String specificationslist = cursor.getString(cursor.getColumnIndex("goods_specifications_list"));
						if(specificationslist!=null){
							List<SpecificationsDTO> list = GsonUtil.parseList(specificationslist, SpecificationsDTO.class);
							dto.setSpecificationslist(list);
						}
						dtos.add(dto);
						cursor.moveToNext();// 向下移动游标
					}
				}
			}
		} catch (Exception e) {
			LogUtil.println("geShoppingCartDTOs error");
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return dtos;
	}

	/**
	 * Applies the same single-value reduction as updateAttrs and then matches on goods id, reduced
	 * attribute, stock id and user. It returns null when nothing matches. Unlike
	 * geShoppingCartDTOs, it does not set secAppId.
	 */
	public GetShoppongCartItemsRes getShoppingCartDTO(String userid, String id, String stockId, String attr) {
		GetShoppongCartItemsRes dto = null;
		//属性有多种时取其中非空的一种
		if (!TextUtils.isEmpty(attr)) {
			String[] sizeNameStrings = attr.split(",");
			if (sizeNameStrings.length > 0) {
				if (sizeNameStrings.length > 1) {
					if (TextUtils.isEmpty(sizeNameStrings[0])) {
						attr = sizeNameStrings[1];
					} else if ((TextUtils.isEmpty(sizeNameStrings[1]))) {

						attr = sizeNameStrings[0];
					}
				} else {
					attr = sizeNameStrings[0];
				}
			} else {
				attr = null;
			}
		}
		Cursor cursor = null;
		try {
			synchronized (helper) {
				cursor = helper.query("shoppingcarttable", null,
						"goods_id = ? and goods_attrs = ? and goods_stockid = ? and userid = ? ",
						new String[] { id, attr, stockId, userid }, null, null, null);
				if (cursor != null) {
					// 向记录集的第一条记录移动
					cursor.moveToFirst();
					// 遍历游标
					while (!cursor.isAfterLast()) {
						dto = new GetShoppongCartItemsRes();
						dto.setAddShopCartTime(new Date(Long.parseLong(cursor.getString(cursor.getColumnIndex("goods_add_time")))));
						dto.setSize(cursor.getString(cursor.getColumnIndex("goods_attrs")));
						dto.setId(cursor.getString(cursor.getColumnIndex("goods_id")));
						dto.setPic(cursor.getString(cursor.getColumnIndex("goods_imgurl")));
						dto.setLimitBuyEach(cursor.getInt(cursor.getColumnIndex("goods_limitbuyeach")));
						dto.setLimitBuyTotal(cursor.getInt(cursor.getColumnIndex("goods_limitbuytotal")));
						dto.setName(cursor.getString(cursor.getColumnIndex("goods_name")));
						dto.setPrice(cursor.getDouble(cursor.getColumnIndex("goods_price")));
						dto.setCommodityNumber(cursor.getInt(cursor.getColumnIndex("goods_num")));
						dto.setShopCartItemId(cursor.getString(cursor.getColumnIndex("goods_shoppingcart_id")));
						dto.setShopCartState(cursor.getInt(cursor.getColumnIndex("goods_shoppingcart_state")));
						dto.setState(cursor.getInt(cursor.getColumnIndex("goods_State")));
						dto.setStock(cursor.getInt(cursor.getColumnIndex("goods_stock")));
						dto.setCommodityStockId(cursor.getString(cursor.getColumnIndex("goods_stockid")));
						dto.setAppId(cursor.getString(cursor.getColumnIndex("shop_id")));
						dto.setAppName(cursor.getString(cursor.getColumnIndex("shop_name")));
						String present = cursor.getString(cursor.getColumnIndex("goods_present"));
						if(present != null){
							GoodsPresent present2 = GsonUtil.parseMessage(present,GoodsPresent.class);
							dto.setPresent(present2);
						}
						String specifications = cursor.getString(cursor.getColumnIndex("goods_specifications"));
						if(specifications != null){
							SpecificationsDTO specificationsDTO = GsonUtil.parseMessage(specifications, SpecificationsDTO.class);
							dto.setSpecifications(specificationsDTO);
						}
						String specificationslist = cursor.getString(cursor.getColumnIndex("goods_specifications_list"));
						if(specificationslist!=null){
							List<SpecificationsDTO> list = GsonUtil.parseList(specificationslist,SpecificationsDTO.class);
							dto.setSpecificationslist(list);
						}
						cursor.moveToNext();// 向下移动游标
					}
				}
			}
		} catch (Exception e) {
			LogUtil.println("geShoppingCartDTO error");
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return dto ;
	}
//=====================================店铺存储
	/**
	 * 添加购物车到表中同时，把购物车的每一个商家也保存下来
	 * @param userId
	 */
	public synchronized void addToShoppingCartShopInfo(List<YJShopShoppingCartItmeRes> cartDTOs, String userId) {
		// Replaces the user's whole local cart. Shop rows and item rows are both deleted first,
		// then each shop is inserted followed by its items, with sec_shop_id set to that shop's
		// app id. A null or empty list returns before anything is deleted, so the old cache is
		// kept.
		if (cartDTOs == null || cartDTOs.size() == 0)
			return;
		deleteShopInfoAll(userId);
		deleteAll(userId);
		try {
			for (YJShopShoppingCartItmeRes cartDTO : cartDTOs) {
				ContentValues values = new ContentValues();
				values.put("userid", userId);
				values.put("AppId", cartDTO.getAppId());
				values.put("AppName", cartDTO.getAppName());
				// Stored as 1 or 0, and geShoppingCartShopDTOs turns it back into a boolean with
				// != 0.
				values.put("IsHasCoupon", cartDTO.isIsHasCoupon() ? 1 : 0);
				if(!DataUtils.isListEmpty(cartDTO.getCouponList())){
					values.put("CouponList", GsonUtil.format(cartDTO.getCouponList()));
				}
				helper.insert("shoppingcartshoptable", values);
				// A shop with an empty item list still gets a row, but geShoppingCartShopDTOs
				// leaves it out.
				if(!DataUtils.isListEmpty(cartDTO.getList())){
					addToShoppingCart(cartDTO.getAppId(), cartDTO.getList(), userId);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新售卖商品同时，把每一个商家也存下来
	 * @param cartShopDTO
	 * @param userId
	 */
	public synchronized void addToShoppingCartShopInfo(YJShopShoppingCartItmeRes cartShopDTO, String userId) {
		// Inserts with no check for an existing row. addToShoppingCart(item) calls hasExistShopNew
		// first, while other callers must make that check themselves.
		try {
			ContentValues values = new ContentValues();
			values.put("userid", userId);
			values.put("AppId", cartShopDTO.getAppId());
			values.put("AppName", cartShopDTO.getAppName());
			values.put("IsHasCoupon", cartShopDTO.isIsHasCoupon() ? 1 : 0);
			if(!DataUtils.isListEmpty(cartShopDTO.getCouponList())){
				values.put("CouponList", GsonUtil.format(cartShopDTO.getCouponList()));
			}
			helper.insert("shoppingcartshoptable", values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes only shop rows. addToShoppingCartShopInfo(list) pairs it with deleteAll to clear
	 * both tables.
	 */
	public void deleteShopInfoAll(String userId) {
		try {
			helper.delete("shoppingcartshoptable", "userid = ? ",
					new String[] {userId});
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.println("delete error");
		}
	}

	/**
	 * 获取本地数据库的购物车商家信息
	 * @param userid
     * @return
     */
	public List<YJShopShoppingCartItmeRes> geShoppingCartShopDTOs(String userid) {
		// For each shop row, runs geShoppingCartDTOs with the shop's AppId as the sec_shop_id
		// filter. That call locks helper again, which Java's reentrant monitors allow on the same
		// thread.
		YJShopShoppingCartItmeRes dto ;
		List<YJShopShoppingCartItmeRes> dtos = new ArrayList<>();
		Cursor cursor = null;
		try {
			synchronized (helper) {
				cursor = helper.query("shoppingcartshoptable", null, "userid = ? ", new String[]{userid}, null, null, null);
				if (cursor != null) {
					// 向记录集的第一条记录移动
					cursor.moveToFirst();
					// 遍历游标
					while (!cursor.isAfterLast()) {
						dto = new YJShopShoppingCartItmeRes();
						dto.setAppId(cursor.getString(cursor.getColumnIndex("AppId")));
						dto.setAppName(cursor.getString(cursor.getColumnIndex("AppName")));
						dto.setIsHasCoupon((cursor.getInt(cursor.getColumnIndex("IsHasCoupon")) != 0));
						// The CouponList column holds the JSON coupon list, which is parsed into
						// CouponDTO objects.
						String specificationslist = cursor.getString(cursor.getColumnIndex("CouponList"));
						if(specificationslist!=null){
							List<CouponDTO> list = GsonUtil.parseList(specificationslist,CouponDTO.class);
							dto.setCouponList(list);
						}
						//把本地保存的该商家商品设置进去，没有商品的商家不返回
						dto.setList(geShoppingCartDTOs(userid, dto.getAppId()));
						// Shops whose item query comes back empty are dropped, so a shop row with
						// no items is never returned.
						if(!DataUtils.isListEmpty(dto.getList()))
							dtos.add(dto);
						cursor.moveToNext();// 向下移动游标
					}
				}
			}
		} catch (Exception e) {
			LogUtil.println("geShoppingCartDTOs error");
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return dtos;
	}

	/**
	 * 购物车无效删除
	 * @param loginUserId
	 * @param invaildlist
     */
	public void delete(String loginUserId, String invaildlist) {
		// Removes the shop row with this AppId and every item grouped under it through
		// sec_shop_id. The two deletes are in separate try blocks, so the item delete is still
		// attempted if the shop delete throws.
		try {
			helper.delete("shoppingcartshoptable", "AppId = ? and userid = ? ",
					new String[] { invaildlist, loginUserId });
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.println("delete error");
		}
		try {
			helper.delete("shoppingcarttable", "sec_shop_id = ? and userid = ? ",
					new String[] { invaildlist, loginUserId });
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.println("delete error");
		}
	}
	//判断本地库有没有此商家
	public boolean hasExistShopNew(String userId, String shopId) {
		// Looks in the shop table, unlike hasExistShop, which looks at item rows, so it stays true
		// after a shop's items are removed as long as its shop row remains.
		int count=0;
		if(userId == null || shopId == null)
			return false;
		Cursor cursor = null;
		try {
			synchronized (helper) {
				cursor = helper.query("shoppingcartshoptable", new String[] { "_id" },
						"AppId = ? and userid = ? ",
						new String[] { shopId ,userId}, null, null, null, null);
				count = cursor.getCount();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.println("hasExistShop error");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return count >0;
	}
}
