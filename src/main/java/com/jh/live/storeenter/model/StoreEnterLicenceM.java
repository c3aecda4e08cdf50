/*
 * Loads and submits a store's licence details during shop entry. Both methods fill a request from
 * their arguments plus the app id and the last logged-in user id, then queue a task on
 * JHTaskExecutor that reports to the caller's callback. Nothing is kept between calls, so the
 * submit call must be given every value again.
 */
package com.jh.live.storeenter.model;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.live.storeenter.dto.entity.BusinessLicenceDto;
import com.jh.live.storeenter.dto.entity.FoodBusinessLicenceDto;
import com.jh.live.storeenter.dto.entity.LicenceBaseInfoDto;
import com.jh.live.storeenter.dto.req.GetStoreEnterLicenceReq;
import com.jh.live.storeenter.dto.req.SubmitStoreEnterLicenceReq;
import com.jh.live.storeenter.dto.resp.GetStoreEnterLicenceResp;
import com.jh.live.storeenter.dto.resp.SubmitStoreEnterLicenceResp;
import com.jh.live.storeenter.task.GetStoreEnterLicencetask;
import com.jh.live.storeenter.task.SubmitStoreEnterLicencetask;
import com.jh.live.tasks.callbacks.ICallBack;

import java.util.List;

/**
 * 开店入驻的证照信息
 */
public class StoreEnterLicenceM {

	/**
	 * 获取入驻证照信息
	 * 
	 * @param moduleCode
	 *            功能码
	 * @param storesId
	 *            商家id
	 * @param StoreStatus
	 *            商家状态，未认领，认领，完善
	 */
	public void getStoreEnterLicence(Context context, String moduleCode, String storesId, int StoreStatus, String levelId, int isOneLevel,
			ICallBack<GetStoreEnterLicenceResp> iCallBack) {
		// Each argument is copied into the request field of the same meaning; isOneLevel and
		// levelId are sent as given, with no check here.
		GetStoreEnterLicenceReq request = new GetStoreEnterLicenceReq();
		request.setModuleCode(moduleCode);
		request.setStoreId(storesId);
		request.setStoreStatus(StoreStatus);
		request.setIsOneLevel(isOneLevel);
		request.setLevelId(levelId);
		request.setAppId(AppSystem.getInstance().getAppId());
		request.setUserId(ILoginService.getIntance().getLastUserId());
		GetStoreEnterLicencetask task = new GetStoreEnterLicencetask(context, request, iCallBack);
		JHTaskExecutor.getInstance().addTask(task);
	}

	/**
	 * 提交入驻证照信息
	 * 
	 * @param storeId
	 *            商家id
	 * @param storeStatus
	 *            商家状态
	 */
	public void submitStoreEnterLicence(Context context, int type, LicenceBaseInfoDto info, BusinessLicenceDto business,
			FoodBusinessLicenceDto food, List<String> moduleCode, String storeId, int storeStatus, String cooperlayOutId, String moduleId, ICallBack<SubmitStoreEnterLicenceResp> iCallBack) {
		// type is sent as the claim flag. The three DTOs become the base, business and
		// food-business licence parts, and moduleCode becomes the module list. Nothing here checks
		// any of them before they go into the request.
		SubmitStoreEnterLicenceReq request = new SubmitStoreEnterLicenceReq();
		request.setAppId(AppSystem.getInstance().getAppId());
		request.setIsClaim(type);
		request.setLicenceBinfo(info);
		request.setLicenceBlicence(business);
		request.setLicenceFblicence(food);
		request.setModuleList(moduleCode);
		request.setStoreId(storeId);
		request.setStoreStatus(storeStatus);
		request.setCooperlayOutId(cooperlayOutId);
		request.setModuleId(moduleId);
		request.setUserId(ILoginService.getIntance().getLastUserId());
		SubmitStoreEnterLicencetask task = new SubmitStoreEnterLicencetask(context, request, iCallBack);
		JHTaskExecutor.getInstance().addTask(task);
	}
}
