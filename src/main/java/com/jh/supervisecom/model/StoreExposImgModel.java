/*
 * Fetches a page of a store's exposure images by queuing a GetStoreExposImgTask whose initRequest
 * reads the store app id, store id, page index and page size fields set beforehand. Responses
 * reach IStoreExposImgCallback as success only when non-null with isIsSuccess true, and as failure
 * otherwise.
 */
package com.jh.supervisecom.model;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.supervisecom.entity.callback.ICallBack;
import com.jh.supervisecom.entity.req.GetStoreExposImgReq;
import com.jh.supervisecom.entity.resp.GetStoreExposImgRes;
import com.jh.supervisecom.iv.IStoreExposImgCallback;
import com.jh.supervisecom.task.GetStoreExposImgTask;

public class StoreExposImgModel {
	private String				storeAppId;

	private String				storeId;

	/**
	 * Page index and size are kept as strings and passed unchanged into the request.
	 */
	private String				pageIndex;

	private String				pageSize;

	private IStoreExposImgCallback	callback;

	public StoreExposImgModel(IStoreExposImgCallback callback) {
		this.callback = callback;
	}

	public void setStoreAppId(String mStoreAppId) {
		this.storeAppId = mStoreAppId;
	}

	public void setStoreId(String mStoreId) {
		this.storeId = mStoreId;
	}

	public void setPageIndex(String pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * Each call queues a new task; the fields are read when that task builds its request, not
	 * copied when it is queued.
	 */
	public void getExposImgList() {
		GetStoreExposImgTask task = new GetStoreExposImgTask(AppSystem.getInstance().getContext(),
				new ICallBack<GetStoreExposImgRes>() {

					@Override
					public void success(GetStoreExposImgRes obj) {
						// The callback check comes first, so with no callback nothing is reported;
						// a null response fails with a fixed message and the no-network flag
						// false.
						if (callback != null) {
							if (obj != null) {
								if (obj.isIsSuccess()) {
									callback.getStoreExposImgSuccess(obj);
								} else {
									callback.getStoreExposImgFail(obj.getMessage(), false);
								}
							} else {
								callback.getStoreExposImgFail("获取餐厅曝光列表失败", false);
							}
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						if (callback != null) {
							callback.getStoreExposImgFail(errMsg, isNoNetWork);
						}
					}
				}) {

			@Override
			public GetStoreExposImgReq initRequest() {
				GetStoreExposImgReq request = new GetStoreExposImgReq();
				GetStoreExposImgReq.RequestDto requestDto = new GetStoreExposImgReq.RequestDto();
				requestDto.setAppId(AppSystem.getInstance().getAppId());
				requestDto.setStoreAppId(storeAppId);
				requestDto.setStoreId(storeId);
				requestDto.setPageIndex(pageIndex);
				requestDto.setPageSize(pageSize);
				request.setRequestDto(requestDto);
				return request;
			}

		};
		JHTaskExecutor.getInstance().addTask(task);
	}
}
