/*
 * Holds the search settings for a shop goods query and is carried inside QGPShopGoodsListReqDto as
 * its search field; every field is read and written only through a plain getter and setter.
 */
package com.jh.qgp.goods.dto;

public class MyQGPShopDataDto {

    private String AppId;
    /**
     * FieldSort starts at 0, IsHasStock at false and OrderState at the string "1", so a fresh
     * object already carries these values even if no setter is called.
     */
    private int FieldSort = 0;
    private boolean IsHasStock = false;
    private String OrderState = "1";
    /**
     * PageIndex and PageSize have no initializer and stay 0 until set.
     */
    private int PageIndex;
    private int PageSize;
    private String UserId;


    public void setAppId(String AppId) {
        this.AppId = AppId;
    }

    public String getAppId() {
        return this.AppId;
    }

    public void setFieldSort(int FieldSort) {
        this.FieldSort = FieldSort;
    }

    public int getFieldSort() {
        return this.FieldSort;
    }

    public void setIsHasStock(boolean IsHasStock) {
        this.IsHasStock = IsHasStock;
    }

    public boolean getIsHasStock() {
        return this.IsHasStock;
    }

    public void setOrderState(String OrderState) {
        this.OrderState = OrderState;
    }

    public String getOrderState() {
        return this.OrderState;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getPageIndex() {
        return this.PageIndex;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getPageSize() {
        return this.PageSize;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getUserId() {
        return this.UserId;
    }
	
}
