/*
 * Tracks one image from a local path to the address obtained after upload, with a flag for the
 * upload result.
 */
package com.jh.precisecontrolcom.common.model;

/**
 * @description 关闭店铺相关图片
 *
 */
public class StoreStataeImageModel {

    private String localUurl;//图片的本地地址

    private String upLoadUrl;//上传得到的网络地址

    /**
     * Primitive boolean, so a new model counts as not uploaded until setAdd(true) is called.
     */
    private boolean isAdd;//上传是否成功

    public String getLocalUurl() {
        return localUurl;
    }

    public void setLocalUurl(String localUurl) {
        this.localUurl = localUurl;
    }

    public String getUpLoadUrl() {
        return upLoadUrl;
    }

    public void setUpLoadUrl(String upLoadUrl) {
        this.upLoadUrl = upLoadUrl;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }
}
