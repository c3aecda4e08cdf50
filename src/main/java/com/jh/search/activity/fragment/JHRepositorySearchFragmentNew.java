/*
 * Shows repository search results through a search view supplied at run time by the search
 * component for news, placed inside a content area with a sort bar and a state view. onCreateView
 * looks up that component. If it is found, it builds the view, passing the current search view and
 * this fragment as the callback, and adds it to fill the content area; otherwise the no-data state
 * shows. setData sets the network state and clearData runs directly, both forwarding to that
 * component, and callback shows or hides the sort bar.
 */
package com.jh.search.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jh.component.getImpl.ImplerControl;
import com.jh.search.view.SearchViewNew;
import com.jh.search.view.StateView;
import com.jh.searchinterface.event.SearchEvent;
import com.jh.searchinterface.interfaces.IGetSearchView;
import com.jh.searchinterface.interfaces.IResultCallBack;
import com.jh.searchinterface.interfaces.ISearchView;
import com.pelmedor.commonlib.R;

public class JHRepositorySearchFragmentNew extends BaseSearchResultFragment implements IResultCallBack {
	private LinearLayout mCurrentView;
	private StateView sv_state;
	private IGetSearchView mIGetSearchView;
	private LinearLayout linear_search_sort;

	private LinearLayout.LayoutParams params;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView=inflater.inflate(R.layout.fragment_jh_repository_search_new,
				null);
		
		// 获取内容View
		mCurrentView=(LinearLayout) rootView.findViewById(R.id.ll_content);
		sv_state = (StateView)rootView.findViewById(R.id.sv_state);
		linear_search_sort = (LinearLayout)rootView.findViewById(R.id.linear_search_sort);
		mIGetSearchView = (IGetSearchView) ImplerControl
				.getInstance().getImpl("searchcomponent","IGetSearchView","news");
		linear_search_sort.setVisibility(View.GONE);
		// 动态加载自定义视图
		if (mIGetSearchView != null){
			sv_state.hideAllView();
			View view=mIGetSearchView.getSearchView(mSearchView, this);
			linear_search_sort.setVisibility(View.GONE);
			// A SearchViewNew is handed the sort bar, which stays hidden until callback asks to
			// show it.
			if (mSearchView instanceof SearchViewNew){
				((SearchViewNew)mSearchView).setData(linear_search_sort);
			}
			if(view!=null){
				mCurrentView.addView(view, params);
			}
		} else {
			sv_state.setNoDataShow(false);
		}	
		return rootView;
	}
	@Override
	public void getViews() {
		
	}
	@Override
	public void setListeners() {
	}
	@Override
	public void setData(SearchEvent event) {
		// The state view reflects the network flag before the event is forwarded; if no component
		// was found, only the state view changes.
		if(event.isNoNet())
		{
			sv_state.setNoNetWorkShow(false);
		}
		else
		{
			sv_state.hideAllView();
		}
		if (mIGetSearchView != null){
			mIGetSearchView.setData(event);
		} 
	}
	@Override
	public void clearData() {
		if (mIGetSearchView != null){
			mIGetSearchView.clearData();
		} 
	}
	@Override
	public void initSearchView(ISearchView searchView) {
		mSearchView = searchView;
	}

	@Override
	public void callback(boolean isToShow) {
		linear_search_sort.setVisibility(isToShow ? View.VISIBLE : View.GONE);
	}
}
