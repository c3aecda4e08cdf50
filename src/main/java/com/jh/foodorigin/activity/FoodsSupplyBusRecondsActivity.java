/*
 * Lists suppliers page by page in the mList held by the base search activity and opens the detail,
 * add and search screens from it. initView registers for login events and starts login when no
 * user is signed in; a non-anonymous login loads the list, while an anonymous login or a cancelled
 * login closes the screen. When isChoice is set, a supplier returned from the detail or search
 * screen is handed back to this screen's caller and the screen finishes. Otherwise, a successful
 * add or detail return reloads from page 1. pageNum is shared by the refresh handlers, loadData's
 * request and its rollback on failure.
 */
package com.jh.foodorigin.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.foodorigin.interfaces.callback.FoodsCallBack;
import com.jh.foodorigin.model.BusinessModel;
import com.jh.foodorigin.model.dto.BusinessListDto;
import com.jh.foodorigin.model.param.BusinessListRequest;
import com.jh.foodorigin.net.FoodsManagerContants;
import com.jh.foodorigin.net.FootsBaseTask;
import com.jh.foodorigin.utils.FoodsDialogUtils;
import com.jh.foodorigin.utils.FoodsViewUtils;
import com.pelmedor.commonlib.R;

/**
 * 食安溯源 供应商管理 供应商列表
 * 
 */
public class FoodsSupplyBusRecondsActivity extends FoodsBaseRecondsSearchActivity<BusinessModel> implements View.OnClickListener,
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, AdapterView.OnItemClickListener, LoginCallback {

	/**
	 * The three request codes decide in onActivityResult which screen has just returned.
	 */
	public static final int FROM_INFO_BACK = 10001; // 进入供应商信息界面传输值
	public static final int FROM_INPUTBACK = 101; // 进入录入响应
	public static final int FROM_SEARCHTBACK = 102; // 进入搜索响应
	/**
	 * Remembered on item click and returned when the detail screen sends back no "choice" extra.
	 */
	private BusinessModel choiceBusiness = null;


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		super.initView();

		// Paired with the unregister call in onDestroy; the callbacks below react to the login
		// result.
		LoginReceiver.registerCallBack(this, this);

		if (!ILoginService.getIntance().isUserLogin()) {
			LoginActivity.startLogin(this);
		}
	}

	/**
	 * 点击选项查看详情
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent tent = new Intent(this, FoodsSupplyBusInfoActivity.class);
		// The position indexes mList directly, so the list and the adapter must hold the same
		// rows.
		choiceBusiness = mList.get(position);
		tent.putExtra("business", (Parcelable) mList.get(position));
		this.startActivityForResult(tent, FROM_INFO_BACK);

	}

	/**
	 * 点击新增
	 */
	@Override
	public void onRightImageClick() {
		super.onRightImageClick();
		Intent tent = new Intent(this, FoodsSupplyBusAddActivity.class);
		this.startActivityForResult(tent, FROM_INPUTBACK);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == FROM_INPUTBACK) {
				pageNum = 1;
				loadData();
			} else if (requestCode == FROM_SEARCHTBACK) {
				if (isChoice) {
					// The search screen's result intent is forwarded unchanged to this screen's
					// caller.
					setResult(Activity.RESULT_OK, data);
					finish();
				}
			} else if (requestCode == FROM_INFO_BACK) {
				if (isChoice) {
					try {
						Intent tent = new Intent();
						BusinessModel supportBus = (BusinessModel) data.getParcelableExtra("choice");
						// When the detail screen is closed without submitting, the item that was
						// clicked is returned instead.
						if (supportBus == null) {
							supportBus = choiceBusiness;
						}
						tent.putExtra("choice", (Parcelable) supportBus);
						setResult(Activity.RESULT_OK, tent);
						finish();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// Outside choice mode, returning from the detail screen reloads the list from
					// the first page.
					pageNum = 1;
					loadData();
				}
			}
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		pageNum = 1;
		loadData();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// pageNum is advanced before the request and is rolled back if the request fails.
		pageNum++;
		loadData();
	}

	@Override
	public void goToShopSearch() {
		Intent tent = new Intent(this, FoodsSupplyBusSearchListActivity.class);
		tent.putExtra("isChoice", isChoice);
		this.startActivityForResult(tent, FROM_SEARCHTBACK);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VoucherOtherViewHolder mHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(this).inflate(R.layout.fragment_foods_onetext_list_item, null);
			mHolder = new VoucherOtherViewHolder();
			mHolder.foods_record_name = (TextView) convertView.findViewById(R.id.foods_record_name);
			convertView.setTag(mHolder);
		} else {
			mHolder = (VoucherOtherViewHolder) convertView.getTag();
		}
		BusinessModel check = mList.get(position);
		updateUi(mHolder, check);
		return convertView;
	}

	private void updateUi(VoucherOtherViewHolder mHolder, BusinessModel reconds) {
		mHolder.foods_record_name.setText(reconds.getName());
	}

	/**
	 * 供应商获取列表
	 */
	@Override
	public void loadData() {
		// The blocking dialog appears only while the list is empty, so refreshes and paging of a
		// filled list run without it.
		if (mList.size() <= 0) {
			FoodsDialogUtils.showDialogProgress(this, "加载中,请稍后...");
		}
		JHTaskExecutor.getInstance().addTask(
				new FootsBaseTask<BusinessListDto, BusinessListRequest>(getApplicationContext(), new FoodsCallBack<BusinessListDto>() {
					@Override
					public void success(BusinessListDto obj) {
						FoodsDialogUtils.hiddenDialogProgress();
						if ("true".equals(obj.getIsSuccess())) {
							// Page 1 replaces the whole list and later pages append to it.
							// Example: if the request for page 3 fails, pageNum goes back to 2, so
							// the next footer pull asks for page 3 again.
							if (pageNum == 1) {
								mList.clear();
								if (obj.getContent() != null) {
									mList.addAll(obj.getContent());
								}
							} else {
								FoodsViewUtils.showEmptyListMessage(FoodsSupplyBusRecondsActivity.this, obj.getContent());
								if (obj.getContent() != null) {
									mList.addAll(obj.getContent());
								}
							}
						} else {
							showMessage(FoodsSupplyBusRecondsActivity.this, "" + obj.getMessage());
							if (pageNum > 1) {
								pageNum--;
							}
						}
						// Both outcomes stop both refresh indicators and rebind the adapter, so
						// the view matches mList even after an error.
						hiddenFrush();
						setListAdapter();
					}

					@Override
					public void fail(String errMsg) {
						FoodsDialogUtils.hiddenDialogProgress();
						if (pageNum > 1) {
							pageNum--;
						}
						hiddenFrush();
						setListAdapter();

					}

				}, BusinessListDto.class, "enterpriseParam") {

					@Override
					public String getHttpUrl() {
						return FoodsManagerContants.getFoodsBusinessListUrl();
					}

					@Override
					public BusinessListRequest initRequest() {
						// The page number and FOODS_ONE_PAGE_SIZE are sent as strings, with empty
						// first two fields and a trailing "1".
						return new BusinessListRequest("", "", "" + pageNum, "" + FoodsManagerContants.FOODS_ONE_PAGE_SIZE, "1");
					}

				});
	}

	/**
	 * Both indicators are ended regardless of which one was pulled.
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
	 * Caches the row's name view in the row's tag so recycled rows skip findViewById.
	 */
	public class VoucherOtherViewHolder {
		TextView foods_record_name;
	}

	/**
	 * 设置title
	 */
	@Override
	public void setTitleText() {
		topTitle.setText(this.getResources().getString(R.string.foods_gonghuoshang));
	}

	/**
	 * 显示添加按钮
	 */
	@Override
	public void isShowRightImage() {
		showRightImage();
	}

	@Override
	public void logout(String userId) {

	}

	@Override
	public void login(String userId, boolean isAnon) {
		// An anonymous session closes the list; a real login loads it.
		if (isAnon || this == null) {
			finish();
		} else {
			loadData();
		}
	}

	@Override
	public void loginCancel() {
		// Closing on a cancelled login keeps the list from being shown to a user who is not signed
		// in.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LoginReceiver.unregisterCallBack(this, this);
	}

}
