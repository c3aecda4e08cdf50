/*
 * Pairs a commodity's stock variants with its attribute list in one Serializable holder. The
 * setters store the given list references and the getters return them unchanged, so null or shared
 * lists pass straight through.
 */
package com.jh.qgp.goodsuit.dto;

import com.jh.qgp.goods.dto.CommodityStocks;
import com.jh.qgp.qgppubliccomponentinterface.dto.MyComAttibutes;

import java.io.Serializable;
import java.util.List;

public class ComAttStockDTO implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<CommodityStocks> CommodityStocks;
    private List<MyComAttibutes> ComAttibutes;

    public List<CommodityStocks> getCommodityStocks() {
        return CommodityStocks;
    }

    public void setCommodityStocks(
            List<CommodityStocks> commodityStocks) {
        CommodityStocks = commodityStocks;
    }

    public List<MyComAttibutes> getComAttibutes() {
        return ComAttibutes;
    }

    public void setComAttibutes(
            List<MyComAttibutes> comAttibutes) {
        ComAttibutes = comAttibutes;
    }
}
