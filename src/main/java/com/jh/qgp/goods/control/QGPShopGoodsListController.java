/*
 * Backs a fragment with the shop's paged list request and with the check, add and remove of a shop
 * favourite. Each is queued as a network task whose callbacks end in one post to mEventHandler.
 * The list request builds its body from the arguments, while the favourite requests take theirs
 * from the model. The three favourite calls share one CollectEvent that each response overwrites
 * in place, typed COLLECT_CHECK for the check and COLLECT_REQ for add and remove.
 */
package com.jh.qgp.goods.control;

import android.content.Context;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPFragmentController;
import com.jh.qgp.goods.dto.MyQGPShopDataDto;
import com.jh.qgp.goods.dto.QGPShopGoodsListReqDto;
import com.jh.qgp.goods.dto.QGPShopListDataResult;
import com.jh.qgp.goods.dto.shop.CollectShopReqDTO;
import com.jh.qgp.goods.dto.shop.CollectShopResDTO;
import com.jh.qgp.goods.dto.shop.DeleteCollectReqDTO;
import com.jh.qgp.goods.dto.shop.ISCollectShopReqDTO;
import com.jh.qgp.goods.event.CollectEvent;
import com.jh.qgp.goods.model.QGPShopGoodsListModel;
import com.jh.qgp.goods.task.AddCollectShopTask;
import com.jh.qgp.goods.task.CheckCollectShopTask;
import com.jh.qgp.goods.task.DeleteCollectShopTask;
import com.jh.qgp.utils.HttpUtils;

public class QGPShopGoodsListController extends
		BaseQGPFragmentController<QGPShopGoodsListModel> {

	/**
	 * Reposted rather than recreated, so a subscriber that keeps a reference sees it change when
	 * the next favourite response arrives.
	 */
	private CollectEvent collectEvent = new CollectEvent();

	public QGPShopGoodsListController(Context context) {
		super(context);
	}

	/**
	 * The page size is fixed at 20; the reply, or on failure an empty result holding only the
	 * error text, is posted to mEventHandler.
	 */
	public void getShopListDatas(final String appid, final String userid,
			final int pageindex) {
		addTask(new BaseNetTask<QGPShopGoodsListReqDto, QGPShopListDataResult>(
				AppSystem.getInstance().getContext(),
				new IGetDataCallBack<QGPShopListDataResult>() {

					@Override
					public void getDataSuccess(QGPShopListDataResult resultDto,
							String transaction) {
						// returnShopListDatasSuccess posts the result as received and does not
						// read this message argument.
						returnShopListDatasSuccess(resultDto, "店铺首页列表加载失败！");
					}

					@Override
					public void getDataFailed(String err, String transaction) {
						returnShopListDatas(null, err);
					}
				}, HttpUtils.getShopListDatasUrl(), "店铺首页列表加载失败！",
				QGPShopListDataResult.class, false) {

			@Override
			public QGPShopGoodsListReqDto initReqDto() {
				QGPShopGoodsListReqDto reqDTO = new QGPShopGoodsListReqDto();
				MyQGPShopDataDto dto = new MyQGPShopDataDto();
				dto.setAppId(appid);
				dto.setUserId(userid);
				dto.setPageIndex(pageindex);
				dto.setPageSize(20);
				reqDTO.setSearch(dto);
				return reqDTO;
			}

		});
	}

	private void returnShopListDatasSuccess(QGPShopListDataResult result,
			String errmsg) {
		mEventHandler.post(result);
	}

	/**
	 * A fresh result is built instead of using the passed one, which the failure path gives as
	 * null.
	 */
	private void returnShopListDatas(QGPShopListDataResult result, String errmsg) {
		QGPShopListDataResult dto = new QGPShopListDataResult();
		dto.setMessage(errmsg);
		mEventHandler.post(dto);
	}

	/**
	 * 判断是否收藏
	 */
	public void isCollect(Context context) {
		// Request from the model's CollectReqInfo; every outcome is posted with type
		// COLLECT_CHECK.
		addTask(new CheckCollectShopTask(context,
				new IGetDataCallBack<CollectShopResDTO>() {

					@Override
					public void getDataSuccess(CollectShopResDTO dto,
							String transaction) {
						if (dto != null) {
							if (dto.getResultCode() == 0) {//未收藏
								// For resultCode 0, success is true and errorMsg carries the
								// CollectEvent.COLLECT marker instead of an error text.
								collectEvent.setSuccess(true);
								collectEvent.setErrorMsg(CollectEvent.COLLECT);
							} else if(dto.getResultCode() == 1){//已收藏
								// With resultCode 1 and a non-empty message the message is
								// reported as an error on the shared event.
								if(TextUtils.isEmpty(dto.getMessage())){
									collectEvent.setErrorMsg(null);
									collectEvent.setSuccess(true);
								} else {
									collectEvent.setErrorMsg(dto.getMessage());
									collectEvent.setSuccess(false);
								}
							} else {
								// Any other code, say 3, fails with the server message; a null
								// body fails with a fixed text.
								collectEvent.setErrorMsg(dto.getMessage());
								collectEvent.setSuccess(false);
							}
						} else {
							collectEvent.setErrorMsg("判断是否收藏失败");
							collectEvent.setSuccess(false);
						}
						collectEvent.setType(CollectEvent.COLLECT_CHECK);
						mEventHandler.post(collectEvent);
					}

					@Override
					public void getDataFailed(String err, String transaction) {
						// A transport failure posts the same event type as a reply, told apart
						// only by success being false.
						collectEvent.setErrorMsg(err);
						collectEvent.setSuccess(false);
						collectEvent.setType(CollectEvent.COLLECT_CHECK);
						mEventHandler.post(collectEvent);
					}
				}) {

			@Override
			public ISCollectShopReqDTO initReqDto() {
				return mModel.CollectReqInfo();
			}
		});
	}

	// 收藏
	public void collect(Context context) {
		// Only resultCode 0 succeeds; success clears errorMsg so no earlier text stays on the
		// shared event.
		addTask(new AddCollectShopTask(context,
				new IGetDataCallBack<CollectShopResDTO>() {

					@Override
					public void getDataSuccess(CollectShopResDTO dto,
							String transaction) {
						if (dto != null) {
							if (dto.getResultCode() == 0) {
								collectEvent.setSuccess(true);
								collectEvent.setErrorMsg(null);
							} else {
								collectEvent.setErrorMsg(dto.getMessage());
								collectEvent.setSuccess(false);
							}
						} else {
							collectEvent.setErrorMsg("收藏失败");
							collectEvent.setSuccess(false);
						}
						collectEvent.setType(CollectEvent.COLLECT_REQ);
						mEventHandler.post(collectEvent);
					}

					@Override
					public void getDataFailed(String err, String transaction) {
						collectEvent.setErrorMsg(err);
						collectEvent.setSuccess(false);
						collectEvent.setType(CollectEvent.COLLECT_REQ);
						mEventHandler.post(collectEvent);
					}
				}) {
			@Override
			public CollectShopReqDTO initReqDto() {
				return mModel.getCollectReqInfo();
			}
		});
	}

	// 取消收藏
	public void deleteCollect(Context context) {

		// Same rules as collect and the same COLLECT_REQ type, so a subscriber has to know which
		// of the two calls it made.
		addTask(new DeleteCollectShopTask(context,
				new IGetDataCallBack<CollectShopResDTO>() {

					@Override
					public void getDataSuccess(CollectShopResDTO dto,
							String transaction) {
						if (dto != null) {
							if (dto.getResultCode() == 0) {//取消收藏成功
								collectEvent.setSuccess(true);
								collectEvent.setErrorMsg(null);
							} else {
								collectEvent.setErrorMsg(dto.getMessage());
								collectEvent.setSuccess(false);
							}
						} else {
							collectEvent.setErrorMsg("取消收藏失败");
							collectEvent.setSuccess(false);
						}
						collectEvent.setType(CollectEvent.COLLECT_REQ);
						mEventHandler.post(collectEvent);
					}

					@Override
					public void getDataFailed(String err, String transaction) {
						collectEvent.setErrorMsg(err);
						collectEvent.setSuccess(false);
						collectEvent.setType(CollectEvent.COLLECT_REQ);
						mEventHandler.post(collectEvent);
					}
				}) {
			@Override
			public DeleteCollectReqDTO initReqDto() {
				return mModel.DeleteCollectReqInfo();
			}
		});
	}
}
