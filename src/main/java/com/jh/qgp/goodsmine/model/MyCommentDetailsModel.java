/*
 * Holds the evaluation details response for one comment screen; getAppId reads the current app id
 * from AppSystem on every call.
 */
package com.jh.qgp.goodsmine.model;

import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.goodsmine.dto.MyEvaluationDetailsDTORes;

public class MyCommentDetailsModel extends IBaseModel {
	private String appId; // appId
	private MyEvaluationDetailsDTORes mMyEvaluationDetailsDTORes; // 评论详情

	public String getAppId() {
		return AppSystem.getInstance().getAppId();
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public MyEvaluationDetailsDTORes getMyEvaluationDetailsDTORes() {
		return mMyEvaluationDetailsDTORes;
	}

	public void setMyEvaluationDetailsDTORes(MyEvaluationDetailsDTORes myEvaluationDetailsDTORes) {
		this.mMyEvaluationDetailsDTORes = myEvaluationDetailsDTORes;
	}

}
