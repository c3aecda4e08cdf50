package com.jh.comupload.interfaceimpl;

import com.jh.comuploadinterface.dto.UploadFileInfo;

/**
 * 作用:状态点击监听事件
 */
public interface IUploadListListener {
    /**
     * 点击右边状态监听事件
     * @param uploadFileInfo 上传文件信息
     * @param postion 当前postion
     * @param state 当前状态
     */
    public void onStateClick(UploadFileInfo uploadFileInfo, int postion, int state);

    /**
     * 删除
     * @param uploadFileInfo 上传文件信息
     * @param postion 当前postion
     */
    public void onDelete(UploadFileInfo uploadFileInfo, int postion);
}
