/*
 * Builds a new page view for every instantiateItem call, reusing detached views when it can, and
 * requests its data at once through loadPart. destroyItem detaches the page, drops it from
 * tmpViews, reports it to destoryPart and files it in one of two recycle lists by exact class
 * name. initView takes views from those lists before creating new ones, and a recycled plain page
 * has its loading view shown again. tmpViews maps a position to the view currently shown there.
 * Subclasses supply count, views, category ids and context by overriding hooks that here return 0,
 * null or false.
 */
package com.jh.news.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.pelmedor.categoryinterface.interfaces.ICategoryStoryView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 这个Adapter 可以适合mvp的CatigoryStoryView
 */
public class ViewPagerAdapter extends PagerAdapter
{

	private int					id_2;

	/**
	 * tmpViews 为当前的view 的集合
	 * key 为页面位置
	 * value 为该位置的 view
	 */
	private HashMap<Integer, View>	tmpViews		= new HashMap<Integer, View>();

	/**
	 * Detached plain pages waiting for reuse by initView.
	 */
	private List<View>				recycleViewsNews= new ArrayList<View>();
	/**
	 * Detached category story pages waiting for reuse; resetData empties only this list.
	 */
	private List<View>				recycleViewsMVP	= new ArrayList<View>();

	private ILoadProNextPartInfo	loadInfo;
	private ILoadDestoryNextPartInfo	destoryPart;

	/**
	 * @param destoryPart
	 */
	public void setDestoryPart(ILoadDestoryNextPartInfo destoryPart)
	{
		this.destoryPart = destoryPart;
	}
	
	
	public interface ILoadDestoryNextPartInfo
	{
		public void destroyPart(int pos, View view);
	}
	
	
	public interface ILoadProNextPartInfo
	{

		public void loadPart(int pos, View view);

	}

	/**
	 * @return
	 */
	public ILoadProNextPartInfo getLoadInfo()
	{
		return loadInfo;
	}

	/**
	 * @param loadInfo
	 */
	public void setLoadInfo(ILoadProNextPartInfo loadInfo)
	{
		this.loadInfo = loadInfo;
	}


	/**
	 * Everything runs inside one try, so an exception in the callback skips recycling for that
	 * view.
	 */
	@Override
	public void destroyItem(View pager, int position, Object object)
	{
		try
		{
			View view = (View) object;
			// Only removed when the entry still holds this view, so a newer view cached at the
			// same position is kept.
			if (tmpViews.get(position) == view)
				tmpViews.remove(position);
			((ViewPager) pager).removeView(view);
			if(destoryPart != null)
				destoryPart.destroyPart(position, view);
			// 移除的 view 按类型放入对应的回收列表
			if  (((View) object).getClass().getName().equals("com.ixririo.category.view.CategoryStoryView")
					||((View) object).getClass().getName().equals("com.ixririo.category.view.CategoryStoryView$"))
			{
				// The contains checks keep a view from being listed twice and handed to two pages.
				if(! recycleViewsMVP.contains((View) object))
					recycleViewsMVP.add((View) object);
			}else{
				if(!recycleViewsNews.contains((View) object))
					recycleViewsNews.add((View) object);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	@Override
	public int getItemPosition(Object object)
	{
		// Views not in tmpViews report POSITION_NONE, so notifyDataSetChanged rebuilds them.
		return tmpViews.containsValue(object) ? PagerAdapter.POSITION_UNCHANGED : PagerAdapter.POSITION_NONE;
	}

	@Override
	public void finishUpdate(View view)
	{

	}

	public HashMap<Integer, View> getTmpViews()
	{
		return tmpViews;
	}
	
	/**
	 * @param position
	 * @return
	 */
	public View getView(int position)
	{
		return tmpViews.get(position);
	}

	@Override
	public void finishUpdate(ViewGroup container)
	{
		super.finishUpdate(container);

	}

	@Override
	public void startUpdate(ViewGroup container)
	{
		super.startUpdate(container);

	}

	public void resetData(ViewGroup container,int position)
	{
		// The plain recycle list is kept, so later pages can still reuse those views.
		tmpViews.clear();
		recycleViewsMVP.clear();
	}

	@Override
	public Object instantiateItem(View pager, int position)
	{
			View view = null;
		try
		{
			view = initView(position);
			tmpViews.put(position, view);

			// Recycled MVP views get their category ids and activity set again here, because they
			// may come from another position.
			if (isMVPPager(position))
			{
				ICategoryStoryView sView = (ICategoryStoryView) view;

				sView.setCategoryId(getCategoryId(position));
				sView.setParentCategoryId(getParentCategoryId(position));
				sView.setParentActivity(getParentActivity());
			}

			setTag(view);
			// Data is requested as soon as the page is built, before it is attached to the pager.
			if (loadInfo != null)
				loadInfo.loadPart(position, view);
			if (view!=null)
				try
				{
					((ViewPager) pager).addView(view);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return view;
	}

	

	
	/**
	 * 供子类为新建的 view 设置 tag
	 * @param view
	 */
	protected void setTag(View view) {
		
	}
	
	@Override
	public void notifyDataSetChanged() 
	{
		super.notifyDataSetChanged();
	}

	public void setViewId(int id)
	{
		id_2 = id;
	}

	/**
	 * @param pos
	 * @return boolean
	 */
	public boolean isMVPPager(int pos)
	{
		return false;
	}

	public ICategoryStoryView getMVPView(int position)
	{
		return null;
	}

	public void initCategoryStoryView(int pos, ICategoryStoryView sView)
	{

	}

	public String getCategoryId(int pos)
	{
		return null;
	}

	public String getParentCategoryId(int pos)
	{
		return null;
	}

	public Activity getParentActivity()
	{
		return null;
	}

	public View initView(int pos)
	{
		View view;

		if (isMVPPager(pos))
		{

			// Views are reused oldest first by removing index 0.
			if (recycleViewsMVP.size() > 0)
				view = (ICategoryStoryView) recycleViewsMVP.remove(0);
			else
				view = getMVPView(pos);

		} else
		{
			if (recycleViewsNews.size() > 0)
			{
				view = recycleViewsNews.remove(0);
				
				// Reused plain pages show their loading view again so old content is not shown as
				// loaded.
				View loadingView = view.findViewById(R.id.vpItemLoading);
				if(loadingView != null)
					loadingView.setVisibility(View.VISIBLE);
			}
			else
			{
				// getContext must be overridden, since the view is inflated from id_2 with the
				// context it returns.
				view = View.inflate(getContext(), id_2 , null);
				View loadingView = view.findViewById(R.id.vpItemLoading);
				if(loadingView != null)
					loadingView.setVisibility(View.VISIBLE);
			}
		}
		return view;
	}

	public Context getContext()
	{

		return null;
	}

	@Override
	public void startUpdate(View container)
	{

	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{

		// The page key returned by instantiateItem is the view itself.
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader)
	{

	}

	@Override
	public Parcelable saveState()
	{
		return null;
	}

	@Override
	public int getCount()
	{

		// Zero pages until a subclass overrides this.
		return 0;
	}

}
