/*
 * View callback with six success and failure pairs, plus setCommentTopState, which has no failure
 * twin and reports its outcome through its own isSuccess and err. Three pairs deliver
 * ResLiveCommentListDto under different method names, so the method called tells which request
 * answered. commentSuccessed and praiseSuccessed also take isSuccess and err, so a success call
 * still carries a result flag and error text.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResCommentPraiseStatusDto;
import com.jh.live.tasks.dtos.results.ResLiveCommentListDto;

public interface ICommentListViewCallback extends IBaseViewCallback {
	public void getLiveCommentSuccessed(ResLiveCommentListDto resLiveCommentListDto);
	public void getLiveCommentFailed(String err, boolean isNetWork);
	
	public void getMoreCommentSuccess(ResLiveCommentListDto resLiveCommentListDto);
	public void getMoreCommentFail(String err, boolean isNetWork);
	
	public void loadMoreCommentSuccessed(ResLiveCommentListDto resLiveCommentListDto);
	public void loadMoreCommentFailed(String err, boolean isNetWork);
	
	public void commentSuccessed(boolean isSuccess, String err, String shortLink);
	public void commentFailed(String err, boolean isNetWork);
	
	public void getPraiseStatusSuccessed(ResCommentPraiseStatusDto resCommentPraiseStatusDto);
	public void getPraiseStatusFailed(String err, boolean isNetWork);
	
	public void praiseSuccessed(boolean isSuccess, String err);
	public void praiseFailed(String err, boolean isNetWork);
	
	public void setCommentTopState(boolean isTopped, String err, boolean isSuccess);
}
