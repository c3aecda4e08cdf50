/*
 * Holds a server response listing stores and their pictures. The outer object carries the outcome
 * fields and a list of ContentBean entries, each a store with its StorePicList. Only the innermost
 * StorePicListBean implements Parcelable, so single pictures, not the whole response, can be
 * written into an Android Parcel, for example as Intent extras. Its writeToParcel and its Parcel
 * constructor form a matched pair that must write and read the same fields in the same order.
 */
package com.jh.precisecontrolcom.selfexamination.net.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PeformPicListDto {

    private String Message;
    private boolean IsSuccess;
    private String Code;
    private String Data;
    /**
     * Typed Object, so this class leaves its contents uninterpreted.
     */
    private Object Detail;
    private List<ContentBean> Content;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public Object getDetail() {
        return Detail;
    }

    public void setDetail(Object Detail) {
        this.Detail = Detail;
    }

    public List<ContentBean> getContent() {
        return Content;
    }

    public void setContent(List<ContentBean> Content) {
        this.Content = Content;
    }

    /**
     * Static, so it can be created without an outer PeformPicListDto instance.
     */
    public static class ContentBean {

        private String StoreId;
        private String StoreName;
        private List<StorePicListBean> StorePicList;

        public String getStoreId() {
            return StoreId;
        }

        public void setStoreId(String StoreId) {
            this.StoreId = StoreId;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }

        public List<StorePicListBean> getStorePicList() {
            return StorePicList;
        }

        public void setStorePicList(List<StorePicListBean> StorePicList) {
            this.StorePicList = StorePicList;
        }

        /**
         * Also static, so a bean can be parcelled on its own without holding a reference to a
         * ContentBean.
         */
        public static class StorePicListBean implements Parcelable {

            private String PictureSrc;
            private String Id;
            private boolean IsRead;
            private boolean IsReform;
            private String InspectOptinId;
            private String InspectOptinName;
            private String StoreId;
            private String StoreName;
            private String InspectOptionReusltId;
            /**
             * Named in lowercase unlike the other fields, but it is still written to and read from
             * the parcel, so its value survives a round trip.
             */
            private boolean isCheck;

            public String getPictureSrc() {
                return PictureSrc;
            }

            public String getId() {
                return Id;
            }

            public void setPictureSrc(String pictureSrc) {
                PictureSrc = pictureSrc;
            }

            public void setId(String id) {
                Id = id;
            }

            public boolean isRead() {
                return IsRead;
            }

            public void setRead(boolean read) {
                IsRead = read;
            }

            public boolean isReform() {
                return IsReform;
            }

            public String getInspectOptinId() {
                return InspectOptinId;
            }

            public void setReform(boolean reform) {
                IsReform = reform;
            }

            public String getInspectOptinName() {
                return InspectOptinName;
            }

            public void setInspectOptinId(String inspectOptinId) {
                InspectOptinId = inspectOptinId;
            }

            public String getStoreId() {
                return StoreId;
            }

            public void setInspectOptinName(String inspectOptinName) {
                InspectOptinName = inspectOptinName;
            }

            public String getStoreName() {
                return StoreName;
            }

            public void setStoreId(String storeId) {
                StoreId = storeId;
            }

            public String getInspectOptionReusltId() {
                return InspectOptionReusltId;
            }

            public void setStoreName(String storeName) {
                StoreName = storeName;
            }

            public void setInspectOptionReusltId(String inspectOptionReusltId) {
                InspectOptionReusltId = inspectOptionReusltId;
            }

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            @Override
            public int describeContents() {
                // Returning 0 means no special objects such as file descriptors are written.
                return 0;
            }

            /**
             * Public no-argument constructor for creating beans outside parceling; string fields
             * start null and boolean fields start false.
             */
            public StorePicListBean() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This order is the wire format. Values are written by position with no names, so
                // a new field must go at the same position here and in the Parcel constructor.
                dest.writeString(this.PictureSrc);
                dest.writeString(this.Id);
                // Each boolean is written as one byte, 1 for true and 0 for false.
                dest.writeByte(this.IsRead ? (byte) 1 : (byte) 0);
                dest.writeByte(this.IsReform ? (byte) 1 : (byte) 0);
                dest.writeString(this.InspectOptinId);
                dest.writeString(this.InspectOptinName);
                dest.writeString(this.StoreId);
                dest.writeString(this.StoreName);
                dest.writeString(this.InspectOptionReusltId);
                dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
            }

            /**
             * Reads in exactly the write order; reading a string where a byte was written would
             * shift every later field. For example, IsRead true is written as byte 1, and
             * readByte() != 0 turns it back into true.
             */
            protected StorePicListBean(Parcel in) {
                this.PictureSrc = in.readString();
                this.Id = in.readString();
                this.IsRead = in.readByte() != 0;
                this.IsReform = in.readByte() != 0;
                this.InspectOptinId = in.readString();
                this.InspectOptinName = in.readString();
                this.StoreId = in.readString();
                this.StoreName = in.readString();
                this.InspectOptionReusltId = in.readString();
                this.isCheck = in.readByte() != 0;
            }

            /**
             * Android looks up this public static final field named CREATOR to rebuild beans, so
             * it must keep that name and those modifiers.
             */
            public static final Parcelable.Creator<StorePicListBean> CREATOR = new Parcelable.Creator<StorePicListBean>() {
                @Override
                public StorePicListBean createFromParcel(Parcel source) {
                    // Delegates to the protected Parcel constructor, which does the reading.
                    return new StorePicListBean(source);
                }

                @Override
                public StorePicListBean[] newArray(int size) {
                    // Returns an array of nulls of the requested size for the framework to fill.
                    return new StorePicListBean[size];
                }
            };
        }
    }
}
