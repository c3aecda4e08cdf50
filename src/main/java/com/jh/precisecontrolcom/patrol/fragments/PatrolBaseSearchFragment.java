/*
 * Base fragment that combines a search title bar with a pull-to-refresh list. It inflates one
 * layout, binds the search, title, list, empty-state and panel views into public fields, and sends
 * clicks and pulls to hooks that subclasses override. Header pulls reset pageNum to 1 and footer
 * pulls add one before loadData is called. Results are shown through showList or showEmptyView,
 * which also end the refresh. The list starts hidden with the empty panel visible, so no rows show
 * until a subclass calls showList.
 */
package com.jh.precisecontrolcom.patrol.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.about.view.PullToRefreshView;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.base.PatrolBaseFragment;

public class PatrolBaseSearchFragment extends PatrolBaseFragment implements View.OnClickListener,PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener,AdapterView.OnItemClickListener{

	//巡查搜索
	public ImageView title_search_clear;
	public RelativeLayout patrol_search_layout;
	public TextView patrol_shop_search_edit;
	public ImageView title_search_img;
	public ImageView title_search_img1;
	public TextView title_search_text;

	//巡查返回
	public ImageView patrol_title_cancel;
	//巡查右边按钮
	public ImageView patrol_title_rightimg;
	/**
	 * Refresh icon in the empty panel; clicking it does the same as clicking the refresh text.
	 */
	public ImageView patrol_empty_frush_image;
	public TextView patrol_title_righttext;
	//列表
	public LinearLayout patrol_list_empty; //列表空
	public TextView patrol_empty_frush; //列表刷新
	
	public PullToRefreshView patrol_refresh_view; //列表刷新界面
	public ListView patrol_list; //列表
	/**
	 * Page to load next: 1 after a header pull, then 2 and 3 after two footer pulls; the
	 * empty-panel refresh does not reset it directly.
	 */
	public int pageNum=1;
	public FrameLayout store_choice_fragment;

	public View back_half_view;
	public LinearLayout store_choice_layout; 
	/**
	 * Screen size in pixels, set only by getSysNum and 0 before that; no method in this class
	 * reads them.
	 */
	public int width = 0;
	public int height = 0;
	public String searchStr="";



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_patrol_check_base_search_list, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initBaseView(view);
		// initBaseView binds the fields before a subclass's initView runs; initListener is not
		// called from here.
		initView(view);
	}

	public void initView(View view) {

	}

	public void initListener() {

	}

	/**
	 * Binds each shared view by id and registers this fragment for clicks on eight views, for both
	 * pull directions and for list items. A missing id makes findViewById return null, and the
	 * listener call on it throws NullPointerException.
	 */
	private void initBaseView(View view){
		title_search_clear = (ImageView) view
				.findViewById(R.id.title_search_clear);
		patrol_title_cancel = (ImageView) view
				.findViewById(R.id.patrol_title_cancel);
		title_search_img = (ImageView) view
				.findViewById(R.id.title_search_img);
		title_search_img1 = (ImageView) view
				.findViewById(R.id.title_search_img1);
		patrol_title_rightimg = (ImageView) view
				.findViewById(R.id.patrol_title_rightimg);
		patrol_empty_frush_image = (ImageView) view
		.findViewById(R.id.patrol_empty_frush_image);
		title_search_text = (TextView) view
				.findViewById(R.id.title_search_text);
		patrol_title_righttext = (TextView) view
				.findViewById(R.id.patrol_title_righttext);
		patrol_search_layout = (RelativeLayout) view
				.findViewById(R.id.patrol_search_layout);
		patrol_shop_search_edit = (TextView) view
				.findViewById(R.id.patrol_shop_search_edit);

		patrol_shop_search_edit.setOnClickListener(this);
		title_search_clear.setOnClickListener(this);
		patrol_title_cancel.setOnClickListener(this);
		patrol_search_layout.setOnClickListener(this);
		patrol_title_rightimg.setOnClickListener(this);
		patrol_title_righttext.setOnClickListener(this);
		patrol_empty_frush_image.setOnClickListener(this);
		patrol_title_righttext.setVisibility(View.GONE);

		patrol_list_empty = (LinearLayout) view
				.findViewById(R.id.patrol_list_empty);

		patrol_empty_frush = (TextView) view
				.findViewById(R.id.patrol_empty_frush);

		patrol_refresh_view = (PullToRefreshView) view.findViewById(
				R.id.patrol_refresh_view);
		patrol_refresh_view.setOnHeaderRefreshListener(this);
		patrol_refresh_view.setOnFooterRefreshListener(this);
		patrol_list = (ListView) view.findViewById(R.id.patrol_list);
		patrol_list.setOnItemClickListener(this);
		// The screen starts on the empty panel, not the list, until showList is called.
		patrol_list_empty.setVisibility(View.VISIBLE);
		patrol_list.setVisibility(View.GONE);

		patrol_empty_frush.setOnClickListener(this);

		store_choice_fragment = (FrameLayout) view.findViewById(R.id.store_choice_fragment);
		back_half_view = view.findViewById(R.id.back_half_view);
		store_choice_layout = (LinearLayout) view.findViewById(R.id.store_choice_layout); 
	}

	
	/**
	 * Not null-guarded, so it must only be called after onViewCreated has bound
	 * patrol_refresh_view.
	 */
	public void showHeadFrush(){
		patrol_refresh_view.headerRefreshing();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	/**
	 * Dispatches by view id. Cancel finishes the host activity, both empty-panel refresh views
	 * start a header refresh, and the rest call overridable hooks.
	 */
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.patrol_title_rightimg){
			rightImageClick();
		}else if(v.getId()==R.id.patrol_title_righttext){
			rightTextClick();
		}else if(v.getId()==R.id.patrol_search_layout){
			searchLayoutClick();
		}else if(v.getId()==R.id.patrol_title_cancel){
			getActivity().finish();
		}else if(v.getId()==R.id.patrol_empty_frush){
			showHeadFrush();
		}else if(v.getId()==R.id.patrol_empty_frush_image){
			showHeadFrush();
		}else if(v.getId()==R.id.patrol_shop_search_edit){
			turnToSearch();
		}else if(v.getId()==R.id.title_search_clear){
			clearImageClick();
		}
	}

	/**
	 * Only a non-empty box is cleared. searchStr and the text are reset before chearToSearch runs,
	 * so the hook sees an empty keyword, but the icons keep the filled look until the lines after
	 * it.
	 */
	public void clearImageClick(){
		String testStr=patrol_shop_search_edit.getText().toString();
		if(!TextUtils.isEmpty(testStr)){
			searchStr="";
			patrol_shop_search_edit.setText("");
			chearToSearch();
			title_search_img1.setVisibility(View.GONE);
			title_search_clear.setVisibility(View.GONE);
			title_search_img.setVisibility(View.VISIBLE);
			title_search_text.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Null or empty input is ignored, so this cannot clear the bar; searchStr is not updated here.
	 */
	public void setEditText(String mSearchStr){
		if(!TextUtils.isEmpty(mSearchStr)){
			patrol_shop_search_edit.setText(mSearchStr);
			title_search_img1.setVisibility(View.VISIBLE);
			title_search_clear.setVisibility(View.VISIBLE);
			title_search_img.setVisibility(View.GONE);
			title_search_text.setVisibility(View.GONE);
		}
	}

	public void chearToSearch(){

	}

	public void searchLayoutClick() {

	}

	public void rightTextClick() {

	}

	public void rightImageClick() {

	}

	public void loadData() {

	}

	public void turnToSearch(){

	}

	public void showList(){
		patrol_list_empty.setVisibility(View.GONE);
		patrol_list.setVisibility(View.VISIBLE);
		hiddenFrushUi();
	}

	/**
	 * Mirror of showList: shows the empty panel, hides the list and ends the refresh.
	 */
	public void showEmptyView(){
		patrol_list_empty.setVisibility(View.VISIBLE);
		patrol_list.setVisibility(View.GONE);
		hiddenFrushUi();
	}

	/**
	 * No null checks, so calling this before initBaseView has bound patrol_refresh_view throws
	 * NullPointerException.
	 */
	public void hiddenFrushUi() {
		patrol_refresh_view.onHeaderRefreshComplete();
		patrol_refresh_view.onFooterRefreshComplete();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// A footer pull asks for the next page.
		pageNum =pageNum+1;
		loadData();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A header pull restarts from page 1.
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
		// mContext must be an Activity, or the cast throws ClassCastException; width and height
		// come from the default display.
		final DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
		.getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
	}
}
