/*
 * Describes one combo line: a commodity, the stock chosen for it, its unit price and its discount,
 * plus the commodity's attribute and stock data. The fragment groups rows by the commodity id and,
 * among the listed stocks, picks the one whose id matches the stock id.
 */
package com.jh.qgp.goodsuit.dto;

import java.io.Serializable;

/**
 * 搭配商品信息
 *
 */
public class SetMealItemsCDTO implements Serializable {

    private static final long serialVersionUID = 1L;
    private String ComdtyStockId;//商品规格ID 
    /**
     * The fragment takes OPrice minus PreferentialPrice as the line's net price, e.g. 100 minus 20
     * gives 80.
     */
    private double OPrice;//原单价 (现价)
    private double PreferentialPrice;//优惠金额
    
    private GoodsSuitGoodsDTO CommodityDto;
    /**
     * If either its stock list or its attribute list is empty, the line gets no per-stock pricing
     * and its own price is used.
     */
    private ComAttStockDTO ComAttStockDto;
    private String CommodityId;
    
    public ComAttStockDTO getComAttStockDto() {
        return ComAttStockDto;
    }
    public void setComAttStockDto(ComAttStockDTO comAttStockDto) {
        ComAttStockDto = comAttStockDto;
    }
    public GoodsSuitGoodsDTO getCommodityDto() {
        return CommodityDto;
    }
    public void setCommodityDto(GoodsSuitGoodsDTO commodityDto) {
        CommodityDto = commodityDto;
    }
    public String getComdtyStockId() {
        return ComdtyStockId;
    }
    public void setComdtyStockId(String comdtyStockId) {
        ComdtyStockId = comdtyStockId;
    }
    public String getCommodityId() {
        return CommodityId;
    }
    public void setCommodityId(String commodityId) {
        CommodityId = commodityId;
    }
    public double getOPrice() {
        return OPrice;
    }
    public void setOPrice(double oPrice) {
        OPrice = oPrice;
    }
    public double getPreferentialPrice() {
        return PreferentialPrice;
    }
    public void setPreferentialPrice(double preferentialPrice) {
        PreferentialPrice = preferentialPrice;
    }
    
}
