/*
 * Base fragment for a list screen without its own title bar. It inflates a layout with a
 * pull-to-refresh list and empty-state panels, binds them, and turns header and footer pulls into
 * page numbers before calling loadData, which subclasses override. Subclasses call showList when
 * rows arrive and hiddenList when there are none, choosing between a no-network and a no-data
 * panel. Both methods also end any running refresh.
 */
package com.jh.precisecontrolcom.patrol.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.common.about.view.PullToRefreshView;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.base.PatrolBaseFragment;

public class PatrolBaseNoTitleListFragment extends PatrolBaseFragment implements View.OnClickListener,PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener,AdapterView.OnItemClickListener{
	//列表
	public LinearLayout patrol_list_empty; //列表空
	public TextView patrol_empty_frush; //列表刷新
	
	public PullToRefreshView patrol_refresh_view; //列表刷新界面
	public ListView patrol_list; //列表
	/**
	 * Page to load next. Header refresh and the empty-panel refresh button reset it to 1, and each
	 * footer pull adds one, so after two footer pulls it is 3.
	 */
	public int pageNum=1;
	
	public LinearLayout patrol_list_empty_nodata;
	public LinearLayout patrol_list_empty_nonet;
	
	public View back_half_view;

	
	/**
	 * Screen size in pixels, 0 until getSysNum runs; package-private here, unlike the public
	 * fields of the search fragments.
	 */
	int width = 0;
	int height = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_patrol_check_base_notitle_list, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initBaseView(view);
		initView(view);
		// Unlike the search fragments, this class calls initListener, after initView.
		initListener();
	}

	public void initView(View view) {
		
	}

	public void initListener() {
		
	}

	private void initBaseView(View view){
		patrol_list_empty = (LinearLayout) view
				.findViewById(R.id.patrol_list_empty);
		patrol_list_empty_nonet = (LinearLayout) view
				.findViewById(R.id.patrol_list_empty_nonet);
		patrol_list_empty_nodata = (LinearLayout) view
				.findViewById(R.id.patrol_list_empty_nodata);

		patrol_empty_frush = (TextView) view
				.findViewById(R.id.patrol_empty_frush);

		patrol_refresh_view = (PullToRefreshView) view.findViewById(
						R.id.patrol_refresh_view);
		// This fragment receives both pull directions and item clicks; the item-click handler is
		// empty here.
		patrol_refresh_view.setOnHeaderRefreshListener(this);
		patrol_refresh_view.setOnFooterRefreshListener(this);
		patrol_list = (ListView) view.findViewById(R.id.patrol_list);
		patrol_list.setOnItemClickListener(this);
		patrol_list.setVisibility(View.VISIBLE);

		// Within this class only patrol_empty_frush gets this click listener; the other ids in
		// onClick are reached only if a subclass registers this fragment on those views.
		patrol_empty_frush.setOnClickListener(this);
	}

	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.patrol_title_rightimg){
			rightImageClick();
		}else if(v.getId()==R.id.patrol_title_right){
			rightTextClick();
		}else if(v.getId()==R.id.patrol_empty_frush_image){
			showHeadFrush();
		}else if(v.getId()==R.id.patrol_title_cancel){
			getActivity().finish();
		}else if(v.getId()==R.id.patrol_empty_frush){
			// The refresh button restarts from the first page before asking the refresh view to
			// start a header refresh.
			pageNum=1;
			showHeadFrush();
		}
	}
	
	public void chearToSearch(){
		
	}

	public void rightTextClick() {
		
	}

	public void rightImageClick() {
		
	}

	public void loadData() {
		
	}

	public void showList(){
		patrol_list_empty.setVisibility(View.GONE);
		patrol_list.setVisibility(View.VISIBLE);
		hiddenFrushUi();
	}

	/**
	 * noNetType 1 shows the no-network panel and any other value shows the no-data panel; nothing
	 * happens while the fragment is detached from its activity.
	 */
	public void hiddenList(int noNetType){
		if(getActivity()!=null){
			hiddenFrushUi();
			patrol_list_empty.setVisibility(View.VISIBLE);
			if(noNetType==1){
				patrol_list_empty_nonet.setVisibility(View.VISIBLE);
				patrol_list_empty_nodata.setVisibility(View.GONE);
			}else{
				patrol_list_empty_nonet.setVisibility(View.GONE);
				patrol_list_empty_nodata.setVisibility(View.VISIBLE);
			}
			patrol_list.setVisibility(View.GONE);
		}
	}

	public void hiddenFrushUi() {
		// Guarded so a callback that arrives after detach, or before the views are bound, does
		// nothing. It completes both header and footer, so whichever pull was running stops.
		if(getActivity()!=null&&patrol_refresh_view!=null){
			patrol_refresh_view.onHeaderRefreshComplete();
			patrol_refresh_view.onFooterRefreshComplete();
		}
	}

	public void showHeadFrush(){
		if(patrol_refresh_view!=null)
			patrol_refresh_view.headerRefreshing();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Moves to the next page, then lets the subclass load it.
		pageNum =pageNum+1;
		loadData();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		pageNum =1;
		loadData();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	@SuppressWarnings("deprecation")
	public void getSysNum(Context mContext) {
		// mContext must be an Activity, or the cast throws ClassCastException.
		final DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
	}
	
}
