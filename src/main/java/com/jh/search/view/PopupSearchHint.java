/*
 * Shows search hints in a list inside a popup. Its show and dismiss methods forward to a separate
 * inner PopupWindow that initPopup builds, not to the window this class itself extends. initPopup
 * must run first: until then the show and dismiss calls do nothing and setSearchHintData has no
 * adapter to update.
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

import com.jh.search.adapter.SearchHintAdapter;
import com.jh.search.dto.SearchHintDTO;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 下拉框视图
 */
public class PopupSearchHint extends PopupWindow {

	/**
	 * The window that actually appears on screen. It stays null until initPopup runs, which is why
	 * every show and dismiss method checks it first.
	 */
	private PopupWindow mPopup;
	
	private PopupListView lv_search_hint;
	
	private SearchHintAdapter mAdapter;
	
	private Context mContext;
	
	//构造函数 
	public PopupSearchHint(Context context) {
		mContext = context;
	}
	
	//初始化
	public void initPopup(List<SearchHintDTO> values, AdapterView.OnItemClickListener clickListener){
		View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_search_hint, null);
		
		lv_search_hint = (PopupListView) contentView.findViewById(R.id.lv_search_hint);
		
		// The adapter is kept so later hint lists can be swapped in through setSearchHintData
		// without rebuilding the popup.
		mAdapter = new  SearchHintAdapter(mContext, values);
		lv_search_hint.setAdapter(mAdapter);
		if(clickListener != null)
			lv_search_hint.setOnItemClickListener(clickListener);
		
		// The popup is as wide as its parent and as tall as its content; the final true makes it
		// focusable.
		mPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
		mPopup.setTouchable(true); 
		// Returning false intercepts nothing, so every touch goes through normal dispatch to the
		// list.
		mPopup.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		  
		// 如果不设置PopupWindow的背景，点击其它地方将不能将其消失  
		mPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
	}
	
	//设置数据
	public void setSearchHintData(List<SearchHintDTO> values){
		// Needs initPopup first, because mAdapter is only created there.
		mAdapter.setData(values);
	}
	
	/**
	 * 退出弹出窗口
	 */
	public void dismiss(){
		if(mPopup != null){
			if(mPopup.isShowing()){
				mPopup.dismiss();
			}
		}
	}
	
	public void showAsDropDown(View anchor) {
		if(mPopup != null){
			// A popup that is already showing keeps its current position; a new anchor takes
			// effect only after dismiss.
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
	
}
