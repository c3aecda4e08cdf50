/*
 * Loads and shows the reform orders of one store, whose id comes from the host activity's intent
 * extra storeId. Each onResume calls loadData, which starts a service request, and the result
 * comes back through an event handler that is registered in onCreate and removed in onDestroy, not
 * as a return value. Status 0 with the expected result object fills the adapter; any other status
 * only stops the refresh UI.
 */
package com.jh.precisecontrolcom.patrol.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.adapter.PatrolStoreReformListAdapter;
import com.jh.precisecontrolcom.patrol.model.PatrolStoreReform;
import com.jh.precisecontrolcom.patrol.net.EventOldHandler;
import com.jh.precisecontrolcom.patrol.net.PatrolManagerContants;
import com.jh.precisecontrolcom.patrol.net.params.CommonStoreParam;
import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolStoreReformListReturnDto;
import com.jh.precisecontrolcom.patrol.service.PatrolStoreReformListServiceProcessing;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolBaseOutParam;

import java.util.ArrayList;
import java.util.List;

/** 
 * 整改单列表
 */
public class PatrolStoreReformListFragment extends PatrolBaseListFragment {
	public final static int FROM_INPUTBACK = 101;
	private PatrolStoreReformListAdapter recondsAdapter;
	List<PatrolStoreReform> recordsList = new ArrayList<PatrolStoreReform>();
	private String storeId = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read once at creation; if the extra is missing, storeId becomes null.
		storeId = getActivity().getIntent().getStringExtra("storeId");
		EventOldHandler.addEventHandler(evts, eventHandler);
	}
	
	@Override
	public void initView(View view) {
		super.initView(view);
		setTitle(R.string.precise_patrol_reform_list);
	}
	
	@Override
	public void rightImageClick() {
		super.rightImageClick();
	}

	@Override
	public void initListener() {
		super.initListener();
	}
	
	@Override
	public void loadData() {
		super.loadData();
		// The response arrives later through the registered event handler, not from this call.
		PatrolStoreReformListServiceProcessing.getonChecklist(new PatrolBaseOutParam<CommonStoreParam>(
				CommonStoreParam.getCommonStoreParam(storeId)),this);
	}

	/**
	 * The adapter is created once and reused, so later loads only swap its data. Null or empty
	 * content shows the empty state instead.
	 */
	private void initAdapter(PatrolStoreReformListReturnDto returnDto) {
		
		recordsList = returnDto.getContent();
		if (recordsList != null && recordsList.size() > 0) {
			showList();
			if (recondsAdapter == null) {
				recondsAdapter = new PatrolStoreReformListAdapter(getActivity());
				patrol_list.setAdapter(recondsAdapter);
			}
			recondsAdapter.setData(recordsList);
		} else {
			hiddenList();
		}
		
	}
	
	/**
	 * 选择时间查询
	 */
	@Override
	public void getDate(String choiceDate) {
		super.getDate(choiceDate);
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getActivity();
		if (resultCode == Activity.RESULT_OK
				&& requestCode == PatrolManagerContants.PATROL_SHOP_SEARCH_BACK) {
			if (data.getParcelableExtra("patrolShop") != null) {
			}
		}
	}

	@Override
	public void onDestroy() {
		// Removing the handler here pairs with the registration in onCreate, so results are not
		// delivered after destroy.
		EventOldHandler.removeEventHandler(evts, eventHandler);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, including the first, so returning from another page shows fresh
		// data.
		loadData();
		
	} 

	/**
	 * Only the reform-list finish event is subscribed.
	 */
	private EventOldHandler.Event[] evts = new EventOldHandler.Event[] {EventOldHandler.Event.onStoreReformListDataFinish};

	private EventOldHandler eventHandler = new EventOldHandler() {
		@Override
		public void onStoreReformListDataFinish(Object... objs) {
			// objs[0] is a status code and objs[1] the payload. The refresh UI stops whatever the
			// status, and only status 0 with a PatrolStoreReformListReturnDto updates the list.
			hiddenFrushUi();
			if ((Integer) objs[0] == 0) {
				if (objs[1] instanceof PatrolStoreReformListReturnDto) {
					PatrolStoreReformListReturnDto returnDto = (PatrolStoreReformListReturnDto) objs[1];
					initAdapter(returnDto);
				}
			}  else if ((Integer) objs[0] == 1) {
				
			} else if ((Integer) objs[0] == 2) {
				
			}
		}
	};

}
