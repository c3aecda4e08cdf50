package com.jh.editshare.interfaces;

/**
 * IUploadAvatar
 *
 * 上传头像接口
 */

public interface IUploadAvatar {

    /**
     * uploadAvatar
     *
     * 上传头像
     * @param callback:上传头像回调
     */
    void uploadAvatar(IUploadAvatarCallback callback);
}
