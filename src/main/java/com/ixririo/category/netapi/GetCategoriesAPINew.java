/*
 * Requests an app's categories together with recommended stories and maps the reply's "Data"
 * object to a single CategoryDTONew. The body is built like the plain category request, with the
 * current user id, the anonymous flag and a client type added. The endpoint, the extra fields and
 * the shape of the response are what differ.
 */
package com.ixririo.category.netapi;

import android.text.TextUtils;

import com.jh.common.login.ILoginService;
import com.jh.util.GsonUtil;
import com.ixririo.category.entity.CategoryDTONew;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCategoriesAPINew extends BBStoryServerAPI {
	private static final String RELATIVE_URL = "/Pelmedor.AMP.MVP.SV.CategorySV.svc/GetCategoriesWithRecommendedStories";
	private String mAppId;
	private String mParentId;
	
	public GetCategoriesAPINew(String appId) {
		super(RELATIVE_URL);
		mAppId = appId;
	}
	
	public GetCategoriesAPINew(String appId, String parentId) {
		super(RELATIVE_URL);
		mAppId = appId;
		mParentId = parentId;
	}
	
	@Override
	protected String getRequestParams() {
		String params;
		
		try {
			JSONObject obj = new JSONObject();
			obj.put("AppId", mAppId);
			
			if (!TextUtils.isEmpty(mParentId)) {
				obj.put("ParentId", mParentId);
			}
			// User fields are read from the login service when getRequestParams runs, not when the
			// object is constructed, so they reflect the state at the time the body is built.
			obj.put("CurUserId", ILoginService.getIntance().getLastUserId());
			// The flag is the inverse of isUserLogin, so a logged-out user sends true.
			obj.put("IsAnonymousUser", !ILoginService.getIntance().isUserLogin());
			obj.put("ClientType", 2);
			StringBuffer buffer = new StringBuffer();
			buffer.append("{\"arg\":").append(obj.toString()).append("}");
			params = buffer.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			params = super.getRequestParams();
		}
		
		return params;
	}

	@Override
	protected BasicResponse parseResponse(JSONObject response) {
		// Returned as null when "Data" is missing or is not an object.
		GetCategoriesResponse categoriesResponse = null;
		
		try {
			categoriesResponse = new GetCategoriesResponse(response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return categoriesResponse;
	}
	
	public static class GetCategoriesResponse extends BasicResponse {
		private CategoryDTONew dto;
		
		
		public CategoryDTONew getDto() {
			return dto;
		}

		public GetCategoriesResponse(JSONObject json) throws JSONException {
			super(json);
			// getJSONObject throws if "Data" is absent or is not an object, and parseResponse
			// turns that into a null response.
			JSONObject object = json.getJSONObject("Data");

			dto  = GsonUtil.parseMessage(object.toString(), CategoryDTONew.class);
		}
	}
}
