/*
 * Fetches the stories the current user has paid for in an app. The request combines the given app
 * id with the last user id and login state that ILoginService holds when the request is built,
 * wrapped in an arg object. The reply's Data object becomes a MyPayMediaResponseDTO, and the
 * nested response exposes its story list.
 */
package com.ixririo.mystorys.netapi;

import android.util.Log;

import com.jh.common.login.ILoginService;
import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.ixririo.publiccomponent.pay.entity.MyPayMediaDTO;
import com.ixririo.publiccomponent.pay.entity.MyPayMediaResponseDTO;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBuyFileAPI extends BBStoryServerAPI {
	private static final String RELATIVE_URL = "/Pelmedor.AMP.MVP.SV.StorySV.svc/GetChargedStoryList";
	private String AppId;

	public MyBuyFileAPI(String appId) {
		super(RELATIVE_URL);
		this.AppId = appId;
	}

	@Override
	protected String getRequestParams() {
		JSONObject json = new JSONObject();
		String jsonStr;
		try {

			json.put("AppId", AppId);
			// Login state is read when the body is built, so a user who is not logged in is sent
			// with IsAnonymousUser true; ClientType is fixed at 2.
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


    public static class getMyBuyFileResponse extends BasicResponse {

		private MyPayMediaResponseDTO dto;

		public MyPayMediaResponseDTO getDto() {
			return dto;
		}

        public getMyBuyFileResponse(JSONObject json) throws JSONException {
            super(json);
			// Throws JSONException when Data is missing or not an object; the whole reply is
			// logged only after parsing succeeds.
			dto = GsonUtil.parseMessage(json.getJSONObject("Data").toString(),
					MyPayMediaResponseDTO.class);
			 Log.i("TAG", json.toString());
        }
        
        public List<MyPayMediaDTO> getCategoryList(){
        	return dto.getStoryList();
        }
    }

	@Override
	protected BasicResponse parseResponse(JSONObject json) {
		// On JSONException the error is printed and null is returned, so callers must check for
		// null before casting.
		getMyBuyFileResponse response = null;
		try {
			response = new getMyBuyFileResponse(json);
		} catch (JSONException e) {
			e.printStackTrace();
			System.out.println("4444444444444444");
			System.out.println("JSONException:" + e.getMessage());
		}
		return response;
	}
}
