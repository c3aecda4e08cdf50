/*
 * Lists stores in a layout with a right-side filter drawer, either as a picker for notice
 * recipients (code 0) or as a store directory (any other code). Store models come from
 * CommunicateChoosePresenter or from the shared ChooseStoreGroups copy list and go into
 * setChooseData. setChooseData keeps the select-all CheckBox and the selected-store counter in
 * step with each model's check flag. Closing the drawer reloads stores with the current filter.
 * The sure button sets the shared copy-to-current state to true, while leaving by back, the title
 * bar or destruction without it sets that state to false.
 */
package com.jh.intelligentcommunicate.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.common.about.view.PullToRefreshViewH;
import com.jh.common.dialog.ProgressDialog;
import com.jh.fragment.JHFragmentActivity;
import com.jh.intelligentcommunicate.R;
import com.jh.intelligentcommunicate.adapter.ChoosePeopleAdapter;
import com.jh.intelligentcommunicate.dto.result.ChooseConditionRes;
import com.jh.intelligentcommunicate.interfaces.ICommunicateChooseView;
import com.jh.intelligentcommunicate.model.ChooseStoreGroups;
import com.jh.intelligentcommunicate.model.ChooseStoreModel;
import com.jh.intelligentcommunicate.presenter.CommunicateChoosePresenter;
import com.jh.intelligentcommunicate.utils.ProgressDialogUtils;
import com.jh.intelligentcommunicate.views.ChooseConditiaonView;
import com.jh.intelligentcommunicate.views.EditSearchLocalView;
import com.jh.publicintelligentsupersion.interfaces.IOnStateViewRefresh;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.publicintelligentsupersion.views.TitleBar;
import com.pelmedor.umeng.UmengConstant;
import com.pelmedor.umeng.UmengUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能通讯选择门店
 */
public class CommunicateChooseStoreActivity extends JHFragmentActivity
		implements PullToRefreshViewH.OnHeaderRefreshListener, PullToRefreshViewH.OnFooterRefreshListener,
		ICommunicateChooseView, View.OnClickListener {
	/**
	 * Intent extra key for the mode; initView reads it with default -1, so a missing extra gives
	 * directory mode.
	 */
	public static String WHERE_CODE = "where_code";

	/**
	 * Set once in initView; it also decides whether the bottom bar, the select-all listener and
	 * clearing of the shared groups on exit apply.
	 */
	private int whereCode; // 0:选择通知对象，其他：门店通讯录
	private ListView mListView;
	private ChoosePeopleAdapter mMyAdapter;
	private CheckBox mMainCkb;
	private PullToRefreshViewH pullToRefreshViewH;
	private PbStateView viewState;
	private View llayoutBottom;
	private TextView storeSizeText;
	private View btnSure;
	private TitleBar titleBar;
	private DrawerLayout drawerLayout;
	/**
	 * Raised just before code calls setChecked on mMainCkb, so the select-all listener swallows
	 * that one change instead of re-ticking every model; the listener resets it.
	 */
	public boolean mIsFromItem = false;
	/**
	 * Follows the DrawerListener callbacks; the title-bar right button opens or closes the drawer
	 * based on it.
	 */
	private boolean isNavOpne = false;
	private LinearLayout navView;
	private View btnChooseReset;
	private View btnChooseSure;
	private ChooseConditiaonView chooseConditionView;
	private EditSearchLocalView searchLlayoutView;
	private boolean isFirstLoad = true;
	private CommunicateChoosePresenter present;
	private ProgressDialog progressDialog;
	private boolean isSure = false;// 是否点击了确定按钮
	private int chooseConditionState = 0;// 0：默认值，1：确定和重置点击
	/**
	 * Filter conditions; while null, every setState call asks the presenter for them again.
	 */
	private List<ChooseConditionRes.BookBlockList> list;// 筛选数据
	
	/**
	 * Running count of selected stores, shown in storeSizeText and returned as the select_num
	 * extra; single-item toggles move it by one.
	 */
	private int num=0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The root is kept as a DrawerLayout so the filter drawer can be opened and closed from
		// code.
		drawerLayout = (DrawerLayout) LayoutInflater.from(this).inflate(R.layout.activity_choose_people, null);
		setContentView(drawerLayout);
		// Order matters: initViewOper creates the presenter that initData's getChooseData calls,
		// and both use views found here.
		initView();// 控件初始化
		initViewOper();// 控件事件绑定
		initData();// 数据初始化
	}

	/**
	 * 控件初始化
	 */
	private void initView() {
		whereCode = getIntent().getIntExtra(WHERE_CODE, -1);
		mListView = (ListView) findViewById(R.id.list_main);
		mMainCkb = (CheckBox) findViewById(R.id.ckb_main);
		titleBar = (TitleBar) findViewById(R.id.title_bar_view);
		titleBar.setRightImg(R.drawable.icon_choose_rightcdn);
		((TextView) titleBar.findViewById(R.id.img_right_word)).setText(R.string.res_label_filter);
		titleBar.setTitle(whereCode == 0 ? "选择通知对象" : "门店通讯录");
		btnSure = findViewById(R.id.btn_sure);
		btnSure.setOnClickListener(this);

		pullToRefreshViewH = (PullToRefreshViewH) findViewById(R.id.refresh_choose_people);
		pullToRefreshViewH.setNoRefresh(false);
		pullToRefreshViewH.setNoAddMore(true);
		pullToRefreshViewH.setOnHeaderRefreshListener(this);
		pullToRefreshViewH.setOnFooterRefreshListener(this);

		navView = (LinearLayout) findViewById(R.id.nav_view);
		viewState = (PbStateView) findViewById(R.id.view_state);
		llayoutBottom = findViewById(R.id.llayout_bottom);
		storeSizeText = (TextView) findViewById(R.id.text_store_size);
		btnChooseReset = findViewById(R.id.btn_choose_reset);
		btnChooseSure = findViewById(R.id.btn_choose_sure);
		btnChooseReset.setOnClickListener(this);
		btnChooseSure.setOnClickListener(this);
		chooseConditionView = (ChooseConditiaonView) findViewById(R.id.chooseCondition_view);
		searchLlayoutView = (EditSearchLocalView) findViewById(R.id.llayout_search);
		searchLlayoutView.setHintText("请输入门店名称进行搜索");
		// setState makes the search box visible again once data shows.
		searchLlayoutView.setVisibility(View.GONE);// 设置门店查询不显示
		// Records an analytics event naming the mode the screen opened in.
		if (whereCode == 0) {
			UmengUtils.onEvent(CommunicateChooseStoreActivity.this, UmengConstant.intelligent_communicate_task,
					UmengConstant.intelligent_communicate_select_notity_person);
		} else {
			UmengUtils.onEvent(CommunicateChooseStoreActivity.this, UmengConstant.intelligent_communicate_task,
					UmengConstant.intelligent_communicate_store_list);
		}
	}

	/**
	 * 控件事件绑定
	 */
	private void initViewOper() {
		searchLlayoutView.setOnEditSearchListener(new EditSearchLocalView.OnEditSearchListener() {

			@Override
			public void onSearchTextChanded(String text) {
				setSearchListData(text);
			}
		});

		titleBar.setOnViewClick(new TitleBar.OnViewClickListener() {

			@Override
			public void onRightClick() {
				if (isNavOpne)
					drawerLayout.closeDrawer(Gravity.RIGHT);
				else {
					drawerLayout.openDrawer(Gravity.RIGHT);
				}
			}

			@Override
			public void onLeftClick() {

				// Marks the shared copy list with state false, as the back key and onDestroy do
				// when sure was not pressed.
				ChooseStoreGroups.setCopyToCurrentListState(false);
				finish();
			}

			@Override
			public void onCenterClick() {
			}
		});
		viewState.setOnStateViewRefresh(new IOnStateViewRefresh() {

			@Override
			public void refreshForNoNetWork() {
				// Both retry paths reload from the presenter with a progress dialog, skipping the
				// cached copy list.
				getChooseData(false, true);
			}

			@Override
			public void refreshForNoData() {
				getChooseData(false, true);
			}
		});
		drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

			@Override
			public void onDrawerStateChanged(int newState) {

			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {

			}

			@Override
			public void onDrawerOpened(View drawerView) {
				isNavOpne = true;
				chooseConditionState = 0;
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				isNavOpne = false;
				// Every close, whether by the confirm button, the back key or the title button,
				// reloads with the filter read from chooseConditionView.
				if (chooseConditionView != null) {// 筛选数据
					getChooseData(false, true);
				}
			}
		});

		// Select-all is wired only in picker mode.
		if (whereCode == 0) {
			mMainCkb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
					if (mIsFromItem) {
						mIsFromItem = false;
						Log.e("mainCheckBox", "此时我不可以触发");
					} else {
						// Ticks or unticks every shown model, then recounts over the whole shared
						// copy list, so checked items hidden by a search still count. Example:
						// with 5 stores, a search showing 2 and none ticked, ticking select-all
						// gives a count of 2.
						if (models != null && mMyAdapter != null) {
							for (ChooseStoreModel model : models) {
								model.setIscheck(isChecked);
							}
							List<ChooseStoreModel> models = ChooseStoreGroups.getCopyLists();
							int checkSize = 0;
							if (models != null) {
								int size = models.size();
								for (int i = 0; i < size; i++) {
									if (models.get(i).isIscheck()) {
										checkSize++;
									}
								}
							}
							setSelectSize(checkSize);
							mMyAdapter.notifyDataSetChanged();
						}
					}
				}
			});
		}
		// Created last; getChooseData in initData depends on it.
		present = new CommunicateChoosePresenter(this);
	}

	public void showDialogProgress() {
		// The dialog is built once and reused for each load.
		if (progressDialog == null) {
			progressDialog = ProgressDialogUtils.getDialog(this, "加载中...");
		}
		progressDialog.show();
	}

	public void disMissDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 通过关键字查询
	 * 
	 * @param text
	 */
	private void setSearchListData(String text) {
		showDialogProgress();
		List<ChooseStoreModel> datas = ChooseStoreGroups.getCopyLists();
		// Empty text or an empty list shows the full copy list unchanged; isSearch true leaves the
		// counter alone.
		if (datas != null && datas.size() > 0 && !TextUtils.isEmpty(text)) {
			List<ChooseStoreModel> dataSeach = new ArrayList<>();
			for (ChooseStoreModel obj : datas) {
				// Substring match on "company(name)"; e.g. text "ta(" matches company "Beta" with
				// any store name.
				if ((obj.getStoreCompany() + "(" + obj.getStoreName() + ")").contains(text))
					dataSeach.add(obj);
			}
			datas = dataSeach;
		}
		disMissDialog();
		setChooseData(datas, true);

	}

	/**
	 * @param context
	 * @param isChoose:0是通知告示列表
	 *                  发送 ， 否则门店通讯录列表
	 */
	public static void startChoosePeopleActivity(Context context, int isChoose) {
		Intent intent = new Intent(context, CommunicateChooseStoreActivity.class);
		intent.putExtra(WHERE_CODE, isChoose);
		context.startActivity(intent);
	}

	/**
	 * context is cast to Activity, so it must be one. The request code is 272, and the sure button
	 * replies with 273 plus select_num.
	 */
	public static void startChoosePeopleActivityForResult(Context context, int isChoose) {
		Intent intent = new Intent(context, CommunicateChooseStoreActivity.class);
		intent.putExtra(WHERE_CODE, isChoose);
		((Activity) context).startActivityForResult(intent, 272);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshViewH view) {
		// Pull-down reloads from the presenter without the progress dialog; setState ends the
		// refresh animation.
		getChooseData(false, false);
	}

	/**
	 * 获取数据
	 */
	private void initData() {
		// The first load prefers the shared copy list when it has entries.
		getChooseData(true, true);
		chooseConditionView.initView();// 初始化筛选事件
	}

	@Override
	public void onFooterRefresh(PullToRefreshViewH view) {
	}

	private List<ChooseStoreModel> models;

	@Override
	public void setChooseData(List<ChooseStoreModel> models, boolean isSearch) {
		// Kept so the select-all listener can tick the models now on screen.
		this.models = models;
		// Counting runs only in picker mode; directory mode only rebinds the adapter.
		if (models != null && whereCode == 0) {
			int checkSize = 0;
			int size = models.size();
			if (isFirstLoad) {
				isFirstLoad = false;
			}
			for (int i = 0; i < size; i++) {
				if (models.get(i).isIscheck()) {
					checkSize++;
				}
			}
			// An empty list gives 0 == 0, so select-all gets checked.
			if (checkSize == size) {// 全部选中时，如果全选CheckBox未选中，选中全选CheckBox
				if (!mMainCkb.isChecked()) {
					mIsFromItem = true;
					mMainCkb.setChecked(true);
				}
			} else {
				if (mMainCkb.isChecked()) {// 全选之后，如果取消一个，全选CheckBox不选中
					mIsFromItem = true;
					mMainCkb.setChecked(false);
				}
			}

			// Search results skip this, so the counter keeps the earlier count instead of counting
			// only the matching rows.
			if (!isSearch) {// 获取数据或者单击选择按钮按存在的数据统计选中数目
				setSelectSize(checkSize);
			}
		}
		// The adapter is created once with these callbacks; later loads only pass it the new list.
		if (mMyAdapter == null) {
			mMyAdapter = new ChoosePeopleAdapter(whereCode, models, this, new AllCheckListener() {
				/**
				 * 全选/全不选
				 */
				@Override
				public void onCheckedChanged(boolean isChecked) {
					// The adapter reports that not all items are checked: select-all is cleared if
					// set, and mIsFromItem keeps that from unticking every model.
					if (!isChecked) {
						if (mMainCkb.isChecked()) {
							mIsFromItem = true;
							mMainCkb.setChecked(false);
						}
					} else {
						mIsFromItem = true;
						mMainCkb.setChecked(true);
					}
				}

				@Override
				public void onSingleChanged(boolean isChecked) {

					// Example: with num 3, ticking one item shows 4 and unticking one shows 2.
					if (isChecked) {

						setSelectSize(++num);

					} else {

						setSelectSize(--num);

					}

				}
			});
			mListView.setAdapter(mMyAdapter);
		} else {
			mMyAdapter.refreshData(models, whereCode);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_sure) {
			// Setting isSure makes onDestroy leave the shared state as set here; the count goes
			// back as select_num.
			isSure = true;
			ChooseStoreGroups.setCopyToCurrentListState(true);
			Intent intent = new Intent();

			intent.putExtra("select_num", num);

			setResult(273, intent);
			finish();

		} else if (id == R.id.btn_choose_reset) {// 筛选重置
			chooseConditionState = 1;
			if (chooseConditionView != null) {
				// Reset only clears the filter view; the reload happens when the drawer closes.
				chooseConditionView.resetData();
			}
		} else if (id == R.id.btn_choose_sure) {// 筛选确定
			chooseConditionState = 1;
			// Closing runs onDrawerClosed, which performs the filtered reload.
			drawerLayout.closeDrawer(Gravity.RIGHT);
		}
	}

	/**
	 * 数据的展示
	 * 
	 * @param isShow
	 * @param isNet
	 *            true:网络异常，false:数据为空
	 */
	@Override
	public void setState(boolean isShow, boolean isNet) {
		if (list == null) {

			present.getChooseConditionData();

		}
		disMissDialog();
		pullToRefreshViewH.onHeaderRefreshComplete();
		// isShow true hides the list, bottom bar and search, and shows the state view in
		// no-network or no-data form.
		if (isShow) {
			llayoutBottom.setVisibility(View.GONE);
			pullToRefreshViewH.setVisibility(View.GONE);
			searchLlayoutView.setVisibility(View.GONE);
			viewState.setVisibility(View.VISIBLE);
			if (isNet) {
				viewState.setNoNetWorkShow(true);
			} else {
				viewState.setNoDataShow(false);
			}
		} else {
			viewState.setVisibility(View.GONE);
			// The bottom selection bar appears only in picker mode.
			llayoutBottom.setVisibility(whereCode == 0 ? View.VISIBLE : View.GONE);
			pullToRefreshViewH.setVisibility(View.VISIBLE);
			searchLlayoutView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 获取数据
	 * 
	 * @param isFrist：首次获取数据
	 *            ,true:优先使用已缓存的数据，false:每次都请求
	 * @param isProgress
	 */
	public void getChooseData(Boolean isFrist, boolean isProgress) {
		if (isProgress) {
			showDialogProgress();// 展示刷新加载
		}
		// Hidden before loading; setState sets visibility again when it is called with a result.
		viewState.setVisibility(View.GONE);
		// With isFrist true and a non-empty copy list, no request is made, and setState closes the
		// dialog shown above. Example: reopening with 10 cached stores shows them and their ticks
		// at once.
		if (isFrist) {
			List<ChooseStoreModel> datas = ChooseStoreGroups.getCopyLists();// 判断数据是否为空
			if (datas != null && datas.size() > 0) {
				setState(false, false);
				setChooseData(datas, false);
				return;
			}
		}
		if (chooseConditionView != null) {
			// Passes the drawer's current filter to the presenter.
			present.getChooseData(chooseConditionView.getData());
		} else {
			present.getChooseData(null);
		}

	}

	@Override
	public void resetView() {
		// Leaving models null makes the select-all listener, fired by setChecked(false) below,
		// skip ticking until data is set again.
		searchLlayoutView.resetView();// 搜索框清空
		ChooseStoreGroups.clear();
		setSelectSize(0);
		models = null;
		mMainCkb.setChecked(false);

	}

	/**
	 * 设置选中条数
	 * 
	 * @param num
	 */

	public void setSelectSize(int num) {
		// Clamps negatives, e.g. an untick with num already 0 shows 0.
		if (num < 0) {
			num = 0;
		}
		this.num = num;

		storeSizeText.setText("已选中" + num + "家门店");
		// Zero greys out and disables the sure button; any positive count enables it in green.
		if (num == 0) {// 不能点击
			btnSure.setBackgroundColor(Color.parseColor("#BBBBBB"));
			btnSure.setClickable(false);
		} else {
			// 可点击
			btnSure.setClickable(true);
			btnSure.setBackgroundColor(Color.parseColor("#87BA4B"));
		}
	}

	private void onpause() {
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Directory mode also clears the shared groups on exit.
		if (!isSure) {// 没有通过确定按钮->操作
			ChooseStoreGroups.setCopyToCurrentListState(false);
		}
		if (whereCode != 0) {
			ChooseStoreGroups.clear();
		}

	}

	/**
	 * Adapter callbacks: onCheckedChanged reports whether all items are checked, and
	 * onSingleChanged reports one item's toggle.
	 */
	public interface AllCheckListener {

		/**
		 * @param isChecked
		 *            分组下全部item选中，isChecked 为true，否则为false
		 */
		void onCheckedChanged(boolean isChecked);

		
		void  onSingleChanged(boolean isChecked);
	}

	@Override
	public void setChooseConditionData(List<ChooseConditionRes.BookBlockList> list) {
		// Storing the list stops setState from requesting conditions again.
		this.list = list;
		chooseConditionView.refreshData(list);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with the drawer open only closes it, which reloads through onDrawerClosed.
		// Otherwise it handles shared state as onDestroy does, then falls through to the default
		// back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
				drawerLayout.closeDrawer(Gravity.RIGHT);
				return true;
			}
			if (!isSure) {// 没有通过确定按钮
				ChooseStoreGroups.setCopyToCurrentListState(false);
			}
			if (whereCode != 0) {
				ChooseStoreGroups.clear();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
