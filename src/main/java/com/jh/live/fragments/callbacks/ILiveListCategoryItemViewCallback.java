/*
 * View callback that separates refresh and load-more results, both as ResFenLeiLieBiaoDto, so the
 * method called tells which request answered; failures carry an error and an isNetWork flag.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResFenLeiLieBiaoDto;

public interface ILiveListCategoryItemViewCallback extends IBaseViewCallback {
	public void refreshListSuccessed(ResFenLeiLieBiaoDto resLiveListDto);
	public void refreshListFailed(String err, boolean isNetWork);
	public void loadMoreListSuccessed(ResFenLeiLieBiaoDto resLiveListDto);
	public void loadMoreListFailed(String err, boolean isNetWork);
}
