/*
 * Builds the request body for the ChangeStoryStatus call on the user service, sending an app id, a
 * story id, a pass flag and a client type. All four values are fixed at construction and
 * serialized each time getRequestParams runs, while response parsing is inherited from the base
 * class.
 */
package com.ixririo.mystorys.netapi;

import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;

import org.json.JSONObject;

/**
 * 改变故事的状态
 * 
 * 
 */
public class ChangeStoryStatusAPI extends BBStoryServerAPI {

	private static final String CHANGESTATUS_URL = "/Pelmedor.AMP.MVP.SV.UserSV.svc/ChangeStoryStatus";

	private String mAppId;
	private String mStoryId;
	private int mClientType;

	private boolean isPass;

	public ChangeStoryStatusAPI(String appId, String storyId, boolean isPass,
			int ClientType) {
		super(CHANGESTATUS_URL);
		this.mAppId = appId;
		this.mStoryId = storyId;
		this.isPass = isPass;
		this.mClientType = ClientType;

	}

	@Override
	protected String getRequestParams() {
		JSONObject json = new JSONObject();
		String jsonStr;
		try {
			json.put("AppId", mAppId);
			json.put("StoryId", mStoryId);
			json.put("IsPass", isPass);
			json.put("ClientType", mClientType);

			// The fields become the value of an "arg" key, as in
			// {"arg":{"AppId":...,"IsPass":true}}; if any step throws, the base class's default
			// parameters are sent instead.
			StringBuffer sb = new StringBuffer();
			sb.append("{\"arg\":");
			sb.append(json.toString());
			sb.append("}");
			jsonStr = sb.toString();

		} catch (Exception e) {
			e.printStackTrace();
			jsonStr = super.getRequestParams();
		}
		return jsonStr;
	}

}
