/*
 * Holds a camera id and an image address, both set only through the constructor; the class exposes
 * no accessors.
 */
package com.jh.live.tasks.dtos.requests;

/**
 * 上传直播地址，截图
 */
public class ReqSubmitLiveUrl {
    private String equipmentid;//摄像机id
    private String imgurl;//图片地址

    public ReqSubmitLiveUrl(String equipmentid, String imgurl) {
        this.equipmentid = equipmentid;
        this.imgurl = imgurl;
    }
}
