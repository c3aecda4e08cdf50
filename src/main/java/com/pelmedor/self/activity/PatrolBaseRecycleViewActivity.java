/*
 * Builds a list screen with a title bar, an empty-state panel and a RecyclerView, and leaves the
 * data work to subclasses. onCreate inflates the shared layout, binds every view in initBaseView,
 * and then calls the subclass hooks initView and initListener in that order. Taps on the title bar
 * go to the rightImageClick and rightTextClick hooks. Either refresh control on the empty panel
 * opens a progress dialog and calls loadData. A subclass's loadData is expected to finish with
 * showList or hiddenList, which swap the visible panel and close that dialog.
 */
package com.pelmedor.self.activity;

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

import com.pelmedor.commonlib.R;
import com.pelmedor.self.utils.PatrolDialogUtils;

/**
 * Fields are public so subclasses can reach the bound views. pageNum starts at 1 and nothing here
 * changes it, so any paging is left to subclasses.
 */
public class PatrolBaseRecycleViewActivity extends PatrolBaseActivity implements View.OnClickListener{
	public ImageView patrol_title_cancel;
	public ImageView patrol_title_rightimg;
	public ImageView patrol_empty_frush_image;
	public TextView patrol_title;
	
	public LinearLayout patrol_list_empty;
	public TextView patrol_empty_frush;
	public RecyclerView patrol_list;
	
	public FrameLayout list_top_fragment;
	public LinearLayout list_top_layout;
	public FrameLayout list_bottom_fragment;
	public LinearLayout list_bottom_layout;
	
	public TextView patrol_title_right;
	public int pageNum = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_patrol_self_base_recycleview);
		// initBaseView has to run before the hooks, because subclass initView code reads these
		// fields and they are null until they are bound.
		initBaseView();
		initView();
		initListener();
	}

	public void initView() {
				
	}

	public void initListener() {
		
	}

	/**
	 * Binds the title, empty-state and list views and routes their clicks to onClick. The screen
	 * starts in the empty state with the list hidden, so nothing shows as a list until showList is
	 * called.
	 */
	private void initBaseView() {
		patrol_title_cancel = (ImageView) findViewById(R.id.patrol_title_cancel);
		patrol_title_cancel.setImageResource(R.drawable.patrol_self_fanhui);
		
		patrol_title_rightimg = (ImageView) findViewById(R.id.patrol_title_rightimg);
		patrol_empty_frush_image = (ImageView) findViewById(R.id.patrol_empty_frush_image);

		patrol_title = (TextView) findViewById(R.id.patrol_title);
		patrol_title_right = (TextView) findViewById(R.id.patrol_title_right);
		
		patrol_title_cancel.setOnClickListener(this);
		patrol_title_rightimg.setOnClickListener(this);
		patrol_title_right.setOnClickListener(this);
		patrol_empty_frush_image.setOnClickListener(this);

		// The text button on the right of the title stays hidden unless a subclass makes it
		// visible.
		patrol_title_right.setVisibility(View.GONE);

		patrol_list_empty = (LinearLayout) findViewById(R.id.patrol_self_list_empty);
		patrol_empty_frush = (TextView) findViewById(R.id.patrol_self_empty_frush);
		patrol_list = (RecyclerView) findViewById(R.id.patrol_self_list);

		patrol_list_empty.setVisibility(View.VISIBLE);
		patrol_list.setVisibility(View.GONE);
		
		patrol_empty_frush.setOnClickListener(this);
		
		list_top_fragment = (FrameLayout) findViewById(R.id.list_top_fragment);
		list_top_layout = (LinearLayout) findViewById(R.id.list_top_layout);
		list_bottom_fragment = (FrameLayout) findViewById(R.id.list_bottom_fragment);
		list_bottom_layout = (LinearLayout) findViewById(R.id.list_bottom_layout);
	}
	
	@Override
	public void setTitle(int titleResid) {
		// Overrides Activity.setTitle so the resource string goes into the custom title TextView
		// rather than the window title.
		patrol_title.setText(this.getResources().getString(titleResid));
	}
	
	public void setTitle(String title) {
		patrol_title.setText(title);
	}
	
	/**
	 * The right image is made visible as well, so one call both sets and shows it.
	 */
	public void setRightImage(int imgResid) {
		patrol_title_rightimg.setVisibility(View.VISIBLE);
		patrol_title_rightimg.setImageResource(imgResid);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.patrol_title_rightimg) {
			rightImageClick();
		} else if (v.getId() == R.id.patrol_title_right) {
			rightTextClick();
		} else if (v.getId() == R.id.patrol_empty_frush_image) {
			showHeadFrush();
			loadData();
		} else if (v.getId() == R.id.patrol_title_cancel) {
			this.finish();
		} else if (v.getId() == R.id.patrol_self_empty_frush) {
			showHeadFrush();
			loadData();
		}
	}
	
	public void chearToSearch() {
		
	}
	
	public void rightImageClick() {
		
	}
	
	public void rightTextClick() {
		
	}
	
	public void loadData() {
		
	}
	
	/**
	 * Used when data is present. It also closes any progress dialog opened by showHeadFrush.
	 */
	public void showList() {
		patrol_list_empty.setVisibility(View.GONE);
		patrol_list.setVisibility(View.VISIBLE);
		
		hiddenFrushUi();
	}
	
	/**
	 * Used when there is no data. It brings back the empty panel, whose refresh controls let the
	 * user try loadData again.
	 */
	public void hiddenList() {
		patrol_list_empty.setVisibility(View.VISIBLE);
		patrol_list.setVisibility(View.GONE);
		
		hiddenFrushUi();
	}
	
	public void hiddenFrushUi() {
		PatrolDialogUtils.hiddenDialogProgress();
	}
	
	public void showHeadFrush() {
		PatrolDialogUtils.showDialogProgress(PatrolBaseRecycleViewActivity.this,
				"加载中,请稍后...");
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * These hold the screen size in pixels and stay 0 until getSysNum has run.
	 */
	int width = 0;
	int height = 0;
	@Override
	public void getSysNum(Context mContext) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
	}
}
