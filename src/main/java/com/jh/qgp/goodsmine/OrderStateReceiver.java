/*
 * Turns order push messages into screens. Each QGPMessageEvent whose flag is one of four known
 * codes gets an intent from getNotifyIntent. That method reads the message's own code and id and
 * builds a web order-detail page, the presale list, the comment list or a goods detail. The intent
 * is tagged with fromType 1 and started from the application context. A separate presale event
 * opens the presale list from the event's own activity.
 */
package com.jh.qgp.goodsmine;

import android.content.Intent;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.qgp.goods.impl.GoodsShowInterfaceImpl;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.event.QGPMyPresellComdtyEvent;
import com.jh.qgp.goodsmine.activity.MyPresellComdtyActivity;
import com.jh.qgp.message.QGPMessageEvent;
import com.jh.qgp.message.dto.BTPMessageDTO;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.GoToWebviewUtil;
import com.jh.qgp.utils.HttpUtils;
import com.jh.webviewinterface.dto.JHWebViewData;

/**
 * 订单状态接收类
 * 
 *
 */
public class OrderStateReceiver {
	/**
	 * 返回详情的INTENT
	 * 
	 * @param btpMsgDTO
	 * @return
	 */
	private Intent getNotifyIntent(BTPMessageDTO btpMsgDTO) {
		Intent intent = null;
		// For BTP002 the message id is the order id put into the order-detail URL, with the
		// current user and app ids.
		if ("BTP002".equals(btpMsgDTO.getCode())) {
			String url = HttpUtils.getUrlBaseBtp() + "Mobile/MyOrderDetail?orderId=" + btpMsgDTO.getId() + "&userId=" + ContextDTO.getCurrentUserId() + "&appId="
					+ AppSystem.getInstance().getAppId() + "&SrcType=40" + "&ProductType=appcjzy";
			JHWebViewData jhWebViewData = new JHWebViewData(url, "我的订单");
			intent = GoToWebviewUtil.startNormalActivityNew(AppSystem.getInstance().getContext(), jhWebViewData, false);
		} else if ("ZPHNotice".equals(btpMsgDTO.getCode())) {
			intent = MineInterface.getMyPresellComdtyActivtyIntent(AppSystem.getInstance().getContext());
		}else if("BTP004".equals(btpMsgDTO.getCode())){
			intent = MineInterface.getMyCommentIntent(AppSystem.getInstance().getContext());
		}else if ("HaveStockNotice".equals(btpMsgDTO.getCode())){
			GoodsTransInfo goodsInfo = new GoodsTransInfo();
			goodsInfo.setActId(btpMsgDTO.getActId());
			goodsInfo.setCommodityId(btpMsgDTO.getId());
			goodsInfo.setCommodityAppId(AppSystem.getInstance().getAppId());
			intent = GoodsShowInterfaceImpl.getGoodsDetailIntent(DataUtils.getAppSystemContext(), goodsInfo);
		}
		return intent;
	}

	/**
	 * QGP订单推送消息通知
	 * 
	 * @param qgpEvent
	 */
	public void onEventMainThread(QGPMessageEvent qgpEvent) {
		// Only these four flags reach getNotifyIntent; any other event is ignored.
		if (qgpEvent != null)
			if ("BTP002".equals(qgpEvent.getMessageFlag())
					|| "ZPHNotice".equals(qgpEvent.getMessageFlag())
					|| "BTP004".equals(qgpEvent.getMessageFlag())
					|| "HaveStockNotice".equals(qgpEvent.getMessageFlag())) {
				Intent intent = getNotifyIntent(qgpEvent.getMesDto());
				// Marks the screen as opened from a push notification.
				intent.putExtra("fromType", 1);
				// Started from the application context, outside any activity stack, so in a new task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				DataUtils.getAppSystemContext().startActivity(intent);
			}
	}

	public void onEventMainThread(QGPMyPresellComdtyEvent event) {
		if (event != null) {
			// Started from the event's activity, so no NEW_TASK flag is needed.
			Intent intent = new Intent(event.getActivity(), MyPresellComdtyActivity.class);
			event.getActivity().startActivity(intent);
		}
	}

}
