/*
 * AddSupplierDetailModel is a stateless helper that queues network tasks for the supplier-detail
 * screen, and it returns results only through the callbacks it is given. One method queues a fetch
 * of the supplier types. The other packs the store, module, layout and supplier values passed to
 * it, together with the current app and user IDs, into a submit request and queues it.
 */
package com.jh.live.storeenter.model;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.live.storeenter.dto.entity.ReqResultBase;
import com.jh.live.storeenter.dto.req.SubmitSupplierDetailReq;
import com.jh.live.storeenter.dto.resp.AddSupplierDetailRes;
import com.jh.live.storeenter.task.GetSupplierTypeTask;
import com.jh.live.storeenter.task.SubmitSupplierDetailTask;
import com.jh.live.tasks.callbacks.ICallBack;

public class AddSupplierDetailModel {

	public void getSupplierTypeList(Context context,
			final ICallBack<AddSupplierDetailRes> callBack ){
		GetSupplierTypeTask task = new GetSupplierTypeTask(context, callBack);
		JHTaskExecutor.getInstance().addTask(task);
	}
	/**
	 * No fields are kept, so every store and module value must be passed in on each call.
	 */
	public void submitSupplierData(Context context,String moduleId,
			String cooperlayOutId,String storeId,int storeStatus,String busSupId,
			String supId,String supImage,String licName,
			final ICallBack<ReqResultBase> callBack) {
		// Each parameter is copied into the request one to one, and none is checked for null or
		// empty here.
		SubmitSupplierDetailReq req = new SubmitSupplierDetailReq();
		req.setUserId(ContextDTO.getCurrentUserId());
		req.setAppId(AppSystem.getInstance().getAppId());
		req.setModuleId(moduleId);
		req.setCooperlayOutId(cooperlayOutId);
		req.setBusSupId(busSupId);
		req.setStoreId(storeId);
		req.setStoreStatus(storeStatus);
		req.setSupId(supId);
		req.setSupImage(supImage);
		req.setLicName(licName);
		SubmitSupplierDetailTask task = new SubmitSupplierDetailTask(context,
				req, callBack);
		JHTaskExecutor.getInstance().addTask(task);
	}
}
