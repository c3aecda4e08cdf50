/*
 * A Serializable bundle of playback parameters: width and height, a viedoQP value, two result
 * callbacks, live and store identifiers, a list of ResLiveKeysDto keys and a default image URL.
 * Width, height and viedoQP start at -1 rather than 0, which separates never-set from a real zero.
 * The other fields start null.
 */
package com.jh.dto;

import com.jh.liveinterface.businterface.IPlayQPResultCallBack;
import com.jh.liveinterface.businterface.IPlayResultCallBack;
import com.jh.liveinterface.dto.ResLiveKeysDto;

import java.io.Serializable;
import java.util.List;

public class FactoryParamDto implements Serializable {
    /**
     * Width and height change only together through setWidthAndHeight, because there are no
     * separate setters.
     */
    private int nWidth  = -1,nHeight = -1;
    private int  viedoQP  = -1;
   /**
    * The callback fields are passed through the accessors unchanged, and this class never invokes
    * them.
    */
   private IPlayResultCallBack iPlayResultCallBack;
    private IPlayQPResultCallBack iPlayQPResultCallBack;
    private  String	liveId;
    private  String	liveName;
    private  String	storeId;
    /**
     * There is no range check, so zero or negative values are stored as given, and passing -1
     * returns a dimension to its unset marker.
     */
    public void setWidthAndHeight(int width,int height){
        this.nWidth=width;
        this.nHeight=height;
    }
    public int getWidth(){
       return nWidth;
    }
    public int getHeight(){
        return nHeight;
    }
    /**
     * The keys list is assigned and returned by reference, so later changes to the caller's list
     * show through here.
     */
    private List<ResLiveKeysDto> keys;
    private String defImgUrl;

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
    /**
     * viedoQP has no range check, and the accessors keep the field's spelling.
     */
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
