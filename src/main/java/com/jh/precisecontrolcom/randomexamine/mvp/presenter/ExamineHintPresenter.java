/*
 * Fetches the scoring-standard detail for one inspection option and passes the parsed result, or
 * the error text, to an ExamineHintView. The request is sent through HttpUtil.getHttpData and its
 * ICallBack is answered asynchronously, so results reach the view later, never as a return value.
 */
package com.jh.precisecontrolcom.randomexamine.mvp.presenter;

import com.jh.precisecontrolcom.patrol.utils.HttpUtils;
import com.jh.precisecontrolcom.selfexamination.net.dto.ExamineHintDto;
import com.jh.precisecontrolcom.selfexamination.net.params.ExamineHintParams;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;

/**
 * 打分标准解析
 */
public class ExamineHintPresenter {
	
	/**
	 * May be null; both callback branches check it before forwarding, so a null view just discards
	 * the response.
	 */
	private ExamineHintView mExamineHintView;
	
	public ExamineHintPresenter(ExamineHintView mExamineHintView){
		this.mExamineHintView=mExamineHintView;
	}
	
	
	
	public void requestInspectOptionDetail(String inspectOptionId){
		
		ExamineHintParams mExamineHintParams = new ExamineHintParams();
		mExamineHintParams.setInspectOptionId(inspectOptionId);
		
		// The params object carries only the option id, the endpoint comes from HttpUtils, and
		// ExamineHintDto.class tells HttpUtil which type to parse the body into.
		HttpUtil.getHttpData(mExamineHintParams, HttpUtils.requestInspectOptionDetail(), new ICallBack<ExamineHintDto>() {
			
			@Override
			public void success(ExamineHintDto detail) {
				if(mExamineHintView!=null){
					mExamineHintView.inspectOptionDetailSucces(detail);
				}
			}
			
			@Override
			public void fail(String errMsg, boolean isNoNetwork) {
				if(mExamineHintView!=null){
					mExamineHintView.inspectOptionDetailFail(errMsg);
				}
			}
		}, ExamineHintDto.class);
	}
	
	
	/**
	 * Callback contract the caller implements; the failure method's code parameter receives the
	 * error message string from the fail branch.
	 */
	public interface ExamineHintView{
		public void inspectOptionDetailSucces(ExamineHintDto detail);
		public void inspectOptionDetailFail(String code);
	}
}
