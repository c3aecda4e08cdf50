/*
 * Searches supplier businesses by the name typed in the inherited search box and pages the results
 * into the inherited mList, one name per row. A header pull reloads page 1 and replaces the list,
 * and a footer pull appends the next page. Tapping a row remembers that business and opens its
 * info screen for a result. When isChoice is set and that screen returns OK, the chosen business
 * is handed back to this activity's caller under "choice", and this activity finishes.
 */
package com.jh.foodorigin.activity;

import android.app.Activity;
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
import com.jh.foodorigin.model.BusinessModel;
import com.jh.foodorigin.model.dto.BusinessListDto;
import com.jh.foodorigin.model.param.BusinessListRequest;
import com.jh.foodorigin.net.FoodsManagerContants;
import com.jh.foodorigin.net.FootsBaseTask;
import com.jh.foodorigin.utils.FoodsDialogUtils;
import com.jh.foodorigin.utils.FoodsViewUtils;
import com.pelmedor.commonlib.R;

public class FoodsSupplyBusSearchListActivity extends FoodsBaseSearchListActivity<BusinessModel> implements View.OnClickListener, AdapterView.OnItemClickListener,PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener{
	/**
	 * Request code that tags the info-screen launch, so onActivityResult can tell its result apart
	 * from others.
	 */
	public static final int FROM_INFO_BACK = 10001;
	/**
	 * Row last tapped. It is the fallback answer when the info screen returns OK without a
	 * "choice" extra.
	 */
	private BusinessModel choiceBusiness = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.foods_shop_search_cancle){
			finish();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Intent tent = new Intent(this,FoodsSupplyBusInfoActivity.class);
		// The selection is stored before the launch because the result arrives later in
		// onActivityResult, which needs it as a fallback.
		choiceBusiness = mList.get(position);
		// The cast needs BusinessModel to implement Parcelable, or the put fails at run time with
		// ClassCastException.
		tent.putExtra("business",(Parcelable) mList.get(position));
		startActivityForResult(tent,FROM_INFO_BACK);
	}
	
	/**
	 * Makes the field focusable by touch, gives it focus, and asks the window to keep the soft
	 * keyboard visible, so typing can start at once.
	 */
	public static void showSoftInputFromWindow(Activity activity, EditText editText) {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// All three conditions must hold. A cancelled info screen, another request code, or a
		// non-choosing launch leaves this list open.
		if (resultCode == Activity.RESULT_OK && requestCode == FROM_INFO_BACK && isChoice){
			try {
				Intent tent = new Intent();
				// A null data intent throws here. The catch prints the exception, and the list
				// stays open with no result set.
				BusinessModel supportBus = data.getParcelableExtra("choice");
				if(supportBus ==null){
					supportBus = choiceBusiness;
				}
				tent.putExtra("choice",(Parcelable) supportBus);
				setResult(Activity.RESULT_OK, tent);
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Resetting to page 1 makes the success callback clear mList instead of appending to it.
		pageNum = 1;
		loadData();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// pageNum is raised before the request and is lowered again if the request fails or is not
		// sent, so the next footer pull asks for the same page again.
		pageNum++;
		loadData();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VoucherOtherViewHolder mHolder = null;
		// Row views are recycled. A new row is inflated and its holder is stored in the tag only
		// when no recycled view is given.
		if (convertView == null) {
			convertView = LayoutInflater.from(this).inflate(R.layout.fragment_foods_onetext_list_item, null);
			mHolder = new VoucherOtherViewHolder();
			mHolder.foods_record_name = (TextView) convertView.findViewById(R.id.foods_record_name);
			convertView.setTag(mHolder);
		} else {
			mHolder = (VoucherOtherViewHolder) convertView.getTag();
		}
		// Rows are read from mList at the given position, so mList must not shrink while the
		// adapter still reports the old count.
		BusinessModel check = mList.get(position);
		updateUi(mHolder, check);
		return convertView;
	}

	private void updateUi(VoucherOtherViewHolder mHolder,BusinessModel reconds) {
		mHolder.foods_record_name.setText(reconds.getName());
		
	}

	@Override
	public void loadData() {
		String search = foods_shop_search_edit.getText().toString();
		// An empty search box sends no request and only shows a prompt. The refresh view is
		// reset in this case.
		if (TextUtils.isEmpty(search)) {
			showMessage(this, "请先输入搜索内容");
			if (pageNum > 1) {
				pageNum--;
			}
			hiddenFrush();
		} else {
			// The blocking progress dialog appears only when nothing is listed yet. Pulls on a
			// filled list rely on the refresh view's own indicator.
			if (mList.size() <= 0) {
				FoodsDialogUtils.showDialogProgress(this,"加载中,请稍后...");
			}
			//供货企业查询
			FootsBaseTask<BusinessListDto,BusinessListRequest> task = new FootsBaseTask<BusinessListDto,BusinessListRequest>(getApplicationContext(),new FoodsCallBack<BusinessListDto>() {
				@Override
				public void success(BusinessListDto obj) {
					FoodsDialogUtils.hiddenDialogProgress();
					// isSuccess is a string compared with "true". Calling equals on the literal
					// also treats a null value as failure without throwing.
					if ("true".equals(obj.getIsSuccess())) {
						// Page 1 replaces the list contents. As in the later-page branch, a null
						// getContent() adds nothing.
						if (pageNum == 1) {	
							mList.clear();
							if (obj.getContent() != null) {
								mList.addAll(obj.getContent());
							}
						} else {
							if (obj.getContent() != null) {
								FoodsViewUtils.showEmptyListMessage(
										FoodsSupplyBusSearchListActivity.this,
										obj.getContent());
								mList.addAll(obj.getContent());
							}
						}
					}else{
						// The server's message is shown, and a later page is not kept, so the page
						// counter goes back one.
						showMessage(FoodsSupplyBusSearchListActivity.this,""+obj.getMessage());
						if (pageNum > 1) {
							pageNum--;
						}
					}
					// Both indicators are stopped and the adapter is rebound on every success
					// path, including server-reported failure.
					hiddenFrush();
					setListAdapter();
				}

				@Override
				public void fail(String errMsg) {
					// A network failure shows no message. It only closes the dialog, undoes a page
					// step, and rebinds the current list.
					FoodsDialogUtils.hiddenDialogProgress();
					if (pageNum > 1) {
						pageNum--;
					}
					hiddenFrush();
					setListAdapter();
				}
				
				
			},BusinessListDto.class,"enterpriseParam") {
				
				@Override
				public BusinessListRequest initRequest() {
					// pageNum is read when the request is built, so the increment or reset done by
					// the refresh handler is already included. The typed text is the Name searched for.
					return new BusinessListRequest(search, "","" + pageNum, "" + FoodsManagerContants.FOODS_ONE_PAGE_SIZE,"1");
				}

				@Override
				public String getHttpUrl() {
					return FoodsManagerContants.getFoodsBusinessListUrl();
				}
				
			};
			// The task runs through the shared executor, and both callbacks above run when it
			// completes.
			JHTaskExecutor.getInstance().addTask(task);
		}
	}
	
	/**
	 * Stops the header and footer indicators together because the caller does not track which pull
	 * started the load. Any exception from the view is printed and ignored.
	 */
	private void hiddenFrush() {
		try {
			foods_records_refresh_view.onHeaderRefreshComplete();
			foods_records_refresh_view.onFooterRefreshComplete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Caches the row's name TextView in the row's tag, so recycled rows skip findViewById.
	 */
	public class VoucherOtherViewHolder {
		TextView foods_record_name;
	}

	
}
