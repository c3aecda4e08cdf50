/*
 * Keeps one shared instance holding a list of NetStateChangedListener objects and, on a broadcast
 * with the system connectivity-change action, calls netStateChanged on each listener in that list.
 * getInstance creates the instance lazily under a class lock and registers it with
 * LocalBroadcastManager for the local action constant. The static register and unregister methods
 * both go through getInstance, so whichever runs first creates it.
 */
package com.jh.netstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class JHMonitoringNetworkReceiver extends BroadcastReceiver {
	public static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
	public static final String CONNECTIVITY_NETCHANGE_NETSTATEACTION = "com.jh.network.broadcast";

	private Context context;
	private List<NetStateChangedListener> callbacks;
	private static JHMonitoringNetworkReceiver receiver;

	/**
	 * 作用：收到网络变化广播时，通知单例中登记的所有监听
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		if (TextUtils.equals(intent.getAction(), CONNECTIVITY_CHANGE_ACTION)) {
			// Uses the singleton's list even when this object is another instance; with no
			// singleton the list stays null and getActiveNetwork returns at once.
			List<NetStateChangedListener> callbacks = new ArrayList<NetStateChangedListener>();
			if (receiver != null && receiver.getCallbacks() != null) {
				callbacks = receiver.getCallbacks();
			} else {
				callbacks = null;
			}
			getActiveNetwork(context, callbacks);
		}
	}

	private List<NetStateChangedListener> getCallbacks() {
		return callbacks;
	}

	/**
	 * Leaves callbacks null, so addCallBack and removeCallBack do nothing on an instance built
	 * this way.
	 */
	public JHMonitoringNetworkReceiver() {
	}

	private JHMonitoringNetworkReceiver(Context context) {
		super();
		this.context = context;
		callbacks = new ArrayList<NetStateChangedListener>();
	}

	/**
	 * 作用：初始化广播
	 * 
	 * @param mContext
	 */
	private void initReceive(Context mContext) {
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
				.getInstance(mContext);
		IntentFilter filter = new IntentFilter(
				CONNECTIVITY_NETCHANGE_NETSTATEACTION);
		// Registers the static field, so getInstance must assign it before calling this method, or
		// null would be registered.
		localBroadcastManager.registerReceiver(receiver, filter);
	}
	
	/**
	 * 
	 * 作用：获得实例
	 * @param context
	 * @return
	 */
	public static JHMonitoringNetworkReceiver getInstance(Context context){
		if (receiver == null) {
			synchronized (JHMonitoringNetworkReceiver.class) {
				if (receiver == null) {
					receiver = new JHMonitoringNetworkReceiver(context);
					receiver.initReceive(context);
				}
			}
		}
		return receiver;
	}
	
	/**
	 * 作用：注册监听网络的广播
	 * 
	 * @param context
	 * @param netChangedListener
	 */
	public static void registerNetStateChangeListener(Context context,NetStateChangedListener netChangedListener) {
		if(context !=null && netChangedListener != null){
			JHMonitoringNetworkReceiver receiver = getInstance(context);
			receiver.addCallBack(netChangedListener);
		}
	}
	
	/**
	 * 
	 * 作用：取消注册监听
	 * @param context
	 * @param netChangedListener
	 */
	public static void unregisterNetStateChangeListener(Context context,NetStateChangedListener netChangedListener) {
		if(context !=null && netChangedListener != null){
			JHMonitoringNetworkReceiver receiver = getInstance(context);
			receiver.removeCallBack(netChangedListener);
		}
	}

	/**
	 * 
	 * 作用：向广播集中心中添加一个监听 添加时不要判断是否存在，每次重新添加
	 * 
	 * @param callback
	 */
	public void addCallBack(NetStateChangedListener callback) {
		if (callbacks != null) {
			// Duplicates are kept: a listener added twice is notified twice and needs two
			// removals, since List.remove drops only the first match.
			callbacks.add(callback);
		}
	}

	/**
	 * 
	 * 作用：向广播集中心中移除 一个监听
	 * 
	 * @param callback
	 */
	public void removeCallBack(NetStateChangedListener callback) {
		if (callbacks != null && callbacks.size() > 0) {
			callbacks.remove(callback);
		}
	}

	public void getActiveNetwork(Context context, List<NetStateChangedListener> callbacks) {
		if (context == null || callbacks == null || callbacks.size() < 1) {
			return;
		}
		// Iterates the live list, so a listener must not register or unregister from inside
		// netStateChanged, or ArrayList's iterator throws ConcurrentModificationException.
		for (NetStateChangedListener netstate : callbacks) {
			netstate.netStateChanged();
		}
	}

}
