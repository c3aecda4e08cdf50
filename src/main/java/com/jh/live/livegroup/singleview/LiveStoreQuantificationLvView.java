/*
 * Shows a titled row for a store's quantification level and, when tapped, opens the quality screen
 * of the patrol business component. Construction starts two requests through the
 * LiveStoreDetailModel. One sets isShowStorePeople from the store's score flag, and the other
 * caches the store detail whose type and secondary type the quality screen needs. A tap then
 * requests the quality level, turns its data into a head-model string and hands it, with the
 * cached values, to gotoQua. Both startup requests must return before a tap for their values to be
 * used; otherwise isShowStorePeople stays empty and a missing store detail ends in an error toast.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.component.getImpl.ImplerControl;
import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.livegroup.impl.ILiveStoreVideoList;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.personals.callbacks.ILiveStoreQualityLvCallback;
import com.jh.live.personals.callbacks.ILiveStoreStoreInfoCallback;
import com.jh.live.personals.callbacks.ILiveStoreStoreIsScoreCallback;
import com.jh.live.tasks.dtos.results.ResPatrolBackBaseDto;
import com.jh.live.tasks.dtos.results.ResReturnStoreDetailDto;
import com.jh.patrolbusinessinterface.constants.PatrolBusinessContants;
import com.jh.patrolbusinessinterface.interfaces.IPatrolBusinessManageInterface;
import com.pelmedor.commonlib.R;

public class LiveStoreQuantificationLvView extends ALiveStoreView implements View.OnClickListener,ILiveStoreVideoList {
	private LiveStoreDetailModel mModel;
	private String mTitle;
	private TextView tv_license_qua_lv_label;
	private RelativeLayout lsd_rl_qua_lv_content;
	/**
	 * Flag sent to the quality screen: "0" when the score request returns "false" in any letter
	 * case, "1" for any other non-empty value, and left empty if that request fails or returns
	 * nothing.
	 */
	String isShowStorePeople = "";
	/**
	 * Cached by getStoreOperateTypeInfo; gotoQua refuses to navigate while it is null.
	 */
	private ResReturnStoreDetailDto.DataBean storeDetail;
	private Context context;
	public LiveStoreQuantificationLvView(Context context) {
		super(context);
		this.context = context;
	}

	public LiveStoreQuantificationLvView(Context context, LiveStoreDetailModel model,int height,int type,String name) {
		// Runs the one-argument constructor first so context is set before initView inflates with
		// it; mTitle is assigned before initView because the label text is read there.
		this(context);
		this.hight = height;
		this.type = type;
		this.mModel = model;
		mTitle = name;
		initView();
		initViewOper();
	}

	private void initViewOper() {
		getStoreIsScore();
		getStoreOperateTypeInfo();
	}
	private void initView(){
		ViewGroup view  = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.livestore_quantification_lv, this, true);
		tv_license_qua_lv_label = (TextView) view.findViewById(R.id.tv_license_qua_lv_label);
		tv_license_qua_lv_label.setText(mTitle);
		lsd_rl_qua_lv_content = (RelativeLayout) view.findViewById(R.id.lsd_rl_qua_lv_content);
		lsd_rl_qua_lv_content.setOnClickListener(this);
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
		if(v == lsd_rl_qua_lv_content){
			getQualityLvData();
		}
	}
	private void getStoreOperateTypeInfo(){
		// A null response leaves storeDetail unchanged and a failure is ignored, so a later tap
		// then shows the data error toast.
		mModel.getStoreOperateTypeInfo(new ILiveStoreStoreInfoCallback() {
			
			@Override
			public void getStoreInfoSuccessed(ResReturnStoreDetailDto data) {
				if(data != null){
					storeDetail = data.getData();
				}
			}
			
			@Override
			public void getStoreInfoFailed(String msg, boolean isNoNetWork) {
			}
		});
	}
	public void getStoreIsScore(){
		mModel.getStoreIsScore(new ILiveStoreStoreIsScoreCallback() {
			
			@Override
			public void getStoreIsScoreSuccessed(ResPatrolBackBaseDto data) {
				updateIsScoreUi(data);

			}
			
			@Override
			public void getStoreIsScoreFailed(String msg, boolean isNoNetWork) {
			}
		});
	}
	public void getQualityLvData(){
		mModel.getQualityLvInfo(new ILiveStoreQualityLvCallback() {
			
			@Override
			public void getQualityLvSuccessed(ResPatrolBackBaseDto data) {
				getTypeinfo(data);
				
			}
			
			@Override
			public void getQualityLvFailed(String msg, boolean isNoNetWork) {
			}
		});
	}
	private void gotoQua(String qualityHeadModel) {
			// A null lookup result means the patrol business component is not available, so a
			// toast is shown instead of navigating.
			IPatrolBusinessManageInterface igsi = (IPatrolBusinessManageInterface) ImplerControl
					.getInstance().getImpl(
							PatrolBusinessContants.FOODSORIGINCOMPONENTNAME,
							"IPatrolBusinessManageInterface", null);
			if (igsi != null) {
				if (storeDetail ==null) {
					BaseToastV.getInstance(context).showToastShort("数据错误");
				} else {
					igsi.goToQualityActivity(context, mModel.getStoreId(), storeDetail
						.getStoreType(), storeDetail.getStoreSecType(), isShowStorePeople,qualityHeadModel);
				}
			} else {
				BaseToastV.getInstance(context).showToastShort("未集成相关组件");
			}
	}
	@Override
	public void setLiveVideoIndex(String id) {
	}
	private void getTypeinfo(ResPatrolBackBaseDto model) {
		// Maps the response data to the head model: null becomes "0", an empty string stays "",
		// and any other value, e.g. "3", is passed through unchanged.
		String qualityHeadModel = "";
		if(model.getData() == null){
			qualityHeadModel = "0";
		}else if(!TextUtils.isEmpty(model.getData())){
			qualityHeadModel = model.getData();
		}
		gotoQua(qualityHeadModel);
	}
	private void updateIsScoreUi(ResPatrolBackBaseDto mStoreDetail) {
		if (mStoreDetail == null || TextUtils.isEmpty(mStoreDetail.getData()))
			return;
		if ("false".equalsIgnoreCase(mStoreDetail.getData())) {
			isShowStorePeople =  "0";
		} else {
			isShowStorePeople =  "1";
		}
	}
}
