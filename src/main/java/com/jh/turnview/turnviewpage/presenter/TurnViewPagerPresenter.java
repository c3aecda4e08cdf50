/*
 * Feeds banner data to the looping pager adapter and decides how touches are shared between the
 * pager, its parent and the auto-turn timer. init must run first, because it creates the adapter
 * that setTurnData then uses without a null check. A list of exactly one item turns scrolling off:
 * touches are not intercepted, the parent may take moves, and auto-turn is not restarted on
 * release. Touch-down stops auto-turn and records the start point that each move is compared with.
 * Page selections are passed on to the turn view as the current dot.
 */
package com.jh.turnview.turnviewpage.presenter;

import android.content.Context;
import android.view.MotionEvent;

import com.jh.turnview.turnview.interfaces.IVTurnView;
import com.jh.turnview.turnviewpage.adapter.TurnViewPagerAdapter;
import com.jh.turnview.turnviewpage.factory.PageAdapterFactory;
import com.jh.turnview.turnviewpage.interfaces.IVTurnViewPage;
import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.ArrayList;
import java.util.List;

public class TurnViewPagerPresenter {
	
	/** 数据 */
	private List<TurnViewsDTO> mData;
	private Context mContext;
	private TurnViewPagerAdapter adapter;
	private float downX;
	private float downY;
	private IVTurnView mTurnView;
	/** 是否支持滚动 */
	private  boolean isScrollable;
	private IVTurnViewPage iViewPage;
	private int turnViewType; // 轮播类型 影响页面显示式样

	public TurnViewPagerPresenter(Context context, IVTurnViewPage iViewPage, IVTurnView iv, int turnViewTypeTmp) {
		mContext = context;
		this.iViewPage = iViewPage;
		this.turnViewType = turnViewTypeTmp;
		mTurnView = iv;
		mData = new ArrayList<TurnViewsDTO>();
		
	}

	public void init(){
		PageAdapterFactory factory = new PageAdapterFactory();
		// The adapter is built from the list while it is still empty; data arrives later through
		// setTurnData.
		adapter = factory.getPageAdapter(mContext, mData, turnViewType);
		iViewPage.setViewPageAdapter(adapter);
	}
	
	public void setTurnData(List<TurnViewsDTO> data) {
		if (null != data) {
			mData.clear();
			mData.addAll(data);
			adapter.setDatas(mData);
			adapter.notifyDataSetChanged();
			// Only a size of exactly one disables scrolling; an empty non-null list leaves
			// scrolling enabled.
			if (mData.size() == 1) {
	    		isScrollable = false;
	    	} else {
	    		isScrollable =true;
	    	}
		}
	}

	public void onPageSelected(int position) {
		mTurnView.setCurrentPoint(position);
	}


	public void refresh() {
		if (null != adapter) {
			adapter.notifyDataSetChanged();
		}
	}


	public void destroy() {
		// Clears the data and turns scrolling off; the adapter stays in place.
		mData.clear();
		isScrollable = false;
	}
	/**
	 * 根据是否可以滚动拦截事件
	 * 
	 * @param event
	 */
    public boolean onInterceptTouchEvent(MotionEvent event) {
    	if (!isScrollable) {
    		return false;
    	} else {
    		return iViewPage.onInterceptTouchEventSuper(event);
    	}
	
    }
    
    
    
    public void motionEventDown(MotionEvent event){
        iViewPage.requestDisallowInterceptTouchEventParent(true);
        if (mTurnView != null) {
            mTurnView.stopTV();
        }
        downX = event.getX();
        downY = event.getY();
    }
    
    
    public void motionEventUp(){
        // Auto-turn is restarted on release only while scrolling is enabled.
        if (isScrollable && mTurnView != null) {
            mTurnView.restartTV();
        }

    }
    
    public void motionEventMove(MotionEvent event){
        float moveX = event.getX();
        float moveY = event.getY();
        // Compares the movement from the down point on each axis. A move of dx 30 and dy 10 keeps
        // the touch in the pager, while dx 5 and dy 20 lets the parent take it. A pager that
        // cannot scroll always releases the touch.
        if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) { //左右移动
        	iViewPage.requestDisallowInterceptTouchEventParent(true);
        } else { //上下移动
        	iViewPage.requestDisallowInterceptTouchEventParent(false);
        }
        if (!isScrollable) {
            iViewPage.requestDisallowInterceptTouchEventParent(false);
        }
    }
    
    public void motionEventCancle(){
        if (isScrollable && mTurnView != null) {
            mTurnView.restartTV();
        }
    }



	public int getDatasSize() {
		return mData.size();
	}
}
