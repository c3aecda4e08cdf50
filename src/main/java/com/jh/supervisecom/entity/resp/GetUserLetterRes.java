/*
 * Models a letter list response: the status fields Code, IsSuccess and Message, one posTip shared
 * by the whole list, and a list of PosList items. Accessors only store or return fields; the
 * success flag is read through isIsSuccess, and a new instance reports false.
 */
package com.jh.supervisecom.entity.resp;

import com.jh.supervisecom.entity.dto.PosList;

import java.util.List;

public class GetUserLetterRes {

    /**
     * posTip :
     * posList : [{"posImg":"","posText":"","keyList":[{"keyName":"","keyText":""},{"keyName":"","keyText":""}],"posState":0,"posId":"0","accText":""}]
     * Code :
     * IsSuccess : true
     * Message :
     */

    private String Code;
    private boolean IsSuccess;
    private String Message;
    /**
     * One tip for the whole response, unlike GetStoreExposDetailResp, which carries a tip for a
     * single letter.
     */
    private String posTip;
    private List<PosList> posList;

    public void setPosTip(String posTip) {
        this.posTip = posTip;
    }

    public String getPosTip() {
        return posTip;
    }

    public void setPosList(List<PosList> posList) {
        this.posList = posList;
    }

    public List<PosList> getPosList() {
        return posList;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCode() {
        return Code;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.IsSuccess = isSuccess;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return Message;
    }
}
