/*
 * Callbacks for the operating-qualifications step: a request pair that returns
 * ResQualificationsDto and a submit pair whose success returns StoreExInfoRes, the same type
 * IStoreExInfoCallback receives after a submission.
 */
package com.jh.live.storeenter.presenter.callback;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.storeenter.dto.resp.ResQualificationsDto;
import com.jh.live.storeenter.dto.resp.StoreExInfoRes;

/**
 * 入驻经营资质回调
 *
 */
public interface ISubmitQualificationsCallback extends IBasePresenterCallback {
	// 请求——成功、失败
	void requestQualificationsSuccessed(ResQualificationsDto result);
	void requestQualificationsFailed(String errorMessage, boolean isNoNetWork);
	// 提交——成功、失败
	void submitQualificationsSuccessed(StoreExInfoRes result);
	void submitQualificationsFailed(String errorMessage, boolean isNoNetWork);
	
}
