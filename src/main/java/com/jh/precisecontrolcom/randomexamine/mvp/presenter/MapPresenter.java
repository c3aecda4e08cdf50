/*
 * Drives the random-inspection map screen: view animations for the dial and random button, AMap
 * markers for patrol points, and three network requests whose results go to MapView. addMarkers
 * keeps state across calls: showMarkers remembers every patrolId already drawn, so repeated list
 * loads add only new points. Each created marker stores its MapListBean through setObject, which
 * shrinkMarker later reads back. Network calls go through MapModel with INetworkCallBack, and
 * results reach the view asynchronously.
 */
package com.jh.precisecontrolcom.randomexamine.mvp.presenter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.jh.app.util.BaseToastV;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespPatrolDetail;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespRanMapList;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespRanMapList.MapListBean;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespRanTask;
import com.jh.precisecontrolcom.randomexamine.interfaces.INetworkCallBack;
import com.jh.precisecontrolcom.randomexamine.mvp.model.MapModel;
import com.jh.precisecontrolcom.randomexamine.mvp.view.MapView;
import com.jh.precisecontrolcom.randomexamine.views.MapMarkerView;
import com.jh.precisecontrolcom.randomexamine.views.MapSmailMarkerView;
import com.jh.precisecontrolcom.selfexamination.utils.PatrolViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图
 */
public class MapPresenter {

	private Context mContext;
	private MapModel mMapModle;
	private MapView mMapView;
	
	//执行中的地图打点
	private List<Marker> executeMarker=new ArrayList<Marker>();
	//已经显示过的记录patrolId
	private Map<String,String> showMarkers=new HashMap<String,String>();
	
	/**
	 * Kept as a field so stopDialAnim can cancel the dial rotation started earlier.
	 */
	private Animation rotatingAnimation;
	/**
	 * Overwritten by each button animation method; only the latest one is kept.
	 */
	private Animation scaleAnimation;
	
	public MapPresenter(Context context ,MapView mapView ) {
		this.mContext = context;
		// The model also receives the view, so it may talk to MapView directly besides these
		// callbacks.
		mMapModle = new MapModel(mapView);
		this.mMapView=mapView;
	}
	
	
	/**
	 * 加载位置
	 */
	public void laodLocation(AMap amap){
		mMapModle.laodLocation(amap);
	}
	
	
	/**
	 * 启动定制图动画效果
	 * @param ivRandomDial 定制图
	 */
	public void executeDialAnim(ImageView ivRandomDial ){
		rotatingRandomDial(ivRandomDial);
	}
	
	
	
	/**
	 * 旋转动画
	 */
	private void rotatingRandomDial(ImageView ivRandomDial) {
		// Turns 30000 degrees over 60000 ms, about 83 full turns, and the decelerate interpolator
		// makes the dial spin fast at first and slow to a stop.
		rotatingAnimation = new RotateAnimation(0,30000f,ivRandomDial.getPivotX(),ivRandomDial.getPivotY());
		rotatingAnimation.setDuration(60000); //旋转时间
		rotatingAnimation.setFillAfter(true);
		rotatingAnimation.setFillBefore(false);
		rotatingAnimation.setRepeatCount(0);
		rotatingAnimation.setStartOffset(0);
		rotatingAnimation.setInterpolator(new DecelerateInterpolator());
		ivRandomDial.startAnimation(rotatingAnimation);
	}
	
	
	/**
	 * 随机按钮缩小效果图
	 */
	public void scaleRandomButton_shrink(ImageView ivRandomButton) {
		// Shrinks the button to 90% over 800 ms, and fill-after holds it at that size.
		scaleAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, ivRandomButton.getPivotX(), ivRandomButton.getPivotY());
		scaleAnimation.setDuration(800);
		scaleAnimation.setFillAfter(true);
		scaleAnimation.setFillBefore(false);
		scaleAnimation.setRepeatCount(0);
		scaleAnimation.setStartOffset(0);
		ivRandomButton.startAnimation(scaleAnimation);
	}
	
	
	/**
	 * 随机按钮循环放弃缩小动画
	 */
	public void scaleRandomButton_round(ImageView ivRandomButton) {
		// Without fill-after, the button springs back to full size when the 300 ms shrink ends.
		// Repeat is not set, so it plays once per call.
		scaleAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, ivRandomButton.getPivotX(), ivRandomButton.getPivotY());
		scaleAnimation.setDuration(300);
		scaleAnimation.setFillAfter(false);
		scaleAnimation.setFillBefore(true);
		ivRandomButton.startAnimation(scaleAnimation);
	}
	

	/**
	 * 随机按钮 放大获取开始随机效果图
	 */
	public void scaleRandomButton_magnify(ImageView ivRandomButton ) {
		// Start and end scales are both 1.0. Starting it replaces any held shrink on the view, so
		// the button shows at full size for 800 ms.
		scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f, ivRandomButton.getPivotX(), ivRandomButton.getPivotY());
		scaleAnimation.setDuration(800);
		scaleAnimation.setFillAfter(true);
		scaleAnimation.setFillBefore(false);
		scaleAnimation.setRepeatCount(0);
		scaleAnimation.setStartOffset(0);
		ivRandomButton.startAnimation(scaleAnimation);
	}
	
	
	/**
	 * 停止动画
	 */
	public void stopDialAnim(){
		// Only the dial rotation is cancelled; button and marker animations are left running.
		if(rotatingAnimation != null){
			rotatingAnimation.cancel();
		}
	}
	
	
	
	
	/**
	 * 添加Marker
	 * @param markers
	 * @param aMap
	 */
	public void addMarkers(List<MapListBean> markers,AMap aMap,boolean isSmail){
		// Options and beans are built in matching order, so index i of the AMap result lines up
		// with addedMarkers.get(i).
		ArrayList<MarkerOptions> markerOptions = new ArrayList<MarkerOptions>();
		//与markerOptions一一对应的打点信息
		List<MapListBean> addedMarkers = new ArrayList<MapListBean>();
		for(int i =0 ;i < markers.size();i++){
			MapListBean marker=markers.get(i);
			// Dedupes by patrolId across all calls. For example, ids A, B, A add A and B once; a
			// later call with A, C adds only C.
			if(showMarkers.get(marker.getPatrolId())==null){
				showMarkers.put(marker.getPatrolId(), marker.getPatrolId());
			}else{
				continue;
			}
			markerOptions.add(setMarkerOptions(false, markers.get(i),isSmail));
			addedMarkers.add(marker);
		}
		
		List<Marker> markerList = aMap.addMarkers(markerOptions, false);
		if(markerList != null && markerList.size() > 0){
			for(int i =0 ;i < markerList.size();i++){
				// Relies on AMap returning markers in the same order as the options passed in.
				MapListBean markerInfo = addedMarkers.get(i);
				Marker marker = markerList.get(i);
				//设置放大动画  
				startGrowAnimation(marker);
				// Stores the bean on the marker so shrinkMarker can rebuild its icon later.
				marker.setObject(markerInfo);
				//设置不被覆盖  
				marker.setToTop();
				// Only type-1 markers whose state is not 2 are tracked in executeMarker.
				if(markerInfo.getMapType()==1 && markerInfo.getMapState()!=2){
					executeMarker.add(marker);
				}
			}
		}
	}


	/**
	 * 设置 MarkerOptions
	 * @param isSelectMarker 是否被选中
	 * @param mapInfo Marker信息
	 * @return
	 */
	private MarkerOptions setMarkerOptions(boolean isSelectMarker, MapListBean mapInfo,boolean isSmail) {
		// The marker icon is a custom view rendered to a bitmap, and the marker is placed at the
		// bean's latitude and longitude.
		MarkerOptions options = new MarkerOptions().position(new LatLng(mapInfo.getLatitude(), mapInfo.getLongitude()))
                .icon(BitmapDescriptorFactory
                        .fromBitmap(PatrolViewUtil.convertViewToBitmap(getMarkerView(isSelectMarker, mapInfo,isSmail))));
		return options;
	}
	
	
	/**
	 * 获取View样式
	 * @param isSelectMarker 是否被选中
	 * @param mapInfo Marker信息
	 * @return
	 */
	private View getMarkerView(boolean isSelectMarker, MapListBean mapInfo,boolean isSmail){
		View mMapMarkerView=null;
		// Small markers use MapSmailMarkerView and ignore both the bean and the selection flag;
		// full markers are styled from the bean.
		if(!isSmail){
			mMapMarkerView = new MapMarkerView(mContext);
			// Type 2 gets background 1; every other type gets background 0.
			if(mapInfo.getMapType() == 2){
				((MapMarkerView)mMapMarkerView).setMarkerBg(1);
			}else{
				((MapMarkerView)mMapMarkerView).setMarkerBg(0);
			}
			// Only type-1 points show the kept time together with their state.
			if(mapInfo.getMapType() == 1){
				((MapMarkerView)mMapMarkerView).setTime(mapInfo.getTaskKeep(),mapInfo.getMapState());
			}
			((MapMarkerView)mMapMarkerView).selectMarker(isSelectMarker);
			((MapMarkerView)mMapMarkerView).setCount(mapInfo.getMapNumber());
		}else{
			mMapMarkerView = new MapSmailMarkerView(mContext);
		}
		return mMapMarkerView;
	}
	
	
	
	/**
	 * 设置放大动画效果 
	 * */  
    private void startGrowAnimation(Marker marker) {
    	if(marker == null){
    		return;
    	}
    	// Grows the marker from zero to full size over 1000 ms at a constant rate.
    	com.amap.api.maps.model.animation.Animation animation = new com.amap.api.maps.model.animation.ScaleAnimation(0,1,0,1);
        animation.setInterpolator(new LinearInterpolator());
        //整个移动所需要的时间  
        animation.setDuration(1000);
        marker.setAnimation(animation);
        //开始动画  
        marker.startAnimation();
    }
    
    /**
     * 选中放大
     * @param mapMarker
     * @param marker
     */
    public void magnifyMarker(MapListBean mapMarker,Marker marker,boolean isSmail){
    	// Rebuilds the icon in its selected style; fromView is used here, not the bitmap
    	// conversion used in setMarkerOptions.
    	marker.setIcon(BitmapDescriptorFactory.fromView(getMarkerView(true,mapMarker,isSmail)));
    }
    
    /**
     * Marker缩小
     * @param marker
     */
    public void shrinkMarker(Marker marker,boolean isSmail){
    	// The cast assumes the marker came from addMarkers, which set a MapListBean as its object.
    	MapListBean mapMarker = (MapListBean)marker.getObject();
    	marker.setIcon(BitmapDescriptorFactory.fromView(getMarkerView(false,mapMarker,isSmail)));
    }
	
	
	
	
	
	/***************************************************************************************************/
	
	
	
	/**
	 * 请求随机任务列表
	 * @param lat 纬度
	 * @param lon 经度
	 */
	public void requestRanTaskList(String lat,String lon){
		// Success is forwarded without checking result.isSuccess(), unlike the other two requests;
		// failure shows a toast and notifies the view.
		mMapModle.requestRanWorkTask(mContext, lat, lon, new INetworkCallBack<RespRanTask>() {
			
			@Override
			public void success(RespRanTask result) {
				if(mMapView != null){
					mMapView.ranTaskSuccess(result);
				}
			}
			
			@Override
			public void fail(String errMsg) {
				BaseToastV.getInstance(mContext).showToastShort(errMsg);
				if(mMapView != null){
					mMapView.ranTaskFail(errMsg);
				}
			}
		});
	}
	
	
	/**
	 * 请求地图数据
	 * @param locationLon  经度
	 * @param locationLat  纬度
	 * @param general
	 * @param aMap 
	 */
	public void requestRanMapList(String locationLon,String locationLat,int general,AMap aMap){
		// Screen width and height in pixels are sent with the request, in that order.
		int[] screens=getDeviceScreen(mContext);
		mMapModle.requestRanMapList(mContext, locationLon, locationLat, general,screens[0],screens[1], aMap, new INetworkCallBack<RespRanMapList>() {
			
			@Override
			public void success(RespRanMapList result) {
				// An unsuccessful server result shows only a toast, and the view is not told.
				boolean isSuccess = result.isSuccess();
				if(isSuccess == true){
					if(mMapView !=null){
						mMapView.ranMapListSuccess(result);
					}
				}else{
					BaseToastV.getInstance(mContext).showToastShort(result.getMessage());
				}
			}
			
			@Override
			public void fail(String errMsg) {
				if(mMapView != null){
					mMapView.ranMapListFail(errMsg);
				}
			}
		});
	}
	
	
	/**
	 * 检查详情
	 * 
	 * @param patrolId 任务ID
	 * @param lat 纬度
	 * @param lon 经度
	 */
	public void requestPatrolDetail(String patrolId, String lat, String lon){
		
		mMapModle.requestPatrolDetail(mContext, patrolId, lat, lon, new INetworkCallBack<RespPatrolDetail>() {
			
			@Override
			public void success(RespPatrolDetail result) {
				// Same pattern as the map list: only a successful result reaches
				// patrolDetailSuccess.
				boolean isSuccess = result.isSuccess();
				if(isSuccess == true){
					if(mMapView != null){
						mMapView.patrolDetailSuccess(result);
					}
				}else{
					BaseToastV.getInstance(mContext).showToastShort(result.getMessage());
				}
			}
			
			@Override
			public void fail(String errMsg) {
				if(mMapView != null){
					mMapView.ranMapListFail(errMsg);
				}
			}
		});
	}
	
	
	/**
     * 获取设备宽度、高度
     * @param context
     * @return
     */
	public  int[] getDeviceScreen(Context context){
		// Reads the default display's metrics and returns {widthPixels, heightPixels}.
		WindowManager wm=(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		//得到宽度 
		int width = dm.widthPixels;
		//得到高度
		int height = dm.heightPixels;
		int[] device=new int[]{width,height};
		return device;
	}
	
	
	/**
	 * 展开View
	 */
	public void showViewAnimation(final View view){
		view.setVisibility(View.VISIBLE);
		// Slides the view up from one full height below its place into position over 300 ms; the
		// listener does nothing.
		Animation mShowAction = new TranslateAnimation(
		Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
		Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		mShowAction.setDuration(300);
		mShowAction.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		view.startAnimation(mShowAction);
	}
	
	
	/**
	 * 隐藏view
	 * @param view
	 */
	public void closeViewAnimation(final View view){
		// Slides the view down by its own height over 300 ms.
		Animation mCloseAction = new TranslateAnimation(
		Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
		Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
		mCloseAction.setDuration(300);
		mCloseAction.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Hiding waits until the slide ends, so the view stays visible while it moves out.
				view.setVisibility(View.GONE);
			}
		});
		view.startAnimation(mCloseAction);
	}
}
