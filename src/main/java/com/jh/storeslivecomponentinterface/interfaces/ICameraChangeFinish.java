/*
 * Callback with one method, called when the map camera has finished moving.
 */
package com.jh.storeslivecomponentinterface.interfaces;

public interface ICameraChangeFinish {

	// 地图移动完成
	public void cameraChangeFinish();

}
