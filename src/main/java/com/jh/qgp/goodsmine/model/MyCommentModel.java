/*
 * Holds the evaluation list response for the comment list screen; getAppId reads the current app
 * id from AppSystem on every call.
 */
package com.jh.qgp.goodsmine.model;

import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.goodsmine.dto.MyEvaluationListDTORes;

public class MyCommentModel extends IBaseModel {

	private String appId; // appId
	private MyEvaluationListDTORes mMyEvaluationListDTORes; // 评论列表

	public String getAppId() {
		return AppSystem.getInstance().getAppId();
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public MyEvaluationListDTORes getMyEvaluationListDTORes() {
		return mMyEvaluationListDTORes;
	}

	public void setMyEvaluationListDTORes(MyEvaluationListDTORes MyEvaluationListDTORes) {
		this.mMyEvaluationListDTORes = MyEvaluationListDTORes;
	}

}
