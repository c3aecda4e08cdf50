/*
 * Abstract base for the pages of LiveDetailBottomViewpager. It keeps the pager and the page's
 * position and hands its view to the pager once the view is created. Subclasses receive their data
 * through setData.
 */
package com.jh.live.fragments;

import android.os.Bundle;
import android.view.View;

import com.jh.common.collect.BaseCollectFragment;
import com.jh.live.tasks.dtos.results.ResExtInfosDto;
import com.jh.live.views.LiveDetailBottomViewpager;

public abstract class LiveDetailBottomFragment extends BaseCollectFragment{

	protected LiveDetailBottomViewpager mViewPager;
	protected int mPosition;
	
	public LiveDetailBottomFragment() {}
	
	public LiveDetailBottomFragment(LiveDetailBottomViewpager vp,int position) {
		mViewPager = vp;
		mPosition = position;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Registers this page's root view with the pager under mPosition.
		mViewPager.setObjectForPosition(view, mPosition);
	}
	
	abstract void setData(ResExtInfosDto data,String liveId,String appId,String storeName);
	
	public static LiveDetailBottomFragment getBottomFragment(ResExtInfosDto data,LiveDetailBottomViewpager vp,int position){
		// An info type of "PingLun", in any letter case, gets the comment page; every other type
		// gets the HTML content page.
		if(data.getInfoType().equalsIgnoreCase("PingLun")){
			return new LiveDetailBottomCommentFragment(vp, position);
		}else{
			return new LiveDetailBottomContentFragment(vp, position);
		}
	}
}
