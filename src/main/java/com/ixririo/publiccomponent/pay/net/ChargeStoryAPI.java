/*
 * Builds and parses the request that buys a single story with gold. The constructor stores the
 * password, story id and price alongside the relative URL. getRequestParams sends them with the
 * app id, nested under arg. parseResponse wraps the reply in a ChargeStoryResponse.
 */
package com.ixririo.publiccomponent.pay.net;

import com.jh.common.app.application.AppSystem;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeStoryAPI extends BBStoryServerAPI {
	private static final String RELATIVE_URL = "/Pelmedor.AMP.MVP.SV.UserSV.svc/ChargeStory";
	private String password;
	private String storyId;
	private double costGold;

	public ChargeStoryAPI(String password, String storyId, double costGold) {
		super(RELATIVE_URL);
		this.password = password;
		this.storyId = storyId;
		this.costGold = costGold;
	}

	@Override
	protected String getRequestParams() {
		StringBuffer params = new StringBuffer();
		JSONObject jsonStory = new JSONObject();
		try {
			jsonStory.put("AppId", AppSystem.getInstance().getAppId());
			jsonStory.put("Password", password);
			jsonStory.put("StoryId", storyId);
			jsonStory.put("CostGold", costGold);
			// Nesting under arg yields
			// {"arg":{"AppId":...,"Password":...,"StoryId":...,"CostGold":...}}.
			params.append("{\"arg\":").append(jsonStory.toString()).append("}");
			return params.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Used only if building the JSON failed; the body then comes from the superclass.
		return super.getRequestParams();
	}

	/**
	 * A plain BasicResponse subtype; it reads nothing beyond what BasicResponse reads.
	 */
	public static class ChargeStoryResponse extends BasicResponse {

		public ChargeStoryResponse(JSONObject jsonObject) throws JSONException {
			super(jsonObject);
		}
	}

	@Override
	protected BasicResponse parseResponse(JSONObject jsonObject) {
		// Null comes back when BasicResponse cannot parse the reply; callers must check for it.
		ChargeStoryResponse chargeStoryResponse = null;
		try {
			chargeStoryResponse = new ChargeStoryResponse(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return chargeStoryResponse;
	}

}
