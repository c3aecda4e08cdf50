/*
 * View-side counterpart of the config callback, pairing success and failure methods for loading
 * the export configuration and for committing an export, where the boolean marks a missing
 * network.
 */
package com.jh.business.mvp.interfaces;

import com.jh.business.model.PatrolStoreExportConfigFiles;
import com.jh.business.model.PatrolStoreExportCurrentFile;

public interface PatrolExportFileConfigViewCallBack extends IBaseViewCallback {
    void getPatrolExportFileConfigSuc(PatrolStoreExportConfigFiles obj);

    void getPatrolExportFileConfigFail(String errMsg, boolean isNoNetWork);

    void getPatrolCommitExportFileConfigSuc(PatrolStoreExportCurrentFile obj);

    void getPatrolCommitExportFileConfigFail(String errMsg, boolean isNoNetWork);
}
