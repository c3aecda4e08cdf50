/*
 * Fetches the photos for one classification of a store from a network service and shows them in a
 * two-column grid. initView registers the event handler, reads the ClassificationId, storeId and
 * title extras, sets up the grid, and then calls loadData. loadData shows a progress dialog and
 * starts the request. The result comes back through the onOptionPhotoLoadSuccessed event, where
 * status 0 with a PatrolOptionPhotoesDto replaces the list and refreshes the adapter. The handler
 * stays registered until onDestroy removes it with the same event array.
 */
package com.jh.precisecontrolcom.selfexamination.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.Window;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.adapter.SelfInspectOptionPhotoAdapter;
import com.jh.precisecontrolcom.selfexamination.model.OptionPhoto;
import com.jh.precisecontrolcom.selfexamination.net.EventHandler;
import com.jh.precisecontrolcom.selfexamination.net.dto.PatrolOptionPhotoesDto;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolBaseOutParam;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolCheckOptionPhotoParam;
import com.jh.precisecontrolcom.selfexamination.service.InspectOptionPhotoLoadServiceProcessing;
import com.jh.precisecontrolcom.selfexamination.utils.InspectSelfDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class SelfInspectCheckOptionPhotoListShowActivity extends
		InspectBaseRecycleViewActivity {

	private SelfInspectOptionPhotoAdapter storeListAdapter;
	private String ClassificationId="";
	private String storeId="";
	private String title="";
	int itemWidth = 0;
	
	/**
	 * This is the only event the screen subscribes to, and the same array is passed both to
	 * register and to remove.
	 */
	private EventHandler.Event[] evts = { EventHandler.Event.onOptionPhotoLoadSuccessed};
	
	private EventHandler eventHandler = new EventHandler() {

		@Override
		public void onOptionPhotoLoadSuccessed(Object... agrs) {
			if (this != null) {
				// The progress dialog is hidden before the status is examined, so it closes for
				// every outcome, failures included.
				InspectSelfDialogUtils.hiddenDialogProgress();
				InspectSelfDialogUtils.hiddenDialogProgress();
				// Only status 0 updates the screen; statuses 1 and 2 just close the progress
				// dialog.
				if (((Integer)agrs[0])==0) {
					if (agrs[1] instanceof  PatrolOptionPhotoesDto) {
						loadSuccess((PatrolOptionPhotoesDto)agrs[1]);
					}
				}else if (((Integer)agrs[0])==1) {
					if (agrs[1] instanceof String) {
					}
				} else if (((Integer)agrs[0])==2) {

				}

			}
		}
	};
	
	
	private List<OptionPhoto> optionGuideList = new ArrayList<OptionPhoto>();

	@SuppressLint("InlinedApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}
	@Override
	public void initView() {
		// Registered before loadData starts the request, so the result event already has a
		// listener.
		EventHandler.addEventHandler(evts,eventHandler);
		getSysNum(this);
		ClassificationId = getIntent().getStringExtra("ClassificationId");
		storeId = getIntent().getStringExtra("storeId");
		title = getIntent().getStringExtra("title");

		GridLayoutManager gridlayout = new GridLayoutManager(this, 2);
		patrol_list.setLayoutManager(gridlayout);
		// Half the screen width minus the left padding, passed to the adapter as the cell width.
		itemWidth = (int) (width * 0.5 - patrol_list.getPaddingLeft());
		setTitle(title);

		loadData();
	}


	@Override
	public void loadData() {
		InspectSelfDialogUtils.showDialogProgress(this, "加载中...");
		// The parameters are the app id, store id, user id and classification id, in that order,
		// wrapped in PatrolBaseOutParam.
		InspectOptionPhotoLoadServiceProcessing.AddSelfOptionInspect(new PatrolBaseOutParam<>(new PatrolCheckOptionPhotoParam(ParamUtils.getAppId(),storeId,ParamUtils.getUserId(),ClassificationId)),this);
	}

	private void loadSuccess(PatrolOptionPhotoesDto dto){
		// Null content keeps the previous list and adapter as they are. Empty content clears the
		// list, and initAdapter then hides the grid.
		if (dto.getContent()!=null) {
			if (optionGuideList.size()>0){
				optionGuideList.clear();
			}
            optionGuideList.addAll(dto.getContent());
            initAdapter();
        }
    }


	private void initAdapter() {
		if (optionGuideList != null && optionGuideList.size() > 0) {
			 showList();
			// The adapter is built once, and later results only call setData on it.
			if (storeListAdapter == null) {
				storeListAdapter = new SelfInspectOptionPhotoAdapter(this, itemWidth);
				patrol_list.setAdapter(storeListAdapter);
			}
			storeListAdapter.setData(optionGuideList);
		} else {
			hiddenList();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.patrol_title_cancel) {
			Intent tent = new Intent();
			tent.putExtra("store", "");
			setResult(RESULT_OK, tent);
			finish();
		} else if (v.getId() == R.id.option_examp) {
		}
	}

	@Override
	protected void onResume() {
		// Nothing is reloaded here; data is fetched once from initView.
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in initView, so no event reaches this activity after it is
		// destroyed.
		EventHandler.removeEventHandler(evts,eventHandler);
		super.onDestroy();
	}
}
