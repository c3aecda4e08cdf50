/*
 * Asks the story service to delete one story by id, using the app id that AppSystem holds when the
 * request is built.
 */
package com.ixririo.mystorys.netapi;

import com.jh.common.app.application.AppSystem;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteMyRecordStoryAPI extends BBStoryServerAPI{

	private static final String RELATIVE_URL = "/Pelmedor.AMP.MVP.SV.StorySV.svc/DeleteStory";
	private String mStoryId;
	
	public DeleteMyRecordStoryAPI(String storyId) {
		super(RELATIVE_URL);
		mStoryId = storyId;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected String getRequestParams() {
		JSONObject json = new JSONObject();
		try {
			// A JSONException is only printed, with no base class fallback, so the body may lack
			// the keys that would have been added after the failure.
			json.put("storyId", mStoryId);
			json.put("appId", AppSystem.getInstance().getAppId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
