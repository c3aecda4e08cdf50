/*
 * Builds the shared self-inspection list screen: a title bar, an empty-state panel, a
 * pull-to-refresh container and a list view, with empty hooks for subclasses to fill. onCreate
 * runs initFirst, initBaseView, initView and initListener in that order, so a subclass can prepare
 * state before the views are looked up and can attach its own listeners after they exist. Pulling
 * down resets pageNum to 1 and pulling up increments it, and both then call loadData. A subclass
 * reports each load by calling showList or hiddenList, which also end both refresh animations.
 */
package com.jh.precisecontrolcom.selfexamination.activitys;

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
import com.jh.commonlib.precisecontrolcom.R;

/**
 * 共用的列表标题栏
 */
public class SelfInspectBaseListActivity extends SelfInspectBaseActivity implements
		View.OnClickListener , PullToRefreshView.OnHeaderRefreshListener , PullToRefreshView.OnFooterRefreshListener , AdapterView.OnItemClickListener{
	/**
	 * One-based page index read by loadData; a header refresh sets it back to 1 and each footer
	 * refresh adds one before loading.
	 */
	public  int pageNum = 1;
	public ImageView patrol_title_cancel ;
	public TextView patrol_title ;
	public ImageView patrol_title_rightimg ;
	public TextView patrol_title_right ;
	public LinearLayout patrol_list_empty ;
	public ListView patrol_list ;
	public FrameLayout list_top_fragment ;
	public FrameLayout list_bottom_fragment ;
	public TextView patrol_empty_frush ;
	public ImageView patrol_empty_frush_image ;
	public PullToRefreshView patrol_refresh_view ;
	public LinearLayout list_top_layout ;
	public LinearLayout list_bottom_layout ;
	/**
	 * Filled only by getSysNum; both stay 0 until it is called.
	 */
	int width=0,height=0; //得到手机的分辨率



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initFirst();
		initBaseView();
		initView();
		initListener();
	}
	public void initView(){

	}
	public void initListener(){

	}
    public void initFirst(){

	}

	/**
	 * Requires a layout holding these ids to be set before it runs, since initFirst is the only
	 * hook ahead of it. The empty panel, its refresh text and its refresh image are null-checked
	 * and may be absent; the other views must exist or the setter calls throw. The screen starts
	 * in the empty state: the panel is shown, the list is hidden and the right title text is gone.
	 */
	private void initBaseView() {
		patrol_title_cancel = (ImageView )findViewById(R.id.patrol_title_cancel);
		patrol_title_cancel.setImageResource(R.drawable.icon_inspect_self_fanhui);
		patrol_title_rightimg = (ImageView )findViewById(R.id.patrol_title_rightimg);
		patrol_empty_frush_image = (ImageView )findViewById(R.id.patrol_empty_frush_image);
		patrol_title = (TextView )findViewById(R.id.patrol_title);
		patrol_title_right = (TextView )findViewById(R.id.patrol_title_right);
		patrol_title_cancel.setOnClickListener(this);
		patrol_title_rightimg.setOnClickListener(this);
		patrol_title_right.setOnClickListener(this);
		if(patrol_empty_frush_image!=null)
			patrol_empty_frush_image.setOnClickListener(this);
		patrol_title_right.setVisibility(View.GONE);

		patrol_list_empty = (LinearLayout )findViewById(R.id.patrol_self_list_empty);
		patrol_empty_frush = (TextView )findViewById(R.id.patrol_self_empty_frush);

		patrol_refresh_view = (PullToRefreshView )findViewById(R.id.patrol_self_refresh_view);
		patrol_refresh_view.setOnHeaderRefreshListener(this);
		patrol_refresh_view.setOnFooterRefreshListener(this);

		patrol_list = (ListView )findViewById(R.id.patrol_self_list);
		patrol_list.setOnItemClickListener(this);
		if(patrol_list_empty!=null)
			patrol_list_empty.setVisibility(View.VISIBLE);
		patrol_list.setVisibility(View.GONE);


		if(patrol_empty_frush!=null)
			patrol_empty_frush.setOnClickListener(this);

		list_top_fragment = (FrameLayout ) findViewById(R.id.list_top_fragment);
		list_top_layout = (LinearLayout ) findViewById(R.id.list_top_layout);
		list_bottom_fragment = (FrameLayout ) findViewById(R.id.list_bottom_fragment);
		list_bottom_layout = (LinearLayout ) findViewById(R.id.list_bottom_layout);
	}
	@Override
	public void setTitle(int title) {
		// Takes a string resource id and resolves it before setting the text.
		patrol_title.setText(getResources().getString(title));
	}
	public void setRightImage(int title){
		// Despite its name, the argument is a drawable resource id; the image becomes visible only
		// when this is called.
		patrol_title_rightimg.setVisibility(View.VISIBLE);
		patrol_title_rightimg.setImageResource(title);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	@Override
	public void onClick(View v) {
		// The refresh text and refresh image in the empty panel both start a header refresh, and
		// the back icon closes the screen.
		if (v.getId() == R.id.patrol_title_rightimg) {
			rightImageClick();
		} else if (v.getId() == R.id.patrol_title_right) {
			rightTextClick();
		} else if (v.getId() == R.id.patrol_empty_frush_image) {
			showHeadFrush();
		} else if (v.getId() == R.id.patrol_title_cancel) {
			finish();
		}else if (v.getId() == R.id.patrol_self_empty_frush) {
			showHeadFrush();
		}
	}
	public void chearToSearch(){}
	public void rightImageClick(){}
	public void rightTextClick(){}
	public void loadData(){}
	/**
	 * Either this or hiddenList must be called after every load; both stop the header and footer
	 * animations, which would otherwise keep spinning.
	 */
	public void showList(){
		if(patrol_list_empty!=null)
			patrol_list_empty.setVisibility(View.GONE);
		patrol_list.setVisibility(View.VISIBLE);
		hiddenFrushUi();
	}
	public void hiddenList(){
		if(patrol_list_empty!=null)
			patrol_list_empty.setVisibility(View.VISIBLE);
		patrol_list.setVisibility(View.GONE);
		hiddenFrushUi();
	}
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
		pageNum++ ;
		loadData();
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		pageNum = 1 ;
		loadData();
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void getSysNum(Context mContext){
		// Casts the context to Activity, so any other kind of context throws ClassCastException.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
	}
}
