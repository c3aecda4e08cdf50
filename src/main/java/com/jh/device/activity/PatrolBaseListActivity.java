/*
 * Base for pull-to-refresh list screens. A subclass sets its layout and then calls initBaseView,
 * which binds the title bar, the empty-state panels, the refresh view and the list. The subclass
 * also overrides the no-op hooks initView, initListener, loadData and rightImageClick. Pulls drive
 * paging through pageNum and loadData, and the subclass then calls showList or hiddenList, each of
 * which ends the refresh animation. getSysNum stores the screen size in width and height.
 */
package com.jh.device.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.common.about.view.PullToRefreshView;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.pelmedor.commonlib.R;

public class PatrolBaseListActivity extends PatrolBaseEventActivity implements
		View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	public JHTopTitle jhTopTitle;
	public IWidget device_add;
	public LinearLayout device_list_empty, device_list_empty_nonet,
			device_list_empty_nodata;
	public TextView device_empty_frush;
	public PullToRefreshView device_refresh_view;
	public ListView device_list;
	public int pageNum = 1;
	// 导航栏中的空间
	public FrameLayout list_top_fragment, list_bottom_fragment,
			store_choice_fragment;
	public View back_half_view;
	public LinearLayout list_top_layout, list_bottom_layout,
			store_choice_layout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void initView() {

	}

	public void initListener() {

	}

	/**
	 * Must follow setContentView because it looks up views by id. It calls initView and
	 * initListener last, so subclass overrides can use the fields bound here.
	 */
	public void initBaseView() {
		jhTopTitle = (JHTopTitle) this.findViewById(R.id.device_title_top);
		IWidget back = jhTopTitle.getWidget(1);
		back.setVisible(View.VISIBLE);

		jhTopTitle.setText(0, getResources().getString(R.string.device_title));
		device_add = jhTopTitle.getWidget(-1);
		// The add widget stays hidden until setRightImage shows it.
		device_add.setVisible(View.GONE);

		back.setOnJHClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		device_list_empty = (LinearLayout) findViewById(R.id.device_list_empty);
		device_list_empty_nonet = (LinearLayout) findViewById(R.id.device_list_empty_nonet);
		device_list_empty_nodata = (LinearLayout) findViewById(R.id.device_list_empty_nodata);
		device_empty_frush = (TextView) findViewById(R.id.device_empty_frush);
		device_empty_frush.setOnClickListener(this);
		device_refresh_view = (PullToRefreshView) findViewById(R.id.device_refresh_view);
		device_refresh_view.setOnHeaderRefreshListener(this);
		device_refresh_view.setOnFooterRefreshListener(this);
		device_list = (ListView) findViewById(R.id.device_recyclerview);
		device_list.setFocusable(false);

		list_top_fragment = (FrameLayout) findViewById(R.id.list_top_fragment);
		list_top_layout = (LinearLayout) findViewById(R.id.list_top_layout);
		list_bottom_fragment = (FrameLayout) findViewById(R.id.list_bottom_fragment);
		list_bottom_layout = (LinearLayout) findViewById(R.id.list_bottom_layout);
		initView();
		initListener();
	}

	/**
	 * 0 disables both load-more and pull refresh, 1 disables only load-more, and any other value,
	 * for example 2, disables only pull refresh.
	 */
	public void forbidFrush(int num) {
		if (num == 0) {
			device_refresh_view.setNoAddMore(true);
			device_refresh_view.setNoRefresh(true);
		} else if (num == 1) {
			device_refresh_view.setNoAddMore(true);
		} else {
			device_refresh_view.setNoRefresh(true);
		}

	}

	public void setTitle(String name) {
		jhTopTitle.setText(0, name);
	}

	/**
	 * Each call installs a fresh listener that forwards to rightImageClick.
	 */
	public void setRightImage(int img) {
		device_add.setVisible(View.VISIBLE);
		device_add.setJHBackground(img);
		device_add.setOnJHClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rightImageClick();
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.device_empty_frush) {
			// Starts a header refresh from the empty-state panel, so the user can retry without
			// pulling.
			showHeadFrush();
		} else if (v.getId() == R.id.device_empty_frush) {
			pageNum = 1;
			showHeadFrush();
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
	 * Hides the empty state, shows the list and ends both refresh animations.
	 */
	public void showList() {
		device_list_empty.setVisibility(View.GONE);
		device_list.setVisibility(View.VISIBLE);
		hiddenFrushUi();
	}

	/**
	 * 展示没数据的按钮
	 * 
	 * @param tag
	 *            1:没网络;0：没数据;
	 */
	public void hiddenList(int tag) {
		if (this != null) {
			hiddenFrushUi();
			device_list_empty.setVisibility(View.VISIBLE);
			// 1 shows the no-network panel; any other tag shows the no-data panel.
			if (tag == 1) {
				device_list_empty_nonet.setVisibility(View.VISIBLE);
				device_list_empty_nodata.setVisibility(View.GONE);
			} else {
				device_list_empty_nonet.setVisibility(View.GONE);
				device_list_empty_nodata.setVisibility(View.VISIBLE);
			}
			device_list.setVisibility(View.GONE);
		}
	}

	public void hiddenFrushUi() {
		// Both animations are ended whichever one is running. The null check covers calls made
		// before initBaseView has bound the view.
		if (this != null && device_refresh_view != null) {
			device_refresh_view.onHeaderRefreshComplete();
			device_refresh_view.onFooterRefreshComplete();
		}
	}

	public void showHeadFrush() {
		// Does nothing before initBaseView has bound the refresh view.
		if (device_refresh_view != null)
			device_refresh_view.headerRefreshing();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The footer handler increments pageNum and the header handler resets it to 1 before loadData
	 * reads it.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		pageNum++;
		loadData();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		pageNum = 1;
		loadData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	int width = 0;
	int height = 0;

	@Override
	public void getSysNum(Context mContext) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		this.width = dm.widthPixels;
		this.height = dm.heightPixels;
	}

}
