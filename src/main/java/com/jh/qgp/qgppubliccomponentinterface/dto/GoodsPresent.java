/*
 * Mutable bean describing a present attached to goods: a title, a begin and end time, the stock
 * ids it covers, an all-items flag, a limit and a list of PresentDTO items. It has no logic, and
 * its getters and setters hand the same list and date objects back and forth without copying them.
 */
package com.jh.qgp.qgppubliccomponentinterface.dto;

import java.util.Date;
import java.util.List;

public class GoodsPresent {
    private String Title;
    private Date BeginTime;
    private List<String> CommodityStockIds;
    private Date EndTime;
    private boolean IsAll;
    private int Limit;
    private List<PresentDTO> Items;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public Date getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(Date beginTime) {
        BeginTime = beginTime;
    }

    public List<String> getCommodityStockIds() {
        return CommodityStockIds;
    }

    public void setCommodityStockIds(List<String> commodityStockIds) {
        CommodityStockIds = commodityStockIds;
    }

    public Date getEndTime() {
        return EndTime;
    }

    public void setEndTime(Date endTime) {
        EndTime = endTime;
    }

    /**
     * Named isIsAll because the field is IsAll. The primitive boolean reads false until it is set.
     */
    public boolean isIsAll() {
        return IsAll;
    }

    public void setIsAll(boolean isAll) {
        IsAll = isAll;
    }

    public int getLimit() {
        return Limit;
    }

    public void setLimit(int limit) {
        Limit = limit;
    }

    public List<PresentDTO> getItems() {
        return Items;
    }

    public void setItems(List<PresentDTO> items) {
        Items = items;
    }

}
