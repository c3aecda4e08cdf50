/*
 * Presenter-side callback through which PatrolExportFileConfigModel reports two outcomes, fetching
 * the export configuration and committing an export, each with a success method taking the parsed
 * response and a failure method taking a message and a no-network flag.
 */
package com.jh.business.mvp.interfaces;

import com.jh.business.model.PatrolStoreExportConfigFiles;
import com.jh.business.model.PatrolStoreExportCurrentFile;

public interface PatrolExportFileConfigCallBack extends IBasePresenterCallback {
    void requestPatrolExportFileConfigSuc(PatrolStoreExportConfigFiles obj);

    void requestPatrolExportFileConfigFail(String errMsg, boolean isNoNetWork);

    void requestPatrolCommitExportFileSuc(PatrolStoreExportCurrentFile obj);

    void requestPatrolCommitExportFileFail(String errMsg, boolean isNoNetWork);
}
