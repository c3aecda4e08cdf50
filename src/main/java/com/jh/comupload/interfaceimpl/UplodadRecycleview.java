/*
 * Hands out a record list view and passes upload task calls on to the shared UpLoadManager
 * instance. getView makes a new CustomRecordListView on each call, while adding tasks, reading
 * finished uploads and deleting by local path all go to that same manager.
 */
package com.jh.comupload.interfaceimpl;

import android.content.Context;

import com.jh.comupload.controle.UpLoadManager;
import com.jh.comupload.view.CustomRecordListView;
import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.comuploadinterface.interfaces.ICustomRecordListView;
import com.jh.comuploadinterface.interfaces.IUploadSubsectControl;

import java.util.List;

public class UplodadRecycleview implements ICustomRecordListView {
    @Override
    public IUploadSubsectControl getView(Context context) {
        IUploadSubsectControl uploadSubsectControl = new CustomRecordListView(context);
        return uploadSubsectControl;
    }

    @Override
    public void reStartUpLoadList() {
        // 获取实例以确保上传管理器已创建
        UpLoadManager.getInstance();
    }

    @Override
    public void addUpLoadTask(UploadFileInfo uploadFileInfo) {
        UpLoadManager.getInstance().addTask(uploadFileInfo, true);

    }

    @Override
    public List<UploadFileInfo> getSuccessUpload() {
        return UpLoadManager.getInstance().getSuccessUpload();
    }

    @Override
    public void deleteUpLoad(String localPath) {
        // Identifies the upload by its local file path rather than by a record object.
        UpLoadManager.getInstance().deleteFileUpload(localPath);
    }
}
