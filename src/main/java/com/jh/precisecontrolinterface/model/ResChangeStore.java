package com.jh.precisecontrolinterface.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 可切换的门店列表
 */
public class ResChangeStore {
    private boolean IsSuccess;
    private String Message;
    private List<DataBean> Data;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> data) {
        Data = data;
    }

    public static class DataBean implements Parcelable {
        private String StoreId;
        private String StoreName;
        private String StoreAppId;
        private String OrgId;
        private String StoreImg;
        private String BusinessType;
        private String OperateId;
        private String OperateName;
        private double Latitude;
        private double Longitude;
        private int Distance;
        private int Status;
        private int IsFormal;
        private int IsOneLevel;
        private boolean isPTAdmin;

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            StoreId = in.readString();
            StoreName = in.readString();
            StoreAppId = in.readString();
            OrgId = in.readString();
            StoreImg = in.readString();
            BusinessType = in.readString();
            OperateId = in.readString();
            OperateName = in.readString();
            Latitude = in.readDouble();
            Longitude = in.readDouble();
            Distance = in.readInt();
            Status = in.readInt();
            IsFormal = in.readInt();
            IsOneLevel = in.readInt();
            isPTAdmin = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(StoreId);
            dest.writeString(StoreName);
            dest.writeString(StoreAppId);
            dest.writeString(OrgId);
            dest.writeString(StoreImg);
            dest.writeString(BusinessType);
            dest.writeString(OperateId);
            dest.writeString(OperateName);
            dest.writeDouble(Latitude);
            dest.writeDouble(Longitude);
            dest.writeInt(Distance);
            dest.writeInt(Status);
            dest.writeInt(IsFormal);
            dest.writeInt(IsOneLevel);
            dest.writeByte((byte) (isPTAdmin ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getStoreId() {
            return StoreId;
        }

        public void setStoreId(String storeId) {
            StoreId = storeId;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String storeName) {
            StoreName = storeName;
        }

        public String getStoreAppId() {
            return StoreAppId;
        }

        public void setStoreAppId(String storeAppId) {
            StoreAppId = storeAppId;
        }

        public String getOrgId() {
            return OrgId;
        }

        public void setOrgId(String orgId) {
            OrgId = orgId;
        }

        public String getStoreImg() {
            return StoreImg;
        }

        public void setStoreImg(String storeImg) {
            StoreImg = storeImg;
        }

        public String getBusinessType() {
            return BusinessType;
        }

        public void setBusinessType(String businessType) {
            BusinessType = businessType;
        }

        public String getOperateId() {
            return OperateId;
        }

        public void setOperateId(String operateId) {
            OperateId = operateId;
        }

        public String getOperateName() {
            return OperateName;
        }

        public void setOperateName(String operateName) {
            OperateName = operateName;
        }

        public double getLatitude() {
            return Latitude;
        }

        public void setLatitude(double latitude) {
            Latitude = latitude;
        }

        public double getLongitude() {
            return Longitude;
        }

        public void setLongitude(double longitude) {
            Longitude = longitude;
        }

        public int getDistance() {
            return Distance;
        }

        public void setDistance(int distance) {
            Distance = distance;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public int getIsFormal() {
            return IsFormal;
        }

        public void setIsFormal(int isFormal) {
            IsFormal = isFormal;
        }

        public int getIsOneLevel() {
            return IsOneLevel;
        }

        public void setIsOneLevel(int isOneLevel) {
            IsOneLevel = isOneLevel;
        }

        public boolean isPTAdmin() {
            return isPTAdmin;
        }

        public void setPTAdmin(boolean PTAdmin) {
            isPTAdmin = PTAdmin;
        }
    }
}
