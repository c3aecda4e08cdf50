/*
 * Base for screens that show a pull-to-refresh list with an empty-state placeholder, a title bar
 * and top and bottom areas. onViewCreated binds the shared views in initBaseView, then calls the
 * initView and initListener hooks, which are empty here for subclasses to override. Header pulls
 * reset pageNum to 1 and footer pulls advance it before each loadData call. showList and
 * hiddenList switch between the list and the placeholder, and both end the refresh animations.
 */
package com.pelmedor.self.fragment;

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

/**所有有list+refush需要显示的公用Fragment*/
public class PatrolBaseListFragment extends  PatrolBaseFragment  implements View.OnClickListener,PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener,AdapterView.OnItemClickListener {
	
	public ImageView patrol_title_cancel, patrol_title_rightimg,patrol_empty_frush_image;
	public TextView patrol_title, patrol_title_right,patrol_empty_frush;
	
	public LinearLayout patrol_list_empty;
	public PullToRefreshView patrol_refresh_view;
	public ListView patrol_list;
	
	/**
	 * Page index that loadData should fetch, starting at 1; onHeaderRefresh resets it and
	 * onFooterRefresh increments it before loading.
	 */
	public int pageNum=1;

	public FrameLayout list_top_fragment;
	public LinearLayout list_top_layout;
	public FrameLayout list_bottom_fragment;
	public LinearLayout list_bottom_layout;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the returned view is attached by the fragment framework, not
		// here.
		View view = inflater.inflate(R.layout.fragment_patrol_self_base_list,
				null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Base views are bound before initView runs, so overrides can already use the fields set
		// here.
		initBaseView(view);

		initView(view);

		initListener();
	}

	public void initView(View view) {

	}

	public void initListener() {

	}

	private void initBaseView(View view) {
		patrol_title_cancel = (ImageView) view
				.findViewById(R.id.patrol_title_cancel);
		patrol_title_cancel.setImageResource(R.drawable.patrol_self_fanhui);
		patrol_title_rightimg = (ImageView) view
				.findViewById(R.id.patrol_title_rightimg);
		patrol_empty_frush_image = (ImageView) view
				.findViewById(R.id.patrol_empty_frush_image);
		patrol_title = (TextView) view.findViewById(R.id.patrol_title);
		patrol_title_right = (TextView) view
				.findViewById(R.id.patrol_title_right);
		patrol_title_cancel.setOnClickListener(this);
		patrol_title_rightimg.setOnClickListener(this);
		patrol_title_right.setOnClickListener(this);
		patrol_empty_frush_image.setOnClickListener(this);
		// The right-hand text button starts hidden until a subclass makes it visible.
		patrol_title_right.setVisibility(View.GONE);

		patrol_list_empty = (LinearLayout) view
				.findViewById(R.id.patrol_self_list_empty);
		patrol_empty_frush = (TextView) view
		.findViewById(R.id.patrol_self_empty_frush);
		patrol_refresh_view = (PullToRefreshView) view
				.findViewById(R.id.patrol_self_refresh_view);
		patrol_refresh_view.setOnHeaderRefreshListener(this);
		patrol_refresh_view.setOnFooterRefreshListener(this);

		patrol_list = (ListView) view.findViewById(R.id.patrol_self_list);
		patrol_list.setOnItemClickListener(this);
		// The screen starts in its empty state until showList is called.
		patrol_list_empty.setVisibility(View.VISIBLE);
		patrol_list.setVisibility(View.GONE);
		patrol_empty_frush.setOnClickListener(this);

		list_top_fragment = (FrameLayout) view
				.findViewById(R.id.list_top_fragment);
		list_top_layout = (LinearLayout) view
				.findViewById(R.id.list_top_layout);
		
		list_bottom_fragment = (FrameLayout) view
				.findViewById(R.id.list_bottom_fragment);
		list_bottom_layout = (LinearLayout) view
				.findViewById(R.id.list_bottom_layout);
	}

	public void setTitle(int res) {
		patrol_title.setText(getResources().getString(res));
	}

	public void setRightImage(int res) {
		patrol_title_rightimg.setVisibility(View.VISIBLE);
		patrol_title_rightimg.setImageResource(res);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	/**
	 * Both the empty-state image and the empty-state text start a header refresh; the back button
	 * finishes the hosting activity.
	 */
	public void onClick(View v) {
		if (v.getId() == R.id.patrol_title_rightimg) {
			rightImageClick();
		} else if(v.getId() == R.id.patrol_title_right) {
			rightTextClick();
		}else if(v.getId() == R.id.patrol_empty_frush_image) {
			showHeadFrush();
		}else if(v.getId() == R.id.patrol_title_cancel) {
			getActivity().finish();
		}else if(v.getId() == R.id.patrol_self_empty_frush) {
			showHeadFrush();
		}
	}
	
	/**标签清空搜索条件*/
	public void chearToSearch(){
		
	}
	
	public void rightImageClick() {
		
	}
	public void rightTextClick() {
		
	}
	
	public void loadData(){
		
	}
	
	public void showList(){
		patrol_list_empty.setVisibility(View.GONE);
		patrol_list.setVisibility(View.VISIBLE);
		hiddenFrushUi();
	}

	public void hiddenList(){
		patrol_list_empty.setVisibility(View.VISIBLE);
		patrol_list.setVisibility(View.GONE);
		hiddenFrushUi();
	}
	/**
	 * Called by showList and hiddenList so that any running header or footer spinner stops,
	 * whichever way the load ended.
	 */
	public void hiddenFrushUi(){
		
		patrol_refresh_view.onHeaderRefreshComplete();
		patrol_refresh_view.onFooterRefreshComplete();
	}

	/**
	 * Starts the header refresh animation on the PullToRefreshView.
	 */
	public void showHeadFrush() {
		patrol_refresh_view.headerRefreshing();
		
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// pageNum is incremented before loading, so it already names the next page inside
		// loadData; nothing here rolls it back if the load fails.
		pageNum++;
		loadData();
		
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Resetting to 1 makes a pull from the top reload from the first page.
		pageNum=1;
		loadData();
	}
	
	public void onDestroy() {
		super.onDestroy();
	}
	int width = 0;
	int height = 0;

	
	/**
	 * 获取手机最大宽度
	 * @param context
	 */
	@Override
	public void getSysNum(Context context) {
		// context must be an Activity, or the cast throws ClassCastException; the display size in
		// pixels is stored in width and height.
		DisplayMetrics dm = new DisplayMetrics();
		Activity a = (Activity) context;
        a.getWindowManager().getDefaultDisplay().getMetrics(dm);

        width = dm.widthPixels;
        height = dm.heightPixels;

	}
}
