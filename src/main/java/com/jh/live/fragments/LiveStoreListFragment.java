/*
 * Shows a pull-to-refresh, filterable list of stores for one area, with the fetching delegated to
 * a presenter that reports back through this fragment's success and failure callbacks. View
 * creation builds two reverse-geocoders and wires the views and listeners. Each resume compares
 * the presenter's current area and location with the cached ones: it either reapplies the cached
 * area and requests a location fix, or reverse-geocodes the cached point to offer a refresh
 * banner. A fix runs through onLocationChanged into the first geocoder, and its result leads to an
 * area-switch dialog or to that banner. The banner's tag holds the pending LocationDto, which a
 * refresh, an area change or a filter click then adopts.
 */
package com.jh.live.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jh.app.util.BaseToastV;
import com.jh.common.about.view.PullToRefreshViewH;
import com.jh.common.app.application.AppSystem;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.common.dialog.ProgressDialog;
import com.jh.component.getImpl.ImplerControl;
import com.jh.live.activitys.ChangeAreaActivity;
import com.jh.live.activitys.LiveStoreDetailActivity;
import com.jh.live.adapters.LiveStoreAdapter;
import com.jh.live.fragments.callbacks.ILiveStoreListViewCallback;
import com.jh.live.interfaces.IOnFilterItemClickListener;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.personals.LiveStoreListPresenter;
import com.jh.live.tasks.dtos.results.ResLiveStoreFilterDto;
import com.jh.live.tasks.dtos.results.ResLiveStoreItemDto;
import com.jh.live.tasks.dtos.results.ResLiveStoreListDto;
import com.jh.live.views.LiveStoreListFilterSubView;
import com.jh.live.views.LiveStoreListFilterView;
import com.jh.live.views.StoreStateView;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.AreaDto;
import com.jh.liveinterface.dto.LocationDto;
import com.jh.location.LocationService;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;
import com.jh.net.NetStatus;
import com.jh.searchinterface.contants.SearchContants;
import com.jh.searchinterface.interfaces.ISearchInterface;
import com.pelmedor.commonlib.R;
import com.pelmedor.umeng.UmengConstant;
import com.pelmedor.umeng.UmengUtils;

/**
 * 门店列表
 *
 */
public class LiveStoreListFragment extends BaseCollectFragment implements
		ILiveStoreListViewCallback, View.OnClickListener, IOnStateViewRefresh,
		PullToRefreshViewH.OnHeaderRefreshListener, PullToRefreshViewH.OnFooterRefreshListener, JHLocationListener,
		GeocodeSearch.OnGeocodeSearchListener, IOnFilterItemClickListener, LiveStoreListFilterView.OnTabClickListener {
	private boolean mIsShowReturn = false;
	private View rootView;
	private LinearLayout ll_refresh_alert;
	private TextView tv_current_area;
	private LinearLayout ll_current_area;
	private TextView tv_alert_content;
	private ImageView iv_alert_refresh;
	private ImageView iv_alert_close;
	private ImageView iv_back;
	private RelativeLayout rl_search_area;
	private LiveStoreListFilterView lslfv_filter;
	private LiveStoreListFilterSubView lslfsv_filter;
	private PullToRefreshViewH ptrv_live_store_list;
	private ListView lv_store;
	private StoreStateView sv_state;
	private LiveStoreAdapter mAdapter;
	/**
	 * Holds the area, location, filter and search state; this fragment is passed as the view
	 * callback, so list and filter results arrive in the refreshList, loadMoreList and getFilter
	 * callbacks below.
	 */
	private LiveStoreListPresenter mPresenter = new LiveStoreListPresenter(getActivity(), this);
	/**
	 * Resolves live location fixes and reports to this fragment's own onRegeocodeSearched.
	 */
	private GeocodeSearch geocoderSearch;
	/**
	 * Resolves the cached point for the refresh banner and reports to mAlertGeoListener, so banner
	 * lookups and live-fix lookups never share a callback.
	 */
	private GeocodeSearch geocoderSearchAlert;

	private ProgressDialog mProgressDialog;
	/**
	 * Carries only the location timeout posted by requestLocation; clearStates drops everything
	 * queued on it.
	 */
	private Handler mHandler = new Handler();

	/**
	 * Registered in onResume and unregistered in onPause, so it only listens while the fragment is
	 * resumed.
	 */
	private HomeKeyReceiver mHomeKeyReceiver;
	private EditText etSeachContent;
	/**
	 * 超时时间
	 */
	private long timeoutTime = 10 * 1000;
	/**
	 * Set by HomeKeyReceiver and consumed in onResume to request a fresh fix after the user comes
	 * back from the home screen.
	 */
	private boolean mIsHomeKey = false;// 是否点击了home键

	/**
	 * initView reads this flag once to show or hide the back arrow, so it only takes effect if set
	 * before onViewCreated runs.
	 */
	public void setIsShowReturn(boolean isShowReturn) {
		this.mIsShowReturn = isShowReturn;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the layout params of the XML root are not resolved against
		// the container; each view creation also logs a store-list analytics event.
		this.rootView = inflater.inflate(R.layout.fragment_live_store_list,
				null);
		UmengUtils.onEvent(getContext(), UmengConstant.hdygcy_task,
				UmengConstant.hdygcy_store_list);
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Geocoders and the receiver must exist before the views are wired; initView must run
		// before initData and initListener, which use the views it finds.
		mHomeKeyReceiver = new HomeKeyReceiver();
		geocoderSearch = new GeocodeSearch(getActivity());
		geocoderSearch.setOnGeocodeSearchListener(this);
		geocoderSearchAlert = new GeocodeSearch(getActivity());
		geocoderSearchAlert.setOnGeocodeSearchListener(mAlertGeoListener);
		initView();
		initData();
		initListener();
	}

	@Override
	public void onResume() {
		super.onResume();
		getActivity().registerReceiver(mHomeKeyReceiver,
				new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		AreaDto cacheArea = mPresenter.getCacheArea();
		AreaDto currentArea = mPresenter.getCurrentArea();
		LocationDto cacheLocation = mPresenter.getCacheLocation();
		LocationDto currentLocation = mPresenter.getCurrentLocation();
		// First show with no current area: the cached area becomes current and a fix is requested;
		// the cached location is adopted only if no current location is set yet.
		if (currentArea == null) {
			if (currentLocation == null) {
				mPresenter.setCurrentLocation(cacheLocation);
			}
			updateCurrentArea(cacheArea);
			requestLocation();
		} else {
			// The cached area differs from the current one, for example after it was changed
			// elsewhere, so the cached area is reapplied, which reloads the filters and the list.
			if (!currentArea.getCode().equals(cacheArea.getCode())) {
				updateCurrentArea(cacheArea);
			} else {
				if (currentLocation != null && cacheLocation != null) {
					LatLng current = new LatLng(
							currentLocation.getmCacheLat(),
							currentLocation.getmCacheLng());
					LatLng cache = new LatLng(cacheLocation.getmCacheLat(),
							cacheLocation.getmCacheLng());
					// 当前坐标与缓存坐标相距1000米及以上时提示刷新
					if (AMapUtils.calculateLineDistance(current, cache) >= 1000) {
						// The tag keeps the cached point until the user accepts the banner,
						// changes area or clicks a filter; the banner appears only if the alert
						// geocoder places this point in the current area or one of its children.
						iv_alert_refresh.setTag(cacheLocation);
						LatLonPoint latLonPoint = new LatLonPoint(
								cacheLocation.getmCacheLat(),
								cacheLocation.getmCacheLng());
						// 第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
						RegeocodeQuery query = new RegeocodeQuery(latLonPoint,
								200, GeocodeSearch.AMAP);
						geocoderSearchAlert.getFromLocationAsyn(query);
					}
				}
			}
			// A return from the home key requests a new fix here, but only when a current area
			// already exists; the other branch requests one anyway.
			if (mIsHomeKey) {
				mIsHomeKey = false;
				requestLocation();
			}
		}
	}
	/**
	 * 隐藏虚拟键盘
	 * @param v
     */
	public static void hideKeyboard(View v) {
		// Uses the view's window token, so the view must be attached for the keyboard to close.
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	@Override
	public void onPause() {
		super.onPause();
		getActivity().unregisterReceiver(mHomeKeyReceiver);
	}

	private void initView() {
		iv_back = (ImageView) rootView.findViewById(R.id.iv_back);
		ll_current_area = (LinearLayout) rootView
				.findViewById(R.id.ll_current_area);
		tv_current_area = (TextView) rootView
				.findViewById(R.id.tv_current_area);
		rl_search_area = (RelativeLayout) rootView
				.findViewById(R.id.rl_search_area);
		lslfv_filter = (LiveStoreListFilterView) rootView
				.findViewById(R.id.lslfv_filter);
		lslfsv_filter = (LiveStoreListFilterSubView) rootView
				.findViewById(R.id.lslfsv_filter);

		ll_refresh_alert = (LinearLayout) rootView
				.findViewById(R.id.ll_refresh_alert);
		tv_alert_content = (TextView) rootView
				.findViewById(R.id.tv_alert_content);
		iv_alert_refresh = (ImageView) rootView
				.findViewById(R.id.iv_alert_refresh);
		iv_alert_close = (ImageView) rootView
				.findViewById(R.id.iv_alert_close);

		ptrv_live_store_list = (PullToRefreshViewH) rootView
				.findViewById(R.id.ptrv_live_store_list);
		lv_store = (ListView) rootView.findViewById(R.id.lv_store);
		sv_state = (StoreStateView) rootView.findViewById(R.id.sv_state);
		etSeachContent = (EditText) rootView.findViewById(R.id.et_search_area);
		// mIsShowReturn is read only here, which is why setIsShowReturn must precede view
		// creation.
		iv_back.setVisibility(mIsShowReturn ? View.VISIBLE : View.GONE);
		// Shared by refreshList, which shows it, and onLoadFinished, which dismisses it.
		mProgressDialog = new ProgressDialog(getActivity(),
				getString(R.string.progress_is_loading), true);
	}

	private void initListener() {
		sv_state.setOnStateViewRefresh(this);
		iv_back.setOnClickListener(this);
		ll_current_area.setOnClickListener(this);
		lslfv_filter.setOnFilterItemClickListener(this);
		lslfv_filter.setOnTabClickListener(this);
		lslfsv_filter.setOnClickListener(this);
		iv_alert_refresh.setOnClickListener(this);
		iv_alert_close.setOnClickListener(this);
		ptrv_live_store_list.setOnFooterRefreshListener(this);
		ptrv_live_store_list.setOnHeaderRefreshListener(this);
		lv_store.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Without a network only a toast appears; otherwise the detail screen opens with
				// the store's ids and the presenter's current coordinates as strings.
				if (!NetStatus.hasNet(AppSystem.getInstance().getContext())) {
					if (LiveStoreListFragment.this.getActivity() != null) {
						BaseToastV.getInstance(
								LiveStoreListFragment.this.getActivity())
								.showToastShort(
										getString(R.string.errcode_network_unavailable_store));
					}
				} else {
					LiveStoreAdapter adapter = (LiveStoreAdapter) parent
							.getAdapter();
					ResLiveStoreItemDto dto = adapter.getItem(position);
					LocationDto location = mPresenter.getCurrentLocation();
					LiveStoreDetailActivity.startActivity(dto.getAppId(),
							dto.getStoreId(), dto.getShopAppId(),
							String.valueOf(location.getmCacheLat()),
							String.valueOf(location.getmCacheLng()),
							dto.getStorePicUrl(), dto.getEquipmentStatus(),
							dto.getStoreName(), 1);
				}
			}
		});
		etSeachContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(android.widget.TextView v, int actionId, KeyEvent event) {
				// The search key stores the typed text and asks the presenter directly for a
				// refresh, without the progress dialog that refreshList shows; returning true
				// consumes the action, other actions fall through.
				if(actionId == EditorInfo.IME_ACTION_SEARCH) {
					setSeachContent();
					mPresenter.refreshList();
					hideFilterSub();
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Called before every refresh and filter click, so queries use whatever is typed even if the
	 * search key was never pressed.
	 */
	private void setSeachContent() {
		String seachContent = etSeachContent.getText().toString();
		if(seachContent != null && seachContent.length() > 0) {
			mPresenter.setSeachContent(seachContent);
		} else {
			mPresenter.setSeachContent("");
		}
	}

	private void initData() {
		mAdapter = new LiveStoreAdapter(getActivity());
		lv_store.setAdapter(mAdapter);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 matches gotoChangeArea; the picked area is applied only on RESULT_OK with
		// a non-null area extra.
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			AreaDto area = (AreaDto) data
					.getSerializableExtra(LiveContants.RESULT_CHANGE_AREA);
			if (area != null) {
				changeArea(area);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Most branches first close the filter drop-down and the keyboard, so nothing stays open
		// over the next screen.
		int viewId = v.getId();
		if (viewId == R.id.iv_back) {
			hideFilterSub();
			getActivity().finish();

			// 切换区域
		} else if (viewId == R.id.ll_current_area) {
			hideFilterSub();
			gotoChangeArea();
			UmengUtils.onEvent(getContext(), UmengConstant.hdygcy_task,
					UmengConstant.hdygcy_store_list_city);
			// 点击进入搜索界面
		} else if (viewId == R.id.rl_search_area) {
			hideFilterSub();
			gotoSearch();
		} else if (viewId == R.id.iv_alert_refresh) {
			clickRefreshLocation();
		} else if (viewId == R.id.iv_alert_close) {
			hiddenAlertRefresh();
		} else if (viewId == R.id.lslfsv_filter) {
			hideFilterSub();
		}
	}

	/**
	 * 搜索
	 */
	private void gotoSearch() {
		// The search screen comes from a component looked up by name at runtime; if none is
		// registered a toast is shown instead.
		ISearchInterface iSearchInterface = (ISearchInterface) ImplerControl
				.getInstance().getImpl(SearchContants.SEARCHCOMPONENT,
						"ISearchInterface", null);
		if (iSearchInterface != null) {
			iSearchInterface.StartSearchActivity(getActivity());
		} else {
			BaseToastV.getInstance(getActivity()).showToastShort(getString(R.string.err_no_search));
		}
	}

	/**
	 * 切换区域
	 */
	private void gotoChangeArea() {
		// The current area code is passed along with isShowAllArea set to false.
		Intent intent = new Intent(getActivity(), ChangeAreaActivity.class);
		intent.putExtra("isShowAllArea", false);
		intent.putExtra("currentAreaCode", mPresenter.getCurrentArea()
				.getCode());
		// Started from the fragment with request code 1, so that the chosen area comes back to this
		// fragment's onActivityResult.
		startActivityForResult(intent, 1);
	}

	/**
	 * Accepting the banner adopts its tagged location, resets the filter view and the presenter's
	 * filters, then reloads the list while keeping the area; the tag itself stays set afterwards.
	 */
	private void clickRefreshLocation() {
		hiddenAlertRefresh();
		if (iv_alert_refresh.getTag() != null) {
			LocationDto location = (LocationDto) iv_alert_refresh.getTag();
			mPresenter.setCurrentLocation(location);
			lslfv_filter.reload();
			mPresenter.clearFilter();
			refreshList();
		}
	}

	/**
	 * Stamps the area with the current time, adopts any pending banner location, then applies the
	 * area, which reloads the filters and the list.
	 */
	private void changeArea(AreaDto area) {
		area.setTime(System.currentTimeMillis());
		hiddenAlertRefresh();
		if (iv_alert_refresh.getTag() != null) {
			LocationDto location = (LocationDto) iv_alert_refresh.getTag();
			mPresenter.setCurrentLocation(location);
		}
		updateCurrentArea(area);
	}

	private void hiddenAlertRefresh() {
		ll_refresh_alert.setVisibility(View.GONE);
	}

	/**
	 * 更新当前的区域
	 */
	private void updateCurrentArea(AreaDto current) {
		tv_current_area.setText(current.getName());
		ll_refresh_alert.setVisibility(View.GONE);
		mPresenter.setCurrentArea(current);
		mAdapter.clearData();
		lslfv_filter.reload();
		mPresenter.clearFilter();
		mPresenter.getFilter(current.getCode(), current.getLevel());
		refreshList();
	}

	/**
	 * 过滤选项被点击
	 */
	@Override
	public void onFilterItemClick(String name, String value, int type) {
		// A filter click while the banner is visible also adopts the pending location, as if the
		// banner had been accepted; the presenter then refreshes by filter value and type without
		// the progress dialog.
		setSeachContent();
		if (ll_refresh_alert.getVisibility() == View.VISIBLE) {
			hiddenAlertRefresh();
			if (iv_alert_refresh.getTag() != null) {
				LocationDto location = (LocationDto) iv_alert_refresh.getTag();
				mPresenter.setCurrentLocation(location);
			}
		}
		mPresenter.refreshListByFilter(value, type);
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		if (result != null && result.getRegeocodeAddress() != null) {
			String code = result.getRegeocodeAddress().getAdCode();
			// The resolved district code comes from the fix requested by requestLocation. If the
			// presenter says the user should be asked to switch, the offer is the district itself
			// when it shares a parent with the current area, and the parent otherwise or with no current area.
			if (mPresenter.checkIsAlertChangeArea(code)) {// 需要切换城市
				AreaDto current = mPresenter.getCurrentArea();
				AreaDto currentParent = current == null ? null : mPresenter.getParentArea(current
						.getCode());
				AreaDto area = mPresenter.getAreaByCode(code);
				AreaDto areaParent = mPresenter.getParentArea(code);
				// Example: current district under parent X and resolved district also under X
				// gives a dialog for the district; a resolved district under another parent Y
				// gives a dialog for Y.
				if (currentParent != null && currentParent.getCode().equals(areaParent.getCode())) {
					showChangeAreaDialog(area);
				} else {
					showChangeAreaDialog(areaParent);
				}
			} else {
				// No switch needed: if the fix lies in the current area or directly under it, the
				// current and cached points are compared and, at 1000 m or more, the same banner
				// lookup as in onResume starts.
				AreaDto currentArea = mPresenter.getCurrentArea();
				if (currentArea != null) {
					String regeoCode = result.getRegeocodeAddress().getAdCode();
					AreaDto regeoParent = mPresenter.getParentArea(regeoCode);
					if (currentArea.getCode().equals(regeoCode)
							|| currentArea.getCode()
									.equals(regeoParent.getCode())) {
						LocationDto cacheLocation = mPresenter
								.getCacheLocation();
						LocationDto currentLocation = mPresenter
								.getCurrentLocation();
						LatLng current = new LatLng(
								currentLocation.getmCacheLat(),
								currentLocation.getmCacheLng());
						LatLng cache = new LatLng(cacheLocation.getmCacheLat(),
								cacheLocation.getmCacheLng());
						// 当前坐标与缓存坐标相距1000米及以上时提示刷新
						if (AMapUtils.calculateLineDistance(current, cache) >= 1000) {
							iv_alert_refresh.setTag(cacheLocation);
							LatLonPoint latLonPoint = new LatLonPoint(
									cacheLocation.getmCacheLat(),
									cacheLocation.getmCacheLng());
							// 第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
							RegeocodeQuery query = new RegeocodeQuery(
									latLonPoint, 200, GeocodeSearch.AMAP);
							geocoderSearchAlert.getFromLocationAsyn(query);
						}
					}
				}
			}
		}
	}

	/**
	 * 提示更新地理位置
	 */
	private GeocodeSearch.OnGeocodeSearchListener mAlertGeoListener = new GeocodeSearch.OnGeocodeSearchListener() {

		@Override
		public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
			// 解析result获取地址描述信息
			if (result != null && result.getRegeocodeAddress() != null) {
				// The banner text joins district, township and neighborhood; it is shown only when
				// the resolved code is the current area's or its parent is the current area, and
				// hidden otherwise.
				String regeoCode = result.getRegeocodeAddress().getAdCode();
				AreaDto current = mPresenter.getCurrentArea();
				AreaDto regeoParent = mPresenter.getParentArea(regeoCode);
				if (current.getCode().equals(regeoCode)
						|| current.getCode().equals(regeoParent.getCode())) {
					RegeocodeAddress address = result.getRegeocodeAddress();
					StringBuffer sb = new StringBuffer();
					sb.append(address.getDistrict());
					sb.append(address.getTownship());
					sb.append(address.getNeighborhood());
					tv_alert_content.setText(sb.toString());
					ll_refresh_alert.setVisibility(View.VISIBLE);
				} else {
					ll_refresh_alert.setVisibility(View.GONE);
				}
			}
		}

		@Override
		public void onGeocodeSearched(GeocodeResult result, int rCode) {

		}
	};

	/**
	 * 地理位置查询回调
	 */
	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
	}

	@Override
	public void onLocationChanged(LocationInfo location,
			boolean uploadImmediately) {
		// One fix is enough: clearStates stops listening and cancels the timeout before the
		// presenter stores the coordinates and the fix is reverse-geocoded.
		clearStates();
		mPresenter.updateLocation(location.getLatitude(),
				location.getLongitude());
		LatLonPoint latLonPoint = new LatLonPoint(location.getLatitude(),
				location.getLongitude());
		// 第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
				GeocodeSearch.AMAP);
		geocoderSearch.getFromLocationAsyn(query);
	}

	@Override
	public void onError(String errorCode, String errorContent) {
		// With no fix coming, listening stops and the area stays as it was set;
		// onComponentNotExisted does the same.
		clearStates();
	}

	@Override
	public void onFooterRefresh(PullToRefreshViewH view) {
		// Pulling the footer loads the next page; pulling the header reloads from the start.
		loadMoreList();
	}

	@Override
	public void onComponentNotExisted() {
		clearStates();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshViewH view) {
		refreshList();
	}

	@Override
	public void refreshForNoData() {
		refreshList();
	}

	@Override
	public void refreshForNoNetWork() {
		// Filters are fetched again too, since a failed filter fetch hides the filter bar.
		AreaDto current = mPresenter.getCurrentArea();
		mPresenter.getFilter(current.getCode(), current.getLevel());
		refreshList();
	}

	@Override
	public void refreshListSuccess(ResLiveStoreListDto datas) {
		// Dismisses the progress dialog and ends any pull first; a response with an empty or null
		// list shows the no-data state, with the adapter given that list, or cleared when the
		// whole response is null.
		onLoadFinished();
		if (datas == null || datas.getStoreList() == null
				|| datas.getStoreList().size() == 0) {
			if (datas != null) {
				mAdapter.refreshData(datas.getStoreList());
			} else {
				mAdapter.clearData();
			}
			sv_state.setNoDataShow();
		} else {
			sv_state.hideAllView();
			mAdapter.refreshData(datas.getStoreList());
		}
	}

	@Override
	public void refreshListFail(String msg, final boolean isNoNetWork) {
		// The state view is updated on the UI thread and skipped once the activity is gone; the
		// no-network view only replaces an empty list, so rows already loaded stay visible, while
		// other failures always show no data.
		if (!checkThisIsDestory()) {
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					onLoadFinished();
					if (isNoNetWork) {
						if (mAdapter.getCount() == 0) {
							sv_state.setNoNetWorkShow();
						}
					} else {
						sv_state.setNoDataShow();
					}
				}
			});
			BaseToastV.getInstance(getActivity()).showToastShort(msg);
		}
	}

	@Override
	public void loadMoreListSuccess(ResLiveStoreListDto datas) {
		onLoadFinished();

		// An empty page keeps the rows already shown and only shows a no-more-data toast; a
		// non-empty page is appended.
		if (datas == null || datas.getStoreList() == null
				|| datas.getStoreList().size() <= 0) {
			BaseToastV.getInstance(getActivity()).showToastShort(
					getString(R.string.err_no_more_data));
		} else {
			mAdapter.addData(datas.getStoreList());
		}
	}

	@Override
	public void loadMoreListFail(String msg, final boolean isNoNetWork) {
		if (!checkThisIsDestory()) {
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					onLoadFinished();
					// A failed page changes the state view only when the list is empty, so a
					// failure after loaded rows just shows a toast.
					if (mAdapter.getCount() == 0) {
						if (isNoNetWork) {
							sv_state.setNoNetWorkShow();
						} else {
							sv_state.setNoDataShow();
						}
					}
				}
			});
			BaseToastV.getInstance(getActivity()).showToastShort(msg);
		}
	}

	@Override
	public void getFilterSuccess(ResLiveStoreFilterDto datas) {
		lslfv_filter.setVisibility(View.VISIBLE);
		// The filter bar is handed the sub-view so its drop-downs open inside that panel.
		lslfv_filter.setData(lslfsv_filter, datas);
	}

	@Override
	public void getFilterFail(String msg, boolean isNoNetWork) {
		if (!checkThisIsDestory()) {
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// A failed filter fetch hides the whole filter bar until refreshForNoNetWork
					// or a new area fetches filters again.
					lslfv_filter.setVisibility(View.GONE);
				}
			});
			BaseToastV.getInstance(getActivity()).showToastShort(msg);
		}
	}

	private void refreshList() {
		// The progress dialog shows only while the fragment is not hidden; the state view and
		// banner are cleared and the search text synced before the presenter is asked.
		if (!isHidden()) {
			mProgressDialog.show();
		}
		sv_state.hideAllView();
		hiddenAlertRefresh();
		setSeachContent();
		mPresenter.refreshList();
	}

	private void onLoadFinished() {
		mProgressDialog.dismiss();
		// Both header and footer are completed, since any load may have started from either pull.
		if (ptrv_live_store_list != null) {
			ptrv_live_store_list.onHeaderRefreshComplete();
			ptrv_live_store_list.onFooterRefreshComplete();
		}
	}

	private void loadMoreList() {
		// No progress dialog here; the pull footer shows the progress.
		sv_state.hideAllView();
		mPresenter.loadMoreList();
	}

	@SuppressLint("NewApi")
	private boolean checkThisIsDestory() {
		boolean result = false;
		if (getActivity() == null || getActivity().isFinishing()) {
			result = true;
		}
		// isDestroyed exists from API 17, so older versions only check for a missing or finishing
		// activity.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if (result || getActivity().isDestroyed()) {
				result = true;
			}
		}
		return result;
	}

	private void requestLocation() {
		// Listening lasts until a fix, an error or the 10-second timeout, which all end in
		// clearStates; repeated calls post repeated timeouts, and clearStates removes all of them.
		LocationService.getInstance().registerListener(getActivity(), 0, this);
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				clearStates();
			}
		}, timeoutTime);
	}

	private void showChangeAreaDialog(final AreaDto area) {
		// Does nothing once the activity is gone, since a dialog needs a live activity window.
		if (!checkThisIsDestory()) {
			AlertDialog.Builder normalDialog = new AlertDialog.Builder(
					getActivity());
			normalDialog.setMessage("定位到您在" + area.getName() + "，是否切换？");
			normalDialog.setPositiveButton("切换",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Accepting hands the offered area to the presenter, then applies it
							// as a normal area change.
							mPresenter.updateArea(area);
							changeArea(area);
						}
					});
			normalDialog.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Declining keeps the current area and hands the cached area, stamped
							// with the current time, back to the presenter's updateArea.
							AreaDto area = mPresenter.getCacheArea();
							area.setTime(System.currentTimeMillis());
							mPresenter.updateArea(area);
						}
					});
			// 显示
			normalDialog.show();
		}
	}

	private void clearStates() {
		LocationService.getInstance().unregisterListener(this);
		// Passing null removes every pending callback on mHandler, which only ever holds the
		// location timeout.
		mHandler.removeCallbacksAndMessages(null);
	}

	private void hideFilterSub() {
		// Clears the selected tab, hides the drop-down panel and closes the keyboard in one step.
		lslfv_filter.clearSelected();
		lslfsv_filter.setVisibility(View.GONE);
		hideKeyboard(etSeachContent);
	}

	private class HomeKeyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Closing system dialogs carries a reason extra; only the value homekey marks a
			// home-key press, and other reasons are ignored.
			if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent
						.getStringExtra("reason");
				if (TextUtils.equals(reason, "homekey")) {
					mIsHomeKey = true;
				}
			}
		}
	}

	@Override
	public void onTabClick() {
		// Opening a filter tab closes the keyboard so the drop-down is not covered.
		hideKeyboard(etSeachContent);
	}

}
