/*
 * Adds store fields on top of ResApplyCommentDto: coordinates, address, province and city,
 * storesDescribe, a list of ResClaimInfoSubDto, name, image and phone. Coordinates arrive as
 * strings and have numeric views, and the phone string has a list view. All three views derive
 * fresh values on each call and leave the stored strings untouched.
 */
package com.jh.live.tasks.dtos.results;

import android.text.TextUtils;

import com.jh.live.storeenter.dto.resp.ResApplyCommentDto;

import java.util.ArrayList;
import java.util.List;

public class ResClaimInfoDto extends ResApplyCommentDto{
    //纬度
    private String ordinateLat;
    //经度
    private String ordinateLon;
    //地址
    private String storeAddress;
    //省份
    private String provinceName;
    //市
    private String cityName;
    //营业时间
    private String storesDescribe;
    //明厨地列表
    private List<ResClaimInfoSubDto> storesList;
    //店名
    private String storeName;
    //图像
    private String defImageUrl;
    //电话
    private String storeTel;

    public String getOrdinateLat() {
        return ordinateLat;
    }

    /**
     * Null or empty text gives 0.0, so a missing value and a real zero read the same. Otherwise
     * "30.25" gives 30.25, and text that is not a number makes Double.parseDouble throw
     * NumberFormatException.
     */
    public double getOrdinateLatDouble(){
        return TextUtils.isEmpty(ordinateLat)?0:Double.parseDouble(ordinateLat);
    }

    public void setOrdinateLat(String ordinateLat) {
        this.ordinateLat = ordinateLat;
    }

    public String getOrdinateLon() {
        return ordinateLon;
    }

    /**
     * Follows the same rule as the latitude view: null or "" gives 0.0, and non-numeric text
     * throws.
     */
    public double getOrdinateLonDouble(){
        return TextUtils.isEmpty(ordinateLon)?0:Double.parseDouble(ordinateLon);
    }

    public void setOrdinateLon(String ordinateLon) {
        this.ordinateLon = ordinateLon;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getDefImageUrl() {
        return defImageUrl;
    }

    public void setDefImageUrl(String defImageUrl) {
        this.defImageUrl = defImageUrl;
    }

    public String getStoreTel() {
        return storeTel;
    }

    //多个电话以逗号分隔
    public List<String> getStoreTelOfList(){
        // A new list is built on each call, so callers may change it without touching storeTel.
        List<String> storeNums=new ArrayList<>();
        if(storeTel==null){
            return storeNums;
        }
        // String.split drops trailing empty pieces and trims nothing. "123,456," gives [123, 456],
        // "123, 456" keeps " 456" with its space, and "123,,456" keeps an empty middle entry.
        if(storeTel.contains(",")){
            String[]storeTels=storeTel.split(",");
            for(int i=0;i<storeTels.length;i++){
                storeNums.add(storeTels[i]);
            }
        }else{
            // An empty storeTel has no comma and lands here, giving a one-element list holding "".
            storeNums.add(storeTel);
        }
        return storeNums;
    }
    public void setStoreTel(String storeTel) {
        this.storeTel = storeTel;
    }

    public String getStoresDescribe() {
        return storesDescribe;
    }

    public void setStoresDescribe(String storesDescribe) {
        this.storesDescribe = storesDescribe;
    }

    public List<ResClaimInfoSubDto> getStoresList() {
        return storesList;
    }

    public void setStoresList(List<ResClaimInfoSubDto> storesList) {
        this.storesList = storesList;
    }
}
