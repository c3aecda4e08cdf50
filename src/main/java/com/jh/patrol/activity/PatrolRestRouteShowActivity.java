package com.jh.patrol.activity;

import android.os.Bundle;

import com.amap.api.navi.model.NaviLatLng;
import com.jh.amapcomponent.view.RouteActivity;
import com.jh.locationcomponentinterface.dto.Location;
import com.jh.locationcomponentinterface.dto.RoutePlanOption;
import com.jh.util.GsonUtil;

/**
 * The driving route from the patrol officer's position ("start") to the store ("end"), both
 * NaviLatLng extras: the map component's route page, given those two points.
 */
public class PatrolRestRouteShowActivity extends RouteActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NaviLatLng start = getIntent().getParcelableExtra("start");
        NaviLatLng end = getIntent().getParcelableExtra("end");
        if (start != null && end != null) {
            RoutePlanOption option = new RoutePlanOption();
            option.setStart(new Location(start.getLongitude(), start.getLatitude()));
            option.setEnd(new Location(end.getLongitude(), end.getLatitude()));
            getIntent().putExtra("NaviParams", GsonUtil.format(option));
            getIntent().putExtra("NaviType", "DrivingNavi");
        }
        super.onCreate(savedInstanceState);
    }
}
