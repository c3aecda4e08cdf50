package com.jh.common.messagecenter.protocal;

import android.content.Context;

/**
 * 创建消息接收任务
 */
public class GetMsgFactory {
	public static GetMsgTask getTask(Context context) {
		return new GetMsgTask(context);
	}
}
