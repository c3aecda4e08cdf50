package com.jh.webmessagecomponent.message;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jh.common.app.application.AppSystem;
import com.jh.jhwebview.impl.StartJHWeActivityImpl;
import com.jh.messagecentercomponentinterface.event.BusinessMessageClickEvent;
import com.jh.webmessagecomponent.coupon.utils.CouponMessageUtils;
import com.jh.webviewinterface.dto.JHWebViewData;

/**
 * 消息中心里优惠券消息被点击：打开“我的优惠券”网页（发放的看可用，过期的看失效）
 */
public class WebMessageReceiver {

	/**
	 * @return 处理出错时返回 false
	 */
	public boolean onEventPostPro(BusinessMessageClickEvent event) {
		try {
			JsonObject json = new JsonParser().parse(event.getJson()).getAsJsonObject();
			JsonElement code = json.has("Code") ? json.get("Code") : json.get("code");
			String name = code == null ? null : CouponMessageUtils.getCouponMessageName(code.getAsString());
			if (name != null) {
				new StartJHWeActivityImpl().startJHWebViewActivity(AppSystem.getInstance().getContext(),
						new JHWebViewData(CouponMessageUtils.getCouponMessageUrl(code.getAsString()), name), true);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
