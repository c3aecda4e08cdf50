package com.jh.common.collect;

import android.app.Activity;

/**
 * 页面的位置采集：页面创建时注册定位，页面隐藏较久后再显示时重新注册
 */
public class CollectUtil {

	/**
	 * 注册定位监听
	 */
	public interface IRegisterLocationListener {
		void registerListener();
	}

	/**
	 * A page shown again after being hidden at least this long registers for location again.
	 */
	private static final long RELOCATE_TIME = 10 * 60 * 1000;
	private IRegisterLocationListener listener;

	private CollectUtil() {
	}

	public static CollectUtil newInstanceFromActivity(Activity activity) {
		return new CollectUtil();
	}

	public void setListener(IRegisterLocationListener listener) {
		this.listener = listener;
	}

	public void beginRecord() {
		if (listener != null) {
			listener.registerListener();
		}
	}

	/**
	 * @param stopTime when the page was last hidden, in epoch milliseconds
	 */
	public void resetRecord(long stopTime) {
		if (listener != null && System.currentTimeMillis() - stopTime >= RELOCATE_TIME) {
			listener.registerListener();
		}
	}
}
