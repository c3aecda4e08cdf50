/*
 * Sends a new comment on a story to the comment service. The six values given to the constructor
 * become one JSON object nested under arg, and the reply is parsed into a CreateCommentResponse.
 * If either step throws JSONException, the base class's parameters or plain response are used
 * instead.
 */
package com.ixririo.publiccomponent.comment.net;

import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;
import com.pelmedor.mvpPublicComponentInterface.model.CreateCommentResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateCommentAPI extends BBStoryServerAPI {

	private final static String CREATE_COMMENT_PATH = "/Pelmedor.AMP.MVP.SV.CommentSV.svc/CreateComment";

	private String mAppId;

	private String mStoryId;

	private String mContent;

	private String mGeographicInformation;

	private String mLocation;

	private String mUserId;

	/**
	 * CreateCommentAPI构造器。
	 * 
	 * @param appId
	 * @param storyId
	 * @param content
	 * @param geographicInformation
	 * @param location
	 * @param userId
	 */
	public CreateCommentAPI(String appId, String storyId, String content,
			String geographicInformation, String location, String userId) {
		super(CREATE_COMMENT_PATH);
		mAppId = appId;
		mStoryId = storyId;
		mContent = content;
		mGeographicInformation = geographicInformation;
		mLocation = location;
		mUserId = userId;
	}

	@Override
	protected String getRequestParams() {
		String args = "";
		try {
			JSONObject jsObj = new JSONObject();

			// Keys must match the server's names exactly; a null value removes its key, because
			// JSONObject.put drops names mapped to null.
			jsObj.put("AppId", mAppId);

			jsObj.put("StoryId", mStoryId);

			jsObj.put("Content", mContent);

			jsObj.put("GeographicInformation", mGeographicInformation);

			jsObj.put("Location", mLocation);

			jsObj.put("UserId", mUserId);

			StringBuffer sb = new StringBuffer();
			// When every value is set, the body reads {"arg":{"AppId":...,"UserId":...}} with all
			// six keys.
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
			response = new CreateCommentResponse(jsObj);
		} catch (JSONException e) {
			e.printStackTrace();
			// Callers receive a plain BasicResponse in this case, so they must check the type
			// before casting.
			response = super.parseResponse(jsObj);
		}
		return response;
	}
}
