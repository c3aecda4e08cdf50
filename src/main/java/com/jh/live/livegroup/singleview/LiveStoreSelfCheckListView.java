/*
 * Shows a titled row that opens a store's self-check calendar when tapped. The constructor
 * inflates the row and requests the store detail through the LiveStoreDetailModel. The click
 * handler needs that cached detail for the store id and company name. Navigation prefers the
 * patrol inspect component and falls back to the patrol self component, showing a toast when
 * neither is available.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.component.getImpl.ImplerControl;
import com.jh.examselfinterface.constants.PatrolSelfContants;
import com.jh.examselfinterface.interfaces.IPatrolSelfManageInterface;
import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.livegroup.impl.ILiveStoreVideoList;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.personals.callbacks.ILiveStoreStoreInfoCallback;
import com.jh.live.tasks.dtos.results.ResReturnStoreDetailDto;
import com.jh.precisecontrolinterface.constants.PreciseConstants;
import com.jh.precisecontrolinterface.interfaces.IPatrolInspectInterface;
import com.pelmedor.commonlib.R;

public class LiveStoreSelfCheckListView extends ALiveStoreView implements View.OnClickListener ,ILiveStoreVideoList {
	private LiveStoreDetailModel mModel;
	private String mTitle;
	private RelativeLayout lsd_rl_main_body_content;
	/**
	 * Filled by getStoreInfo; taps do nothing until it is set.
	 */
	private ResReturnStoreDetailDto.DataBean storeDetail;
	private Context context;
	
	public LiveStoreSelfCheckListView(Context context) {
		super(context);
		this.context = context;
	}

	public LiveStoreSelfCheckListView(Context context, LiveStoreDetailModel model, int height, int type, String name) {
		this(context);
		this.hight = height;
		this.type = type;
		this.mModel = model;
		// mTitle is set before initView because the label text is read there; context comes from
		// the one-argument constructor.
		mTitle = name;
		initView();
		getStoreInfo();
	}

	private void initView(){
		ViewGroup view  = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.livestore_self_check_list_label, this, true);
		TextView tv = (TextView)view.findViewById(R.id.tv_daily_patrol_label);
		tv.setText(mTitle);
		lsd_rl_main_body_content = (RelativeLayout)view.findViewById(R.id.lsd_rl_main_body_content);
		lsd_rl_main_body_content.setOnClickListener(this);
	}
	@Override
	public void onViewCreate() {

	}

	@Override
	public void onViewResume() {

	}

	@Override
	public void onViewStop() {

	}

	@Override
	public void onViewDestory() {

	}
	@Override
	public void onClick(View v) {
		if(v == lsd_rl_main_body_content){
			goToCheckSelfCalendar();
		}
	}
	
	private void goToCheckSelfCalendar() {
		// Without the store detail the tap is ignored silently, e.g. before the detail request
		// returns or after it fails.
		if (storeDetail == null) {
			return;
		}
		// The inspect component takes precedence; the self calendar is only used when this lookup
		// yields null.
		final IPatrolInspectInterface impl = (IPatrolInspectInterface) ImplerControl
				.getInstance().getImpl(
						PreciseConstants.COMPONENTNAME,
						"IPatrolInspectInterface", null);
		if (impl == null) {// 跳转到自查日历
			IPatrolSelfManageInterface igsi = (IPatrolSelfManageInterface) ImplerControl
					.getInstance().getImpl(
							PatrolSelfContants.FOODSORIGINCOMPONENTNAME,
							"IPatrolSelfManageInterface", null);
			if (igsi != null) {
				// The self calendar gets only the store id and false; the inspect calendar on the
				// other branch also gets the company name.
				igsi.gotoCheckCalendarActivity(context, storeDetail.getStoreId(), false);
			} else {
				BaseToastV.getInstance(context).showToastShort("未集成相关组件");
			}
		} else {
			impl.gotoStoreCalendarActivity(context, storeDetail.getStoreId(),
					storeDetail.getCompanyName());
		}
	}
	private void getStoreInfo() {
		mModel.getStoreInfoDetail(new ILiveStoreStoreInfoCallback() {
			
			@Override
			public void getStoreInfoSuccessed(ResReturnStoreDetailDto data) {
				// A null response or a failure leaves storeDetail as it was.
				if(data != null ){
					storeDetail = data.getData();
				}
			}
			
			@Override
			public void getStoreInfoFailed(String msg, boolean isNoNetWork) {
			}
		});
	}

	@Override
	public void setLiveVideoIndex(String id) {
	}
}
