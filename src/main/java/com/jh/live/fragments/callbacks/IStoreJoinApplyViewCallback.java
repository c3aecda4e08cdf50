/*
 * Callback delivering business reply lists for a join-application screen, or a message and a
 * network-error flag.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResBusinessReplyLists;

public interface IStoreJoinApplyViewCallback extends IBaseViewCallback {

	void successed(ResBusinessReplyLists resBusinessReplyLists);

	void failed(String message, boolean isNetError);
}
