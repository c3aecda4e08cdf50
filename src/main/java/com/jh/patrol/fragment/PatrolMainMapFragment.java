/*
 * Shows patrolled units as markers on a child map fragment and lets the user search them, select
 * one, and open offline inspection, online inspection or record history for it. The child
 * PatrolMapFragment calls back through the marker-click interface. firstCenter starts a reverse
 * geocode whose result may offer to switch areas. changeMapCenter builds a viewport query and
 * loads units once a user is logged in. showMapStoreInfo opens the info panel and fetches the
 * unit's last record and permission. The fields storeArea/storeAreaCode, mainLocationLatLng,
 * centerMapParam, curreStore and mapPow carry state between these callbacks, so an area chosen in
 * the dialog is used by the next list load.
 */
package com.jh.patrol.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.liveinterface.dto.AreaDto;
import com.jh.patrol.activity.PatrolInputActivity;
import com.jh.patrol.activity.PatrolOnLineStoreActivity;
import com.jh.patrol.activity.PatrolRecordsActivity;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.patrol.interfaces.IPatrolMapMarkerClickBack;
import com.jh.patrol.model.PatrolMapRecords;
import com.jh.patrol.model.PatrolMapRecordsDto;
import com.jh.patrol.model.PatrolRecondsLastParam;
import com.jh.patrol.model.PatrolRectangleMapParam;
import com.jh.patrol.model.PatrolRectangleMapParam2;
import com.jh.patrol.model.PatrolSearchStoreParam;
import com.jh.patrol.model.PatrolSearchStoreParam2;
import com.jh.patrol.model.PatrolShop;
import com.jh.patrol.model.PatrolStoreMap;
import com.jh.patrol.model.PatrolStoreMapDto;
import com.jh.patrol.model.PatrolStoreMapPower;
import com.jh.patrol.model.PatrolStoreMapPowerDto;
import com.jh.patrol.model.PatrolStorePowerParam;
import com.jh.patrol.net.PatrolStoreMapLastRecondsTask;
import com.jh.patrol.net.PatrolStoreMapPowerTask;
import com.jh.patrol.net.PatrolStoreMapSearchTask;
import com.jh.patrol.net.PatrolStoreMapTask;
import com.jh.patrol.storelive.util.PatrolMapAreaDtoUtil;
import com.jh.patrol.util.PatrolDialogUtils;
import com.jh.patrol.util.PatrolViewUtil;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡查首页地图模式
 */
public class PatrolMainMapFragment extends PatrolBaseFragment implements View.OnClickListener, IPatrolMapMarkerClickBack,
		LoginCallback, GeocodeSearch.OnGeocodeSearchListener {
	private static final int LOGIN_BACK = 100;
	/**
	 * Child map fragment created in initView; every use below is guarded by a null check because
	 * callbacks and clicks can arrive before or without it.
	 */
	private PatrolMapFragment mapFragment;
	private FrameLayout patrol_container_map;
	private LinearLayout patrol_map_more, patrol_map_person, patrol_map_guiji, patrol_map_status;
	private LinearLayout patrol_map_back_layout;
	private LinearLayout patrol_map_area;
	private ImageButton patrol_map_ed_clear, patrol_map_info_search;
	private EditText patrol_map_search_et;
	/**
	 * When true the back layout is hidden; when false it is shown and a click on it finishes the
	 * host activity.
	 */
	private boolean isShowInBottom = true;

	private ProgressBar lsdp_pb_load_progress;// 列表加载滚动条
	private TextView lsdp_tv_load_progress;// 列表加载信息

	private LinearLayout map_store_goto;
	private LinearLayout map_store_online, map_store_offline, map_store_info_pow, map_store_history;
	private TextView map_store_name, map_store_address, map_store_distance, map_store_xuncha, map_store_chuli,
			map_store_status, map_store_time;

	private ProgressBar lsdp_pb_reconds_load_progress;// 记录加载滚动条

	/**
	 * Last unit list from a viewport load or a search; showStoreStatus redraws it, and a load that
	 * returns nothing leaves the previous list in place.
	 */
	private List<PatrolStoreMap> storeList = new ArrayList<PatrolStoreMap>();
	/**
	 * Permission of curreStore; null means not loaded yet. showMapStoreInfo resets it, and the
	 * power task fills it, using an empty object when the server sends no content.
	 */
	private PatrolStoreMapPower mapPow = null;

	/**
	 * Map position handed back to the map fragment when the search box is cleared; set from the
	 * configured area, the dialog choice or the first location fix.
	 */
	private LatLng mainLocationLatLng = null;// 记录主地图坐标
	private LatLng firstLocationLatLng = null;// 首次定位坐标
	private PatrolStoreMap curreStore = null;// 记录当前点击的单位

	/**
	 * Area code read from storeConfigure.xml; replaced by the geocoded area when the user declines
	 * the switch dialog.
	 */
	String storeArea = "";// 巡查单位所在的地区
	/**
	 * Built as level, a dash, then area, so a level of 2 and an area of A give "2-A";
	 * getNowAreaCode returns it for every list and search request.
	 */
	String storeAreaCode = "";// 巡查单位所在的地区区号

	private TextView patrol_map_area_tv;
	/**
	 * 经纬度反查地图接口
	 */
	private GeocodeSearch geocoderSearch;
	/**
	 * Administrative code from the last reverse geocode result.
	 */
	String nowArea = "";// 当前所在区域

	/**
	 * Area record for the configured storeArea; looked up again wherever it is still null, since
	 * the first lookup may fail.
	 */
	private AreaDto localAreaDto = null;
	/**
	 * Area record for the geocoded position, compared with localAreaDto and adopted when the
	 * dialog is cancelled.
	 */
	private AreaDto nowAreaDto = null;

	/**
	 * Last viewport query, kept so it can be replayed after login or with a new area code after
	 * the dialog is cancelled.
	 */
	private PatrolRectangleMapParam centerMapParam = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
		super.onCreate(savedInstanceState);
		// Saved state is read first, but the arguments value below overrides it; if there are no
		// arguments the caught exception leaves the default true.
		if (savedInstanceState != null) {
			isShowInBottom = savedInstanceState.getBoolean("isShowInBottom", true);
		}
		try {
			isShowInBottom = getArguments().getBoolean("isShowInBottom", true);
		} catch (Exception e) {
			isShowInBottom = true;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_patrol_main_amap, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		try {

			// Configuration is read inside try so a missing asset does not stop the view from
			// being built; the fields then stay empty and changeMapCenter retries the read.
			storeArea = AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml", "storeArea");
			storeAreaCode = AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml", "StoreAreaLevel") + "-"
					+ storeArea;

			localAreaDto = PatrolMapAreaDtoUtil.getAreaByCode(storeArea);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Results of the reverse geocode started in firstCenter arrive in onRegeocodeSearched
		// because this fragment is the listener.
		geocoderSearch = new GeocodeSearch(getActivity());
		geocoderSearch.setOnGeocodeSearchListener(this);

		// Registers for login events so login() can replay a viewport query that was blocked by
		// the login screen; onDestroy unregisters it.
		LoginReceiver.registerCallBack(getActivity(), this);
		initView(view);
	}

	private void initView(View view) {
		// 底部4个按钮
		patrol_map_status = (LinearLayout) view.findViewById(R.id.patrol_map_status);
		patrol_map_guiji = (LinearLayout) view.findViewById(R.id.patrol_map_guiji);
		patrol_map_person = (LinearLayout) view.findViewById(R.id.patrol_map_person);
		patrol_map_more = (LinearLayout) view.findViewById(R.id.patrol_map_more);
		patrol_map_status.setOnClickListener(this);
		patrol_map_guiji.setOnClickListener(this);
		patrol_map_person.setOnClickListener(this);
		patrol_map_more.setOnClickListener(this);

		lsdp_pb_load_progress = (ProgressBar) view.findViewById(R.id.lsdp_pb_load_progress);
		lsdp_tv_load_progress = (TextView) view.findViewById(R.id.lsdp_tv_load_progress);

		patrol_map_back_layout = (LinearLayout) view.findViewById(R.id.patrol_map_back_layout);
		patrol_map_back_layout.setOnClickListener(this);
		if (isShowInBottom) {
			patrol_map_back_layout.setVisibility(View.GONE);
		} else {
			patrol_map_back_layout.setVisibility(View.VISIBLE);
			patrol_map_back_layout.setOnClickListener(this);
		}

		// 记录信息控件
		map_store_info_pow = (LinearLayout) view.findViewById(R.id.map_store_info_pow);
		patrol_map_area = (LinearLayout) view.findViewById(R.id.patrol_map_area);
		patrol_map_area.setOnClickListener(this);
		map_store_goto = (LinearLayout) view.findViewById(R.id.map_store_goto);
		// 导航
		map_store_goto.setOnClickListener(this);
		map_store_offline = (LinearLayout) view.findViewById(R.id.map_store_check_offline);
		// 线下
		map_store_offline.setOnClickListener(this);
		map_store_online = (LinearLayout) view.findViewById(R.id.map_store_check_online);
		// 线上
		map_store_online.setOnClickListener(this);
		map_store_history = (LinearLayout) view.findViewById(R.id.map_store_check_history);
		// 历史记录
		map_store_history.setOnClickListener(this);

		patrol_map_info_search = (ImageButton) view.findViewById(R.id.patrol_map_info_search);
		patrol_map_info_search.setOnClickListener(this);
		patrol_map_ed_clear = (ImageButton) view.findViewById(R.id.patrol_map_ed_clear);
		patrol_map_ed_clear.setOnClickListener(this);

		map_store_name = (TextView) view.findViewById(R.id.map_store_name);
		map_store_address = (TextView) view.findViewById(R.id.map_store_address);
		map_store_distance = (TextView) view.findViewById(R.id.map_store_distance);
		map_store_xuncha = (TextView) view.findViewById(R.id.map_store_xuncha);
		map_store_chuli = (TextView) view.findViewById(R.id.map_store_chuli);
		map_store_status = (TextView) view.findViewById(R.id.map_store_status);
		map_store_time = (TextView) view.findViewById(R.id.map_store_time);

		lsdp_pb_reconds_load_progress = (ProgressBar) view.findViewById(R.id.lsdp_pb_reconds_load_progress);

		patrol_map_area_tv = (TextView) view.findViewById(R.id.patrol_map_area_tv);

		patrol_map_search_et = (EditText) view.findViewById(R.id.patrol_map_search_et);
		setEditText();

		// The map fragment receives this fragment as its callback target; commitAllowingStateLoss
		// lets the add go through even after state has been saved.
		mapFragment = new PatrolMapFragment(getActivity(), this);
		FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
		beginTransaction.add(R.id.patrol_container_map, mapFragment);
		beginTransaction.commitAllowingStateLoss();
	}

	@Override
	public void onClick(View v) {
		// The three check buttons map to checkPower flags: 1 offline input, 2 online inspection, 3
		// record history.
		if (v.getId() == R.id.patrol_map_back_layout) {
			getActivity().finish();
		} else if (v.getId() == R.id.map_store_goto) {
			if (mapFragment != null) {
				mapFragment.startMapNavigation();
			}
		} else if (v.getId() == R.id.map_store_check_offline) {
			checkPower(1);
		} else if (v.getId() == R.id.map_store_check_online) {
			checkPower(2);
		} else if (v.getId() == R.id.map_store_check_history) {
			checkPower(3);
		} else if (v.getId() == R.id.patrol_map_status) {
			showStoreStatus();
		} else if (v.getId() == R.id.patrol_map_info_search) {
			goToSearch();
		} else if (v.getId() == R.id.patrol_map_ed_clear) {
			patrol_map_search_et.setText("");
		}
	}

	/**
	 * Needs a selected unit. If its permission has not arrived yet the request is started again
	 * and nothing opens, so the user must tap again once mapPow is set.
	 */
	private void checkPower(int flag) {
		if (mapFragment != null && curreStore != null) {
			if (mapPow == null) {
				loadLastStorePowerData(curreStore);
			} else {
				// An empty store id, including the empty object stored when the server returns no
				// permission, shows the ask-an-administrator message instead of opening a screen.
				if (TextUtils.isEmpty(mapPow.getStoreId())) {
					showMessage(getActivity(), "请管理员分配权限后操作");
				} else {
					if (flag == 2) {
						PatrolOnLineStoreActivity.startActivity(mapPow.getStoreId(), curreStore.getLa(),
								curreStore.getLo(), mapPow.getAddress(), mapPow.getInspectTimes());
					} else if (flag == 1) {
						// The offline input screen gets the unit as a Parcelable PatrolShop built
						// from the permission record rather than from the map marker.
						Intent tent1 = new Intent(getActivity(), PatrolInputActivity.class);
						PatrolShop patrolShop = new PatrolShop(mapPow.getStoreId(), mapPow.getStoreName(),
								mapPow.getAddress(), mapPow.getStoreTypeId(), mapPow.getInspectTimes());
						tent1.putExtra("patrolShop", (Parcelable) patrolShop);
						startActivity(tent1);
					} else if (flag == 3) {
						// History is opened filtered to one unit by the marker's id.
						Intent tent = new Intent(getActivity(), PatrolRecordsActivity.class);
						tent.putExtra("isOneStore", true);
						tent.putExtra("storeId", curreStore.getId());
						startActivity(tent);
					}
				}
			}
		}
	}

	private void goToSearch() {
		String text = patrol_map_search_et.getText().toString();
		// Empty text only shows a hint; otherwise the keyboard is hidden before the search request
		// starts.
		if (TextUtils.isEmpty(text)) {
			showMessage(getActivity(), "请先输入您要搜索的名称");
		} else {
			// 请求数据
			PatrolViewUtil.hideSoftInputFromWindow(patrol_map_search_et);
			searchStoreListData(text);
		}
	}

	private void setEditText() {
		patrol_map_search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Searches on the IME send action or an Enter key; event is null for pure IME
				// actions, so it is checked before reading the key code.
				if (actionId == EditorInfo.IME_ACTION_SEND
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					goToSearch();
					return true;
				}
				return false;
			}
		});

		patrol_map_search_et.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {// 字符改变后
				// Clearing the text redraws all map data around mainLocationLatLng and hides the
				// clear button; any text shows the button again.
				String text = patrol_map_search_et.getText().toString();
				if (TextUtils.isEmpty(text)) {
					if (mapFragment != null) {
						// 重新显示所有地图上的数据
						mapFragment.showStoreMapDate(mainLocationLatLng);
					}
					patrol_map_ed_clear.setVisibility(View.GONE);
				} else {
					patrol_map_ed_clear.setVisibility(View.VISIBLE);
				}
			}
		});

		patrol_map_search_et.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touching the search box closes the unit panel and raises the keyboard; returning
				// false lets the EditText still handle the touch itself.
				hiddenMapStoreInfo();
				PatrolViewUtil.showInputMethod(getActivity(), patrol_map_search_et);
				return false;
			}
		});

	}

	private void showStoreStatus() {

		// With no loaded units the map is left as it is.
		if (storeList != null && storeList.size() >= 1) {

			if (mapFragment != null) {
				mapFragment.setStoreMapDate(storeList);
			}

		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void showMapStoreInfo(PatrolStoreMap storeMap) {
		// Permission is reset first so checkPower cannot act on the previously selected unit's
		// rights while the new request is in flight.
		mapPow = null;
		PatrolViewUtil.hideSoftInputFromWindow(patrol_map_search_et);
		curreStore = storeMap;
		map_store_name.setText(curreStore.getN());
		map_store_info_pow.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_in_2));
		map_store_info_pow.setVisibility(View.VISIBLE);

		lsdp_pb_reconds_load_progress.setVisibility(View.VISIBLE);

		// Record fields from the previous unit stay hidden until loadLastRecondsData fills them
		// through updateInfoUi.
		map_store_xuncha.setVisibility(View.GONE);
		map_store_chuli.setVisibility(View.GONE);
		map_store_status.setVisibility(View.GONE);
		map_store_time.setVisibility(View.GONE);

		map_store_goto.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.patrol_hiddentoshow));

		// The last-record and permission requests run independently; either may finish first.
		loadLastRecondsData(curreStore);
		loadLastStorePowerData(curreStore);
	}

	@Override
	public void hiddenMapStoreInfo() {
		if (map_store_info_pow != null && map_store_info_pow.getVisibility() != View.GONE) {
			map_store_info_pow.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_out));
			map_store_info_pow.setVisibility(View.GONE);
		}

	}

	@Override
	public void updateMapStoreInfo(String distance, String address) {
		// Only the distance is shown here; the address text comes from the last record in
		// updateInfoUi.
		map_store_distance.setText(distance);
	}

	private void updateInfoUi(PatrolMapRecords reconds) {
		// Each line falls back to the placeholder "无" when the record leaves that value empty.
		map_store_address.setText(reconds.getLocation());

		map_store_xuncha.setVisibility(View.VISIBLE);
		map_store_xuncha.setText("巡查结果：" + (!TextUtils.isEmpty(reconds.getInspectResult()) ? reconds.getInspectResult()
				: "无"));
		map_store_chuli.setVisibility(View.VISIBLE);
		map_store_chuli.setText("结果处理："
				+ (!TextUtils.isEmpty(reconds.getProcessResult()) ? reconds.getProcessResult() : "无"));
		map_store_status.setVisibility(View.VISIBLE);
		map_store_status.setText("执法状态："
				+ (!TextUtils.isEmpty(reconds.getEnforceResult()) ? reconds.getEnforceResult() : "无"));
		map_store_time.setVisibility(View.VISIBLE);
		map_store_time.setText("巡查时间："
				+ (!TextUtils.isEmpty(reconds.getStrInspectDate()) ? reconds.getStrInspectDate() : "无"));
	}

	/**
	 * 根据可视区域加载数据
	 * 
	 * @param param
	 *            可视区域参数
	 */
	private void loadStoreListData(PatrolRectangleMapParam param) {
		// On non-empty content the list replaces storeList, the panel closes and markers are
		// redrawn with a count; empty content shows a message; failure only stops the spinner.
		lsdp_pb_load_progress.setVisibility(View.VISIBLE);
		lsdp_tv_load_progress.setText("加载中,请稍后...");
		PatrolStoreMapTask task = new PatrolStoreMapTask(getActivity().getApplicationContext(),
				new IPatrolCallBack<PatrolStoreMapDto>() {
					@Override
					public void success(PatrolStoreMapDto obj) {
						lsdp_pb_load_progress.setVisibility(View.GONE);

						if (obj.getContent() != null && obj.getContent().size() > 0) {
							PatrolDialogUtils.hiddenDialogProgress();
							lsdp_tv_load_progress.setText("共" + obj.getContent().size() + "家被巡查单位");
							storeList = obj.getContent();
							if (mapFragment != null) {
								hiddenMapStoreInfo();
								mapFragment.setStoreMapDate(storeList);
							}
						} else {
							lsdp_tv_load_progress.setText("暂无被巡查单位");
							showMessage(getActivity(), "暂无被巡查单位");
						}
					}

					@Override
					public void fail(String errMsg) {
						lsdp_pb_load_progress.setVisibility(View.GONE);
					}
				}) {

			@Override
			public PatrolRectangleMapParam2 initRequest() {
				// Called by the task to build its request body from the captured viewport
				// parameters.
				return new PatrolRectangleMapParam2(param);
			}
		};

		JHTaskExecutor.getInstance().addTask(task);
	}

	/**
	 * 搜索
	 * 
	 * @param searchkey
	 */
	private void searchStoreListData(final String searchkey) {

		// Same flow as loadStoreListData, but the map draws results through setSearchStoreMapDate
		// and the query is limited to the current user and area code.
		lsdp_pb_load_progress.setVisibility(View.VISIBLE);
		lsdp_tv_load_progress.setText("搜索中,请稍后...");

		PatrolStoreMapSearchTask task = new PatrolStoreMapSearchTask(getActivity().getApplicationContext(),
				new IPatrolCallBack<PatrolStoreMapDto>() {

					@Override
					public void success(PatrolStoreMapDto obj) {
						lsdp_pb_load_progress.setVisibility(View.GONE);

						if (obj.getContent() != null && obj.getContent().size() > 0) {
							PatrolDialogUtils.hiddenDialogProgress();
							lsdp_tv_load_progress.setText("共搜索到" + obj.getContent().size() + "家被巡查单位");
							storeList = obj.getContent();
							if (mapFragment != null) {
								hiddenMapStoreInfo();
								mapFragment.setSearchStoreMapDate(storeList);
							}
						} else {
							lsdp_tv_load_progress.setText("暂无巡查单位");
							showMessage(getActivity(), "暂无巡查单位");
						}

					}

					@Override
					public void fail(String errMsg) {
						lsdp_pb_load_progress.setVisibility(View.GONE);
					}
				}) {

			@Override
			public PatrolSearchStoreParam2 initRequest() {
				return new PatrolSearchStoreParam2(new PatrolSearchStoreParam(AppSystem.getInstance().getAppId(),
						ContextDTO.getCurrentUserId(), getNowAreaCode(), searchkey));
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}

	/**
	 * Returns storeAreaCode, so requests follow whichever area the configuration or the dialog
	 * last set.
	 */
	private String getNowAreaCode() {
		return storeAreaCode;
	}

	/**
	 * 查询最后记录
	 * 
	 * @param curreStore
	 */
	private void loadLastRecondsData(final PatrolStoreMap curreStore) {
		// A response with no content leaves the record fields hidden; success or failure always
		// hides the record spinner.
		PatrolStoreMapLastRecondsTask task = new PatrolStoreMapLastRecondsTask(getActivity().getApplicationContext(),
				new IPatrolCallBack<PatrolMapRecordsDto>() {
					@Override
					public void success(PatrolMapRecordsDto obj) {
						lsdp_pb_reconds_load_progress.setVisibility(View.GONE);

						if (obj.getContent() != null) {
							PatrolDialogUtils.hiddenDialogProgress();
							PatrolMapRecords reconds = obj.getContent();
							updateInfoUi(reconds);
						}
					}

					@Override
					public void fail(String errMsg) {
						lsdp_pb_reconds_load_progress.setVisibility(View.GONE);
					}
				}) {

			@Override
			public PatrolRecondsLastParam initRequest() {

				// curreStore here is the parameter captured when the request was made, not the
				// field, so the query stays tied to the tapped unit.
				return new PatrolRecondsLastParam(AppSystem.getInstance().getAppId(), curreStore.getId());
			}
		};

		JHTaskExecutor.getInstance().addTask(task);
	}

	/**
	 * Counter of permission requests; each request remembers its own number so only the newest
	 * answer is stored.
	 */
	private int powerRequestNo = 0;

	/**
	 * 查询权限
	 * 
	 * @param curreStore
	 */

	private void loadLastStorePowerData(final PatrolStoreMap curreStore) {
		// Tapping unit A gives request 1, then unit B gives request 2; if A's answer arrives
		// afterwards, 1 differs from 2 and it is dropped, so mapPow matches curreStore.
		final int requestNo = ++powerRequestNo;
		PatrolStoreMapPowerTask task = new PatrolStoreMapPowerTask(getActivity().getApplicationContext(),
				new IPatrolCallBack<PatrolStoreMapPowerDto>() {
					@Override
					public void success(PatrolStoreMapPowerDto obj) {
						// Only the answer to the last request (for the current store) is kept.
						if (requestNo != powerRequestNo) {
							return;
						}
						if (obj.getContent() != null) {
							// An empty object is stored instead of null so checkPower shows the
							// permission message rather than requesting again; a failed request
							// leaves mapPow null so the next tap retries.
							mapPow = obj.getContent();
						} else {
							mapPow = new PatrolStoreMapPower();
						}
					}

					@Override
					public void fail(String errMsg) {

					}
				}) {

			@Override
			public PatrolStorePowerParam initRequest() {
				return new PatrolStorePowerParam(AppSystem.getInstance().getAppId(), curreStore.getId(),
						ContextDTO.getCurrentUserId());
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}

	@Override
	public void changeMapCenter(String CLong, String CLat, String MaxLong, String MaxLat, String MinLong, String MinLat) {
		// Rereads the configuration when onViewCreated could not, so the viewport query carries an
		// area code.
		if (TextUtils.isEmpty(storeArea)) {
			storeArea = AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml", "storeArea");
			storeAreaCode = AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml", "StoreAreaLevel") + "-"
					+ storeArea;
		}
		PatrolRectangleMapParam param = new PatrolRectangleMapParam(AppSystem.getInstance().getAppId(),
				ContextDTO.getCurrentUserId(), getNowAreaCode(), "100", CLong, CLat, MaxLong, MaxLat, MinLong, MinLat);

		// Saved before the login check so login() can send this same query after the user signs
		// in.
		centerMapParam = param;
		// Without a logged-in user the login screen opens and no load happens here; login()
		// performs it later.
		if (!ILoginService.getIntance().isUserLogin()) {
			LoginActivity.startLogin(getActivity());
		} else {
			loadStoreListData(param);
		}

	}

	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int resultCode) {

	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// A missing result falls back to centring on the configured area through
		// goToLocalLocation.
		if (result != null && result.getRegeocodeAddress() != null) {
			String code = result.getRegeocodeAddress().getAdCode();
			nowArea = code;

			if (localAreaDto == null) {
				localAreaDto = PatrolMapAreaDtoUtil.getAreaByCode(storeArea);
			}

			nowAreaDto = PatrolMapAreaDtoUtil.getAreaByCode(code);
			// If either area cannot be resolved no switch is offered.
			if (localAreaDto == null || nowAreaDto == null) {
				return;
			}
			int level = localAreaDto.getLevel();
			// The dialog appears only when the located area is not the configured one and the
			// alert check agrees.
			if (PatrolMapAreaDtoUtil.isNotCurrentArea(nowAreaDto.getCode(), localAreaDto)
					&& PatrolMapAreaDtoUtil.checkIsAlertChangeArea(nowAreaDto.getCode(), localAreaDto)) {// 相同地区不用弹出对话框
				AreaDto parentArea = PatrolMapAreaDtoUtil.getParentArea(localAreaDto.getCode());
				AreaDto cacheParentArea = PatrolMapAreaDtoUtil.getParentArea(nowAreaDto.getCode());
				if (level == 2 || level == 1) {
				} else if (level == 3) {
					if (parentArea.getCode().equals(cacheParentArea.getCode())) {
					} else {
					}
				} else {
				}
				showChangeAreaDialog(localAreaDto, nowAreaDto);
			}
		} else {
			goToLocalLocation();
		}
	}

	/**
	 * Centres the map on the configured area's coordinates and fills storeAreaCode from its level
	 * and code when the configuration gave none.
	 */
	private void goToLocalLocation() {

		if (localAreaDto == null) {
			localAreaDto = PatrolMapAreaDtoUtil.getAreaByCode(storeArea);
		}
		if (localAreaDto != null) {
			mainLocationLatLng = new LatLng(localAreaDto.getLat(), localAreaDto.getLng());
			if (TextUtils.isEmpty(storeAreaCode)) {
				if (localAreaDto != null) {
					storeAreaCode = localAreaDto.getLevel() + "-" + localAreaDto.getCode();
				}
			}
			if (mapFragment != null) {
				mapFragment.centToTagMap(localAreaDto.getLat(), localAreaDto.getLng());
			}
		}
	}

	/**
	 * 定位区域与巡查区域不同时，提示是否切换区域（页面已结束或销毁时不提示）
	 * 
	 * @param area
	 * @param nowArea
	 */
	private void showChangeAreaDialog(final AreaDto area, final AreaDto nowArea) {
		// Confirming keeps the configured area and moves the map there; cancelling adopts the
		// located area and reloads the last viewport with its code.
		if (!checkThisIsDestory()) {

			AlertDialog.Builder normalDialog = new AlertDialog.Builder(getActivity());
			normalDialog.setMessage("定位到您在" + nowArea.getName() + ",是否切换到" + area.getName() + "？");
			normalDialog.setPositiveButton("切换", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// mainLocationLatLng follows the chosen area so clearing the search returns
					// the map there.
					mainLocationLatLng = new LatLng(area.getLat(), area.getLng());
					if (TextUtils.isEmpty(storeAreaCode) && area != null) {
						storeAreaCode = area.getLevel() + "-" + area.getCode();
					}
					if (mapFragment != null) {
						mapFragment.centToTagMap(area.getLat(), area.getLng());
					}
				}
			});
			normalDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Cancelling restores the first location fix as the map's home position when
					// one exists.
					if (firstLocationLatLng != null) {
						mainLocationLatLng = firstLocationLatLng;
					}

					// Level 3 and code X for the located area give storeArea X and storeAreaCode
					// "3-X", which getNowAreaCode then returns.
					storeArea = nowAreaDto.getCode();
					if (nowAreaDto != null) {
						storeAreaCode = nowAreaDto.getLevel() + "-" + nowAreaDto.getCode();
					}
					// Replays the last viewport query with the new area code so the markers match
					// the adopted area.
					if (centerMapParam != null) {
						centerMapParam.setAreaCode(getNowAreaCode());
						loadStoreListData(centerMapParam);
					}
				}
			});
			// 显示
			normalDialog.show();

		}

	}

	/**
	 * 判断这个fragment所在的activity是否已结束 (isFinishing() 或者 API 17 及以上的 isDestroyed())
	 * 
	 * @return
	 */
	@SuppressLint("NewApi")
	private boolean checkThisIsDestory() {
		// A null activity counts as finished, which keeps the dialog from being built without a
		// context.
		boolean issot = false;
		// isFinishing()：该Activity是否已经调用过finish方法
		if (getActivity() == null || getActivity().isFinishing()) {
			issot = true;
		}
		// 在API >= 17版本的SDK中有一个方法：isDestroyed()
		// 该方法的含义就是该Activity是否已经调用过onDestroy()
		if (Build.VERSION.SDK_INT >= 17 && !issot && getActivity().isDestroyed()) {
			issot = true;
		}

		return issot;
	}

	@Override
	public void firstCenter(double lat, double log) {
		// The first fix is kept so cancelling the area dialog can return the map to it.
		firstLocationLatLng = new LatLng(lat, log);
		LatLonPoint latLonPoint = new LatLonPoint(lat, log);
		// 获得当前所在区域
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
		geocoderSearch.getFromLocationAsyn(query);
	}

	@Override
	public void logout(String userId) {

	}

	@Override
	public void login(String userId, boolean isAnon) {
		// Only a non-anonymous login replays the pending viewport query saved by changeMapCenter.
		if (!isAnon) {
			if (centerMapParam != null) {
				loadStoreListData(centerMapParam);
			}
		}
	}

	@Override
	public void loginCancel() {

	}

	@Override
	public void onDestroy() {
		// 注销登录回调
		super.onDestroy();
		// Unregisters the login callback added in onViewCreated.
		LoginReceiver.unregisterCallBack(getActivity(), this);
	}
}
