package com.pelmedor.self.interfaces;

import com.jh.locationcomponentinterface.dto.LocationInfo;

/**
 * 
 * 描述:获取定位结果返回值
 */
public interface ILocationResultCallBack {
	/**
	 * 描述:成功获取定位坐标
	 * 
	 * @param place
	 *            该坐标的详细地址返回值
	 * @param info
	 *            LocationInfo用经度和纬度表示地址的对象
	 */
	public void success(String place, LocationInfo info);

	/**
	 * 描述:定位失败
	 */
	public void fail();

	/**
	 * 描述：超时
	 */
	public void timeOut();
}
