/*
 * Fetches the replies to one comment from the comment service. The request nests AppId, CommentId,
 * ReplyCount and LastId under arg. The response's Data object is passed to GsonUtil, and the
 * resulting CommentReplyResponse is what getCommentReplyList returns. A JSON error in either step
 * falls back to the base class.
 */
package com.ixririo.publiccomponent.comment.net;

import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.comment.entity.CommentReplyResponse;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCommentReplyListAPI extends BBStoryServerAPI {

	private final static String GET_COMMENT_REPLY_PATH = "/Pelmedor.AMP.MVP.SV.CommentSV.svc/GetCommentReplyList";

	private String mAppId;

	private String mCommentId;

	private int mReplyCount;
	private String mLastId;

	/**
	 * GetCommentReplyListAPI构造器。
	 * 
	 * @param appId
	 * @param commentId
	 * @param replyCount
	 * @param lastId
	 */
	public GetCommentReplyListAPI(String appId, String commentId,
			int replyCount, String lastId) {
		super(GET_COMMENT_REPLY_PATH);
		mAppId = appId;
		mCommentId = commentId;
		mReplyCount = replyCount;
		mLastId = lastId;
	}

	@Override
	protected String getRequestParams() {
		String args = "";
		try {
			JSONObject jsObj = new JSONObject();

			jsObj.put("AppId", mAppId);

			jsObj.put("CommentId", mCommentId);

			jsObj.put("ReplyCount", mReplyCount);

			// A null lastId drops the LastId key from the body, because JSONObject.put removes
			// names mapped to null.
			jsObj.put("LastId", mLastId);

			StringBuffer sb = new StringBuffer();
			// For example {"arg":{"AppId":"a","CommentId":"c","ReplyCount":10,"LastId":"r"}}.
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
			response = new GetCommentReplyListResponse(jsObj);
		} catch (JSONException e) {
			e.printStackTrace();
			response = super.parseResponse(jsObj);
		}
		return response;
	}

	static public class GetCommentReplyListResponse extends BasicResponse {

		/**
		 * Package-private and set only in the constructor.
		 */
		CommentReplyResponse replyResponse;

		public GetCommentReplyListResponse(JSONObject jsObj)
				throws JSONException {
			super(jsObj);
			// getJSONObject throws when Data is missing or is not an object, and parseResponse
			// then returns a plain BasicResponse instead.
			JSONObject data = jsObj.getJSONObject("Data");
			replyResponse = GsonUtil.parseMessage(data.toString(),
					CommentReplyResponse.class);
		}

		public CommentReplyResponse getCommentReplyList() {
			return replyResponse;
		}
	}
}
