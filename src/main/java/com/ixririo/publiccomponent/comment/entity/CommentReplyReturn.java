/*
 * Carries a list of comment replies and a reply count, the same pair of values
 * CommentReplyResponse holds; each accessor only reads or writes one of the two fields.
 */
package com.ixririo.publiccomponent.comment.entity;

import com.pelmedor.mvpPublicComponentInterface.model.CommentReply;

import java.util.List;

public class CommentReplyReturn {
	private List<CommentReply> ReplyList;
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

	public void setReplyList(List<CommentReply> replyList) {
		ReplyList = replyList;
	}
	
}
