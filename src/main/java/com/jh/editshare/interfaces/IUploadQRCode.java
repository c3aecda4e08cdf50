package com.jh.editshare.interfaces;

/**
 * IUploadQRCode
 *
 * 上传二维码接口
 */

public interface IUploadQRCode {

    /**
     * uploadQRCode
     *
     * 上传二维码
     * */
    void uploadQRCode(IUploadQRCodeCallback callback);
}
