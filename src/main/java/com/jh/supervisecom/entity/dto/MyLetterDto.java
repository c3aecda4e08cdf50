/*
 * Holds one letter entry as a mutable bean: each private field has a getter and setter that only
 * store or return the value, with no checks or copying, so a caller gets back the same list
 * instance it set. It groups an image, a store name, key-value rows, a numeric state and two text
 * fields under one letter id.
 */
package com.jh.supervisecom.entity.dto;

import java.util.List;

public class MyLetterDto {
   private String posImg;//图片
   private String storeName;//店铺名称
   private List<MyLetterKeyValueDto> keyList;//键值对
   private int posState;//状态 1待处理 2 处理中 3已处理
   private String posText;//曝光主题
   private String posDetail;//投诉详细
   private String posId;//曝光信Id

    public String getPosImg() {
        return posImg;
    }

    public void setPosImg(String posImg) {
        this.posImg = posImg;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public List<MyLetterKeyValueDto> getKeyList() {
        return keyList;
    }

    public void setKeyList(List<MyLetterKeyValueDto> keyList) {
        this.keyList = keyList;
    }

    /**
     * Returns 0 when no state was ever set, because int fields default to zero.
     */
    public int getPosState() {
        return posState;
    }

    public void setPosState(int posState) {
        this.posState = posState;
    }

    public String getPosText() {
        return posText;
    }

    public void setPosText(String posText) {
        this.posText = posText;
    }

    public String getPosDetail() {
        return posDetail;
    }

    public void setPosDetail(String posDetail) {
        this.posDetail = posDetail;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }
}
