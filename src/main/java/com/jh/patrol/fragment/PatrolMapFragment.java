/*
 * Shows stores as markers on an AMap map, tracks the device location and reports the visible area
 * back through IPatrolMapMarkerClickBack. Store lists arrive through setStoreMapDate for browse
 * mode, kept in addMarkersQueue, or through setSearchStoreMapDate for search mode, kept in
 * searchMarkers. The search flag chooses which of the two collections later steps touch. When a
 * camera move ends outside search mode, the fragment sends the view bounds to the callback and
 * swaps every queued marker between a small and a normal icon around zoom 14.5. Tapping a marker
 * replaces it with a big selected marker and restores the previous selection, while each new
 * location either recenters the map, pans it with the location marker, or moves only that marker.
 */
package com.jh.patrol.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.navi.model.NaviLatLng;
import com.jh.patrol.activity.PatrolRestRouteShowActivity;
import com.jh.patrol.interfaces.IPatrolMapMarkerClickBack;
import com.jh.patrol.model.PatrolStoreMap;
import com.jh.patrol.net.PatrolManagerContants;
import com.jh.patrol.util.PatrolLimitQueue;
import com.jh.patrol.util.PatrolViewUtil;
import com.jh.patrol.view.PatrolInfoWindowAdapter;
import com.jh.patrol.view.PatrolMarkerBigView;
import com.jh.patrol.view.PatrolMarkerSmallView;
import com.jh.patrol.view.PatrolMarkerView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own listener for map clicks, marker clicks, camera changes, touches, location
 * results and location source activation. The title of each store marker holds a size tag, '0'
 * small, '1' normal, '2' selected, which later code reads to tell icon sizes apart.
 */
public class PatrolMapFragment extends PatrolBaseFragment implements View.OnClickListener, AMap.OnMarkerClickListener, AMap.OnMapClickListener, AMap.OnCameraChangeListener, AMap.OnMapTouchListener, AMapLocationListener, LocationSource, AMap.CancelableCallback, PatrolLimitQueue.RemoveListener {

	private Context mContext;
	private MapView patrolMapView;
	private UiSettings uiSettings;
	private AMap patrolAMap;
	private AMapLocationClient mlocationClient;
	private AMapLocationClientOption mLocationOption;
	private LocationSource.OnLocationChangedListener mListener;
	Marker locationMarker;
	boolean isDestroy = false;
	/**
	 * True while the map should follow new locations by panning; onResume sets it, and onPause and
	 * any map touch clear it.
	 */
	boolean useMoveToLocationWithMapMode = true;

	private HashMap<String, PatrolStoreMap> storeList = new HashMap<String, PatrolStoreMap>();
	private ArrayList<Marker> addMarkers1 = new ArrayList<Marker>();
	private ArrayList<Marker> addMarkersCopy1 = new ArrayList<Marker>();
	private ArrayList<Marker> searchMarkers = new ArrayList<Marker>();
	/**
	 * Each queue is built with a limit of 200 in the two-argument constructor. storeListQueue
	 * holds store ids already drawn so setStoreMapDate can skip repeats, addMarkersQueue holds the
	 * browse-mode markers, and addMarkersCopyQueue is scratch space for checkAndChangeMarkerUi.
	 */
	PatrolLimitQueue<String> storeListQueue = null;
	PatrolLimitQueue<Marker> addMarkersQueue = null;
	PatrolLimitQueue<Marker> addMarkersCopyQueue = null;
	/**
	 * The big marker of the selected store and its data. current_store can outlive current_marker,
	 * since changeMapCurrentMarker clears only the marker.
	 */
	private Marker current_marker;
	private PatrolStoreMap current_store;
	private Map<String, Marker> mapMarkers = new HashMap<String, Marker>();
	private LatLng locationLatLng = null;
	private String locationAddress = "";
	/**
	 * Set by the location button so the next location result recenters the map at zoom 16 instead
	 * of only panning.
	 */
	boolean animalMove = true;
	/**
	 * Last zoom seen by onCameraChangeFinish, starting at 16; below mapChangeUiZoom, 14.5, new and
	 * existing browse markers use the small icon. Example: zoom 14 gives small icons, zoom 15
	 * normal ones.
	 */
	private float mapZoom = 16.0f;
	private float mapChangeUiZoom = 14.5f;

	/**
	 * True from setSearchStoreMapDate until showStoreMapDate or the next setStoreMapDate; while
	 * set, camera moves neither report bounds nor resize markers, and marker selection works on
	 * searchMarkers.
	 */
	boolean search = false;
	/**
	 * Makes sure the callback's firstCenter runs for the first successful location only.
	 */
	boolean firstCenter = false;

	/**
	 * Shared by every pan started in startMoveLocationAndMap; its target is reset before each
	 * animation.
	 */
	MyCancelCallback myCancelCallback = new MyCancelCallback();
	Projection projection;

	private IPatrolMapMarkerClickBack mPatrolMapMarkerClickBack;
	private ImageView patrol_map_test;
	private LinearLayout patrol_map_location;

	/**
	 * 创建一个地图界面的fragment
	 * @param mContext 容器活动页面
	 * @param mPatrolMapMarkerClickBack Marker标记的点击回调
	 */
	public PatrolMapFragment(Context mContext, IPatrolMapMarkerClickBack mPatrolMapMarkerClickBack) {
		this.mContext = mContext;
		this.mPatrolMapMarkerClickBack = mPatrolMapMarkerClickBack;
		// Only addMarkersQueue gets this fragment as its RemoveListener, so removeListener acts on
		// markers from that queue; the other two pass null. The no-argument constructor leaves all
		// three queues, the context and the callback null.
		storeListQueue = new PatrolLimitQueue<String>(null, 200);
		addMarkersQueue = new PatrolLimitQueue<Marker>(this, 200);
		addMarkersCopyQueue = new PatrolLimitQueue<Marker>(null, 200);
	}

	public PatrolMapFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_patrol_amap, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view, savedInstanceState);
	}

	private void initView(View view, Bundle savedInstanceState) {
		patrol_map_location = (LinearLayout) view.findViewById(R.id.patrol_map_location);
		patrol_map_location.setOnClickListener(this);

		patrolMapView = (MapView) view.findViewById(R.id.patrol_map);
		// MapView needs onCreate with the saved state before getMap, and the onResume, onPause,
		// onSaveInstanceState and onDestroy forwards below keep it in step with the fragment
		// lifecycle.
		patrolMapView.onCreate(savedInstanceState);
		// The info window adapter is set only when the map is first obtained.
		if (patrolAMap == null) {
			patrolAMap = patrolMapView.getMap();
			patrolAMap.setInfoWindowAdapter(new PatrolInfoWindowAdapter(mContext));
		}
		patrolAMap.removecache();
		patrolAMap.reloadMap();
		patrolAMap.runOnDrawFrame();
		// setMapConfig ends by starting location, so a location request goes out as soon as the
		// view exists.
		setMapConfig();

	}

	private void setMapConfig() {
		uiSettings = patrolAMap.getUiSettings();
		uiSettings.setZoomControlsEnabled(false);

		uiSettings.setTiltGesturesEnabled(false);
		uiSettings.setRotateGesturesEnabled(false);

		patrolAMap.setOnMarkerClickListener(this);
		patrolAMap.setOnMapClickListener(this);
		patrolAMap.setOnCameraChangeListener(this);
		patrolAMap.setOnMapTouchListener(this);

		uiSettings.setZoomPosition(2);
		uiSettings.setScaleControlsEnabled(true);
		patrolAMap.setMapType(AMap.MAP_TYPE_NORMAL);
		startMyLocation();
	}

	/**
	 * 新增门店聚合
	 * @param datas 获取到的门店对象本次加载部分
	 */
	public void setStoreMapDate(List<PatrolStoreMap> datas) {
		// Entering browse mode: search results are removed from the map entirely, while browse
		// markers already in addMarkersQueue stay as they are.
		search = false;
		for (Marker marker : searchMarkers) {
			if (marker != null) {
				marker.remove();
			}
		}
		searchMarkers.clear();
		if (null != datas && datas.size() > 0) {
			try {
				ArrayList<MarkerOptions> markers = new ArrayList<MarkerOptions>();
				for (int i = 0; i < datas.size(); i++) {
					// Stores already loaded are skipped.
					if (storeListQueue.contains(datas.get(i).getId())) {
						continue;
					}

					PatrolStoreMap storeInfo = datas.get(i);
					// A store with a latitude or longitude that cannot be parsed is skipped and
					// its id is not queued, so later stores are still added.
					LatLng latLng;
					try {
						latLng = new LatLng(Double.parseDouble(storeInfo.getLa()), Double.parseDouble(storeInfo.getLo()));
					} catch (RuntimeException e) {
						e.printStackTrace();
						continue;
					}
					// The id is queued only after the coordinates parse, so a store whose values
					// failed to parse can be offered again by a later call.
					storeListQueue.offer(storeInfo.getId());
					// Icon size follows the zoom last recorded by onCameraChangeFinish: with
					// mapZoom 16 the store gets the normal icon, with 13 the small one.
					MarkerOptions options = setMainMarkerOptions(storeInfo, latLng);
					markers.add(options);
					if (null != patrolAMap) {
						Marker marker = patrolAMap.addMarker(options);
						// The store object is attached to the marker so clicks and later icon
						// swaps can rebuild it from the marker alone.
						marker.setObject(storeInfo);
						startGrowAnimation(marker);
						addMarkersQueue.offer(marker);
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 重新加载门店聚合
	 * @param datas 查询条件变化重新加载后的对象
	 */
	public void setSearchStoreMapDate(List<PatrolStoreMap> datas) {
		search = true;
		// Browse markers are hidden rather than removed so showStoreMapDate can make them visible
		// again.
		for (Marker marker : addMarkersQueue) {
			if (null != marker) {
				marker.setVisible(false);
			}
		}
		for (Marker marker : searchMarkers) {
			if (marker != null) {
				marker.remove();
			}
		}
		searchMarkers.clear();
		if (datas.size() > 0) {
			if (null != datas && datas.size() > 0) {
				try {
					ArrayList<MarkerOptions> markers = new ArrayList<MarkerOptions>();
					for (int i = 0; i < datas.size(); i++) {
						PatrolStoreMap storeInfo = datas.get(i);
						// Unlike setStoreMapDate, a value that fails to parse ends the whole loop
						// through the outer catch, every result gets the normal icon regardless of
						// zoom, and there is no duplicate check.
						LatLng latLng = new LatLng(Double.parseDouble(storeInfo.getLa()), Double.parseDouble(storeInfo.getLo()));
						MarkerOptions options = setMarkerOptions(storeInfo, latLng);
						markers.add(options);
						if (null != patrolAMap) {
							Marker marker = patrolAMap.addMarker(options);
							marker.setObject(storeInfo);
							startGrowAnimation(marker);
							searchMarkers.add(marker);
						}

					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}

			// The camera is fitted around every search marker that was added, with a padding of
			// 40; because search is true, the resulting camera change does not trigger a bounds
			// report.
			LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
			for (int i = 0; i < searchMarkers.size(); i++) {
				boundsBuilder.include(searchMarkers.get(i).getPosition());
			}
			patrolAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 40));
		}
	}
	/**
	 * 将中心点移动到该点（一般是搜索结果定位点）
	 * @param lat 搜索成功返回的位置坐标
	 * @param log
	 */
	public void centToTagMap(double lat, double log) {
		LatLng latLngCenter = new LatLng(lat, log);
		// Zoom 16 is above the 14.5 threshold, so once onCameraChangeFinish runs outside search
		// mode browse markers get the normal icon.
		CameraPosition cameraPosition = new CameraPosition.Builder().target(latLngCenter).zoom(16).build();
		patrolAMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
	}
	/**
	 * 移动地图并重新显示门店聚合
	 * @param latlngBack
	 */
	public void showStoreMapDate(LatLng latlngBack) {
		if (null != latlngBack) {
			// When latlngBack and locationLatLng are both null the camera stays put, but search
			// mode is still left and browse markers are shown again.
			patrolAMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latlngBack, 16, 0, 0)), this);
		} else {
			if (null != locationLatLng) {
				patrolAMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(locationLatLng, 16, 0, 0)), this);
			}

		}
		search = false;

		for (Marker marker : addMarkersQueue) {
			if (null != marker) {
				marker.setVisible(true);
			}
		}
	}
	/**
	 * 生成一个mark
	 * @param storeInfo 门店信息
	 * @param latLng 位置
	 * @return mark 对象
	 */
	private MarkerOptions setMainMarkerOptions(PatrolStoreMap storeInfo, LatLng latLng) {
		MarkerOptions options = null;
		// Chooses the icon by the zoom last recorded; exactly 14.5 counts as normal size.
		if (mapZoom < mapChangeUiZoom) {
			options = setMarkerSmallOptions(storeInfo, latLng);
		} else {
			options = setMarkerOptions(storeInfo, latLng);
		}
		return options;
	}
	/**
	 * 生产一个普通大小的mark
	 * @param storeInfo
	 * @param latLng
	 * @return
	 */
	private MarkerOptions setMarkerOptions(PatrolStoreMap storeInfo, LatLng latLng) {
		PatrolMarkerView markerView = new PatrolMarkerView(mContext);
		markerView.setMarkerIconColor(storeInfo.getC());
		// When getT returns "0" the number is left empty; any other value is shown as text.
		markerView.setMarkerNum(storeInfo.getT().equals("0") ? "" : ("" + storeInfo.getT()));

		MarkerOptions options = new MarkerOptions().position(latLng).snippet(storeInfo.getId()).icon(BitmapDescriptorFactory.fromBitmap(PatrolViewUtil.convertViewToBitmap(markerView)));
		options.zIndex(-1.0f);
		// Title '1' tags the normal icon; checkAndChangeMarkerUi reads these tags to decide
		// whether icons must be swapped.
		options.title("1");

		return options;
	}
	/**
	 * 生产一个缩小的mark
	 * @param storeInfo
	 * @param latLng
	 * @return
	 */
	private MarkerOptions setMarkerSmallOptions(PatrolStoreMap storeInfo, LatLng latLng) {
		PatrolMarkerSmallView markerView = new PatrolMarkerSmallView(mContext);
		markerView.setMarkerIconColor(storeInfo.getC());

		MarkerOptions options = new MarkerOptions().position(latLng).snippet(storeInfo.getId()).icon(BitmapDescriptorFactory.fromBitmap(PatrolViewUtil.convertViewToBitmap(markerView)));
		options.zIndex(-1.0f);
		// Title '0' tags the small icon, which carries no number.
		options.title("0");

		return options;
	}
	/**
	 * 生产一个稍大的mark
	 * @param storeInfo
	 * @param latLng
	 * @return
	 */
	private MarkerOptions setMarkerBigOptions(PatrolStoreMap storeInfo, LatLng latLng) {
		PatrolMarkerBigView markerView = new PatrolMarkerBigView(mContext);
		markerView.setMarkerIconColor(storeInfo.getC());
		markerView.setMarkerNumColor(storeInfo.getC());
		markerView.setMarkerNum(storeInfo.getT().equals("0") ? "" : ("" + storeInfo.getT()));
		MarkerOptions options = new MarkerOptions().position(latLng).snippet(storeInfo.getId()).title(storeInfo.getId()).icon(BitmapDescriptorFactory.fromBitmap(PatrolViewUtil.convertViewToBitmap(markerView)));
		// The title set from the store id is replaced by '2', the tag for the selected icon; the
		// snippet keeps the id.
		options.title("2");
		return options;
	}

	public void setAnimation(ArrayList<Marker> addMarkers) {
		ArrayList<MarkerOptions> markers = new ArrayList<MarkerOptions>();
		for (Marker marker : addMarkers) {
			marker.setInfoWindowEnable(false);
			startGrowAnimation(marker);
		}
	}
	/**
	 * marker 动画
	 * @param marker
	 */
	private void startGrowAnimation(Marker marker) {
		if (marker != null) {
			// Scales from nothing to full size over one second, used when markers first appear.
			Animation animation = new ScaleAnimation(0, 1, 0, 1);
			animation.setInterpolator(new LinearInterpolator());
			animation.setDuration(1000);
			marker.setAnimation(animation);
			marker.startAnimation();
		}
	}
	/**
	 * marker放大
	 * @param marker
	 */
	private void startHalfGrowAnimation(Marker marker) {
		if (marker != null) {
			// Scales from 0.625 to full size over 200 ms, played on swapped and newly selected
			// icons.
			Animation animation = new ScaleAnimation(0.625f, 1, 0.625f, 1);
			animation.setInterpolator(new LinearInterpolator());
			animation.setDuration(200);
			marker.setAnimation(animation);
			marker.startAnimation();
		}
	}
	/**
	 * marker缩小
	 * @param marker
	 */
	private void startHalfDownAnimation(Marker marker) {
		if (marker != null) {
			// The reverse of startHalfGrowAnimation, from full size down to 0.625 over 200 ms.
			Animation animation = new ScaleAnimation(1, 0.625f, 1, 0.625f);
			animation.setInterpolator(new LinearInterpolator());
			animation.setDuration(200);
			marker.setAnimation(animation);
			marker.startAnimation();
		}
	}


	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.patrol_map_location) {
			// Setting animalMove makes the first location from the new client recenter the map at
			// zoom 16.
			animalMove = true;
			startMyLocation();
		}
	}

	/**
	 * Creates a new client on every call, including each tap on the location button. The previous
	 * client is destroyed first.
	 */
	private void startMyLocation() {
		// Without a context no client is made. The client asks for repeated results every 2000 ms,
		// yet onLocationChanged stops it on each result it gets.
		if (mContext != null) {

			patrolAMap.setLocationSource(this);// 设置定位监听
			// The old client is destroyed before replacement so only one client delivers results.
			if (mlocationClient != null) {
				mlocationClient.onDestroy();
			}

			// 初始化定位
			mlocationClient = new AMapLocationClient(mContext);
			// 初始化定位参数
			mLocationOption = new AMapLocationClientOption();
			mLocationOption.setOnceLocation(false);
			// 设置定位监听
			mlocationClient.setLocationListener(this);
			// 设置为高精度定位模式
			mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			mLocationOption.setInterval(2000);
			// 设置定位参数
			mlocationClient.setLocationOption(mLocationOption);
			// 每隔固定时间发起一次定位请求
			mlocationClient.startLocation();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getActivity();
		if (Activity.RESULT_OK == resultCode && requestCode == PatrolManagerContants.PATROL_SHOP_SEARCH_BACK) {
			if (data.getParcelableExtra("patrolShop") != null) {

			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		patrolMapView.onResume();
		// Follow mode is restored on each resume and turned off on pause; deactivate also stops
		// and drops the client, so a new one comes from startMyLocation or activate.
		useMoveToLocationWithMapMode = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		patrolMapView.onPause();
		deactivate();
		useMoveToLocationWithMapMode = false;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		patrolMapView.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		patrolMapView.onDestroy();
		isDestroy = true;

		if (mlocationClient != null) {
			mlocationClient.onDestroy();
		}
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
	}
	/**
	 * 当地图位置发生变化时
	 */
	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		// Skipped in search mode so fitting the camera to results does not reload stores or resize
		// markers.
		if (!search) {
			// mapZoom is stored first because checkAndChangeMarkerUi and the zoom test below read
			// it.
			mapZoom = patrolAMap.getCameraPosition().zoom;
			LatLng latlng = cameraPosition.target;
			VisibleRegion visibleRegion = patrolAMap.getProjection().getVisibleRegion();
			LatLng farLeft = visibleRegion.farLeft;
			LatLng farRight = visibleRegion.farRight;
			LatLng nearLeft = visibleRegion.nearLeft;
			LatLng nearRight = visibleRegion.nearRight;
			List<String> latList = new ArrayList<String>();
			List<String> lngList = new ArrayList<String>();

			latList.add("" + farLeft.latitude);
			latList.add("" + farRight.latitude);
			latList.add("" + nearLeft.latitude);
			latList.add("" + nearRight.latitude);

			lngList.add("" + farLeft.longitude);
			lngList.add("" + farRight.longitude);
			lngList.add("" + nearLeft.longitude);
			lngList.add("" + nearRight.longitude);

			// The comparator orders values in descending numeric order. Index 0 is therefore the
			// greatest value and index 3 the least.
			Collections.sort(latList, new mySortByValue()); // 得到按值排序的latlng的list
			Collections.sort(lngList, new mySortByValue()); // 得到按值排序的latlng的list
			// Arguments run center longitude and latitude, then the greatest longitude and
			// latitude, then the least. Example: corner latitudes 30.10, 30.10, 30.02, 30.02 give
			// 30.10 as the greatest and 30.02 as the least.
			mPatrolMapMarkerClickBack.changeMapCenter("" + latlng.longitude,
					"" + latlng.latitude, lngList.get(0), latList.get(0), lngList.get(3), latList.get(3));
			// Icons are resized before the selection is handled, so at low zoom the selected
			// marker is turned small last.
			checkAndChangeMarkerUi();
			if (mapZoom < mapChangeUiZoom) {
				changeMapCurrentMarker();
			}
		}
	}
	/**
	 * 按当前缩放级别还原选中的marker
	 */
	private void changeMapCurrentMarker() {
		// At low zoom the selected big marker is swapped for a small one queued in its place;
		// current_store stays set, so navigation still knows the store.
		if (current_marker != null && current_store != null) {
			LatLng latLng = new LatLng(Double.parseDouble(current_store.getLa()), Double.parseDouble(current_store.getLo()));
			MarkerOptions options = setMainMarkerOptions(current_store, latLng);
			options.zIndex(-1.0f);

			Marker markerNoce = patrolAMap.addMarker(options);
			markerNoce.setObject(current_store);
			markerNoce.setInfoWindowEnable(false);

			// The old marker leaves the queue before the new one joins, so the queue holds only
			// the marker that is on the map.
			addMarkersQueue.remove(current_marker);
			addMarkersQueue.offer(markerNoce);
			current_marker.remove();
			current_marker = null;
		}
	}
	/**
	 * 检查显示部分的marker大小、是否缩小放大
	 */
	private void checkAndChangeMarkerUi() {
		if (mapZoom < mapChangeUiZoom) {
			// The head marker's tag stands for the whole queue: all markers are rebuilt only when
			// it shows the wrong size. Example: zoom 13 with a head tagged '1' rebuilds every
			// marker small; zoom 15 with a head tagged '0' rebuilds them normal. A head tagged '2'
			// matches neither test.
			if (!search && addMarkersQueue != null && addMarkersQueue.size() > 0 && addMarkersQueue.element().getOptions().getTitle().equals("1")) {
				// Markers move to the copy queue and the main queue is emptied, because
				// changeMarkerByZoom offers each replacement back into addMarkersQueue while the
				// copy is being walked.
				addMarkersCopyQueue.clear();
				addMarkersCopyQueue.addAll(addMarkersQueue);
				addMarkersQueue.clear();
				for (Marker marker : addMarkersCopyQueue) {
					changeMarkerByZoom(marker, true);
				}
			}
		} else {
			if (!search && addMarkersQueue != null && addMarkersQueue.size() > 0 && addMarkersQueue.element().getOptions().getTitle().equals("0")) {
				addMarkersCopyQueue.clear();
				addMarkersCopyQueue.addAll(addMarkersQueue);
				addMarkersQueue.clear();
				for (Marker marker : addMarkersCopyQueue) {
					changeMarkerByZoom(marker, false);
				}
			}
		}
	}

	/**
	 * Builds a replacement from the old marker's store and position, removes the old marker from
	 * the map and queues the new one.
	 */
	private void changeMarkerByZoom(Marker marker, boolean isSmall) {
		MarkerOptions options;
		if (isSmall) {
			options = setMarkerSmallOptions((PatrolStoreMap) marker.getObject(), marker.getPosition());
		} else {
			options = setMarkerOptions((PatrolStoreMap) marker.getObject(), marker.getPosition());
		}
		Marker markerNew = patrolAMap.addMarker(options);
		markerNew.setObject(marker.getObject());
		marker.remove();
		addMarkersQueue.offer(markerNew);
		startHalfGrowAnimation(markerNew);
		patrolAMap.runOnDrawFrame();
	}

	@Override
	public void onMapClick(LatLng latLng) {
		// Tapping empty map only hides the store panel; the selected marker stays big.
		mPatrolMapMarkerClickBack.hiddenMapStoreInfo();
	}
	/**
	 * 地图上的mark 点击回调
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		marker.hideInfoWindow();
		MarkerOptions markerOptions = marker.getOptions();
		// The snippet holds the store id, so a tap on the store already selected in browse mode
		// just shows its panel again; in search mode every tap rebuilds the selection.
		if (!search && current_marker != null && current_marker.getOptions().getSnippet().equals(markerOptions.getSnippet())) {
			mPatrolMapMarkerClickBack.showMapStoreInfo(current_store);
		} else {
			PatrolStoreMap patrolStoreMap = (PatrolStoreMap) marker.getObject();
			setMarkUi(marker, patrolStoreMap);
		}
		// Returning true marks the click as handled, so the map's default marker click handling is
		// skipped.
		return true;
	}
	/**
	 * 点击marker 后，marker大小调整,点击该marker回调
	 * @param marker
	 * @param patrolStoreMap
	 */
	public void setMarkUi(Marker marker, PatrolStoreMap patrolStoreMap) {
		// Puts the previously selected store back at its normal or small size. In search mode the
		// restored marker is dropped again if it is the same store as the new one.
		if (current_marker != null && current_store != null) {
			LatLng latLng = new LatLng(Double.parseDouble(current_store.getLa()), Double.parseDouble(current_store.getLo()));
			MarkerOptions options = setMainMarkerOptions(current_store, latLng);
			options.zIndex(-1.0f);
			Marker markerNoce = patrolAMap.addMarker(options);
			markerNoce.setObject(current_store);
			markerNoce.setInfoWindowEnable(false);
			if (search) {
				searchMarkers.remove(current_marker);
				if (((PatrolStoreMap) patrolStoreMap).getId().equals(current_store.getId())) {
					markerNoce.remove();
				} else {
					searchMarkers.add(markerNoce);
				}
			} else {
				addMarkersQueue.remove(current_marker);
				addMarkersQueue.offer(markerNoce);
			}
			current_marker.remove();
		}
		// The tapped marker leaves the collection the mode uses and the map, and a big marker for
		// the same store takes its place there.
		if (search) {
			searchMarkers.remove(marker);
		} else {
			addMarkersQueue.remove(marker);
		}

		marker.remove();
		current_store = patrolStoreMap;

		LatLng latLng = new LatLng(Double.parseDouble(current_store.getLa()), Double.parseDouble(current_store.getLo()));
		MarkerOptions options = setMarkerBigOptions(current_store, latLng);

		current_marker = patrolAMap.addMarker(options);
		current_marker.setObject(current_store);
		if (search) {
			searchMarkers.add(current_marker);
		} else {
			addMarkersQueue.offer(current_marker);
		}

		startHalfGrowAnimation(current_marker);
		patrolAMap.runOnDrawFrame();
		mPatrolMapMarkerClickBack.showMapStoreInfo(patrolStoreMap);
		// The distance line is sent only once a location exists; it is measured from the last
		// location to the new big marker.
		if (locationLatLng != null) {
			String distanc = PatrolViewUtil.mathMapDiatance(locationLatLng, current_marker.getPosition());
			mPatrolMapMarkerClickBack.updateMapStoreInfo(distanc, locationAddress);
		}
	}

	@Override
	public void deactivate() {
		// Called by the map as the LocationSource and by onPause; dropping the client means the
		// next startMyLocation or activate builds a new one.
		mListener = null;
		if (mlocationClient != null) {
			mlocationClient.stopLocation();
			mlocationClient.onDestroy();
		}
		mlocationClient = null;
	}
	/**
	 * 导航到此处 回调
	 */
	public void startMapNavigation() {
		// Needs both a location and a selected store, otherwise nothing starts; the route screen
		// gets the location as the start and the store as the end.
		if (null != locationLatLng && null != current_store) {
			new LatLng(Double.parseDouble(current_store.getLa()), Double.parseDouble(current_store.getLo()));
			Intent tent = new Intent(mContext, PatrolRestRouteShowActivity.class);
			tent.putExtra("start", new NaviLatLng(locationLatLng.latitude, locationLatLng.longitude));
			tent.putExtra("end", new NaviLatLng(Double.parseDouble(current_store.getLa()), Double.parseDouble(current_store.getLo())));
			startActivity(tent);
		}
	}
	/**
	 * 定位成功后回调函数
	 */
	@Override
	public void onLocationChanged(AMapLocation patrolAMapLocation) {
		System.out.println("定位的结果为：" + patrolAMapLocation.getAddress() + ";" + patrolAMapLocation.getLatitude());
		if (patrolAMapLocation != null) {
			// The client is stopped on every result, success or not.
			if (mlocationClient!= null) {
				mlocationClient.stopLocation();
			}
			if (patrolAMapLocation != null && patrolAMapLocation.getErrorCode() == 0) {
				LatLng latLng = new LatLng(patrolAMapLocation.getLatitude(), patrolAMapLocation.getLongitude());
				locationLatLng = latLng;
				locationAddress = patrolAMapLocation.getAddress();
				if (!firstCenter) {
					mPatrolMapMarkerClickBack.firstCenter(patrolAMapLocation.getLatitude(), patrolAMapLocation.getLongitude());
					firstCenter = true;
				}
				// The first successful location creates the location marker and recenters the map.
				if (locationMarker == null) {
					locationMarker = patrolAMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.patrol_map_weizhi)).anchor(0.5f, 0.5f));
					moveToCenter(latLng);
				} else {
					// In follow mode a button press recenters once and clears animalMove, and
					// later results pan the map and marker together. After a touch or pause, a
					// pending button press still recenters but leaves animalMove set; otherwise
					// only the marker moves.
					if (useMoveToLocationWithMapMode) {
						if (animalMove) {
							moveToCenter(latLng);
							animalMove = false;
						} else {
							startMoveLocationAndMap(latLng);
						}

					} else {
						if (animalMove) {
							moveToCenter(latLng);
						} else {
							startChangeLocation(latLng);
						}
					}

				}

			} else {
				String errText = "定位失败," + patrolAMapLocation.getErrorCode() + ": " + patrolAMapLocation.getErrorInfo();
				Log.e("patrolAMapErr", errText);
			}
		}
	}
	/**
	 * 地图移动（以自己坐标点为中心）
	 * @param mLatLng
	 */
	private void moveToCenter(LatLng mLatLng) {
		// Zoom 16 with no tilt or bearing; with this as the callback nothing runs when the
		// animation ends.
		patrolAMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mLatLng, 16, 0, 0)), this);
	}
	/**
	 * 移动我的位置图片
	 */
	@SuppressWarnings("deprecation")
	private void startChangeLocation(LatLng latLng) {

		if (locationMarker != null) {
			LatLng curLatlng = locationMarker.getPosition();
			// setPosition is called only when the position changed.
			if (curLatlng == null || !curLatlng.equals(latLng)) {
				locationMarker.setPosition(latLng);
			}
		}
	}
	/**
	 * 移动地图（以自己坐标点为中心）
	 * @param latLng
	 */
	@SuppressWarnings("deprecation")
	private void startMoveLocationAndMap(LatLng latLng) {
		// projection is fetched once and only checked for null; the pixel position below uses a
		// fresh projection.
		if (projection == null) {
			projection = patrolAMap.getProjection();
		}
		if (locationMarker != null && projection != null) {
			LatLng markerLocation = locationMarker.getPosition();
			Point screenPosition = patrolAMap.getProjection().toScreenLocation(markerLocation);
			// Pinning the marker to its current screen pixel keeps it steady on screen while the
			// camera pans.
			locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);

		}
		// 动画结束或取消时，把定位标记放到目标位置
		myCancelCallback.setTargetLatlng(latLng);
		// A one-second pan; MyCancelCallback then puts the marker on the new location by
		// coordinates whether the pan ends or is cut off.
		patrolAMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 1000, myCancelCallback);
	}

	@Override
	public void onTouch(MotionEvent motionEvent) {
		// Any touch stops follow mode until the next onResume, so later results move only the
		// location marker.
		useMoveToLocationWithMapMode = false;
		if (patrolAMap != null && current_marker != null) {
			if (current_marker.isInfoWindowShown()) {
				current_marker.hideInfoWindow();
			}
		}
	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		// Creates a single-result client only when none exists, such as after deactivate; a client
		// made by startMyLocation is kept.
		mListener = listener;
		if (mlocationClient == null) {
			mlocationClient = new AMapLocationClient(mContext);
			mLocationOption = new AMapLocationClientOption();
			// 设置定位监听

			mlocationClient.setLocationListener(this);

			// 设置为高精度定位模式

			mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			mLocationOption.setInterval(2000);
			mLocationOption.setOnceLocation(true);
			// 设置定位参数

			mlocationClient.setLocationOption(mLocationOption);

			mlocationClient.startLocation();
		}
	}

	/**
	 * Both outcomes put the location marker on the target coordinates, replacing the pixel pin set
	 * in startMoveLocationAndMap.
	 */
	class MyCancelCallback implements AMap.CancelableCallback {
		LatLng targetLatlng;

		public void setTargetLatlng(LatLng latlng) {
			targetLatlng = latlng;
		}

		@Override
		public void onCancel() {
			if (locationMarker != null && targetLatlng != null) {
				locationMarker.setPosition(targetLatlng);
			}
		}

		@Override
		public void onFinish() {
			if (locationMarker != null && targetLatlng != null) {
				locationMarker.setPosition(targetLatlng);
			}
		}
	}

	/**
	 * Empty handlers for animations started with this fragment as their callback.
	 */
	@Override
	public void onCancel() {

	}

	@Override
	public void onFinish() {

	}

	/**
	 * Sorts coordinate strings by numeric value, largest first.
	 */
	class mySortByValue implements Comparator {
		/**
		 * Arguments are compared in swapped order to sort largest first, and by parsed value,
		 * since comparing the text would rank "9.5" above "10.2".
		 */
		public int compare(Object o1, Object o2) {
			String s1 = (String) o1;
			String s2 = (String) o2;

			return Double.compare(Double.parseDouble(s2), Double.parseDouble(s1));
		}
	}

	@Override
	public void removeListener(Object item) {
		// Takes the marker off the map when it comes from addMarkersQueue, the only queue with
		// this fragment as listener; a failing cast or removal is printed and ignored.
		if (item != null) {
			try {
				Marker marker=(Marker)item;
				marker.remove();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
