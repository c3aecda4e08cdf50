/*
 * Shows, in a two-column grid, the guide entries of one check item that already have a local
 * photo. initView reads the item's positions, the source flag and the title from the Intent, and
 * sizes the grid cells. Each onResume calls loadData, which rebuilds the list from one of two
 * singleton option stores and passes it to initAdapter. initAdapter creates the adapter once and
 * then only refreshes its data, or hides the list when nothing qualifies.
 */
package com.jh.precisecontrolcom.selfexamination.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.utils.PatrolCheckOptionUtils;
import com.jh.precisecontrolcom.selfexamination.adapter.SelfInspectPhotoListShowAdapter;
import com.jh.precisecontrolcom.selfexamination.utils.OptionUtils;
import com.jh.precisecontrolinterface.model.OptionGuide;

import java.util.ArrayList;
import java.util.List;

public class SelfInspectCheckOptionPhotoListActivity extends
		InspectBaseRecycleViewActivity {
	/**
	 * Positions into the option stores; each defaults to 0 when the Intent has no such extra.
	 */
	private int nowOptionClassPosition = 0;
	private int nowOptionCheckPosition = 0;
	private int nowOptionGuidePosition = 0;
	/**
	 * A value of "0" reads from the patrol check list; any other value, null included, reads from
	 * the OptionUtils class list.
	 */
	private String comFrom;

	private String nowOptionGuideTitle = "";

	private SelfInspectPhotoListShowAdapter storeListAdapter;
	int itemWidth = 0;

	private List<OptionGuide> optionGuideList = new ArrayList<OptionGuide>();

	@SuppressLint("InlinedApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes ahead of
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}
	@Override
	public void initView() {
		getSysNum(this);
		nowOptionClassPosition = getIntent().getIntExtra(
				"nowOptionClassPosition", 0);
		nowOptionCheckPosition = getIntent().getIntExtra(
				"nowOptionCheckPosition", 0);
		nowOptionGuidePosition = getIntent().getIntExtra(
				"nowOptionGuidePosition", 0);
		comFrom = getIntent().getStringExtra("comFrom");

		nowOptionGuideTitle = getIntent().getStringExtra("nowOptionGuideTitle");
		// The default title is kept when the extra is missing or empty.
		if (!TextUtils.isEmpty(nowOptionGuideTitle)) {
			setTitle(nowOptionGuideTitle);
		}
		GridLayoutManager gridlayout = new GridLayoutManager(this, 2);
		patrol_list.setLayoutManager(gridlayout);
		// Half the screen width minus the left padding; for example, width 1080 and padding 20
		// give 520.
		itemWidth = (int) (width * 0.5 - patrol_list.getPaddingLeft());
	}


	@Override
	public void loadData() {
		// Cleared first because every resume reloads; without this the entries would appear twice.
		if (optionGuideList != null)
			optionGuideList.clear();
		// Any exception from the lookups, such as an index out of range, is printed and leaves the
		// list empty, so initAdapter hides the grid.
		try {
			List<OptionGuide> showGuideList;
			if ("0".equals(comFrom)) {
				PatrolCheckOptionUtils p = PatrolCheckOptionUtils.getInstance();
				showGuideList = p.getCheckList().get(nowOptionCheckPosition)
						.getInspectOptionGuideList();
			} else {
				showGuideList = OptionUtils.getInstance().getOptionClassList()
						.get(nowOptionClassPosition).getComInspectOptionList()
						.get(nowOptionCheckPosition)
						.getComInspectOptionGuideList();
			}
			for (OptionGuide optionGuide:showGuideList) {
				// Only guides with a non-empty local image path are shown.
				if (!TextUtils.isEmpty(optionGuide.getLocalImgPath())) {
					optionGuideList.add(optionGuide);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		initAdapter();
	}


	private void initAdapter() {
		if (optionGuideList != null && optionGuideList.size() > 0) {
			 showList();
			// The adapter is created only on the first non-empty load, and later loads reuse it
			// through setData.
			if (storeListAdapter == null) {
				storeListAdapter = new SelfInspectPhotoListShowAdapter(this, nowOptionClassPosition,
						nowOptionCheckPosition, nowOptionGuidePosition,
						itemWidth,comFrom);
				patrol_list.setAdapter(storeListAdapter);
			}
			storeListAdapter.setData(optionGuideList);
		} else {
			hiddenList();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.patrol_title_cancel) {
			Intent tent = new Intent();
			tent.putExtra("store", "");
			setResult(RESULT_OK, tent);
			finish();
		} else if (v.getId() == R.id.option_examp) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here makes the grid follow the current contents of the shared option stores
		// each time the screen comes back to the foreground.
		loadData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
