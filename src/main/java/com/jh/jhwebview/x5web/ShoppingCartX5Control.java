/*
 * Handles shopping-cart requests from the web page. Type 1 returns cart data held by the web view
 * to the page through a JavaScript call, and type 2 broadcasts a cart-refresh event. Replies reach
 * the page only as a WebEvent posted on the shared EventControler bus.
 */
package com.jh.jhwebview.x5web;

import android.app.Activity;
import android.text.TextUtils;

import com.jh.eventControler.EventControler;
import com.jh.jhwebview.dto.ClientBusinessDTO;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.ResultTypeEnum;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.jhwebview.event.WebEvent;
import com.jh.qgp.qgppubliccomponentinterface.event.RefreshShoppingCartEvent;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;

import org.json.JSONObject;

public class ShoppingCartX5Control implements IBusinessDeal {

	private JHX5WebView mView;

	public ShoppingCartX5Control(JHX5WebView view) {
		super();
		this.mView = view;
	}

	@Override
	public void onStart(Activity context, String strJson, String url) {

		if (url == null) {
			url = "";
		}

		try {
			if (!TextUtils.isEmpty(strJson)) {
				WVBusinessDTO req = GsonUtil.parseMessage(strJson,
						WVBusinessDTO.class);
				if (req != null) {
					// Only types 1 and 2 do anything. Any other type, a null parse result or empty
					// input is ignored without reply.
					switch (req.getBusinessType()) {
					case 1:
						// Type 1 replies with the ok code and the string the view keeps under the
						// shoppingcart tag. The request's own payload is not read.
						String businessJson = mView
								.getTempLongDataByTag("shoppingcart");
						postSuccess(ResultTypeEnum.ok.getCode(), 1,
								businessJson, url);
						break;
					case 2:
						// 刷新购物车
						RefreshShoppingCartEvent shopEvent = new RefreshShoppingCartEvent();
						EventControler.getDefault().post(shopEvent);
						break;
					default:
						break;
					}
				}
			}
		} catch (GsonUtil.JSONException e) {
			// A malformed request is logged and dropped, so the page gets no reply.
			LogUtil.println("parse json error");
		}
	}

	@Override
	public void onDestory() {

	}

	@Override
	public void onBack() {

	}

	/**
	 * @Description 获取购物车成功
	 * @param code
	 * @param type
	 * @param shoppingcartData
	 * @param urlTag
	 */
	private void postSuccess(int code, int type, String shoppingcartData,
			String urlTag) {
		WebEvent webEvent = new WebEvent();
		ClientBusinessDTO wvResDTO = new ClientBusinessDTO();
		wvResDTO.setCode(code);
		wvResDTO.setBusinessType(type);
		wvResDTO.setBusinessJson(shoppingcartData);
		// The reply is a javascript: URL that calls setShoppingCartItems with the serialized DTO
		// as an object literal and the url tag as a quoted string.
		String jsToWeb = "javascript:setShoppingCartItems("
				+ GsonUtil.format(wvResDTO) + "," + toJsString(urlTag) + ")";
		webEvent.setJsToWeb(jsToWeb);
		EventControler.getDefault().post(webEvent);
	}

	private static String toJsString(String value) {
		return JSONObject.quote(value == null ? "" : value)
				.replace("%", "\\u0025")
				.replace(String.valueOf((char) 0x2028), "\\u2028")
				.replace(String.valueOf((char) 0x2029), "\\u2029");
	}

}
