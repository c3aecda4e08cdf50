/*
 * Wraps a request object in a CommonHttpTask using the application context, queues it on the
 * shared executor, and returns the task so callers can cancel it.
 */
package com.jh.jhwebview.presenter;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;

public class HttpUtil {
	/**
	 * 执行 Http 请求
	 * 
	 */
	public static CommonHttpTask getHttpData(final Object requst, String url,
			ICallBack call, Class resultType) {
		CommonHttpTask task;
		task = new CommonHttpTask(AppSystem.getInstance().getContext(), url,
				call, "", resultType) {

			@Override
			public Object initRequest() {
				return requst;
			}

		};
		JHTaskExecutor.getInstance().addTask(task);
		return task;
	}
	
}
