/*
 * Lets the user tick check items from a list passed in the intent and returns the ticked ones. The
 * list arrives under "checkList", and each item's "1"/"0" flag is the single selection state that
 * the adapter, the select-all toggle and the confirm button all read and write. Confirm returns
 * the items marked "1" with RESULT_OK. Cancel and back reset every flag to "0" first.
 */
package com.jh.business.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.business.adapter.PatrolCheckAddAdapter;
import com.jh.business.interfaces.IPatrolCheckItemCallBack;
import com.jh.common.about.view.PullToRefreshView;
import com.jh.patrol.activity.PatrolBaseActivity;
import com.jh.patrol.model.PatrolCheck;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolAddCheckItemListActivity extends PatrolBaseActivity
		implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener, IPatrolCheckItemCallBack {

	private TextView topTitle;

	private TextView topTitleRight;

	private ImageView backImage;

	private PullToRefreshView patrol_shop_refresh_view;
	private LinearLayout patrol_list_empty;
	private TextView patrol_empty_frush;
	private ListView patrol_shop_list;
	private PatrolCheckAddAdapter checkAdapter;
	/**
	 * Replaced by the intent's list in initView, so the adapter and the result refer to those same
	 * item objects.
	 */
	List<PatrolCheck> checkList = new ArrayList<>();
    private ImageView patrol_check_key_all;
    private TextView patrol_check_key_alltext;
	/**
	 * Select-all state. changeUi pushes it onto every item, and checkItemCallBack recalculates it.
	 */
	boolean isCheck = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_patrolnew_add_checkitem_list);

		initView();

	}

	// View and button global monitor
	private void initView() {
		// Title Bar Control Binding OnClickListener
		topTitle = (TextView) findViewById(R.id.patrol_title);
		topTitle.setTextColor(this.getResources().getColor(
				R.color.patrol_grey_color));
		topTitle.setText(getResources().getString(R.string.patrol_add_checkitem));
		topTitleRight = (TextView) findViewById(R.id.patrol_title_right);
		topTitleRight.setTextColor(this.getResources().getColor(
				R.color.patrol_green_color));
		topTitleRight.setText(getResources()
				.getString(R.string.patrol_check_sure));
		topTitleRight.setVisibility(View.VISIBLE);
		topTitleRight.setOnClickListener(this);
		backImage = (ImageView) findViewById(R.id.patrol_title_cancel);
		backImage.setOnClickListener(this);
		patrol_list_empty = (LinearLayout) findViewById(R.id.patrol_list_empty);
		patrol_empty_frush = (TextView) findViewById(R.id.patrol_empty_frush);
		patrol_shop_refresh_view = (PullToRefreshView) findViewById(R.id.patrol_shop_refresh_view);
		patrol_shop_refresh_view.setOnHeaderRefreshListener(this);
		patrol_shop_refresh_view.setOnFooterRefreshListener(this);
		// Turns off load-more, since the whole list comes from the intent.
		patrol_shop_refresh_view.setNoAddMore(true);
		patrol_shop_list = (ListView) findViewById(R.id.patrol_shop_list);

		// The empty view shows until loadData swaps in the list.
		patrol_list_empty.setVisibility(View.VISIBLE);
		patrol_shop_list.setVisibility(View.GONE);
		patrol_empty_frush.setOnClickListener(this);
		checkList = getIntent().getParcelableArrayListExtra("checkList");

		// With a null or empty list the screen finishes and returns early, before the select-all
		// views are bound, so changeUi never runs without them.
		if (checkList != null && checkList.size() > 0) {
			loadData();
		} else {
			showMessage(this, "暂无添加项");
			finish();
			return;
		}
		patrol_check_key_all=(ImageView) findViewById(R.id.patrol_check_key_all);
		patrol_check_key_all.setOnClickListener(this);
		patrol_check_key_alltext=(TextView) findViewById(R.id.patrol_check_key_alltext);
		patrol_check_key_alltext.setOnClickListener(this);
		// Runs with isCheck still false, so every item starts unticked ("0") whatever flag it
		// arrived with.
		changeUi();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.patrol_title_cancel) {
			// Clears all ticks before closing, because the items are shared objects and should not
			// keep half-made choices.
			for(PatrolCheck check:checkList){
				check.setIsChecked("0");
			}
			finish();
		} else if (v.getId() == R.id.patrol_empty_frush) {
			loadData();
		}  else if(v.getId()==R.id.patrol_check_key_all){//全选
			// The icon and its label both toggle select-all and then apply the new state to all
			// items.
			isCheck=!isCheck;
			changeUi();
		}  else if(v.getId()==R.id.patrol_check_key_alltext){//全选
			isCheck=!isCheck;
			changeUi();
		} else if(v.getId()==R.id.patrol_title_right){//确定
			// Keeps only items marked "1". If nothing is ticked, an empty list is returned with
			// RESULT_OK.
			List<PatrolCheck> checkAddList = new ArrayList<>();
			for(PatrolCheck check:checkList){
				if("1".equals(check.getIsChecked())){
					checkAddList.add(check);
				}
			}
            Intent tent = new Intent();
            // The cast holds because checkAddList was created as an ArrayList.
            tent.putParcelableArrayListExtra("checkList", (ArrayList<? extends Parcelable>) checkAddList);
            setResult(Activity.RESULT_OK, tent);
            finish();
		}
	}


	/**
	 * Sets the icon and overwrites every item's flag, so toggling select-all also discards single
	 * ticks.
	 */
	private void changeUi(){
		if(isCheck){
			patrol_check_key_all.setImageResource(R.drawable.patrol_check_true);
		}else{
			patrol_check_key_all.setImageResource(R.drawable.patrol_check_false);
		}
		String isCheckString=isCheck?"1":"0";
        for (PatrolCheck checkList : this.checkList) {
        	checkList.setIsChecked(isCheckString);
		}
		checkAdapter.notifyDataSetChanged();
	}

	private void loadData() {
		initAdapter();
	}

	/**
	 * 展示项目列表
	 */
	private void initAdapter() {
		patrol_list_empty.setVisibility(View.GONE);
		patrol_shop_list.setVisibility(View.VISIBLE);
		// The adapter is created once, around the same checkList. Later calls only refresh it.
		if (checkAdapter == null) {
			checkAdapter = new PatrolCheckAddAdapter(checkList,
					PatrolAddCheckItemListActivity.this, this);
			patrol_shop_list.setAdapter(checkAdapter);
		}
		checkAdapter.notifyDataSetChanged();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		initAdapter();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// No more data can be loaded, so the footer refresh completes at once.
		patrol_shop_refresh_view.onFooterRefreshComplete();
	}

	// 全选判定
	private boolean checkIsAllCheck() {
		// Returns true for an empty list. Only an explicit "0" counts as unchecked, so other flag
		// values count as checked.
		boolean isAll = true;
		for (PatrolCheck check : checkList) {
			if ("0".equals(check.getIsChecked())) {
				isAll = false;
				break;
			}
		}
		return isAll;
	}

	@Override
	public void checkItemCallBack(String status, int position) {
		if(status.equals("0")){
			isCheck = false;
		} else if(checkIsAllCheck()){
			isCheck = true;
		}
		if (isCheck) {
			patrol_check_key_all.setImageResource(R.drawable.patrol_check_true);
		} else {
			patrol_check_key_all.setImageResource(R.drawable.patrol_check_false);
		}
		checkAdapter.notifyDataSetChanged();
	}

	@Override
	public void onBackPressed() {
		// Same reset as the cancel button, so leaving by back returns nothing ticked.
		for (PatrolCheck check : checkList) {
			check.setIsChecked("0");
		}
		super.onBackPressed();

	}



}
