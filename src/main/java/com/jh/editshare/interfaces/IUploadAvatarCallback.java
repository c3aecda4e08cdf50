package com.jh.editshare.interfaces;

import android.graphics.Bitmap;

/**
 * IUploadAvatarCallback
 *
 * 上传头像回调接口
 */

public interface IUploadAvatarCallback {

    /**
     * success
     *
     * 上传微接口图片成功
     * @param path:路径
     * @param objectId:对象id
     * @param bitmap:图片
     * */
    void success(String path, String objectId, Bitmap bitmap);

    /**
     * failed
     *
     * 上传微接口图片失败
     * @param errCode:错误码
     * @param ex:异常
     **/
    void failed(String errCode, Exception ex);

    /**
     * setUpAllSize
     *
     * 设置要上传的总大小
     * */
    void setUpAllSize(float upAllSize);

    /**
     * setUploadedSize
     *
     * 设置上传大小
     * */
    void setUploadedSize(float uploadedSize);

}
