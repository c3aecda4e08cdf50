/*
 * Searches vegetables page by page and shows each match's name and supplier, using the text in the
 * search box and the storeId passed in the launching Intent. A pull on the header resets pageNum
 * to 1, and a pull on the footer advances it; both then call loadData, which queues a network
 * task. The task's callbacks replace mList on page 1 and append to it on later pages. When a
 * request cannot be sent or fails, pageNum is stepped back, so the same page is asked for again
 * next time. Tapping a row either returns the vegetable to the caller or opens its detail screen,
 * depending on isChoice.
 */
package com.jh.foodorigin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.about.view.PullToRefreshView;
import com.jh.foodorigin.interfaces.callback.FoodsCallBack;
import com.jh.foodorigin.model.FoodsVegetables;
import com.jh.foodorigin.model.dto.VegetableListDto;
import com.jh.foodorigin.model.param.VegetableListRequest;
import com.jh.foodorigin.net.FoodsManagerContants;
import com.jh.foodorigin.net.FootsBaseTask;
import com.jh.foodorigin.utils.FoodsDialogUtils;
import com.jh.foodorigin.utils.FoodsViewUtils;
import com.pelmedor.commonlib.R;

public class FoodsVegetableSearchListActivity extends
		FoodsBaseSearchListActivity<FoodsVegetables> implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {
	/**
	 * Stays null if the Intent carries no "storeId" or reading it throws; the null is then passed
	 * on into requests and the detail screen.
	 */
	private String storeId = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			storeId = getIntent().getStringExtra("storeId");
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.foods_shop_search_cancle) { // 取消搜索
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// In choice mode the tapped item is returned as the RESULT_OK payload under "vegetable"
		// and this screen closes; otherwise the detail screen opens and this one stays.
		if (isChoice) {
			Intent tent = new Intent();
			tent.putExtra("vegetable", (Parcelable) mList.get(position));
			setResult(Activity.RESULT_OK, tent);
			finish();
		} else {
			Intent tent = new Intent(getActivity(),
					FoodsVegetableInfoActivity.class);
			tent.putExtra("storeId", storeId);
			tent.putExtra("vegetable", (Parcelable) mList.get(position));
			startActivity(tent);
		}
	}

	public static void showSoftInputFromWindow(Activity activity,
			EditText editText) {
		// Focus must be enabled for both key and touch before requestFocus can take effect; the
		// window mode then asks for the keyboard to stay visible.
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		pageNum = 1;
		loadData();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Incremented before loading, so loadData must undo it on an empty query or a failure:
		// page 2 becomes 3, the request fails, and pageNum is back at 2.
		pageNum++;
		loadData();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VoucherOtherViewHolder mHolder;
		// Rows are recycled: a new view is inflated only when none is offered, and its two
		// TextViews are cached in the tag so later binds skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(this).inflate(
					R.layout.fragment_foods_vegetable_records_list_item, null);
			mHolder = new VoucherOtherViewHolder();
			mHolder.foods_record_name = (TextView) convertView
					.findViewById(R.id.foods_record_name);
			mHolder.foods_record_business = (TextView) convertView
					.findViewById(R.id.foods_record_business);
			convertView.setTag(mHolder);
		} else {
			mHolder = (VoucherOtherViewHolder) convertView.getTag();
		}
		FoodsVegetables check = mList.get(position);
		updateUi(mHolder, check);
		return convertView;
	}

	private void updateUi(VoucherOtherViewHolder mHolder,
			FoodsVegetables reconds) {
		mHolder.foods_record_name.setText(reconds.getName());
		mHolder.foods_record_business.setText(reconds.getSupplierName());
	}

	public class VoucherOtherViewHolder {
		TextView foods_record_name;
		TextView foods_record_business;
	}

	private Context getActivity() {
		return this;
	}

	@Override
	public void loadData() {
		// Read once and captured as final, so the request carries the text as typed when loading
		// started, even if the box changes before the task runs.
		final String search = foods_shop_search_edit.getText().toString();
		if (TextUtils.isEmpty(search)) {
			showMessage(getActivity(), "请先输入搜索内容");
			// A footer pull with an empty box leaves pageNum where it was (3 then back to 2), and
			// a header pull stays at 1.
			if (pageNum > 1) {
				pageNum--;
			}
			hiddenFrush();
			return;
		}
		// The blocking progress dialog appears only while the list is still empty; both callbacks
		// hide it whether or not it was shown.
		if (mList.size() <= 0) {
			FoodsDialogUtils.showDialogProgress(getActivity(), "加载中,请稍后...");
		}
		FootsBaseTask<VegetableListDto, VegetableListRequest> task = new FootsBaseTask<VegetableListDto, VegetableListRequest>(
				getActivity().getApplicationContext(),
				new FoodsCallBack<VegetableListDto>() {

					@Override
					public void success(VegetableListDto obj) {
						FoodsDialogUtils.hiddenDialogProgress();
						if ("true".equals(obj.getIsSuccess())) {
							// Page 1 replaces the whole list, so a header refresh drops earlier
							// results; later pages append to what is already shown.
							if (pageNum == 1) {
								mList.clear();
								if (obj.getContent() != null) {
									mList.addAll(obj.getContent());
								}
							} else {
								// 表示没有更多了
								FoodsViewUtils.showEmptyListMessage(
										getActivity(), obj.getContent());
								if (obj.getContent() != null) {
									mList.addAll(obj.getContent());
								}
							}
						} else {
							showMessage(getActivity(), ""
									+ obj.getMessage());
							if (pageNum > 1) {
								pageNum--;
							}
						}
						hiddenFrush();
						setListAdapter();
					}

					@Override
					public void fail(String errMsg) {
						FoodsDialogUtils.hiddenDialogProgress();
						showMessage(getActivity(), "" + errMsg);
						if (pageNum > 1) {
							pageNum--;
						}
						hiddenFrush();
						setListAdapter();
					}
				}, VegetableListDto.class, "marterialParam") {

			@Override
			public VegetableListRequest initRequest() {
				// pageNum is read when the request is built rather than captured, and page number
				// and page size are sent as strings.
				return new VegetableListRequest(search, storeId, pageNum + "", FoodsManagerContants.FOODS_ONE_PAGE_SIZE + "");
			}

			@Override
			public String getHttpUrl() {
				return FoodsManagerContants.getFoodsVegetableListUrl();
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}

	/**
	 * 关闭刷新控件
	 */
	private void hiddenFrush() {
		try {
			// Both pull directions are completed whichever one started the load, so the caller
			// need not track which pull is active.
			foods_records_refresh_view.onHeaderRefreshComplete();
			foods_records_refresh_view.onFooterRefreshComplete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
