/*
 * Fetches one page of the current user's letters by queuing a GetMyLetterTask on JHTaskExecutor,
 * with results going straight to the callback given at construction.
 */
package com.jh.supervisecom.model;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.supervisecom.entity.callback.ICallBack;
import com.jh.supervisecom.entity.req.GetMyLetterReq;
import com.jh.supervisecom.entity.resp.GetMyLetterResp;
import com.jh.supervisecom.task.GetMyLetterTask;

public class MyLetterM {

	private ICallBack<GetMyLetterResp>	mCallback;

	private Context						mContext;

	public MyLetterM(Context context, ICallBack<GetMyLetterResp> cb) {
		mCallback = cb;
		mContext = context;
	}

	public void getData(int index) {
		GetMyLetterReq req = new GetMyLetterReq();
		req.setAppId(AppSystem.getInstance().getAppId());
		req.setUserId(ContextDTO.getCurrentUserId());
		req.setPageIndex(index);
		// Page size is fixed at 20; the caller chooses only the page index.
		req.setPageSize(20);
		GetMyLetterTask task = new GetMyLetterTask(mContext, req, mCallback);
		JHTaskExecutor.getInstance().addTask(task);
	}
}
