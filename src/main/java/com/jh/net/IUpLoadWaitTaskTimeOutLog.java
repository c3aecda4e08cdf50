/*
 * Callback contract that receives one UploadErrForReq record to upload as a log.
 */
package com.jh.net;

import com.jh.net.bean.UploadErrForReq;

/**
 * 上传自适应网络暂留时间日志接口
 */
public interface IUpLoadWaitTaskTimeOutLog {
    public void upLoadLog(UploadErrForReq uploadErrForReq);

}
