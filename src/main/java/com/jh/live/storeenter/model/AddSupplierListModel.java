/*
 * AddSupplierListModel is a stateless helper that builds each request from its parameters and
 * queues a task on the shared JHTaskExecutor. The calls cover the store's supplier list, supplier
 * types, paged business info for one supplier, deleting a supplier entry or an old licence record,
 * and changing a layout's state. The two delete methods share DeleteSupplierInfoTask and differ in
 * their request type and boolean flag. Every call except changeState returns its result through a
 * callback.
 */
package com.jh.live.storeenter.model;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.live.storeenter.dto.entity.ReqResultBase;
import com.jh.live.storeenter.dto.req.AddSupplierListReq;
import com.jh.live.storeenter.dto.req.DeleteOldSupplierReq;
import com.jh.live.storeenter.dto.req.DeleteSupplierInfoReq;
import com.jh.live.storeenter.dto.req.SupplierBusinessInfoReq;
import com.jh.live.storeenter.dto.req.SupplierChangeStateReq;
import com.jh.live.storeenter.dto.resp.AddSupplierDetailRes;
import com.jh.live.storeenter.dto.resp.AddSupplierListRes;
import com.jh.live.storeenter.task.AddSupplierListTask;
import com.jh.live.storeenter.task.DeleteSupplierInfoTask;
import com.jh.live.storeenter.task.GetSupplierTypeTask;
import com.jh.live.storeenter.task.SupplierBusinessInfoTask;
import com.jh.live.storeenter.task.SupplierChangeStateTask;
import com.jh.live.tasks.callbacks.ICallBack;

public class AddSupplierListModel {

	public void getSupplierListData(Context context, String storeId,
			int storeStatus, final ICallBack<AddSupplierListRes> aslr) {
		AddSupplierListReq req = new AddSupplierListReq();
		req.setStoreId(storeId);
		req.setStoreStatus(storeStatus);
		req.setAppId(AppSystem.getInstance().getAppId());
		req.setUserId(ContextDTO.getCurrentUserId());
		AddSupplierListTask task = new AddSupplierListTask(context, req, aslr);
		JHTaskExecutor.getInstance().addTask(task);
	}

	/**
	 * Builds the same task as AddSupplierDetailModel.getSupplierTypeList.
	 */
	public void getSupplierTypeList(Context context,
			final ICallBack<AddSupplierDetailRes> callBack ){
		GetSupplierTypeTask task = new GetSupplierTypeTask(context, callBack);
		JHTaskExecutor.getInstance().addTask(task);
	}
	/**
	 * Although it shares the name of the method above, this overload queues
	 * SupplierBusinessInfoTask and answers with AddSupplierListRes. pageIndex and pageSize are
	 * passed on unchecked.
	 */
	public void getSupplierTypeList(Context context, String storeId,
			int storeStatus, String supId, int pageIndex, int pageSize,
			final ICallBack<AddSupplierListRes> aslr) {
		SupplierBusinessInfoReq req = new SupplierBusinessInfoReq();
		req.setStoreId(storeId);
		req.setStoreStatus(storeStatus);
		req.setSupId(supId);
		req.setPageIndex(pageIndex);
		req.setPageSize(pageSize);
		req.setAppId(AppSystem.getInstance().getAppId());
 		req.setUserId(ContextDTO.getCurrentUserId());
		SupplierBusinessInfoTask task = new SupplierBusinessInfoTask(context,
				req, aslr);
		JHTaskExecutor.getInstance().addTask(task);
	}

	public void deleteBusinessSupInfo(Context context, String supId,
			final ICallBack<ReqResultBase> callBack) {
		DeleteSupplierInfoReq req = new DeleteSupplierInfoReq();
		// The supId parameter is sent as busSupId, and this request carries no app or user ID,
		// unlike the list requests.
		req.setBusSupId(supId);
		// true goes with DeleteSupplierInfoReq here and false goes with DeleteOldSupplierReq
		// below, so keep each flag with its request type when changing either call.
		DeleteSupplierInfoTask task = new DeleteSupplierInfoTask(context, req,
				true, callBack);
		JHTaskExecutor.getInstance().addTask(task);
	}

	public void deleteOldSupInfo(Context context, String storeId,
			String licImg, int storeStatus,
			final ICallBack<ReqResultBase> callBack) {
		DeleteOldSupplierReq req = new DeleteOldSupplierReq();
		req.setStoreId(storeId);
		req.setLicImage(licImg);
		req.setStoreStatus(storeStatus);
		DeleteSupplierInfoTask task = new DeleteSupplierInfoTask(context, req,
				false, callBack);
		JHTaskExecutor.getInstance().addTask(task);
	}
	
	/**
	 * No callback is given, so the caller gets no result, and the request carries no user ID or
	 * store status.
	 */
	public void changeState(Context context, String moduleId,
			String layoutId,String storeId) {
		SupplierChangeStateReq req = new SupplierChangeStateReq();
		req.setAppId(AppSystem.getInstance().getAppId());
		req.setCooperlayOutId(layoutId);
		req.setModuleId(moduleId);
		req.setStoreId(storeId);
		SupplierChangeStateTask task = new SupplierChangeStateTask(context, req);
		JHTaskExecutor.getInstance().addTask(task);
	}
}
