/*
 * Fetches this app's share key object in the background and hands it to a callback supplied by the
 * caller. A lazily created singleton exposes getAppId. When the device has network, getAppId
 * queues a BaseTask on ConcurrenceExcutor. The task reads JSON from a local cached file or from a
 * server request, depending on an asset flag, and parses it into AppKey. The callback receives the
 * key from both the success and the fail path.
 */
package com.jh.common.server;

import android.content.Context;

import com.google.gson.JsonObject;
import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.dto.AppKey;
import com.jh.common.minterface.IGetAppId;
import com.jh.common.utils.ShareUrls;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;
import com.jh.utils.LocalDataCacheUtil;

/**
 * 
 * @Description:从服务器拉取信息
 */
public class FetchFromServer {
	private static FetchFromServer instance;
	private static Object object = new Object();

	private FetchFromServer() {
	}

	/**
	 * Creates the instance on the first call. The second null check inside the lock keeps two
	 * threads that both saw null from each creating an instance.
	 */
	public static FetchFromServer getInstance() {
		if (instance != null) {
			return instance;
		} else {
			synchronized (object) {
				if (instance != null) {
					return instance;
				}
				instance = new FetchFromServer();
				return instance;
			}
		}
	}

	/**
	 * 
	 * @Description:获取分享Id
	 */
	public void getAppId(final Context context,final IGetAppId getAppId) {
		// With no network no task is queued and the callback is called at once with a null key,
		// as on failure.
		if (NetStatus.hasNet(context)) {
			BaseTask getAppIdTask = new BaseTask() {
				String json = null;
				AppKey appKey = null;

				@Override
				public void doTask() throws JHException {
					String url = ShareUrls.GetShareAppIds();
					try {
						// The "C+ProjectType" value in appId.xml decides the source: "1" reads the
						// cached GetShareAppIds.txt, and anything else posts this app's id to the
						// share-ids URL. A null value makes equals throw, which lands in the catch
						// below.
						String isLocalAppId = AppSystem.getInstance().readXMLFromAssets("appId.xml", "C+ProjectType");
						//本地
						if(isLocalAppId.equals("1")){
							json = LocalDataCacheUtil.getLocalInfo("GetShareAppIds.txt");
						}else{
							JHHttpClient http = ContextDTO.getWebClient();
							JsonObject ob = new JsonObject();
							ob.addProperty("appId",
									AppSystem.getInstance().getAppId());
							json = http.request(url, ob.toString());
						}
						
						appKey = GsonUtil
								.parseMessage(json, AppKey.class);
					} catch (Exception e) {
						e.printStackTrace();
						// Every failure here (asset read, request or parse) becomes a bare
						// JHException, so the cause is visible only in the printed trace.
						throw new JHException();
					}
				}

				@Override
				public void success() {
					super.success();
					getAppId.getAppId(appKey);
				};

				@Override
				public void fail(JHException e) {
					// appKey is still null when doTask threw, because it is assigned only after a
					// successful parse. The callback runs before the base fail handling.
					getAppId.getAppId(appKey);
					super.fail(e);
				};
			};
			ConcurrenceExcutor.getInstance().appendTask(getAppIdTask);
		} else {
			LogUtil.println("没有网络，获取分享Id失败");
			getAppId.getAppId(null);
		}
	}
}
