/*
 * Declares navigation entry points for goods activities: handling a click on an activity, and
 * opening theme detail, appointed goods, seconds-kill, common goods list, promotion list and fixed
 * category screens. Every method takes a Context as its first argument, and InterfaceName holds
 * the interface name as a string constant.
 */
package com.jh.qgp.goodsactiveinterface.interfaces;

import android.content.Context;

import com.jh.qgp.goodsactiveinterface.dto.GoodsActiveDTO;

public interface IGoodsActiveShowInterface {
    String InterfaceName = "IGoodsActiveShowInterface";

    public void dispathGoodsActiveClickEvent(Context context, GoodsActiveDTO goodsActiveDTO);
    public void gotoThemeActiveDetailActivity(Context context, String actId, String shopAppId, String title, String catagory);
    public void gotoAppointGoodsListActivity(Context context, String actId, String title);
    public void gotoSecondsKillActiveActivity(Context context, String actId);

    public void gotoCommonGoodsListActivity(Context context, String actId, String category);

    public void gotoPromotionActiveListActivity(Context context, String CouponTemplateId, String couponType);

    public void gotoFixedCategoryDetailsActivity(Context context, String categoryId, String appId, int categoryType);
}
