/*
 * Base screen for paged pull-to-refresh lists. onCreate runs the initFirst hook, binds the shared
 * title bar, empty page, PullToRefreshView and ListView, then runs the initView and initListener
 * hooks. Subclasses override loadData: a pull-down sets pageNum to 1 and a pull-up adds 1 before
 * calling it. showList and hiddenList switch between the list and the empty page, and both end the
 * refresh animations. onClick routes title and empty-page taps to the overridable handlers or to
 * finish.
 */
package com.pelmedor.self.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.common.about.view.PullToRefreshView;
import com.pelmedor.commonlib.R;

public class PatrolBaseListActivity extends PatrolBaseActivity implements
		View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,
		AdapterView.OnItemClickListener {

	// 组件顶部
	public ImageView patrol_title_cancel;
	public  ImageView patrol_title_rightimg;
	public ImageView patrol_empty_frush_image;
	public TextView patrol_title;
	public TextView  patrol_title_right;
	
	// 上拉加载
	public  PullToRefreshView patrol_refresh_view;
	// 空页面
	public  LinearLayout patrol_list_empty;
	public  TextView patrol_empty_frush;
	// 列表
	public ListView patrol_list;

	/**
	 * Page for loadData to fetch: 1 at start and after each pull-down, plus 1 per pull-up, so two
	 * pull-ups from a fresh screen reach 3; within this class only onHeaderRefresh lowers it.
	 */
	public  int pageNum = 1;
	
	public FrameLayout list_top_fragment;
	public LinearLayout list_top_layout;
	
	public FrameLayout list_bottom_fragment;
	public LinearLayout list_bottom_layout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must already be set by super.onCreate or an initFirst override, since
		// initBaseView calls methods on every view it finds; initView and initListener run after
		// and can use those views.
		initFirst();
		initBaseView();
		initView();
		initListener();
	}

	  public void initView() {
	  }

	  public void initListener() {
	  }

	  public void initFirst() {	   
	  }

	private void initBaseView() {
		// 组件顶部
		patrol_title_cancel = (ImageView) findViewById(R.id.patrol_title_cancel);
		patrol_title_cancel.setImageResource(R.drawable.patrol_self_fanhui);
		patrol_title_rightimg = (ImageView) findViewById(R.id.patrol_title_rightimg);
		patrol_empty_frush_image =(ImageView) findViewById(R.id.patrol_empty_frush_image);
		patrol_title = (TextView) findViewById(R.id.patrol_title);	
		patrol_title_right = (TextView) findViewById(R.id.patrol_title_right);	

		patrol_title_cancel.setOnClickListener(this);
		patrol_title_rightimg.setOnClickListener(this);
		patrol_title_right.setOnClickListener(this);
		patrol_empty_frush_image.setOnClickListener(this);
		
		// The right text button starts hidden; the right image keeps its layout visibility until
		// setRightImage shows it.
		patrol_title_right.setVisibility(View.GONE);
		
		patrol_list_empty = (LinearLayout) findViewById(R.id.patrol_self_list_empty);
		patrol_empty_frush = (TextView) findViewById(R.id.patrol_self_empty_frush);
		patrol_refresh_view = (PullToRefreshView) findViewById(R.id.patrol_self_refresh_view);

		patrol_refresh_view.setOnHeaderRefreshListener(this);
		patrol_refresh_view.setOnFooterRefreshListener(this);

		patrol_list = (ListView) findViewById(R.id.patrol_self_list);	
		patrol_list.setOnItemClickListener(this);
		  
		// The empty page shows and the list stays hidden until showList is called.
		patrol_list_empty.setVisibility(View.VISIBLE);
		patrol_list.setVisibility(View.GONE);
		
		patrol_empty_frush.setOnClickListener(this);
		
		list_top_fragment =(FrameLayout) findViewById(R.id.list_top_fragment);
		list_top_layout =(LinearLayout) findViewById(R.id.list_top_layout);
		
		list_bottom_fragment =(FrameLayout) findViewById(R.id.list_bottom_fragment);
		list_bottom_layout =(LinearLayout) findViewById(R.id.list_bottom_layout);

	}

	@Override
	public void setTitle(int title){
		// Resolves the string resource and sets it on the custom title TextView rather than
		// calling the Activity's own setTitle.
		patrol_title.setText(this.getResources().getString(title));
		
	}
	
	/**
	 * Makes the right image visible with the given drawable; its taps reach rightImageClick
	 * through onClick.
	 */
	public void setRightImage(int rid){
		patrol_title_rightimg.setVisibility(View.VISIBLE);
		patrol_title_rightimg.setImageResource(rid);
	}
	@Override
	public  void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
	      
	}         

	@Override
	public void onClick(View v) {
    if(v.getId()== R.id.patrol_title_rightimg){//右边按钮
    	rightImageClick();
    }else if(v.getId()== R.id.patrol_title_right){//右边按钮
    	rightTextClick();
    }else if(v.getId()== R.id.patrol_empty_frush_image){//重新刷新
    	showHeadFrush();
    }else if(v.getId()== R.id.patrol_title_cancel){//取消
    	finish();
    }else if(v.getId()== R.id.patrol_self_empty_frush){//更新页面 
    	showHeadFrush();
    }
	}
	//清空搜索内容
	public  void chearToSearch(){
		
	}
	//右边按钮的声明
	public void rightImageClick(){
		
	}

	//右边按钮的声明
	public void rightTextClick(){
		
	}
	//加载数据
	public void loadData(){
		
	}

	// 显示列表
	public  void showList() {
		patrol_list_empty.setVisibility(View.GONE);
		patrol_list.setVisibility(View.VISIBLE);
		hiddenFrushUi();
	}

	// 隐藏列表
	public void hiddenList() {
		
		patrol_list_empty.setVisibility(View.VISIBLE);	
		patrol_list.setVisibility(View.GONE);
		hiddenFrushUi();
	}

	// 隐藏加载或者头部加载属性
	public void hiddenFrushUi() {
		// Ends both the header and the footer refresh so no spinner remains, whichever pull
		// started the load.
		patrol_refresh_view.onHeaderRefreshComplete();
		patrol_refresh_view.onFooterRefreshComplete();
	}

	// 显示加载
	public  void showHeadFrush() {
		patrol_refresh_view.headerRefreshing();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);	
	}
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// With pageNum at 1, a pull-up makes it 2 before loadData runs, so loadData reads the page
		// to fetch.
		pageNum++;
		loadData();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A pull-down always restarts from the first page.
		pageNum=1;
		loadData();
	}

	/**
	 * Screen size in pixels, set only by getSysNum and 0 until it runs.
	 */
	int width = 0;
	int height = 0;
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void getSysNum(Context mContext) {
		// mContext must be an Activity; any other Context makes the cast below throw
		// ClassCastException.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
	}
}
