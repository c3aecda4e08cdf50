/*
 * Backs a store map screen: it finds the device position, picks the area whose stores are shown,
 * and loads stores for the visible map rectangle page by page. initData fetches the area service
 * and the cached area, then starts location. success() triggers an asynchronous reverse geocode,
 * and onRegeocodeSearched may ask the user to switch area before handing an area to the view
 * callback. getNetData and getSearchData build a request from the cached area, screen center,
 * corner points and filter selections and queue a task whose MapListResultCallBack checks the
 * reply and works out paging. setViewCallBack and initData must run before any location or geocode
 * callback, and the map points must be set before a request is built.
 */
package com.jh.storeslivecomponent.model;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.component.getImpl.ImplerControl;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.AreaDto;
import com.jh.liveinterface.dto.CacheAreaLocation;
import com.jh.liveinterface.dto.LocationDto;
import com.jh.liveinterface.interfaces.IStartChangeAreaInterface;
import com.jh.locationcomponentinterface.dto.Location;
import com.jh.searchinterface.dto.ResultHeadDTO;
import com.jh.searchinterface.dto.ResultHeadQueryFiltTypeDTO;
import com.jh.searchinterface.dto.ResultHeadSummaryDTO;
import com.jh.searchinterface.dto.ResultHeadSummaryPageDTO;
import com.jh.searchinterface.dto.SearchResultDTO;
import com.jh.storeslivecomponent.dto.GetLiveMapListChildResNew;
import com.jh.storeslivecomponent.dto.GetLiveMapListReqNew;
import com.jh.storeslivecomponent.dto.GetLiveMapListReqSubNew;
import com.jh.storeslivecomponent.dto.GetLiveMapListResNew;
import com.jh.storeslivecomponent.dto.GetLiveMapListTotalCountDto;
import com.jh.storeslivecomponent.dto.GetLiveMapListTotalCountSubDto;
import com.jh.storeslivecomponent.dto.StoreSearchResultContentDTO;
import com.jh.storeslivecomponent.dto.StoreSearchResultDTO;
import com.jh.storeslivecomponent.dto.StoreSearchResultJoinDTO;
import com.jh.storeslivecomponent.interfaces.IGetStoreMapCallBack;
import com.jh.storeslivecomponent.interfaces.ILocationResultCallBack;
import com.jh.storeslivecomponent.interfaces.IStoreMapCallBack;
import com.jh.storeslivecomponent.interfaces.IViewCallBack;
import com.jh.storeslivecomponent.popup.MapFilterPopupWindow;
import com.jh.storeslivecomponent.task.GetStoresListInfoNewTask;
import com.jh.storeslivecomponent.utils.GetLocationUtils;
import com.jh.storeslivecomponent.utils.StoresLiveUtils;
import com.jh.storeslivecomponent.xml.ConfigAnalysis;
import com.jh.storeslivecomponent.xml.MapFilterXML;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The location callbacks (success, fail, timeOut) and the reverse geocode callback all end in
 * viewCallBack.setRangeArea, so the view learns which area to show from whichever path finishes.
 */
public class StroeMapModelNew implements ILocationResultCallBack, GeocodeSearch.OnGeocodeSearchListener {
	private Context mContext;
	private Location areaCenter;//地图中心点
	private Location sreenCenter;//当前地图界面中心点
	private Location northEast;//地图东北角点的屏幕坐标
	private Location southWest;//地图西南角点的屏幕坐标
	private IStartChangeAreaInterface iStartChangeArea;
	private CacheAreaLocation cacheAreaLocation;
	private AreaDto cacheArea;
	private IViewCallBack viewCallBack;
	/**
	 * Last known position: the device fix from success(), or the cached area's center after fail()
	 * or timeOut(); it is sent as the location in every request.
	 */
	private double lat;
	private double lng;
	private GetLocationUtils getLocationUtils;
	/**
	 * Copied into each parsed store and overwritten from the stores of each accepted reply, so the
	 * last store of one reply sets the value for the next parse.
	 */
	public int IsShowGradeIcon = 0;
	/**
	 * Only getSearchData sends this text; getNetData leaves it out.
	 */
	private String searchContent = "";
	private String storeCuewords;
	private GeocodeSearch geocoderSearch;//地理解析类
	private String storetypenum = "";
	/**
	 * Page most recently requested; each MapListResultCallBack copies it when built, so later
	 * requests do not change an earlier reply's paging.
	 */
	private int pageIndex;
	/**
	 * Registering this object as listener routes the asynchronous reverse geocode results to
	 * onRegeocodeSearched.
	 */
	public StroeMapModelNew(Context context) {
		mContext = context;
		geocoderSearch=new GeocodeSearch(context);
		geocoderSearch.setOnGeocodeSearchListener(this);
	}

	public void setViewCallBack(IViewCallBack viewCallBack){
		this.viewCallBack = viewCallBack;
	}
	
	/**
	 * Starts an asynchronous reverse geocode of the given point; the result arrives later in
	 * onRegeocodeSearched, which reads lat and lng, so these must hold the same point by then.
	 */
	private void getLocationAddress(final double latitude, final double longitude) {
		LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
		// A search radius of 200 meters, with the point given in AMap coordinates.
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200F,GeocodeSearch.AMAP);
		geocoderSearch.getFromLocationAsyn(query);
	}
	/**
	 * Only reverse lookups are issued, so forward geocode results are ignored.
	 */
	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
	}
	

	@Override
	public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
		// Any non-success code falls back to showing the cached area. Nothing happens when no
		// area is cached; iStartChangeArea must already be set by initData.
		if(cacheArea == null){
			return;
		}
		// With a success code but no result or no address, only the location point is shown and no
		// area is set.
		if(rCode == AMapException.CODE_AMAP_SUCCESS) {
			viewCallBack.setLocationPoint(lat,lng);
			// The cached area's level (1, 2 or 3) later decides whether the parent of the located
			// area is offered instead of the area itself.
			int level = cacheArea.getLevel();
			if((regeocodeResult != null) && (regeocodeResult.getRegeocodeAddress()!= null)){
				// Maps the geocoder's district code to an area known to the area service.
				AreaDto areaByCode = iStartChangeArea.getAreaByCode(regeocodeResult.getRegeocodeAddress().getAdCode());
				// An unknown code still yields an area built from the geocoder's district name and
				// the located point; an empty code falls back to the cached area object itself.
				if(areaByCode == null){
					//网络区域与服务器区域不匹配
					if (!TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getAdCode())) {
						areaByCode =  new AreaDto();
						areaByCode.setCode(regeocodeResult.getRegeocodeAddress().getAdCode());
						areaByCode.setName(regeocodeResult.getRegeocodeAddress().getDistrict());
						areaByCode.setLat(lat);
						areaByCode.setLng(lng);
					}else {
						areaByCode = cacheArea;
					}
				}
				// Example: cached level 2 area "330100" and located "330106" share the prefix
				// "3301", so they count as the same area and the else branch shows it; a located
				// "320102" counts as outside.
				if (isNotCurrentArea(areaByCode.getCode(),cacheArea)) {
					// Here the code is already known to be outside, so the result depends only on
					// the cached alert flag; when it is off, the cached area is shown without
					// asking.
					if(checkIsAlertChangeArea(areaByCode.getCode())){
						AreaDto parentArea = iStartChangeArea.getParentArea(areaByCode.getCode());
						AreaDto cacheParentArea = iStartChangeArea.getParentArea(cacheArea.getCode());
						// A cached area of level 1 or 2 always offers the located area's parent; a
						// level 3 area offers the parent only when the two parents differ,
						// otherwise the located district itself.
						if( ((level==2) || (level==1) || ((level==3) && !parentArea.getCode().equals(cacheParentArea.getCode())))){
							areaByCode = parentArea;
						}
						showNormalDialog(areaByCode);
					}else {
						setRangeArea(cacheArea);
					}
				}else {
					// When areaByCode is the cached area object, the located coordinates are
					// written into that shared object as well.
					areaByCode.setLat(lat);
					areaByCode.setLng(lng);
					setRangeArea(areaByCode);
				}
			}
		}else {
			setRangeArea(cacheArea);
		}
	}
	 
	/**
	 * 判断是否需要提示切换区域
	 */
	public boolean checkIsAlertChangeArea(String code) {
		// Needs cacheAreaLocation from initData; with no cached area any code counts as a change
		// worth asking about.
		boolean isDistanceTime = cacheAreaLocation.ismIsAlert();
		if(!isDistanceTime){
			return false;
		}else {
			AreaDto currentDto = cacheArea;
			if(currentDto == null){
				return true;
			}else {
				return isNotCurrentArea(code,currentDto);
			}
		}
	}
	
	/**
	 * 判断是否不在当前区域内
	 */
	public boolean isNotCurrentArea(String code, AreaDto currentDto) {
		// Levels 1 and 2 match by code prefix (2 and 4 characters), any other level only by equal
		// code; example: level 1 "330000" contains "331002" because both start with "33". A code
		// shorter than the prefix length makes substring throw.
		String currentCode = currentDto.getCode();
		if(currentDto.getLevel() == 1){
			if (code.equals(currentCode) || code.startsWith(currentCode.substring(0,2))  ) {
				return false;
			}else {
				return true;
			}
		}else if(currentDto.getLevel() == 2){
			if (code.equals(currentCode) || code.startsWith(currentCode.substring(0,4))  ) {
				return false;
			}else {
				return true;
			}
		}else {
			if (code.equals(currentCode)) {
				return false;
			}else {
				return true;
			}
		}
	}
	
	/**
	 * 判断与当前区域是否在同级
	 */
	public boolean isNotSameArea(String code, AreaDto currentDto) {
		// Same prefix test as isNotCurrentArea for levels 1 and 2, but any other level always
		// counts as the same area without comparing codes.
		String currentCode = currentDto.getCode();
		if(currentDto.getLevel() == 1){//一级
			if (code.equals(currentCode) || code.startsWith(currentCode.substring(0,2))  ) {
				return false;
			}else {
				return true;
			}
		}else if(currentDto.getLevel() == 2){//二级
			if (code.equals(currentCode) || code.startsWith(currentCode.substring(0,4))  ) {
				return false;
			}else {
				return true;
			}
		}
		return false;//第三级无需判断
	}
	
	private void setRangeArea(AreaDto areaByCode) {
		viewCallBack.setRangeArea(areaByCode);
	}
	
	/**
	 * Asks whether to switch to the given area; either button ends in setRangeArea, so the view is
	 * updated whatever the choice.
	 */
	private void showNormalDialog(final AreaDto area) {
		final AlertDialog.Builder normalDialog = new AlertDialog.Builder(mContext);
		normalDialog.setMessage("定位到您在"+area.getName()+"，是否切换？");
		normalDialog.setPositiveButton("切换",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Accepting saves the offered area through the area service and centers it
						// on the located point before showing it.
						viewCallBack.setAreaName(area.getName());
						setCacheArea(area);
						area.setLat(lat);
						area.setLng(lng);
						setRangeArea(area);
					}
				});
		normalDialog.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Declining saves the unchanged cached area again and shows it.
						setCacheArea(cacheArea);
						setRangeArea(cacheArea);
					}
				});
		// 显示
		normalDialog.show();
	}
	
	/**
	 * Takes one of three paths: reload the filter config and retry, report failure when the map
	 * inputs are missing, or queue the store request.
	 */
	public void getNetData(final int pageIndex, final boolean isSearchResult, final long taskTag, final IGetStoreMapCallBack getStoreMapCallBack) {
		Log.e("getNetData", "getNetData--11111");
		// When the filter config is not loaded it is parsed first; on success this method runs
		// again with the same arguments, and a parse error is reported as a failure.
		if(MapFilterXML.getInstance().getFirsts() == null) {
			Log.e("getNetData", "getNetData--2222");
			// 筛选配置为空时重新解析一遍
			ConfigAnalysis configAnalysis = new ConfigAnalysis();
			configAnalysis.parse(AppSystem.getInstance().getContext(), new MapFilterPopupWindow.IOnMapFilterListener() {
				
				@Override
				public void onLoadConfigSuccess() {
					// The retry reaches the request branch only if parsing filled MapFilterXML's
					// first-level filters.
					getNetData(pageIndex, isSearchResult, taskTag, getStoreMapCallBack);
				}
				
				@Override
				public void onLoadConfigError() {
					getStoreMapCallBack.getStoreMapFail(
							AppSystem.getInstance().getContext().getString(isSearchResult ? R.string.stores_search_error_msg : R.string.stores_error_msg), 
							false, taskTag);
				}
				
				@Override
				public void onFilterClick() {
				}
			});
		}
		else if(cacheArea ==null||sreenCenter==null||northEast==null||southWest==null){
			// A null callback makes a missing area or missing map point a silent no-op.
			if(getStoreMapCallBack == null){
				return;
			}
			Log.e("search-01-", ""+ isSearchResult);
			getStoreMapCallBack.getStoreMapFail(
					AppSystem.getInstance().getContext().getString(isSearchResult ? R.string.stores_search_error_msg : R.string.stores_error_msg), 
					false, taskTag);
		}else {
			// Saved before the callback is built, because MapListResultCallBack copies this field
			// when constructed.
			this.pageIndex = pageIndex;
			GetLiveMapListReqNew listReqNew = new GetLiveMapListReqNew();
			GetLiveMapListReqSubNew getStoresListReq = new GetLiveMapListReqSubNew();
			getStoresListReq.setAppId(AppSystem.getInstance().getAppId());
			String loginUserId = ILoginService.getIntance().getLoginUserId();
			if (TextUtils.isEmpty(loginUserId)) {
				// An empty login id is replaced by this fixed id, so the request always carries a
				// user id.
				loginUserId = "00000000-0000-0000-0000-000000000000";
			}
			getStoresListReq.setUserId(loginUserId);
			getStoresListReq.setAreaCode(cacheArea.getCode());
			// Coordinates go out as Double.toString text; the reply's bounds are later compared
			// with the same text form of northEast and southWest.
			getStoresListReq.setCenterLat(""+sreenCenter.getLatitude());
			getStoresListReq.setCenterLon(""+sreenCenter.getLongitude());
			getStoresListReq.setLocationLat(""+lat);
			getStoresListReq.setLocationLon(""+lng);
			getStoresListReq.setNortheastLat(""+northEast.getLatitude());
			getStoresListReq.setNortheastLon(""+northEast.getLongitude());
			getStoresListReq.setSouthwestLat(""+southWest.getLatitude());
			getStoresListReq.setSouthwestLon(""+southWest.getLongitude());
			// The device id from TelephonyManager serves as the mobile key; reading it needs the
			// READ_PHONE_STATE permission.
			getStoresListReq.setMobileKey(((TelephonyManager) AppSystem.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
			getStoresListReq.setPageIndex(""+pageIndex);
			// Page size is fixed at StoresLiveUtils.BASECOUNT; dataIntegration works out how many
			// items the last page holds.
			getStoresListReq.setPageSize(""+StoresLiveUtils.BASECOUNT);
			// Online status and both filter levels come from the pending choices held in
			// MapFilterXML.
			getStoresListReq.setOnlinestatus(MapFilterXML.getInstance().getmTempOnlineStatus());
			getStoresListReq.setStoretypes(MapFilterXML.getInstance().getmTempFirstFilters());
			getStoresListReq.setOperatetype(MapFilterXML.getInstance().getmTempSecondFilters());
			listReqNew.setStoreMapInfosSearchDTO(getStoresListReq);
			// The task runs through JHTaskExecutor and reports back to MapListResultCallBack,
			// which carries isSearchResult and taskTag back to the caller.
			GetStoresListInfoNewTask task = new GetStoresListInfoNewTask(listReqNew, new MapListResultCallBack(getStoreMapCallBack, isSearchResult, taskTag));
			JHTaskExecutor.getInstance().addTask(task);
		}
	}
	
	/**
	 * The stored area center is built from the located lat and lng, not from the first argument;
	 * the other three points are kept as given and form the bounds that requests send and replies
	 * must match.
	 */
	public void setParamPoint(Location areaCenter,Location sreenCenter,Location northEast,Location southWest) {
		this.areaCenter = new Location(lat, lng);
		this.sreenCenter = sreenCenter;
		this.northEast = northEast;
		this.southWest = southWest;
		
	}
	
	public void setSearchData(String searchData){
		searchContent = searchData;
	}
	
	public String getSearchContent() {
		return searchContent;
	}

	public void setStoreTypeNum(String storetypenum) {
		this.storetypenum = storetypenum;
	}

	public Location getNorthEast() {
		return northEast;
	}

	public Location getSouthWest() {
		return southWest;
	}

	/**
	 * Must run before location results arrive: success() uses iStartChangeArea, and the fallbacks
	 * need cacheArea. If the service or its cache is missing, cacheArea stays null and later
	 * requests report failure.
	 */
	public void initData(){
		iStartChangeArea = (IStartChangeAreaInterface) ImplerControl
				.getInstance().getImpl(
						LiveContants.LIVECOMCONTANTS,
						"IStartChangeAreaInterface",
						null);
		if(iStartChangeArea != null){
			cacheAreaLocation =iStartChangeArea.getCacheAreaLocation();
		}
		if(cacheAreaLocation!=null){
			cacheArea = cacheAreaLocation.getmCacheArea();
		}
		// Hint text read from the assets file storeConfigure.xml, returned by getCueWords.
		storeCuewords = AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml", "storecuewords");
		getLocationUtils = GetLocationUtils.getInstance(mContext);
		getLocationUtils.setiLocationResultCallBack(this);
		// Location is started last, so its callbacks find the service and cached area already set.
		getLocationUtils.getLocation();
	}
	
	/**
	 * Reads the area held by cacheAreaLocation, but returns the in-memory cacheArea field, which
	 * can differ after setLocalCacheArea.
	 */
	public AreaDto getCaCheAreaSql(){
		AreaDto getCacheAreaSql = cacheAreaLocation.getmCacheArea();
		getCacheAreaSql.getCode();
		return cacheArea;	
	}
	
	@Override
	public void success() {
		// The fix is stored before geocoding starts so onRegeocodeSearched and later requests use
		// it.
		lat = getLocationUtils.getLastLatitude();
		lng = getLocationUtils.getLastLongitude();
		LocationDto locationDto = new LocationDto();
		locationDto.setmCacheLat(lat);
		locationDto.setmCacheLng(lng);
		// The geocode runs asynchronously, so the cached location update below is sent before its
		// result arrives.
		getLocationAddress(lat,lng);
		iStartChangeArea.updateCacheLocation(locationDto);
	}

	@Override
	public void fail() {
		// Without a fix, the cached area's center becomes the position and is saved into
		// GetLocationUtils; with no cached area nothing is shown.
		if(cacheArea != null){
			lat = cacheArea.getLat();
			lng = cacheArea.getLng();
			getLocationUtils.saveLocation(lat, lng);
			setRangeArea(cacheArea);
		}
	}

	@Override
	public void timeOut() {
		// A timeout is handled the same way as a failed fix.
		if(cacheArea != null){
			lat = cacheArea.getLat();
			lng = cacheArea.getLng();
			getLocationUtils.saveLocation(lat, lng);
			setRangeArea(cacheArea);
		}
	}

	public String getCueWords() {
		return storeCuewords;
	}

	public AreaDto getCacheArea() {
		return cacheArea;
	}
	
	
	/**
	 * 设置变量 
	 */
	public void setParamPoint() {
		// Takes the screen center and corner points from the cached area's stored center and
		// bounds; with no cached area only areaCenter changes and the other points keep their
		// values.
		areaCenter=new Location(lng, lat);
		if (cacheArea!=null) {
			sreenCenter=new Location(cacheArea.getLng(), cacheArea.getLat());
			northEast=new Location(cacheArea.getNelng(), cacheArea.getNelat());
			southWest=new Location(cacheArea.getSwlng(), cacheArea.getSwlat());
		}
	}

	/**
	 * Also saves the area through the area service, so it persists beyond this object;
	 * setLocalCacheArea below changes only this field.
	 */
	public void setCacheArea(AreaDto cacheArea) {
		this.cacheArea = cacheArea;
		iStartChangeArea.updateCacheArea(cacheArea);
	}
	
	public void setLocalCacheArea(AreaDto cacheArea) {
		this.cacheArea = cacheArea;
	}

	/**
	 * Checks only the corner points, while getSearchData also reads cacheArea and sreenCenter
	 * without checks, so those must be set as well.
	 */
	public boolean isCanSearch() {
		return northEast!=null&&southWest!=null;
	}

	/**
	 * Builds the same request as getNetData plus the search text, but without the filter config
	 * reload or null checks.
	 */
	public void getSearchData(final int pageIndex, final boolean isSearchResult, final long taskTag, final IGetStoreMapCallBack getStoreMapCallBack) {
		this.pageIndex = pageIndex;
		GetLiveMapListReqNew listReqNew = new GetLiveMapListReqNew();
		GetLiveMapListReqSubNew getStoresListReq = new GetLiveMapListReqSubNew();
		getStoresListReq.setAppId(AppSystem.getInstance().getAppId());
		String loginUserId = ILoginService.getIntance().getLoginUserId();
		if (TextUtils.isEmpty(loginUserId)) {
			loginUserId = "00000000-0000-0000-0000-000000000000";
		}
		getStoresListReq.setUserId(loginUserId);
		// Throws if cacheArea, sreenCenter, northEast or southWest is still null.
		getStoresListReq.setAreaCode(cacheArea.getCode());
		getStoresListReq.setCenterLat(""+sreenCenter.getLatitude());
		getStoresListReq.setCenterLon(""+sreenCenter.getLongitude());
		getStoresListReq.setLocationLat(""+lat);
		getStoresListReq.setLocationLon(""+lng);
		getStoresListReq.setNortheastLat(""+northEast.getLatitude());
		getStoresListReq.setNortheastLon(""+northEast.getLongitude());
		getStoresListReq.setSouthwestLat(""+southWest.getLatitude());
		getStoresListReq.setSouthwestLon(""+southWest.getLongitude());
		getStoresListReq.setMobileKey(((TelephonyManager) AppSystem.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
		getStoresListReq.setPageIndex(""+pageIndex);
		getStoresListReq.setPageSize(""+StoresLiveUtils.BASECOUNT);
		getStoresListReq.setOnlinestatus(MapFilterXML.getInstance().getmTempOnlineStatus());
		getStoresListReq.setStoretypes(MapFilterXML.getInstance().getmTempFirstFilters());
		getStoresListReq.setOperatetype(MapFilterXML.getInstance().getmTempSecondFilters());
		getStoresListReq.setSearchContent(searchContent);
		listReqNew.setStoreMapInfosSearchDTO(getStoresListReq);
		// Wraps the caller's callback so an empty result becomes a failure and a null callback
		// drops the reply.
		GetStoresListInfoNewTask task = new GetStoresListInfoNewTask(listReqNew, new MapListResultCallBack(new IGetStoreMapCallBack() {
			
			@Override
			public void getStoreMapSuccess(List<GetLiveMapListChildResNew> stores, boolean isShowPreviousButton, boolean isShowNextButton,
					int totalNumber, int pageNum, int allNumber, int shoppingNumber, boolean isSearchResult, long taskTag) {
				if (getStoreMapCallBack == null){
					return;
				}
				// A null or empty store list is reported as a search failure with isSearchResult
				// set to true, whatever was passed in.
				if (stores == null || stores.size() == 0) {
					getStoreMapCallBack.getStoreMapFail(AppSystem.getInstance().getContext().getString(R.string.stores_search_error_msg), true, taskTag);
				} else
					getStoreMapCallBack.getStoreMapSuccess(stores, isShowPreviousButton, isShowNextButton, totalNumber, pageNum, allNumber, shoppingNumber, isSearchResult, taskTag);
			}
			
			@Override
			public void getStoreMapFail(String errorMes, boolean isSearchResult, long taskTag) {
				if (getStoreMapCallBack == null){
					return;
				}
				getStoreMapCallBack.getStoreMapFail(errorMes, isSearchResult, taskTag);
			}
		}, isSearchResult, taskTag));
		JHTaskExecutor.getInstance().addTask(task);
	}
	
	/**
	 * 将返回数据 转为商家列表实体
	 * @param searchResultDTO
	 */
	private GetLiveMapListResNew dataIntegration(SearchResultDTO searchResultDTO, int pageIndex) {
		// Converts a raw search result into the store list reply: paging numbers, the map bounds
		// the server used, source counts and the parsed stores.
		GetLiveMapListResNew listResNew = new GetLiveMapListResNew();
		ResultHeadDTO head = searchResultDTO.getHead();
		if (head != null) {
			ResultHeadSummaryDTO summary = head.getSummary();
			// The reply's page count becomes pageNum and its page size becomes pageCount;
			// non-numeric text makes parseInt throw.
			ResultHeadSummaryPageDTO page = summary.getPage();
			String pageNum = page.getPageCount();
			String pageCount = page.getPageSize();
			String totaltCount = summary.getOriginalResultCount();
			int totalCountValue = Integer.parseInt(totaltCount);
			int pageSizeValue = Integer.parseInt(pageCount);
			listResNew.setPageNum(Integer.parseInt(pageNum));
			listResNew.setTotalCounts(Integer.parseInt(totaltCount));
			// On the last page the item count is the remainder: total 23, size 10, page count 3
			// and pageIndex 3 give 23 % 10 = 3; total 20 leaves remainder 0, so 10 is kept.
			if (Integer.parseInt(pageNum) == pageIndex) {
				int remainder = totalCountValue % pageSizeValue;
				if (remainder > 0) {
					pageSizeValue = remainder;
				}
			}
			listResNew.setPageCounts(pageSizeValue);
			
			// Only the first filter named "scope" is used; its condition holds the map bounds.
			String condition = "";
			List<ResultHeadQueryFiltTypeDTO> filtType = searchResultDTO.getHead().getQuery().getFiltType();
			for (ResultHeadQueryFiltTypeDTO resultHeadQueryFiltTypeDTO : filtType) {
				if ("scope".equals(resultHeadQueryFiltTypeDTO.getName())) {
					condition = resultHeadQueryFiltTypeDTO.getCondition();
					break;
				}
			}
			// The reply is marked successful only when the scope bounds parse, and
			// MapListResultCallBack rejects replies without that flag.
			if (!TextUtils.isEmpty(condition)) {
				String[] strCondition = parseCondition(condition);
				if (strCondition != null) {
					listResNew.setSouthwestLon(strCondition[0]);
					listResNew.setSouthwestLat(strCondition[1]);
					listResNew.setNortheastLon(strCondition[2]);
					listResNew.setNortheastLat(strCondition[3]);
					listResNew.setIsSuccess(true);
				}
			}
		}
		// Per-source counts are held in a JSON text; empty text or no entries yields zero for both
		// counts.
		String ObjCollection = searchResultDTO.getObjCollection();
		if (TextUtils.isEmpty(ObjCollection)) {
			listResNew.setSunshineNumber(0);
			listResNew.setTotalNumber(0);
		}else {
			GetLiveMapListTotalCountDto total = GsonUtils.parseMessage(ObjCollection, GetLiveMapListTotalCountDto.class);
			// The "normal" count is stored as the sunshine number and the total adds the "import"
			// count: normal 5 and import 2 give 5 and 7. A repeated name keeps its last count.
			if (total != null && total.getSourceid() != null && total.getSourceid().size() != 0) {
				int totalNum = 0;
				int sunshineNum = 0;
				for (GetLiveMapListTotalCountSubDto sub : total.getSourceid()) {
					if (sub.getName().equals("normal")) {
						totalNum = Integer.valueOf(sub.getCount());
					}else if (sub.getName().equals("import")) {
						sunshineNum = Integer.valueOf(sub.getCount());
					}
				}
				listResNew.setSunshineNumber(totalNum);
				listResNew.setTotalNumber(totalNum + sunshineNum);
			}else {
				listResNew.setSunshineNumber(0);
				listResNew.setTotalNumber(0);
			}
		}
		// Store entries come from the paragraph text, parsed by parseLiveMapList.
		String paragraph = searchResultDTO.getParagraph();
		List<GetLiveMapListChildResNew> parseLiveMapList = parseLiveMapList(paragraph);
		listResNew.setStoresList(parseLiveMapList);
		return listResNew;
	}
	
	/**
	 * 解析商家数据
	 * @param json
	 */
	private List<GetLiveMapListChildResNew> parseLiveMapList(String json) {
		// Always returns a list, empty when the text is empty, the word "null", or fails to decode
		// or parse.
		List<GetLiveMapListChildResNew> storesList = new ArrayList<GetLiveMapListChildResNew>();
		if ((!TextUtils.isEmpty(json)) && (!json.equalsIgnoreCase("null"))) {
			try {
				// The text is URL-decoded as GBK before Gson parses it into a list.
				List<StoreSearchResultDTO> data = GsonUtils.parseList(URLDecoder.decode(json,"gbk"), StoreSearchResultDTO.class);
				if (data != null && data.size() != 0) {
					boolean isCurrent = false;
					// With more than two results only stores whose equipment state is 1 or 2 are
					// kept; one or two results are all kept. Example: three stores with states 1,
					// 0, 2 keep two.
					if (data.size() > 2) {
						isCurrent = true;
					}
						for (StoreSearchResultDTO storeSearchResultDTO : data) {
							GetLiveMapListChildResNew childResNew = new GetLiveMapListChildResNew();
							StoreSearchResultContentDTO content = storeSearchResultDTO.getContent();
							if (!(isCurrent && (!(storeSearchResultDTO.getGetEquipmentstate() == 1 || storeSearchResultDTO.getGetEquipmentstate() == 2)))) {
								childResNew.setCityName(content.getCity());
								childResNew.setEvelyn720Url(content.getEvelynurl());
								childResNew.setGovGrade(content.getLevel());
								childResNew.setLiveId(content.getLiveid());
								childResNew.setLiveType(storeSearchResultDTO.getEquipmenttype());
								childResNew.setOrdinateLat(content.getLatitude());
								childResNew.setOrdinateLon(content.getLongitude());
								childResNew.setProvinceName(content.getProvince());
								childResNew.setTransformat(storeSearchResultDTO.getTransformat());
								childResNew.setOperateid(content.getOperateid());
								List<StoreSearchResultJoinDTO> joinContent_0s = storeSearchResultDTO.getJoinContent_0();
								String shopAppId = "";
								String appId = "";
								// Pavilion "1" supplies the shop app id and "0" the app id; the
								// loop stops once both are found, and until then a later match
								// replaces an earlier one.
								for (StoreSearchResultJoinDTO joinContent_0 : joinContent_0s) {
									if (joinContent_0.getPavilion().equals("1")) {
										shopAppId = joinContent_0.getAppid();
									}else if (joinContent_0.getPavilion().equals("0")) {
										appId = joinContent_0.getAppid();
									}
									if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(shopAppId)) {
										break;
									}
								}
								childResNew.setAppId(appId);
								childResNew.setShopAppId(shopAppId);
								childResNew.setStoreId(content.getId());
								childResNew.setStoreAddress(content.getAddress());
								childResNew.setStoreImage(content.getStorepicurl());
								childResNew.setStoreName(content.getStorename());
								childResNew.setStoreType(storeSearchResultDTO.getStoretypenum());
								childResNew.setSellType(content.getOperateid());
								childResNew.setEquipmentStatus(storeSearchResultDTO.getGetEquipmentstate()+"");
								// Every store gets the grade icon flag from the previous accepted
								// reply.
								childResNew.setIsShowGradeIcon(IsShowGradeIcon);
								storesList.add(childResNew);
							}
						}
				}
			} catch (GsonUtil.JSONException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return storesList;
	}

	/**
	 * 将condition 值 解析成 西南角x,y,东北角x,y
	 * @param str
	 */
	private String[] parseCondition(String str) {
		// Stays null, so the caller skips the bounds, whenever any step below throws.
		String[] ss = null;
		try {
			// Example: "p=1.5:2.5|q=3.5:4.5" gives {"1.5", "2.5", "3.5", "4.5"}; text after the
			// first "=" of each half is split on ":". A half without "=" is used whole, since
			// indexOf gives -1.
			String[] split = str.split("\\|");
			String[] split2 = split[0].substring(split[0].indexOf("=")+1, split[0].length()).split(":");
			String[] split3 = split[1].substring(split[1].indexOf("=")+1, split[1].length()).split(":");
			ss = new String[]{split2[0], split2[1], split3[0], split3[1]};
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ss;
	}
	
	/**
	 * 网络请求回调
	 *
	 */
	class MapListResultCallBack implements IStoreMapCallBack{
		
		/**
		 * Adapts a store list reply to the caller's callback, adding the taskTag and search flag
		 * the caller uses to tell replies apart.
		 */
		private IGetStoreMapCallBack getStoreMapCallBack;
		private boolean isSearchResult = false;
		private long taskTag;
		/**
		 * Initialized when the callback is constructed, so it holds the page this request asked
		 * for.
		 */
		private int pageIndex = StroeMapModelNew.this.pageIndex;
		
		public MapListResultCallBack(IGetStoreMapCallBack getStoreMapCallBack, boolean isSearchResult, long taskTag) {
			this.getStoreMapCallBack = getStoreMapCallBack;
			this.isSearchResult = isSearchResult;
			this.taskTag = taskTag;
		}

		/**
		 * A null caller callback drops the error.
		 */
		@Override
		public void fail(String errorMes) {
			if (getStoreMapCallBack == null){
				return;
			}
			
			//非无网络时统一错误描述
			if(!AppSystem.getInstance().getContext().getString(R.string.stores_error_no_network).equals(errorMes)) { 
				// Any message other than the no-network text is replaced with the generic list or
				// search error.
				Log.e("search-02-", "" + isSearchResult);
				errorMes = AppSystem.getInstance().getContext().getString(isSearchResult ? R.string.stores_search_error_msg : R.string.stores_error_msg);
			}
			
			getStoreMapCallBack.getStoreMapFail(errorMes, isSearchResult, taskTag);
		}

		/**
		 * Rejects a missing or unsuccessful reply, or one without all four bounds, as a failure.
		 */
		@Override
		public void success(GetLiveMapListResNew getLiveMapListResNew) {
			if (getLiveMapListResNew == null || !getLiveMapListResNew.isIsSuccess() 
					|| getLiveMapListResNew.getNortheastLat()==null||getLiveMapListResNew.getNortheastLon()==null
					||getLiveMapListResNew.getSouthwestLat()==null||getLiveMapListResNew.getSouthwestLon()==null) {
				Log.e("search-04-", ""+ isSearchResult);
				getStoreMapCallBack.getStoreMapFail(
						AppSystem.getInstance().getContext().getString(isSearchResult ? R.string.stores_search_error_msg : R.string.stores_error_msg), 
						isSearchResult, taskTag);
			}else {
				// Replies are kept only if their bounds equal the current northEast and southWest
				// as text; a reply for a map view that has since moved produces no callback at
				// all.
				if (getLiveMapListResNew.getNortheastLat().equals(""+northEast.getLatitude())&&	
						getLiveMapListResNew.getNortheastLon().equals(""+northEast.getLongitude())&&	
						getLiveMapListResNew.getSouthwestLat().equals(""+southWest.getLatitude())&&	
						getLiveMapListResNew.getSouthwestLon().equals(""+southWest.getLongitude())) {
					
					List<GetLiveMapListChildResNew> storesList = getLiveMapListResNew.getStoresList();
					if (storesList != null&&storesList.size()>0) {
						for (GetLiveMapListChildResNew store : storesList) {
							// Converts each store's distance for display and records its grade
							// icon flag, so the last store's flag remains.
							store.setRealDistance(StoresLiveUtils.changeDiatanceNew(store.getDistance()));
							IsShowGradeIcon  = store.getIsShowGradeIcon();
						}
						// This check comes after the stores are updated, so the grade flag changes
						// even when nobody listens.
						if (getStoreMapCallBack == null){
							return;
						}
						// Paging flags: a middle page shows both buttons, page 1 shows only next,
						// the last page shows only previous. A pageIndex below 1 counts as page 1
						// and one above pageNum as the last page.
						if(getLiveMapListResNew.getPageNum() > 1){
							// pageIndex here is the page this response was fetched for, captured
							// when the request was made.
							if (1<pageIndex && pageIndex<getLiveMapListResNew.getPageNum()) {
								getStoreMapCallBack.getStoreMapSuccess(storesList, true, true, getLiveMapListResNew.getTotalCounts(), 
										getLiveMapListResNew.getPageCounts(), 
										getLiveMapListResNew.getTotalNumber(), getLiveMapListResNew.getSunshineNumber(), isSearchResult, taskTag);
								return;
							}
							
							if (pageIndex<=1) {
								getStoreMapCallBack.getStoreMapSuccess(storesList, false,true, getLiveMapListResNew.getTotalCounts(), 
										getLiveMapListResNew.getPageCounts(), 
										getLiveMapListResNew.getTotalNumber(), getLiveMapListResNew.getSunshineNumber(), isSearchResult, taskTag);
								return;
							}
							
							if (pageIndex>=getLiveMapListResNew.getPageNum()) {
								getStoreMapCallBack.getStoreMapSuccess(storesList, true,false, getLiveMapListResNew.getTotalCounts(), 
										getLiveMapListResNew.getPageCounts(), 
										getLiveMapListResNew.getTotalNumber(), getLiveMapListResNew.getSunshineNumber(), isSearchResult, taskTag);
								return;
							}
							
						}else {
							// A single page shows neither paging button.
							getStoreMapCallBack.getStoreMapSuccess(storesList, false,false, getLiveMapListResNew.getTotalCounts(), 
									getLiveMapListResNew.getPageCounts(), 
									getLiveMapListResNew.getTotalNumber(), getLiveMapListResNew.getSunshineNumber(), isSearchResult, taskTag);
						}
					}else {
						
						// An empty list first reports success with a null list and no buttons,
						// then a failure, so the caller receives both callbacks.
						getStoreMapCallBack.getStoreMapSuccess(null, false,false, getLiveMapListResNew.getTotalCounts(), 
								getLiveMapListResNew.getPageCounts(), 
								getLiveMapListResNew.getTotalNumber(), getLiveMapListResNew.getSunshineNumber(), isSearchResult, taskTag);
						Log.e("search-03-", ""+ isSearchResult);
						getStoreMapCallBack.getStoreMapFail(
								AppSystem.getInstance().getContext().getString(isSearchResult ? R.string.stores_search_error_msg : R.string.stores_error_msg), 
								isSearchResult, taskTag);
					}
				}
			}
		}
	}
}
