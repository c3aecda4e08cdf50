package com.jh.live.livegroup.impl;

import com.jh.live.livegroup.model.LiveStoreVideoModel;

/**
 * video接口 
 *
 */
public interface ILiveStoreVideo {

	/**
	 * 改变video	
	 */
	public void setChangeUrl(LiveStoreVideoModel.Datas videoModel);
	
	
}
