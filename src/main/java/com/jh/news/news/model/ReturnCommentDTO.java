package com.jh.news.news.model;

import android.app.Activity;

import com.jh.common.bean.ContextDTO;
import com.jh.news.com.utils.HttpUtil;
import com.jh.news.com.utils.NewsApplication;
import com.jh.news.usercenter.model.ReturnUserDTO;
import com.jh.util.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A comment on a news item as the server returns it, with its replies.
 */
public class ReturnCommentDTO implements Serializable {
	private String CommentId;
	private String NewsId;
	private String NewsTitle;
	private String ParentId;
	private String GrandpaId;
	private String ReplyUserId;
	private String ReplyUserName;
	private String ParentContent;
	private String Content;
	private Date CommentTime;
	private int CommentCount;
	private int PraisesCount;
	private String Error;
	private String Location;
	private String GeographicInformation;
	private String UserId;
	private String UserName;
	private String UserPhoto;
	private boolean Anonymous;
	private ArrayList<ReturnCommentDTO> ReplyComments;
	private transient ReturnUserDTO returnUserDTO;

	/** Loads the commenter's profile on a worker thread, then runs callback on the UI thread. */
	public void queryUserInfo(final Activity activity, final Runnable callback) {
		NewsApplication.getmThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				try {
					String json = ContextDTO.getWebClient().request(HttpUtil.URL_QUERY_USER_INFO_BY_ID,
							"{\"userId\":" + GsonUtil.format(UserId) + "}");
					returnUserDTO = GsonUtil.fromJson(json, ReturnUserDTO.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (returnUserDTO == null) {
					returnUserDTO = new ReturnUserDTO();
				}
				activity.runOnUiThread(callback);
			}
		});
	}

	public ReturnUserDTO getReturnUserDTO() {
		return returnUserDTO;
	}

	public String getCommentId() {
		return CommentId;
	}

	public void setCommentId(String commentId) {
		CommentId = commentId;
	}

	public String getNewsId() {
		return NewsId;
	}

	public String getNewsTitle() {
		return NewsTitle;
	}

	public String getParentId() {
		return ParentId;
	}

	public void setParentId(String parentId) {
		ParentId = parentId;
	}

	public void setGrandpaId(String grandpaId) {
		this.GrandpaId = grandpaId;
	}

	public String getReplyUserId() {
		return ReplyUserId;
	}

	public void setReplyUserId(String replyUserId) {
		this.ReplyUserId = replyUserId;
	}

	public String getReplyUserName() {
		return ReplyUserName;
	}

	public void setReplyUserName(String replyUserName) {
		this.ReplyUserName = replyUserName;
	}

	public String getGrandpaId() {
		return GrandpaId;
	}

	public String getParentContent() {
		return ParentContent;
	}

	public void setParentContent(String parentContent) {
		ParentContent = parentContent;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public Date getCommentTime() {
		return CommentTime;
	}

	public void setCommentTime(Date commentTime) {
		CommentTime = commentTime;
	}

	public int getCommentCount() {
		return CommentCount;
	}

	public int getPraisesCount() {
		return PraisesCount;
	}

	public String getError() {
		return Error;
	}

	public String getLocation() {
		return Location;
	}

	public void setLocation(String location) {
		Location = location;
	}

	public String getGeographicInformation() {
		return GeographicInformation;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getUserPhoto() {
		return UserPhoto;
	}

	public void setUserPhoto(String userPhoto) {
		UserPhoto = userPhoto;
	}

	public boolean isAnonymous() {
		return Anonymous;
	}

	public void setAnonymous(boolean anonymous) {
		Anonymous = anonymous;
	}

	public List<ReturnCommentDTO> getReplyComments() {
		return ReplyComments;
	}

	public void setReplyComments(ArrayList<ReturnCommentDTO> replyComments) {
		ReplyComments = replyComments;
	}
}
