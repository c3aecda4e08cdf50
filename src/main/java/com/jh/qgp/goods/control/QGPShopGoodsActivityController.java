/*
 * Issues the shop's network requests: a paged shop list, a mobile-agent check for an app and user,
 * and the check, add and remove of a shop favourite. Each is queued through addTask as a
 * BaseNetTask subclass whose initReqDto builds the request. Every outcome, success or failure,
 * ends in one post to mEventHandler, so a page learns results only from posted objects. The three
 * favourite calls take their request bodies from the model and share one CollectEvent, which they
 * fill in place and repost.
 */
package com.jh.qgp.goods.control;

import android.content.Context;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPActivityController;
import com.jh.qgp.goods.dto.MobileAgentDTO;
import com.jh.qgp.goods.dto.MobileAgentResult;
import com.jh.qgp.goods.dto.MyQGPShopDataDto;
import com.jh.qgp.goods.dto.QGPShopGoodsListReqDto;
import com.jh.qgp.goods.dto.QGPShopListDataResult;
import com.jh.qgp.goods.dto.shop.CollectShopReqDTO;
import com.jh.qgp.goods.dto.shop.CollectShopResDTO;
import com.jh.qgp.goods.dto.shop.DeleteCollectReqDTO;
import com.jh.qgp.goods.dto.shop.ISCollectShopReqDTO;
import com.jh.qgp.goods.event.CollectEvent;
import com.jh.qgp.goods.model.QGPShopGoodsActivityModel;
import com.jh.qgp.goods.task.AddCollectShopTask;
import com.jh.qgp.goods.task.CheckCollectShopTask;
import com.jh.qgp.goods.task.DeleteCollectShopTask;
import com.jh.qgp.utils.HttpUtils;

public class QGPShopGoodsActivityController extends BaseQGPActivityController<QGPShopGoodsActivityModel> {

	/**
	 * One event object reused by isCollect, collect and deleteCollect; each callback overwrites
	 * success, errorMsg and type before posting it, so the posted object always holds the latest
	 * response.
	 */
	private CollectEvent collectEvent = new CollectEvent();

	public QGPShopGoodsActivityController(Context context) {
		super(context);
	}

	/**
	 * pageindex goes into the request unchanged and the page size is fixed at 20.
	 */
	public void getShopListDatas(final String appid, final String userid,
			final int pageindex) {
		addTask(new BaseNetTask<QGPShopGoodsListReqDto, QGPShopListDataResult>(
				AppSystem.getInstance().getContext(),
				new IGetDataCallBack<QGPShopListDataResult>() {

					@Override
					public void getDataSuccess(QGPShopListDataResult resultDto,
							String transaction) {
						// returnShopListDatasSuccess posts the result unchanged and does not use
						// this message, so the text never reaches subscribers.
						returnShopListDatasSuccess(resultDto, "店铺首页列表加载失败！");
					}

					@Override
					public void getDataFailed(String err, String transaction) {
						// A failure still posts a QGPShopListDataResult, a fresh one holding only
						// the error text, so subscribers get the same type on both paths.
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

	/**
	 * Subscribers receive a MobileAgentResult either way; on failure it carries only the error
	 * message.
	 */
	public void isMobileagent(final String appId, final String userId) {
		addTask(new BaseNetTask<MobileAgentDTO, MobileAgentResult>(
				AppSystem.getInstance().getContext(),
				new IGetDataCallBack<MobileAgentResult>() {

					@Override
					public void getDataSuccess(MobileAgentResult resultDto,
							String transaction) {
						mEventHandler.post(resultDto);
					}

					@Override
					public void getDataFailed(String err, String transaction) {
						MobileAgentResult dto = new MobileAgentResult();
						dto.setMessage(err);
						mEventHandler.post(dto);
					}
				}, HttpUtils.getMobileAgent(), "请求失败",
				MobileAgentResult.class) {
			@Override
			public MobileAgentDTO initReqDto() {
				MobileAgentDTO mobileAgentDTO=new MobileAgentDTO();
				mobileAgentDTO.setAppId(appId);
				mobileAgentDTO.setUserId(userId);
				return mobileAgentDTO;
			}
		});
	}

	private void returnShopListDatasSuccess(QGPShopListDataResult result,
			String errmsg) {
		mEventHandler.post(result);
	}

	private void returnShopListDatas(QGPShopListDataResult result, String errmsg) {
		QGPShopListDataResult dto = new QGPShopListDataResult();
		dto.setMessage(errmsg);
		mEventHandler.post(dto);
	}

	/**
	 * 判断是否收藏
	 */
	public void isCollect(Context context) {
		// The request comes from the model's CollectReqInfo, and the answer is posted with type
		// COLLECT_CHECK whatever the outcome.
		addTask(new CheckCollectShopTask(context,
				new IGetDataCallBack<CollectShopResDTO>() {

					@Override
					public void getDataSuccess(CollectShopResDTO dto,
							String transaction) {
						if (dto != null) {
							if (dto.getResultCode() == 0) {//未收藏
								// resultCode 0 counts as success, but errorMsg is set to the
								// CollectEvent.COLLECT marker rather than cleared, so subscribers
								// must read errorMsg to tell this case from resultCode 1.
								collectEvent.setSuccess(true);
								collectEvent.setErrorMsg(CollectEvent.COLLECT);
							} else if (dto.getResultCode() == 1) {//已收藏
								// When resultCode is 1 and the message is non-empty, the message
								// is reported as an error on the shared event.
								if(TextUtils.isEmpty(dto.getMessage())){
									collectEvent.setErrorMsg(null);
									collectEvent.setSuccess(true);
								} else {
									collectEvent.setErrorMsg(dto.getMessage());
									collectEvent.setSuccess(false);
								}
							} else {
								// Any other code, for example 2, fails the check and forwards the
								// server message; a null body fails with a fixed text.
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
		// Adding succeeds only on resultCode 0, and success sets errorMsg to null so text left
		// from an earlier response does not linger on the shared event.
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
						// collect and deleteCollect both post type COLLECT_REQ, so the type alone
						// does not tell a subscriber which of the two finished.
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

		// Removal follows the same rules as collect, with the request taken from the model's
		// DeleteCollectReqInfo.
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
