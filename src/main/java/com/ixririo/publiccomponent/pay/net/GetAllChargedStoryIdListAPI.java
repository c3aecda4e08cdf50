/*
 * Fetches the ids of every story the current user has bought. The body carries the app id, last
 * user id, an anonymous flag derived from the login state, and a client type, all nested under
 * arg. Each reply entry from Data.StoryIdList is collected as a string id. parseResponse yields
 * null when the reply cannot be read.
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
 * Title: GetAllChargedStoryIdListAPI
 * </p>
 * <p>
 * Description: 获取用户所有已购买故事
 * </p>
 */
public class GetAllChargedStoryIdListAPI extends BBStoryServerAPI {

	private static final String RELATIVE_URL = "Pelmedor.AMP.MVP.SV.StorySV.svc/GetAllChargedStoryIdList";

	public GetAllChargedStoryIdListAPI() {
		super(RELATIVE_URL);
	}

	@Override
	protected String getRequestParams() {
		StringBuffer params = new StringBuffer();
		JSONObject jsonStory = new JSONObject();
		try {
			jsonStory.put("AppId", AppSystem.getInstance().getAppId());
			// Read from the login service on each call, so a login between requests changes the
			// body.
			jsonStory.put("CurUserId", ILoginService.getIntance()
					.getLastUserId());
			jsonStory.put("IsAnonymousUser", !ILoginService.getIntance()
					.isUserLogin());
			jsonStory.put("ClientType", 2);
			// The body takes the form {"arg":{...}}.
			params.append("{\"arg\":").append(jsonStory.toString())
					.append("}");
			return params.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return super.getRequestParams();
	}

	public static class AllChargedStoryIdsResponse extends BasicResponse {
		/**
		 * Initialised empty, so a reply with no ids gives an empty list.
		 */
		private List<String> ids = new ArrayList<String>();

		public AllChargedStoryIdsResponse(JSONObject jsonObject)
				throws JSONException {
			super(jsonObject);

			// Throws if "Data" or "StoryIdList" is missing, so the whole response becomes null.
			JSONArray jsonArray = jsonObject.getJSONObject("Data")
					.getJSONArray("StoryIdList");
			// Entries that getString rejects are printed and dropped, so the order of the rest is
			// kept but the count can shrink.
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
		 * The returned list is the field itself, not a copy.
		 */
		public List<String> getChargedStoryIds() {
			return ids;
		}

	}

	@Override
	protected BasicResponse parseResponse(JSONObject jsonObject) {
		// Null when the constructor throws JSONException.
		AllChargedStoryIdsResponse allChargedStoryIdsResponse = null;
		try {
			allChargedStoryIdsResponse = new AllChargedStoryIdsResponse(
					jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return allChargedStoryIdsResponse;
	}

}
