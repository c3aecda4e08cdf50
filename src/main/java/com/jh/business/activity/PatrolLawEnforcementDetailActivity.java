/*
 * Loads one enforcement and rectification record from the server and shows it read-only, along
 * with its list of checked inspection items. onCreate inflates the layout, binds the views, then
 * sets the titles, reads the storeId and InspectRecordId extras and starts the load.
 * getInspectReformDetai shows a progress dialog and queues an InspectReformDetailTask. The task's
 * initRequest builds its parameters from those two fields, so they must be read before the load
 * starts. On success, updateUi fills the fixed fields and picks which review and audit rows to
 * show from the reform type and executor status codes. It then turns the option list into
 * OptionCheck items and hands them to the list adapter through initGridAdapter.
 */
package com.jh.business.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.adapter.PatrolNewCheckAdapter;
import com.jh.business.model.PatrolReformData;
import com.jh.business.model.PatrolReformData.OptionCheck;
import com.jh.business.net.InspectReformDetailTask;
import com.jh.business.net.params.InspectReformDetailParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.returnDto.PatrolInspectReformDetailDto;
import com.jh.business.net.returnDto.ReformDetailOptionsListDto;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.patrol.activity.PatrolBaseActivity;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.patrol.net.ParamUtils;
import com.jh.patrol.util.PatrolDialogUtils;
import com.jh.patrol.util.PatrolPowUtil;
import com.jh.patrol.view.CountListView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 执法处理详情
 * 
 */
public class PatrolLawEnforcementDetailActivity extends PatrolBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
	/**
	 * Both ids come from the starting intent and are read later by initRequest. inspectRecordId is
	 * also forwarded when the patrol record detail screen is opened.
	 */
	private String storeId;
	private String inspectRecordId;
	private TextView patrol_title;
	private TextView patrol_title_right;
	private ImageView		patrol_title_cancel;
	private TextView patrol_law_time_tv;
	private TextView patrol_law_agency_tv;
	private TextView patrol_law_people_tv;
	private TextView patrol_law_results_tv;
	private TextView patrol_law_deadline_tv;
	private TextView patrol_law_mode_tv;
	private TextView patrol_law_descr_tv;
	private TextView patrol_law_reviewtime_tv;
	private TextView patrol_law_reviewtime_text_tv;
	private TextView patrol_law_reviewaddr_tv;
	private TextView patrol_law_reviewaddr_text_tv;
	private TextView patrol_law_reviewpeople_tv;
	private TextView patrol_law_reviewpeople_text_tv;
	private TextView patrol_law_reviewresult_tv;
	private TextView patrol_law_reviewresult_text_tv;
	private TextView patrol_law_audit_timetext_tv;
	private TextView patrol_law_audit_time_tv;
	private TextView patrol_law_audit_resulttext_tv;
	private TextView patrol_law_audit_result_tv;
	private TextView patrol_law_text_list;
	private CountListView patrol_law_list;
	private LinearLayout patrol_law_reviewtime_ll;
	private LinearLayout patrol_law_reviewaddr_ll;
	private LinearLayout patrol_law_reviewpeople_ll;
	private LinearLayout patrol_law_reviewresult_ll;
	private LinearLayout patrol_law_audit_time_ll;
	private LinearLayout patrol_law_audit_result_ll;
	/**
	 * This is the adapter's backing list, passed to it once through setListData. updateUi only
	 * ever appends to it.
	 */
	private List<OptionCheck> optionCheckDto = new ArrayList<OptionCheck>();
	/**
	 * Replaced by the server's option list in updateUi, so it may become null after a load.
	 */
	private List<ReformDetailOptionsListDto> optionsListDto = new ArrayList<ReformDetailOptionsListDto>();

	/**
	 * Created on the first initGridAdapter call that has options, then reused.
	 */
	private PatrolNewCheckAdapter gridAdapter;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patrol_law_enforcement_detail);
		initPatrolView();
		setOnClickListener();
	}

	private void initPatrolView() {
		patrol_title_cancel = (ImageView) this.findViewById(R.id.patrol_title_cancel);
		patrol_title = (TextView) this.findViewById(R.id.patrol_title);
		patrol_title_right = (TextView) this.findViewById(R.id.patrol_title_right);
		patrol_law_time_tv = (TextView) this.findViewById(R.id.patrol_law_time_tv);
		patrol_law_agency_tv = (TextView) this.findViewById(R.id.patrol_law_agency_tv);
		patrol_law_people_tv = (TextView) this.findViewById(R.id.patrol_law_people_tv);
		patrol_law_results_tv = (TextView) this.findViewById(R.id.patrol_law_results_tv);
		patrol_law_deadline_tv = (TextView) this.findViewById(R.id.patrol_law_deadline_tv);
		patrol_law_mode_tv = (TextView) this.findViewById(R.id.patrol_law_mode_tv);
		patrol_law_descr_tv = (TextView) this.findViewById(R.id.patrol_law_descr_tv);
		patrol_law_reviewtime_tv = (TextView) this.findViewById(R.id.patrol_law_reviewtime_tv);
		patrol_law_reviewtime_text_tv = (TextView) this.findViewById(R.id.patrol_law_reviewtime_text_tv);
		patrol_law_reviewaddr_tv = (TextView) this.findViewById(R.id.patrol_law_reviewaddr_tv);
		patrol_law_reviewaddr_text_tv = (TextView) this.findViewById(R.id.patrol_law_reviewaddr_text_tv);
		patrol_law_reviewpeople_tv = (TextView) this.findViewById(R.id.patrol_law_reviewpeople_tv);
		patrol_law_reviewpeople_text_tv = (TextView) this.findViewById(R.id.patrol_law_reviewpeople_text_tv);
		patrol_law_reviewresult_tv = (TextView) this.findViewById(R.id.patrol_law_reviewresult_tv);
		patrol_law_reviewresult_text_tv = (TextView) this.findViewById(R.id.patrol_law_reviewresult_text_tv);
		patrol_law_audit_timetext_tv = (TextView) this.findViewById(R.id.patrol_law_audit_timetext_tv);
		patrol_law_audit_time_tv = (TextView) this.findViewById(R.id.patrol_law_audit_time_tv);
		patrol_law_audit_resulttext_tv = (TextView) this.findViewById(R.id.patrol_law_audit_resulttext_tv);
		patrol_law_audit_result_tv = (TextView) this.findViewById(R.id.patrol_law_audit_result_tv);
		patrol_law_text_list = (TextView) this.findViewById(R.id.patrol_law_text_list);
		patrol_law_list = (CountListView) this.findViewById(R.id.patrol_law_list);
		patrol_law_reviewtime_ll = (LinearLayout) this.findViewById(R.id.patrol_law_reviewtime_ll);
		patrol_law_reviewaddr_ll = (LinearLayout) this.findViewById(R.id.patrol_law_reviewaddr_ll);
		patrol_law_reviewpeople_ll = (LinearLayout) this.findViewById(R.id.patrol_law_reviewpeople_ll);
		patrol_law_reviewresult_ll = (LinearLayout) this.findViewById(R.id.patrol_law_reviewresult_ll);
		patrol_law_audit_time_ll = (LinearLayout) this.findViewById(R.id.patrol_law_audit_time_ll);
		patrol_law_audit_result_ll = (LinearLayout) this.findViewById(R.id.patrol_law_audit_result_ll);
	}

	@SuppressLint("ResourceAsColor")
	private void setOnClickListener() {
		patrol_title.setText("执法处理详情");
		patrol_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		patrol_title_right.setText("巡查详情");
		patrol_title_right.setTextColor(getResources().getColor(R.color.patrol_87BA4B));
		patrol_title_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		patrol_title_right.setOnClickListener(this);
		patrol_title_cancel.setOnClickListener(this);
		patrol_law_list.setOnItemClickListener(this);
		Intent intent = getIntent();
		storeId = intent.getStringExtra("storeId");
		inspectRecordId = intent.getStringExtra("InspectRecordId");
		getInspectReformDetai();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.patrol_title_cancel) {
			finish();
		} else if (viewId == R.id.patrol_title_right) {
			startPatrolRecordsInfoActivity();
		}
	}
/**
 * 巡查详情
 */
	private void startPatrolRecordsInfoActivity() {

		Intent intent = new Intent();
		intent.setClass(this, PatrolRecordsInfoActivity.class);
		// The record id is passed under the key recondsId, spelled this way.
		intent.putExtra("recondsId", inspectRecordId);
		startActivity(intent);

	}
/**
 * 更新界面数据
 * @param dto
 */
	private void updateUi(PatrolInspectReformDetailDto dto) {
		if(dto != null){
			patrol_law_time_tv.setText(dto.getContent().getEnforceDate());
			patrol_law_agency_tv.setText(dto.getContent().getEnforceLocation());
			patrol_law_people_tv.setText(dto.getContent().getEnforceUserNameReal());
			patrol_law_results_tv.setText(dto.getContent().getEnforceResult());
			patrol_law_deadline_tv.setText(dto.getContent().getEndDate());
			patrol_law_mode_tv.setText(dto.getContent().getReformTypeName());
			patrol_law_descr_tv.setText(dto.getContent().getRemark());
			patrol_law_text_list.setText("检查项目");

			// Status "0" for either reform type hides all six review and audit rows, so only the
			// enforcement fields remain.
			if ((dto.getContent().getReformType().equals("1") && dto.getContent().getExecutorStatus().equals("0"))||   //限时整改
					(dto.getContent().getReformType().equals("2") && dto.getContent().getExecutorStatus().equals("0"))){ //长期整改
				patrol_law_reviewtime_ll.setVisibility(View.GONE);
				patrol_law_reviewaddr_ll.setVisibility(View.GONE);
				patrol_law_reviewpeople_ll.setVisibility(View.GONE);
				patrol_law_reviewresult_ll.setVisibility(View.GONE);
				patrol_law_audit_time_ll.setVisibility(View.GONE);
				patrol_law_audit_result_ll.setVisibility(View.GONE);
			} else if((dto.getContent().getReformType().equals("1") && dto.getContent().getExecutorStatus().equals("2"))||   //限时整改
					(dto.getContent().getReformType().equals("1") && dto.getContent().getExecutorStatus().equals("3"))){ //限时整改
				patrol_law_audit_time_ll.setVisibility(View.GONE);
				patrol_law_audit_result_ll.setVisibility(View.GONE);
				patrol_law_reviewtime_tv.setText(dto.getContent().getExecuteDate());
				patrol_law_reviewtime_text_tv.setText("复查时间");
				patrol_law_reviewaddr_tv.setText(dto.getContent().getExecuteLocation());
				patrol_law_reviewaddr_text_tv.setText("复查地点");
				patrol_law_reviewpeople_tv.setText(dto.getContent().getExecutorName());
				patrol_law_reviewpeople_text_tv.setText("复查人员");
				patrol_law_reviewresult_tv.setText(getExecutorStatusName(dto.getContent().getExecutorStatus()));
				patrol_law_reviewresult_text_tv.setText("复查结果");
			}else if(dto.getContent().getReformType().equals("2")){   //长期整改
				PatrolInspectReformDetailDto.contentDto Content = dto.getContent();
				patrol_law_reviewtime_text_tv.setText("整改时间");
				patrol_law_reviewaddr_text_tv.setText("整改地点");
				patrol_law_reviewpeople_text_tv.setText("整改人员");
				if(dto.getContent().getExecutorStatus().equals("1")){
					patrol_law_reviewresult_ll.setVisibility(View.GONE);
					patrol_law_audit_time_ll.setVisibility(View.GONE);
					patrol_law_audit_result_ll.setVisibility(View.GONE);
					patrol_law_reviewresult_ll.setVisibility(View.GONE);
				}else if(dto.getContent().getExecutorStatus().equals("2")||dto.getContent().getExecutorStatus().equals("3")){
					patrol_law_audit_timetext_tv.setText("审核时间");
					// For status "2" or "3" the result row is reused to hold the auditor's name,
					// which is filled from getCheckUserName below.
					patrol_law_reviewresult_text_tv.setText("审核人员");
					patrol_law_audit_resulttext_tv.setText("审核结果");
				}
				// These values are set for every long-term status; rows hidden above just don't
				// display them.
				patrol_law_reviewtime_tv.setText(Content.getExecuteDate());
				patrol_law_reviewaddr_tv.setText(Content.getExecuteLocation());
				patrol_law_reviewpeople_tv.setText(Content.getExecutorName());
				patrol_law_audit_time_tv.setText(Content.getCheckDate());
				patrol_law_reviewresult_tv.setText(Content.getCheckUserName());
				patrol_law_audit_result_tv.setText(Content.getExecutorStatusName());
			}
			// Each server option becomes an OptionCheck carrying its id, text, picture and status.
			optionsListDto = dto.getContent().getOptionsList();
			if(optionsListDto != null && optionsListDto.size() > 0){
				for(ReformDetailOptionsListDto optionoptionsListDto : optionsListDto){
					// OptionCheck is an inner class, so a PatrolReformData instance is needed to
					// create one.
					OptionCheck optionCheck = new PatrolReformData().new OptionCheck();
					optionCheck.setInspectOptionId(optionoptionsListDto.getInspectOptionId());
					optionCheck.setInspectOptionText(optionoptionsListDto.getInspectOptionText());
					optionCheck.setPicture(optionoptionsListDto.getPicture());
					optionCheck.setStatus(optionoptionsListDto.getStatus());
					optionCheckDto.add(optionCheck);
				}
				// The adapter is only set up when at least one option exists; with a null or empty
				// list the list view gets no adapter.
				initGridAdapter(dto.getContent());
			}
		}
	}

	/**
	 * Maps status codes to labels: "0" gives 未整改, "1" gives 未审核, "2" gives 未通过, and any other
	 * value gives 已通过. updateUi only calls it with "2" or "3".
	 */
	private String getExecutorStatusName(String ExecutorStatus) {
		return "0".equals(ExecutorStatus) ? "未整改"
				: "1".equals(ExecutorStatus) ? "未审核"
				: "2".equals(ExecutorStatus) ? "未通过" : "已通过";

	}
	/**
	 * 设置GridAdapter
	 */
	public void initGridAdapter(PatrolInspectReformDetailDto.contentDto Content) {
		// The flags come from the status. "0" gives photo false and type false, "1" gives photo
		// true and type false, and any other status gives both true. isShowType is passed in two
		// argument positions of the constructor. Later calls only notify the existing adapter.
		if (gridAdapter == null) {
			boolean isShowType = ("0".equals(Content.getExecutorStatus())||"1".equals(Content.getExecutorStatus())) ? false
					: true;
			boolean isShowPhoto = "0".equals(Content.getExecutorStatus())?false:true;
			gridAdapter = new PatrolNewCheckAdapter(this, null, null, false, isShowPhoto, isShowType, false, isShowType);
			gridAdapter.setListData(optionCheckDto);
			patrol_law_list.setAdapter(gridAdapter);
		}
		gridAdapter.notifyDataSetChanged();
	}
	@Override
	public void onDestroy() {
		// Hides the PatrolPowUtil overlay before the base class tears the activity down.
		PatrolPowUtil.getInStance().hiddenPatrolPow();
		super.onDestroy();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
	private void getInspectReformDetai() {
		// The dialog stays up until a callback runs, and both the success and the fail callback
		// hide it first.
		PatrolDialogUtils.showDialogProgress(PatrolLawEnforcementDetailActivity.this, "加载中,请稍后...");
		InspectReformDetailTask inspectReformDetailTask = new InspectReformDetailTask(getApplicationContext(),
				new IPatrolCallBack<PatrolInspectReformDetailDto>() {
					@Override
					public void success(PatrolInspectReformDetailDto obj) {
						PatrolDialogUtils.hiddenDialogProgress();
						// updateUi is only called when content is present. Otherwise the server
						// message is shown, or an empty string when the response itself is null.
						if (obj != null && obj.getContent() != null) {
							updateUi(obj);
						}else {
							showMessage(PatrolLawEnforcementDetailActivity.this, obj != null ? obj.getMessage()+"" : "");
						}
					}
					@Override
					public void fail(String errMsg) {
						PatrolDialogUtils.hiddenDialogProgress();
						showMessage(PatrolLawEnforcementDetailActivity.this, errMsg);

					}
				}) {
			@Override
			public PatrolBaseOutParam<InspectReformDetailParam> initRequest() {
				PatrolBaseOutParam<InspectReformDetailParam> outParam = new PatrolBaseOutParam<>();
				InspectReformDetailParam inspectReformDetailParam = new InspectReformDetailParam();
				inspectReformDetailParam.setAppId(AppSystem.getInstance().getAppId());
				inspectReformDetailParam.setInspectRecordId(inspectRecordId);
				inspectReformDetailParam.setStoreId(storeId);
				inspectReformDetailParam.setOrgId(ParamUtils.getOrgId());
				inspectReformDetailParam.setUserId(ContextDTO.getCurrentUserId());
				outParam.setCommonParam(inspectReformDetailParam);
				return outParam;
			}

		};
	// The task is queued on the shared executor; the screen is filled later, from the callback.
	JHTaskExecutor.getInstance().addTask(inspectReformDetailTask);
	}

}
