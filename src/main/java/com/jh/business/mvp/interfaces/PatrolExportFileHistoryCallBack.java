/*
 * Presenter-side callback for PatrolExportFileHistoryModel: the requestPatrolExportFileConfig pair
 * carries a page of history files, and the ReTry pair carries the result of re-submitting an
 * earlier export, each failure with a message and a no-network flag.
 */
package com.jh.business.mvp.interfaces;

import com.jh.business.model.PatrolStoreExportHistoryFiles;
import com.jh.business.model.PatrolStoreExportReTryCurrentFile;

public interface PatrolExportFileHistoryCallBack extends IBasePresenterCallback {
    void requestPatrolExportFileConfigSuc(PatrolStoreExportHistoryFiles obj);

    void requestPatrolExportFileConfigFail(String errMsg, boolean isNoNetWork);

    void requestPatrolReTryExportFileConfigSuc(PatrolStoreExportReTryCurrentFile obj);

    void requestPatrolReTryExportFileConfigFail(String errMsg, boolean isNoNetWork);
}
