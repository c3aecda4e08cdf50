/*
 * Lists the option classes of the current store check, taken from the OptionUtils singleton, and
 * sends each tap to the next step. onResume reloads the list every time the screen comes back, so
 * finished classes show their new state after the user returns from a check. An unfinished class
 * opens the photo check flow and closes this screen. A finished class opens a preview on top of
 * this screen. The title bar's right image links to statistics unless the business code is "0".
 */
package com.pelmedor.self.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.net.NetStatus;
import com.pelmedor.commonlib.R;
import com.pelmedor.self.adapter.PatrolCheckOptionListAdapter;
import com.pelmedor.self.model.OptionClass;
import com.pelmedor.self.model.OptionUtils;

import java.util.ArrayList;
import java.util.List;

public class PatrolCheckOptionListActivity extends PatrolBaseListActivity {
	private List<OptionClass> optionClassList = new ArrayList<OptionClass>();
	private PatrolCheckOptionListAdapter storeListAdapter;
	
	private TextView option_examp;
	
	@SuppressLint("InlinedApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initFirst() {
		super.initFirst();
		// The layout is set in initFirst, before the base class binds views, so the views it looks
		// up come from this layout.
		setContentView(R.layout.activity_check_option_list);
	}

	@Override
	public void initView() {
		option_examp = (TextView) findViewById(R.id.option_examp);
		setTitle(R.string.self_check_option_title);
		option_examp.setOnClickListener(this);
		// The list cannot be pulled to refresh or extended with more items, because all the data
		// comes from OptionUtils at once.
		patrol_refresh_view.setNoRefresh(true);
		patrol_refresh_view.setNoAddMore(true);
		patrol_refresh_view.setBackgroundColor(getResources().getColor(R.color.patrol_self_color_F4F4F4));
		String showStatus = OptionUtils.getInstance().getBusinessCode();
		// A business code of "0" hides the statistics entry. Any other value, including null,
		// shows it with the statistics icon.
		if("0".equals(showStatus)){
			patrol_title_rightimg.setVisibility(View.GONE);
			patrol_title_rightimg.setVisibility(View.GONE);
		}else{
			setRightImage(R.drawable.patrol_to_statistics);
			patrol_title_rightimg.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void loadData() {
		this.optionClassList = OptionUtils.getInstance().getOptionClassList();
		initAdapter();
	}

	private void initAdapter() {
		// With a null or empty list the empty panel is shown. The adapter is created only on the
		// first non-empty load, and later loads only switch the list back into view.
		if (optionClassList != null && optionClassList.size() > 0) {
			showList();
			if (storeListAdapter == null) {
				storeListAdapter = new PatrolCheckOptionListAdapter(optionClassList, this);
				patrol_list.setAdapter(storeListAdapter);
			}
		} else {
			hiddenList();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Both paths need a connection. Without one, the user only gets a toast.
		if(!NetStatus.hasNet(this)){
			BaseToastV.getInstance(this)
					.showToastShort(
							"无网络连接，请检查网络！");
		} else {
			OptionClass option = optionClassList.get(position);
			// Unfinished classes open the photo check flow, finished ones the preview
			if (!option.isIsCompleted()) {
				// The photo flow starts at the first check and the first guide of the tapped
				// class, with comeFrom set to 1.
				Intent tent = new Intent(this, PatrolCheckOptionPhotoActivity.class);
				tent.putExtra("storeId", OptionUtils.getInstance().getStoreId());
				tent.putExtra("nowOptionClassPosition", position);
				tent.putExtra("nowOptionCheckPosition", 0);
				tent.putExtra("nowOptionGuidePosition", 0);
				tent.putExtra("comeFrom", 1);
				startActivity(tent);
				finish();
			} else {
				Intent tent = new Intent(this, PatrolCheckOptionPhotoListShowActivity.class);
				tent.putExtra("storeId", OptionUtils.getInstance().getStoreId());
				tent.putExtra("ClassificationId", option.getClassificationId());
				// For a class named "A", the preview title becomes "A预览".
				tent.putExtra("title", option.getClassificationName() + "预览");
				startActivity(tent);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.patrol_title_cancel) {
			// Closing with the back icon returns RESULT_OK with an empty "store" extra to the
			// caller.
			Intent tent = new Intent();
			tent.putExtra("store", "");
			setResult(Activity.RESULT_OK, tent);
			finish();
		}else if (v.getId() == R.id.option_examp) {
			// This screen closes before the examination page is opened with the store's
			// examination URL and store id.
			finish();
			OptionUtils.goToExamp(this, OptionUtils.getInstance().getExaminationUrl(), OptionUtils.getInstance().getStoreId());
		}else if (v.getId() == R.id.patrol_title_rightimg) {
			// The statistics page is opened through a newly created
			// PatrolStartOptionStatisticsActivity object, which is given this activity as the
			// context.
			new PatrolStartOptionStatisticsActivity().turnToWebFirst(this, OptionUtils.getInstance().getStoreId());
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The list is reloaded each time the screen comes back into view, including the first time
		// it is shown.
		loadData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
