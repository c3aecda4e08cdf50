/*
 * Holds the result of a shop list query: a code, a success flag, a message, a count, the commodity
 * list, the app info list, and the brand, category and mall style lists. Every member is a plain
 * getter or setter, and every list stays null until its setter is called.
 */
package com.jh.qgp.goods.dto.common;

import com.jh.goodslisttemplate.dto.FilterBrandWallDTO;
import com.jh.goodslisttemplate.dto.FilterCategoryDTO;
import com.jh.qgp.goods.dto.category.AppNameResNewDTO;
import com.jh.qgp.goods.dto.shop.CommodityListDTO;

import java.util.List;

public class ShopListResultCDTO {

    /**
     * Code and isSuccess are stored separately. No code here ties one to the other, so callers
     * read each on its own.
     */
    private int Code;
    private List<CommodityListDTO> comdtyList;
    private List<AppNameResNewDTO> appInfoList;
    private boolean isSuccess;
    private String Message;
    /**
     * Set independently of comdtyList, so it need not equal that list's size.
     */
    private int realCount;
    /**
     * 商品品牌
     */
    private List<FilterBrandWallDTO> BrandWallList;
    /**
     * 商品种类
     */
    private List<FilterCategoryDTO> CategoryList;
    /**
     * 多商铺样式
     */
    private List<Integer> MallAppList;

    public List<AppNameResNewDTO> getAppInfoList() {
        return appInfoList;
    }

    /**
     * Stores the list reference as given, without copying it.
     */
    public void setAppInfoList(List<AppNameResNewDTO> appInfoList) {
        this.appInfoList = appInfoList;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public List<CommodityListDTO> getComdtyList() {
        return comdtyList;
    }

    public void setComdtyList(List<CommodityListDTO> comdtyList) {
        this.comdtyList = comdtyList;
    }

    /**
     * The accessor names are isSuccess and setSuccess for the isSuccess field.
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getRealCount() {
        return realCount;
    }

    public void setRealCount(int realCount) {
        this.realCount = realCount;
    }

    public List<FilterBrandWallDTO> getBrandWallList() {
        return BrandWallList;
    }

    public void setBrandWallList(List<FilterBrandWallDTO> brandWallList) {
        BrandWallList = brandWallList;
    }

    public List<FilterCategoryDTO> getCategoryList() {
        return CategoryList;
    }

    public void setCategoryList(List<FilterCategoryDTO> categoryList) {
        CategoryList = categoryList;
    }

    public List<Integer> getMallAppList() {
        return MallAppList;
    }

    public void setMallAppList(List<Integer> mallAppList) {
        MallAppList = mallAppList;
    }
}
