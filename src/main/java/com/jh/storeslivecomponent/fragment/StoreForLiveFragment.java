/*
 * Shows stores as markers on an AMap map with a swipeable card pager below it, and keeps the
 * selected marker and the selected card in step. The host passes a page of stores to
 * setLiveMapInfo, which rebuilds the markers, the adapter data and the pager's header and footer,
 * then starts a timer that pulses the icons of stores in states 2, 3 or 5. Marker clicks select a
 * card, or open a web view for the offset 720 markers; page swipes click the matching marker;
 * touches that end above the pager hide it. Camera moves end in onCameraChangeFinish, which either
 * reports the visible region to IReqParamsPointCallBack or, after a search-driven move, calls the
 * stored ICameraChangeFinish. The timer thread reads the pulse list and the marker-view map while
 * holding the lock on mapScreenMarkersServer.
 */
package com.jh.storeslivecomponent.fragment;

import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.jh.common.app.application.AppSystem;
import com.jh.locationcomponentinterface.dto.Location;
import com.jh.storeslivecomponent.adapter.StorePagerAdapter;
import com.jh.storeslivecomponent.dto.GetLiveMapListChildResNew;
import com.jh.storeslivecomponent.interfaces.IShowMsg;
import com.jh.storeslivecomponent.refresh.PullToRefreshBase;
import com.jh.storeslivecomponent.refresh.PullToRefreshViewPager;
import com.jh.storeslivecomponent.utils.StoresLiveUtils;
import com.jh.storeslivecomponent.views.MarkerImgView;
import com.jh.storeslivecomponentinterface.interfaces.ICameraChangeFinish;
import com.jh.storeslivecomponentinterface.interfaces.IReqParamsPointCallBack;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.util.LogUtil;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class StoreForLiveFragment extends Fragment implements
		AMap.OnMarkerClickListener, AMap.OnMapClickListener, AMap.OnCameraChangeListener,
		AMap.OnMapTouchListener, IShowMsg, PullToRefreshBase.OnRefreshListener<ViewPager> {
	private PullToRefreshViewPager pullToRefreshViewPager;
	/**
	 * Told the pager's visibility each time setmOnIsShowStore runs, which happens after the pager
	 * is shown or hidden here.
	 */
	private OnIsShowStore mOnIsShowStore;

	public interface OnIsShowStore {
		void onIsShow(boolean Show);
	}

	public void setOnIsShowStore(OnIsShowStore monIsShowStore) {
		this.mOnIsShowStore = monIsShowStore;
	}

	private View mapLayout;
	private MapView mapView;
	private AMap aMap;
	/**
	 * Marker views keyed by store id, with "720" appended for the offset marker; rebuilt on each
	 * setLiveMapInfo and read by setSelectMarkerIcon and the pulse task to redraw icons.
	 */
	private Map<String, MarkerImgView> mMarkerViews = new HashMap<String, MarkerImgView>();

	/**
	 * Current page of stores, holding the same objects as the last pointArray; index i matches
	 * pager page i and marker snippet i.
	 */
	private List<GetLiveMapListChildResNew> storeDatas = new ArrayList<GetLiveMapListChildResNew>();
	/**
	 * Markers now on the map: main markers in store order, followed by the 720 markers, so index i
	 * is store i's main marker.
	 */
	private List<Marker> mapScreenMarkers = new ArrayList<Marker>();
	private List<Marker> mapScreenMarkers720 = new ArrayList<Marker>();

	/**
	 * Markers whose icons pulse; also the lock object shared by the timer task,
	 * setSelectMarkerIcon, getServerMarker and stopServerAnimation.
	 */
	private List<Marker> mapScreenMarkersServer = new Vector<Marker>();

	private ViewPager storesViewPager;
	private StorePagerAdapter storePagerAdapter;
	/**
	 * Last clicked marker; onMapClick restores its plain icon and setCurrentMarker removes it
	 * before a refresh.
	 */
	private Marker current_marker;

	private IReqParamsPointCallBack setReqParamsCallBack;

	public void setReqParamsCallBack(
			IReqParamsPointCallBack setReqParamsCallBack) {
		this.setReqParamsCallBack = setReqParamsCallBack;
	}

	/**
	 * Touch-down position kept by onTouch to tell a drag from a tap on ACTION_UP.
	 */
	private float x;
	private float y;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout and map are inflated once and kept in fields, so a recreated view reuses the
		// same MapView instead of creating another.
		if (mapLayout == null) {
			mapLayout = inflater.inflate(R.layout.fragment_store_info, null);
			mapView = (MapView) mapLayout.findViewById(R.id.map_store);
			mapView.onCreate(savedInstanceState);

			if (aMap == null) {
				aMap = mapView.getMap();
			} else {
				if (mapLayout.getParent() != null) {
					ViewGroup parent = (ViewGroup) mapLayout.getParent();
					parent.removeView(mapLayout);
				}
			}
		}
		aMap.removecache();
		aMap.reloadMap();
		aMap.runOnDrawFrame();
		pullToRefreshViewPager = (PullToRefreshViewPager) mapLayout
				.findViewById(R.id.stores_info_viewpager);
		storesViewPager = pullToRefreshViewPager.getRefreshableView();
		storesViewPagerContainer = (RelativeLayout) mapLayout
				.findViewById(R.id.viewpager_container);
		// A fresh adapter is made on each view creation; it sends its messages back through this
		// fragment's IShowMsg.
		storePagerAdapter = new StorePagerAdapter(getActivity());
		storesViewPager.setAdapter(storePagerAdapter);
		storePagerAdapter.setIShowMsg(this);
		initViewPager();
		// Must come after the views are found: setMapConfig registers this fragment on aMap and on
		// the pull view looked up above.
		setMapConfig();
		return mapLayout;
	}

	/**
	 * onTouch later swaps the marker and map click listeners and puts these same ones back on
	 * every touch.
	 */
	private void setMapConfig() {
		UiSettings mUiSettings = aMap.getUiSettings();
		mUiSettings.setZoomControlsEnabled(false);
		mUiSettings.setTiltGesturesEnabled(false);
		mUiSettings.setRotateGesturesEnabled(false);
		aMap.setOnMarkerClickListener(this);
		aMap.setOnMapClickListener(this);// 点击地图
		aMap.setOnCameraChangeListener(this);// 改变镜头
		aMap.setOnMapTouchListener(this);
		aMap.showMapText(false);
		pullToRefreshViewPager.setOnRefreshListener(this);
	}

	public StoreForLiveFragment() {

	}

	@Override
	public void onResume() {
		super.onResume();
		// MapView needs each lifecycle call forwarded from its host; these overrides do that for
		// resume, pause, state saving and destroy.
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the pulse timer and empties the pulse list before the map is destroyed, so the
		// timer thread stops setting icons.
		stopServerAnimation(false);
		mapView.onDestroy();
	}

	/**
	 * Zoom recorded after a search move or an area change; setSearchArea compares it with the
	 * current zoom to skip a camera move.
	 */
	private float currZoom;

	/**
	 * Frames the camera on a square around the point; the resulting camera finish reports the new
	 * region unless a search move is pending.
	 */
	public void setRangeArea(double latitude, double longitude) {
		LatLng latlng = new LatLng(latitude, longitude);
		reqNearData(latlng);

	}

	/**
	 * The location marker is kept in no list, so setAnimation never removes it.
	 */
	public void setLocationPoint(double latitude, double longitude) {
		LatLng latlng = new LatLng(latitude, longitude);
		MarkerOptions markerOptions = new MarkerOptions().position(latlng);
		markerOptions.icon(BitmapDescriptorFactory
				.fromResource(R.drawable.store_info_location));
		aMap.addMarker(markerOptions);

	}

	/**
	 * Reads StoreAreaKilometres from storeConfigure.xml (1000 when missing or not an integer) and
	 * divides it by 1000 to get the half-width in kilometres; e.g. 3000 gives a square reaching 3
	 * km each way, framed with 50 px padding.
	 */
	private void reqNearData(LatLng latlng) {
		float area = 1000f;
		try {
			String config = AppSystem.getInstance().readXMLFromAssets(
					"storeConfigure.xml", "StoreAreaKilometres");
			area = Integer.valueOf(config);
		} catch (Exception e) {

		}
		LogUtil.println("reqNearData---" + area);
		aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(
				getLatLngBounds(latlng, area / 1000), 50));
	}

	/**
	 * Moves a point by distance kilometres along a compass bearing in degrees (0 north, 90 east),
	 * using about 111 km per degree of latitude and shrinking longitude degrees by cos(latitude);
	 * e.g. 1 km at bearing 0 adds about 0.009 degrees of latitude.
	 */
	public static LatLng getLatlng(float distance, LatLng latlngA, double angle) {
		double latitude = latlngA.latitude
				+ (distance * Math.cos(angle * Math.PI / 180) / 111.0);
		double longitude = latlngA.longitude
				+ (distance * Math.sin(angle * Math.PI / 180) / (111.0 * Math
						.cos(latlngA.latitude * Math.PI / 180)));
		return new LatLng(latitude, longitude);
	}

	/**
	 * Dividing by sin 45° lengthens the diagonal by √2, so the corners at bearings 45 and 225 lie
	 * dist km north and east, and south and west, of the centre; dist 1 gives a square 2 km wide.
	 */
	public LatLngBounds getLatLngBounds(LatLng location, final float dist) {
		float dealDist = (float) (dist / Math.sin((45 * Math.PI / 180)));
		LatLng northeast = getLatlng(dealDist, location, 45);
		LatLng southwest = getLatlng(dealDist, location, 225);
		LatLngBounds bounds = new LatLngBounds(southwest, northeast);
		return bounds;
	}

	/**
	 * Slide-in from the bottom, played when a marker click first shows the pager.
	 */
	public Animation getInAnimation() {
		Animation in = AnimationUtils.loadAnimation(getActivity(),
				R.anim.slide_in_bottom);
		return in;
	}

	public Animation getOutAnimation() {
		Animation out = AnimationUtils.loadAnimation(getActivity(),
				R.anim.slide_out_bottom);
		return out;
	}

	/**
	 * Snippets encode the marker: a bare index for a store's main marker, or index +
	 * "StoreForLive" + URL for its 720 marker. Always returns true, so AMap treats the click as
	 * handled.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		Log.d("fk", "onMarkerClick : " + marker.getTitle());
		// Switching to another marker first resets the old one: a 720 target also hides the pager
		// through hiddeStoreInfo, while a main target only restores the old icon via
		// onMapClick(null).
		if (marker != current_marker) {
			Log.d("fk", "onMarkerClick marker!=current");
			if (marker.getSnippet() != null
					&& marker.getSnippet().contains("StoreForLive")) {
				hiddeStoreInfo();
			} else {
				Log.d("fk", "onMarkerClick onMapClick(null)");
				onMapClick(null);
			}
		}
		current_marker = marker;
		Log.d("fk", "onMarkerClick setCurrent : " + marker.getTitle());
		marker.setToTop();
		if (marker.getSnippet() != null) {

			if (!marker.getSnippet().contains("StoreForLive")) {
				int itemNum = Integer.parseInt(marker.getSnippet());
				// currentPos is set before setCurrentItem so the page listener sees the page as
				// already current and does not click the marker again.
				currentPos = itemNum;
				storesViewPager.setCurrentItem(itemNum, false);
				if (pullToRefreshViewPager != null) {
					pullToRefreshViewPager.controlLoadLayout();
				}
				// Gives the selected card the same 1.1 height scale that ZoomOutPageTransformer
				// applies to a centred page.
				View view = storePagerAdapter.getCurrentSelectedView();
				if (view != null) {
					view.setScaleY(1.1f);
					View progressBar = view
							.findViewById(R.id.progressbar_center);
					if (progressBar != null) {
						progressBar.setScaleX(1.1f);
					}
				}
				// Only a selection made while the pager is hidden shows it, notifies OnIsShowStore
				// and plays the slide-in.
				if (pullToRefreshViewPager.getVisibility() != View.VISIBLE) {
					pullToRefreshViewPager.setVisibility(View.VISIBLE);
					setmOnIsShowStore();
					storesViewPager.setVisibility(View.VISIBLE);
					pullToRefreshViewPager.startAnimation(getInAnimation());
				}
				Log.d("fk", "onMarkerClick setMarkerIcon");
				setSelectMarkerIcon(marker, true, false);
			} else {
				// Everything after the "StoreForLive" text is the URL; an empty remainder opens
				// nothing, but the marker is still highlighted.
				String[] strs = marker.getSnippet().split("StoreForLive");
				if (!TextUtils.isEmpty(strs[1])) {
					JHWebViewData webViewData = new JHWebViewData();
					webViewData.setUrl(strs[1]);
					JHWebReflection.startJHWebview(getActivity(), webViewData);
				}
				setSelectMarkerIcon(marker, true, true);
			}
			aMap.runOnDrawFrame();
		}
		return true;
	}

	private void setmOnIsShowStore() {
		if (mOnIsShowStore != null) {
			mOnIsShowStore
					.onIsShow(pullToRefreshViewPager.getVisibility() == View.VISIBLE);
		}
	}

	/**
	 * Redraws a marker's icon from its stored view in selected or plain form, looking it up by
	 * title plus "720" for 720 markers; a marker with no stored view keeps its icon. Holds the
	 * pulse-list lock so it does not interleave with the pulse task's icon updates.
	 */
	private void setSelectMarkerIcon(Marker marker, boolean isSelect,
			boolean is720) {
		Log.d("fk", "setMarkerIcon : " + marker.getTitle() + " select : "
				+ isSelect);
		synchronized (mapScreenMarkersServer) {
			MarkerImgView markerImgView = mMarkerViews.get(marker.getTitle()
					+ (is720 ? "720" : ""));
			if (markerImgView != null) {
				marker.setIcon(BitmapDescriptorFactory.fromView(markerImgView
						.getSelectView(isSelect)));
				aMap.runOnDrawFrame();
			}
		}
	}

	/**
	 * Null in, null out; otherwise the pixel where the point appears under the current projection.
	 */
	private Point toScreenLocation(LatLng mLatlng) {
		return mLatlng == null ? null : aMap.getProjection().toScreenLocation(
				mLatlng);
	}

	/**
	 * Called by AMap on a tap, by onTouch after a drag, and with null from code that only wants
	 * the current marker's icon reset; a non-null point may also hide the pager. current_marker
	 * stays set, so a later click on the same marker skips the reset branch in onMarkerClick.
	 */
	@Override
	public void onMapClick(LatLng latLng) {
		Log.d("fk", "onMapClick");
		if (latLng != null) {
			setViewPagerState(latLng);
		}
		if (current_marker == null) {
			Log.d("fk", "onMapClick current null");
		} else if (current_marker.getSnippet() != null) {
			if (current_marker.getSnippet().contains("StoreForLive")) {
				Log.d("fk", "onMapClick set720MarkerIcon");
				setSelectMarkerIcon(current_marker, false, true);
			} else {
				Log.d("fk", "onMapClick setMarkerIcon");
				setSelectMarkerIcon(current_marker, false, false);
			}
		}
	}

	/**
	 * Hides the pager only when the point appears above its top edge and it is showing; taps on or
	 * below the cards leave it open.
	 */
	public void setViewPagerState(LatLng latLng) {
		Point mLocation = toScreenLocation(latLng);
		if (mLocation != null && mLocation.y < pullToRefreshViewPager.getTop()
				&& pullToRefreshViewPager.getVisibility() == View.VISIBLE) {
			pullToRefreshViewPager.setVisibility(View.GONE);
			setmOnIsShowStore();
		}
	}

	/**
	 * Order matters: the old pulse list is cleared and the current marker removed before new
	 * markers are added, and the new marker list must be in place before getServerMarker,
	 * selectStore and the first-store click index into it.
	 */
	public void setLiveMapInfo(List<GetLiveMapListChildResNew> pointArray,
			boolean isNeedUp, boolean isNeedDown, int sumCounts, int baseCount,
			final int page, boolean isClickSearchBtn) {
		stopServerAnimation(false);
		pullToRefreshViewPager.onRefreshComplete();
		setFootView(sumCounts, page);
		setCurrentMarker();
		setAdapterData(pointArray, sumCounts, page);
		ArrayList<Marker> addMarkers = new ArrayList<Marker>();
		ArrayList<Marker> addMarkersD = new ArrayList<Marker>();
		if (pointArray != null && pointArray.size() > 0) {
			try {
				ArrayList<MarkerOptions> arrayMarker = new ArrayList<MarkerOptions>();
				ArrayList<MarkerOptions> arrayMarker720 = new ArrayList<MarkerOptions>();
				mMarkerViews.clear();
				String appId = AppSystem.getInstance().getAppId();
				for (int i = 0; i < pointArray.size(); i++) {
					GetLiveMapListChildResNew storeInfo = pointArray.get(i);
					// Stores of another app are shown only as state 1 or 0: state 3 becomes 1 and
					// anything else but 1 becomes 0, so only this app's stores can keep the
					// pulsing states 2, 3 and 5.
					if (!storeInfo.getShopAppId().equalsIgnoreCase(appId)) {
						int state = storeInfo.getState();
						if (state == 3) {
							storeInfo.setState(1);
						} else if (state != 1) {
							storeInfo.setState(0);
						}
					}
					// A store with a 720 URL also gets a second marker 0.002 degrees of longitude
					// east of it, carrying the URL in its snippet.
					if (!TextUtils.isEmpty(storeInfo.getEvelyn720Url())) {
						LatLng location = new LatLng(
								Double.parseDouble(storeInfo.getOrdinateLat()),
								Double.parseDouble(storeInfo.getOrdinateLon()) + 0.002);
						MarkerOptions markerOptions720 = setMarKerOptions(
								storeInfo, location, i, isClickSearchBtn);
						arrayMarker720.add(markerOptions720);
					}
					LatLng location = new LatLng(Double.parseDouble(storeInfo
							.getOrdinateLat()), Double.parseDouble(storeInfo
							.getOrdinateLon()));
					// Clearing the URL makes the main marker's snippet a bare index; it also
					// changes the same store object held in storeDatas.
					storeInfo.setEvelyn720Url("");
					MarkerOptions markerOptions = setMarKerOptions(storeInfo,
							location, i, isClickSearchBtn);
					// After the remap, state 3 survives only for this app's stores; stores in
					// state 1 or 3 are drawn above the rest.
					if (storeInfo.getState() == 1
							|| storeInfo.getState() == 3) {
						markerOptions.zIndex(99);
					}
					arrayMarker.add(markerOptions);
				}
				// Main markers come first in store order and 720 markers after them, which keeps
				// marker index i equal to store and page index i.
				arrayMarker.addAll(arrayMarker720);
				addMarkers.addAll(aMap.addMarkers(arrayMarker, false));
				// addMarkersD is a separate list that setAnimation trims to the markers needing
				// the grow animation, while addMarkers becomes the new on-screen list.
				addMarkersD.addAll(addMarkers);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		setAnimation(addMarkers, addMarkersD, mapScreenMarkers);
		getServerMarker(mapScreenMarkers);
		startServerAnimation();

		selectStore(page);

		// 点击查询则 展示第一个店铺
		if (isClickSearchBtn && mapScreenMarkers != null
				&& mapScreenMarkers.size() > 0) {
			onMarkerClick(mapScreenMarkers.get(0));
		}

	}

	/**
	 * Height of one line of 13sp text, from the font's top to its descent, rounded up, plus 2 px.
	 */
	public int getFontHeight() {
		Paint paint = new Paint();
		paint.setTextSize(13 * getActivity().getResources()
				.getDisplayMetrics().scaledDensity);
		Paint.FontMetrics fm = paint.getFontMetrics();
		return (int) Math.ceil(fm.descent - fm.top) + 2;
	}

	/**
	 * Averages the widths of two 13sp texts; a text longer than 6 characters is measured on its
	 * first 5 only, a 6-character text in full, and a null or empty one counts as 0. E.g.
	 * "abcdefgh" and "" give half the width of "abcde".
	 */
	public int getCharacterWidth(String text1, String text2) {
		int width1 = 0;
		int width2 = 0;
		Paint paint = new Paint();
		paint.setTextSize(13 * getActivity().getResources()
				.getDisplayMetrics().scaledDensity);
		if (text1 != null && !"".equals(text1)) {
			if (text1.length() > 6) {
				String s1 = text1.substring(0, 5);
				width1 = (int) paint.measureText(s1);
			} else {
				width1 = (int) paint.measureText(text1);
			}
		}
		if (text2 != null && !"".equals(text2)) {
			if (text2.length() > 6) {
				String s2 = text2.substring(0, 5);
				width2 = (int) paint.measureText(s2);
			} else {
				width2 = (int) paint.measureText(text2);
			}
		}
		return (width1 + width2) / 2;

	}

	/**
	 * Collects the markers of stores in state 2, 3 or 5 for the pulse task, relying on marker i
	 * belonging to store i.
	 */
	private void getServerMarker(List<Marker> mapScreenMarkers2) {
		synchronized (mapScreenMarkersServer) {
			mapScreenMarkersServer.clear();
			int size = storeDatas.size();
			// The loop covers every store; a missing marker at an index is skipped by the catch.
			for (int i = 0; i < size; i++) {
				GetLiveMapListChildResNew datas = storeDatas.get(i);
				if (datas.getState() == 2
						|| datas.getState() == 3
						|| datas.getState() == 5) {
					try {
						mapScreenMarkersServer.add(mapScreenMarkers2.get(i));
					} catch (Exception e) {
					}
				}
			}
		}
	}

	/**
	 * Compares new markers with the old ones by title, the store id: stores already on screen
	 * appear without animation, new ones grow from nothing. Every old marker is then removed from
	 * the map and mapMarkers is refilled with all new markers.
	 */
	public void setAnimation(ArrayList<Marker> addMarkers,
			ArrayList<Marker> addMarkersD, List<Marker> mapMarkers) {
		ArrayList<Marker> addMarkersSame = new ArrayList<Marker>();
		for (Marker marker : addMarkersD) {
			for (Marker markerSame : mapMarkers) {
				if (marker.getTitle().equals(markerSame.getTitle())) {
					addMarkersSame.add(marker);
					break;
				}
			}
		}
		addMarkersD.removeAll(addMarkersSame);
		for (Marker marker : addMarkersD) {
			startGrowAnimation(marker);
		}
		for (Marker disappearMarker : mapMarkers) {
			disappearMarker.remove();
		}
		mapMarkers.clear();
		mapMarkers.addAll(addMarkers);
	}

	/**
	 * Copies the store references into storeDatas and sets the adapter again so the pages are
	 * rebuilt for the new data.
	 */
	private void setAdapterData(List<GetLiveMapListChildResNew> pointArray,
			int sumCounts, int page) {
		if (storeDatas != null) {
			storeDatas.clear();
		}
		if (pointArray != null) {
			storeDatas.addAll(pointArray);
		}
		storePagerAdapter.setParams(storeDatas, sumCounts, page);
		storesViewPager.setAdapter(storePagerAdapter);
	}

	/**
	 * Restores the current marker's plain icon, removes it if it is one of the on-screen markers,
	 * and forgets it so no stale marker counts as selected after the refresh.
	 */
	private void setCurrentMarker() {
		onMapClick(null);
		if (current_marker != null && mapScreenMarkers.contains(current_marker)) {
			current_marker.remove();
		}
		current_marker = null;
	}

	/**
	 * Page number of the previous setLiveMapInfo call, starting at 1, used by selectStore to tell
	 * forward from backward paging.
	 */
	private int currPage = 1;

	/**
	 * With the pager open, going to a later page selects the first store and clicks marker 0,
	 * while going back shows the last store; a hidden pager or an empty page leaves the pager
	 * hidden.
	 */
	private void selectStore(final int page) {
		if (pullToRefreshViewPager.getVisibility() == View.VISIBLE
				&& storeDatas.size() > 0) {
			storesViewPager.setVisibility(View.VISIBLE);
			if (currPage < page) {
				storesViewPager.setCurrentItem(0, false);
				Marker m = mapScreenMarkers.get(0);
				onMarkerClick(m);
			} else if (currPage > page) {
				storesViewPager.setCurrentItem(storeDatas.size() - 1, false);
			}
			View view = storePagerAdapter.getCurrentSelectedView();

			if (view != null) {
				view.setScaleY(1.1f);
				View progressBar = view.findViewById(R.id.progressbar_center);
				if (progressBar != null) {
					progressBar.setScaleX(1.1f);
				}
			}
		} else {
			pullToRefreshViewPager.setVisibility(View.GONE);
			setmOnIsShowStore();
		}
		currPage = page;
	}

	/**
	 * Total pages are ceil(sumCounts / BASECOUNT), at least 1; e.g. 45 results at 20 per page give
	 * 3. The header, pulled for the previous page, hides on page 1, and the footer, pulled for the
	 * next page, hides on the last page.
	 */
	private void setFootView(int sumCounts, final int page) {
		double tempCounts = Math.ceil(1.0 * sumCounts / StoresLiveUtils.BASECOUNT);
		if (tempCounts == 0) {
			tempCounts = 1;
		}
		final int allPage = (int) tempCounts;
		if (page == 1) {
			pullToRefreshViewPager.setShowHeadeView(false);
		} else {
			pullToRefreshViewPager.setShowHeadeView(true);
		}
		if (page == allPage) {
			pullToRefreshViewPager.setShowFootView(false);
		} else {
			pullToRefreshViewPager.setShowFootView(true);
		}
	}

	/**
	 * Scales a new marker from 0 to full size over 1000 ms at constant speed.
	 */
	private void startGrowAnimation(Marker marker) {
		if (marker != null) {
			com.amap.api.maps.model.animation.Animation animation = new ScaleAnimation(0f, 1f, 0f, 1f);
			animation.setInterpolator(new LinearInterpolator());
			animation.setDuration(1000);
			marker.setAnimation(animation);
			marker.startAnimation();
		}
	}

	/**
	 * Title is the store id; snippet is the index alone, or index + "StoreForLive" + URL while the
	 * store still has a 720 URL. Also creates the store's MarkerImgView, stores it under the id
	 * (plus "720" in that case) and uses its plain view as the icon.
	 */
	private MarkerOptions setMarKerOptions(
			GetLiveMapListChildResNew storeInfo, LatLng location, int i,
			boolean isClickSearchBtn) {
		boolean is720 = false;
		if (!TextUtils.isEmpty(storeInfo.getEvelyn720Url())) {
			is720 = true;
		}
		MarkerOptions markerOptions = new MarkerOptions().position(location)
				.snippet(
						is720 ? (i + "StoreForLive" + storeInfo
								.getEvelyn720Url()) : (i + ""))
				.title(storeInfo.getStoreId());
		MarkerImgView markerImgView = new MarkerImgView(getActivity());
		markerImgView.setDataParame(storeInfo, isClickSearchBtn);
		mMarkerViews.put(storeInfo.getStoreId() + (is720 ? "720" : ""),
				markerImgView);
		markerOptions.icon(BitmapDescriptorFactory
				.fromView(markerImgView.getMarkerView(false, 1)));
		return markerOptions;
	}

	/**
	 * Pulse task scheduled by startServerAnimation, replaced by newTask and cancelled by
	 * stopServerAnimation.
	 */
	private TimerTask serverRun;

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {

	}

	/**
	 * True while a camera move started by setSearchArea, setSearchAreaCenter or setAreaCenter is
	 * under way; the next camera finish clears it and calls chageFinish instead of reporting the
	 * region.
	 */
	private boolean isSearchMoveCamera;

	/**
	 * User and area moves report the centre and the visible north-east and south-west corners,
	 * each built as longitude then latitude; the last argument is true only for the first finish
	 * after setAllArea, which also records the zoom.
	 */
	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		if (!isSearchMoveCamera) {
			Log.d("fk", "SFLF:not SearchMoveCamera");
			if (setReqParamsCallBack != null) {
				// 屏幕中心点
				Location sreenCenter = new Location(cameraPosition.target.longitude,
						cameraPosition.target.latitude);

				VisibleRegion visibleRegion = aMap.getProjection()
						.getVisibleRegion();
				LatLngBounds bounds = visibleRegion.latLngBounds;
				// 右上点
				Location northEast = new Location(bounds.northeast.longitude,
						bounds.northeast.latitude);
				// 左下点
				Location southWest = new Location(bounds.southwest.longitude,
						bounds.southwest.latitude);
				if (isChangeArea) {
					setReqParamsCallBack.setReqParams(null, sreenCenter,
							northEast, southWest, true);
					currZoom = aMap.getCameraPosition().zoom;
					isChangeArea = false;
				} else {
					setReqParamsCallBack.setReqParams(null, sreenCenter,
							northEast, southWest, false);
				}
			}
		} else {
			Log.d("fk", "SFLF:isSearchMoveCamera");
			isSearchMoveCamera = false;
			currZoom = aMap.getCameraPosition().zoom;
			if (chageFinish != null) {
				chageFinish.cameraChangeFinish();
			}
		}
	}

	/**
	 * Callback waiting for the end of a search-driven camera move.
	 */
	private ICameraChangeFinish chageFinish;

	/**
	 * If both corners are already visible and the zoom equals the last recorded one, the callback
	 * runs at once and the camera stays; otherwise the camera frames the box with 50 px padding
	 * and the callback runs from onCameraChangeFinish.
	 */
	public void setSearchArea(Location northEast, Location southWest,
			ICameraChangeFinish chageFinish) {
		LatLng lsouthWest = new LatLng(southWest.getLatitude(),
				southWest.getLongitude());
		LatLng lnorthEast = new LatLng(northEast.getLatitude(),
				northEast.getLongitude());
		if (aMap.getProjection().getVisibleRegion().latLngBounds
				.contains(lsouthWest)
				&& aMap.getProjection().getVisibleRegion().latLngBounds
						.contains(lnorthEast)
				&& currZoom == aMap.getCameraPosition().zoom) {
			chageFinish.cameraChangeFinish();
		} else {
			isSearchMoveCamera = true;
			this.chageFinish = chageFinish;
			LatLngBounds bounds = new LatLngBounds(lsouthWest, lnorthEast);
			aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
		}

	}

	/**
	 * Turning off child clipping on the pager and its container lets neighbouring cards show
	 * beside the current one; touches on the container are forwarded to the pager so swipes there
	 * also change pages.
	 */
	private void initViewPager() {
		storesViewPager.setClipChildren(false);
		storesViewPagerContainer.setClipChildren(false);
		ptrans = new ZoomOutPageTransformer();
		storesViewPager.setPageTransformer(true, ptrans);
		storesViewPager.setOffscreenPageLimit(2);
		storesViewPager.setPageMargin(10);
		// 将父布局的触摸事件分发给ViewPager
		storesViewPagerContainer.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return storesViewPager.dispatchTouchEvent(event);
			}
		});
		storesViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	private ZoomOutPageTransformer ptrans;

	private RelativeLayout storesViewPagerContainer;

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		/**
		 * A swipe to a page that has a marker clicks that marker so the map follows; the
		 * currentPos check skips pages already selected by onMarkerClick.
		 */
		@Override
		public void onPageSelected(int position) {
			if (position <= mapScreenMarkers.size() - 1 && currentPos != position) {
				Marker mar = mapScreenMarkers.get(position);
				onMarkerClick(mar);
			}
		}
	}

	/**
	 * Index of the store last selected through onMarkerClick.
	 */
	private int currentPos;

	/**
	 * Every touch first restores map gestures and this fragment's click listeners; a touch below
	 * the top of the visible pager then turns gestures off and swaps in a listener that swallows
	 * marker clicks, so the map under the cards does not react. An ACTION_UP more than 1 px from
	 * the down point, the end of a drag, goes to onMapClick, which hides the pager if the drag
	 * ended above it.
	 */
	@Override
	public void onTouch(MotionEvent ev) {
		UiSettings mUiSettings = aMap.getUiSettings();
		mUiSettings.setScrollGesturesEnabled(true);
		mUiSettings.setZoomGesturesEnabled(true);

		aMap.setOnMarkerClickListener(this);
		aMap.setOnMapClickListener(this);

		if (pullToRefreshViewPager.getVisibility() == View.VISIBLE) {
			float cy = ev.getY();
			float ctop = pullToRefreshViewPager.getTop();
			if (cy > ctop) {
				mUiSettings.setScrollGesturesEnabled(false);
				mUiSettings.setZoomGesturesEnabled(false);
				aMap.setOnMarkerClickListener(markerClickListener);
				aMap.setOnMapClickListener(null);
			}
		}

		if (setReqParamsCallBack != null) {
			setReqParamsCallBack.hideSoftInputFromWindow();
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			x = ev.getX();
			y = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			float x1 = ev.getX();
			float y1 = ev.getY();
			if (Math.abs(x1 - x) > 1 || Math.abs(y1 - y) > 1) {
				LatLng geoLocation = toGeoLocation((int) ev.getX(),
						(int) ev.getY());
				onMapClick(geoLocation);
			}
		}
	}

	/**
	 * Consumes marker clicks and does nothing else; installed by onTouch while a touch is over the
	 * pager.
	 */
	private AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
		@Override
		public boolean onMarkerClick(Marker marker) {
			return true;
		}
	};

	private LatLng toGeoLocation(int x, int y) {
		Point mPoint = new Point(x, y);
		LatLng mLatlng = aMap.getProjection().fromScreenLocation(mPoint);
		return mLatlng;
	}

	/**
	 * 0 asks the host for the previous page and 1 for the next, as sent by onRefresh.
	 */
	private void onClickMoreData(int isNext) {
		if (setReqParamsCallBack != null) {
			setReqParamsCallBack.goAnotherPage(isNext);
		}
	}

	/**
	 * Visible bounds remembered by setSearchAreaCenter from its previous call.
	 */
	LatLngBounds latLngBound;

	String latitude, longitude;
	/**
	 * Set by setAllArea so the next camera finish reports the region with the change flag and
	 * records the zoom.
	 */
	private boolean isChangeArea;

	/**
	 * Skips the move when the bounds remembered from the last call lie inside the current view and
	 * the zoom is exactly 14.6. Otherwise it frames the area around the centre; if the centre
	 * strings match the previous call, the callback runs at once and is not kept for the camera
	 * finish.
	 */
	public void setSearchAreaCenter(Location northEast, Location southWest,
			String longitude, String latitude, ICameraChangeFinish chageFinish) {
		LatLng lsouthWest = new LatLng(southWest.getLatitude(),
				southWest.getLongitude());
		LatLng lnorthEast = new LatLng(northEast.getLatitude(),
				northEast.getLongitude());
		LatLngBounds latLngBounds = aMap.getProjection().getVisibleRegion().latLngBounds;
		if (latLngBounds.contains(latLngBound)
				&& 14.6f == aMap.getCameraPosition().zoom) {
			chageFinish.cameraChangeFinish();
		} else {
			isSearchMoveCamera = true;
			this.chageFinish = chageFinish;
			LatLng latlng = new LatLng(Double.parseDouble(latitude),
					Double.parseDouble(longitude));
			reqNearData(latlng);

			if (!TextUtils.isEmpty(this.latitude)
					&& !TextUtils.isEmpty(this.longitude)
					&& this.latitude.equals(latitude)
					&& this.longitude.equals(longitude)) {
				this.chageFinish = null;
				chageFinish.cameraChangeFinish();
				return;
			}
		}
		// Remembers this centre and the bounds visible before any move, for the next call's
		// checks.
		this.longitude = longitude;
		this.latitude = latitude;
		latLngBound = latLngBounds;
	}

	/**
	 * A pull from the start asks for the previous page and a pull from the end for the next, only
	 * while that header or footer is shown; otherwise the refresh is ended at once.
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ViewPager> refreshView) {
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
			if (refreshView.isShowHeadeView()) {
				onClickMoreData(0);
			} else {
				pullToRefreshViewPager.onRefreshComplete();
			}
		} else if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
			if (refreshView.isShowFootView()) {
				onClickMoreData(1);
			} else {
				pullToRefreshViewPager.onRefreshComplete();
			}
		}
	}

	/**
	 * Scales only the page height, and the progress bar width, by position: 1.1 at the centre,
	 * falling linearly to 1.0 one page away, e.g. 1.05 at ±0.5. Pages in that range are also
	 * shifted toward the centre by a tenth of their scale, about 0.1 px.
	 */
	class ZoomOutPageTransformer implements ViewPager.PageTransformer {
		private static final float MAX_SCALE = 1.1f;
		private static final float MIN_SCALE = 1f;

		public void transformPage(View view, float position) {
			if (position < -1) { // 左侧VIEW
				view.setScaleY(MIN_SCALE);
				View progressBar = view.findViewById(R.id.progressbar_center);
				if (progressBar != null) {
					progressBar.setScaleX(MIN_SCALE);
				}
			} else if (position <= 1) // a页滑动至b页 ； a页从 0.0 -1 ；b页从1 ~ 0.0
			{ // [-1,1]
				float scaleFactor = MIN_SCALE + (1 - Math.abs(position))
						* (MAX_SCALE - MIN_SCALE);
				if (position > 0) { // 右侧页面
					view.setTranslationX(-scaleFactor * 0.1f);
				} else if (position < 0) { // 左侧页面
					view.setTranslationX(+scaleFactor * 0.1f);
				}
				view.setScaleY(scaleFactor);
				View progressBar = view.findViewById(R.id.progressbar_center);
				if (progressBar != null) {
					progressBar.setScaleX(scaleFactor);
				}
			} else { // (1,+Infinity] 右侧VIEW
				view.setScaleY(MIN_SCALE);
				View progressBar = view.findViewById(R.id.progressbar_center);
				if (progressBar != null) {
					progressBar.setScaleX(MIN_SCALE);
				}
			}
		}
	}

	/**
	 * Treats the map's top-left pixel as a map click; that point is above the pager, so a visible
	 * pager is hidden and the current marker's icon is reset.
	 */
	public void hiddeStoreInfo() {
		LatLng geoLocation = toGeoLocation(0, 0);
		onMapClick(geoLocation);
	}

	/**
	 * Hides the pager if it is showing and reports whether it was.
	 */
	public boolean isShowStroeInfo() {
		if (pullToRefreshViewPager.getVisibility() == View.VISIBLE) {
			hiddeStoreInfo();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Forwards adapter messages to the host callback; dropped if none is set.
	 */
	@Override
	public void showMessage(String message) {
		if (setReqParamsCallBack != null) {
			setReqParamsCallBack.showMsg(message);
		}
	}

	/**
	 * Frames the given box with 50 px padding and flags isChangeArea, so the resulting camera
	 * finish reports the region with the change flag set.
	 */
	public void setAllArea(Location northEast, Location southWest,
			ICameraChangeFinish chageFinish) {
		LatLng lsouthWest = new LatLng(southWest.getLatitude(),
				southWest.getLongitude());
		LatLng lnorthEast = new LatLng(northEast.getLatitude(),
				northEast.getLongitude());

		isChangeArea = true;
		this.chageFinish = chageFinish;
		LatLngBounds bounds = new LatLngBounds(lsouthWest, lnorthEast);
		aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));

	}

	/**
	 * Frames the configured square around the centre as a search move, so the callback runs when
	 * the camera stops instead of a region report.
	 */
	public void setAreaCenter(String longitude, String latitude,
			ICameraChangeFinish chageFinish) {
		isSearchMoveCamera = true;
		this.chageFinish = chageFinish;
		LatLng latlng = new LatLng(Double.parseDouble(latitude),
				Double.parseDouble(longitude));
		reqNearData(latlng);

	}

	/**
	 * Pulse settings: alpha steps by 0.05 every 60 ms between 1.0 and 0.3.
	 */
	public final float IMG_ANIMATOR_CHANGE_ALPHA = 0.05f;
	public final float IMG_ANIMATOR_MIN_ALPHA = 0.3f;
	public final int IMG_ANIMATOR_TIME_ALPHA = 60;

	/**
	 * Read and changed by the timer thread; stopServerAnimation(true) resets it to full opacity.
	 */
	private float alpha = 1.0f;
	private Timer timer;
	/**
	 * True while alpha is falling.
	 */
	private boolean isAdd = false;

	/**
	 * Cancels the timer and task in both modes; true also resets alpha to 1 but keeps the pulse
	 * list, false keeps alpha but empties the list under its lock.
	 */
	public void stopServerAnimation(boolean iszero) {
		if (iszero) {
			alpha = 1.0f;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (serverRun != null) {
			serverRun.cancel();
			serverRun = null;
		}
		if (!iszero) {
			synchronized (mapScreenMarkersServer) {
				if (mapScreenMarkersServer != null) {
					mapScreenMarkersServer.clear();
				}
			}
		}
	}

	/**
	 * With no markers to pulse it stops and resets alpha; otherwise it starts a timer only if none
	 * runs, ticking at once and then every 60 ms. setLiveMapInfo stops the old timer first, so
	 * each new page starts a fresh one.
	 */
	public void startServerAnimation() {
		if (mapScreenMarkersServer == null
				|| mapScreenMarkersServer.size() == 0) {
			stopServerAnimation(true);
			return;
		}
		if (timer == null) {
			timer = new Timer();
			newTask();
			timer.schedule(serverRun, 0, IMG_ANIMATOR_TIME_ALPHA);
		}
	}

	/**
	 * Each tick runs on the Timer thread: it redraws every pulsing marker from its main view at
	 * the current alpha, then moves alpha one step. From 1.0 alpha falls by 0.05 per tick until it
	 * reaches 0.3 or below, then rises until 1.0 or above, about 14 ticks (near 0.84 s) each way.
	 */
	public void newTask() {
		serverRun = new TimerTask() {
			@Override
			public void run() {
				synchronized (mapScreenMarkersServer) {
					if (mapScreenMarkersServer != null) {
						int size = mapScreenMarkersServer.size();
						for (int i = size - 1; i >= 0; i--) {
							Marker mar = mapScreenMarkersServer.get(i);
							// Looked up by title alone, so the main marker's view, not the 720
							// one, supplies the faded icon.
							MarkerImgView mView = mMarkerViews.get(mar
									.getTitle());
							if (mView != null) {
								View v = mView.getAlphaMarkerView(alpha);
								mar.setIcon(BitmapDescriptorFactory
										.fromView(v));
							}
						}

					}
					LogUtil.println("------alpha->" + alpha);
					if (alpha <= IMG_ANIMATOR_MIN_ALPHA) {
						isAdd = false;
					} else if (alpha >= 1.0f) {
						isAdd = true;
					}
					if (isAdd) {
						alpha -= IMG_ANIMATOR_CHANGE_ALPHA;
					} else {
						alpha += IMG_ANIMATOR_CHANGE_ALPHA;
					}
				}
			}
		};
	}

}
