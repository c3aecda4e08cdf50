package com.jh.net;

import com.jh.net.bean.UploadErrForReq;

/**
 * 当请求失败后，触发请求上报
 */
public interface IUpLoadErrForReq {
	public void upLoadErr(UploadErrForReq upLoadErrForReq);

	public void upLoadErrForTA(UploadErrForReq upLoadErrForReq, Throwable throwable);
}
