/*
 * Contract for a component that builds a live-store view from a ResLiveStoreNewDetailDto, takes
 * lifecycle actions as int codes, refreshes data, stops live video and handles the back key. It
 * reports to its host through IFactoryCallBack instances registered with addFactoryCall, for full
 * screen, closing, praise, sharing and page jumps. setOtherMethod passes a method name and a
 * parameter, both as plain strings.
 */
package com.jh.live.livegroup.impl;

import android.view.View;

import com.jh.live.tasks.dtos.results.ResLiveStoreNewDetailDto;

public interface ILiveStoreFactory {

	public boolean onKeyGoBack();
	public void dispatcherLife(int action);    
	
	public void refrushData();    //刷新页面所有数据
	
	public void stopLiveVideo();
	/**
	 * 添加factory回调
	 */
	public void addFactoryCall(IFactoryCallBack factoryCallBack);
	public void setViewConfig();   //设置观点等View显示信息
	
	public View getView(ResLiveStoreNewDetailDto detailDto);
	
	public void setOtherMethod(String otherMethod,String parameter);
	
	//观点回调接口
	public interface IFactoryCallBack{
		//Store视屏页面是否全屏显示
		public void changeFullScreen(boolean bool);
		//关闭页面
		public void finish();
		/**
		 * 关闭视屏显示 
		 */
		public void directBossVisiblity();
		public void setPraiseNum(boolean isDbPraise); //是否点赞
		public void onShared();    //分享自己
		public void gotoH5DetailActivity();  //跳转网页
		
		/**
		 * 引导点击
		 * @param rating_buttons   点赞按钮
		 * @param content_bottom_layout 要添加的View
		 */
		public  void directBossClick(View rating_buttons ,String content_bottom_layout );

		
	}
}
