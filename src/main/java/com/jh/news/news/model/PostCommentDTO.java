package com.jh.news.news.model;

import android.app.Activity;

import com.jh.common.bean.ContextDTO;
import com.jh.news.com.utils.HttpUtil;
import com.jh.news.com.utils.NewsApplication;
import com.jh.util.GsonUtil;

import java.io.Serializable;

/**
 * A comment (or reply) to send, and the server's answer once queryPostComment has sent it: the
 * result, the error text and the comment as stored.
 */
public class PostCommentDTO implements Serializable {
	private String CommentId;
	private String NewId;
	private String ParentId;
	private String ToUserId;
	private String Content;
	private String AppId;
	private String UserId;
	private int AccountType;
	private int Origin;
	private String SendName;
	private String Location;
	private String GeographicInfo;
	private transient boolean result;
	private transient String error;
	private transient ReturnCommentDTO currentReturnCommentDTO;

	/** The server's answer to a posted comment. */
	private static class PostCommentResult {
		boolean IsSuccess;
		String Message;
		ReturnCommentDTO Data;
	}

	/** Sends the comment on a worker thread, then runs callback on the activity's UI thread. */
	public void queryPostComment(final Activity activity, final Runnable callback) {
		NewsApplication.getmThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				try {
					String json = ContextDTO.getWebClient().request(HttpUtil.URL_MANAGE_POST_COMMENTS,
							GsonUtil.format(PostCommentDTO.this));
					PostCommentResult res = GsonUtil.fromJson(json, PostCommentResult.class);
					result = res != null && res.IsSuccess;
					error = res == null ? null : res.Message;
					currentReturnCommentDTO = res == null ? null : res.Data;
				} catch (Exception e) {
					e.printStackTrace();
					result = false;
					error = null;
				}
				activity.runOnUiThread(callback);
			}
		});
	}

	public boolean isResult() {
		return result;
	}

	public String getError() {
		return error;
	}

	/** True when the server refused the comment because its news, its parent or the user is gone. */
	public boolean hasDeleted() {
		return !result && error != null;
	}

	public ReturnCommentDTO getCurrentReturnCommentDTO() {
		return currentReturnCommentDTO;
	}

	public String getCommentId() {
		return CommentId;
	}

	public void setCommentId(String commentId) {
		CommentId = commentId;
	}

	public String getNewId() {
		return NewId;
	}

	public void setNewId(String newId) {
		NewId = newId;
	}

	public String getParentId() {
		return ParentId;
	}

	public void setParentId(String parentId) {
		ParentId = parentId;
	}

	public String getToUserId() {
		return ToUserId;
	}

	public void setToUserId(String toUserId) {
		ToUserId = toUserId;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public void setAccountType(int accountType) {
		AccountType = accountType;
	}

	public void setOrigin(int origin) {
		Origin = origin;
	}

	public void setSendName(String sendName) {
		SendName = sendName;
	}

	public void setLocation(String location) {
		Location = location;
	}

	public void setGeographicInfo(String geographicInfo) {
		GeographicInfo = geographicInfo;
	}
}
