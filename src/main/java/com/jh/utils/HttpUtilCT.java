/*
 * Wraps any caller-supplied object as the request of a CommonHttpTask for the given URL, queues
 * that task on the shared JHTaskExecutor and returns it; the response is delivered to the given
 * ICallBack. The nested Requst and RequstJuBao classes are plain public field holders that can be
 * passed in as that request object.
 */
package com.jh.utils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.callback.ICallBack;
import com.jh.common.app.application.AppSystem;
import com.jh.task.CommonHttpTask;

/**
 * 访问网络入口
 */
public class HttpUtilCT {

	/**
	 * 网络获取数据
	 */
	public static CommonHttpTask getHttpData(final Object requst,
			String url, ICallBack call, final Class responseClass) {

		/**
		 * 重写CommonHttpTask中的initRequest()，返回传入的请求参数
		 */
		CommonHttpTask storeListTask = new CommonHttpTask(AppSystem.getInstance()
				.getContext(), url, call, "", responseClass) {
			@Override
			public Object initRequest() {
				// The anonymous subclass captures the argument, so the task sends the caller's
				// object exactly as given; its fields decide the request content.
				return requst;
			}
		};
		// The task is queued before it is returned, so the caller receives a task that is already
		// scheduled, not one it must start.
		JHTaskExecutor.getInstance().addTask(storeListTask);
		return storeListTask;
	}

	/**
	 * All fields are public and stay null, or 0 for equipmentStatus, unless a constructor or the
	 * caller sets them; each constructor fills a different subset.
	 */
	public static class Requst {

		public String liveId;
		public String storeId;
		public int equipmentStatus;
		public String lng;
		public String lat;
		public String shopAppId;
		public String appId;
		public String userId;
		public String storeAppId;


		public Requst(String storeId) {
			super();
			this.storeId = storeId;
		}
		public Requst(String storeId,int equipmentStatus) {
			super();
			this.storeId = storeId;
			this.equipmentStatus = equipmentStatus;
		}
		public Requst(String storeId,String liveId) {
			super();
			this.liveId = liveId;
			this.storeId = storeId;
		}
		/**
		 * Longitude and latitude are stored as the strings given, with no parsing or range check.
		 */
		public Requst(String storeId, String longitude, String latitude,int equipmentStatus) {
			this.storeId=storeId;
			this.lng=longitude;
			this.lat=latitude;
			this.equipmentStatus=equipmentStatus;
		}
		/**
		 * This constructor leaves liveId null and equipmentStatus at 0.
		 */
		public Requst(String storeId,String lng,String lat,String shopAppId,String appId,String userId,String storeAppId) {
			this.storeId = storeId;
			this.lng = lng;
			this.lat = lat;
			this.shopAppId = shopAppId;
			this.appId = appId;
			this.userId = userId;
			this.storeAppId = storeAppId;
		}
	}

	/**
	 * Carries only shopAppId.
	 */
	public static class RequstJuBao {

		public String shopAppId;
		public RequstJuBao(String shopAppId) {
			super();
			this.shopAppId = shopAppId;
		}
	}
}
