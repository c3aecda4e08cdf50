/*
 * Posts a reply to an existing comment through the comment service. The constructor keeps seven
 * values, and getRequestParams nests them under arg. parseResponse reads the new reply's id from
 * Data into a CreateReplyResponse and falls back to the base class when JSON handling throws.
 */
package com.ixririo.publiccomponent.comment.net;

import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回复评论
 */
public class CreateReplyAPI extends BBStoryServerAPI {

	private final static String CREATE_REPLY_PATH = "/Pelmedor.AMP.MVP.SV.CommentSV.svc/CreateReply";

	private String mAppId;

	private String mCommentId;

	private String mContent;

	private String mGeographicInformation;

	private String mLocation;

	private String mUserId;

	private String mReplyToUserId;

	public CreateReplyAPI(String appId, String commentId, String content,
			String geographicInformation, String location, String userId,
			String replyToUserId) {
		super(CREATE_REPLY_PATH);
		mAppId = appId;
		mCommentId = commentId;
		mContent = content;
		mGeographicInformation = geographicInformation;
		mLocation = location;
		mUserId = userId;
		mReplyToUserId = replyToUserId;
	}

	@Override
	protected String getRequestParams() {
		String args = "";
		try {
			JSONObject jsObj = new JSONObject();

			jsObj.put("AppId", mAppId);

			jsObj.put("CommentId", mCommentId);

			jsObj.put("Content", mContent);

			jsObj.put("GeographicInformation", mGeographicInformation);

			// This key is sent in lower case, unlike its neighbours; the server receives it under
			// exactly this name.
			jsObj.put("location", mLocation);

			jsObj.put("UserId", mUserId);

			// When no reply target is given, the ReplyToUserId key is left out of the body
			// entirely.
			if (mReplyToUserId != null) {
				jsObj.put("ReplyToUserId", mReplyToUserId);
			}

			StringBuffer sb = new StringBuffer();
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
		BasicResponse response;
		try {
			response = new CreateReplyResponse(jsObj);
		} catch (JSONException e) {
			e.printStackTrace();
			// Reached when Data is missing, so the result is then a plain BasicResponse.
			response = super.parseResponse(jsObj);
		}
		return response;
	}

	public static class CreateReplyResponse extends BasicResponse {

		private String replyId;

		public CreateReplyResponse(JSONObject jsObj) throws JSONException {
			super(jsObj);
			// getString also turns a non-string Data value, such as a number, into its text.
			replyId = jsObj.getString("Data");
		}

		public String getReplyId() {
			return replyId;
		}
	}
}
