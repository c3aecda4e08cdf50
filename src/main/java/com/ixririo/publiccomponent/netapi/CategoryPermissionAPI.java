/*
 * Queries the GetCategoryListNotForUser endpoint for the current user. getRequestParams reads the
 * app id and login state at call time and wraps them under "arg". parseResponse turns the reply's
 * Data object into a CategoryPermissionRetDTO. Unlike the base-class fallback used by the playback
 * and playlist calls, a failed parse here returns null, so callers must check for it.
 */
package com.ixririo.publiccomponent.netapi;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.entity.CategoryPermissionRetDTO;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取专辑是否已付费加密的类
 */

public class CategoryPermissionAPI extends BBStoryServerAPI {
	/**
	 * 获取专辑是否已付费加密的类
	 */
    private final static String RELATIVE_URL = "Pelmedor.AMP.MVP.SV.CategorySV.svc/GetCategoryListNotForUser";

    public CategoryPermissionAPI() {
        super(RELATIVE_URL);
    }

    @Override
    protected String getRequestParams() {
    	JSONObject json = new JSONObject();
		try {
			json.put("AppId", AppSystem.getInstance().getAppId());
			json.put("CurUserId", ILoginService.getIntance().getLastUserId());
			// IsAnonymousUser is the inverse of the login flag, so a logged-out user sends true
			// together with the last user id.
			json.put("IsAnonymousUser", !ILoginService.getIntance().isUserLogin());
			json.put("ClientType", 2);

			StringBuffer sb = new StringBuffer();
			sb.append("{\"arg\":").append(json.toString()).append("}");
			
			return sb.toString();

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return super.getRequestParams();
    }

    public static class CategoryPermissionResponse extends BasicResponse {
    	private CategoryPermissionRetDTO dto;
		/**
		 * 获取专辑是否已付费加密的返回信息
		 * 
		 * @return CategoryPermissionRetDTO
		 */
    	public CategoryPermissionRetDTO getDto(){
    		return dto;
    	}
        public CategoryPermissionResponse(JSONObject json) throws JSONException {
            super(json);
            // getJSONObject throws when Data is absent or not an object, and parseResponse then
            // returns null for the whole response.
            dto = GsonUtil.parseMessage(json.getJSONObject("Data").toString(), CategoryPermissionRetDTO.class);
        }
    }

    @Override
    protected BasicResponse parseResponse(JSONObject json) {
		try {
			BasicResponse response = new CategoryPermissionResponse(json);
			return response;
		} catch (JSONException e) {
			e.printStackTrace();
			System.out.println("4444444444444444");
			System.out.println("JSONException:" + e.getMessage());
		}
		return null;
    }
}
