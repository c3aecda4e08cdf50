/*
 * Tracks HTTP connection attempts to cameras by uid. connetCamera stores the caller's OkHttp
 * callback and sets the uid's status to 0, then passes a request for NetRequset.SHZUrl, filled
 * with the encoded Wi-Fi name and password, to NetRequset.getRequest. Any response sets the status
 * to 1 and a failure sets it to 0, and the outcome is forwarded to whichever callback is
 * registered for that uid at that moment. Both maps are guarded by the instance lock, while the
 * callbacks run outside it.
 */
package com.jh.utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CameraSHZConManage {

	public static CameraSHZConManage instance = null;


	public static CameraSHZConManage getInstance() {
		if (instance == null) {
			synchronized (CameraSHZConManage.class) {
				if (instance == null) {
					instance = new CameraSHZConManage();
				}
			}
		}
		return instance;
	}


	private CameraSHZConManage() {
	}


	//1 已连接 0 未连接
	private HashMap<String, Integer> cameraStatus = new HashMap<>();

	private HashMap<String, Callback> callbackMap = new HashMap<>();

	public void connetCamera(final String uId, String wifiSSID, String wifiPassowrd, Callback callback) {
		synchronized (this) {
			callbackMap.put(uId, callback);
			cameraStatus.put(uId, 0);
		}
		NetRequset.getRequest(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				Callback cb;
				synchronized (CameraSHZConManage.this) {
					cameraStatus.put(uId, 0);
					cb = callbackMap.get(uId);
				}
				if (cb != null) {
					cb.onFailure(call, e);
				}
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				Callback cb;
				synchronized (CameraSHZConManage.this) {
					cameraStatus.put(uId, 1);
					cb = callbackMap.get(uId);
				}
				if (cb != null) {
					cb.onResponse(call, response);
				} else {
					// With no callback left to consume it, the response is closed here so that its
					// connection is released.
					response.close();
				}
			}
		}, String.format(NetRequset.SHZUrl, encode(wifiSSID), encode(wifiPassowrd)));
	}

	private static String encode(String value) {
		if (value == null) {
			return null;
		}
		try {
			// URLEncoder writes spaces as '+', which are then replaced, so "my wifi" becomes
			// "my%20wifi".
			return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/**
	 * Removing a callback does not stop a running request; its outcome then only updates the
	 * status.
	 */
	public synchronized void removeCallBack(String uId) {
		callbackMap.remove(uId);
	}

	public synchronized boolean getCameraStatus(String uId) {
		if (cameraStatus.containsKey(uId)) {
			return cameraStatus.get(uId) == 1;
		}
		return false;
	}

	public synchronized void removeCamera(String uId) {
		cameraStatus.remove(uId);
	}

}
