/*
 * Shows a store's raw-material list in pages, fetched by a task queued on JHTaskExecutor. Tapping
 * a row returns that item to the calling activity when isChoice is set, and otherwise opens its
 * detail screen. storeId comes from the fragment arguments and is passed to the add, search and
 * detail screens and to the list request. Pull-down, resume and RESULT_OK returns from the add or
 * detail screens reload page 1, while pull-up asks for the next page. loadData's callbacks then
 * fill mList, end both refresh states and rebind the adapter.
 */
package com.jh.foodorigin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.about.view.PullToRefreshView;
import com.jh.foodorigin.activity.FoodsVegetableAddActivity;
import com.jh.foodorigin.activity.FoodsVegetableInfoActivity;
import com.jh.foodorigin.activity.FoodsVegetableSearchListActivity;
import com.jh.foodorigin.interfaces.callback.FoodsCallBack;
import com.jh.foodorigin.model.FoodsVegetables;
import com.jh.foodorigin.model.dto.VegetableListDto;
import com.jh.foodorigin.model.param.VegetableListRequest;
import com.jh.foodorigin.net.FoodsManagerContants;
import com.jh.foodorigin.net.FootsBaseTask;
import com.jh.foodorigin.utils.FoodsDialogUtils;
import com.jh.foodorigin.utils.FoodsViewUtils;
import com.pelmedor.commonlib.R;

/**
 * 原料管理列表
 */
public class FoodsVegetableRecondsFragment extends
		FoodsBaseRecondsSearchFragment<FoodsVegetables> implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, AdapterView.OnItemClickListener {
	
	//1、 原料添加页面返回 2、搜索原料页面返回
	public static final int FROM_INPUTBACK = 101;
	public static final int FROM_SEARCHTBACK = 102;
	/**
	 * Request code for the detail screen; a RESULT_OK return reloads page 1.
	 */
	public static final int FROM_INFO_BACK = 10001;

	
	/**
	 * Stays empty when the arguments lack it; onRightImageClick then refuses to open the add
	 * screen.
	 */
	private String storeId ="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() returns null when no arguments were set; the resulting exception is
		// swallowed and storeId stays empty.
		try{
			storeId = getArguments().getString("storeId","");
		}catch(Exception e){
			
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.foods_list_search, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// In choice mode the tapped item goes back in the "vegetable" extra and the host activity
		// closes; otherwise the detail screen opens for a result.
		if(isChoice){
			//值传递，选择原料
			Intent tent = new Intent();
			tent.putExtra("vegetable", (Parcelable) mList.get(position));
			getActivity().setResult(getActivity().RESULT_OK, tent);
			getActivity().finish();
		}else{
			//去详情
			Intent tent = new Intent(getActivity(),FoodsVegetableInfoActivity.class);
			tent.putExtra("storeId", storeId);
			tent.putExtra("vegetable", (Parcelable) mList.get(position));
			startActivityForResult(tent, FROM_INFO_BACK);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK returns are handled, so a cancelled add, search or detail screen leaves
		// the list as it is.
		if(getActivity().RESULT_OK == resultCode){
			if(requestCode == FROM_INPUTBACK){
				pageNum=1;
				loadData();
			}else if(requestCode == FROM_SEARCHTBACK){
				//返回原料
				if(isChoice){
					getActivity().setResult(getActivity().RESULT_OK, data);
					getActivity().finish();
				}
			}else if(requestCode == FROM_INFO_BACK){
				pageNum=1;
				loadData();
			}
		}
	}
	
	
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		pageNum=1;
		loadData();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The page is bumped before loading, and loadData rolls it back if this page fails.
		pageNum++;
		loadData();
	}
	
	
	@Override
	public void onRightImageClick() {
		super.onRightImageClick();
		// Adding needs a store id; without one only an error message is shown.
		if(!TextUtils.isEmpty(storeId)){
			Intent tent = new Intent(getActivity(),FoodsVegetableAddActivity.class);
			tent.putExtra("storeId", storeId);
			startActivityForResult(tent, FROM_INPUTBACK);
		}else{
			showMessage(getActivity(), "获取店铺数据失败");
		}
	}
	
	
	@Override
	public void hiddenRightImage() {
		// After the parent runs, the right image is made visible again, so the add button stays
		// shown.
		super.hiddenRightImage();
		foods_title_rightimg.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void goToShopSearch() {
		Intent tent = new Intent(getActivity(),FoodsVegetableSearchListActivity.class);
		tent.putExtra("isChoice", isChoice);
		tent.putExtra("storeId", storeId);
		startActivityForResult(tent,FROM_SEARCHTBACK);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VoucherOtherViewHolder mHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(getActivity()).inflate(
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
		// Convert views are reused through the holder, so both text fields are set on every call.
		FoodsVegetables check = mList.get(position);
		updateUi(mHolder, check);
		return convertView;
	}

	private void updateUi(VoucherOtherViewHolder mHolder, FoodsVegetables reconds) {
		mHolder.foods_record_name.setText(reconds.getName());
		mHolder.foods_record_business.setText(reconds.getSupplierName());
	}
	
	@Override
	public void loadData() {
		FoodsDialogUtils.showDialogProgress(getActivity(), "加载中,请稍后...");
		if(mList.size()<=0){
			FoodsDialogUtils.showDialogProgress(getActivity(), "加载中,请稍后...");
		}
		// Captured so the callbacks know which page they answer, even if pageNum changes before
		// they run.
		final int requestPage = pageNum;
		FootsBaseTask<VegetableListDto, VegetableListRequest> task = new FootsBaseTask<VegetableListDto, VegetableListRequest>(getActivity()
				.getApplicationContext(), new FoodsCallBack<VegetableListDto>() {
			@Override
			public void success(VegetableListDto obj) {
				FoodsDialogUtils.hiddenDialogProgress();
				if ("true".equals(obj.getIsSuccess())) {
					// Page 1 replaces the list and later pages append; only later pages pass their
					// content to showEmptyListMessage.
					if (requestPage == 1) {// 第一页数据
						mList.clear();
						if (obj.getContent() != null) {
							mList.addAll(obj.getContent());
						}
					} else {
						FoodsViewUtils.showEmptyListMessage(getActivity(), obj.getContent());
						if (obj.getContent() != null) {
							mList.addAll(obj.getContent());
						}
					}
				} else {
					// Undo the bump from onFooterRefresh, but only if no newer load changed
					// pageNum. For example, pull-up moves pageNum from 2 to 3, the response is
					// rejected, pageNum returns to 2, and the next pull-up asks for page 3 again.
					if (requestPage > 1 && pageNum == requestPage) {
						pageNum--;
					}
					showMessage(getActivity(), "" + obj.getMessage());
				}
				hiddenFrush();
				setListAdapter();
			}

			@Override
			public void fail(String errMsg) {
				// Same rollback as a rejected response, but no message is shown.
				if (requestPage > 1 && pageNum == requestPage) {
					pageNum--;
				}
				FoodsDialogUtils.hiddenDialogProgress();
				hiddenFrush();
				setListAdapter();
			}
		}, VegetableListDto.class, "marterialParam") {

			@Override
			public VegetableListRequest initRequest() {
				// The page number and page size are sent as strings; the page is the one
				// captured when the load started.
				return new VegetableListRequest("", storeId, requestPage + "", FoodsManagerContants.FOODS_ONE_PAGE_SIZE + "");
			}
			

			@Override
			public String getHttpUrl() {
				return FoodsManagerContants.getFoodsVegetableListUrl();
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}
	
	public class VoucherOtherViewHolder {
		TextView foods_record_name;
		TextView  foods_record_business;
	}
	
	private void hiddenFrush() {
		try {
			// Ends both the header and the footer refresh whichever one started the load; an
			// exception is only logged.
			foods_records_refresh_view.onHeaderRefreshComplete();
			foods_records_refresh_view.onFooterRefreshComplete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void setTitleText() {
		topTitle.setText(getResources().getString(R.string.foods_shicai_list));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Every resume reloads page 1, which drops any pages appended earlier.
		pageNum=1;
		loadData();
	}
}
