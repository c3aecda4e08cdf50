/*
 * Response whose Content is a CommitmentWater holding a store id, Signature, WaterMark, appId,
 * SwitchModule, a Content string, a CurrTime string and two flags, NeedPhoto and NeedWaterMark.
 * Message is the only other top-level field. Every member just stores or returns a value, and the
 * class declares both Serializable and Parcelable.
 */
package com.jh.business.net.returnDto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ReturnCommitmentWaterDto implements Serializable, Parcelable {

    /**
     * This is an inner, non-static class, so each CommitmentWater instance is tied to an enclosing
     * ReturnCommitmentWaterDto instance.
     */
    public class CommitmentWater implements Serializable {
        private String StoreId;

        public String getStoreId() {
            return StoreId;
        }

        public void setStoreId(String storeId) {
            StoreId = storeId;
        }

        private String Signature;

        public String getSignature() {
            return Signature;
        }

        public void setSignature(String signature) {
            this.Signature = signature;
        }

        private String WaterMark;

        public String getWaterMark() {
            return WaterMark;
        }

        public void setWaterMark(String waterMark) {
            this.WaterMark = waterMark;
        }

        private String appId;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        private String SwitchModule;

        public String getSwitchModule() {
            return SwitchModule;
        }

        public void setSwitchModule(String switchModule) {
            this.SwitchModule = switchModule;
        }

        /**
         * Both flags default to false, so an unset flag reads the same as an explicit false.
         */
        private boolean NeedPhoto;

        public boolean isNeedPhoto() {
            return NeedPhoto;
        }

        public void setNeedPhoto(boolean needPhoto) {
            this.NeedPhoto = needPhoto;
        }

        private boolean NeedWaterMark;

        public boolean isNeedWaterMark() {
            return NeedWaterMark;
        }

        public void setNeedWaterMark(boolean needWaterMark) {
            this.NeedWaterMark = needWaterMark;
        }

        private String Content;

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            this.Content = content;
        }

        /**
         * CurrTime is held as a string, with no parsing or format check.
         */
        public String getCurrTime() {
            return CurrTime;
        }

        public void setCurrTime(String currTime) {
            this.CurrTime = currTime;
        }

        private String CurrTime;
    }

    /**
     * Serialization version fixed at 1; changing it stops older serialized forms from being read
     * back.
     */
    private static final long serialVersionUID = 1L;

    private CommitmentWater Content;
    private String Message;

    public CommitmentWater getContent() {
        return Content;
    }

    public void setContent(CommitmentWater content) {
        Content = content;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * Returning 0 means the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }

}
