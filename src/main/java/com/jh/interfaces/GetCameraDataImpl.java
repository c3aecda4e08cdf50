/*
 * Bridges IGetMyCamera calls, camera IO-session events and guardian callbacks onto this app's
 * screens. Most interface methods have empty bodies or only write a debug log. The working paths
 * are goNetDetails, which opens the network-details screen, and the two gotoYunTai overloads.
 * These fetch the cloud-form info for a device model and, when the response allows ptzControl,
 * open PlayCloudFormActivity with it. Both overloads expect the Context to be a JHFragmentActivity
 * whose loading indicator they hide. The DeviceMessageCallBack given to setCallback is held until
 * onDestroy clears it.
 */
package com.jh.interfaces;

import android.content.Context;
import android.util.Log;

import com.velrevia.callback.ICameraIOSessionCallback;
import com.velrevia.control.HiCamera;
import com.jh.activity.NetWorkDetailsActivity;
import com.jh.activity.PlayCloudFormActivity;
import com.jh.app.util.BaseToastV;
import com.jh.camlinterface.interfaces.DeviceMessageCallBack;
import com.jh.camlinterface.interfaces.IGetMyCamera;
import com.jh.fragment.JHFragmentActivity;
import com.jh.utils.CameraBack;
import com.jh.utils.NetRequset;
import com.pelmedor.guardian.Interface.IGuardianCallback;
import com.elnodor.bean.CloudFormBean;

import java.util.HashMap;

/**
 * 
 * 获取我的摄像机接口实现类
 * 
 *
 */

public class GetCameraDataImpl implements IGetMyCamera, ICameraIOSessionCallback,IGuardianCallback {

	@Override
	public void setCallback(DeviceMessageCallBack callBack) {
		this.callBack = callBack;
	}
	/**
	 * Set by setCallback and cleared by onDestroy.
	 */
	private DeviceMessageCallBack callBack;

	@Override
	public void goNetDetails(Context context, String mac, String no) {
		NetWorkDetailsActivity.startActivity(context, mac ,no); 
	}

	@Override
	public void setUID(String cn) {
		
	}
	
	@Override
	public void sendIOCtrl() {

	}
	
	@Override
	public void receiveIOCtrlData(HiCamera camera, int type, byte[] data,
			int arg) {
		
	}

	@Override
	public void receiveSessionState(HiCamera camera, int state) {
		
	}
	
	public void registerIOSessionListener() {
	}
	public void unregisterIOSessionListener() {
		
	}

	/**
	 * Returns as soon as the request starts, and the outcome is handled in the CameraBack
	 * callbacks. Those callbacks cast mContext to JHFragmentActivity, so any other Context fails
	 * there with ClassCastException.
	 */
	@Override
	public void gotoYunTai(final Context mContext, final String uid,final String mac,final String no,final String sn,
			final String account,final String password, String deviceModel) {
		  NetRequset.requestCloudFormInfo(deviceModel, new CameraBack<CloudFormBean>() {
		        @Override
		        public void success(CloudFormBean obj) {
		            ((JHFragmentActivity) mContext).hideLoading();
		            // Opens the player only when the response is present, reports success and has
		            // ptzControl set. mac and sn are stored on the bean, so the player receives
		            // the device identity with it.
		            if (obj != null && obj.isIsSuccess() && obj.isPtzControl()) {
		            		obj.setDeviceID(mac);
		            		obj.setDeviceSN(sn);
		            		PlayCloudFormActivity.startActivity(mContext, account, password, uid, obj);
		            } else if (obj != null) {
		            	BaseToastV.getInstance(mContext).showToastShort(obj.getMessage());
		            }
		        }
		        // The error text is shown whether or not the cause was a missing network, because
		        // isNoNetWork is not consulted.
		        @Override
		        public void fail(String errMsg, boolean isNoNetWork) {
		            ((JHFragmentActivity) mContext).hideLoading();
		            BaseToastV.getInstance(mContext).showToastShort(errMsg);
		        }
		    });
	}

	/**
	 * Same flow as the overload above, except that the map is attached to the bean as live data
	 * before the player opens.
	 */
	@Override
	public void gotoYunTai(final Context mContext, final String uid,final String mac,final String no,final String sn,
			final String account,final String password, String deviceModel,final HashMap<String, Object> map) {
		    NetRequset.requestCloudFormInfo(deviceModel, new CameraBack<CloudFormBean>() {
		        @Override
		        public void success(CloudFormBean obj) {
		            ((JHFragmentActivity) mContext).hideLoading();
		            if (obj != null && obj.isIsSuccess() && obj.isPtzControl()) {
		            		obj.setDeviceID(mac);
		            		obj.setDeviceSN(sn);
		            		obj.setLiveData(map);
		            		Log.e("liugl__", "PlayCloudFormActivity" );
		            		PlayCloudFormActivity.startActivity(mContext, account, password, uid, obj);
		            } else if (obj != null) {
		            	BaseToastV.getInstance(mContext).showToastShort(obj.getMessage());
		            }
		        }
		        @Override
		        public void fail(String errMsg, boolean isNoNetWork) {
		            ((JHFragmentActivity) mContext).hideLoading();
		            BaseToastV.getInstance(mContext).showToastShort(errMsg);
		        }
		    });
	}

	@Override
	public void setData(String strSerial) {
	}
	
	private void initXGPushSDK() {

	}
	
	private void initSDK() {

	}
	
	private String getPass(String num) {
		return "";
	}
	
	@Override
	public void getDevNetInfo(String codeStr) {
		
	}

	@Override
	public void getDevVersionInfo(String str) {
		Log.d("fk", "开始获取信息");
	}

	@Override
	public void playFail() {
	}

	@Override
	public void playSuccess() {
	}

	@Override
	public void loginFail() {
		Log.d("fk", "登录失败");
	}
	
	@Override
	public void p2pOffline() {
	
	}
	
	@Override
	public void loginSuccess() {
		Log.d("fk", "登录成功："+"去调用 获取信息");
	}

	/**
	 * Drops the held callback so this object no longer references it. The unregister step it calls
	 * first has an empty body.
	 */
	@Override
	public void onDestroy() {
		unregisterIOSessionListener();
		if(callBack != null) {
			callBack = null;
		}
	}

}
