package com.jh.common.messagecenter;

import android.content.Context;

/**
 * 收到意见反馈回复消息时的回调
 */
public interface IFeedbackCallback {
	/**
	 * @param json the feedback id
	 * @param haspush the reply's submit date
	 */
	void hasFeed(Context context, String json, String haspush);
}
