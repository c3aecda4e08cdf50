/*
 * Carries the detail of one letter on top of whatever IntegralBaseResp provides: image, account
 * text, key-value rows, a numeric state, text, a tip and the detail body. It matches PosList field
 * for field except that it adds posTip and drops exposureLabelId, and it does not itself declare
 * Serializable. Every accessor only stores or returns its field.
 */
package com.jh.supervisecom.entity.resp;

import com.jh.supervisecom.entity.dto.MyLetterKeyValueDto;

import java.util.List;

public class GetStoreExposDetailResp extends IntegralBaseResp {
    private String posId;//曝光信Id
    private String posImg;//图片地址
    private String accText;
    private List<MyLetterKeyValueDto> keyList;
    private int posState;//状态 1待处理 2 处理中 3已处理
    private String posText;//标签
    private String posTip; //提示
    private String posDetail;//投诉详情
    public String getPosTip() {
        return posTip;
    }

    public void setPosTip(String posTip) {
        this.posTip = posTip;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getPosImg() {
        return posImg;
    }

    public void setPosImg(String posImg) {
        this.posImg = posImg;
    }

    public String getAccText() {
        return accText;
    }

    public void setAccText(String accText) {
        this.accText = accText;
    }

    public List<MyLetterKeyValueDto> getKeyList() {
        return keyList;
    }

    public void setKeyList(List<MyLetterKeyValueDto> keyList) {
        this.keyList = keyList;
    }

    /**
     * Returns 0 when never set, which is none of the three states listed on the field.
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
}
