/*
 * Opens a route planning screen. It reads a NaviType string and a NaviParams JSON string from the
 * launching intent and turns them into start, end and a policy. It then places the map fragment
 * built by MapInterfaceImpl.showNaviPlan into the route container.
 */
package com.jh.amapcomponent.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jh.amapcomponent.impl.MapInterfaceImpl;
import com.jh.fragment.JHFragmentActivity;
import com.jh.locationcomponentinterface.dto.Location;
import com.jh.locationcomponentinterface.dto.NaviPlanOption;
import com.jh.locationcomponentinterface.dto.RoutePlanOption;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public class RouteActivity extends JHFragmentActivity {
	private String naviType;
	private String naviParams;
	private Location end;
	private Location start;
	private int policy;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_route);
		// The intent must be parsed first, because initMapFragment copies the fields it fills into
		// the plan option.
		getDataIntents();
		initMapFragment();
	}
	
	private void initMapFragment() {
		NaviPlanOption naviPlanOption = new NaviPlanOption();
		naviPlanOption.setStart(start);
		naviPlanOption.setEnd(end);
		
		naviPlanOption.setPolicy(policy);
		naviPlanOption.setNaviType(naviType);
		
		MapInterfaceImpl mapInterface = new MapInterfaceImpl();
    	Fragment mapFragment = mapInterface.showNaviPlan(naviPlanOption);
    	FragmentManager manager = getSupportFragmentManager();
    	FragmentTransaction transaction = manager.beginTransaction();
    	transaction.add(R.id.rl_route_container, mapFragment);
    	// commitAllowingStateLoss lets the transaction go through even if the activity's state was
    	// already saved, at the cost of the transaction not being restored.
    	transaction.commitAllowingStateLoss();
	}
	
	/**
	 * 跳转过来的时候传过来一些参数，在这里辅助性对参数进行初始化
	 */
	private void getDataIntents() {
		Intent intent = getIntent();
		if (intent != null) {
			naviParams = intent.getStringExtra("NaviParams");
			naviType = intent.getStringExtra("NaviType");
			RoutePlanOption option = GsonUtil.parseMessage(naviParams, RoutePlanOption.class);
			// When parsing yields null, start, end and policy keep their defaults of null, null
			// and 0.
			if (option != null) {
				start = option.getStart();
				end = option.getEnd();
				// A NaviType of neither DrivingNavi nor WalkNavi, or a missing NaviType, leaves
				// policy at 0.
				if ("DrivingNavi".equals(naviType)) {
					policy = option.getDrivePolicy();
				}else if("WalkNavi".equals(naviType)) {
					policy = option.getWalkPolicy();
				}
			}
		}
	}
}
