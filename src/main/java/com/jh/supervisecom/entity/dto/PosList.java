/*
 * Describes one letter item in a list, as a serializable bean whose accessors only store and
 * return fields. GetUserLetterRes holds these in its posList, and each item nests
 * MyLetterKeyValueDto rows in keyList. Compared with MyLetterDto it carries an account text and a
 * label id in place of a store name.
 */
package com.jh.supervisecom.entity.dto;

import java.io.Serializable;
import java.util.List;

public class PosList implements Serializable {
    private String posId;//曝光信ID
    private String posImg;//图片地址
    private String exposureLabelId;//标签id
    private String accText;
    /**
     * Serializing a PosList also serializes this list, so the list instance stored here has to be
     * serializable itself.
     */
    private List<MyLetterKeyValueDto> keyList;
    private int posState;//状态 1待处理 2 处理中 3已处理
    private String posText;//投诉主题，用于标题
    private String posDetail;//投诉详情
    public String getExposureLabelId() {
        return exposureLabelId;
    }

    public void setExposureLabelId(String exposureLabelId) {
        this.exposureLabelId = exposureLabelId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosImg(String posImg) {
        this.posImg = posImg;
    }

    public String getPosImg() {
        return posImg;
    }

    public void setAccText(String accText) {
        this.accText = accText;
    }

    public String getAccText() {
        return accText;
    }


    public void setKeyList(List<MyLetterKeyValueDto> keyList) {
        this.keyList = keyList;
    }

    public List<MyLetterKeyValueDto> getKeyList() {
        return keyList;
    }

    public void setPosState(int posState) {
        this.posState = posState;
    }

    /**
     * Returns 0 when never set, since int defaults to zero.
     */
    public int getPosState() {
        return posState;
    }

    public void setPosText(String posText) {
        this.posText = posText;
    }

    public String getPosText() {
        return posText;
    }

    public void setPosDetail(String posDetail) {
        this.posDetail = posDetail;
    }

    public String getPosDetail() {
        return posDetail;
    }

}
