/*
 * Holds the replies returned for one comment together with the total reply count;
 * GetCommentReplyListAPI builds it from the response's Data object through GsonUtil.
 */
package com.ixririo.publiccomponent.comment.entity;

import com.pelmedor.mvpPublicComponentInterface.model.CommentReply;

import java.util.List;

public class CommentReplyResponse {

	/**
	 * 评论回复
	 */
	private List<CommentReply> ReplyList;

	/**
	 * 回复总数
	 */
	private int ReplyCount;
	
	public int getReplyCount() {
		return ReplyCount;
	}

	public void setReplyCount(int replyCount) {
		ReplyCount = replyCount;
	}

	public List<CommentReply> getReplyList() {
		return ReplyList;
	}

	public void setReplyList(List<CommentReply> relyList) {
			ReplyList = relyList;
	}

}
