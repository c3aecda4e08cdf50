/*
 * Fetches one page of the user's evaluation list for an activity and hands it to the view through
 * a MyCommentEvent whose tag is the MyCommentModel. getMyCommentInfo queues a BaseNetTask
 * requesting a URL with AppId, UserId and Page as query parameters; the success callback stores
 * the response on the model before posting, and the failure callback sets it to null and posts the
 * error message.
 */
package com.jh.qgp.goodsmine.control;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPActivityController;
import com.jh.qgp.goodsmine.dto.MyEvaluationListDTORes;
import com.jh.qgp.goodsmine.event.MyCommentEvent;
import com.jh.qgp.goodsmine.model.MyCommentModel;
import com.jh.qgp.utils.HttpUtils;

public class MyCommentController extends BaseQGPActivityController<MyCommentModel> {

	public MyCommentController(Context context) {
		super(context);
	}
	/**
	 * 获取我的评价列表信息
	 * 
	 * @param appId
	 * @param userId
	 * @param page
	 */
	public void getMyCommentInfo(String appId,String userId,int page) {
		
		// All input travels in the query string; initReqDto returns an empty string as the request
		// DTO.
		JHBaseTask task=new BaseNetTask<String, MyEvaluationListDTORes>(
				AppSystem.getInstance().getContext(),
				new IGetDataCallBack<MyEvaluationListDTORes>() {

					@Override
					public void getDataSuccess(MyEvaluationListDTORes result, String flag) {
						// A null result leaves the model unchanged and posts no event, so a
						// listener waiting on this call is never notified.
						if(result!=null){
							MyCommentEvent event=new MyCommentEvent();
							mModel.setMyEvaluationListDTORes(result);
							event.setSuccess(true);
							event.setTag(mModel);
							mEventHandler.post(event);
						}
					}

					@Override
					public void getDataFailed(String errMsg, String flag) {
						MyCommentEvent event=new MyCommentEvent();
						mModel.setMyEvaluationListDTORes(null);
						event.setSuccess(false);
						event.setTag(mModel);
						event.setFailedMsg(errMsg);
						mEventHandler.post(event);
					}
				}, HttpUtils.getQGPMineMyEvaluations()+"?AppId="+appId+"&UserId="+userId+"&Page="+page, "获取我的评价列表失败",
				MyEvaluationListDTORes.class,false,true,false) {

			@Override
			public String initReqDto() {

				return "";
			}
		};
		addTask(task);
	}
}
