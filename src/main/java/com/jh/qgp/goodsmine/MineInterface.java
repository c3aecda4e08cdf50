/*
 * Builds the Intents and web-view jumps for the mine pages: the comment list, presale goods and
 * the web order list. Every member is static and reads the current user and session from
 * ContextDTO when called.
 */
package com.jh.qgp.goodsmine;

import android.content.Context;
import android.content.Intent;

import com.jh.common.bean.ContextDTO;
import com.jh.qgp.goodsmine.activity.MyPresellComdtyActivity;
import com.jh.qgp.goodsmine.activity.QGPMyCommentActivity;
import com.jh.qgp.utils.GoToWebviewUtil;
import com.jh.qgp.utils.HttpUtils;

/**
 * 我的Intent跳转service
 * 
 *
 */
public class MineInterface {
	/**
	 * Intent extra key for a boolean; the presale screen is opened with it set to false.
	 */
	public static final String IS_GOODS_COLLECT="isgoodscollect";

	/**
	 * 获取我的评论的intent
	 * 
	 * @param context
	 * @return
	 */
	@Deprecated
	public static Intent getMyCommentIntent(Context context) {
		Intent intent = new Intent(context, QGPMyCommentActivity.class);
		return intent;
	}
	/**
	 * 启动预售商品的Activty页面
	 */
	public static void startMyPresellComdtyActivty(Context context) {
		// Requires a context that can start activities; no NEW_TASK flag is added here.
		Intent intent = new Intent(context, MyPresellComdtyActivity.class);
		intent.putExtra(IS_GOODS_COLLECT,false);
		context.startActivity(intent);
	}
	/**
	 * Returns the intent without the IS_GOODS_COLLECT extra, so callers decide how to start it.
	 */
	public static Intent getMyPresellComdtyActivtyIntent(Context context){
		return new Intent(context,MyPresellComdtyActivity.class);
	}
	
	/**
	 * 跳转到订单详情列表
	 * 
	 * @param context
	 * @param mTitle
	 * @param flagCp
	 * @param orderState
	 *            0-待付款,1-待发货,2-待收货
	 */
	public static void goToOrderDetails(Context context, String mTitle, boolean flagCp, String orderState) {
		// With flagCp true, orderState is ignored and no state is sent. With false and state "2",
		// the URL ends "&ProductType=appcjzy&orderState=2". Unlike the mine service, no esAppId is
		// added.
		String url ;
		if (flagCp) {
			url = HttpUtils.getUrlBaseBtp() + "Mobile/MyOrderList?" + "userId=" + ContextDTO.getCurrentUserId() + "&sessionId=" + ContextDTO.getCurrentSessionId() + "&SrcType="
					+ "40"		// 查询所有订单
					+ "&ProductType=appcjzy";
		} else {
			url = HttpUtils.getUrlBaseBtp() + "Mobile/MyOrderList?" + "userId=" + ContextDTO.getCurrentUserId() + "&sessionId=" + ContextDTO.getCurrentSessionId() + "&SrcType="
					+ "40"
					+ "&ProductType=appcjzy" + "&orderState=" + orderState;
		}
		GoToWebviewUtil.goToWebview(context, url, mTitle);
	}
	
}
