package com.jh.common.messagecenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.messagecenter.protocal.SocketApi;

/**
 * 每分钟(ACTION_TIME_TICK)检查消息 socket，已登录而 socket 未连接时重新连接
 */
public class ServiceBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String appId = AppSystem.getInstance().getAppId();
		String userId = ContextDTO.getInstance().getCurrentUserId();
		SocketApi socketApi = SocketApi.getInstance(context);
		if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(userId) && !socketApi.isHasInit()) {
			socketApi.initSocket(appId, userId);
		}
	}
}
