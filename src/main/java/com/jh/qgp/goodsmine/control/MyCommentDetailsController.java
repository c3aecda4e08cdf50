/*
 * Fetches one evaluation's details for an activity and reports them through a
 * MyCommentDetailsEvent tagged with the MyCommentDetailsModel. getMyCommentDetailsInfo queues a
 * BaseNetTask whose URL is the details base path with the evaluation id appended directly; on
 * success the response is stored on the model before the event is posted, and on failure the
 * model's details are set to null and the error message travels with the event.
 */
package com.jh.qgp.goodsmine.control;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPActivityController;
import com.jh.qgp.goodsmine.dto.MyEvaluationDetailsDTORes;
import com.jh.qgp.goodsmine.event.MyCommentDetailsEvent;
import com.jh.qgp.goodsmine.model.MyCommentDetailsModel;
import com.jh.qgp.utils.HttpUtils;

public class MyCommentDetailsController extends BaseQGPActivityController<MyCommentDetailsModel> {

	public MyCommentDetailsController(Context context) {
		super(context);
	}
	/**
	 * 获取我的评价详情信息
	 * 
	 * @param evaluationId
	 */
	public void getMyCommentDetailsInfo(String evaluationId) {
		
		JHBaseTask task=new BaseNetTask<String, MyEvaluationDetailsDTORes>(
				AppSystem.getInstance().getContext(),
				new IGetDataCallBack<MyEvaluationDetailsDTORes>() {

					@Override
					public void getDataSuccess(MyEvaluationDetailsDTORes result, String flag) {
						// A null response leaves the model unchanged and posts no event.
						if(result!=null){
							MyCommentDetailsEvent event=new MyCommentDetailsEvent();
							mModel.setMyEvaluationDetailsDTORes(result);
							event.setSuccess(true);
							event.setTag(mModel);
							mEventHandler.post(event);
						}
					}

					@Override
					public void getDataFailed(String errMsg, String flag) {
						MyCommentDetailsEvent event=new MyCommentDetailsEvent();
						mModel.setMyEvaluationDetailsDTORes(null);
						event.setSuccess(false);
						event.setTag(mModel);
						event.setFailedMsg(errMsg);
						mEventHandler.post(event);
					}
				}, HttpUtils.getQGPMineMyEvaluationsDetails()+evaluationId, "获取我的评价列表失败",
				MyEvaluationDetailsDTORes.class,false,true,false) {

			@Override
			public String initReqDto() {

				// The request DTO is an empty string; the evaluation id is carried only in the
				// URL.
				return "";
			}
		};
		addTask(task);
	}
}
