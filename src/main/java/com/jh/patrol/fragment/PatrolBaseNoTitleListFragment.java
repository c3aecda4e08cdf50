/*
 * Base screen for a paged list without a title bar: it inflates a pull-to-refresh list with an
 * empty-state panel that can show either a no-network view or a no-data view. A header pull sets
 * pageNum to 1 and a footer pull adds 1, and each then calls loadData for subclasses to override.
 * Subclasses then call showList or hiddenList(type). Unlike the titled list, the list starts
 * visible, and the refresh helpers check for a missing activity or an unbound refresh view before
 * touching views.
 */
package com.jh.patrol.fragment;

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
import com.pelmedor.commonlib.R;

/**
 * 没有头部标题的列表页面
 *
 */
public class PatrolBaseNoTitleListFragment extends PatrolBaseFragment implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,AdapterView.OnItemClickListener{
	
	
	/**当前加载页*/
	public int pageNum = 1;
	public View back_half_view;
	public PullToRefreshView patrol_refresh_view;
	public TextView patrol_empty_frush;
	public LinearLayout patrol_list_empty;
	public LinearLayout patrol_list_empty_nonet;
	public LinearLayout patrol_list_empty_nodata;
	public ListView patrol_list;
	//屏幕宽度
	int width = 0;
	//屏幕高度
	int height = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent leaves the root's layout_ attributes unresolved against
		// container and does not attach the view here.
		View view = inflater.inflate(R.layout.fragment_patrol_base_notitle_list, null);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initBaseView(view);
		initView(view);
		// initBaseView runs first so that overrides of initView and initListener find the fields
		// filled.
		initListener();
	}
	
	public void initView(View view) {
	}
	
	public void initListener(){
	}
	
	/**
	 * Only patrol_empty_frush is registered with this class as click listener here. The list
	 * starts visible, and the empty panels keep whatever visibility the layout gives them.
	 */
	private void initBaseView(View view) {
		patrol_list_empty = (LinearLayout) view.findViewById(R.id.patrol_list_empty);
		patrol_list_empty_nonet = (LinearLayout) view.findViewById(R.id.patrol_list_empty_nonet);
		patrol_list_empty_nodata = (LinearLayout) view.findViewById(R.id.patrol_list_empty_nodata);
		patrol_empty_frush = (TextView) view.findViewById(R.id.patrol_empty_frush);
		patrol_refresh_view = (PullToRefreshView) view.findViewById(R.id.patrol_refresh_view);
		patrol_refresh_view.setOnHeaderRefreshListener(this);
		patrol_refresh_view.setOnFooterRefreshListener(this);
		patrol_list = (ListView) view.findViewById(R.id.patrol_list);
		patrol_list.setOnItemClickListener(this);
		patrol_list.setVisibility(View.VISIBLE);
		patrol_empty_frush.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.patrol_title_rightimg){
			rightImageClick();
		}else if(v.getId() == R.id.patrol_title_right){
			rightTextClick();
		}else if(v.getId() == R.id.patrol_empty_frush_image){
			//当上面按钮隐藏以后需要重新加载刷新页面使用
			showHeadFrush();
		}else if(v.getId() == R.id.patrol_title_cancel){
			getActivity().finish();
		}else if(v.getId() == R.id.patrol_empty_frush){
			//当页面没有内容以后要顶部刷新使用
			pageNum = 1;
			// pageNum was reset to 1 just above, so a reload started from the empty panel begins
			// at the first page.
			showHeadFrush();
		}
	}
	/**
	 * 加载第一页
	 */
	public void chearToSearch(){
		
	}
	/**
	 * 点击右侧第一个按钮触发事件
	 */
	public void rightImageClick(){
		
	}
	/**
	 * 点击右侧第二个按钮触发事件
	 */
	public void rightTextClick(){
		
	}
	/**
	 * 根据不切条件加载数据
	 */
	public void loadData(){
		
	}
	/**
	 * 显示有数据的列表
	 */
	public void showList(){
		patrol_list_empty.setVisibility(View.GONE);
		patrol_list.setVisibility(View.VISIBLE);
		hiddenFrushUi();
	}
	/**
	 * 显示无数据的页面
	 */
	public void hiddenList(int type){
		// Nothing happens once the fragment has no activity, so a load finishing after detach
		// leaves the views alone. type 1 shows the no-network view, and any other value shows the
		// no-data view.
		if(getActivity() != null){
			hiddenFrushUi();
			patrol_list_empty.setVisibility(View.VISIBLE);
			if(type == 1){
				patrol_list_empty_nonet.setVisibility(View.VISIBLE);
				patrol_list_empty_nodata.setVisibility(View.GONE);
			}else{
				patrol_list_empty_nonet.setVisibility(View.GONE);
				patrol_list_empty_nodata.setVisibility(View.VISIBLE);
			}
			patrol_list.setVisibility(View.GONE);
		}
	}

	public void hiddenFrushUi(){
		// Both conditions must hold, so this is a no-op when the fragment is detached or before
		// initBaseView has bound the refresh view.
		if(getActivity() != null && patrol_refresh_view != null){
			patrol_refresh_view.onHeaderRefreshComplete();
			patrol_refresh_view.onFooterRefreshComplete();
		}
	}
	/**
	 * 头部刷新显示
	 */
	public void showHeadFrush(){
		// A null check guards against calls made before onViewCreated has bound the view.
		if(patrol_refresh_view != null){
			patrol_refresh_view.headerRefreshing();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// pageNum is incremented before loadData so the next page is requested: after page 3,
		// loadData sees 4.
		pageNum ++;
		loadData();
	}
	
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A header pull always restarts paging at 1, whatever page the footer had reached.
		pageNum = 1;
		loadData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	
	/**
	 * 获取屏幕的高度和宽度
	 * @param mContext
	 */
	@Override
	public void getSysNum(Context mContext){
		// A non-Activity context throws ClassCastException on this cast. width and height stay 0
		// until this runs.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
	}
	
}
