/*
 * Loads a store's quality-score base data for the storeId extra, shows its type, secondary type
 * and review date, lets the user pick a scale from a popup, and submits the chosen scale id.
 * onCreate registers eventHandler for two events, then initView, initListener and loadData start
 * the base request behind a progress dialog. The base reply reaches
 * updateUi(ReturnQualityScoreBase), which stores markDetail, ScaleList and ScoreList and
 * preselects the first scale into nowChoiceScale. The popup and the submit button read and change
 * that shared nowChoiceScale. The submit reply is handled in goToTurnInfo, which closes the screen
 * on success, and onDestroy removes the handler.
 */
package com.jh.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.business.adapter.PatrolQualityScoreListAdapter;
import com.jh.business.model.PatrolQualityScore;
import com.jh.business.model.PatrolQualityScoreTurnModel;
import com.jh.business.model.PatrolQualityScoreType;
import com.jh.business.net.params.CommonStoreParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.params.StoreScaleSubmitParam;
import com.jh.business.net.returnDto.ReturnQualityScoreBase;
import com.jh.business.serviceProcessing.PatrolQualityScoreMarkServiceProcessing;
import com.jh.business.serviceProcessing.PatrolQualityScoreMarkSubmitServiceProcessing;
import com.jh.eventControler.EventControler;
import com.jh.patrol.activity.PatrolBaseActivity;
import com.jh.patrol.interfaces.IGetPatrolPowClickBack;
import com.jh.patrol.model.PatrolBackBaseDto;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.util.FullyLinearLayoutManager;
import com.jh.patrol.util.PatrolDialogUtils;
import com.jh.patrol.util.PatrolPowUtil;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolQualityStaticScoreActivity extends PatrolBaseActivity implements View.OnClickListener,IGetPatrolPowClickBack {
	private LinearLayout pro_submit,pro_des,pro_people;	//提交 情况说明 经营人数
	private ImageView patrol_title_cancel;	// 取消
	private TextView patrol_title,pro_type_fuwu,pro_type_guimo,pro_type_date,pro_people_num,pro_des_text;
	private RecyclerView pro_recycleview;
	private TextView pro_sumScore;
	private PatrolQualityScoreListAdapter scoreListAdapter;
	/**
	 * Replaced in onCreate by the "storeId" extra, which is null if the intent lacks it; both the
	 * base request and the submit send this value.
	 */
	String storeId = "";

	/**
	 * The same array is passed to addEventHandler and removeEventHandler, so both calls cover the
	 * same two events.
	 */
	private EventHandler.Event[] evts = new EventHandler.Event[] { EventHandler.Event.onQualityMarkBaseFinished,EventHandler.Event.onQualityMarkSubmitFinished};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		storeId = getIntent().getStringExtra("storeId");
		EventControler.getDefault().register(this);
		// Registered before loadData runs, so the base reply cannot arrive with no listener
		// attached.
		EventHandler.addEventHandler(evts, eventHandler);
		setContentView(R.layout.activity_patrol_quality_mark);
		initView();
	}

	private void initView() {
		patrol_title_cancel = (ImageView) findViewById(R.id.patrol_title_cancel);	// 取消
		patrol_title = (TextView) findViewById(R.id.patrol_mark_title);				// 标题
		pro_type_fuwu = (TextView) findViewById(R.id.pro_type_fuwu);
		pro_type_guimo = (TextView) findViewById(R.id.pro_type_guimo);
		pro_type_date = (TextView) findViewById(R.id.pro_type_date);
		pro_people_num = (TextView) findViewById(R.id.pro_people_num);
		pro_des_text = (TextView) findViewById(R.id.pro_des_text);
		pro_people = (LinearLayout) findViewById(R.id.pro_people);
		pro_des = (LinearLayout) findViewById(R.id.pro_des);
		pro_submit = (LinearLayout) findViewById(R.id.pro_submit);
		pro_sumScore = (TextView) findViewById(R.id.pro_sumScore);
		pro_recycleview = (RecyclerView) findViewById(R.id.pro_recycleview);
		initListener();
	}

	/**
	 * 初始化监听事件
	 */
	private void initListener() {
		pro_submit.setOnClickListener(this);
		patrol_title_cancel.setOnClickListener(this);
		pro_people.setOnClickListener(this);

		FullyLinearLayoutManager lineManager = new FullyLinearLayoutManager(this);
		pro_recycleview.getItemAnimator().setChangeDuration(300);
		pro_recycleview.setLayoutManager(lineManager);
		pro_recycleview.setHasFixedSize(true);
		scoreListAdapter =  new PatrolQualityScoreListAdapter(this);
		pro_recycleview.setAdapter(scoreListAdapter);
		pro_recycleview.setFocusable(false);
		loadData();
	}

	/**
	 * 更新店铺类型、规模、点评日期
	 */
	private void updateUi(ReturnQualityScoreBase scoreBase) {
		// A reply with null content changes nothing, so the header stays blank and no scale is
		// preselected.
		markDetail = scoreBase.getContent();
		if(markDetail!= null){
			pro_type_fuwu.setText(markDetail.getStoreType());			//			店铺类型
			pro_type_guimo.setText(markDetail.getStoreSecType());		//			店铺规模
			pro_type_date.setText(markDetail.getReviewDate());			//			点评日期
			// A missing scale list becomes an empty list, so changeToString and the popup never
			// iterate a null list.
			ScaleList = markDetail.getScaleList() != null ? markDetail.getScaleList() : new ArrayList<PatrolQualityScoreType>();
			ScoreList = markDetail.getScoreList();
			// "-1" asks initData to preselect the first scale of the list just received.
			initData("-1");
		}
		
	}
	
	/**
	 * 设置数据
	 */
	private void initData(String scaleId){
		// Only the "-1" request preselects. With an empty ScaleList nothing is chosen,
		// nowChoiceScale stays null and submit does nothing until the popup supplies a pick.
		if((ScaleList != null) && (ScaleList.size() >= 1) && ("-1".endsWith(scaleId))){ // 传入参数 -1时 默认第一个赋值
			updateUi(ScaleList.get(0));
		}
	}
	
	/**
	 * 业态规模 显示
	 */
	private void updateUi(PatrolQualityScoreType  scoreType) {
		// Both the preselection and a popup pick pass through here, so nowChoiceScale and the
		// shown scale name always change together.
		nowChoiceScale = scoreType;
		pro_people_num.setText(scoreType.getScaleName());
	}
	
	private void getListByScale(PatrolQualityScoreType  scoreType){
	}

	/**
	 * 加载业态列表相关
	 */
	private void loadData(){
		// The dialog is closed in onQualityMarkBaseFinished, whatever the result code.
		PatrolDialogUtils.showDialogProgress(this,"加载中,请稍后...");
		PatrolQualityScoreMarkServiceProcessing.getStoreScoreMarkBase(new PatrolBaseOutParam(CommonStoreParam.getCommonStoreParam(storeId)), this);
	}

	private EventHandler eventHandler = new EventHandler() {
		@Override
		public void onQualityMarkBaseFinished(Object... obj) {
			// Hidden before the code is checked, so an error or an unknown code still clears the
			// progress dialog.
			PatrolDialogUtils.hiddenDialogProgress();
			// obj[0] carries the result code and obj[1] the payload. Code 0 expects a
			// ReturnQualityScoreBase, code 1 an error String, and code 2 leads to no action.
			Integer code = (Integer) obj[0];
			// The Integer is unboxed for this comparison, so the first argument must not be null.
			if (code == 0) {
				if (obj[1] instanceof ReturnQualityScoreBase) { // 业态标准基础列表
					ReturnQualityScoreBase info = (ReturnQualityScoreBase) obj[1];
					updateUi(info);
				}
			} else if (code == 1) { // 错误信息
				if (obj[1] instanceof String) {
					showMessage(PatrolQualityStaticScoreActivity.this, obj[1].toString());
				}
			} else if (code == 2) {
			}
		}

		@Override
		public void onQualityMarkSubmitFinished(Object... obj) { // 提交业态规模后的返回信息
			PatrolDialogUtils.hiddenDialogProgress();
			// Same code convention as the base reply, but a successful payload here is a
			// PatrolBackBaseDto.
			Integer code = (Integer) obj[0];
			if (code == 0) {
				if (obj[1] instanceof PatrolBackBaseDto) {
					PatrolBackBaseDto model = (PatrolBackBaseDto) obj[1];
					goToTurnInfo(model);
				}
			} else if (code == 1) { // 错误信息
				if (obj[1] instanceof String) {
					showMessage(PatrolQualityStaticScoreActivity.this, obj[1].toString());
				}
			} else if (code == 2) {
			}
		}
	};

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.patrol_title_cancel){
			finish();
		}else if(v.getId()  == R.id.pro_submit){
			onSubmitScale();
		}else if(v.getId()  == R.id.pro_people){
			// The popup receives the scale objects together with their names in the same order.
			// Before the data loads, both lists are empty.
			PatrolPowUtil.getInStance().showPatrolPow(this, pro_people,ScaleList,changeToString(ScaleList),this,0);
		}
	}

	/**
	 * 提交店铺选中的规模
	 */
	private void onSubmitScale(){
		// Without a selected scale the tap is ignored silently, and no dialog or request is
		// started.
		if(nowChoiceScale != null){		//		务必先选择类型，才能提交
			PatrolDialogUtils.showDialogProgress(this,"加载中,请稍后...");
			// Sends the storeId together with the id of the currently selected scale. The reply
			// arrives in onQualityMarkSubmitFinished.
			PatrolQualityScoreMarkSubmitServiceProcessing.modifyStoreScale(new PatrolBaseOutParam(StoreScaleSubmitParam.getInspectQueryParam(storeId,nowChoiceScale.getId())),this);
		}
	}

	/**
	 * bean list 转 String List
	 */
	private List<String> changeToString(List<PatrolQualityScoreType> scaleList) {
		List<String> strList = new ArrayList<String>();
		// Keeps the list order, so index i of the names matches index i of scaleList.
		for(PatrolQualityScoreType result :scaleList){
			strList.add(result.getScaleName());
		}
		return strList;
	}	
	
	/**
	 * 处理提交结果：失败提示信息，成功后关闭界面
	 */
	private void goToTurnInfo(PatrolBackBaseDto backBaseDto){
		// Only an isSuccess of "false", in any letter case, counts as failure. A null or any other
		// value is taken as success, which shows the message and closes the screen. On failure an
		// empty message shows nothing.
		if("false".equalsIgnoreCase(backBaseDto.getIsSuccess()) ){
			if(!TextUtils.isEmpty(backBaseDto.getMessage())){
				showMessage(this, backBaseDto.getMessage());
			}
		}else{
			showMessage(this, "设置成功");
			finish();
		}
	}

	/**
	 * 跳转 业态进度界面
	 */
	private void goToQualityProgress(int type,String scoreNum,String typeId,String Formula, String maxScore){
		if(markDetail!= null){
			PatrolQualityScoreTurnModel turnModel = new PatrolQualityScoreTurnModel();
			turnModel.setDate(markDetail.getReviewDate());
			turnModel.setFormula("");
			turnModel.setScoreNum(scoreNum);
			turnModel.setStoreId(storeId);
			turnModel.setType(""+type);
			turnModel.setMaxScore(maxScore);
			turnModel.setIsShowStorePeople("1");
			turnModel.setTypeId(typeId);
			turnModel.setTypeName(markDetail.getStoreType());
			turnModel.setTypeScale(nowChoiceScale.getScaleName());
			turnModel.setTypeSecName(markDetail.getStoreSecType());
			Intent tent = new Intent(PatrolQualityStaticScoreActivity.this,PatrolQualityProgressActivity.class);
			tent.putExtra("turnModel", turnModel);
			startActivity(tent);
		}
	}

	/**
	 * Starts empty and is replaced only by a non-null list in updateUi.
	 */
	List<PatrolQualityScoreType> ScaleList = new ArrayList<PatrolQualityScoreType>();
	List<PatrolQualityScore>  ScoreList = new ArrayList<PatrolQualityScore>();
	ReturnQualityScoreBase.StoreMarkDetail markDetail = null;
	String sumScoreStr = "0";
	String maxScore = "0";
	/**
	 * Stays null until a scale is preselected or picked, and submit checks it before use.
	 */
	private PatrolQualityScoreType nowChoiceScale = null;
 	@Override
	protected void onDestroy() {
		EventControler.getDefault().unregister(this);
		// Removes the handler registered in onCreate, so replies that arrive after the screen is
		// destroyed no longer reach its views.
		EventHandler.removeEventHandler(evts, eventHandler);
		super.onDestroy();
	}

	@Override
	public void powClickBack(Object t, int flag) {
		// The cast requires the popup to return an element of the ScaleList it was given.
		updateUi((PatrolQualityScoreType)t);
	}
	@Override
	public void powClickCancle() {
	}

}
