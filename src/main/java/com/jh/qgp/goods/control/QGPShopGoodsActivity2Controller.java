/*
 * Issues the network requests for the shop page and reports each result through mEventHandler,
 * which the caller listens on. getNewShopBasicData fetches shop details by shop id, and
 * setNewShopCollect sends a favourite or unfavourite request. Each call queues one BaseNetTask on
 * JHTaskExecutor. Both callbacks post exactly one DTO, on success or on failure, so a listener can
 * always clear its loading state.
 */
package com.jh.qgp.goods.control;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPActivityController;
import com.jh.qgp.goods.dto.shop.MyNewShopCollect;
import com.jh.qgp.goods.dto.shop.QGPShopBasicDataDTO;
import com.jh.qgp.goods.dto.shop.QGPShopCollectReqDTO;
import com.jh.qgp.goods.dto.shop.QGPShopCollectResultDTO;
import com.jh.qgp.goods.model.QGPShopGoodsActivity2Model;
import com.jh.qgp.utils.HttpUtils;

public class QGPShopGoodsActivity2Controller extends
		BaseQGPActivityController<QGPShopGoodsActivity2Model> {

	public QGPShopGoodsActivity2Controller(Context context) {
		super(context);
	}

	public void getNewShopBasicData(String shopid) {
		// The app id and current user id go into the query string, so the request body returned by
		// initReqDto is an empty string.
		String appid = AppSystem.getInstance().getAppId();
		String userid = ContextDTO.getCurrentUserId();
		// 网络请求
		String url = HttpUtils.getNewShopBasicDataUrl(shopid) + "?appId="
				+ appid + "&userId=" + userid;
		JHTaskExecutor
				.getInstance()
				.addTask(
						new BaseNetTask<String, QGPShopBasicDataDTO>(
								AppSystem.getInstance().getContext(),
								new IGetDataCallBack<QGPShopBasicDataDTO>() {

									@Override
									public void getDataSuccess(
											QGPShopBasicDataDTO result,
											String flag) {
										// The server result is marked successful before posting,
										// so listeners can branch on one flag.
										result.setSuccess(true);
										mEventHandler.post(result);
									}

									@Override
									public void getDataFailed(String errmsg,
											String flag) {
										// On failure a fresh DTO with only success=false is
										// posted, so its other fields are empty.
										QGPShopBasicDataDTO result = new QGPShopBasicDataDTO();
										result.setSuccess(false);
										mEventHandler.post(result);
									}
								}, url, "", QGPShopBasicDataDTO.class, false,
								true, false) {

							@Override
							public String initReqDto() {
								return "";
							}
						});
	}

	public void setNewShopCollect(final String shopid, final boolean isCancel) {
		String url = HttpUtils.getsetShopCollectUrl(shopid);
		JHTaskExecutor
				.getInstance()
				.addTask(
						new BaseNetTask<QGPShopCollectReqDTO, MyNewShopCollect>(
								AppSystem.getInstance().getContext(),
								new IGetDataCallBack<MyNewShopCollect>() {

									@Override
									public void getDataSuccess(
											MyNewShopCollect result, String flag) {
										// collect is reported as !isCancel on both success and
										// failure, which tells the listener the state that was
										// requested; isCancel is also passed into the task's
										// constructor.
										QGPShopCollectResultDTO resultDto = new QGPShopCollectResultDTO();
										resultDto.setRequestSuccess(true);
										resultDto.setCollect(!isCancel);
										mEventHandler.post(resultDto);
									}

									@Override
									public void getDataFailed(String errmsg,
											String flag) {
										QGPShopCollectResultDTO resultDto = new QGPShopCollectResultDTO();
										resultDto.setRequestSuccess(false);
										resultDto.setCollect(!isCancel);
										mEventHandler.post(resultDto);

									}
								}, url, "", MyNewShopCollect.class, false,
								isCancel) {
							@Override
							public QGPShopCollectReqDTO initReqDto() {
								// The shop id travels in the URL, and the body carries only the
								// current user id and app id.
								QGPShopCollectReqDTO dtos = new QGPShopCollectReqDTO();
								String userid = ContextDTO.getCurrentUserId();
								dtos.setUserId(userid);
								dtos.setAppId(AppSystem.getInstance().getAppId());
								return dtos;
							}
						});
	}

}
