/*
 * Base screen for paged lists: it inflates a title bar, a pull-to-refresh list and an empty-state
 * panel, binds them to public fields and routes their clicks to overridable hooks. onViewCreated
 * calls initBaseView before initView and initListener, so overrides of those hooks can use every
 * bound field. Paging state is the shared pageNum: a header pull sets it to 1 and a footer pull
 * adds 1, and each then calls loadData. After loading, a subclass calls showList or hiddenList,
 * and both of these also end the refresh animations.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.common.about.view.PullToRefreshView;
import com.pelmedor.commonlib.R;

public class PatrolBaseListFragment extends PatrolBaseFragment implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,AdapterView.OnItemClickListener{
	
	
	/**当前加载页*/
	public int pageNum = 1;
	/**
	 * These container fields are only looked up in initBaseView; nothing else in this class reads
	 * or changes them.
	 */
	public FrameLayout store_choice_fragment;
	public View back_half_view;
	public LinearLayout store_choice_layout; 
	public FrameLayout list_top_fragment;
	public LinearLayout list_top_layout;
	public FrameLayout list_bottom_fragment;
	public LinearLayout list_bottom_layout;
	/**左侧取消按钮*/
	public ImageView patrol_title_cancel;
	/**右侧第一个按钮*/
	public ImageView patrol_title_rightimg; 
	/**右侧第二个按钮*/
	public TextView patrol_title_right;
	/**
	 * This class registers itself for both header and footer pulls on this view, and those pulls
	 * drive pageNum and loadData.
	 */
	public PullToRefreshView patrol_refresh_view;
	public ImageView patrol_empty_frush_image;
	public TextView patrol_empty_frush;
	public TextView patrol_title;
	public LinearLayout patrol_list_empty;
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
		// Inflating with a null parent means the root's layout_ attributes are not resolved
		// against container, and the view is not attached here.
		View view = inflater.inflate(R.layout.fragment_patrol_base_list, null);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initBaseView must run first so that overrides of initView and initListener find the
		// fields already filled.
		initBaseView(view);
		initView(view);
		initListener();
	}
	
	public void initView(View view) {
	}
	
	public void initListener(){
	}
	
	/**
	 * Each lookup is cast and used without a null check, so the layout must contain every id used
	 * here or a NullPointerException follows. This also sets the starting state: the second right
	 * button is hidden, the empty panel is shown and the list is gone.
	 */
	private void initBaseView(View view) {
		patrol_title_cancel = (ImageView) view.findViewById(R.id.patrol_title_cancel);
		patrol_title_rightimg = (ImageView) view.findViewById(R.id.patrol_title_rightimg);
		patrol_empty_frush_image = (ImageView) view.findViewById(R.id.patrol_empty_frush_image);
		patrol_title = (TextView) view.findViewById(R.id.patrol_title);
		patrol_title_right = (TextView) view.findViewById(R.id.patrol_title_right);
		patrol_title_cancel.setOnClickListener(this);
		patrol_title_rightimg.setOnClickListener(this);
		patrol_title_right.setOnClickListener(this);
		patrol_empty_frush_image.setOnClickListener(this);
		//默认隐藏右边第二个按钮
		patrol_title_right.setVisibility(View.GONE);
		patrol_list_empty = (LinearLayout) view.findViewById(R.id.patrol_list_empty);
		patrol_empty_frush = (TextView) view.findViewById(R.id.patrol_empty_frush);
		patrol_refresh_view = (PullToRefreshView) view.findViewById(R.id.patrol_refresh_view);
		patrol_refresh_view.setOnHeaderRefreshListener(this);
		patrol_refresh_view.setOnFooterRefreshListener(this);
		patrol_list = (ListView) view.findViewById(R.id.patrol_list);
		patrol_list.setOnItemClickListener(this);
		patrol_list_empty.setVisibility(View.VISIBLE);
		patrol_list.setVisibility(View.GONE);
		patrol_empty_frush.setOnClickListener(this);
		store_choice_fragment = (FrameLayout) view.findViewById(R.id.store_choice_fragment);
		back_half_view = view.findViewById(R.id.back_half_view);
		store_choice_layout = (LinearLayout) view.findViewById(R.id.store_choice_layout);
		list_top_fragment = (FrameLayout) view.findViewById(R.id.list_top_fragment);
		list_top_layout = (LinearLayout) view.findViewById(R.id.list_top_layout);
		list_bottom_fragment = (FrameLayout) view.findViewById(R.id.list_bottom_fragment);
		list_bottom_layout = (LinearLayout) view.findViewById(R.id.list_bottom_layout);
	}
	

	/**
	 * 设置标题
	 */
	public void setTitle(int titleResid){
		// getResources needs an attached fragment, and patrol_title is only set in onViewCreated,
		// so call this from initView or later.
		patrol_title.setText(getResources().getString(titleResid));
	}

	public void setRightImage(int imgResid){
		// The button is made visible first, so one call both shows it and sets its icon.
		patrol_title_rightimg.setVisibility(View.VISIBLE);
		patrol_title_rightimg.setImageResource(imgResid);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
	
	@Override
	public void onClick(View v) {
		// Clicks are matched by view id. Both empty-state controls ask the refresh view to start a
		// header refresh rather than calling loadData directly.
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
	 * This also ends both refresh states, so one call after a load that returned data is enough.
	 */
	public void showList(){
		patrol_list_empty.setVisibility(View.GONE);
		patrol_list.setVisibility(View.VISIBLE);
		hiddenFrushUi();
	}
	/**
	 * 显示无数据的页面
	 */
	public void hiddenList(){
		patrol_list_empty.setVisibility(View.VISIBLE);
		patrol_list.setVisibility(View.GONE);
		hiddenFrushUi();
	}

	/**
	 * Header and footer are both completed whichever one started the load, so one call fits either
	 * kind of refresh.
	 */
	public void hiddenFrushUi(){
		patrol_refresh_view.onHeaderRefreshComplete();
		patrol_refresh_view.onFooterRefreshComplete();
	}

	public void showHeadFrush(){
		patrol_refresh_view.headerRefreshing();
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// pageNum is incremented before loadData so that loadData reads the next page: after the
		// first page, pageNum goes from 1 to 2.
		pageNum ++;
		loadData();
	}
	
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A header pull always restarts at page 1, whatever page the footer had reached.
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
		// The context is cast to Activity, so any other Context type throws ClassCastException.
		// width and height hold raw pixels, for example 1080 and 1920, and stay 0 until this runs.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
	}
	
}
