/*
 * Describes the BeginListen call of the user service. The constructor fixes the path and keeps
 * three ids, getRequestParams turns them into the request body, and parseResponse reads the reply
 * into a BeginListenResponse. On a JSON error, either step falls back to the base class's
 * behaviour.
 */
package com.ixririo.publiccomponent.comment.net;

import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class BeginListenAPI extends BBStoryServerAPI {

	private final static String BEGIN_LISTEN_PATH = "/Pelmedor.AMP.MVP.SV.UserSV.svc/BeginListen";

	private String mAppId;

	private String mStoryId;

	private String mListenerId;

	/**
	 * BeginListenAPI构造器。
	 * 
	 * @param appId
	 * @param storyId
	 * @param listenerId
	 */
	public BeginListenAPI(String appId, String storyId, String listenerId) {
		super(BEGIN_LISTEN_PATH);
		mAppId = appId;
		mStoryId = storyId;
		mListenerId = listenerId;
	}

	@Override
	protected String getRequestParams() {
		String args = "";
		try {
			JSONObject jsObj = new JSONObject();

			jsObj.put("AppId", mAppId);

			jsObj.put("StoryId", mStoryId);

			jsObj.put("ListenerId", mListenerId);

			StringBuffer sb = new StringBuffer();
			// The body nests the object under arg, for example
			// {"arg":{"AppId":"a","StoryId":"s","ListenerId":"l"}}. An id passed as null drops its
			// key, because JSONObject.put removes a name whose value is null.
			sb.append("{\"arg\":").append(jsObj.toString()).append("}");
			args = sb.toString();
			return args;
		} catch (JSONException e) {
			e.printStackTrace();
			args = super.getRequestParams();
		}
		return args;
	}

	@Override
	protected BasicResponse parseResponse(JSONObject jsObj) {
		BasicResponse response = null;
		try {
			response = new BeginListenResponse(jsObj);
		} catch (JSONException e) {
			e.printStackTrace();
			// A reply without Data lands here, so callers must check the type before casting to
			// BeginListenResponse.
			response = super.parseResponse(jsObj);
		}
		return response;
	}

	public static class BeginListenResponse extends BasicResponse {

		private String beginListenTime;

		public BeginListenResponse(JSONObject jsObj) throws JSONException {
			super(jsObj);
			beginListenTime = jsObj.getString("Data");
		}

		public String getUserInfoList() {
			return beginListenTime;
		}
	}
}
