/*
 * Serializable bundle of settings passed to ILivePlayerView.setData: player size, live keys, a
 * default image URL, a QP value, two result callbacks and live and store identifiers. Width and
 * height are set together through setWidthAndHeight and read separately. Every other field has a
 * plain getter and setter.
 */
package com.jh.liveinterface.dto;

import com.jh.liveinterface.businterface.IPlayQPResultCallBack;
import com.jh.liveinterface.businterface.IPlayResultCallBack;

import java.io.Serializable;
import java.util.List;

public class FactoryParamDto implements Serializable{
    /**
     * Width and height both start at -1, so a -1 from getWidth or getHeight means
     * setWidthAndHeight was never called.
     */
    private int nWidth = -1;
    private int nHeight = -1;
    private List<ResLiveKeysDto> keys;
    private String defImgUrl;
    /**
     * Also starts at -1 until setViedoQP stores a value.
     */
    private int viedoQP = -1;
    /**
     * The class is Serializable, so serializing an instance whose callback fields are set requires
     * those callback objects to be serializable too.
     */
    private IPlayResultCallBack iPlayResultCallBack;
    private IPlayQPResultCallBack iPlayQPResultCallBack;
    private String liveId;
    private String liveName;
    private String storeId;

    /**
     * The only way to set either dimension, so both are always written together.
     */
    public void setWidthAndHeight(int width, int height)
    {
        nWidth = width;
        nHeight = height;
    }

    public int getWidth() {
        return nWidth;
    }

    public int getHeight() {
        return nHeight;
    }

    public List<ResLiveKeysDto> getKeys() {
        return keys;
    }

    public void setKeys(List<ResLiveKeysDto> keys) {
        this.keys = keys;
    }

    public String getDefImgUrl() {
        return defImgUrl;
    }

    public void setDefImgUrl(String defImgUrl) {
        this.defImgUrl = defImgUrl;
    }

    public int getViedoQP() {
        return viedoQP;
    }

    public void setViedoQP(int viedoQP) {
        this.viedoQP = viedoQP;
    }

    public IPlayResultCallBack getiPlayResultCallBack() {
        return iPlayResultCallBack;
    }

    public void setiPlayResultCallBack(IPlayResultCallBack iPlayResultCallBack) {
        this.iPlayResultCallBack = iPlayResultCallBack;
    }

    public IPlayQPResultCallBack getiPlayQPResultCallBack() {
        return iPlayQPResultCallBack;
    }

    public void setiPlayQPResultCallBack(IPlayQPResultCallBack iPlayQPResultCallBack) {
        this.iPlayQPResultCallBack = iPlayQPResultCallBack;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
