package com.jh.immediatelocationinterface.interfaces;

import android.content.Context;

import com.jh.immediatelocationinterface.model.LocationMessage;

/**
 * 立即定位组件接口
 * 
 */
public interface ILocationLocationInterface {

	/**
	 * Key used to look up the implementation of this interface; changing it breaks that lookup.
	 */
	public static final String InterfaceName = "ILocationLocationInterface";
	
	/**
	 * 外部启动立即定位页面
	 * 
	 * @param context
	 */
	public void startImmedIateLocationActivity(Context context);
	
	/**
	 * 立即定位服务
	 */
	public void startImmedIateLocationService(Context context);
	
	/**
	 * 获取本地所有立即定位消息
	 */
	public void getMsgAllDTO(int startNum, int onceSize, DataBaseCallBack core);
	
	/**
	 * Returns the id of the current immediate-location message.
	 */
	public String getImmedIateLocationMessageId();
	
	public LocationMessage getMsgLastLocationMessage();
	
	public void deleteAllDate();
}
