/*
 * Turns a device fix or a chosen map point into an address through AMap reverse geocoding, and
 * collects the result in one AreaSelectDto. getLocation asks GetLocationUtils for a fix, and
 * success places a marker and calls getPointAddress with the flag set. onRegeocodeSearched then
 * fills the dto's address, city and district fields and notifies the view. querySubDistrict looks
 * up the province name, and onDistrictSearched stores the first match's adcode as the province
 * code before calling canGoBack. The isLocation flag is shared between a query and its
 * asynchronous reply.
 */
package com.jh.live.models;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jh.common.app.application.AppSystem;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.impl.StartChangeAreaImpl;
import com.jh.live.interfaces.ILocationResultCallBack;
import com.jh.live.personals.callbacks.ISelectStoreAddCallback;
import com.jh.live.utils.GetLocationUtils;
import com.jh.liveinterface.dto.AreaDto;
import com.jh.liveinterface.dto.AreaSelectDto;
import com.jh.locationcomponentinterface.dto.LocationInfo;

import java.util.List;

/**
 * 主要功能:选择门店地址model 
 * 
 */
public class SelectStoreAddModel extends BaseModel implements
		ILocationResultCallBack, GeocodeSearch.OnGeocodeSearchListener,
		DistrictSearch.OnDistrictSearchListener {
	private ISelectStoreAddCallback mCallback;
	private GeocodeSearch geocoderSearch;
	private AreaSelectDto location;
	private boolean isLocation;
	private AreaDto areaDto;
	/**
	 * Used to look up the parent area of a district adcode, which gives the city code.
	 */
	private StartChangeAreaImpl mImpl = new StartChangeAreaImpl();

	public SelectStoreAddModel(IBasePresenterCallback pCallback) {
		super(pCallback);
		location = new AreaSelectDto();
		// Registers this model to receive fixes from the shared GetLocationUtils instance.
		// getLocation only triggers the request.
		GetLocationUtils.getInstance(
				AppSystem.getInstance().getContext())
				.setiLocationResultCallBack(this);
		// The geocoder is created once and reports to this model, so every getPointAddress reply
		// arrives in onRegeocodeSearched.
		geocoderSearch = new GeocodeSearch(AppSystem.getInstance().getContext());
		geocoderSearch.setOnGeocodeSearchListener(this);
	}

	@Override
	public void getPresenterCallback() {
		mCallback = (ISelectStoreAddCallback) mBasePresenterCallback;
	}

	/**
	 * 获取定位信息
	 */
	public void getLocation() {
		GetLocationUtils.getInstance(AppSystem.getInstance().getContext())
				.getLocation();
	}

	@Override
	public void success(LocationInfo location) {
		// The marker is placed before the address is known, then reverse geocoding runs with the
		// device-fix flag set to true.
		LatLng latlng = new LatLng(location.getLatitude(),
				location.getLongitude());
		if (mCallback != null) {
			mCallback.addMaker(latlng);
		}
		getPointAddress(latlng, true);
	}

	/**
	 * A failed fix and a timeout are both ignored, so the view gets no notice.
	 */
	@Override
	public void fail() {
	}

	@Override
	public void timeOut() {
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// On any other result code, nothing is updated. The dto keeps the new coordinates with the
		// previous address fields.
		if (rCode == AMapException.CODE_AMAP_SUCCESS) {
			RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
			// True only when the query came from a device fix. A point picked on the map skips
			// this call.
			if (isLocation) {
				mCallback.moveToPosition(null, null);
			}
			String formatAddress = regeocodeAddress.getFormatAddress();
			if (mCallback != null) {
				mCallback.locationSuccessed(formatAddress);
			}
			location.setAddress(formatAddress);
			location.setLocationAddress(formatAddress);
			location.setCity(regeocodeAddress.getCity());
			// The city code is taken from the parent area of the district's adcode, not from the
			// reverse geocode itself.
			location.setCityCode(mImpl
					.getParentArea(regeocodeAddress.getAdCode()).getCode());
			location.setDistrict(regeocodeAddress.getDistrict());
			location.setDistrictCode(regeocodeAddress.getAdCode());
			location.setProvince(regeocodeAddress.getProvince());
		}
	}

	/**
	 * 根据经纬度获取地址
	 * 
	 * @param latlng
	 */
	public void getPointAddress(LatLng latlng, boolean isLocaiton) {
		// Stored on the instance and read when the reply arrives. If two queries overlap, both
		// replies see the latest flag.
		isLocation = isLocaiton;
		// Coordinates are stored as strings, and getPoint parses them back.
		location.setLatitude(latlng.latitude + "");
		location.setLongitude(latlng.longitude + "");
		LatLonPoint latLonPoint = new LatLonPoint(latlng.latitude,
				latlng.longitude);
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
				GeocodeSearch.AMAP);
		geocoderSearch.getFromLocationAsyn(query);
	}

	public AreaSelectDto getLocationInfo() {
		return location;
	}

	/**
	 * 检索行政区
	 */
	public void querySubDistrict() {
		// Uses the province from the last successful reverse geocode. It is null before one
		// completes.
		querySubDistrict(location.getProvince());
	}

	/**
	 * 检索行政区
	 * 
	 * @param keyWords
	 */
	public void querySubDistrict(String keyWords) {
		DistrictSearch districtSearch = new DistrictSearch(AppSystem
				.getInstance().getContext());
		districtSearch.setOnDistrictSearchListener(this);
		// 异步查询行政区
		DistrictSearchQuery query = new DistrictSearchQuery();
		query.setKeywords(keyWords);// 传入关键字
		districtSearch.setQuery(query);
		districtSearch.searchDistrictAsyn();// 开始搜索
	}

	@Override
	public void onDistrictSearched(DistrictResult result) {
		if (result != null
				&& result.getAMapException().getErrorCode() == AMapException.CODE_AMAP_SUCCESS) {
			List<DistrictItem> district = result.getDistrict();
			// The first match's adcode is taken as the province code. An empty or missing list
			// leaves the code unchanged and does not call canGoBack.
			if (district != null && district.size() > 0) {
				location.setProvinceCode(district.get(0).getAdcode());
				if (mCallback != null) {
					mCallback.canGoBack();
				}
			}
		}
	}

	/**
	 * 获取经纬度
	 * 
	 * @return
	 */
	public LatLng getPoint() {
		// Requires numeric coordinates already stored by getPointAddress or setLocation.
		// Double.parseDouble throws on null or non-numeric text.
		double latitude = Double.parseDouble(location.getLatitude());
		double longitude = Double.parseDouble(location.getLongitude());
		return new LatLng(latitude, longitude);
	}

	/**
	 * 获取城市信息
	 * 
	 * @return
	 */
	public String getCity() {
		String city = location.getCity();
		// Falls back to a fixed city name when the stored city is null or empty.
		if (TextUtils.isEmpty(city)) {
			city = "北京";
		}
		return city;
	}

	/**
	 * 选中地址
	 * 
	 * @param location
	 */
	public void setLocation(AreaSelectDto location) {
		// Replaces the whole dto. Later geocode and district results are written into the new
		// object.
		this.location = location;
	}
}
