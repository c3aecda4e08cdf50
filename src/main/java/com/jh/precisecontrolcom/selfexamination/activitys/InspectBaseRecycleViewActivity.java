/*
 * Base for list screens: it inflates a shared layout with a title bar, a RecyclerView, an
 * empty-state panel and top and bottom placeholder containers, then routes clicks to overridable
 * hooks. onCreate binds the base views before calling the subclass hooks initView and
 * initListener, so subclasses can use the public view fields there. The screen starts in the empty
 * state. Subclasses call showList or hiddenList once data arrives, and both close the loading
 * dialog that showHeadFrush opens. Loading itself is left to subclasses through chearToSearch and
 * loadData, and title actions through rightImageClick and rightTextClick.
 */
package com.jh.precisecontrolcom.selfexamination.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.utils.InspectSelfDialogUtils;

public class InspectBaseRecycleViewActivity extends SelfInspectBaseActivity implements View.OnClickListener{
	/**
	 * Nothing in this class changes the page counter, so subclasses own paging and must reset it
	 * to 1 for a fresh search.
	 */
	public int pageNum = 1;// 首次加载的时候，页码为1
	public ImageView patrol_title_cancel;
	public ImageView patrol_title_rightimg;
	
	public ImageView patrol_empty_frush_image;//显示空的时候的刷新按钮
	
	public TextView patrol_title;
	public TextView patrol_title_right;
	public RecyclerView patrol_list;// 任务列表
	public LinearLayout patrol_list_empty;// 空列表提示
	public TextView patrol_empty_frush;//显示空的时候的刷新按钮
	public FrameLayout  list_top_fragment;//顶部父布局Framelayout
	public LinearLayout  list_top_layout;//顶部占位Linolayout
	public FrameLayout  list_bottom_fragment;//底部父布局Framelayout
	public LinearLayout  list_bottom_layout;//底部占位Linolayout
	
	/**
	 * Screen size in pixels, filled by getSysNum; both stay 0 until it is called.
	 */
	int width = 0;
	int height = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_inspect_self_base_recycleview);
		initBaseView();
		initView();
		initListener();
	}
	
	/**
	 * Hook for subclasses, run after all base views are bound, so the fields above are non-null
	 * here.
	 */
	public void initView(){

	}
	
	public void initListener(){

	}
	
	/**
	 * Must run right after setContentView, because every lookup below depends on that layout.
	 */
	private void initBaseView() {
		
		patrol_title_cancel = (ImageView) findViewById(R.id.patrol_title_cancel);
		patrol_title_cancel.setImageResource(R.drawable.icon_inspect_self_fanhui);
		patrol_title_rightimg = (ImageView) findViewById(R.id.patrol_title_rightimg);
		patrol_empty_frush_image = (ImageView) findViewById(R.id.patrol_empty_frush_image);

		patrol_title = (TextView) findViewById(R.id.patrol_title);
		patrol_title_right = (TextView) findViewById(R.id.patrol_title_right);
		
		patrol_title_cancel.setOnClickListener(this);
		patrol_title_rightimg.setOnClickListener(this);
		patrol_title_right.setOnClickListener(this);
		patrol_empty_frush_image.setOnClickListener(this);
		// The right text action starts hidden; a subclass must make it visible for rightTextClick
		// to be reachable.
		patrol_title_right.setVisibility(View.GONE);
		patrol_list_empty = (LinearLayout) findViewById(R.id.patrol_self_list_empty);

		patrol_empty_frush = (TextView) findViewById(R.id.patrol_self_empty_frush);
		patrol_list = (RecyclerView) findViewById(R.id.patrol_self_list);
		// The list starts hidden behind the empty panel until showList is called.
		patrol_list_empty.setVisibility(View.VISIBLE);
		patrol_list.setVisibility(View.GONE);
		patrol_empty_frush.setOnClickListener(this);
		
		list_top_fragment = (FrameLayout) findViewById(R.id.list_top_fragment);
		list_top_layout = (LinearLayout) findViewById(R.id.list_top_layout);
		list_bottom_fragment = (FrameLayout) findViewById(R.id.list_bottom_fragment);
		list_bottom_layout = (LinearLayout) findViewById(R.id.list_bottom_layout);

	}

	/**
	 * Writes to the custom title view instead of the window title.
	 */
	@Override
	public void setTitle(int resId) {
		patrol_title.setText(getResources().getString(resId));
	}
	
	public void setTitle(String title) {
		patrol_title.setText(title);
	}
	
	/**
	 * Makes the right image visible as well, so a subclass only needs this one call to show the
	 * action.
	 */
	public void setRightImage(int resId) {
		patrol_title_rightimg.setVisibility(View.VISIBLE);
		patrol_title_rightimg.setImageResource(resId);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.patrol_title_rightimg) {
			rightImageClick();
		} else if (v.getId() == R.id.patrol_title_right) {
			rightTextClick();
		} else if (v.getId() == R.id.patrol_empty_frush_image) {
			showHeadFrush();
		} else if (v.getId() == R.id.patrol_title_cancel) {
			finish();
		} else if (v.getId() == R.id.patrol_self_empty_frush) {
			showHeadFrush();
		} 
	}

	// 正常清空数据重新刷新操作
	public void chearToSearch() {}
	// 重新请求追加数据
	public void loadData() {}

	/**
	 * 显示列表
	 */
	public  void showList() {
		// Swaps the empty panel for the list and closes any loading dialog left open by
		// showHeadFrush.
		patrol_list_empty.setVisibility(View.GONE);
		patrol_list.setVisibility(View.VISIBLE);
		hiddenFrushUi();
	}

	/**
	 * 隐藏列表
	 */
	public void hiddenList() {
		patrol_list_empty.setVisibility(View.VISIBLE);
		patrol_list.setVisibility(View.GONE);
		hiddenFrushUi();
	}
	
	/**
	 * 隐藏刷新UI
	 */
	public void hiddenFrushUi() {
		InspectSelfDialogUtils.hiddenDialogProgress();
	}


	/**
	 * 按钮刷新数据
	 */
	public void showHeadFrush() {
		// Only opens the loading dialog; fetching new data is up to subclasses, which must close
		// it through showList, hiddenList or hiddenFrushUi.
		InspectSelfDialogUtils.showDialogProgress(this, "加载中...");
	}
	
	public void rightImageClick() {}
	
	public void rightTextClick() {}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Casts the context to Activity, so it must be given an activity context; an application
	 * context would throw ClassCastException.
	 */
	@Override
	public void getSysNum(Context mContext) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
	}
}
