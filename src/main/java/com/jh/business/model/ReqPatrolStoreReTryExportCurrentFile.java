/*
 * Carries only the request id of an export to retry, the same kind of id that
 * ReqPatrolStoreExportCurrentFile holds.
 */
package com.jh.business.model;

/**
 * 重试导出当前文件请求参数
 */
public class ReqPatrolStoreReTryExportCurrentFile {

    /**
     * RequestId : 请求id
     */

    private String RequestId;

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }
}
