/*
 * Holds the settings and amounts for one conversion feature, plus a list of per-commodity
 * percentages. From these it works out whether the feature should be shown.
 */
package com.jh.qgp.goods.dto;

import java.util.List;

public class YJBInfoDTO {
    private boolean Enabled;// 是否启用 true启用 false停用
    private double InsteadCashCount;// 可转入的数量
    private double InsteadCashAmount;// 可转入的金额
    private  int Rate;//转换利率
    private int TotalCount;
    private List<YJPresentDTO> CommodityList;//商品返利比例列表

    public boolean isEnabled() {
        return Enabled;
    }

    public void setEnabled(boolean enabled) {
        Enabled = enabled;
    }

    /**
     * True only when Enabled is true and the amount is above zero. Enabled true with an amount of
     * 12.5 gives true, Enabled true with an amount of 0 gives false, and Enabled false gives false
     * whatever the amount.
     */
    public boolean isShowYJB() {
        return Enabled && getInsteadCashAmount() > 0 ;
    }

    public double getInsteadCashCount() {
        return InsteadCashCount;
    }

    public void setInsteadCashCount(double insteadCashCount) {
        InsteadCashCount = insteadCashCount;
    }

    public double getInsteadCashAmount() {
        return InsteadCashAmount;
    }

    public void setInsteadCashAmount(double insteadCashAmount) {
        InsteadCashAmount = insteadCashAmount;
    }

    public List<YJPresentDTO> getCommodityList() {
        return CommodityList;
    }

    public void setCommodityList(List<YJPresentDTO> commodityList) {
        CommodityList = commodityList;
    }

    /**
     * As a non-static inner class, each YJPresentDTO created with new needs an enclosing
     * YJBInfoDTO instance.
     */
    public class YJPresentDTO{
        private double Percent;//比例数字类型。返回15 代表 15%。/ 0.15 代表 0.15%

        public double getPercent() {
            return Percent;
        }

        public void setPercent(double percent) {
            Percent = percent;
        }
    }
}
