/*
 * Loads one store's details into a profile screen and routes taps on it to related screens. Once
 * the view exists, three requests go out: store detail, yearly inspection counts, and whether
 * scoring applies. Their results come back through one EventHandler, which is registered in
 * onCreate and removed in onDestroy. Each callback receives a state code in obj[0] and a payload
 * in obj[1]. Successful payloads fill the header fields, the count list and the score entry's
 * visibility, and are kept in `store` and `isShowStorePeople`. Most click handlers check that
 * state before starting an activity or calling a component looked up through ImplerControl.
 */
package com.jh.business.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.app.util.BaseToastV;
import com.jh.business.activity.PatrolMainResponsibilityActivity;
import com.jh.business.activity.PatrolQualityLevelActivity;
import com.jh.business.activity.PatrolQualityStaticScoreActivity;
import com.jh.business.activity.PatrolYearRecondsActivity;
import com.jh.business.adapter.PatrolCheckResultAdapter;
import com.jh.business.model.PatrolResult;
import com.jh.business.net.params.CommonParam;
import com.jh.business.net.params.CommonStoreParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.returnDto.InspectResultItem;
import com.jh.business.net.returnDto.ReturnInspectTimesInfo;
import com.jh.business.net.returnDto.ReturnStoreDetail;
import com.jh.business.serviceProcessing.PatrolQualityScoreModelServiceProcessing;
import com.jh.business.serviceProcessing.PatrolStoreCheckTimesServiceProcessing;
import com.jh.business.serviceProcessing.PatrolStoreDetailServiceProcessing;
import com.jh.business.serviceProcessing.PatrolStoreIsScoreServiceProcessing;
import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.contants.StoreType;
import com.jh.liveinterface.interfaces.IGetLivePlayerView;
import com.jh.liveinterface.interfaces.IStoreEnterStepInterface;
import com.jh.patrol.fragment.PatrolBaseFragment;
import com.jh.patrol.model.PatrolBackBaseDto;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.util.FullyLinearLayoutManager;
import com.jh.patrol.util.PatrolDialogUtils;
import com.jh.patrol.util.PatrolImageLoadUtils;
import com.jh.patrol.util.PhoneInfo;
import com.jh.patrol.util.StrUtils;
import com.jh.patrol.view.PatrolScrollView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolStoreInfoFragment extends PatrolBaseFragment implements View.OnClickListener{
	/**
	 * Read from the hosting activity's intent in onCreate, and sent as the key for the store
	 * requests and to every screen opened from here; it stays null if the intent lacks the extra.
	 */
	String storeId=""; 
	/**
	 * Null until onStoreInfoFinished delivers a success payload. Click handlers test it, so taps
	 * made before loading finishes either do nothing or show a message.
	 */
	ReturnStoreDetail.StoreDetail store=null;
	private TextView patrol_title_right;
	private ImageView backImage;
	private TextView topTitle;
	private TextView storeinfo_name,storeinfo_status,storeinfo_address,storeinfo_phone,storecard_num,storecard_status,
	storecard_starttime,storecard_endtime;
	/**
	 * Tappable rows; each one is wired to onClick in initListener and told apart there by view id.
	 */
	private LinearLayout storeinfo_checklist, storeinfo_zheng,store_check_score,store_responsible,store_quality_grade,patrol_broadcast;
	
	/**
	 * Shows one row per inspection type plus a completion-rate row, filled by
	 * initSuccessCheckTimes.
	 */
	private RecyclerView storeinfo_recycleview;
	private PatrolCheckResultAdapter resultAdapter;
	private PatrolScrollView mypatrol_scrollview;
	private SimpleDraweeView store_quality_img;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		storeId = getActivity().getIntent().getStringExtra("storeId");
		// Registration happens before initDate sends any request, so no result event can be
		// missed. The evts field is already set because field initializers run at construction,
		// before onCreate.
		EventHandler.addEventHandler(evts, eventHandler);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_patrolnew_storeinfo, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// initView must run first, because initListener uses the looked-up views and ends by
		// starting the data load.
		initView(view);
		initListener();
	}


	private void initView(View view) {
		topTitle =(TextView) view.findViewById(R.id.patrol_title);
		topTitle.setText(getResources().getString(R.string.patrol_storeinfo_title));
		backImage =(ImageView)view.findViewById(R.id.patrol_title_cancel);
		backImage.setOnClickListener(this);
		backImage.setVisibility(View.VISIBLE);
		patrol_title_right=(TextView) view.findViewById(R.id.patrol_title_right);
		patrol_title_right.setVisibility(View.VISIBLE);
		// This right-hand title text acts as the edit action; onClick sends it to goToStoreEdit.
		patrol_title_right.setText("编辑");
		patrol_title_right.setOnClickListener(this);
		storeinfo_name=(TextView) view.findViewById(R.id.storeinfo_name);
		storeinfo_status=(TextView) view.findViewById(R.id.storeinfo_status);
		storeinfo_address=(TextView) view.findViewById(R.id.storeinfo_address);
		storeinfo_phone=(TextView) view.findViewById(R.id.storeinfo_phone);
		storecard_num=(TextView) view.findViewById(R.id.storecard_num);
		storecard_status=(TextView) view.findViewById(R.id.storecard_status);
		storecard_starttime=(TextView) view.findViewById(R.id.storecard_starttime);
		storecard_endtime=(TextView) view.findViewById(R.id.storecard_endtime);
		
		storeinfo_checklist=(LinearLayout) view.findViewById(R.id.storeinfo_checklist);
		storeinfo_zheng=(LinearLayout) view.findViewById(R.id.storeinfo_zheng);
		store_check_score=(LinearLayout) view.findViewById(R.id.store_check_score);
		store_responsible=(LinearLayout) view.findViewById(R.id.store_responsible);
		store_quality_grade=(LinearLayout) view.findViewById(R.id.store_quality_grade);
		patrol_broadcast=(LinearLayout) view.findViewById(R.id.patrol_broadcast);
		
		storeinfo_recycleview=(RecyclerView) view.findViewById(R.id.storeinfo_recycleview);
		mypatrol_scrollview = (PatrolScrollView) view.findViewById(R.id.mypatrol_scrollview);
		store_quality_img=(SimpleDraweeView)view.findViewById(R.id.store_quality_img);
	}


	private void initListener() {
		storeinfo_phone.setOnClickListener(this);
		store_check_score.setOnClickListener(this);
		store_responsible.setOnClickListener(this);
		storeinfo_checklist.setOnClickListener(this);
		storeinfo_zheng.setOnClickListener(this);
		store_quality_grade.setOnClickListener(this);
		patrol_broadcast.setOnClickListener(this);
		RecyclerView.LayoutManager lineManager = new FullyLinearLayoutManager(getActivity());
        storeinfo_recycleview.getItemAnimator().setChangeDuration(300);
        storeinfo_recycleview.setLayoutManager(lineManager);
        storeinfo_recycleview.setHasFixedSize(true);
        resultAdapter = new PatrolCheckResultAdapter(getActivity());
        storeinfo_recycleview.setAdapter(resultAdapter);
        storeinfo_recycleview.setFocusable(false);
        mypatrol_scrollview.smoothScrollTo(0,20);
        // Starts green; updateUi switches it to grey with a placeholder when the store has no
        // phone number.
        storeinfo_phone.setTextColor(getResources().getColor(R.color.patrol_green_low_color));
		// Loading starts only after the adapter is attached, so the check-times result always has
		// an adapter to receive its rows.
		initDate();
	}
	  


    /**
     * The same array is used to register and to unregister, so any event added here is both
     * received and released.
     */
    private EventHandler.Event[] evts = {EventHandler.Event.onStoreInfoFinished,EventHandler.Event.onStoreInfoCheckTimes,EventHandler.Event.onGetIsScoreFinished,EventHandler.Event.onQualityLevelModelFinished};
    
    private void initDate(){
    	// One progress dialog covers all three requests. Whichever of the detail or is-score
    	// callbacks arrives first hides it; the check-times callback never touches it.
    	PatrolDialogUtils.showDialogProgress(getActivity(), "加载中,请稍后...");
    	PatrolStoreDetailServiceProcessing.getStoreListInfo(new PatrolBaseOutParam<CommonStoreParam>(CommonStoreParam.getCommonStoreParam(storeId)), getActivity(), EventHandler.Event.onStoreInfoFinished);
    	// Unlike the other two requests, this one is given the fragment itself rather than the
    	// activity and an event to post.
    	PatrolStoreCheckTimesServiceProcessing.getStoreCheckTimes(new PatrolBaseOutParam<CommonStoreParam>(CommonStoreParam.getCommonStoreParam(storeId)), this);
    	PatrolStoreIsScoreServiceProcessing.getStoreIsScore(new PatrolBaseOutParam<CommonStoreParam>(CommonStoreParam.getCommonStoreParam(storeId)), getActivity(), EventHandler.Event.onGetIsScoreFinished);
    }
  
    /**
     * The same list instance is reused and refilled for every check-times response.
     */
    List<PatrolResult> resultList=new ArrayList<PatrolResult>();
    /**
     * Empty until the is-score response arrives, then "0" or "1". goToCheckScore does nothing
     * while it is empty, and goToQuality forwards it as it stands.
     */
    String isShowStorePeople="";
    // obj[0] is the result state: 0 success, 1 error message, 2 no result
    private EventHandler eventHandler = new EventHandler() {
        public void onStoreInfoFinished(Object... obj) {
        		// A result can arrive after the fragment has left its activity. The null check
        		// then skips all UI work, including hiding the dialog.
        		if(getActivity()!=null){
        			PatrolDialogUtils.hiddenDialogProgress();
					// State 2 (no result) is ignored, and a payload of an unexpected type is
					// dropped silently in every branch.
					if (((Integer) obj[0]).intValue() == 0) {
						if( obj[1] instanceof ReturnStoreDetail){
							ReturnStoreDetail mStoreDetail = (ReturnStoreDetail) obj[1];
	        				updateUi(mStoreDetail);
						}
					}else if (((Integer) obj[0]).intValue() == 1) {
						if( obj[1] instanceof String){
							showMessage(getActivity(), obj[1].toString());
						}
					}else if (((Integer) obj[0]).intValue() == 2) {
						
					}
        		}
        	}
        	
        	public void onStoreInfoCheckTimes(Object... obj) {
        		if(getActivity()!=null){
					if (((Integer) obj[0]).intValue() == 0) {
						if( obj[1] instanceof ReturnInspectTimesInfo){
							ReturnInspectTimesInfo returndto = (ReturnInspectTimesInfo) obj[1];
							initSuccessCheckTimes(returndto);
						}
					}else if (((Integer) obj[0]).intValue() == 1) {
						if( obj[1] instanceof String){
							showMessage(getActivity(), obj[1].toString());
						}
					}else if (((Integer) obj[0]).intValue() == 2) {
						
					}
        		}
        	}
        	
        	public void onGetIsScoreFinished(Object... obj){
        		if(getActivity()!=null){
					PatrolDialogUtils.hiddenDialogProgress();
					if (((Integer) obj[0]).intValue() == 0) {
						if( obj[1] instanceof PatrolBackBaseDto){
							PatrolBackBaseDto mStoreDetail = (PatrolBackBaseDto) obj[1];
							updateIsScoreUi(mStoreDetail);
						}
					}else if (((Integer) obj[0]).intValue() == 1) {
						if( obj[1] instanceof String){
							showMessage(getActivity(), obj[1].toString());
						}
					}else if (((Integer) obj[0]).intValue() == 2) {
						
					}
        		}
				
        	}
        	
        	// Unlike the other callbacks, this one does not check getActivity() before hiding the
        	// dialog or acting on the result.
        	public void onQualityLevelModelFinished(Object... obj){
        		PatrolDialogUtils.hiddenDialogProgress();
				if (((Integer) obj[0]).intValue() == 0) {
					if( obj[1] instanceof PatrolBackBaseDto){
						PatrolBackBaseDto model = (PatrolBackBaseDto) obj[1];
						// The activity is opened only from this success path, so a failed model
						// load leaves the user on this screen.
						getTypeinfo(model);
					}
				}else if (((Integer) obj[0]).intValue() == 1) {
					if( obj[1] instanceof String){
						showMessage(getActivity(), obj[1].toString());
					}
				}else if (((Integer) obj[0]).intValue() == 2) {
					
				}
				
        	}
        	
        };
        
        private void initSuccessCheckTimes(
				ReturnInspectTimesInfo returndto) {
        	// Clearing first keeps a repeated response from appending duplicate rows.
        	resultList.clear();
        	ReturnInspectTimesInfo.ReturnInspectTimes returnInspectTimes=returndto.getContent();
        	// Each inspect item becomes one row, and the completion rate is appended as the last
        	// row. For example, three items give four rows, with the rate last.
        	for(InspectResultItem item:returnInspectTimes.getInspectInfos()){
        		resultList.add(new PatrolResult("1", item.getName(), false, item.getTimes()));
        	}
        	resultList.add(new PatrolResult("1", "今年完成率", false, returnInspectTimes.getCompleteRate()));
			resultAdapter.setData(resultList);
		}

		@Override
        public void onClick(View v) {
        	// Dispatches by view id. Both the licence row and the quality-grade row lead to
        	// loadQualityLevelModel.
        	if(v.getId() == R.id.patrol_title_cancel){
        		getActivity().finish();
			}else if(v.getId() == R.id.storeinfo_checklist){
				
				goToCheckList();
        	}else if(v.getId() == R.id.storeinfo_phone){
        		// A tap on the phone text does nothing until the store is loaded and has a number.
        		if(store!=null&&!TextUtils.isEmpty(store.getLinkTel())){
        		
					PhoneInfo.callPhone(getActivity(), store.getLinkTel());
             	}
        	}else if(v.getId() == R.id.storeinfo_zheng){
        		if(store!=null&&!TextUtils.isEmpty(store.getStoreId())){
        			loadQualityLevelModel();
             	}
        	}else if(v.getId() == R.id.store_check_score){
        		if(store!=null&&!TextUtils.isEmpty(store.getStoreId())){
        			
        			goToCheckScore();
             	}
        	}else if(v.getId() == R.id.store_responsible){
        		if(store!=null&&!TextUtils.isEmpty(store.getStoreId())){
        			
        			goToScoreResponsibility();
             	}
        	}else if(v.getId() == R.id.store_quality_grade){
        		if(store!=null&&!TextUtils.isEmpty(store.getStoreId())){
        			loadQualityLevelModel();
             	}
        	}else if(v.getId()==R.id.patrol_broadcast){
				// The broadcast list is keyed by the storeId field, but the store name comes from
				// `store`, so the store must be loaded first.
				if(store!=null){
					// The live component is found by name at runtime. A null result means it is
					// not present, and the user gets a message instead.
					IGetLivePlayerView inter = (IGetLivePlayerView) ImplerControl.getInstance()
				    			.getImpl(LiveContants.LIVECOMCONTANTS, "IGetLivePlayerView",null);
					if(inter != null){
						inter.goToVideoListAct(getActivity(), store.getStoreName(), storeId, "",1);
					}else{
				    	showMessage(getActivity(), "未集成相关组件");
				    }
					
				}else {
					showMessage(getActivity(), "门店信息异常");
				}
        	}else  if(v.getId() == R.id.patrol_title_right){
        		goToStoreEdit();
        	}
        }
        
        /**
         * Silently ignored until the store detail has loaded.
         */
        private void goToCheckList(){
        	if(store!=null){
	        	Intent tent = new Intent(getActivity(),PatrolYearRecondsActivity.class);
	        	tent.putExtra("storeId", storeId);
				tent.putExtra("storeName", store.getStoreName());
	    		startActivity(tent);
        	}
        }
        
        /**
         * Dereferences `store` without a check. Its callers are reached only through click
         * branches that already required a loaded store.
         */
        private void goToQuality(String qualityHeadModel) {
        	Intent tent = new Intent(getActivity(),PatrolQualityLevelActivity.class);
         	tent.putExtra("storeId", storeId);
         	tent.putExtra("typeName", store.getStoreType());
         	tent.putExtra("typeSecName", store.getStoreSecType());
         	tent.putExtra("isShowStorePeople",isShowStorePeople);
         	tent.putExtra("qualityHeadModel", qualityHeadModel);
     		 startActivity(tent);
        	
		}
        
        private void goToCheckScore() {
        	// Stays inactive until the is-score response sets the flag.
        	if(!TextUtils.isEmpty(isShowStorePeople)){
        		Intent tent = new Intent(getActivity(),PatrolQualityStaticScoreActivity.class);
             	tent.putExtra("storeId", storeId);
             	tent.putExtra("isShowStorePeople", isShowStorePeople);
         		startActivity(tent);
        	}
			
		}
        
        private void goToScoreResponsibility() {
        	// Checks only storeId, so this screen can open before the detail loads, in which case
        	// it gets an empty store name.
        	if(!TextUtils.isEmpty(storeId)){
        		Intent tent = new Intent(getActivity(),PatrolMainResponsibilityActivity.class);
             	tent.putExtra("storeId", storeId);
             	tent.putExtra("storeName", store!=null?store.getStoreName():"");
             	startActivity(tent);
        	}
			
		}

		private void updateUi(ReturnStoreDetail mStoreDetail){
    		// Replacing `store` here is what enables the store-dependent click actions.
    		store=mStoreDetail.getContent();
    		storeinfo_name.setText(store.getStoreName());
    		String status=store.getStoreStatus();
    		// The status codes "0", "1" and "2" each set their own text, background and colour.
    		// Any other value leaves the badge exactly as the layout defined it.
    		if("0".equals(status)){
    			storeinfo_status.setText("正常");
    			storeinfo_status.setBackgroundResource(R.drawable.patrol_border_greenlow_white);
    			storeinfo_status.setTextColor(getResources().getColor(R.color.patrol_green_low_color));
    		}else if("1".equals(status)){
    			storeinfo_status.setText("异常");
    			storeinfo_status.setBackgroundResource(R.drawable.patrol_border_red_white_40);
    			storeinfo_status.setTextColor(getResources().getColor(R.color.patrol_red_color));
    		}else if("2".equals(status)){
    			storeinfo_status.setText("关闭");
    			storeinfo_status.setBackgroundResource(R.drawable.patrol_border_greylow_white_40);
    			storeinfo_status.setTextColor(getResources().getColor(R.color.patrol_grey_low_color));
    		}
    		storeinfo_address.setText(store.getAddress());
    		// An empty number shows a greyed placeholder. Only a non-empty number gets the
    		// addTextLine styling and becomes dialable through onClick.
    		if(TextUtils.isEmpty(store.getLinkTel())){
    			storeinfo_phone.setText("暂无");
    			storeinfo_phone.setTextColor(getResources().getColorStateList(R.color.patrol_grey_mod_color));
    		}else{
    			StrUtils.addTextLine(storeinfo_phone);
    			storeinfo_phone.setText(store.getLinkTel());
    		}
    		storecard_num.setText(store.getLicenceCode());
    		storecard_starttime.setText(store.getIssueDate());
    		storecard_endtime.setText(store.getLicenseExpire());
    		String statusStr=store.getLicenseStatus();
    		// The licence status always gets the orange border, whatever its text says.
    		storecard_status.setBackgroundResource(R.drawable.patrol_border_orange);
    		storecard_status.setText(statusStr);
    		// The image is requested only for a non-empty URL; otherwise the view keeps whatever
    		// it already shows.
    		if(!TextUtils.isEmpty(store.getQuantizationDataUrl())){
        		PatrolImageLoadUtils.loadImage(store_quality_img, store.getQuantizationDataUrl());
    		}
    	}
        
        private void loadQualityLevelModel() {
    		PatrolDialogUtils.showDialogProgress(getActivity(), "加载中,请稍后...");
    		// Uses the common params rather than storeId. The answer arrives as
    		// onQualityLevelModelFinished, which hides this dialog and opens the quality screen.
    		PatrolQualityScoreModelServiceProcessing.getStoreScoreModel( new PatrolBaseOutParam<CommonParam>(CommonParam.getCommonParam()), getActivity());
        }
        
        private void updateIsScoreUi(PatrolBackBaseDto mStoreDetail){
        	// A null DTO or empty data leaves both the visibility and the flag unchanged, so the
        	// score entry keeps its layout state and goToCheckScore stays inactive.
        	if(mStoreDetail!=null&&!TextUtils.isEmpty(mStoreDetail.getData())){
        		// Only "false", in any letter case, hides the entry. Any other non-empty value,
        		// such as "true" or "x", shows it and sets the flag to "1".
        		if("false".equalsIgnoreCase(mStoreDetail.getData())){
        			store_check_score.setVisibility(View.GONE);
        			isShowStorePeople="0";
        		}else {
        			store_check_score.setVisibility(View.VISIBLE);
        			isShowStorePeople="1";
        		}
        	}
        }
        
        
        
        private void getTypeinfo( PatrolBackBaseDto model) {
          	String qualityHeadModel = "";
    		// Null data becomes "0", empty data stays "", and any other value passes through. For
    		// example, "2" is forwarded as "2".
    		if (model.getData() == null) {
    			qualityHeadModel = "0";
    		} else if (!TextUtils.isEmpty( model.getData())) {
    			qualityHeadModel = model.getData();

    		}
    		goToQuality(qualityHeadModel);
    	}
        
        @Override
        public void onDestroy() {
    		super.onDestroy();
    		// Unregistering stops late results from reaching this destroyed fragment's handler.
    		EventHandler.removeEventHandler(evts, eventHandler);
    	}

        private void goToStoreEdit(){
    		// Needs the loaded store for its secondary type id and name; without it the user gets
    		// a message.
    		if(store!=null){
    			
    	    	IStoreEnterStepInterface liveInterface = (IStoreEnterStepInterface) ImplerControl.getInstance()
    					.getImpl(LiveContants.LIVECOMCONTANTS, "IStoreEnterStepInterface",null);
    			if(liveInterface != null){
    				// Hands the store-entry component the activity, storeId, the store's secondary
    				// type id and name, the type resolved from StoreType, and fixed arguments.
    				liveInterface.toIStoreEnterStep(getActivity(),1025,storeId,0,
    						store.getStoreSecTypeId(), StoreType.getStoreType(1), store.getStoreSecType(), 3);
    			}else{
    			    BaseToastV.getInstance(getActivity()).showToastShort("未集成相关组件");
    			}
    		}else {
    			showMessage(getActivity(), "门店信息异常");
    		}
    	}

    
}
