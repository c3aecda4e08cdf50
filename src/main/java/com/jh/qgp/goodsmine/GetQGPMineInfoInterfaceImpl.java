/*
 * Implements the mine-page service: it loads the user's info counts in the background and opens
 * the address, order and comment screens. The count request is built lazily inside an anonymous
 * task, which reads the current user id and app id when the task runs. Each order shortcut opens
 * the web order list through one private URL builder, differing only in title and state code.
 */
package com.jh.qgp.goodsmine;

import android.app.Activity;
import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.goodsmine.activity.QGPMyCommentActivity;
import com.jh.qgp.goodsmine.dto.user.GetUserInfoCountReqDTO;
import com.jh.qgp.goodsmine.myaddressmanagement.MyAddressManagement;
import com.jh.qgp.goodsmine.task.GetUserInfoCountTask;
import com.jh.qgp.goodsmineinterface.dto.GetUserInfoCountResDTO;
import com.jh.qgp.goodsmineinterface.interfaces.IGetQGPMineInfo;
import com.jh.qgp.utils.GoToWebviewUtil;
import com.jh.qgp.utils.HttpUtils;

public class GetQGPMineInfoInterfaceImpl implements IGetQGPMineInfo {


	@Override
	public void getUserInfoCount(IGetDataCallBack<GetUserInfoCountResDTO> callback) {
		// The task is given the application-wide context, not a caller's, so it needs no activity
		// to be alive.
		GetUserInfoCountTask task = new GetUserInfoCountTask(AppSystem.getInstance().getContext(), callback) {
			@Override
			public GetUserInfoCountReqDTO initReqDto() {
				GetUserInfoCountReqDTO getUserInfoReqDTO = new GetUserInfoCountReqDTO();
				getUserInfoReqDTO.setUserId(ContextDTO.getCurrentUserId());
				getUserInfoReqDTO.setEsAppId(AppSystem.getInstance().getAppId());
				return getUserInfoReqDTO;
			}
		};
		// Queued at the front of the shared executor, ahead of tasks already waiting.
		JHTaskExecutor.getInstance().addTaskFirst(task, false);
	}

	@Override
	public void gotoAddressManagement(Activity activity) {
		MyAddressManagement myAddressManagement = new MyAddressManagement();
		myAddressManagement.getAddress(activity);
	}

	@Override
	public void gotoOrderWaitPay(Context contex) {
		// Order states passed as strings: "0" waiting for payment, "1" waiting to ship, "2"
		// waiting for receipt, "-1" refund.
		gotoOrderDetails(contex, "待付款", false, "0");
	}

	@Override
	public void gotoOrderWaitSend(Context contex) {
		gotoOrderDetails(contex, "待发货", false, "1");
	}

	@Override
	public void gotoOrderWaitReceipt(Context contex) {
		gotoOrderDetails(contex, "待收货", false, "2");
	}

	@Override
	public void gotoOrderRefund(Context contex) {
		gotoOrderDetails(contex, "退款", false, "-1");
	}

	/**
	 * Builds the order-list URL from the current user and session ids plus fixed SrcType and
	 * ProductType values. With isAll false the state is appended, so state "1" adds
	 * "&orderState=1" before esAppId. The page opens in the web view under the given title.
	 */
	private void gotoOrderDetails(Context context, String title, boolean isAll, String orderState) {
		String url;
		if (isAll) {
			url = HttpUtils.getUrlBaseBtp() + "Mobile/MyOrderList?" + "userId=" + ContextDTO.getCurrentUserId() + "&sessionId=" + ContextDTO.getCurrentSessionId() + "&SrcType=" + "40"
					// 查询所有订单
					+ "&ProductType=appcjzy" + "&esAppId=" + AppSystem.getInstance().getAppId();
		} else {
			url = HttpUtils.getUrlBaseBtp() + "Mobile/MyOrderList?" + "userId=" + ContextDTO.getCurrentUserId() + "&sessionId=" + ContextDTO.getCurrentSessionId() + "&SrcType=" + "40"
					+ "&ProductType=appcjzy" + "&orderState=" + orderState
					+ "&esAppId=" + AppSystem.getInstance().getAppId();
		}
		String mTitle = title;
		GoToWebviewUtil.goToWebview(context, url, mTitle);
	}

	public void gotoMySelfCommentActivity(Context contex) {
		String userId = ContextDTO.getCurrentUserId();
		String appId = AppSystem.getInstance().getAppId();
		QGPMyCommentActivity.statrActivity(contex);
	}
}
