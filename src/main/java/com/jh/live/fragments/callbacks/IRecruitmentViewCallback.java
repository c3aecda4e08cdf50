/*
 * Callback delivering a business reply detail on success, or a message and a network-error flag on
 * failure.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResBusinessReplyDetail;

public interface IRecruitmentViewCallback extends IBaseViewCallback {
	void failed(String message, boolean isNetError);
	void successed(ResBusinessReplyDetail resBusinessReplyDetail);
}
