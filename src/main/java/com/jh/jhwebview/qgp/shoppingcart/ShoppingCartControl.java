/*
 * Answers two requests from the web page, chosen by the business type parsed from the JSON it
 * passes in; other types are ignored. Type 1 reads the cart data the JHWebView keeps under the tag
 * "shoppingcart" and hands it to postSuccess, which wraps it in a ClientBusinessDTO and posts a
 * WebEvent carrying a setShoppingCartItems JavaScript call. Type 2 only posts a
 * RefreshShoppingCartEvent on the shared EventControler bus and sends nothing back to the page.
 */
package com.jh.jhwebview.qgp.shoppingcart;

import android.app.Activity;
import android.text.TextUtils;

import com.jh.eventControler.EventControler;
import com.jh.jhwebview.dto.ClientBusinessDTO;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.ResultTypeEnum;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.jhwebview.event.WebEvent;
import com.jh.jhwebview.view.JHWebView;
import com.jh.qgp.qgppubliccomponentinterface.event.RefreshShoppingCartEvent;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;

public class ShoppingCartControl implements IBusinessDeal {

	private JHWebView mView;
	
	public ShoppingCartControl(JHWebView view){
		this.mView = view;
	}
	
	@Override
	public void onStart(Activity context, String strJson, String urlTag) {
		// A null tag is replaced with an empty string so that the concatenation in postSuccess
		// never writes the text "null" into the script.
		if(urlTag==null){
			urlTag="";
		}
		try {
			if (!TextUtils.isEmpty(strJson)) {
				WVBusinessDTO req = GsonUtil.parseMessage(strJson,
						WVBusinessDTO.class);
				if (req != null) {
					switch (req.getBusinessType()) {
					case 1:
						String shoppingcartData=mView.getTempLongDataByTag("shoppingcart");
						postSuccess(ResultTypeEnum.ok.getCode(),
								1,
								shoppingcartData,urlTag);
						break;
					case 2:
						RefreshShoppingCartEvent rof = new RefreshShoppingCartEvent();
						EventControler.getDefault().post(rof);
						break;
					default:
						break;
					}
				}
			}
		} catch (GsonUtil.JSONException e) {
			// A malformed request is only logged, and the page receives no reply.
			LogUtil.println("parse json error");
		}
	}

	private void postSuccess(int code, int type, String shoppingcartData,String urlTag) {
		WebEvent wv = new WebEvent();
		ClientBusinessDTO wvResDTO = new ClientBusinessDTO();
		wvResDTO.setCode(code);
		wvResDTO.setBusinessType(type);
		wvResDTO.setBusinessJson(shoppingcartData);
		// The serialised DTO becomes the first argument of the call, and urlTag is appended
		// verbatim and unquoted as the second.
		String jsToWeb = "javascript:setShoppingCartItems(" + GsonUtil.format(wvResDTO) + ","+urlTag+")";
		wv.setJsToWeb(jsToWeb);
		EventControler.getDefault().post(wv);
	}

	@Override
	public void onBack() {
		
	}

	@Override
	public void onDestory() {
		
	}

}
