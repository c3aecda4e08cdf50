/*
 * Answers the web page's request for stored meal data. For business type 1, onStart reads the
 * JHWebView's temporary data under the tag "goodsmeal" and passes it to postSuccess. postSuccess
 * wraps the data in a ClientBusinessDTO with the ok code and posts a WebEvent that carries a
 * setShoppingCartItems JavaScript call. Other types, empty input and parse errors send no reply.
 */
package com.jh.jhwebview.qgp.meal;

import android.app.Activity;
import android.text.TextUtils;

import com.jh.eventControler.EventControler;
import com.jh.jhwebview.dto.ClientBusinessDTO;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.ResultTypeEnum;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.jhwebview.event.WebEvent;
import com.jh.jhwebview.view.JHWebView;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;

public class GoodsMealControl implements IBusinessDeal {

	private JHWebView mView;
	public GoodsMealControl(JHWebView mJHWebView) {
		this.mView = mJHWebView;
	}

	@Override
	public void onStart(final Activity context, String strJson, String urlTag) {
		// Turning null into an empty string keeps the concatenation in postSuccess from writing
		// the text null into the script.
		if (urlTag == null) {
			urlTag = "";
		}
		try {
			if(!TextUtils.isEmpty(strJson)){
				WVBusinessDTO req = GsonUtil.parseMessage(strJson, WVBusinessDTO.class);
				if (req != null) {
					int bid = req.getBusinessType();
					switch (bid) {
					case 1:
						String data = mView.getTempLongDataByTag("goodsmeal");
						postSuccess(ResultTypeEnum.ok.getCode(), 1, data,urlTag);
						break;
					default:
						break;
					}
				}
			}

		} catch (GsonUtil.JSONException e) {
			LogUtil.println("parse json error");
		}
	}
	/**
	 * 将购物车数据post 到 js
	 * @param code
	 * @param type
	 * @param shoppingcartData
	 */
	private void postSuccess(int code,int type,String shoppingcartData,String urlTag){
		WebEvent event = new WebEvent();
		ClientBusinessDTO wvResDTO = new ClientBusinessDTO();
		wvResDTO.setCode(code);
		wvResDTO.setBusinessType(type);
		wvResDTO.setBusinessJson(shoppingcartData);
		// The formatted DTO is the first argument, and urlTag is appended unquoted; for example,
		// urlTag "3" makes the call end in ",3)".
		String jsToWeb = "javascript:setShoppingCartItems("+GsonUtil.format(wvResDTO)+","+urlTag+")";
		event.setJsToWeb(jsToWeb);
		// The script goes out through the event bus; this class never calls the view to run it.
		EventControler.getDefault().post(event);
	}

	@Override
	public void onBack() {
	}

	@Override
	public void onDestory() {
	}

}
