/*
 * Presenter contract for a live-store room. It reports whether sharing is supported and whether
 * the room is a shop, and loads store detail, optionally for one video id with a refresh flag. It
 * fetches share settings either directly or through an ICallBack, and handles back-key and
 * video-stop requests.
 */
package com.jh.live.livegroup.impl;

import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResLivsStoreShared;

/**
 * 直播间persent接口
 *
 */
public  interface ILiveStorePersent {
	

	public boolean getIsShareLive();   //是否支持分享  true为支持  否则不支持
	public boolean getIsShop();  //判断是否为商圈
	public void disPacherLife(int action); 
	public void refrushData();//刷新页面所有数据
	public void getStoreDetail();   //获取直播间基本数据
	public void getStoreDetail(String videoId,boolean isRefrush); //获取直播间详情
	public void getSharedMsg();    //获取分享控制组件
	public void getSharedMsg(ICallBack<ResLivsStoreShared> iCallBack);  
	public boolean onKeyGoBack();
	public void stopLiveVideo();

}
