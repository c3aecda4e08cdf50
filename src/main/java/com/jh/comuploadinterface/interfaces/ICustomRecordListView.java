package com.jh.comuploadinterface.interfaces;

import android.content.Context;

import com.jh.comuploadinterface.dto.UploadFileInfo;

import java.util.List;

/**
 * Looked up by InterfaceName; builds the list view that shows segmented uploads and tracks their
 * state.
 */
public interface ICustomRecordListView {
    String InterfaceName = "ICustomRecordListView";

    IUploadSubsectControl getView(Context context);
    /**
     * Removes an upload by its display name, not by path or id.
     */
    void deleteUpLoad(String attachShowName);
    void addUpLoadTask(UploadFileInfo fileInfo);
    void reStartUpLoadList();
    /**
     * Returns the files whose upload has finished successfully.
     */
    List<UploadFileInfo> getSuccessUpload();
}
