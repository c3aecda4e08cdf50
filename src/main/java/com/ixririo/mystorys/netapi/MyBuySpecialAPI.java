/*
 * Fetches the categories the current user has paid for in an app from the category service. The
 * body is arg-wrapped and holds the same fields as the story purchase request: app id, last user
 * id, anonymous flag and client type 2. The reply's Data object is parsed into a
 * MyPaySpecialResponseDTO.
 */
package com.ixririo.mystorys.netapi;

import android.util.Log;

import com.jh.common.login.ILoginService;
import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.ixririo.publiccomponent.pay.entity.MyPaySpecialDTO;
import com.ixririo.publiccomponent.pay.entity.MyPaySpecialResponseDTO;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBuySpecialAPI extends BBStoryServerAPI {
	/**
	 * 获取我购买的专辑列表
	 */
	
	private static final String RELATIVE_URL = "/Pelmedor.AMP.MVP.SV.CategorySV.svc/GetChargedCategoryList";
	private String AppId;

	public MyBuySpecialAPI(String appId) {
		super(RELATIVE_URL);
		this.AppId = appId;
	}

	@Override
	protected String getRequestParams() {
		JSONObject json = new JSONObject();
		String jsonStr;
		try {

			json.put("AppId", AppId);
			// The user id and login state come from ILoginService when the body is built, so a
			// user who is not logged in is sent with IsAnonymousUser true.
			json.put("CurUserId", ILoginService.getIntance().getLastUserId());
			json.put("IsAnonymousUser", !ILoginService.getIntance().isUserLogin());
			json.put("ClientType", 2);

			StringBuffer sb = new StringBuffer();
			sb.append("{\"arg\":");
			sb.append(json.toString());
			sb.append("}");
			jsonStr = sb.toString();

		} catch (JSONException e) {
			e.printStackTrace();
			jsonStr = super.getRequestParams();
		}
		return jsonStr;
	}


    public static class getMyBuySpecialResponse extends BasicResponse {

		private MyPaySpecialResponseDTO dto;

		public MyPaySpecialResponseDTO getDto() {
			return dto;
		}

        public getMyBuySpecialResponse(JSONObject json) throws JSONException {
            super(json);
			// Throws JSONException when Data is missing or not an object; the reply is logged only
			// after the DTO is parsed.
			dto = GsonUtil.parseMessage(json.getJSONObject("Data").toString(),
					MyPaySpecialResponseDTO.class);
			 Log.i("TAG", json.toString());
			
        }
        
        public List<MyPaySpecialDTO> getCategoryList(){
        	// Returns the category list of the DTO parsed in the constructor.
        	return dto.getCategoryList();
        }
    }

	@Override
	protected BasicResponse parseResponse(JSONObject json) {
		// On JSONException the error is printed and null is returned instead of a base response,
		// so callers must handle a null result.
		getMyBuySpecialResponse response = null;
		try {
			response = new getMyBuySpecialResponse(json);
		} catch (JSONException e) {
			e.printStackTrace();
			System.out.println("4444444444444444");
			System.out.println("JSONException:" + e.getMessage());
		}
		return response;
	}

	
}
