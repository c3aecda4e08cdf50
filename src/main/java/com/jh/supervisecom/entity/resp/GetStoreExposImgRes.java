/*
 * Models a response holding a list of image-and-account pairs along with the status fields Code,
 * IsSuccess and Message. The outer object holds ExposList entries, and each entry holds two
 * Strings. Accessors only store or return fields, and the success flag is read through
 * isIsSuccess, so a new instance reports false until setIsSuccess(true) is called.
 */
package com.jh.supervisecom.entity.resp;

import java.util.List;

public class GetStoreExposImgRes {

    /**
     * exposList : [{"exposImg":"","exposAccount":""},{"exposImg":"","exposAccount":""}]
     * Code :
     * IsSuccess : true
     * Message :
     */

    private String Code;
    private boolean IsSuccess;
    private String Message;
    private List<ExposList> exposList;

    public void setExposList(List<ExposList> exposList) {
        this.exposList = exposList;
    }

    public List<ExposList> getExposList() {
        return exposList;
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

    /**
     * Static nested, so entries can be built without an outer response; both fields start as null.
     */
    public static class ExposList {
        /**
         * exposImg :
         * exposAccount :
         */

        private String exposImg;
        private String exposAccount;

        public void setExposImg(String exposImg) {
            this.exposImg = exposImg;
        }

        public String getExposImg() {
            return exposImg;
        }

        public void setExposAccount(String exposAccount) {
            this.exposAccount = exposAccount;
        }

        public String getExposAccount() {
            return exposAccount;
        }
    }
}
