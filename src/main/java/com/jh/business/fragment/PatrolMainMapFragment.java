/*
 * Shows patrol stores on a map and a bottom info panel for the store whose marker is tapped. A
 * child PatrolMapFragment reports map-centre changes, and the fragment answers with stores for the
 * visible rectangle, for a keyword search, or for a store ID read from a scanned QR code. Tapping
 * a store fires three requests: last patrol record, store detail and the user's power over that
 * store. The power result decides which of the patrol, remote patrol, records, status and info
 * actions may run. Service results arrive as EventHandler events, which are registered in onCreate
 * and removed in onDestroy. The first location fix is reverse-geocoded, and if it falls outside
 * the configured store area the user is asked whether to switch.
 */
package com.jh.business.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.business.activity.PatrolInputActivity;
import com.jh.business.activity.PatrolOnLineStoreActivity;
import com.jh.business.activity.PatrolRecordsActivity;
import com.jh.business.model.PatrolMapRecords;
import com.jh.business.model.PatrolMapRecordsDto;
import com.jh.business.model.PatrolRecondsLastParam;
import com.jh.business.model.PatrolRectangleMapParam;
import com.jh.business.model.PatrolRectangleMapParam2;
import com.jh.business.model.PatrolStoreMapDto;
import com.jh.business.model.PatrolStoreMapPower;
import com.jh.business.model.PatrolStoreMapPowerDto;
import com.jh.business.net.PatrolStoreMapLastRecondsTask;
import com.jh.business.net.PatrolStoreMapSearchTask;
import com.jh.business.net.PatrolStoreMapTask;
import com.jh.business.net.params.CommonStoreParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.params.PatrolSearchStoreParam;
import com.jh.business.net.params.PatrolSearchStoreParam2;
import com.jh.business.net.params.PatrolStorePowerParam;
import com.jh.business.net.returnDto.ReturnScanMapStoreDto;
import com.jh.business.net.returnDto.ReturnStoreDetail;
import com.jh.business.net.returnDto.ReturnStoreDetail.StoreDetail;
import com.jh.business.serviceProcessing.PatrolStoreChangeServiceProcessing;
import com.jh.business.serviceProcessing.PatrolStoreDetailServiceProcessing;
import com.jh.business.serviceProcessing.PatrolStorePowerServiceProcessing;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.dto.AreaDto;
import com.jh.patrol.fragment.PatrolBaseFragment;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.patrol.interfaces.IPatrolMapMarkerClickBack;
import com.jh.patrol.model.PatrolShop;
import com.jh.patrol.model.PatrolStoreMap;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.net.EventHandler.Event;
import com.jh.patrol.storelive.util.PatrolMapAreaDtoUtil;
import com.jh.patrol.util.AnimalUtils;
import com.jh.patrol.util.PatrolDialogUtils;
import com.jh.patrol.util.PatrolViewUtil;
import com.jh.patrol.util.StrUtils;
import com.jh.patrolbusinessinterface.constants.PatrolBusinessContants;
import com.jh.patrolbusinessinterface.interfaces.IPatrolBusinessManageInterface;
import com.jh.qrcodecomponentinterface.IStartQRcodeActivity;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Also receives login callbacks, so a store query deferred for login can be replayed, and AMap
 * geocode results for the first location fix.
 */
public class PatrolMainMapFragment extends PatrolBaseFragment implements
		View.OnClickListener, IPatrolMapMarkerClickBack, LoginCallback, GeocodeSearch.OnGeocodeSearchListener {

	/**
	 * Comes from the "isShowInBottom" argument and defaults to true. When true the back button is
	 * hidden; when false it is shown and finishes the host activity.
	 */
	private boolean isShowInBottom = true;// 数据加载页面是显示在主页面底部/菜单中

	/**
	 * Each load or search result replaces this reference. A QR scan clears it and puts in the
	 * single scanned store.
	 */
	private List<PatrolStoreMap> storeList = new ArrayList<PatrolStoreMap>();// 当前装载的店铺数据、传给地图刷新
	
	/**
	 * A null value means the power is not loaded yet. showMapStoreInfo resets it on every marker
	 * tap, and checkPower then requests it again instead of acting.
	 */
	private PatrolStoreMapPower mapPow = null; //当前用户对相关店铺的权限信息（包含店铺基本信息）	
	
	/**
	 * This is the centre passed to showStoreMapDate when the search box is emptied.
	 * goToLocalLocation, the area-switch dialog or cancleDialog set it.
	 */
	private LatLng mainLocationLatLng = null; //自身的定位位置信息
	
	/**
	 * Holds the point given to firstCenter. cancleDialog copies it back into mainLocationLatLng
	 * when the user keeps the current area.
	 */
	private LatLng firstLocationLatLng = null; //自身的定位位置信息

	/**
	 * The same array is passed to addEventHandler and removeEventHandler, so exactly these four
	 * events are unregistered.
	 */
	private Event[] evts;
	private LinearLayout patrol_map_status, patrol_map_guiji, patrol_map_person,
			patrol_map_more;

	// 最初显示的控件
	private ProgressBar lsdp_pb_load_progress;
	private TextView lsdp_tv_load_progress;

	// 底部操作控件
	private LinearLayout patrol_map_back_layout, map_store_info_pow,
			patrol_map_area, map_store_goto, map_store_offline,
			map_store_online, map_store_history,map_store_status_change;
	private ImageButton patrol_map_info_search, patrol_map_ed_clear,
			patrol_zxing_search;

	private FrameLayout status_change_fragment;

	/**
	 * Each method's name matches an Event value. paras[0] is cast to Integer as a status code and
	 * paras[1] is the payload, so a missing or non-Integer first element throws.
	 */
	private EventHandler eventHandler = new EventHandler() {
		public void onShopStatusChangedToHidden(Object... paras) {
			// On status 101 the status panel is hidden and the detail for curreStore is fetched
			// again, so onStoreInfoFinished redraws the status badge. On status 1 a message is
			// shown, and status 2 is ignored.
			if ((Integer) paras[0] == 101) {
				AnimalUtils.hiddenTwoViewAnimal(status_change_fragment, map_store_status_change, 1000);
				PatrolStoreDetailServiceProcessing.getStoreListInfo(new PatrolBaseOutParam<CommonStoreParam>(CommonStoreParam.getCommonStoreParam(curreStore.getId())),
						getActivity(), Event.onStoreInfoFinished);		
			}else if((Integer) paras[0] == 1){
				if (paras[1] instanceof String) {
					showMessage(getActivity(),paras[1].toString());
				}
			}else if((Integer) paras[0] == 2){
				
			}
				
		}
		
		// Answers the QR lookup started in onActivityResult.
		public void onMapScanRequestFinish(Object...paras){
			// Status 0 with a ReturnScanMapStoreDto goes to goToScanStore. Status 1 stops the
			// spinner and puts the message in both a toast and the load label.
			if ((Integer) paras[0] == 0) {
				if (paras[1] instanceof ReturnScanMapStoreDto) {
					goToScanStore((ReturnScanMapStoreDto)paras[1]);
				}
			}else if ((Integer) paras[0] == 1) {
				lsdp_pb_load_progress.setVisibility(View.GONE);
				if (paras[1] instanceof String) {
					showMessage(getActivity(),paras[1].toString());
					lsdp_tv_load_progress.setText(""+paras[1].toString());
				}
			}
		}
		
		// Answers the detail request from showMapStoreInfo or from the status-change branch above.
		// Success goes to updateStoreUi.
		public void onStoreInfoFinished(Object[] paras){
			if ((Integer) paras[0] == 0) {
				if (paras[1] instanceof ReturnStoreDetail) {
					updateStoreUi((ReturnStoreDetail)paras[1]);
				}
			}else if ((Integer) paras[0] == 1) {
				if (paras[1] instanceof String) {
					showMessage(getActivity(),paras[1].toString());
				}
			}
		}	
		
		public void onStorePowerFinished(Object[] paras){
			if ((Integer) paras[0] == 0) {
				if (paras[1] instanceof PatrolStoreMapPowerDto) {
					// An empty server response is replaced by an empty power object. checkPower
					// then treats it as "no permission assigned" instead of "not loaded yet".
					// Only the answer to the last request (for the current store) is kept.
					if (paras.length > 2 && paras[2] instanceof PatrolStorePowerServiceProcessing
							&& ((PatrolStorePowerServiceProcessing) paras[2]).getParam() != powerParam) {
						return;
					}
					// getContent may be null, which the next lines turn into an empty object.
					mapPow = ((PatrolStoreMapPowerDto)paras[1]).getContent();
					if (mapPow == null) {
						mapPow = new PatrolStoreMapPower();
					}
				}
			}else if ((Integer) paras[0] == 1) {
				if (paras[1] instanceof String) {
					showMessage(getActivity(),paras[1].toString());
				}
			}
		}

	};

	// 显示基本信息
	private LinearLayout map_bottom_layout;
	private TextView map_store_name, map_store_address, map_store_distance;
	private TextView map_store_xuncha, map_store_chuli, map_store_status,
			map_store_time, map_store_idnum, map_store_check_status;
	private ProgressBar lsdp_pb_reconds_load_progress, lsdp_storeinfo_load_progress;
	private TextView patrol_map_area_tv;
	private EditText patrol_map_search_et;
	private PatrolShopStatusChangeFragment statusChangeFragment;
	private LinearLayout map_store_name_linear;
	
	/**
	 * curreStore is set on each marker tap. oldCurreStore is the store for which the status panel
	 * was last opened, and showStoreChangeStatus uses it to detect a change of store.
	 */
	private PatrolStoreMap curreStore = null,oldCurreStore = null; //记录当前选择店铺

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The translucent pixel format is set on the host activity's whole window before
		// super.onCreate runs.
		getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
		super.onCreate(savedInstanceState);

		// A value restored from saved state is always overwritten by the try block below.
		if(savedInstanceState!=null){
			isShowInBottom = savedInstanceState.getBoolean("isShowInBottom",true);
		}
		try {
			// If getArguments() is null the call throws, and the catch falls back to true.
			isShowInBottom = getArguments().getBoolean("isShowInBottom",true);
		} catch (Exception e) {
			isShowInBottom = true;
		}
		// 添加监听.等待接受通知
		evts = new Event[] { Event.onShopStatusChangedToHidden,
				Event.onMapScanRequestFinish ,Event.onStoreInfoFinished,Event.onStorePowerFinished};

		// Registration happens here and removal in onDestroy, so events are received for the whole
		// life of the fragment, not only while its view exists.
		EventHandler.addEventHandler(evts, eventHandler);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated with a null root, so it takes no layout params from the
		// container.
		View view = inflater.inflate(R.layout.fragment_patrolnew_main_amap,
				null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		try {
			// storeAreaCode has the form level + "-" + area. For example, level "3" and area
			// "110105" give "3-110105". If this fails the fields stay empty, and changeMapCenter
			// reads them again.
			storeArea = AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml", "storeArea");
			storeAreaCode = AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml", "StoreAreaLevel")+ "-" + storeArea;
			localAreaDto = PatrolMapAreaDtoUtil.getAreaByCode(storeArea);
		} catch (Exception e) {
			e.printStackTrace();
		}		

		// 逆地址编码
		geocoderSearch = new GeocodeSearch(getActivity());
		// Reverse-geocode answers arrive in onRegeocodeSearched.
		geocoderSearch.setOnGeocodeSearchListener(this);

		// 注册登录回调
		LoginReceiver.registerCallBack(getActivity(), this);

		// initView runs last because it creates the map child, whose callbacks may use
		// geocoderSearch and storeArea.
		initView(view);
	}

	private void initView(View view) {

		patrol_map_status = (LinearLayout) view
				.findViewById(R.id.patrol_map_status);
		patrol_map_guiji = (LinearLayout) view
				.findViewById(R.id.patrol_map_guiji);
		patrol_map_person = (LinearLayout) view
				.findViewById(R.id.patrol_map_person);
		patrol_map_more = (LinearLayout) view
				.findViewById(R.id.patrol_map_more);

		patrol_map_status.setOnClickListener(this);
		patrol_map_guiji.setOnClickListener(this);
		patrol_map_person.setOnClickListener(this);
		patrol_map_more.setOnClickListener(this);

		lsdp_pb_load_progress = (ProgressBar) view
				.findViewById(R.id.lsdp_pb_load_progress);
		lsdp_tv_load_progress = (TextView) view
				.findViewById(R.id.lsdp_tv_load_progress);

		patrol_map_back_layout = (LinearLayout) view
				.findViewById(R.id.patrol_map_back_layout);
		patrol_map_back_layout.setOnClickListener(this);
		// The click listener is already set on the line before, so the else branch only changes
		// visibility.
		if (isShowInBottom) {
			patrol_map_back_layout.setVisibility(View.GONE);
		} else {
			patrol_map_back_layout.setVisibility(View.VISIBLE);
			patrol_map_back_layout.setOnClickListener(this);
		}

		map_store_info_pow = (LinearLayout) view
				.findViewById(R.id.map_store_info_pow);
		patrol_map_area = (LinearLayout) view.findViewById(R.id.patrol_map_area);

		patrol_map_area.setOnClickListener(this);
		map_store_goto = (LinearLayout) view.findViewById(R.id.map_store_goto);
		map_store_goto.setOnClickListener(this);

		map_store_offline = (LinearLayout) view
				.findViewById(R.id.map_store_check_offline);
		map_store_offline.setOnClickListener(this);
		map_store_online = (LinearLayout) view
				.findViewById(R.id.map_store_check_online);
		map_store_online.setOnClickListener(this);
		map_store_history = (LinearLayout) view
				.findViewById(R.id.map_store_check_history);
		map_store_history.setOnClickListener(this);

		patrol_map_info_search = (ImageButton) view.findViewById(R.id.patrol_map_info_search);
		patrol_map_info_search.setOnClickListener(this);
		patrol_zxing_search = (ImageButton) view.findViewById(R.id.patrol_zxing_search);
		patrol_zxing_search.setOnClickListener(this);
		patrol_map_ed_clear = (ImageButton) view.findViewById(R.id.patrol_map_ed_clear);
		patrol_map_ed_clear.setOnClickListener(this);

		map_store_name = (TextView) view.findViewById(R.id.map_store_name);
		map_store_address = (TextView) view.findViewById(R.id.map_store_address);
		map_store_distance = (TextView) view.findViewById(R.id.map_store_distance);
		map_store_xuncha = (TextView) view.findViewById(R.id.map_store_xuncha);
		map_store_chuli = (TextView) view.findViewById(R.id.map_store_chuli);
		map_store_status = (TextView) view.findViewById(R.id.map_store_status);
		map_store_time = (TextView) view.findViewById(R.id.map_store_time);
		map_store_idnum = (TextView) view.findViewById(R.id.map_store_idnum);
		map_store_check_status = (TextView) view.findViewById(R.id.map_store_check_status);
		lsdp_pb_reconds_load_progress = (ProgressBar) view.findViewById(R.id.lsdp_pb_reconds_load_progress);
		lsdp_storeinfo_load_progress = (ProgressBar) view.findViewById(R.id.lsdp_storeinfo_load_progress);
		patrol_map_area_tv = (TextView) view.findViewById(R.id.patrol_map_area_tv);
		patrol_map_search_et = (EditText) view.findViewById(R.id.patrol_map_search_et);
		status_change_fragment = (FrameLayout) view.findViewById(R.id.status_change_fragment);
		map_store_status_change = (LinearLayout) view.findViewById(R.id.map_store_status_change);
		map_store_name_linear = (LinearLayout) view.findViewById(R.id.map_store_name_linear);
		map_bottom_layout = (LinearLayout) view.findViewById(R.id.map_bottom_layout);
		map_bottom_layout.setOnClickListener(this);

		map_store_status_change.setOnClickListener(this);
		map_store_check_status.setOnClickListener(this);
		// Search-box listeners must exist before the map starts reporting.
		setEditText();
		
		initFragment();

	}

	private PatrolMapFragment mapFragment;

	/**
	 * Both children are added in one transaction. commitAllowingStateLoss avoids the exception a
	 * plain commit throws once state is saved.
	 */
	private void initFragment() {
		// Passing this lets the map call back into showMapStoreInfo, changeMapCenter, firstCenter
		// and the other overrides.
		mapFragment = new PatrolMapFragment(getActivity(), this);

		FragmentTransaction fragmentTransaction2 = getChildFragmentManager()
				.beginTransaction();
		fragmentTransaction2.add(R.id.patrol_container_map, mapFragment,
				PatrolMapFragment.class.getSimpleName());
		
		statusChangeFragment =  new PatrolShopStatusChangeFragment(getActivity());
		fragmentTransaction2.add(R.id.status_change_fragment, statusChangeFragment,
				PatrolShopStatusChangeFragment.class.getSimpleName());
		
		
		fragmentTransaction2.commitAllowingStateLoss();
	}

	/**
	 * Dispatches on view ID. Patrol (1), remote patrol (2), records (3), status (4) and store info
	 * (5) all pass through checkPower.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.patrol_map_back_layout) {

			getActivity().finish();

		} else if (v.getId() == R.id.map_store_goto) {
			if (mapFragment != null) {
				mapFragment.startMapNavigation();
			}
		}else if (v.getId() == R.id.map_store_check_offline) {
			checkPower(1);
		}else if (v.getId() == R.id.map_store_check_online) {
			checkPower(2);
		}else if (v.getId() == R.id.map_store_check_history) {
			checkPower(3);
		}
		else if (v.getId() == R.id.patrol_map_status) {
			showStoreStatus();
		}else if (v.getId() == R.id.patrol_map_info_search) {
			goToSearch();
		}else if (v.getId() == R.id.patrol_zxing_search) {
			startQRcodeActivityForResult(getActivity(), REQUEST_QRCODE);
		}else if (v.getId() == R.id.patrol_map_ed_clear) {
			patrol_map_search_et.setText("");
		}else if (v.getId() == R.id.map_store_check_status) {
			checkPower(4);
		}else if (v.getId() == R.id.map_store_status_change) {
			// Tapping the overlay strip closes the status-change panel.
			AnimalUtils.hiddenTwoViewAnimal(status_change_fragment,map_store_status_change,1000);
		}else if (v.getId() == R.id.map_bottom_layout) {
			checkPower(5);
		}

	}
	
	/**
	 * Clears the status choices only when the panel opens for a different store than last time. On
	 * the first opening oldCurreStore is null, so nothing is cleared.
	 */
	private void showStoreChangeStatus(){
		if (statusChangeFragment!=null&&oldCurreStore!=null) {
			if (!oldCurreStore.getId().equals(curreStore.getId())) {
				statusChangeFragment.clearAllStatus();
			}
		}
		oldCurreStore = curreStore;
		AnimalUtils.showViewAnimal(status_change_fragment,map_store_status_change,300);
	}
	
	/**
	 * Does nothing until a store is selected. While mapPow is null the tap only starts the power
	 * request, and the user must tap again after onStorePowerFinished fills it. An empty store ID
	 * in mapPow means no permission was assigned.
	 */
	private void checkPower(int flag){
		// 检查权限 1巡查 2远程巡查，3巡查记录，4门店状态、5门店信息
		if (mapFragment != null && curreStore != null) {
			if (mapPow==null) {
				loadLastStorePowerData(curreStore);
			}else if(TextUtils.isEmpty(mapPow.getStoreId())){
				showMessage(getActivity(), "请管理员分配权限后操作");
			}else {
				if(flag==2){
					// Remote patrol also needs a third-party store ID.
					if(TextUtils.isEmpty(mapPow.getThirdStoreId())){
						showMessage(getActivity(),"该门店没有开通阳光餐饮，不能进行远程电子巡检");
					}else{
						// Coordinates come from curreStore; ID, address and inspection count come
						// from mapPow.
						PatrolOnLineStoreActivity.startActivity(mapPow.getThirdStoreId(),
								curreStore.getLa(),curreStore.getLo(), mapPow.getAddress(), mapPow.getInspectTimes(), mapPow.getStoreId());
					}
					
				}else if(flag==1){
					Intent tent1 = new Intent(getActivity(),PatrolInputActivity.class);
					PatrolShop patrolShop = new PatrolShop(mapPow.getStoreId(),mapPow.getStoreName(),
							mapPow.getAddress(), mapPow.getStoreTypeId(),mapPow.getInspectTimes());
					
					// The cast selects the Parcelable overload of putExtra.
					tent1.putExtra("patrolShop", (Parcelable) patrolShop);
					startActivity(tent1);
				}else if(flag==3){
					Intent tent = new Intent(getActivity(),PatrolRecordsActivity .class);
					tent.putExtra("isOneStore", true);
					tent.putExtra("storeId", curreStore.getId());
					startActivity(tent);
				}else if(flag==4){
					showStoreChangeStatus();
				}else if(flag==5){
					// Returns null when the component is not integrated, which leads to the toast
					// below.
					IPatrolBusinessManageInterface igsi=(IPatrolBusinessManageInterface) ImplerControl.getInstance().getImpl(
							PatrolBusinessContants.FOODSORIGINCOMPONENTNAME,
							"IPatrolBusinessManageInterface",
							null);
					if (igsi!=null) {
						igsi.gotoPatrolStoreInfoInfoActivity(getActivity(), mapPow.getStoreId(), mapPow.getStoreName());
					}else{
						Toast.makeText(AppSystem.getInstance().getContext(), "未集成相关组件", Toast.LENGTH_SHORT).show();
					}
				}
			}	
		}
	}


	/**
	 * An empty box gives a prompt. Otherwise the keyboard is hidden first and the text is used as
	 * the search key.
	 */
	private void  goToSearch(){
		String text = patrol_map_search_et.getText().toString();
		if (TextUtils.isEmpty(text)) {
			showMessage(getActivity(), "请先输入您要搜索的名称");
		} else {
			PatrolViewUtil.hideSoftInputFromWindow(patrol_map_search_et);
			searchStoreListData(text);
		}
	}
	
	private void setEditText() {	
		patrol_map_search_et
		.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean flag = false;
				// event is null for IME actions, so Enter is checked only when there is a key
				// event.
				if ((actionId == EditorInfo.IME_ACTION_SEARCH)
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					goToSearch();
					flag = true;
				}
				return flag;
			}
		});
		patrol_map_search_et.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String text = patrol_map_search_et.getText().toString();
				if (TextUtils.isEmpty(text)) {
					if (mapFragment != null) {
						mapFragment.showStoreMapDate(mainLocationLatLng);
					}
					patrol_map_ed_clear.setVisibility(View.GONE);
				}else {
					patrol_map_ed_clear.setVisibility(View.VISIBLE);
				}
			}
		});
		patrol_map_search_et.setOnTouchListener(new View.OnTouchListener() {
		
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the EditText still handle the touch.
				hiddenMapStoreInfo();
				PatrolViewUtil.showInputMethod(getActivity(), patrol_map_search_et);
				return false;
			}
		});
	}
	
	/**
	 * Pushes the current storeList to the map again, only when it is not empty.
	 */
	private void showStoreStatus(){
		if (storeList!=null&&storeList.size()>=1) {
			if (mapFragment != null) {
				mapFragment.setStoreMapDate(storeList,lsdp_tv_load_progress);
			}
		}
	}

	@Override
	public void showMapStoreInfo(PatrolStoreMap storeMap) {
		// Dropping the old power makes checkPower wait for the new store's answer.
		mapPow = null;
		PatrolViewUtil.hideSoftInputFromWindow(patrol_map_search_et);
		curreStore = storeMap;
		map_store_name.setText("");
		map_store_name.invalidate();
		map_store_check_status.invalidate();
		map_store_name_linear.invalidate();
		
		// A weight of 1 with zero width lets the name take the remaining width of its row.
		LinearLayout.LayoutParams Params2 = (LinearLayout.LayoutParams) map_store_name.getLayoutParams();
		Params2.weight = 1.0f;
		Params2.width = 0;
		map_store_name.setLayoutParams(Params2); 
		
		map_store_name.setText(curreStore.getN());
		map_store_info_pow.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_in_2));
		map_store_info_pow.setVisibility(View.VISIBLE);
		
		lsdp_pb_reconds_load_progress.setVisibility(View.VISIBLE);//巡查信息
		map_store_xuncha.setVisibility(View.GONE);
		map_store_chuli.setVisibility(View.GONE);
		map_store_status.setVisibility(View.GONE);
		map_store_time.setVisibility(View.GONE);
		map_store_idnum.setVisibility(View.GONE);
		map_store_check_status.setVisibility(View.GONE);
		
		map_store_goto.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.patrol_hiddentoshow));
		// The three requests run independently, so their answers may arrive in any order. Each
		// answer updates only its own part of the panel.
		loadLastRecondsData(curreStore);
		loadLastStorePowerData(curreStore);
		//店铺详细信息、主要是门店状态
		lsdp_storeinfo_load_progress.setVisibility(View.VISIBLE);
		map_store_check_status.setVisibility(View.GONE);
		PatrolStoreDetailServiceProcessing.getStoreListInfo(new PatrolBaseOutParam<CommonStoreParam>(CommonStoreParam.getCommonStoreParam(curreStore.getId())),
				getActivity(), Event.onStoreInfoFinished);		
	}

	@Override
	public void hiddenMapStoreInfo() {
		if (map_store_info_pow != null
				&& map_store_info_pow.getVisibility() != View.GONE) {
			map_store_info_pow.startAnimation(AnimationUtils.loadAnimation(
					getActivity(), R.anim.push_bottom_out));
			map_store_info_pow.setVisibility(View.GONE);
		}
	}

	@Override
	public void updateMapStoreInfo(String distance, String address) {
		// Only the distance is shown; the address argument is not used.
		map_store_distance.setText(distance);
	}
	
	/**
	 * 查询最后记录
	 */
	private void loadLastRecondsData(final PatrolStoreMap curreStore) {
		// The parameter shadows the field, so initRequest uses the store captured at call time
		// even if the selection changes later.
		PatrolStoreMapLastRecondsTask task = new PatrolStoreMapLastRecondsTask(getActivity().getApplicationContext(),
				new IPatrolCallBack<PatrolMapRecordsDto>() {
					@Override
					public void success(PatrolMapRecordsDto obj) {
						lsdp_pb_reconds_load_progress.setVisibility(View.GONE);
						// With null content the spinner goes away but the record rows stay hidden.
						if (obj.getContent() != null) {
							PatrolDialogUtils.hiddenDialogProgress();
							updateInfoUi(obj.getContent());
						}
					}

					@Override
					public void fail(String errMsg) {
						lsdp_pb_reconds_load_progress.setVisibility(View.GONE);
					}
				}) {
			@Override
			public PatrolRecondsLastParam initRequest() {
				return new PatrolRecondsLastParam(AppSystem.getInstance().getAppId(), curreStore.getId());
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}

	/**
	 * 查询权限：结果由 onStorePowerFinished 填入 mapPow
	 */
	private PatrolStorePowerParam powerParam = null;
	/**
	 * The new param instance is the token onStorePowerFinished compares against.
	 */
	private void loadLastStorePowerData(final PatrolStoreMap curreStore) {
		powerParam = new PatrolStorePowerParam(AppSystem.getInstance().getAppId(),
				curreStore.getId(), ContextDTO.getCurrentUserId());
		PatrolStorePowerServiceProcessing.getStoreListInfo(powerParam, getActivity());
	}

	/**
	 * Empty fields show a placeholder. The address gets the same fill-width layout as the store
	 * name.
	 */
	private void updateInfoUi(PatrolMapRecords reconds){
		LinearLayout.LayoutParams Params2 = (LinearLayout.LayoutParams) map_store_address.getLayoutParams();
		Params2.weight = 1.0f;
		Params2.width = 0;
		map_store_address.setLayoutParams(Params2); 
		map_store_address.setText(reconds.getLocation());

		// 查询的到的巡查结果
		map_store_xuncha.setVisibility(View.VISIBLE);
		map_store_idnum.setVisibility(View.VISIBLE);
		map_store_xuncha.setText("巡查结果："+ (TextUtils.isEmpty(reconds.getInspectResult())?"无":reconds.getInspectResult()));
		map_store_chuli.setVisibility(View.VISIBLE);
		map_store_chuli.setText("结果处理："+ (TextUtils.isEmpty(reconds.getProcessResult())? "无": reconds.getProcessResult()));
		map_store_status.setVisibility(View.VISIBLE);
		map_store_status.setText("执法状态："+ (TextUtils.isEmpty(reconds.getEnforceResult())? "无": reconds.getEnforceResult()));
		map_store_time.setVisibility(View.VISIBLE);
		map_store_time.setText("巡查时间："+ (TextUtils.isEmpty(reconds.getStrInspectDate())? "无": reconds.getStrInspectDate()));
	}
	
	/**
	 * Status "0", "1" and "2" pick a label and a border drawable; any other value leaves the badge
	 * as it was. The licence line is written only when an expiry exists, and it keeps the first
	 * four characters of the expiry.
	 */
	private void updateStoreUi(ReturnStoreDetail returnStoreDetail){
		
		StoreDetail store = returnStoreDetail.getContent();
		
		lsdp_storeinfo_load_progress.setVisibility(View.GONE);
		map_store_check_status.setVisibility(View.VISIBLE);
		String status = store.getStoreStatus();
		
		if ("0".equals(status)) {
			map_store_check_status.setText("正常");
			map_store_check_status.setBackgroundResource(R.drawable.patrol_border_greenlow);
		}else if ("1".equals(status)) {
			map_store_check_status.setText("异常");
			map_store_check_status.setBackgroundResource(R.drawable.patrol_border_red);
		}else if ("2".equals(status)) {
			map_store_check_status.setText("关闭");
			map_store_check_status.setBackgroundResource(R.drawable.patrol_border_greylow);
		}	
		
		map_store_check_status.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(store.getLicenseExpire())) {
			map_store_idnum.setText(store.getLicenceCode() + ""
					+ "(至"
					+ (TextUtils.isEmpty(store.getLicenseExpire())?"":store.getLicenseExpire().substring(
							0, 4)) + "年有效)");
		}
		
		// Gives the status fragment the current status and store so its panel starts from them.
		statusChangeFragment.setStatus(status,store.getStoreId());
	}

	/**
	 * Returns the stores inside the rectangle described by param. A non-empty result replaces
	 * storeList, closes the info panel and redraws the markers. An empty result leaves the old
	 * markers in place.
	 */
	private void loadStoreListData(final PatrolRectangleMapParam param) {
		lsdp_pb_load_progress.setVisibility(View.VISIBLE);
		lsdp_tv_load_progress.setText("加载中,请稍后...");
		PatrolStoreMapTask task = new PatrolStoreMapTask(getActivity()
				.getApplicationContext(),
				new IPatrolCallBack<PatrolStoreMapDto>() {
					@Override
					public void success(PatrolStoreMapDto obj) {
						lsdp_pb_load_progress.setVisibility(View.GONE);
						// 更新地图上的点值
						if (obj.getContent() != null
								&& obj.getContent().size() > 0) {
							PatrolDialogUtils.hiddenDialogProgress();
							lsdp_tv_load_progress.setText("共"
									+ obj.getContent().size() + "家被巡查单位");
							storeList = obj.getContent();
							if (mapFragment != null) {
								hiddenMapStoreInfo();
								mapFragment.setStoreMapDate(storeList,lsdp_tv_load_progress);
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
				return new PatrolRectangleMapParam2(param);
			}
		};

		JHTaskExecutor.getInstance().addTask(task);
	}
	
	/**
	 * The search is scoped to getNowAreaCode, and its results go to setSearchStoreMapDate instead
	 * of setStoreMapDate.
	 */
	private void searchStoreListData(final String searchkey) {
		lsdp_pb_load_progress.setVisibility(View.VISIBLE);
		lsdp_tv_load_progress.setText("搜索中,请稍后...");
		PatrolStoreMapSearchTask task = new PatrolStoreMapSearchTask(
				getActivity().getApplicationContext(),
				new IPatrolCallBack<PatrolStoreMapDto>() {
					@Override
					public void success(PatrolStoreMapDto obj) {
						lsdp_pb_load_progress.setVisibility(View.GONE);
						// 更新地图上的点值
						if (obj.getContent() != null
								&& obj.getContent().size() > 0) {
							PatrolDialogUtils.hiddenDialogProgress();
							lsdp_tv_load_progress.setText("共搜索到"
									+ obj.getContent().size() + "家被巡查单位");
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

				PatrolSearchStoreParam two = new PatrolSearchStoreParam(
						AppSystem.getInstance().getAppId(), ContextDTO
								.getCurrentUserId(),
						getNowAreaCode(),searchkey);
				return new PatrolSearchStoreParam2(two);
			}
		};

		JHTaskExecutor.getInstance().addTask(task);
	}
	
	// 定位的区域编码、用于确定是否切换区域
	String storeArea = "";
	// 编码格式是 区域级别-storeArea
	String storeAreaCode = "";
	// 变化区域ID
	String nowArea = "";
	
	/**
	 * localAreaDto is the configured store area. nowAreaDto is the area found by reverse
	 * geocoding.
	 */
	private AreaDto localAreaDto = null;
	private AreaDto nowAreaDto = null;
	

	/**
	 * A non-null content becomes the only entry of storeList. Otherwise the server message is
	 * shown in the label and a toast.
	 */
	private void goToScanStore(ReturnScanMapStoreDto obj){
		lsdp_pb_load_progress.setVisibility(View.GONE);
		if (obj.getContent() != null ) {
			PatrolDialogUtils.hiddenDialogProgress();

			lsdp_tv_load_progress.setText("门店检索成功");		
			storeList.clear();
			storeList.add(obj.getContent());
			if (mapFragment != null) {
				hiddenMapStoreInfo();
				mapFragment.setScanStoreMapDate(storeList);
			}
		} else {
			lsdp_tv_load_progress.setText(""+obj.getMessage());
			showMessage(getActivity(), ""+obj.getMessage());
		}
	}
	
	// 获得覆盖区域编码、这个得由管理员提前在配置里面进行配置
	private String getNowAreaCode(){
		// After the user declines a switch this is the geocoded area's code, because cancleDialog
		// overwrites storeAreaCode.
		return   storeAreaCode ;
	}
	
	private GeocodeSearch geocoderSearch;
	/**
	 * Called once per firstCenter query. A usable result compares the geocoded district with the
	 * configured area and may ask the user to switch. A failed result centres the map on the
	 * configured area instead.
	 */
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {	
		// 查询后响应
		if (result != null && result.getRegeocodeAddress() != null) {
			
			// The AMap administrative code of the located point; it is looked up as an AreaDto
			// below.
			String code = result.getRegeocodeAddress().getAdCode();
			nowArea = code;
			
			if(localAreaDto==null){
				localAreaDto = PatrolMapAreaDtoUtil.getAreaByCode(storeArea);
			}
			nowAreaDto = PatrolMapAreaDtoUtil.getAreaByCode(nowArea);	
			// If either code is unknown to PatrolMapAreaDtoUtil, nothing happens.
			if(localAreaDto==null||nowAreaDto==null){
				return;
			}
			int level = localAreaDto.getLevel();
			// The dialog appears only when the location lies outside the configured area and the
			// utility agrees that the user should be asked.
			if(PatrolMapAreaDtoUtil.isNotCurrentArea(nowAreaDto.getCode(),localAreaDto)){
				if(PatrolMapAreaDtoUtil.checkIsAlertChangeArea(nowAreaDto.getCode(),localAreaDto)){

					AreaDto parentArea = PatrolMapAreaDtoUtil.getParentArea(localAreaDto.getCode());
					AreaDto cacheParentArea = PatrolMapAreaDtoUtil.getParentArea(nowAreaDto.getCode());
					if(level != 2&&level != 1){
						if(level == 3 && !parentArea.getCode().equals(cacheParentArea.getCode())){
							
						}
					}
					showChangeAreaDialog(localAreaDto,nowAreaDto);
				}
			}
			
		}else{//不能直接成功,解决解析不成功时定位无法进行。
			// Without this the map would not centre anywhere when geocoding fails.
			goToLocalLocation();
		}	
	}
	
	/**
	 * Centres on the configured area's stored coordinates and fills storeAreaCode only if it is
	 * still empty.
	 */
	private void goToLocalLocation(){
		if(localAreaDto==null){
			localAreaDto = PatrolMapAreaDtoUtil.getAreaByCode(storeArea);
		}
		if(localAreaDto!=null){
			mainLocationLatLng = new LatLng(localAreaDto.getLat(), localAreaDto.getLng());
			if (TextUtils.isEmpty(storeAreaCode)) {
				if(localAreaDto!=null){
					storeAreaCode = localAreaDto.getLevel() + "-"+ localAreaDto.getCode();
				}
			}
			if (mapFragment != null) {
				mapFragment.centToTagMap(localAreaDto.getLat(), localAreaDto.getLng());
			}
		}
	}

	
	/**
	 * The message names the located area and offers the configured one. "Switch" centres the map
	 * on the configured area, whose new rectangle then reaches changeMapCenter. "Cancel" adopts
	 * the located area through cancleDialog.
	 */
	private void showChangeAreaDialog(final AreaDto area, final AreaDto nowArea) {
		
		// Showing a dialog on a finishing or destroyed activity can throw
		// WindowManager.BadTokenException.
		if(!checkThisIsDestory()){
			AlertDialog.Builder normalDialog = new AlertDialog.Builder(getActivity());
			normalDialog.setMessage("定位到您在"+nowArea.getName()+",是否切换到"+area.getName()+"？");
			normalDialog.setPositiveButton("切换", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					mainLocationLatLng = new LatLng(area.getLat(), area.getLng());
					if (TextUtils.isEmpty(storeAreaCode)) {
						if(area!=null){
							storeAreaCode = area.getLevel() + "-"+area.getCode();
						}
					}
					if (mapFragment != null) {
						mapFragment.centToTagMap(area.getLat(), area.getLng());
					}
				}
			});
			normalDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {		
				@Override
				public void onClick(DialogInterface dialog, int which) {
					cancleDialog();
				}
			});
			normalDialog.show();
		}
	}

	/**
	 * Makes the geocoded area the working area, then sends the last rectangle query again with
	 * that area code. The stored param is changed in place, so later login replays use the new
	 * code as well.
	 */
	private void cancleDialog() {
		if(firstLocationLatLng!=null){
			mainLocationLatLng = firstLocationLatLng;
		}
		storeArea = nowAreaDto.getCode();
		if(nowAreaDto!=null){
			storeAreaCode = nowAreaDto.getLevel() + "-"+nowAreaDto.getCode();
		}
		if (centerMapParam!=null) {
			centerMapParam.setAreaCode(storeAreaCode);
			loadStoreListData(centerMapParam);
		}

	}
	

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		
	}
	
	/**
	 * Activity.isDestroyed exists only from API 17, so older devices rely on the finishing check
	 * alone.
	 */
	@SuppressLint("NewApi")
	private boolean checkThisIsDestory(){
		
		boolean isFinish = false;
		if(getActivity()==null||getActivity().isFinishing()){
			isFinish = true;
		}
		if (Build.VERSION.SDK_INT >= 17) {
			if(!isFinish && getActivity().isDestroyed()){
				isFinish = true;
			}
        }
		return isFinish;
	}
	
	
	/**
	 * The param is stored before the login check, so login() can send it once the user signs in.
	 */
	private PatrolRectangleMapParam centerMapParam = null; //上次的地图区域参数，取消切换区域或登录后重新加载需要。
	@Override
	public void changeMapCenter(String CLong, String CLat, String MaxLong,String MaxLat, String MinLong, String MinLat) {
		if (TextUtils.isEmpty(storeArea)) {
			// Reads the configuration again if onViewCreated could not set the area.
			storeArea = AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml", "storeArea");
			storeAreaCode = AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml", "StoreAreaLevel")+ "-" + storeArea;
		}
		
		final PatrolRectangleMapParam param1 = new PatrolRectangleMapParam(AppSystem.getInstance().getAppId(), 
				ContextDTO.getCurrentUserId(),getNowAreaCode(),"100",CLong,CLat, MaxLong,MaxLat,MinLong,MinLat);
		
		centerMapParam = param1;
		
		// When no user is logged in, the query is sent later by login().
		if (ILoginService.getIntance().isUserLogin()) {
			loadStoreListData(param1);
		}else {
			//登录
			LoginActivity.startLogin(getActivity());
		}
		
	}

	@Override
	public void firstCenter(double lat, double log) {
		// Saved as the fallback centre for cancleDialog.
		firstLocationLatLng = new LatLng(lat, log);
		LatLonPoint latLonPoint = new LatLonPoint(lat, log);
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
		// The answer comes asynchronously in onRegeocodeSearched.
		geocoderSearch.getFromLocationAsyn(query);
	}
	
	
	
	@Override
	public void onDestroy() {
		// Removes the same handler and events that onCreate added.
		EventHandler.removeEventHandler(evts, eventHandler);
		super.onDestroy();
		LoginReceiver.unregisterCallBack(getActivity(), this);
	}


	@Override
	public void logout(String userId) {
		
	}


	@Override
	public void login(String userId, boolean isAnon) {
		// Anonymous logins do not load stores.
		if (!isAnon) {
			if (centerMapParam!=null) {
				loadStoreListData(centerMapParam);
			}
		}
	}

	@Override
	public void loginCancel() {
	}
	
	
	 
	private static final int REQUEST_QRCODE = 1001;
	private static final int LOGIN_BACK = 100;// 登录界面回调。

	/**
	 * The scanner is launched with this fragment's activity and REQUEST_QRCODE. When no scanner
	 * component is integrated, a toast is shown instead.
	 */
	public void startQRcodeActivityForResult(Activity context,int requestCode) {
		IStartQRcodeActivity qrcode = (IStartQRcodeActivity) ImplerControl.getInstance().getImpl("qrcode", "IStartQRcodeActivity", null);
		if (qrcode != null) {
			qrcode.startQRcodeActivityForResult(getActivity(), REQUEST_QRCODE);
		} else {
			BaseToastV.getInstance(getActivity()).showToastShort("未集成二维码扫描功能！");
		}
	}


	
	 /**
	  * Only RESULT_OK is handled here. A QR result starts a store lookup whose answer arrives in
	  * onMapScanRequestFinish. Other successful results go to the status-change child, and the
	  * return skips super.
	  */
	 @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {

			if (requestCode == REQUEST_QRCODE) {
				if (data != null) {
					String sn = data.getStringExtra("result_qrcode");
					if(!TextUtils.isEmpty(sn)){
						if (lsdp_pb_load_progress!=null) {
							lsdp_pb_load_progress.setVisibility(View.VISIBLE);
						}
						
						// The store ID is the "StoreId" parameter of the scanned URL text. A code
						// without it gets the invalid-code toast.
						String storeId = StrUtils.getUrlParam(sn, "StoreId", false);
						if (TextUtils.isEmpty(storeId)) {
							BaseToastV.getInstance(getActivity()).showToastShort("不是规范有效的二维码，信息解析失败");
						}else {
							PatrolStoreChangeServiceProcessing.getScanStoreInfo(new PatrolBaseOutParam<CommonStoreParam>(CommonStoreParam.getCommonStoreParam(storeId)), this);
						}
					}
				}

			} else if (getChildFragmentManager().findFragmentByTag(PatrolShopStatusChangeFragment.class.getSimpleName()) != null) {
				getChildFragmentManager().findFragmentByTag(PatrolShopStatusChangeFragment.class.getSimpleName()).onActivityResult(requestCode, resultCode, data);
				return;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
}
