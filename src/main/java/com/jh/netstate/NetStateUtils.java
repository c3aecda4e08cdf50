package com.jh.netstate;

import android.content.Context;

import com.jh.common.jhnetwork.R;

/**
 * Static facade over NetStates, plus listener registration and a resource-based toast string.
 */
public class NetStateUtils {
	
	/**
	 * 作用：判断网络是否可用
	 * @param mContext
	 * @return
	 */
	public static boolean isNetworkAvailable(Context mContext){
		return NetStates.isNetworkAvailable(mContext);
	}
	
	/**
	 * 作用：判断是否打开了GPRS
	 * @param mContext
	 * @return
	 */
	public static boolean isMobileDataEnable(Context mContext){
		return NetStates.isMobileDataEnable(mContext);
	}
	
	/**
	 * 作用：判断是否打开了WIFI
	 * @param mContext
	 * @return
	 */
	public static boolean isWifiDataEnable(Context mContext){
		return NetStates.isWifiDataEnable(mContext);
	}
	
	/**
	 * 作用：判断是否网络是否漫游
	 * @param mContext
	 * @return
	 */
	public static boolean isNetworkRoaming(Context mContext){
		return NetStates.isNetworkRoaming(mContext);
	}
	
	/**
	 * 作用：判断WIFI是否连接上
	 * @param mContext
	 * @return
	 */
	public static boolean isWifiConnected(Context mContext){
		return NetStates.isWifiConnected(mContext);
	}
	
	/**
	 * Returns one of the NETSTATES_* string codes in NetStatesType.
	 */
	public static String GetNetworkType(Context context){
		return NetStates.GetNetworkType(context);
	}
	
	public static String getNetExtraInfo(Context context){
		return NetStates.getNetExtraInfo(context);
	}
	
	/**
	 * 
	 * 作用：网络状态变更广播
	 * @param mContext
	 * @param connectivityChangeReceiver
	 */
	public static void registerNetworkReceiver(Context mContext,NetStateChangedListener connectivityChangeReceiver){
		// A null context or listener is silently ignored.
		JHMonitoringNetworkReceiver.registerNetStateChangeListener(mContext, connectivityChangeReceiver);
	}
	
	/**
	 * 作用：取消网络状态变更广播的监听
	 * @param mContext
	 * @param connectivityChangeReceiver
	 */
	public static void unregisterNetStateChangeListener(Context mContext,NetStateChangedListener connectivityChangeReceiver){
		// Creates the singleton if it does not exist yet, even though there is nothing to remove.
		JHMonitoringNetworkReceiver.unregisterNetStateChangeListener(mContext, connectivityChangeReceiver);
	}
	
	/**
	 * 作用：将https url 中的http改成https
	 * @param url
	 * @return
	 */
	public static String replaceHttpToHttps(String url){
		return NetStates.replaceHttpToHttps(url);
	}
	
	/**
	 * 
	 * 作用：wifi是否使用了代理
	 * @param context
	 * @return
	 */
	public static boolean isWifiProxy(Context context) {
		return NetStates.isWifiProxy(context);
	}
	
	/**
	 * 
	 * 作用：获得移动网络运营商的类型
	 * @param context
	 * @return
	 */
	public static int getCellularOperatorType(Context context){
		return NetStates.getCellularOperatorType(context);
	}
	
	/**
	 * 作用：获得SIM卡运营商类型 目前只支持 中国移动 中国联通 中国电信。
	 * 返回值解释:无SIM -1; 中国移动1; 中国联通2;中国电信3;其他电信运营商 0
	 * @param context
	 * @return
	 */
	public static int getSubscriptionOperatorType(Context context){
		// Returns one of the PHONE_NET_OPERATORS_* values in NetStatesType.
		return NetStates.getSubscriptionOperatorType(context);
	}
	
	/**
	 * 
	 * 作用：手机的移动数据状态
	 * @param context
	 * @return
	 */
	public static boolean isMobileDataEnabled(Context context){
		return NetStates.isMobileDataEnabled(context);
	}
	
	/**
	 * 作用：检测到系统中有sim卡
	 * @param context
	 * @return
	 */
	public static boolean hasSim(Context context){
		return NetStates.hasSim(context);
	}
	
	/**
	 * 
	 * 作用：获取网络不存在的提示
	 * @param mContext
	 * @return
	 */
	public static String getNoNetToast(Context mContext){
		// Throws NullPointerException on a null context, unlike the listener methods.
		return mContext.getResources().getString(R.string.network_nonet);
	}
}
