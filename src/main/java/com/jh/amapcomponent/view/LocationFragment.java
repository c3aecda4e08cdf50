/*
 * Displays an AMap map with one marker for the start point and one for the end point of a
 * LocationOption. Each marker uses its own icon resource or a default colored marker. The host
 * must forward its lifecycle: onResume, onPause, onSaveInstanceState and onDestroy pass each event
 * on to the MapView, which is only set in onCreateView.
 */
package com.jh.amapcomponent.view;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.jh.locationcomponentinterface.dto.LocationOption;
import com.pelmedor.commonlib.R;

public class LocationFragment extends Fragment{
	private LocationOption locationOption;
	private View mapLayout;
	private MapView mapView;
	private AMap aMap;

	public LocationFragment(LocationOption locationOption){
		this.locationOption = locationOption;
	}
	
	public LocationFragment(){
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
	    super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated layout is kept in a field, so a later call reuses the same view and MapView
		// instead of inflating again.
		if (mapLayout == null) {
			mapLayout = inflater.inflate(R.layout.fragment_loacation, null);
			mapView = (MapView) mapLayout.findViewById(R.id.map);
			mapView.onCreate(savedInstanceState);
			if (aMap == null) {
				aMap = mapView.getMap();
			} else {
				if (mapLayout.getParent() != null) {
					((ViewGroup) mapLayout.getParent()).removeView(mapLayout);
				}
			}
		}
		// The start point is drawn first and the destination second; each one moves the camera, so
		// the last one present decides the final view.
		showLocation();
		showDestination();
		return mapLayout;
	}
    	
    private void showDestination() {
		if (locationOption !=null && locationOption.getEnd() != null) {
			LatLng latlng = new LatLng(locationOption.getEnd()
					.getLatitude(), locationOption.getEnd().getLongitude());
			MarkerOptions markers = new MarkerOptions().position(latlng);
			
			// An icon id of 0 means no resource was given, so the default red marker is used
			// instead.
			if (locationOption.getEndIcon() != 0) {
				markers.icon(BitmapDescriptorFactory.fromResource(locationOption.getEndIcon()));
			} else {
				markers.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
			}
			markers.draggable(true);// 打开可拖拽
			Marker makerOption = aMap.addMarker(markers);// 地图上添加Mark
			makerOption.showInfoWindow();// 设置默认显示一个infowinfow
			CameraPosition position = new CameraPosition.Builder().target(latlng).zoom(20).build();
			aMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
			
		}
	}

	private void showLocation() {
		if (locationOption !=null && locationOption.getStart() != null) {
			LatLng latlng = new LatLng(locationOption.getStart()
					.getLatitude(), locationOption.getStart().getLongitude());
			MarkerOptions markers = new MarkerOptions().position(latlng);
			if (locationOption.getStartIcon() != 0) {
				markers.icon(BitmapDescriptorFactory.fromResource(locationOption.getStartIcon()));
			}else{
				// Without a start icon the default marker is tinted with hue 240, which sets it
				// apart from the red destination marker.
				markers.icon(BitmapDescriptorFactory.defaultMarker(240.0F));
			}
			markers.draggable(true);// 打开可拖拽
			Marker makerOption = aMap.addMarker(markers);// 地图上添加Mark
			makerOption.showInfoWindow();// 设置默认显示一个infowinfow
			CameraPosition position = new CameraPosition.Builder().target(latlng).zoom(20).build();
			aMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// mapView is assigned in onCreateView, so these forwards assume the view was created
		// first.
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
		mapView.onDestroy();
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		if (hidden){
			// Hiding the fragment also hides the map view itself, not only the fragment's
			// container.
			mapView.setVisibility(View.GONE);
		}else{
			mapView.setVisibility(View.VISIBLE);
		}
		super.onHiddenChanged(hidden);
	}
}
