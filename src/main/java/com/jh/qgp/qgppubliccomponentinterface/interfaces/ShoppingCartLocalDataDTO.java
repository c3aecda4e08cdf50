/*
 * Local record of one cart line: commodity identity, owning app, quantity, stock, a price as text
 * and an original price as a double, one specification plus a list of them, and an optional
 * present. It is a plain mutable bean with no checks, so quantity is not held within stock and the
 * price string is never parsed here. Callers that compare or total values must convert and
 * validate them themselves.
 */
package com.jh.qgp.qgppubliccomponentinterface.interfaces;

import com.jh.qgp.qgppubliccomponentinterface.dto.GoodsPresent;

import java.util.List;

public class ShoppingCartLocalDataDTO {

    private String CommodityId;// 商品id
    private String CommodityName;// 商品名称
    private String Pic;// 商品图片地址
    private String AppId;// 应用id
    private String AppName;// 应用名称
    /**
     * Neither this nor Stock is bounded here; the setters accept any int, including zero,
     * negatives or counts above the stock.
     */
    private int CommodityNumber;// 商品数量
    private String CommodityStockId;// 商品库存Id
    /**
     * Stored as a String while goodsPrice is a double, so the two must be converted before they
     * can be compared.
     */
    private String Price;// 价格
    private int Stock;// 库存量
    private String SizeAndColorId;
    private String ShopCartItemId;
    /**
     * Primitive double, so it reads 0.0 when unset rather than null.
     */
    private double goodsPrice;// 商品原价格，针对有优惠价格，或者打折了
    /**
     * Held separately from Specificationslist; nothing here keeps this single value a member of
     * that list.
     */
    private SpecificationsDTO Specifications;
    private List<SpecificationsDTO> Specificationslist;
    /**
     * Null when unset. The getter returns the same GoodsPresent object, so changes made through it
     * affect this record.
     */
    private GoodsPresent present;

    public String getCommodityStockId() {
        return CommodityStockId;
    }

    public void setCommodityStockId(String commodityStockId) {
        CommodityStockId = commodityStockId;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public int getStock() {
        return Stock;
    }

    public void setStock(int stock) {
        Stock = stock;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getCommodityId() {
        return CommodityId;
    }

    public void setCommodityId(String commodityId) {
        CommodityId = commodityId;
    }

    public String getSizeAndColorId() {
        return SizeAndColorId;
    }

    public void setSizeAndColorId(String sizeAndColorId) {
        SizeAndColorId = sizeAndColorId;
    }

    public int getCommodityNumber() {
        return CommodityNumber;
    }

    public void setCommodityNumber(int commodityNumber) {
        CommodityNumber = commodityNumber;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public String getShopCartItemId() {
        return ShopCartItemId;
    }

    public void setShopCartItemId(String shopCartItemId) {
        ShopCartItemId = shopCartItemId;
    }

    public String getCommodityName() {
        return CommodityName;
    }

    public void setCommodityName(String commodityName) {
        CommodityName = commodityName;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public GoodsPresent getPresent() {
        return present;
    }

    public void setPresent(GoodsPresent present) {
        this.present = present;
    }

    public SpecificationsDTO getSpecifications() {
        return Specifications;
    }

    public void setSpecifications(SpecificationsDTO specifications) {
        Specifications = specifications;
    }

    public List<SpecificationsDTO> getSpecificationslist() {
        return Specificationslist;
    }

    public void setSpecificationslist(List<SpecificationsDTO> specificationslist) {
        Specificationslist = specificationslist;
    }

}
