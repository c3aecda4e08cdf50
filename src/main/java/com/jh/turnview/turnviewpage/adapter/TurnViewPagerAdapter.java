/*
 * Supplies looping ViewPager pages for the banner carousel and handles taps on them. The pager
 * sees Integer.MAX_VALUE pages, and each position is mapped onto the list by modulo, so the items
 * repeat as the user scrolls. Page views are built and filled by the injected IPageView, which
 * also receives the shared TurnImageOnClick listener. Depending on the item's type, a tap opens
 * the item's link in a web view found through ImplerControl, posts a TurnViewClickEvent through
 * EventControler, or does both.
 */
package com.jh.turnview.turnviewpage.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.jh.app.util.BaseToast;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.turnview.turnviewpage.interfaces.IPageView;
import com.jh.turnviewinterface.constants.TurnViewConstants;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.turnviewinterface.event.TurnViewClickEvent;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class TurnViewPagerAdapter extends PagerAdapter {

	protected Context mContext;
	private TurnViewPagerAdapter.TurnImageOnClick turnImageOnClick;
	private List<TurnViewsDTO> mDatas; // 轮播图List
	private IPageView mPageView;// PageView接口

	public TurnViewPagerAdapter(Context context, List<TurnViewsDTO> datas,
			IPageView pageView) {
		// The adapter keeps its own list and copies items into it, so later changes to the
		// caller's list are not seen until setDatas is called again.
		mDatas = new ArrayList<TurnViewsDTO>();
		this.mPageView = pageView;
		mContext = context;
		turnImageOnClick = new TurnImageOnClick();
		setDatas(datas);
	}

	/**
	 * 是否是相同
	 * 
	 * @param view
	 * @param object
	 * @return
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * 创建页面，按位置循环取数据
	 * 
	 * @param container
	 * @param position
	 * @return
	 */
	@Override
	public Object instantiateItem(View container, int position) {

		View view = null;
		try {
			view = mPageView.getView(mContext);
			if ((null != mDatas) && (mDatas.size() > 0)) {
				// Position 502 with 5 items binds item 2. With no data, the view is still added to
				// the pager but left unbound.
				TurnViewsDTO data = mDatas.get((position % mDatas.size()));
				mPageView.setData(view, data, turnImageOnClick);

			}
			if (view != null) {
				((ViewPager) container).addView(view);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// Returning null means the adapter keeps no state across a save and restore.
		return null;
	}

	/**
	 * 销毁页面
	 * 
	 * @param container
	 * @param position
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		try {
			View view = (View) object;
			((ViewPager) container).removeView(view);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * ViewPager的集合
	 * 
	 * @return
	 */
	@Override
	public int getCount() {
		// The count is reported as nearly endless so the pager can keep scrolling; instantiateItem
		// wraps each position back into the list.
		return Integer.MAX_VALUE;
	}

	/**
	 * 设置数据
	 * 
	 * @param datas
	 */
	public void setDatas(List<TurnViewsDTO> datas) {
		// A null list is ignored and the previous items stay.
		if (null != datas) {
			mDatas.clear();
			mDatas.addAll(datas);
		}

	}

	/**
	 * 当数据源改变后遍历的子View是否要重启布局
	 * 
	 * @param object
	 */
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager drop and rebuild its existing pages on
		// notifyDataSetChanged, so new data also shows on pages already on screen.
		return PagerAdapter.POSITION_NONE;
	}

	public void finishUpdate(View container) {

	}

	public void finishUpdate(ViewGroup container) {
		super.finishUpdate(container);
	}

	public void startUpdate(ViewGroup container) {
		super.startUpdate(container);
	}

	public class TurnImageOnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The tapped view must carry its TurnViewsDTO as the tag keyed by R.id.turn_view_iv.
			TurnViewsDTO turnViewsDTO = (TurnViewsDTO) v.getTag(R.id.turn_view_iv);
			// Type 0 opens the link page, and it posts a click event as well only when the named
			// component is present. Type 1 only posts the event, and any other type does nothing.
			if (turnViewsDTO.getTurnViewType() == 0) { // 打开网页
				JHWebViewData jhWebViewData = new JHWebViewData();
				jhWebViewData.setUrl(turnViewsDTO.getLinkUrl());
				jhWebViewData.setTitle(turnViewsDTO.getTitle());
				startJHWebview(mContext, jhWebViewData, true);
				if (!Components.hasComponent("qgpyijiecomponent")) {
					return;
				}
				postClickEvent(turnViewsDTO);
			} else if (turnViewsDTO.getTurnViewType() == 1) {
				postClickEvent(turnViewsDTO);
			}

		}

		/** Posts the banner's click event; a biz type or a handler that is missing is told by a toast. */
		private void postClickEvent(TurnViewsDTO turnViewsDTO) {
			TurnViewClickEvent event = new TurnViewClickEvent();
			if (mContext instanceof Activity) {
				event.setActivity((Activity) mContext);
			}
			try {
				// The DTO's biz type string must match the name of a TurnViewBizType constant. An
				// unknown name shows a toast and posts nothing.
				event.setBizType(TurnViewConstants.TurnViewBizType.valueOf(turnViewsDTO
						.getBizType()));
			} catch (IllegalArgumentException e) {
				BaseToast.getInstance(mContext, "不支持此功能!").show();
				return;
			}
			event.setTurnViewsDTO(turnViewsDTO);
			event.setFromFirstPage(true);

			// postEventPro decides whether the event can be handled. The event is posted only
			// then; otherwise a toast is shown.
			boolean success = EventControler.getDefault()
					.postEventPro(event);
			if (success) {
				EventControler.getDefault().post(event);
			} else {
				BaseToast.getInstance(mContext, "不支持此功能!").show();
			}
		}
	}

	/**
	 * 启动web页面
	 * 
	 * @param context
	 * @param jhWebViewData
	 * @param isNew
	 */
	private void startJHWebview(Context context, JHWebViewData jhWebViewData,
			boolean isNew) {
		// The web view starter is looked up by component name and interface name. If none is
		// registered, the link is not opened and only an error line is printed.
		IStartJHWebViewActivity iStartJHWebViewActivity = (IStartJHWebViewActivity) ImplerControl
				.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
						"IStartJHWebViewActivity",
						null);
		if (null != iStartJHWebViewActivity) {
			iStartJHWebViewActivity.startJHWebViewActivity(context,
					jhWebViewData, isNew);
		} else {
			System.err.println("start jhwebactivity error");
		}
	}
}
