/*
 * Binds a list of news items to rows whose implementation class is chosen per item. Each item's
 * news state is the view type and the key into MapControlUtils.getNewsRecommendAdapterControl();
 * when the class for that key is missing or cannot be loaded, the entry under -1 is used instead.
 * The class is created by reflection through its Context constructor, and its view becomes the
 * row. The row object is kept in a ViewHolder on the view's tag, so recycled rows only get setData
 * and drawView. ChangeData replaces the list, and ChangeDataAdd appends to it.
 */
package com.jh.news.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jh.news.news.model.ReturnNewsDTO;
import com.pelmedor.newsRecommendInterface.INewsListItem;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class NewWriterPublishedNewsAdapter extends BaseAdapter {

	private List<ReturnNewsDTO> list;
	private Context context;
	private Boolean scrollState; // true为可滑动
	/**
	 * Holds the row object so recycled views skip reflection.
	 */
	class ViewHolder{
		int type;
		INewsListItem mINewsActiveItem;
	}
	
	public NewWriterPublishedNewsAdapter(Context context,
			List<ReturnNewsDTO> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Keeps the caller's list object itself, so later changes to it show up on the next refresh.
	 */
	public void ChangeData(List<ReturnNewsDTO> list) {
		this.list = list;
		this.notifyDataSetChanged();
	}
	
	/**
	 * 设置滑动状态
	 * @param scrollState
	 */
	public void setScrollState(Boolean scrollState) {
		this.scrollState = scrollState;
	}

	//锁定先type的类别数量
	@Override
	public int getViewTypeCount() {
		// ListView expects every value from getItemViewType to lie in 0 to count minus 1. With
		// three mapped classes, for example, the count is 4, so news states must stay within 0 to
		// 3.
		return MapControlUtils.getNewsRecommendAdapterControl().size()+1;
	}	
	
	@Override
	public int getCount() {
		return null == list ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		ReturnNewsDTO newsDTO = list.get(position);
		// The news state doubles as the view type, so ListView only hands back a convertView
		// created for the same state.
		int type = newsDTO.getNewsState();
		return type;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		int type;
		type = getItemViewType(position);
		if (convertView == null) {
			holder = new ViewHolder();
			String claZZStr =  MapControlUtils.getNewsRecommendAdapterControl().get(type);
			// An empty or missing class name for this state falls back to the default entry under
			// key -1.
			if(TextUtils.isEmpty(claZZStr))
				claZZStr = MapControlUtils.getNewsRecommendAdapterControl().get(-1);
			Class<INewsListItem> forName = null;
			try {
				// 获取命名对象的类
				forName = (Class<INewsListItem>) Class.forName(claZZStr);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			
			// Class.forName failed above, so a second attempt is made with the default class.
			if (forName==null) {
				// 获取命名对象的类
				try {
					forName = (Class<INewsListItem>) Class.forName(MapControlUtils.getNewsRecommendAdapterControl().get(-1));
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
			Constructor<INewsListItem> constructor;
			try {
				// Each row class needs a constructor taking exactly one Context; setAccessible
				// lets a non-public one be called.
				constructor = forName.getDeclaredConstructor(new Class[] {Context.class});
				constructor.setAccessible(true);
				INewsListItem newInstance = constructor.newInstance(context);
				constructor.setAccessible(false);
				convertView = newInstance.getView(context);
				holder.mINewsActiveItem = newInstance;
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		holder.type = type;
		ReturnNewsDTO mANewsDTO = list.get(position);
		// The title is copied into partName before binding, on every call.
		mANewsDTO.setPartName(mANewsDTO.getTitle());
		holder.mINewsActiveItem.setData(mANewsDTO, null);
		// Measures drawView alone and logs it with the row class name.
		long start = System.currentTimeMillis();
		holder.mINewsActiveItem.drawView();
		Log.i("zjd_news", holder.mINewsActiveItem.getClass().getSimpleName()+ "time:"+(System.currentTimeMillis()-start));
		return convertView;
	}

	public void drawView(View view) {
		
    }
	
	
	 public void ChangeDataAdd(List<ReturnNewsDTO> l) {
	        // A null argument is ignored. Without a current list the given one is adopted;
	        // otherwise its items are appended into the held list object, which is the one passed
	        // earlier by the caller.
	        if(l!=null) {
	            if(list==null)
	            {
	                list = l;
	            }else{
	            	list.addAll(l);
	            }
	         
	            this.notifyDataSetChanged();
	        }
	    }
	 
	 /**
	     * 获取列表最后的最后一篇文章id
	     * @return
	     */
	    public String getLastPartId(){
	        // Returns null for a missing or empty list; otherwise it returns the id of the last
	        // item.
	        if (list!=null && list.size()>0){
	            return list.get(list.size()-1).getaNewsId();
	        }
	        return null;
	    }
}
