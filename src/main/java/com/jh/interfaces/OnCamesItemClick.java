package com.jh.interfaces;

import com.jh.dto.CameraDto;

/**
 * 摄像机item点击接口实现
 * 
 *
 */
public interface OnCamesItemClick {
	/**
	 * Asks to delete the given camera entry.
	 */
	public void delEqu(CameraDto cdt);

	/**
	 * 进入网络检测
	 * 
	 * @param absId
	 * @param snNo
	 */
	public void gotoNetCheck(String absId, String snNo);

	/**
	 * 进入实时直播
	 * 
	 * @param cdt
	 */
	public void gotoLive(CameraDto cdt);
}
