/*
 * Holds live comment data: a total count, the comment list, the current user id and the last
 * comment time. All of it is set and read through plain accessors.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.Date;
import java.util.List;

/**
 * @Description 直播评论内容实体类
 *
 */

public class ResultLiveCommentContentDto extends BaseDto{
	//直播评论数量
	private int TotalCount;
	//直播评论列表
	private List<ResultLiveCommentItemDto> CommentLists;
	//当前的用户ID
	private String CurrentUserId;
	//最后的评论日期
	private Date LastCommentTime;
	public List<ResultLiveCommentItemDto> getCommentLists() {
		return CommentLists;
	}
	public void setCommentLists(List<ResultLiveCommentItemDto> commentLists) {
		CommentLists = commentLists;
	}
	public String getCurrentUserId() {
		return CurrentUserId;
	}
	public void setCurrentUserId(String currentUserId) {
		CurrentUserId = currentUserId;
	}
	/**
	 * Returns the stored Date reference itself, so a caller that changes it also changes the value
	 * this object holds.
	 */
	public Date getLastCommentTime() {
		return LastCommentTime;
	}
	public void setLastCommentTime(Date lastCommentTime) {
		LastCommentTime = lastCommentTime;
	}
	public int getTotalCount() {
		return TotalCount;
	}
	public void setTotalCount(int totalCount) {
		TotalCount = totalCount;
	}
	
}
