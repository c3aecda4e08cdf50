/*
 * Opens the chat platform's user group picker for the organisation named in a web page request,
 * and shows a toast when that component is not present.
 */
package com.jh.jhwebview.user;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jh.app.util.BaseToastV;
import com.jh.chatPlatformInterface.constants.ChatPlatformConstants;
import com.jh.chatPlatformInterface.interfaces.IInterface;
import com.jh.component.getImpl.ImplerControl;
import com.jh.jhwebview.dto.IBusinessDeal;

/**
 * 功能：通讯录功能webView功能调取原生代码
 */
public class UserGroupController implements IBusinessDeal {
	
	public static int QR_REQUEST = 0x111;

	public UserGroupController() {
		
	}

	@Override
	public void onStart(final Activity context, String strJson, String urlTag) {
		IInterface ischpa = (IInterface) ImplerControl.getInstance()
				.getImpl(ChatPlatformConstants.ChatPlatform_COMPONENT_NAME, "IInterface", null);
		String orgId;
		try {
			JsonParser parser = new JsonParser();  
			// businessJson may arrive either as a JSON string or as an object, and both forms are
			// parsed to the same object. Bad JSON, a missing key or a wrong type throws a
			// RuntimeException, which ends the call with nothing shown to the user.
			JsonObject json = parser.parse(strJson).getAsJsonObject();
			JsonElement business = json.get("businessJson");
			JsonObject businessObj = business.isJsonPrimitive()
					? parser.parse(business.getAsString()).getAsJsonObject()
					: business.getAsJsonObject();
			orgId = businessObj.get("orgId").getAsString();
		} catch (RuntimeException e) {
			return;
		}
		if(ischpa != null) {
			ischpa.openUserGroupSelect(context,orgId, "", "","");
		}else {
			BaseToastV.getInstance(context).showToastShort("未集成相关功能！");
		}
	}
	
	@Override
	public void onBack() {
		
	}


	@Override
	public void onDestory() {
		
	}
	
}
