package com.jh.common.messagecenter.protocal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jh.app.util.ConcurrenceExcutor;

/**
 * 保持消息接收：启动后每 MSG_CENTER_RECEIVER_INTERVAL 向所有已连接的 socket 发送一次心跳
 */
public class GetMsgTask {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Context context;
	private boolean started = false;

	private final Runnable heartBeat = new Runnable() {
		@Override
		public void run() {
			ConcurrenceExcutor.getInstance().executeTaskIfNotExist(SocketApi.getInstance(context).heartBeatTask);
			handler.postDelayed(this, SocketApi.MSG_CENTER_RECEIVER_INTERVAL);
		}
	};

	GetMsgTask(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Calls while already started are ignored.
	 */
	public synchronized void startGet() {
		if (!started) {
			started = true;
			handler.postDelayed(heartBeat, SocketApi.MSG_CENTER_RECEIVER_INTERVAL);
		}
	}

	public synchronized void stopGet() {
		started = false;
		handler.removeCallbacks(heartBeat);
	}
}
