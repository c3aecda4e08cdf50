/*
 * Loads and deletes the user's collected shops for a fragment, keeping the list in a
 * MyCollectShopModel and reporting each outcome through one reused MyCollectShopEvent posted on
 * mEventHandler. Every load entry point goes through getMyCollectShopInfo, whose task callback
 * routes the result and the captured ActionModeEnum to handleSuccessData or handleFailedData.
 * Deletion goes through deleteServerShopInfo, which marks the model as deleting until its callback
 * posts flag 300 or 400.
 */
package com.jh.qgp.goodsmine.control;

import android.content.Context;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPFragmentController;
import com.jh.qgp.callback.IExtraCommonAction;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.goodsmine.dto.MyCollectDelDataReqDTO;
import com.jh.qgp.goodsmine.dto.MyCollectDelResDTO;
import com.jh.qgp.goodsmine.dto.MyCollectReqDTO;
import com.jh.qgp.goodsmine.dto.MyCollectShopResDTO;
import com.jh.qgp.goodsmine.event.MyCollectShopEvent;
import com.jh.qgp.goodsmine.model.MyCollectShopModel;
import com.jh.qgp.goodsmine.task.MyCollectShopDelTask;
import com.jh.qgp.goodsmine.task.MyCollectShopTask;
import com.jh.qgp.utils.DataUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyCollectShopController extends BaseQGPFragmentController<MyCollectShopModel>
		implements IExtraCommonAction {

	private int pageIndex; // 当前页码
	private int pageIndexBefore;
	private int pageIndexAfter;

	/**
	 * One event instance is shared by all loads and deletes, so any field a path does not set,
	 * such as the flag on a failed load, keeps the value from the previous post.
	 */
	private MyCollectShopEvent myCollectShopEvent = new MyCollectShopEvent();

	/**
	 * Set true only by a non-empty UP_LOAD result and false by any null or empty result in
	 * handleSuccessData; getInfoUp reads it to step the page counters.
	 */
	private boolean isSuccess;

	public MyCollectShopController(Context context, int pageIndex) {
		super(context);
		this.pageIndex = pageIndex;
	}

	@Override
	public void getInitInfo() {
		getMyCollectShopInfo(ActionModeEnum.INIT_LOAD, 0, 1);
	}

	@Override
	public void getInfoUp(Object obj) {
		getMyCollectShopInfo(ActionModeEnum.UP_LOAD, 200, 0);
		if (isSuccess) {
			pageIndex++;
			pageIndexBefore = pageIndex;
		} else {
			pageIndexBefore--;
		}

	}

	@Override
	public void getInfoDown(Object obj) {
		getMyCollectShopInfo(ActionModeEnum.DOWN_LOAD, 200, 1);
	}

	@Override
	public void reLoadData() {
		getMyCollectShopInfo(ActionModeEnum.RE_LOAD, 200, 1);
	}

	/***************************** 通用方法 ******************************/
	private void handleSuccessData(List<MyCollectShopResDTO> shopResDTO, String flag, ActionModeEnum actionMode) {
		myCollectShopEvent.setSuccess(true);
		if (shopResDTO != null && shopResDTO.size() != 0) {
			mModel.setHasLoadDown(DataUtils.checkHasLoadDown(20, shopResDTO));
			if(actionMode.equals(ActionModeEnum.UP_LOAD)){
				isSuccess =true;
				List<MyCollectShopResDTO> contentDTOsoOld = mModel.getList();
				Iterator<MyCollectShopResDTO> iterator = shopResDTO.iterator();
				// 去掉旧列表中与新数据重复的店铺
				while (iterator.hasNext()) {
					MyCollectShopResDTO dto = iterator.next();
					Iterator<MyCollectShopResDTO> iteratoOld = contentDTOsoOld.iterator();
					while (iteratoOld.hasNext()) {
						MyCollectShopResDTO dtoOld = iteratoOld.next();
						// Shops match by appId, and each new item removes at most the first old
						// match; e.g. old [A,B,C] with new [B,D] leaves [A,C], and the append
						// below gives [A,C,B,D], so refreshed shops move to the end.
						if(dto.getAppId().equals(dtoOld.getAppId())){
							iteratoOld.remove();
							break;
						}
					}
				}
				// The merge happens inside the model's own list object, since no setList call
				// follows.
				contentDTOsoOld.addAll(shopResDTO);
				myCollectShopEvent.setEventFlag(106);
			}
			// Pull-down, initial and reload results replace the list outright, each with its own
			// flag (105, 200, 103), while UP_LOAD posts 106.
			if (actionMode.equals(ActionModeEnum.DOWN_LOAD)) {
				if (mModel.getList() != null) {
					// Clearing empties the old list object in place before the new one is set.
					mModel.getList().clear();
				}
				mModel.setList(shopResDTO);

				myCollectShopEvent.setEventFlag(105);
			} else if (actionMode.equals(ActionModeEnum.INIT_LOAD)) {
				mModel.setList(shopResDTO);
				myCollectShopEvent.setEventFlag(200);
			} else if (actionMode.equals(ActionModeEnum.RE_LOAD)) {
				mModel.setList(shopResDTO);
				myCollectShopEvent.setEventFlag(103);
			}

		}
		// A null or empty result replaces the list with that value in every mode except
		// UP_LOAD, and posts flag 0.
		if (shopResDTO == null || shopResDTO.size() == 0) {
			
			if (!actionMode.equals(ActionModeEnum.UP_LOAD)) {
				mModel.setList(shopResDTO);
			}
			myCollectShopEvent.setEventFlag(0);
			isSuccess =false;
		}
		mModel.setmModel(actionMode);
		mEventHandler.post(myCollectShopEvent);
	}

	/**
	 * A failed load marks the event unsuccessful and posts it with the error message.
	 */
	private void handleFailedData(String errmsg, String flag) {
		myCollectShopEvent.setSuccess(false);
		myCollectShopEvent.setFailedMsg(errmsg);
		mEventHandler.post(myCollectShopEvent);

	}

	/*********************************
	 * GET_函数
	 **********************************/
	/**
	 * 获取网络信息
	 */
	public void getMyCollectShopInfo(final ActionModeEnum actionMode, final int parameter, final int index) {
		// The task gets its request from initReqDto, which asks the model with the captured mode,
		// parameter and index; callers pass (INIT_LOAD,0,1), (UP_LOAD,200,0), (DOWN_LOAD,200,1) or
		// (RE_LOAD,200,1).
		MyCollectShopTask<MyCollectReqDTO> task = new MyCollectShopTask<MyCollectReqDTO>(AppSystem.getInstance().getContext(),
				new IGetDataCallBack<List<MyCollectShopResDTO>>() {

					@Override
					public void getDataSuccess(List<MyCollectShopResDTO> result, String flag) {
						handleSuccessData(result, flag, actionMode);
					}

					@Override
					public void getDataFailed(String errMsg, String flag) {
						handleFailedData(errMsg, flag);
					}
				}) {

			@Override
			public MyCollectReqDTO initReqDto() {
				return mModel.getReqDTO(actionMode, parameter, index);
			}
		};
		addTask(task);
	}

	/***************************** 删除 ********************************/
	/**
	 * 删除收藏的店铺信息
	 * 
	 * @param shopIds
	 */
	private void deleteServerShopInfo(List<String> shopIds) {

		// The deleting flag stays true until either callback clears it, which happens after the
		// event is posted.
		mModel.setDeleteGoodsIng(true);
		MyCollectShopDelTask<MyCollectDelDataReqDTO> delTask = new MyCollectShopDelTask<MyCollectDelDataReqDTO>(AppSystem.getInstance().getContext(),
				new IGetDataCallBack<MyCollectDelResDTO>() {

					@Override
					public void getDataSuccess(MyCollectDelResDTO result, String flag) {

						// The model drops the deleted entries itself; flag 300 is set only for a
						// non-null response, otherwise the event keeps its earlier flag.
						mModel.removeDeletedGoods();
						myCollectShopEvent.setSuccess(true);
						if (null != result) {
							myCollectShopEvent.setEventFlag(300);
						}
						mEventHandler.post(myCollectShopEvent);
						mModel.setDeleteGoodsIng(false);
					}

					@Override
					public void getDataFailed(String errMsg, String flag) {

						myCollectShopEvent.setFailedMsg(errMsg);
						myCollectShopEvent.setEventFlag(400);

						mEventHandler.post(myCollectShopEvent);
						mModel.setDeleteGoodsIng(false);
					}
				}) {

			@Override
			public MyCollectDelDataReqDTO initReqDto() {

				return mModel.getReqDelDTO(shopIds);
			}
		};

		addTask(delTask);
	}

	/**
	 * 删除单个收藏
	 * 
	 * @param infoId
	 */
	public void deleteServerGoodsInfoById(String infoId) {
		// Null or empty ids queue no task.
		if (!TextUtils.isEmpty(infoId)) {
			List<String> infoIds = new ArrayList<String>();
			infoIds.add(infoId);
			deleteServerShopInfo(infoIds);
		}
	}

	/**
	 * 删除多个收藏
	 * 
	 * @param goodsInfoId
	 */
	public void deleteServerGoodsInfoById(List<String> goodsInfoId) {

		// When DataUtils.isListEmpty reports the list empty, nothing is queued.
		if (!DataUtils.isListEmpty(goodsInfoId)) {
			deleteServerShopInfo(goodsInfoId);
		}
	}

}
