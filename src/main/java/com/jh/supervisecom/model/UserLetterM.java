/*
 * Loads a store's user-letter list, submits a letter status against an exposure label, and fetches
 * one letter's detail, each by queuing a task on JHTaskExecutor. The list and submit requests are
 * built in initRequest overrides from fields set beforehand through the setters and the
 * get-prefixed methods that store values. Outcomes go to one IUserLetterCallback; list and submit
 * results count as success only when non-null with isIsSuccess true, while the detail fetch
 * forwards whatever the task returns.
 */
package com.jh.supervisecom.model;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.supervisecom.entity.callback.ICallBack;
import com.jh.supervisecom.entity.req.SubmitStoreLetterReq;
import com.jh.supervisecom.entity.req.UserLetterListReq;
import com.jh.supervisecom.entity.resp.GetStoreExposDetailResp;
import com.jh.supervisecom.entity.resp.GetUserLetterRes;
import com.jh.supervisecom.entity.resp.IntegralBaseResp;
import com.jh.supervisecom.iv.IUserLetterCallback;
import com.jh.supervisecom.task.GetStoreExposDetailTask;
import com.jh.supervisecom.task.GetUserLetterTask;
import com.jh.supervisecom.task.SubmitStoreLetterTask;

public class UserLetterM {

	private String				storeAppId;

	private String				storeId;

	private String				posId;

	private String				shopAppId;

	/**
	 * Exposure label id sent by submitLetter.
	 */
	private String				ExposureLabelId;

	/**
	 * Status value sent by submitLetter; 0 unless getStatus has stored another.
	 */
	private int					status;

	private IUserLetterCallback callback;

	/**
	 * Page index and size are strings passed unchanged into the list request.
	 */
	private String				pageIndex;
	private String				pageSize;

	public UserLetterM(IUserLetterCallback callback) {
		this.callback = callback;
	}

	public void setStoreAppId(String mStoreAppId) {
		this.storeAppId = mStoreAppId;
	}

	public void setStoreId(String mStoreId) {
		this.storeId = mStoreId;
	}

	public void setShopAppId(String mShopAppId) {
		this.shopAppId = mShopAppId;
	}

	public String getExposureLabelId() {
		return ExposureLabelId;
	}

	public void setExposureLabelId(String exposureLabelId) {
		ExposureLabelId = exposureLabelId;
	}

	public void getStatus(int status) {
		this.status = status;
	}

	public void getPosId(String posId) {
		this.posId = posId;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setPageIndex(String pageIndex) {
		this.pageIndex = pageIndex;
	}

	/**
	 * Queues a list fetch with the page, shop, store, app id and current user id; a null response
	 * fails with a fixed message, and server-side failures carry the no-network flag false.
	 */
	public void getUserLetterList() {
		GetUserLetterTask mTask = new GetUserLetterTask(AppSystem.getInstance().getContext(),
				new ICallBack<GetUserLetterRes>() {

					@Override
					public void success(GetUserLetterRes obj) {
						// Here the null-response check comes before the callback check, but with
						// no callback neither branch reports anything.
						if (obj != null) {
							if (callback != null) {
								if (obj.isIsSuccess()) {
									callback.getUserLetterListSuccess(obj);
								} else {
									callback.getUserLetterListFail(obj.getMessage(), false);
								}
							}
						} else {
							if (callback != null) {
								callback.getUserLetterListFail("获取用户来信失败", false);
							}
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						if (callback != null) {
							callback.getUserLetterListFail(errMsg, isNoNetWork);
						}
					}
				}) {

			@Override
			public UserLetterListReq initRequest() {
				UserLetterListReq boss = new UserLetterListReq();
				UserLetterListReq.RequestDto dto = new UserLetterListReq.RequestDto();
				dto.setAppId(AppSystem.getInstance().getAppId());
				dto.setPageSize(pageSize);
				dto.setPageIndex(pageIndex);
				dto.setShopAppId(shopAppId);
				dto.setStoreAppId(storeAppId);
				dto.setStoreId(storeId);
				dto.setUserId(ContextDTO.getCurrentUserId());
				boss.setRequestDto(dto);
				return boss;
			}
		};
		JHTaskExecutor.getInstance().addTask(mTask);
	}

	/**
	 * Builds a flat request of label id, store id and status only, with no app id, user id or
	 * request-dto wrapper.
	 */
	public void submitLetter() {
		SubmitStoreLetterTask mTask = new SubmitStoreLetterTask(AppSystem.getInstance().getContext(),
				new ICallBack<IntegralBaseResp>() {

					@Override
					public void success(IntegralBaseResp obj) {
						if (obj != null) {
							if (callback != null) {
								if (obj.isIsSuccess()) {
									callback.submitStoreLetterSuccess(obj);
								} else {
									callback.submitStoreLetterFail(obj.getMessage(), false);
								}
							}
						} else {
							if (callback != null) {
								// A null response is reported through submitStoreLetterFail.
								callback.submitStoreLetterFail("数据异常", false);
							}
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						if (callback != null) {
							callback.submitStoreLetterFail(errMsg, isNoNetWork);
						}
					}
				}) {

			@Override
			public SubmitStoreLetterReq initRequest() {
				SubmitStoreLetterReq req = new SubmitStoreLetterReq();
				req.setExposureLabelId(ExposureLabelId);
				req.setStoreId(storeId);
				req.setStatus(status);
				return req;
			}
		};
		JHTaskExecutor.getInstance().addTask(mTask);
	}

	/**
	 * Uses the posId argument rather than the stored field, and passes the task's response to
	 * getLetterDetailSuccess without checking it for null or isIsSuccess.
	 */
	public void getLetterDetailById(String posId) {
		GetStoreExposDetailTask task = new GetStoreExposDetailTask(AppSystem.getInstance().getContext(), posId,
				new ICallBack<GetStoreExposDetailResp>() {

					@Override
					public void success(GetStoreExposDetailResp obj) {
						if (callback != null) {
							callback.getLetterDetailSuccess(obj);
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						if (callback != null) {
							callback.getLetterDetailFail(errMsg, isNoNetWork);
						}
					}
				});
		JHTaskExecutor.getInstance().addTask(task);
	}
}
