/*
 * Lets the user pick an area and hands it back to the calling activity with RESULT_OK, or with
 * RESULT_CANCELED on close or back. The main list starts with header rows: the current area with
 * an expandable grid of its sub-areas, recent areas with a device-location slot, and optionally a
 * nationwide entry. Below them come all areas grouped by index letter, with a letter side bar for
 * jumping. A ChangeAreaPresenter loads data and answers through the IChangeAreaViewCallback
 * methods. The history callback starts a location request, and its fix is reverse-geocoded with
 * AMap and resolved to an area by the presenter.
 */
package com.jh.live.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jh.fragment.JHFragmentActivity;
import com.jh.live.adapters.AreaAdapter;
import com.jh.live.adapters.RecentlyAreaAdapter;
import com.jh.live.adapters.SearchAreaAdapter;
import com.jh.live.adapters.SubAreaAdapter;
import com.jh.live.fragments.callbacks.IChangeAreaViewCallback;
import com.jh.live.personals.ChangeAreaPresenter;
import com.jh.live.utils.DisplayUtils;
import com.jh.live.views.GridViewShowAll;
import com.jh.live.views.SideBarView;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.AreaDto;
import com.jh.location.LocationService;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;
import com.pelmedor.commonlib.R;
import com.pelmedor.umeng.UmengConstant;
import com.pelmedor.umeng.UmengUtils;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangeAreaActivity extends JHFragmentActivity implements IChangeAreaViewCallback, View.OnClickListener,
		JHLocationListener, GeocodeSearch.OnGeocodeSearchListener {

	/**
	 * Intent extra holding the code of the currently selected area; initData passes it to the
	 * presenter before any data is requested.
	 */
	public static final String PARAM_CURRENT_AREA_CODE = "currentAreaCode";
	/**
	 * Boolean intent extra, default false; when true a nationwide header row is added and the side
	 * bar keeps its all-area icon.
	 */
	public static final String PARAM_IS_SHOW_ALL_AREA = "isShowAllArea";

	private Handler mHandler = new Handler();
	/**
	 * Location timeout in milliseconds, used by requestLocation.
	 */
	private long timeoutTime = 10 * 1000;
	private GeocodeSearch geocoderSearch;

	/**
	 * Marks the result as cancelled before the default back handling finishes the activity, so the
	 * caller never sees a stale result.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(Activity.RESULT_CANCELED);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_area);
		// The geocoder must exist before initData, because initData leads to
		// getHistoryAreaSuccess, then requestLocation, and a location fix is sent straight to
		// geocoderSearch.
		geocoderSearch = new GeocodeSearch(this);
		geocoderSearch.setOnGeocodeSearchListener(this);
		// initView must run first because initListener attaches listeners to header views that
		// only exist after initListHeader.
		initView();
		initListener();
		initData();
	}

	/**
	 * Built by a field initializer, so it exists before onCreate runs; the activity is passed both
	 * as context and as the view callback.
	 */
	private ChangeAreaPresenter mPresenter = new ChangeAreaPresenter(this, this);

	private ImageView iv_close;
	private ListView lv_change_area;
	private SideBarView sbv_selecter;
	private LinearLayout frame_tag;
	private TextView tv_sidebar;
	private TextView frame_tv_tag;
	private ListView lv_search_area_result;

	private EditText et_search_area;
	private ImageView iv_search_clear;

	private View mCurrentArea;
	private TextView tv_current_location;
	private ImageView iv_area_open_sub;
	private LinearLayout ll_open_sub_area;
	private LinearLayout ll_area_open_sub;
	private GridViewShowAll gvsa_sub_area;
	private View mRecentlyArea;
	private GridViewShowAll gvsa_recently;
	private View mAllArea;

	private AreaAdapter mAreaAdapter;
	private SubAreaAdapter mSubAdapter;
	private RecentlyAreaAdapter mRecentlyAdapter;
	private SearchAreaAdapter mSearchAdapter;

	// 右边的选择hanler
	private android.os.Handler mhHandler = new android.os.Handler();

	private void initView() {

		iv_close = (ImageView) findViewById(R.id.iv_close);
		et_search_area = (EditText) findViewById(R.id.et_search_area);
		iv_search_clear = (ImageView) findViewById(R.id.iv_search_clear);
		lv_change_area = (ListView) findViewById(R.id.lv_change_area);

		sbv_selecter = (SideBarView) findViewById(R.id.sbv_selecter);
		tv_sidebar = (TextView) findViewById(R.id.tv_sidebar);
		sbv_selecter.setTextView(tv_sidebar);
		frame_tag = (LinearLayout) findViewById(R.id.frame_tag);
		frame_tv_tag = (TextView) findViewById(R.id.frame_tv_tag);
		lv_search_area_result = (ListView) findViewById(R.id.lv_search_area_result);

		// Header views are inflated here so that initListener can reach ll_open_sub_area,
		// gvsa_sub_area and gvsa_recently.
		initListHeader();
	}

	private void initListener() {
		iv_close.setOnClickListener(this);
		iv_search_clear.setOnClickListener(this);

		et_search_area.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				String search = s.toString();
				if (TextUtils.isEmpty(search)) {
					iv_search_clear.setVisibility(View.GONE);
					lv_search_area_result.setVisibility(View.GONE);
				} else {
					// Removes every character that is not an ASCII letter, a digit or a CJK
					// unified ideograph; for example "Bei-jing 1!" becomes "Beijing1". Input made
					// only of such characters reaches searchArea as an empty string.
					String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]"; // clear特殊字符
					Pattern p = Pattern.compile(regEx);
					Matcher m = p.matcher(search);
					search = m.replaceAll("").trim();
					iv_search_clear.setVisibility(View.VISIBLE);

					// The results come back through searchAreaSuccess, which makes the result list
					// visible; an empty field hides it again above.
					mPresenter.searchArea(search);
				}
			}
		});

		lv_search_area_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SearchAreaAdapter adapter = (SearchAreaAdapter) parent.getAdapter();
				AreaDto area = adapter.getItem(position);
				// Rows with no code are skipped, so only real areas are returned.
				if (TextUtils.isEmpty(area.getCode())) {
					return;
				}
				areaClick(area);
			}
		});

		ll_open_sub_area.setOnClickListener(this);
		gvsa_sub_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SubAreaAdapter adapter = (SubAreaAdapter) parent.getAdapter();
				AreaDto area = adapter.getItem(position);
				if (TextUtils.isEmpty(area.getCode())) {
					return;
				}
				areaClick(area);
			}
		});
		gvsa_recently.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				RecentlyAreaAdapter adapter = (RecentlyAreaAdapter) parent.getAdapter();

				AreaDto recently = adapter.getItem(position);
				// A row with no code is the location slot showing a placeholder; tapping it shows
				// an in-progress placeholder and starts a new location request.
				if (TextUtils.isEmpty(recently.getCode())) {
					AreaDto dto = new AreaDto();
					dto.setName("定位中");
					mRecentlyAdapter.refreshLocation(dto);
					requestLocation();
				} else {
					// Builds a new AreaDto carrying the code, name, level, group, spell code,
					// centre and both corner coordinates of the tapped entry, then returns it.
					AreaDto area = new AreaDto();
					area.setCode(recently.getCode());
					area.setGroupIndex(recently.getGroupIndex());
					area.setLevel(recently.getLevel());
					area.setName(recently.getName());
					area.setSpellCode(recently.getSpellCode());
					area.setLat(recently.getLat());
					area.setLng(recently.getLng());
					area.setNelat(recently.getNelat());
					area.setNelng(recently.getNelng());
					area.setSwlat(recently.getSwlat());
					area.setSwlng(recently.getSwlng());
					areaClick(area);
				}
			}
		});

		lv_change_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions include header rows. With three headers, tapping position 5 gives
				// adapter item 2; a tap on a header gives a negative value and is ignored.
				position -= lv_change_area.getHeaderViewsCount();
				if (position < 0) {
					return;
				}

				AreaDto area = mAreaAdapter.getItem(position);
				if (TextUtils.isEmpty(area.getCode())) {
					return;
				}
				areaClick(area);
			}
		});

		lv_change_area.setOnScrollListener(new LvScrollEvent());
	}

	private void initData() {
		// The code may be null when the caller omits it; it goes to the presenter as is.
		String currentCode = getIntent().getStringExtra(PARAM_CURRENT_AREA_CODE);
		mPresenter.setmCurrentAreaCode(currentCode);

		mPresenter.getHistoryArea();
		// History and all-area loads are separate requests; each result arrives in its own
		// callback, getHistoryAreaSuccess or getAllAreaSuccess.
		mPresenter.getAllArea();

		initSideBar();
	}

	private void initListHeader() {
		LayoutInflater inflater = LayoutInflater.from(this);

		// Header order fixes the list positions used by the side bar: current area at 0, recent
		// areas at 1, and the nationwide row at 2 when it is shown.
		mCurrentArea = inflater.inflate(R.layout.view_current_area, null);
		tv_current_location = (TextView) mCurrentArea.findViewById(R.id.tv_current_location);
		iv_area_open_sub = (ImageView) mCurrentArea.findViewById(R.id.iv_area_open_sub);
		ll_open_sub_area = (LinearLayout) mCurrentArea.findViewById(R.id.ll_open_sub_area);
		ll_area_open_sub = (LinearLayout) mCurrentArea.findViewById(R.id.ll_area_open_sub);
		gvsa_sub_area = (GridViewShowAll) mCurrentArea.findViewById(R.id.gvsa_sub_area);
		setColumnWidth(gvsa_sub_area);

		mRecentlyArea = inflater.inflate(R.layout.view_recently_area, null);
		gvsa_recently = (GridViewShowAll) mRecentlyArea.findViewById(R.id.gvsa_recently);
		setColumnWidth(gvsa_recently);

		// The flag is read here rather than in initData because it decides which headers are
		// inflated and added.
		boolean isShowAll = getIntent().getBooleanExtra(PARAM_IS_SHOW_ALL_AREA, false);
		mPresenter.setmIsShowAllArea(isShowAll);

		if (mPresenter.ismIsShowAllArea()) {
			mAllArea = inflater.inflate(R.layout.view_all_area, null);
			mAllArea.setOnClickListener(this);
		}

		lv_change_area.addHeaderView(mCurrentArea);
		lv_change_area.addHeaderView(mRecentlyArea);
		if (mPresenter.ismIsShowAllArea()) {
			lv_change_area.addHeaderView(mAllArea);
		}
	}

	private void setColumnWidth(GridViewShowAll gridView) {
		// Column width fills the screen with three columns. The padding plus two horizontal
		// spacings is already in pixels and is subtracted directly. For example, a 1080 px screen
		// with 90 px of spacing gives (1080 - 90) / 3 = 330 px per
		// column.
		float spacing = gridView.getPaddingLeft() + gridView.getPaddingRight() + (gridView.getHorizontalSpacing() * 2);
		int screenWidth = DisplayUtils.getScreenWidth(this);
		gridView.setColumnWidth((screenWidth - (int) spacing) / 3);
	}

	private void initSideBar() {
		sbv_selecter.setVisibility(View.VISIBLE);
		if (!mPresenter.ismIsShowAllArea()) {
			// Without the nationwide header the side bar drops the icon that would jump to
			// position 2.
			sbv_selecter.removeAllAreaIcon();
		}
		onTouchingLetterChangedListener = new SideBarView.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// The three symbols select the header rows directly; any other value is treated as
				// a group letter.
				if (s.equals("!")) {
					lv_change_area.setSelection(0);
				} else if (s.equals("$")) {
					lv_change_area.setSelection(1);
				} else if (s.equals("&")) {
					lv_change_area.setSelection(2);
				} else {
					// Stops onScroll from overwriting the letter tag while the list jumps; it is
					// reset 500 ms after each touch.
					isTouchSlide = true;
					frame_tv_tag.setText(s);
					frame_tv_tag.setVisibility(View.VISIBLE);
					// The adapter returns -1 when no group starts with this letter, and the list
					// then stays where it is. A found position is shifted past the header rows.
					int position = mAreaAdapter.getPositionForSection(s.charAt(0));
					if (position != -1) {
						lv_change_area.setSelection(lv_change_area.getHeaderViewsCount() + position);
					}
					mhHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							isTouchSlide = false;
						}
					}, 500);

				}
			}
		};
		sbv_selecter.setOnTouchingLetterChangedListener(onTouchingLetterChangedListener);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_close) {
			setResult(Activity.RESULT_CANCELED);
			finish();
		} else if (id == R.id.iv_search_clear) {
			clearSearch();
		} else if (id == R.id.ll_open_sub_area) {
			openSubArea();
		} else if (id == R.id.ll_all_area) {
			AreaDto dto = new AreaDto();
			// This code is the one areaClick checks to leave the nationwide choice out of the
			// history.
			dto.setCode("000000");
			dto.setName("全国");
			dto.setLat(39.9150850000000000d);
			dto.setLng(116.3683244000000000d);
			dto.setNelat(53.330000000000000000d);
			dto.setNelng(135.09567000000000d);
			dto.setSwlat(3.5100000000000000d);
			dto.setSwlng(73.330000000000000d);
			areaClick(dto);
		}
	}

	private SideBarView.OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	private boolean isTouchSlide = false;

	/**
	 * Keeps the floating group tag in step with the first visible area row.
	 */
	private class LvScrollEvent implements AbsListView.OnScrollListener {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Header rows make the value negative, and then the tag is hidden; with three headers
			// and firstVisibleItem 4, area item 1 supplies the group text.
			firstVisibleItem -= lv_change_area.getHeaderViewsCount();
			if (firstVisibleItem >= 0 && firstVisibleItem < mAreaAdapter.getCount()) {
				if (!isTouchSlide) {
					frame_tag.setVisibility(View.VISIBLE);
					String sortStr = mAreaAdapter.getItem(firstVisibleItem).getGroupIndex();
					frame_tv_tag.setText(sortStr);
				}
			} else {
				frame_tag.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public void getAreaByCodeSuccess() {
		// The presenter holds the full name of the current area; this only copies it into the
		// header.
		tv_current_location.setText(mPresenter.getmCurrentAreaAllName());
	}

	@Override
	public void getAllAreaSuccess(List<AreaDto> datas) {
		// A new adapter is made on every call; the side bar and the scroll listener both read
		// mAreaAdapter.
		mAreaAdapter = new AreaAdapter(this, datas);
		lv_change_area.setAdapter(mAreaAdapter);
	}

	@Override
	public void searchAreaSuccess(List<AreaDto> datas) {
		// The adapter is made on the first result and refreshed after that.
		if (mSearchAdapter == null) {
			mSearchAdapter = new SearchAreaAdapter(this, datas);
			lv_search_area_result.setAdapter(mSearchAdapter);
		} else {
			mSearchAdapter.setData(datas);
		}
		lv_search_area_result.setVisibility(View.VISIBLE);
	}

	@Override
	public void getSubAreaSuccess(List<AreaDto> datas) {
		if (mSubAdapter == null) {
			// The current code is passed so the adapter can tell which sub-area is the current
			// one.
			mSubAdapter = new SubAreaAdapter(this, datas, mPresenter.getmCurrentAreaCode());
			gvsa_sub_area.setAdapter(mSubAdapter);
		} else {
			mSubAdapter.refreshDatas(datas, mPresenter.getmCurrentAreaCode());
		}
		// The sub-area panel opens only when data arrives, not when the row is tapped; the icon
		// switches to its close state.
		ll_area_open_sub.setVisibility(View.VISIBLE);
		iv_area_open_sub.setImageResource(R.drawable.icon_area_close_sub);
	}

	@Override
	public void getHistoryAreaSuccess(List<AreaDto> datas) {
		mRecentlyAdapter = new RecentlyAreaAdapter(this, datas);
		gvsa_recently.setAdapter(mRecentlyAdapter);

		// Location is requested only after mRecentlyAdapter exists, because the success and
		// failure paths both write into it.
		requestLocation();
	}

	private void areaClick(AreaDto area) {
		// Every area except the nationwide code is saved to history with all its fields.
		if(!area.getCode().equals("000000")){
			mPresenter.insertHistoryArea(area.getCode(), area.getName(), area.getSpellCode(), area.getLevel(),
					area.getGroupIndex(), area.getLat(), area.getLng(), area.getNelat(), area.getNelng(),
					area.getSwlat(), area.getSwlng());
		}

		HashMap<String, String> cityMaps = new HashMap<String, String>();
		cityMaps.put(UmengConstant.hdygcy_home_city_check, area.getName());
		// Records an analytics event with the chosen area's name before returning it.
		UmengUtils.onEvenObject(this, UmengConstant.hdygcy_task, cityMaps);
		Intent intent = new Intent();
		// The caller reads the chosen area under LiveContants.RESULT_CHANGE_AREA.
		intent.putExtra(LiveContants.RESULT_CHANGE_AREA, area);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	private void clearSearch() {
		// Setting empty text triggers afterTextChanged, which hides the clear icon and the result
		// list.
		et_search_area.setText("");
	}

	private void openSubArea() {
		// A second tap closes the panel; opening asks the presenter for sub-areas of the current
		// area and does nothing when the presenter has no current area.
		if (ll_area_open_sub.getVisibility() == View.VISIBLE) {
			ll_area_open_sub.setVisibility(View.GONE);
			iv_area_open_sub.setImageResource(R.drawable.icon_area_open_sub);
		} else {
			AreaDto dto = mPresenter.getmCurrentArea();
			if (dto == null) {
				return;
			}
			mPresenter.selectSubArea(dto.getCode(), dto.getLevel());
		}

	}

	/**
	 * A timeout of timeoutTime (10 s) unregisters the listener if no fix arrives. The location
	 * slot then shows the failure placeholder.
	 */
	private void requestLocation() {
		// Each call registers this activity again and starts a new timeout. The first of fix,
		// error or timeout calls clearStates, which unregisters the listener and cancels the
		// pending timeout.
		LocationService.getInstance().registerListener(this, 0, this);

		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Also cancels any other callbacks queued on mHandler.
				clearStates();
				requestLocationFail();
			}
		}, timeoutTime);
	}

	@Override
	public void onComponentNotExisted() {
		// 获取定位组件失败
		clearStates();
		requestLocationFail();
	}

	@Override
	public void onLocationChanged(LocationInfo location, boolean isImmediately) {
		clearStates();
		LatLonPoint latLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
		// Reverse-geocodes within 200 metres of the fix using AMap coordinates; the answer arrives
		// in onRegeocodeSearched.
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
		geocoderSearch.getFromLocationAsyn(query);
	}

	@Override
	public void onError(String errorCode, String errorContent) {
		// 定位SDK调用错误
		clearStates();
		requestLocationFail();
	}

	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

	}

	/**
	 * 逆地理编码返回
	 */
	@Override
	public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
		// rCode is not read; only a missing result or address counts as failure here.
		if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
			requestLocationFail();
		} else {
			String code = regeocodeResult.getRegeocodeAddress().getAdCode();
			// The presenter maps the address's administrative code to a stored area; a code with
			// no match counts as a failed location.
			AreaDto recently = mPresenter.selectParentArea(code);
			if (recently == null) {
				requestLocationFail();
			} else {
				requestLocationSuccess(recently);
			}
		}
	}

	private void requestLocationSuccess(AreaDto recently) {
		// Replaces the location slot in the recent-areas grid with the resolved area, which then
		// has a code and can be picked.
		mRecentlyAdapter.refreshLocation(recently);
	}

	private void requestLocationFail() {
		// A placeholder with no code, so tapping it in the recent grid retries location.
		AreaDto dto = new AreaDto();
		dto.setName("定位失败");

		mRecentlyAdapter.refreshLocation(dto);
	}

	private void clearStates() {
		LocationService.getInstance().unregisterListener(this);
		// A null token removes every pending callback and message on mHandler, including the
		// location timeout.
		mHandler.removeCallbacksAndMessages(null);
	}
}
