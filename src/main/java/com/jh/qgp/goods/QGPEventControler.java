/*
 * Receives message events and turns each one into navigation, chosen by the message code.
 * Marketing codes go through startMarketingActivePage, which branches again on urlType; the
 * customer service code opens a web chat page; like and stock-arrival codes open the goods detail
 * screen. Several branches also send a data-collection record through CoreApi. Screens are started
 * from the application context, so activity intents carry FLAG_ACTIVITY_NEW_TASK.
 */
package com.jh.qgp.goods;

import android.content.Intent;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.component.Components;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.impl.GoodsShowInterfaceImpl;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.message.QGPMessageEvent;
import com.jh.qgp.message.dto.BTPMessageDTO;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.GoToWebviewUtil;
import com.jh.utils.HttpUtil;

public class QGPEventControler {

	/**
	 * Event-bus style handler that gets each QGPMessageEvent on the main thread once this object
	 * is registered; a code that matches no branch is ignored.
	 */
	@SuppressWarnings("ResourceType")
	public void onEventMainThread(QGPMessageEvent messageEvent) {
		BTPMessageDTO btpMesDTO = messageEvent.getMesDto();
		if("YJ001".equals(btpMesDTO.getCode())){
			// 营销活动的点击事件
			startMarketingActivePage(btpMesDTO.getUrlType(),btpMesDTO.getItemId(),btpMesDTO.getLinkUrl(),btpMesDTO.getContent());
		}else if("YJ002".equals(btpMesDTO.getCode())){
			// 移动坐席
			String URL = HttpUtil.getCustomerServiceAddress() + "/public/views/framework/mobilechat/newIndex.html?agentId=";
			// Chat address is the service host plus a fixed page, with the current user id as
			// agentId and hideShare=1 appended.
			StringBuilder stringBuilder = new StringBuilder(URL);
			stringBuilder.append(ContextDTO.getCurrentUserId());
			stringBuilder.append("&hideShare=" + 1);
			URL = stringBuilder.toString();
			// Without the web component no page opens and a short toast is shown instead.
			if (Components.hasJHWeb()) {
				GoToWebviewUtil.goToWebview(AppSystem.getInstance().getContext(), URL, "移动坐席");
			} else {
				BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort("没有集成相关组件");
			}
		} else if(btpMesDTO != null && (btpMesDTO.getCode().equals("BTP001") || btpMesDTO.getCode().equals("HaveStockNotice"))) {
			// 商品点赞或到货通知，跳转商品详情
			GoodsTransInfo goodsTransInfo = new GoodsTransInfo();
			goodsTransInfo.setActId(btpMesDTO.getActId());
			goodsTransInfo.setCommodityId(btpMesDTO.getId());
			goodsTransInfo.setCommodityAppId(AppSystem.getInstance().getAppId());
			// The detail intent carries the activity id, the goods id from the message and the
			// current app id; fromType 1 tags where the screen was opened from.
			Intent intent = GoodsShowInterfaceImpl.getGoodsDetailIntent(DataUtils.getAppSystemContext(), goodsTransInfo);
			intent.putExtra("fromType", 1);
			// NEW_TASK is needed because the start comes from the application context, not from an
			// activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			DataUtils.getAppSystemContext().startActivity(intent);
			CoreApi.getInstance().collectDataNew("yjs002", btpMesDTO.getId(), "yjo001", "yjp031", null);
		}
	}

	/**
	 * urlType 1 opens goods detail, 2 an activity page, 3 a web page, 4 the family account screen;
	 * any other value does nothing.
	 */
	private void startMarketingActivePage(int urlType,String Id,final String url,final String name) {
		// yjs002采集id yjo001采集id yjp031采集id
		if(urlType == 1){
			GoodsTransInfo transDto = new GoodsTransInfo();
			transDto.setCommodityId(Id);
			GoodsShowInterfaceImpl.getInstance().gotoGoodsDetailActivity(AppSystem.getInstance().getContext(), transDto);
			CoreApi.getInstance().collectDataNew("yjs002", Id, "yjo001", "yjp031", null);
		}else if(urlType == 2){
			CoreApi.getInstance().collectDataNew("yjs002", Id, "yjo001", "yjp029", null);
			// 活动
			GoodsShowInterfaceImpl.getInstance().startCommonGoodsActiveActivity(AppSystem.getInstance().getContext(), Id, name);
		}else if(urlType == 3){
			// Web links are reported with an empty id and the url as the last argument, unlike the
			// goods and activity branches.
			CoreApi.getInstance().collectDataNew("yjs002", "", "yjo001", "yjp033", url);
			// 网页
			GoToWebviewUtil.goToWebview(AppSystem.getInstance().getContext(), url, name);
		}else if(urlType == 4){
			try {
				// The account screen is looked up by name at run time; if the class is not present
				// the exception is printed and nothing opens.
				Class<?> myFamilyAccountClass = Class.forName("com.jh.qgp.goodsmine.activity.QGPMyFamilyAccountActivity");
				Intent intent = new Intent(DataUtils.getAppSystemContext(),myFamilyAccountClass);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				DataUtils.getAppSystemContext().startActivity(intent);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
	
}
