/*
 * Models a result that wraps a list of StoreBrandPubDetail entries in a status code, a message, a
 * success flag and a total count. Each detail entry carries an id, a description, a picture
 * address, a flag and a picture count. TotalCount is stored apart from the list, and nothing here
 * ties it to Data.size().
 */
package com.jh.live.tasks.dtos.results;

import java.util.List;

/**
 * 品宣
 */
public class GetStoreBrandPubDto {
   private String Code;
   private String Message;
   /**
    * The fields start with capitals, but the accessors follow JavaBeans naming, so isSuccess and
    * setSuccess expose this field as the property success rather than IsSuccess.
    */
   private boolean IsSuccess;
   private int TotalCount;

   /**
    * The list is stored and returned by reference, with no copy and no null check, so a list that
    * was never set reads back as null.
    */
   private List<StoreBrandPubDetail>Data;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public List<StoreBrandPubDetail> getData() {
        return Data;
    }

    public void setData(List<StoreBrandPubDetail> data) {
        Data = data;
    }

    /**
     * Static nested class, so entries are created without an outer GetStoreBrandPubDto.
     */
    public static class StoreBrandPubDetail{
    private String BrandPubId;
    private String PicDes;
    private String PicUrl;
    /**
     * Read through isPicList and written through setPicList, which gives the bean property the
     * name picList.
     */
    private boolean IsPicList;
    private int PicTotal;

        public String getBrandPubId() {
            return BrandPubId;
        }

        public void setBrandPubId(String brandPubId) {
            BrandPubId = brandPubId;
        }

        public String getPicDes() {
            return PicDes;
        }

        public void setPicDes(String picDes) {
            PicDes = picDes;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String picUrl) {
            PicUrl = picUrl;
        }

        public boolean isPicList() {
            return IsPicList;
        }

        public void setPicList(boolean picList) {
            IsPicList = picList;
        }

        public int getPicTotal() {
            return PicTotal;
        }

        public void setPicTotal(int picTotal) {
            PicTotal = picTotal;
        }
    }
}
