/*
 * Shows the search-type choices (MainItem values) in a popup list sized to its content. As in the
 * hint popup, all show and dismiss calls forward to an inner PopupWindow built by initPopup, and
 * they do nothing until it exists. setSearchType needs initPopup first, because it uses the list
 * view created there.
 */
package com.jh.search.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.jh.search.adapter.SearchTypePopupAdapter;
import com.jh.search.config.dto.MainItem;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 搜索类型下拉框
 */
public class PopupSearchType extends PopupWindow {

	/**
	 * The inner window that is shown. It is null before initPopup, so the guarded show and dismiss
	 * methods are no-ops until then.
	 */
	private PopupWindow mPopup;
	
	private PopupListView lv_search_type;
	
	private SearchTypePopupAdapter mAdapter;
	
	private Context mContext;
	
	//构造函数 
	public PopupSearchType(Context context) {
		mContext = context;
	}
	
	//初始化
	public void initPopup(List<MainItem> values, AdapterView.OnItemClickListener clickListener){
		View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_search_type, null);
		
		lv_search_type = (PopupListView) contentView.findViewById(R.id.lv_search_type);
		
		mAdapter = new SearchTypePopupAdapter(mContext, values);
		lv_search_type.setAdapter(mAdapter);
		if(clickListener != null)
			lv_search_type.setOnItemClickListener(clickListener);
		
		// Unlike the hint popup, both width and height wrap the content; true makes the window
		// focusable.
		mPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
		mPopup.setTouchable(true); 
		// Returning false lets every touch reach the list normally.
		mPopup.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		  
		// A fully transparent background is what lets a tap outside the popup dismiss it.
		mPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
	}
	
	public void dismiss(){
		if(mPopup != null){
			if(mPopup.isShowing()){
				mPopup.dismiss();
			}
		}
	}
	
	public void showAsDropDown(View anchor) {
		if(mPopup != null){
			if(!mPopup.isShowing()){
				mPopup.showAsDropDown(anchor);
			}
		}
	}

	public void showAsDropDown(View anchor, int xoff, int yoff) {
		if(mPopup != null){
			if(!mPopup.isShowing()){
				mPopup.showAsDropDown(anchor,xoff,yoff);
			}
		}
	}

	public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
		if(mPopup != null){
			if(!mPopup.isShowing()){
				mPopup.showAsDropDown(anchor,xoff,yoff,gravity);
			}
		}
	}
	
	public void showAtLocation(View parent, int gravity, int x, int y){
		if(mPopup != null){
			if(!mPopup.isShowing()){
				mPopup.showAtLocation(parent,gravity,x,y);
			}
		}
	}

	public void setSearchType(List<MainItem> mainConfig){
		// A new adapter replaces the old one rather than updating it, and the field points at the
		// new instance.
		mAdapter = new SearchTypePopupAdapter(mContext, mainConfig);
		lv_search_type.setAdapter(mAdapter);
	}
}
