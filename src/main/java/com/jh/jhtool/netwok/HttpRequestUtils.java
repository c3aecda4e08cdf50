/*
 * Static helpers that each build an anonymous POST or GET task with the application context and an
 * empty fallback message. Each helper queues the task on the shared JHTaskExecutor and returns it,
 * so callers can stop it with cancleTask.
 */
package com.jh.jhtool.netwok;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.system.application.AppSystem;

public class HttpRequestUtils {

	public static CommonHttpTask postHttpData(final Object requst,String url, ICallBack back,Class clazz){
	       CommonHttpTask taskPost = new CommonHttpTask(AppSystem.getInstance().getContext(),url,back,"",clazz) {
			@Override
			public Object initRequest() {
				return requst;
			}
		};
		JHTaskExecutor.getInstance().addTask(taskPost);
		return taskPost;
	}

	public static CommonHttpGetTask getHttpData(String url, ICallBack back,Class clazz){
		CommonHttpGetTask taskGet = new CommonHttpGetTask(AppSystem.getInstance().getContext(),url,back,"",clazz){

		};
		JHTaskExecutor.getInstance().addTask(taskGet);
		return taskGet;
	}

	private void testMethod(){
	}




}
