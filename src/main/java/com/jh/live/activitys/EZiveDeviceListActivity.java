/*
 * Lists devices page by page through AddLiveCameraPresenter and lets the user add any row as a
 * live camera. Tapping a row's add button remembers that button, whose tag holds the row's
 * ResEZiveDeviceDataDto. It then opens a live-title wheel dialog, and confirming a title submits
 * the device with that title. A successful submit marks the row's DTO added and sets
 * mIsSaveSuccessed. finish then returns RESULT_OK to the caller that used startActivityForResult,
 * and RESULT_CANCELED otherwise. Many interface callbacks are left empty here.
 */
package com.jh.live.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.about.view.PullToRefreshViewH;
import com.jh.live.adapters.EZiveDeviceAdapter;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.storeenter.dto.entity.ResStoreIdDto;
import com.jh.live.storeenter.dto.resp.GetModuleInfoRes;
import com.jh.live.storeenter.dto.resp.ResApplyCommentDto;
import com.jh.live.storeenter.interfaces.IAddLiveCameraViewCallback;
import com.jh.live.storeenter.presenter.AddLiveCameraPresenter;
import com.jh.live.tasks.dtos.results.ResEZiveDeviceDataDto;
import com.jh.live.tasks.dtos.results.ResEZiveDeviceDto;
import com.jh.live.tasks.dtos.results.ResEZiveTokenDto;
import com.jh.live.tasks.dtos.results.ResLiveBoxChannel;
import com.jh.live.tasks.dtos.results.ResLiveTitleInfos;
import com.jh.live.tasks.dtos.results.ResStoreBindingDto;
import com.jh.live.views.SelectorDialog;
import com.jh.live.views.StoreStateView;
import com.jh.live.views.dtos.DataModel;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

/**
 * <br>
 * 功能简述: 宇视设备列表
 */
public class EZiveDeviceListActivity extends StroreApplyBaseActivity implements View.OnClickListener,
		IAddLiveCameraViewCallback, PullToRefreshViewH.OnFooterRefreshListener,
		IOnStateViewRefresh, EZiveDeviceAdapter.IOnAddButtonClickListener {

	private TextView tv_title;
	private LinearLayout ll_ezive_device_list;
	private ListView lv_device;
	private PullToRefreshViewH ptrv_device;
	private StoreStateView sv_state;

	/**直播标题选择框*/
	private SelectorDialog titleDialog;
	/**当前添加按钮*/
	private TextView mCurrentAddButton;
	/**当前选择的标题*/
	private String mCurrentLiveTitle;

	private ArrayList<ResLiveBoxChannel.Data> data;

	/**
	 * Read from the launch extras in initData and passed to the presenter; nothing else in this
	 * class reads them.
	 */
	private String storeId ;
	private int storeStatus ;

	/**
	 * 是否保存成功
	 */
	private boolean mIsSaveSuccessed = false;

	private EZiveDeviceAdapter mAdapter;
	/**
	 * Built as a field, before onCreate; initData must call every setter before initEZiveList or
	 * getLiveTitleInfo is sent.
	 */
	private AddLiveCameraPresenter mPresenter = new AddLiveCameraPresenter(this, this);

	/**
	 * 启动页面
	 * @param activity
	 * @param requestCode
	 */
	public static void StartActivity(Activity activity, String storeId, int storeStatus,
			String appKey, String appSecret, String token, int requestCode, String moduleId, String layoutId) {
		// Launched for a result, so the requestCode comes back with the code chosen in finish; the
		// extra keys must match those read in initData.
		Intent intent = new Intent(activity, EZiveDeviceListActivity.class);
		intent.putExtra("storeId", storeId);
		intent.putExtra("storeStatus", storeStatus);
		intent.putExtra("appKey", appKey);
		intent.putExtra("appSecret", appSecret);
		intent.putExtra("token", token);
		intent.putExtra("moduleId", moduleId);
		intent.putExtra("layoutId", layoutId);

		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ezive_device_list);

		initView();
		initListener();
		initData();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.lbl_title_ezive_device_list);
		ll_ezive_device_list = (LinearLayout) findViewById(R.id.ll_ezive_device_list);
		ptrv_device = (PullToRefreshViewH) findViewById(R.id.ptrv_device);
		// Header refresh is turned off here; paging goes only through the footer listener set in
		// initListener.
		ptrv_device.setNoRefresh(true);
		lv_device = (ListView) findViewById(R.id.lv_device);
		mAdapter = new EZiveDeviceAdapter(this, this);
		lv_device.setAdapter(mAdapter);

		sv_state = (StoreStateView) findViewById(R.id.sv_state);
	}

	/**
	 * 初始化监听
	 */
	private void initListener() {
		findViewById(R.id.iv_return).setOnClickListener(this);
		sv_state.setOnStateViewRefresh(this);
		ptrv_device.setOnFooterRefreshListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// Intent.getExtras returns null when no extras were put, so this screen expects to be
		// started through StartActivity.
		storeId = getIntent().getExtras().getString("storeId");
		storeStatus = getIntent().getExtras().getInt("storeStatus");

		String appKey = getIntent().getExtras().getString("appKey");
		String appSecret = getIntent().getExtras().getString("appSecret");
		String token = getIntent().getExtras().getString("token");
		String layoutId = getIntent().getStringExtra("layoutId");
		String moduleId = getIntent().getStringExtra("moduleId");
		//初始化presenter参数
		mPresenter.setCooperlayOutId(layoutId);
		mPresenter.setModuleId(moduleId);
		mPresenter.setmStoreId(storeId); // 设置门店id
		mPresenter.setmStoreStatus(storeStatus); // 设置门店申请状态
		mPresenter.setmAppKey(appKey); // 设置appKey
		mPresenter.setmAppSecret(appSecret); // 设置appSecret
		mPresenter.setmEziveToken(token);

		// Shows the loading dialog and asks for the first device page; the answer arrives in
		// getEZiveListSuccessed or getEZiveListFailed.
		initNetData();
		// The title list is requested alongside the device list; showDialog reads getTitleDatas
		// each time it shows the dialog, so titles that arrive later are in the wheel.
		mPresenter.getLiveTitleInfo();
	}

	@Override
	public void finish() {
		// Every exit, including the return button in onClick, goes through here. So the caller
		// gets RESULT_OK if at least one submit succeeded while the screen was open.
		setResult(mIsSaveSuccessed ? RESULT_OK : RESULT_CANCELED);
		super.finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_return) {
			finish();
		}
	}

	@Override
	public void onAddButtonClick(TextView v) {
		// The button's tag is the row's device DTO, read later by submitEZiveCamera and by the
		// success callbacks to mark the row added.
		mCurrentAddButton = v;
		showDialog();
	}

	/**
	 * 提交宇视信息
	 */
	private void submitEZiveCamera() {
		// Nothing is sent when no button is remembered, for example after the dialog was
		// cancelled.
		if(mCurrentAddButton != null) {
			mPresenter.setmInfo((ResEZiveDeviceDataDto) mCurrentAddButton.getTag(), mCurrentLiveTitle);
			mPresenter.submitLiveCameraEZive();
		}
	}

	/**
	 * 显示对话框
	 */
	public void showDialog()
	{
		// Skips showing the dialog while the activity is finishing or destroyed, so it is not
		// attached to a window that is going away.
		if(checkThisIsDestory()) {
			return ;
		}

		// The dialog is built once and reused; each show sets the wheel to the current title list
		// and its first title.
		if (titleDialog == null) {
			titleDialog = new SelectorDialog(this);
			titleDialog.setTitle("选择直播标题");
			final Point point = new Point();
			getWindowManager().getDefaultDisplay().getSize(point);
			// The dialog width is the screen width in pixels, as given by Display.getSize.
			titleDialog.setDisplayWidth(point.x);
			titleDialog.setCls(1);

			// 监听回掉
			titleDialog.setOnAddressChangedListener(new SelectorDialog.OnAddressChangedListener() {
				@Override
				public void onCanceled() {
					// Clearing the button here means a cancelled choice can never be submitted.
					mCurrentAddButton = null;
					titleDialog.dismiss();
				}

				@Override
				public void onConfirmed(DataModel fristId, DataModel secondId, DataModel threadId) {
					titleDialog.dismiss();
					// A null first selection means the title list was empty, so no loading dialog
					// is shown and nothing is submitted.
					if (fristId != null) { // 表示数据存在
						mCurrentLiveTitle = fristId.getName();
						// This loading dialog is closed by submitCameraSuccessed,
						// submitCameraFailed or submitEZiveTokenSuccessed.
						showLoading();
						submitEZiveCamera();
					}
				}
			});
		}
		titleDialog.setFristWheelData(mPresenter.getTitleDatas(), "");
		titleDialog.setFristWheelDefult();
		titleDialog.show();
	}

	@Override
	public void submitCameraSuccessed(ResApplyCommentDto data) {
		// The dialog is dismissed before the destroy check, so it is closed even when the rest of
		// the callback is skipped.
		dismissLoading();
		if (checkThisIsDestory()) {
			return;
		}

		// Setting this flag makes finish report RESULT_OK. The row's DTO is then marked added and
		// the list redrawn so the row shows its new state.
		mIsSaveSuccessed = true;
		((ResEZiveDeviceDataDto)mCurrentAddButton.getTag()).setAdded(true);
		mAdapter.notifyDataSetChanged();
		BaseToastV.getInstance(this)
		.showToastShort(data.getMessage());
	}

	@Override
	public void submitCameraFailed(String msg, boolean isNoNetWork) {
		dismissLoading();
		if (checkThisIsDestory()) {
			return;
		}

		BaseToastV.getInstance(this).showToastShort(msg);
	}

	@Override
	public void getDVRAisleDataSuccessed(ResLiveBoxChannel data) {
	}

	@Override
	public void getDVRAisleDataFailed(String msg, boolean isNoNetWork) {
	}

	@Override
	public void getStoreBindingSuccessed(ResStoreBindingDto dto) {
	}

	@Override
	public void getStoreBindingFailed(String msg, boolean isNoNetWork) {
	}

	@Override
	public void submitEZiveTokenSuccessed(ResStoreIdDto dto) {
		dismissLoading();
		if (checkThisIsDestory()) {
			return;
		}

		// Same outcome as submitCameraSuccessed: the flag is set, the row's DTO is marked added
		// and the list is redrawn.
		mIsSaveSuccessed = true;
		((ResEZiveDeviceDataDto)mCurrentAddButton.getTag()).setAdded(true);
		mAdapter.notifyDataSetChanged();

		BaseToastV.getInstance(this)
		.showToastShort(dto.getMessage());

	}

	@Override
	public void refreshForNoData() {
		// A retry from the state view asks for the first page again, with the loading dialog.
		initNetData();
	}

	@Override
	public void refreshForNoNetWork() {
		initNetData();
	}

	/**
	 * 初始化请求数据
	 */
	private void initNetData() {
		showLoading();
		mPresenter.initEZiveList();
	}

	@Override
	public void onFooterRefresh(PullToRefreshViewH view) {
		// Asks the presenter for the next page without a loading dialog; the footer indicator is
		// completed in onLoadFinished.
		mPresenter.loadMoreEziveList();
	}

	@Override
	public void getEZiveTokenSuccessed(ResEZiveTokenDto data) {
	}

	@Override
	public void getEZiveTokenFailed(String msg, boolean isNoNetWork) {
	}

	@Override
	public void getEZiveListSuccessed(final ResEZiveDeviceDto data) {
		dismissLoading();
		if (checkThisIsDestory()) {
			return;
		}

		// The view updates are posted with runOnUiThread, which runs them at once when already on
		// the UI thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				onLoadFinished();
				// The list container is made visible on the first list response, whatever it
				// holds.
				ll_ezive_device_list.setVisibility(View.VISIBLE);
				// Page index 0 is the first page, where an empty result shows the no-data view. A
				// later empty page leaves the list unchanged. For example, page 0 with no devices
				// shows no-data, while page 2 with no devices changes nothing.
				if(data.getPage().getPage() == 0) {
					if(data.getData() == null || data.getData().size() == 0) {
						sv_state.setNoDataShow();
					}else {
						sv_state.hideAllView();
						mAdapter.addDatas(data.getData());
					}
				}else {
					if(data.getData() != null && data.getData().size() > 0) {
						mAdapter.addDatas(data.getData());
					}
				}
			}
		});
	}

	@Override
	public void getEZiveListFailed(String msg, final boolean isNoNetWork) {
		dismissLoading();
		if (checkThisIsDestory()) {
			return;
		}

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				onLoadFinished();
				// A failed load-more keeps the rows already listed; the state view only covers an
				// empty list.
				if(mAdapter.getCount() == 0) {
					if(isNoNetWork) {
						sv_state.setNoNetWorkShow();
					}else {
						sv_state.setNoDataShow();
					}
				}
			}
		});

		// The toast is shown outside the posted runnable, as soon as the destroy check passes.
		BaseToastV.getInstance(this)
		.showToastShort(msg);
	}

	/**
	 * 加载完毕
	 */
	private void onLoadFinished() {
		// Only the footer is completed, because the header refresh is disabled in initView.
		if (ptrv_device != null) {
			ptrv_device.onFooterRefreshComplete();
		}
	}

	@Override
	public void getLiveTitleSuccessed(ResLiveTitleInfos data) {
		// A reply with isIsSuccess false still arrives here; only its message is shown, and no
		// title data is touched in this method.
		if(!data.isIsSuccess()) {
			if (checkThisIsDestory()) {
				return;
			}
			BaseToastV.getInstance(this)
			.showToastShort(data.getMessage());
		}
	}

	@Override
	public void getLiveTitleFailed(String msg, boolean isNoNetWork) {
		if (checkThisIsDestory()) {
			return;
		}
		BaseToastV.getInstance(this)
		.showToastShort(msg);
	}

	@Override
	public void getModuleInfoSuccessed(GetModuleInfoRes res) {
	}

	@Override
	public void getModuleInfoFail(String errMsg, boolean isNoNetWork) {
	}
}
