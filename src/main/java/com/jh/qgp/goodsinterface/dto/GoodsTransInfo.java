/*
 * Carries the data needed to open a goods item (its id, name and app id, an optional activity id
 * and a crowdfunding flag) between screens as a Serializable. The three argument constructors each
 * fill a larger set of fields. Everything else is set through setters. Java serialization of an
 * instance only works while its activity field is null.
 */
package com.jh.qgp.goodsinterface.dto;

import android.app.Activity;

import java.io.Serializable;

public class GoodsTransInfo implements Serializable {

    /**
     * 商品参数传递实体
     */
    private static final long serialVersionUID = 1L;

    private String commodityId; // 商品Id
    private String commodityName; // 商品名称
    private String commodityAppId; // 商品AppId
    private String actId; // 传入的actId
    /**
     * This field, homeShopAppId and commodityStocksId are filled only through their setters; no
     * constructor sets them.
     */
    private String comefrom;
    private boolean isCrowdfund; // 是否有众筹 true:有
    /**
     * Activity does not implement Serializable, so this must be null whenever the object is
     * serialized.
     */
    private Activity activity;
    private String homeShopAppId;
    private String commodityStocksId;

    /**
     * Leaves every field at its default (null or false).
     */
    public GoodsTransInfo() {
        super();
    }

    /**
     * Leaves actId and activity null.
     */
    public GoodsTransInfo(String commodityId, String commodityName,
                          String commodityAppId, boolean isCrowdfund) {
        super();
        this.commodityId = commodityId;
        this.commodityName = commodityName;
        this.commodityAppId = commodityAppId;
        this.isCrowdfund = isCrowdfund;
    }

    /**
     * Takes actId first, ahead of commodityId. Because all of these are Strings, passing them in
     * the wrong order still compiles.
     */
    public GoodsTransInfo(String actId, String commodityId,
                          String commodityName, String commodityAppId, boolean isCrowdfund) {
        super();
        this.actId = actId;
        this.commodityId = commodityId;
        this.commodityName = commodityName;
        this.commodityAppId = commodityAppId;
        this.isCrowdfund = isCrowdfund;
    }

    /**
     * Same as the constructor above, but it also stores the Activity, which blocks serialization
     * while that field is set.
     */
    public GoodsTransInfo(Activity activity, String actId, String commodityId,
                          String commodityName, String commodityAppId, boolean isCrowdfund) {
        super();
        this.activity = activity;
        this.actId = actId;
        this.commodityId = commodityId;
        this.commodityName = commodityName;
        this.commodityAppId = commodityAppId;
        this.isCrowdfund = isCrowdfund;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getCommodityAppId() {
        return commodityAppId;
    }

    public void setCommodityAppId(String commodityAppId) {
        this.commodityAppId = commodityAppId;
    }

    public boolean isCrowdfund() {
        return isCrowdfund;
    }

    public void setCrowdfund(boolean isCrowdfund) {
        this.isCrowdfund = isCrowdfund;
    }

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getComefrom() {
        return comefrom;
    }

    public void setComefrom(String comefrom) {
        this.comefrom = comefrom;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getHomeShopAppId() {
        return homeShopAppId;
    }

    public void setHomeShopAppId(String homeShopAppId) {
        this.homeShopAppId = homeShopAppId;
    }

    public String getCommodityStocksId() {
        return commodityStocksId;
    }

    public void setCommodityStocksId(String commodityStocksId) {
        this.commodityStocksId = commodityStocksId;
    }
}
