/*
 * Picks the page layout for a carousel type and wraps it in a TurnViewPagerAdapter. Types 2, 3 and
 * 4 get a page view without a title, and any other type, including 0 and 1, gets one that shows
 * the title.
 */
package com.jh.turnview.turnviewpage.factory;

import android.content.Context;

import com.jh.turnview.turnviewpage.adapter.TurnViewPagerAdapter;
import com.jh.turnview.turnviewpage.interfaces.IPageView;
import com.jh.turnview.turnviewpage.viewcontrol.PageViewImpl_NoTitle;
import com.jh.turnview.turnviewpage.viewcontrol.PageViewImpl_ShowTitle;
import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.List;

/***
 * 多态Adapter 工厂
 * 
 *
 */
public class PageAdapterFactory {

	public TurnViewPagerAdapter getPageAdapter(Context mContext,
			List<TurnViewsDTO> mData, int turnViewType) {
		IPageView pageView;
		if (2 == turnViewType) { // 式样显示 可扩展
			pageView = new PageViewImpl_NoTitle();
		} else if(3 == turnViewType){ //去掉标题
			pageView = new PageViewImpl_NoTitle();
		}else if(4 == turnViewType){ //去掉标题
			pageView = new PageViewImpl_NoTitle();
		} else {
			pageView = new PageViewImpl_ShowTitle();
		}

		// A new adapter is built on every call, and its constructor copies the data in.
		TurnViewPagerAdapter adapter = new TurnViewPagerAdapter(mContext,
				mData, pageView);

		return adapter;
	}

	
}
