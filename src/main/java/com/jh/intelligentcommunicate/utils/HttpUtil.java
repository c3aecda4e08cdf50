/*
 * Queues HTTP tasks on the shared JHTaskExecutor and defines the request bodies they send.
 * getHttpData wraps any request object in an anonymous CommonHttpTask whose initRequest returns
 * that object, so the object passed in becomes the task's request.
 */
package com.jh.intelligentcommunicate.utils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.intelligentcommunicate.task.CommonHttpTask;
import com.jh.intelligentcommunicate.task.callback.ICallBack;

public class HttpUtil {

	/**
	 * Uses the application context from AppSystem rather than one from the caller. url, call and
	 * resultClass go to CommonHttpTask unchanged, with an empty string in between.
	 */
	public static void getHttpData(final Object requst, String url, ICallBack call, Class resultClass) {
		JHTaskExecutor.getInstance().addTask(new CommonHttpTask(AppSystem.getInstance().getContext(), url, call, "", resultClass) {
			@Override
			public Object initRequest() {
				return requst;
			}
		});
	}

	/**
	 * Each constructor fills a subset of the fields. The others stay null, and equipmentStatus
	 * stays 0 unless it is given.
	 */
	public static class Requst {
		public String storeId;
		public String shopAppId;
		public String appId;
		public String userId;
		public String storeAppId;
		public String lng;
		public String lat;
		public int equipmentStatus;
		public String liveId;

		public Requst(String storeId) {
			super();
			this.storeId = storeId;
		}

		public Requst(String storeId, int equipmentStatus) {
			super();
			this.storeId = storeId;
			this.equipmentStatus = equipmentStatus;
		}

		public Requst(String storeId, String liveId) {
			super();
			this.liveId = liveId;
			this.storeId = storeId;
		}

		public Requst(String storeId, String lng, String lat, int equipmentStatus) {
			super();
			this.storeId = storeId;
			this.lng = lng;
			this.lat = lat;
			this.equipmentStatus = equipmentStatus;
		}

		public Requst(String storeId, String lng, String lat, String shopAppId, String appId, String userId, String storeAppId) {
			super();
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
	 * Request body that carries only shopAppId.
	 */
	public static class RequstJuBao {

		public String shopAppId;

		public RequstJuBao(String shopAppId) {
			super();
			this.shopAppId = shopAppId;
		}
	}
}
