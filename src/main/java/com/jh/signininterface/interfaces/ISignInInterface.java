package com.jh.signininterface.interfaces;

import android.app.Dialog;
import android.content.Context;

import com.jh.signininterface.callback.AppSignInResp;
import com.jh.signininterface.callback.ISignInCallBack;
import com.jh.signininterface.callback.ToStoreSignRes;

public interface ISignInInterface {

	/**
	 * Interface name string, kept alongside the component name for lookups of the implementation.
	 */
	String InterfaceName = "ISignInInterface";

	/**
	 * 普通签到
	 * @param context
	 * @param callBack	回调接口
	 */
	void appSingIn(Context context, ISignInCallBack<AppSignInResp> callBack);
	
	/**
	 * 跳到去签到页面
	 * 
	 * @param context
	 * @param storeId		网店ID
	 * @param storeName		网店名称
	 * @param lng			经度
	 * @param lat			纬度
	 * @param address		地址
	 * @param titleBtnTxt	顶部按钮名称
	 * @param callBack		回调接口
	 */
	void goToStoreSign(Context context, String storeId, String storeName, String lng,
			String lat, String address, String titleBtnTxt,
			ISignInCallBack<ToStoreSignRes> callBack);
	
	/**
	 * 跳到网店地址设置页面
	 * 
	 * @param context
	 * @param storeId		网店ID
	 * @param storeName		网店名称
	 * @param lng			经度
	 * @param lat			纬度
	 */
	void startStoreSignSetActivity(Context context, String storeId, String storeName, String lng, String lat);
	
	/**
	 * 判断该用户是否可以在该网店签到，可以显示签到按钮
	 * 
	 * @param context
	 * @param storeId		网店ID
	 * @param userId		用户ID
	 * @param callBack		回调接口
	 */
	void getLiveStoreSignState(
			Context context,
			String storeId,
			String userId,
			ISignInCallBack<ToStoreSignRes> callBack);
	
	/**
	 * 网店签到
	 * 
	 * @param storeId		网店ID
	 * @param signAddress	签到地址
	 * @param signTime		签到时间
	 */
	void storeSignIn(String storeId, String signAddress, String signTime);

	/**
	 * 获取网点签到位置修改页面
	 * @param context
	 * @return
	 */
	IStoreSignSetFragment getSignSetFragment(Context context);
	
	/**
	 * Returns the dialog to the caller, who is responsible for showing and dismissing it.
	 */
	public Dialog appShowContinueSign(Context context, String oaCode, String userName);
}
