/*
 * View callback with four success and failure pairs: praise status, replies, praise and reply, the
 * last two both answered by ResulLivePraiseDto. The replies success method also carries an
 * isLoadMore flag alongside the ResStoreCommentReplayDto.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResCommentPraiseStatusDto;
import com.jh.live.tasks.dtos.results.ResStoreCommentReplayDto;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;

public interface ICommentDetailViewCallback extends IBaseViewCallback {
	public void getPraiseStatusSuccessed(ResCommentPraiseStatusDto resCommentPraiseStatusDto);
	public void getPraiseStatusFailed(String err, boolean isNetWork);
	
	public void getReplaySuccessed(ResStoreCommentReplayDto resReplayDtos, boolean isLoadMore);
	public void getReplayFailed(String err, boolean isNetWork);
	
	public void praiseSuccessed(ResulLivePraiseDto resPraiseDto);
	public void praiseFailed(String err, boolean isNetWork);
	
	public void replaySuccessed(ResulLivePraiseDto resPraiseDto);
	public void replayFailed(String err, boolean isNetWork);
}
