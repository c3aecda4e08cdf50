/*
 * View-side counterpart of the history callback: the getPatrolExportFileConfig pair delivers
 * history files and the ReTry pair delivers a retried export, failures carrying a message and a
 * no-network flag.
 */
package com.jh.business.mvp.interfaces;

import com.jh.business.model.PatrolStoreExportHistoryFiles;
import com.jh.business.model.PatrolStoreExportReTryCurrentFile;

public interface PatrolExportFileHistoryViewCallBack extends IBaseViewCallback{
    void getPatrolExportFileConfigSuc(PatrolStoreExportHistoryFiles obj);

    void getPatrolExportFileConfigFail(String errMsg, boolean isNoNetWork);

    void getPatrolReTryExportFileConfigSuc(PatrolStoreExportReTryCurrentFile obj);

    void getPatrolReTryExportFileConfigFail(String errMsg, boolean isNoNetWork);
}
