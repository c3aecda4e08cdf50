/*
 * Asks the comment service to delete one reply. The body is a flat object,
 * {"appId":...,"userId":...,"replyId":...}, and is not nested under arg. The reply is wrapped in
 * MyDeleteReplyAPI, which keeps the full response text.
 */
package com.ixririo.publiccomponent.comment.net;

import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteReplyAPI extends BBStoryServerAPI {

	private final static String DEL_REPLY_PATH = "/Pelmedor.AMP.MVP.SV.CommentSV.svc/DeleteReply";

	private String mAppId;
	private String mUserId;
	private String mReplyId;

	/**
	 * 删除回复
	 */
	public DeleteReplyAPI(String appId, String userId, String replyId) {
		super(DEL_REPLY_PATH);
		mAppId = appId;
		mUserId = userId;
		mReplyId = replyId;
	}

	@Override
	protected String getRequestParams() {
		String args = "";
		try {
			JSONObject js = new JSONObject();

			js.put("appId", mAppId);
			js.put("userId", mUserId);
			// A null reply id leaves the replyId key out, because JSONObject.put removes names
			// mapped to null.
			js.put("replyId", mReplyId);

			args = js.toString();
			return args;
		} catch (JSONException e) {
			e.printStackTrace();
			args = super.getRequestParams();
		}
		return args;
	}

	@Override
	protected BasicResponse parseResponse(JSONObject jsObj) {
		BasicResponse response;
		try {
			response = new MyDeleteReplyAPI(jsObj);
		} catch (JSONException e) {
			e.printStackTrace();
			// Only a JSONException from the base constructor leads here.
			response = super.parseResponse(jsObj);
		}
		return response;
	}

	public static class MyDeleteReplyAPI extends BasicResponse {

		private String returnValue;

		public MyDeleteReplyAPI(JSONObject jsObj) throws JSONException {
			super(jsObj);
			returnValue = jsObj.toString();
		}

		/**
		 * Returns the complete response JSON as a string, not just its Data part.
		 */
		public String getDelReplyValue() {
			return returnValue;
		}
	}

}
