/*
 * Asks the comment service to delete one comment for a given app and user. Unlike the create
 * calls, the body is a flat object with lower-camel keys and no arg wrapper, for example
 * {"appId":"a","userId":"u","commentId":"c"}.
 */
package com.ixririo.publiccomponent.comment.net;

import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteCommentAPI extends BBStoryServerAPI {
	private final static String DEL_COMMENT_PATH = "/Pelmedor.AMP.MVP.SV.CommentSV.svc/DeleteComment";
	private String mAppId;
	private String mUserId;
	private String mCommentId;

	/**
	 * 删除评论
	 */
	public DeleteCommentAPI(String appId, String userid, String commentId) {
		super(DEL_COMMENT_PATH);
		mAppId = appId;
		mUserId = userid;
		mCommentId = commentId;
	}

	@Override
	protected String getRequestParams() {
		String args = "";
		try {
			JSONObject js = new JSONObject();

			js.put("appId", mAppId);
			js.put("userId", mUserId);
			js.put("commentId", mCommentId);

			args = js.toString();
			return args;
		} catch (JSONException e) {
			e.printStackTrace();
			// If building the object fails, the base class's parameters are sent instead.
			args = super.getRequestParams();
		}
		return args;
	}

	@Override
	protected BasicResponse parseResponse(JSONObject jsObj) {
		BasicResponse response;
		try {
			response = new MyDeleteCommentAPI(jsObj);
		} catch (JSONException e) {
			e.printStackTrace();
			response = super.parseResponse(jsObj);
		}
		return response;
	}

	public static class MyDeleteCommentAPI extends BasicResponse {

		private String returnValue;

		public MyDeleteCommentAPI(JSONObject jsObj) throws JSONException {
			super(jsObj);
			// Keeps the whole response as text rather than only Data, so this constructor throws
			// only if the base constructor does.
			returnValue = jsObj.toString();
		}

		public String getDelCommentValue() {
			return returnValue;
		}
	}

}
