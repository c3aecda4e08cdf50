/*
 * Holds the evaluation statistics and evaluation detail DTOs for the goods review screen, plus an
 * app id accessor.
 */
package com.jh.qgpgoodscomponentnew.model;

import com.jh.common.app.application.AppSystem;
import com.jh.qgp.base.BaseQGPModel;
import com.jh.qgpgoodscomponentnew.dto.EvaluationDetailsResDto;
import com.jh.qgpgoodscomponentnew.dto.EvaluationStatisDto;

public class QGPGoodsPingjiaModel extends BaseQGPModel {

	private String appId;
	
	/**
	 * Returns the app-wide id from AppSystem; the value passed to setAppId is stored but not
	 * returned here.
	 */
	public String getAppId() {
		return AppSystem.getInstance().getAppId();
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
	
	private EvaluationStatisDto mEvaluationStatisDto;
	
	public EvaluationStatisDto getEvaluationStatisDto() {
		return mEvaluationStatisDto;
	}

	public void setEvaluationStatisDto(EvaluationStatisDto evaluationStatisDto) {
		mEvaluationStatisDto = evaluationStatisDto;
	}
	
	private EvaluationDetailsResDto mEvaluationDetailsDto;
	
	public EvaluationDetailsResDto getEvaluationDetailsResDto() {
		return mEvaluationDetailsDto;
	}

	public void setEvaluationDetailsResDto(EvaluationDetailsResDto evaluationDetailsDto) {
		mEvaluationDetailsDto = evaluationDetailsDto;
	}
	
	
}
