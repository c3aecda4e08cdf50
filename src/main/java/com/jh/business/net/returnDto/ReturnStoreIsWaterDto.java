package com.jh.business.net.returnDto;

/**
 * 门店照片是否加水印、是否须拍照的返回
 */
public class ReturnStoreIsWaterDto {
    private IsWater Content;
    private String Message;

    public IsWater getContent() {
        return Content;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * 是否加水印与是否须拍照
     */
    public class IsWater {
        private String NeedWaterMark;
        private String NeedPhoto;

        public String getNeedWaterMark() {
            return NeedWaterMark;
        }

        public String getNeedPhoto() {
            return NeedPhoto;
        }
    }
}
