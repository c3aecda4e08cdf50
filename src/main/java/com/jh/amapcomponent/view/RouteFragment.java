package com.jh.amapcomponent.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.jh.locationcomponentinterface.dto.LocationOption;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The way from the option's start to its end: the two points of LocationFragment, and the first
 * route that AMap's route search finds between them, driving with the given policy or walking.
 */
public class RouteFragment extends LocationFragment implements RouteSearch.OnRouteSearchListener {
	private LocationOption option;
	private boolean walk;
	private int policy;
	private AMap aMap;

	public RouteFragment() {
	}

	public RouteFragment(LocationOption option, boolean walk, int policy) {
		super(option);
		this.option = option;
		this.walk = walk;
		this.policy = policy;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mapLayout = super.onCreateView(inflater, container, savedInstanceState);
		if (aMap == null) {
			aMap = ((MapView) mapLayout.findViewById(R.id.map)).getMap();
			if (option != null && option.getStart() != null && option.getEnd() != null) {
				LatLonPoint start = new LatLonPoint(option.getStart().getLatitude(), option.getStart().getLongitude());
				LatLonPoint end = new LatLonPoint(option.getEnd().getLatitude(), option.getEnd().getLongitude());
				aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder()
						.include(new LatLng(start.getLatitude(), start.getLongitude()))
						.include(new LatLng(end.getLatitude(), end.getLongitude())).build(), 100));
				RouteSearch search = new RouteSearch(getActivity());
				search.setRouteSearchListener(this);
				RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
				if (walk) {
					search.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(fromAndTo));
				} else {
					search.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, policy, null, null, ""));
				}
			}
		}
		return mapLayout;
	}

	private void drawRoute(List<LatLng> points) {
		if (aMap != null && points.size() > 1) {
			aMap.addPolyline(new PolylineOptions().addAll(points).width(18));
		}
	}

	private static void addAll(List<LatLng> points, List<LatLonPoint> polyline) {
		if (polyline != null) {
			for (LatLonPoint point : polyline) {
				points.add(new LatLng(point.getLatitude(), point.getLongitude()));
			}
		}
	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int code) {
		// Without a route only the two points stay.
		if (code == AMapException.CODE_AMAP_SUCCESS && result != null && result.getPaths() != null && !result.getPaths().isEmpty()) {
			List<LatLng> points = new ArrayList<>();
			for (DriveStep step : result.getPaths().get(0).getSteps()) {
				addAll(points, step.getPolyline());
			}
			drawRoute(points);
		}
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int code) {
		if (code == AMapException.CODE_AMAP_SUCCESS && result != null && result.getPaths() != null && !result.getPaths().isEmpty()) {
			List<LatLng> points = new ArrayList<>();
			for (WalkStep step : result.getPaths().get(0).getSteps()) {
				addAll(points, step.getPolyline());
			}
			drawRoute(points);
		}
	}

	@Override
	public void onBusRouteSearched(BusRouteResult result, int code) {
	}

	@Override
	public void onRideRouteSearched(RideRouteResult result, int code) {
	}
}
