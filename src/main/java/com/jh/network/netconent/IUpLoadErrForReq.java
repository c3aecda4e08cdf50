/*
 * Receives UploadErrForReq records to report; the second method also gets the Throwable that
 * caused the failure.
 */
package com.jh.network.netconent;

import com.jh.network.netconent.bean.UploadErrForReq;

/** 
 * 当请求失败后。触发请求上报
 */
public interface IUpLoadErrForReq {
	/** 
	 * 上传错误日志
	 */
	public void upLoadErr(UploadErrForReq mUploadErrForReq);

	public void upLoadErrForTA(UploadErrForReq mUploadErrForReq, Throwable ThrowableEx);

}
