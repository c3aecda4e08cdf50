/*
 * Fetches the ids of every album the current user has bought. getRequestParams reads the app id
 * and the login state when it builds the body, so the result follows whoever is logged in at that
 * moment. The reply's Data.CategoryIdList array is copied into a list of strings.
 */
package com.ixririo.publiccomponent.pay.net;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Title: GetAllChargedCategoryIdListAPI
 * </p>
 * <p>
 * Description: 获取所有已购买专辑的编号
 * </p>
 */
public class GetAllChargedCategoryIdListAPI extends BBStoryServerAPI {

	private static final String RELATIVE_URL = "Pelmedor.AMP.MVP.SV.CategorySV.svc/GetAllChargedCategoryIdList";

	public GetAllChargedCategoryIdListAPI() {
		super(RELATIVE_URL);
	}

	@Override
	protected String getRequestParams() {
		StringBuffer params = new StringBuffer();
		JSONObject jsonCategory = new JSONObject();
		try {
			jsonCategory.put("AppId", AppSystem.getInstance().getAppId());
			// The user id is the login service's last user id. IsAnonymousUser is true whenever no
			// user is logged in now.
			jsonCategory.put("CurUserId", ILoginService.getIntance()
					.getLastUserId());
			jsonCategory.put("IsAnonymousUser", !ILoginService.getIntance()
					.isUserLogin());
			jsonCategory.put("ClientType", 2);
			params.append("{\"arg\":").append(jsonCategory.toString())
					.append("}");
			return params.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return super.getRequestParams();
	}

	public static class AllChargedCategoryIdsResponse extends BasicResponse {
		/**
		 * Starts empty, so an empty CategoryIdList yields an empty list, not null.
		 */
		private List<String> ids = new ArrayList<String>();

		public AllChargedCategoryIdsResponse(JSONObject jsonObject)
				throws JSONException {
			super(jsonObject);

			// A missing Data or CategoryIdList throws here, and parseResponse then returns null
			// instead of a response.
			JSONArray jsonArray = jsonObject.getJSONObject("Data")
					.getJSONArray("CategoryIdList");
			// An element that getString rejects is logged and skipped, so the list can be shorter
			// than the array. For example, 3 entries with one rejected give 2 ids.
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					String storyId = jsonArray.getString(i).toString();
					ids.add(storyId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}

		/**
		 * Returns the response's own list, so a caller's changes show up in later calls.
		 */
		public List<String> getChargedCategoryIds() {
			return ids;
		}

	}

	@Override
	protected BasicResponse parseResponse(JSONObject jsonObject) {
		AllChargedCategoryIdsResponse allChargedCategoryIdsResponse = null;
		try {
			allChargedCategoryIdsResponse = new AllChargedCategoryIdsResponse(
					jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return allChargedCategoryIdsResponse;
	}

}
