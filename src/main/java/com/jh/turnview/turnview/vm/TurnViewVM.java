/*
 * Keeps the banner carousel's data and current position, and drives the page view and the dot
 * indicator from them. onDataChange stores the list and sets a start position on the first data.
 * It then builds or hides the page view, and after that the dots. A TurnViewPage is created on the
 * first data change and reused afterwards. setCurrentItem and setCurrentPoint both go through
 * changePoint, which repaints the dots; setCurrentItem also moves the page view, and onDestory
 * releases that view.
 */
package com.jh.turnview.turnview.vm;

import android.content.Context;
import android.view.View;

import com.jh.common.app.util.CommonUtils;
import com.jh.turnview.dots.interfaces.IDotsView;
import com.jh.turnview.turnview.interfaces.IVTurnView;
import com.jh.turnview.turnviewpage.interfaces.ITurnViewPage;
import com.jh.turnview.turnviewpage.view.TurnViewPage;
import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.List;

public class TurnViewVM {

	private int turnViewType;
	private List<TurnViewsDTO> mData;
	private ITurnViewPage mTurnViewPage;
	private Context mContext;
	private IVTurnView ivTurnView;
	private IDotsView mDotsView;
	/**
	 * Dot count used as the modulus in selectDot. It starts at 7 and is only replaced by the size
	 * of a non-empty list, so it is never zero.
	 */
	private int curNumber = 7;
	private static final int VIEW_COUNT = 7; // dots总数
	private int mPosition = 0;

	public TurnViewVM(Context context, IVTurnView ivTurnViewTmp,
			IDotsView dotsView, int turnViewTypeTmp) {
		mContext = context;
		this.ivTurnView = ivTurnViewTmp;
		this.mDotsView = dotsView;
		this.turnViewType = turnViewTypeTmp;
	}

	public void onDataChange(List<TurnViewsDTO> datas) {
		mData = datas;

		// 轮播点定位
		if (mPosition == 0 && mData != null) {
			// The position jumps to size*100 only on the first non-null data, while it is still 0.
			// For example, 5 items give 500, which still maps to dot 500 % 5 = 0. An empty list
			// gives 0, which leaves the position to be set by the next data.
			mPosition = mData.size() * 100;
		}

		dealTurnView(); // 轮播页面
	}

	/** 轮播页面 处理 */
	private void dealTurnView() {
		dealTurnViewPage();

		dealDots();

	}

	/** 轮播页面 */
	private void dealTurnViewPage() {
		if (mTurnViewPage == null) {
			mTurnViewPage = new TurnViewPage(mContext, ivTurnView, turnViewType);
		}
		if ((mData == null) || (mData.size() == 0)) { // 无数据情况
			mTurnViewPage.setTurnViewVisibility(View.GONE);
		} else {// 有数据情况
			mTurnViewPage.setTurnData(mData);
			ivTurnView.removePagesView();
			ivTurnView.addPagesView((View) mTurnViewPage);
			mTurnViewPage.setTurnViewVisibility(View.VISIBLE);
		}
	}

	/** dots预览图 */
	private void dealDots() {
		if ((mData == null) || (mData.size() == 0)) { // 无数据情况
			ivTurnView.showDotsView(false);
		} else {// 有数据情况
			curNumber = mData.size();

			mDotsView.initDotView(curNumber);
			// 控制点显隐
			for (int j = 0; j < VIEW_COUNT; j++) {
				if (j < mData.size()) {
					mDotsView.showDotView(j, true);
				} else {
					mDotsView.showDotView(j, false);
				}
			}
			mDotsView.initDotStatus();
			mDotsView.selectDot(mPosition % curNumber);
			ivTurnView.removeDotsView();
			// Type 4 passes an extra value of 29.26 dp, converted to pixels, to addDotsView; every
			// other type uses the plain overload.
			if (4 == turnViewType) {
				ivTurnView.addDotsView(mDotsView,
						CommonUtils.dp2px(mContext, 29.26f));// 红色轮播样式
																// 29.26dp
			} else {
				ivTurnView.addDotsView(mDotsView);
			}
			ivTurnView.showDotsView(true);
		}
	}

	public void onDestory() {
		if (mTurnViewPage != null) {
			mTurnViewPage.destroy();
		}
	}

	/**
	 * 
	 * 获取当前数据集
	 * 
	 * @return
	 */
	public List<TurnViewsDTO> getDatas() {
		return mData;
	}

	/**
	 * 
	 * 获取当前位置
	 * 
	 * @return
	 */
	public int getCurPosition() {
		return mPosition;
	}

	/**
	 * 
	 * 设置当前位置
	 * 
	 * @param currentItem
	 */
	public void setCurrentItem(int currentItem) {
		changePoint(currentItem);
		if (null != mTurnViewPage)
			mTurnViewPage.changeCurrentPosition(currentItem);

	}

	/**
	 * 
	 * 根据点击的切换对应小点
	 * 
	 * @param position
	 */
	private void changePoint(int position) {
		// A repeated position is ignored, so the dots are only reset and reselected on a real
		// change. For example, position 502 with 5 items selects dot 2.
		if (mPosition != position) {
			mPosition = position;
			mDotsView.initDotStatus();
			mDotsView.selectDot(position % curNumber);
		}
	}

	/**
	 * 
	 * 设置当前点
	 * 
	 * @param position
	 */
	public void setCurrentPoint(int position) {
		changePoint(position);

	}
}
