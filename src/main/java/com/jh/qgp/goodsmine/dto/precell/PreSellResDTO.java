/*
 * Carries one pre-sale or flash-sale product entry and can be serialised. For the INotifyTime
 * countdown contract, getStartTime supplies the flash-sale start in epoch milliseconds, while
 * ServiceTime keeps the server's clock for comparison. getGoodsAttr finds the stock entry in
 * commodityStocks whose id equals commodityStockId. It joins that entry's attribute pairs into one
 * text and caches the text in goodsAttrs, so a successful result is never rebuilt. The other
 * members are plain get/set pairs.
 */
package com.jh.qgp.goodsmine.dto.precell;

import android.text.TextUtils;

import com.jh.qgp.callback.INotifyTime;
import com.jh.qgp.shoppingcart.dto.CommodityStocks;
import com.jh.qgp.shoppingcart.dto.MyComAttibutes;
import com.jh.qgp.utils.DataUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 类描述：预约商品实体
 */

public class PreSellResDTO implements Serializable, INotifyTime<PreSellResDTO> {
    //预售Id
    private String Id;
    //商品ID
    private String comdtyId;
    //商品名称
    private String comdtyName;
    //商品图片
    private String comdtyPic;
    //应用ID
    private String appId;
    //预售类型
    private int presellType;
    //原价
    private double price;
    //预售价
    private double presellPrice;
    // 预售开始时间
    private java.util.Date presellStartTime;
    //预售结束时间
    private java.util.Date presellEndTime;
    //限时抢购开始时间
    private java.util.Date flashSaleStartTime;
    //限时抢购结束时间
    private java.util.Date flashSaleEndTime;
    //每人限购数量
    private int limitBuyEach;
    //预售存量 总数量
    private int limitBuyTotal;
    private int initPresell;
    private int preselledNum;
    //是否已经删除
    private boolean isDel;
    //是否可点击
    private boolean isClickable;
    //属性对
    private String goodsAttrs;
    //商品排名
    private String rankNo;
    // 服务器时间
    private java.util.Date ServiceTime;
    private String rowId;
    /**
     * Selects which entry of commodityStocks getGoodsAttr describes. Changing it after a
     * successful getGoodsAttr call does not change the cached text.
     */
    private String commodityStockId;
    /**
     * The candidate stock entries, each with its own id and attribute list, that getGoodsAttr
     * searches.
     */
    private List<CommodityStocks> commodityStocks;


    public java.util.Date getServiceTime() {
        return ServiceTime;
    }

    public void setServiceTime(java.util.Date serviceTime) {
        this.ServiceTime = serviceTime;
    }

    public int getPresellType() {
        return presellType;
    }

    public void setPresellType(int presellType) {
        this.presellType = presellType;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getComdtyId() {
        return comdtyId;
    }

    public void setComdtyId(String comdtyId) {
        this.comdtyId = comdtyId;
    }

    public String getComdtyName() {
        return comdtyName;
    }

    public void setComdtyName(String comdtyName) {
        this.comdtyName = comdtyName;
    }

    public String getComdtyPic() {
        return comdtyPic;
    }

    public void setComdtyPic(String comdtyPic) {
        this.comdtyPic = comdtyPic;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPresellPrice() {
        return presellPrice;
    }

    public void setPresellPrice(double presellPrice) {
        this.presellPrice = presellPrice;
    }

    public java.util.Date getPresellStartTime() {
        return presellStartTime;
    }

    public void setPresellStartTime(java.util.Date presellStartTime) {
        this.presellStartTime = presellStartTime;
    }

    public java.util.Date getPresellEndTime() {
        return presellEndTime;
    }

    public void setPresellEndTime(java.util.Date presellEndTime) {
        this.presellEndTime = presellEndTime;
    }

    public java.util.Date getFlashSaleStartTime() {
        return flashSaleStartTime;
    }

    public void setFlashSaleStartTime(java.util.Date flashSaleStartTime) {
        this.flashSaleStartTime = flashSaleStartTime;
    }

    public java.util.Date getFlashSaleEndTime() {
        return flashSaleEndTime;
    }

    public void setFlashSaleEndTime(java.util.Date flashSaleEndTime) {
        this.flashSaleEndTime = flashSaleEndTime;
    }

    public int getLimitBuyEach() {
        return limitBuyEach;
    }

    public void setLimitBuyEach(int limitBuyEach) {
        this.limitBuyEach = limitBuyEach;
    }

    public int getLimitBuyTotal() {
        return limitBuyTotal;
    }

    public void setLimitBuyTotal(int limitBuyTotal) {
        this.limitBuyTotal = limitBuyTotal;
    }

    public int getInitPresell() {
        return initPresell;
    }

    public void setInitPresell(int initPresell) {
        this.initPresell = initPresell;
    }

    public int getPreselledNum() {
        return preselledNum;
    }

    public void setPreselledNum(int preselledNum) {
        this.preselledNum = preselledNum;
    }

    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean del) {
        isDel = del;
    }

    /**
     * The countdown start comes from flashSaleStartTime, not presellStartTime, so that field must
     * be set before this is called.
     */
    @Override
    public long getStartTime() {
        return flashSaleStartTime.getTime();
    }
    public boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }


    public String getRankNo() {
        return rankNo;
    }

    public void setRankNo(String rankNo) {
        this.rankNo = rankNo;
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    // 拼接所选库存的属性文本并缓存
    public String getGoodsAttr() {
        // A cached text is returned at once. goodsAttrs has no setter, so once it is set it stays
        // until the object is replaced.
        if (this.goodsAttrs != null) {
            return goodsAttrs;
        }
        // With no selected id or no stocks, the method returns null without caching, so a later
        // call after the fields are set can still succeed.
        if (commodityStockId == null || DataUtils.isListEmpty(commodityStocks)) {
            return null;
        }
        // A linear scan that acts only on the first entry whose id matches.
        for (CommodityStocks dto :
                commodityStocks) {
            // commodityStockId was checked for null above, so calling equals on it is safe even if
            // an entry's id is null.
            if (commodityStockId.equals(dto.getId())) {
                List<MyComAttibutes> attibutes = dto.getComAttribute();
                // A matching stock with no attributes ends the search with null.
                if (DataUtils.isListEmpty(attibutes)) {
                    break;
                }
                // For example, pairs (颜色, 红) and (尺码, M) give "颜色: 红  尺码: M  ", with each pair
                // followed by two spaces, including the last one.
                StringBuffer sb = new StringBuffer();
                for (MyComAttibutes attr :
                        attibutes) {
                    sb.append(attr.getAttribute()).append(": ").append(attr.getSecondAttribute()).append("  ");
                }
                String attrs = sb.toString();
                // Only non-empty text is cached, so an empty result is not stored.
                if (!TextUtils.isEmpty(attrs)) {
                    this.goodsAttrs = attrs;
                    return this.goodsAttrs;
                }
                // After the first matching stock the search stops, even when no text was produced.
                break;

            }
        }
        // Reached when no stock id matches, or when the matched stock produced no attributes or
        // text.
        return null;
    }

    public String getCommodityStockId() {
        return commodityStockId;
    }

    public void setCommodityStockId(String commodityStockId) {
        this.commodityStockId = commodityStockId;
    }

    public List<CommodityStocks> getCommodityStocks() {
        return commodityStocks;
    }

    public void setCommodityStocks(List<CommodityStocks> commodityStocks) {
        this.commodityStocks = commodityStocks;
    }
}
