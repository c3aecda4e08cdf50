/*
 * Wraps one AMap location client behind a singleton and runs it in one of two modes: plain mode
 * passes every fix to one listener, and distance mode reports only fixes at least the stored
 * minimum distance from the last saved point. Registering the plain listener rebuilds the client
 * in plain mode but remembers the distance listener, and unregistering it restores distance mode.
 * Fixes pass through handleLocationData into one shared LocationInfo and address list, with an
 * asynchronous reverse-geocode when a fix has no address. The last point and the threshold live in
 * SharedPreferences, so a register call must set mContext before any fix arrives.
 */
package com.jh.amaplocationcomponent.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jh.location.LocationService;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocationUtils {
	/**
	 * Created eagerly, so all callers share the client, listeners and LocationInfo below.
	 */
	private static LocationUtils locationUtils = new LocationUtils();
	private LocationUtils() {
	}
	public static LocationUtils getInstance() {
		return locationUtils;
	}
	private  AMapLocationClient mlocationClient;
	private  AMapLocationClientOption mLocationOption;
	private LocationInfo info = null;
	private MyLocationListener locationListener = new MyLocationListener();
	private JHLocationListener mListener;
	private JHLocationListener mDistanceListener;
	/**
	 * Context from the most recent register call, used for preferences and reverse geocoding.
	 */
	private Context mContext;
	/**
	 * Each reported address is appended, so the list holds every address since it was last
	 * recreated.
	 */
	private List<String> address;
	private DistanceLocationListener distanceLocationListener = new DistanceLocationListener();
	
	public void registerListener(Context context, JHLocationListener listener) {
		mListener = listener;
		mContext = context;
		// unregisterDistanceListener clears mDistanceListener, so it is saved here and put back
		// for unregisterListener to restore later.
		JHLocationListener distanceListener = mDistanceListener;
		unregisterDistanceListener();
		mDistanceListener = distanceListener;
		info = new LocationInfo();
		address = new ArrayList<String>();
		try {
			// Always true here, because unregisterDistanceListener has just nulled the client, so
			// plain mode always gets a new client.
			if(mlocationClient==null){
				mlocationClient = new AMapLocationClient(context);
				mLocationOption = new AMapLocationClientOption();
				mlocationClient.setLocationListener(locationListener);
				randomInterval();
				mlocationClient.setLocationOption(mLocationOption);
				mlocationClient.startLocation();
			}
			Log.e("AMapLocationService", "registerListener------------------------");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Stops and destroys whichever client is running, whether plain or distance, and forgets the
	 * distance listener.
	 */
	public void unregisterDistanceListener() {
		if (mlocationClient != null) {
			mlocationClient.stopLocation();
			mlocationClient.onDestroy();
			Log.e("AMapLocationService", "DistanceListener取消注册------------------------");
		}
		mlocationClient = null;
		mDistanceListener = null;
	}
    
	public void registerDistanceListener(Context context, JHLocationListener listener) {
		mDistanceListener = listener;
		mContext = context;
		// Reuses an existing LocationInfo, so switching back from plain mode keeps the addresses
		// gathered so far.
		if (info == null) {
			info = new LocationInfo();
			address = new ArrayList<String>();
		}
		// If a plain-mode client is already running, no client is made and fixes still go to the
		// plain listener.
		if (mlocationClient == null) {
			mlocationClient = new AMapLocationClient(context);
			mLocationOption = new AMapLocationClientOption();
			mlocationClient.setLocationListener(distanceLocationListener);
			randomInterval();
			mlocationClient.setLocationOption(mLocationOption);
			mlocationClient.startLocation();
		}
		Log.e("AMapLocationService", "DistanceListener注册------------------------");
	}
	
	public void unregisterListener(JHLocationListener listener) {
		if (mlocationClient != null) {
			mlocationClient.stopLocation();
			mlocationClient.onDestroy();
		}
		mlocationClient = null;
		Log.e("AMapLocationService", "registerListener取消注册------------------------");
		// Unregistering the plain listener switches back to distance mode for the distance
		// listener that registerListener had stopped; the listener passed in gets no more fixes.
		if (mDistanceListener != null) {
			registerDistanceListener(mContext, mDistanceListener);
		}
	}
	
	/**
	 * Sets continuous high-accuracy positioning every 20000 ms (20 s), with addresses, active
	 * Wi-Fi scans and no mock locations.
	 */
	private  void randomInterval() {
	    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
	    mLocationOption.setNeedAddress(true);
	    mLocationOption.setOnceLocation(false);
	    mLocationOption.setWifiActiveScan(true);
	    mLocationOption.setMockEnable(false);
	    mLocationOption.setInterval(20000);
	}
	
	/**
	 * An error code of 0 means success. A fix that carries an address is reported synchronously;
	 * one without an address is reported later by MyMKSearchListener. On failure the listener gets
	 * the code and error text.
	 */
	public void handleLocationData(AMapLocation aloc, boolean istance, JHLocationListener listener) {
		if (null != aloc) {
			if(aloc.getErrorCode()==0){
				//获取坐标和地址
				info.setTime(GetCreenDate(null));
				info.setRange("" + aloc.getAccuracy());
				info.setVelocity("" + aloc.getSpeed());
				info.setLatitude(aloc.getLatitude());
				info.setLongitude(aloc.getLongitude());
				if (null != aloc.getAddress()) {
					address.add(aloc.getAddress());
					info.setAddresses(address);
					info.setProvider(aloc.getLocationType());
					info.setCity(aloc.getCity());
					info.setProvince(aloc.getProvince());
					info.setDistrict(aloc.getDistrict());
					if(listener != null) {
						listener.onLocationChanged(info, istance);
					}
				}else {
					GeocodeSearch geocoderSearch = new GeocodeSearch(mContext);
					MyMKSearchListener onGeoSearchListener = new MyMKSearchListener(listener);
					geocoderSearch.setOnGeocodeSearchListener(onGeoSearchListener);
					LatLonPoint latLonPoint = new LatLonPoint(aloc.getLatitude(), aloc.getLongitude());
					// Looks up addresses within 200 around the point, using AMap coordinates.
					RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,GeocodeSearch.AMAP);
					geocoderSearch.getFromLocationAsyn(query);// 异步逆地理编码请求
				}
			}else{
				if(listener!=null){
					listener.onError(aloc.getErrorCode() + "", aloc.getErrorInfo());
				}
				Log.e("AMapLocationService", "ErrorCode " + aloc.getErrorCode() + "--ErrorInfo " + aloc.getErrorInfo());
			}
		}
	}
	/**
	 * 根据经纬度查询地址回调接口
	 *
	 */
	class MyMKSearchListener implements GeocodeSearch.OnGeocodeSearchListener  {
		
		JHLocationListener listener;
		
		public MyMKSearchListener(JHLocationListener listener) {
			this.listener = listener;
		}

		@Override
		public void onGeocodeSearched(GeocodeResult result, int rCode) {

		}
		@Override
		public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
			// Any code other than success is printed and reported to the listener as an error.
			if (rCode == AMapException.CODE_AMAP_SUCCESS) {
				// A successful search with no address reports nothing to the listener.
				if (result !=null && null != result.getRegeocodeAddress()) {
					String addressName ;
					RegeocodeAddress regeoaddress = result.getRegeocodeAddress();// 逆编码结果
					addressName = regeoaddress.getFormatAddress(); // 逆转地里编码
					address.add(addressName);
					info.setAddresses(address);
					// Provider 0 marks an address that came from reverse geocoding, and the
					// distance flag is always passed as false.
					info.setProvider(0);
					info.setCity(regeoaddress.getCity());
					info.setProvince(regeoaddress.getProvince());
					info.setDistrict(regeoaddress.getDistrict());
					if(listener != null) {
						listener.onLocationChanged(info, false);
					}
				}
			}else{
				System.err.println("err:"+rCode);
				if(listener != null) {
					listener.onError(rCode + "", "regeocode error");
				}
			}
		}

	}
	class MyLocationListener implements AMapLocationListener {
		@Override
		public void onLocationChanged(AMapLocation aloc) {
			Log.e("AMapLocationService", aloc.getLongitude() + "-" + aloc.getLatitude()
					+"-定位结果  " + aloc.getErrorCode() + "定位信息  " + aloc.getErrorInfo());
			// In plain mode every fix is forwarded with the distance flag set to false.
			handleLocationData(aloc, false, mListener);
		}
	}

	class DistanceLocationListener extends MyLocationListener {
		
		@Override
		public void onLocationChanged(AMapLocation aloc) {
			// Before anything is saved, both stored values default to 0, so the first fix is
			// compared with the point at 0°, 0°.
			LocationService.LatLng oldLoc = new LocationService.LatLng(getLastLatitude(), getLastLongitude());
			LocationService.LatLng newLoc = new LocationService.LatLng(aloc.getLatitude(), aloc.getLongitude());
			float distance = calculateLineDistance(oldLoc, newLoc);
			// With the default threshold of 100 m, a move of 80 m is skipped and a move of 120 m
			// is reported.
			boolean istance = distance >= getMinDistance();
			if(istance){
				// Only successful fixes move the saved reference point, but a failed fix that
				// passes the distance check is still reported as an error.
				if(aloc.getErrorCode()==0){
					saveLocation(aloc.getLatitude(), aloc.getLongitude());
				}
				if(mDistanceListener!=null){
					handleLocationData(aloc, true, mDistanceListener);
				}
			}
		}
	}

	/**
	 * Turns each point into a unit vector on a sphere, takes the straight chord between them, and
	 * converts it to arc length with 2·asin(chord/2)·R. The constant equals 2R for R ≈ 6371 km, so
	 * the result is in metres. For example, two equator points 1° of latitude apart give a chord
	 * of 0.017453, asin(0.0087265) = 0.0087266, and 0.0087266 × 12742001.6 ≈ 111195 m.
	 */
	public static float calculateLineDistance(LocationService.LatLng paramLatLng1, LocationService.LatLng paramLatLng2) {
		double d2 = paramLatLng1.longitude;
		double d3 = paramLatLng1.latitude;
		double d4 = paramLatLng2.longitude;
		double d5 = paramLatLng2.latitude;
		// Multiplying by π/180 converts degrees to radians.
		d2 *= 0.01745329251994329D;
		d3 *= 0.01745329251994329D;
		d4 *= 0.01745329251994329D;
		d5 *= 0.01745329251994329D;
		double d6 = Math.sin(d2);
		double d7 = Math.sin(d3);
		double d8 = Math.cos(d2);
		double d9 = Math.cos(d3);
		double d10 = Math.sin(d4);
		double d11 = Math.sin(d5);
		double d12 = Math.cos(d4);
		double d13 = Math.cos(d5);
		double[] arrayOfDouble1 = new double[3];
		double[] arrayOfDouble2 = new double[3];
		// x = cos(lat)·cos(lon), y = cos(lat)·sin(lon), z = sin(lat).
		arrayOfDouble1[0] = (d9 * d8);
		arrayOfDouble1[1] = (d9 * d6);
		arrayOfDouble1[2] = d7;
		arrayOfDouble2[0] = (d13 * d12);
		arrayOfDouble2[1] = (d13 * d10);
		arrayOfDouble2[2] = d11;
		double d14 = Math.sqrt((arrayOfDouble1[0] - arrayOfDouble2[0])
				* (arrayOfDouble1[0] - arrayOfDouble2[0])
				+ (arrayOfDouble1[1] - arrayOfDouble2[1])
				* (arrayOfDouble1[1] - arrayOfDouble2[1])
				+ (arrayOfDouble1[2] - arrayOfDouble2[2])
				* (arrayOfDouble1[2] - arrayOfDouble2[2]));
		return (float) (Math.asin(d14 / 2.0D) * 1.27420015798544E07D);
	}
	/**
	 * A null pattern falls back to "yyyy-MM-dd HH:mm:ss", and the current time is formatted in the
	 * default time zone.
	 */
	public String GetCreenDate(String pattern) {
		String time = pattern;
		if(pattern==null) {
			time = "yyyy-MM-dd HH:mm:ss";
		}
		SimpleDateFormat timeformat=new SimpleDateFormat(time);
		return timeformat.format(new Date());
	}

	/**
	 * Coordinates are stored as floats, which near 30° latitude keeps a precision of about 2e-6°,
	 * roughly 0.2 m. commit writes synchronously, so the next distance check sees the new point.
	 */
	public void saveLocation(double lat, double lon) {
		SharedPreferences sp = mContext.getSharedPreferences("last_location", mContext.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putFloat("latitude", (float) lat);
		editor.putFloat("longitude", (float) lon);
		editor.commit();
	}

	/**
	 * Returns 0 when nothing is saved, and it needs mContext to have been set by a register call.
	 */
	public float getLastLatitude() {
		return mContext.getSharedPreferences("last_location", mContext.MODE_PRIVATE).getFloat("latitude", 0);
	}

	public float getLastLongitude() {
		return mContext.getSharedPreferences("last_location", mContext.MODE_PRIVATE).getFloat("longitude", 0);
	}

	/**
	 * The threshold defaults to 100 m when saveMinDistance was never called.
	 */
	public int getMinDistance() {
		return mContext.getSharedPreferences("min_distance", mContext.MODE_PRIVATE).getInt("min_distance", 100);
	}

	/**
	 * Takes its own context because LocationInterfaceImpl calls it before any register call has
	 * set mContext.
	 */
	public void saveMinDistance(Context context, int minDistance) {
		SharedPreferences sp = context.getSharedPreferences("min_distance", context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("min_distance", minDistance);
		editor.commit();
	}
}
