/*
 * Sets up a reform action for one inspection record: shows the reform items fetched for that
 * record, lets the user choose a deadline in days and a reform type, then submits the result.
 * onCreate inflates the layout, initView binds the views, and setOnClickListener wires the
 * listeners, fills in the defaults and starts loadData. loadData reads the store and
 * inspection-record ids from the launching Intent, attaches the adapter and queues the item
 * request on JHTaskExecutor. A TextWatcher on the days field keeps the deadline label and
 * dateAfter in step with every edit. The commit button queues a create-reform request built from
 * the ids, the day count and the checked radio button, and it closes the screen when the server
 * reports success.
 */
package com.jh.business.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.adapter.PatrolLawEnforcementAdapter;
import com.jh.business.net.PatrolCreateReformTask;
import com.jh.business.net.PatrolInspectOptionsForReformTask;
import com.jh.business.net.params.InspenctOptionForReformParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.params.PatrolCreateReformOptionParam;
import com.jh.business.net.params.PatrolCreateReformParam;
import com.jh.business.net.params.ReformListParam;
import com.jh.business.net.returnDto.CorrectiveInspectionList;
import com.jh.business.net.returnDto.InspenctOptionForReformListDto;
import com.jh.business.net.returnDto.PatrolCreateReformDto;
import com.jh.business.util.DateManeger;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.patrol.activity.PatrolBaseActivity;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.patrol.util.PatrolDialogUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolLawEnforcementActivity extends PatrolBaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {

	private ImageView patrol_title_cancel;
	private TextView patrol_title;
	/** 数据 list */
	List<CorrectiveInspectionList> reformList=new ArrayList<CorrectiveInspectionList>();
	/** 数据 list */
	List<PatrolCreateReformOptionParam> options=new ArrayList<PatrolCreateReformOptionParam>();
	/** 执法处理适配器 */
	private PatrolLawEnforcementAdapter patrolLawEnforcementAdapter;
	/** 执法处理列表 */
	private ListView patrol_law_enforcement_lv;
	/** 限定时间 */
	private EditText patrol_law_enforment_timer_et;
	/** 计算的时间 */
	private TextView patrol_law_enforment_timer_tv;

	/**
	 * When this is checked at submit time, the request carries reformType 1.
	 */
	private RadioButton patrol_law_enforment_review_rb;
	
	/**
	 * Paired with the review button by hand in onClick: checking either one unchecks the other. If
	 * neither is checked, the request sends reformType 2.
	 */
	private RadioButton patrol_business_rectification_rb;
	
	private TextView patrol_commit_tv;
	
	/**
	 * Deadline date text in yyyy-MM-dd form, written by both currentTime and computationTime and
	 * shown in the label beside the days field.
	 */
	private String dateAfter;
	/**
	 * Read from the "storeId" Intent extra in loadData and sent only with the commit request.
	 */
	private String storeId;
	/**
	 * Read from the "InspectRecordId" extra and sent with both the item-list request and the
	 * commit request.
	 */
	private String reform_inspectRecordId;//巡检ID 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view has to be set first, because initView looks up every view with
		// findViewById.
		setContentView(R.layout.activity_patrol_law_enforcement);

		initView();
		// Besides wiring listeners, this sets the title and defaults and triggers loadData, so it
		// relies on initView having bound every field.
		setOnClickListener();
	}
	private void initView() {
		patrol_title_cancel = (ImageView) findViewById(R.id.patrol_title_cancel);
		patrol_title = (TextView) findViewById(R.id.patrol_title);
		patrol_law_enforcement_lv = (ListView) findViewById(R.id.patrol_law_enforcement_lv);
		patrol_law_enforment_timer_et = (EditText) findViewById(R.id.patrol_law_enforment_timer_et);
		patrol_law_enforment_timer_tv = (TextView) findViewById(R.id.patrol_law_enforment_timer_tv);
		patrol_law_enforment_review_rb = (RadioButton) findViewById(R.id.patrol_law_enforment_review_rb);
		patrol_business_rectification_rb = (RadioButton) findViewById(R.id.patrol_business_rectification_rb);
		patrol_commit_tv = (TextView) findViewById(R.id.patrol_commit_tv);
	}
	private void setOnClickListener() {
		patrol_title.setText("执法处理");
		patrol_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		patrol_title_cancel.setOnClickListener(this);
		patrol_law_enforcement_lv.setOnItemClickListener(this);
		patrol_law_enforment_timer_et.setOnClickListener(this);
		// The watcher is registered before setText("5") below, so that call already runs
		// computationTime once.
		patrol_law_enforment_timer_et.addTextChangedListener(new TextChangeWatcher());
		patrol_law_enforment_timer_tv.setOnClickListener(this);
		patrol_commit_tv.setOnClickListener(this);
		patrol_law_enforment_review_rb.setOnClickListener(this);
		patrol_business_rectification_rb.setOnClickListener(this);
		// Done on the keyboard hides the keyboard and the cursor, and returning true consumes the
		// action. Tapping the field later shows the cursor again in onClick.
		patrol_law_enforment_timer_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {  
	        @Override  
	        public boolean onEditorAction(TextView v, int actionId,  
	                KeyEvent event) {  
	            if (actionId == EditorInfo.IME_ACTION_DONE) {  
	            	hideSoftKeyboard(getApplicationContext());
	            	patrol_law_enforment_timer_et.setCursorVisible(false);
	                return true;  
	            }  
	            return false;  
	        }  
	    });  
		// The label shows the default deadline, today plus 5 days, and the field starts at 5 to
		// match it.
		patrol_law_enforment_timer_tv.setText(currentTime());
		// Because the watcher is attached, this recomputes dateAfter with 5 days, which matches
		// the value currentTime has just set.
		patrol_law_enforment_timer_et.setText("5");
		// Limits the field to three characters, so a typed day count can be at most 999.
		patrol_law_enforment_timer_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
		loadData();
	}

	
	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.patrol_title_cancel) {
			finish();
		} else if (i == R.id.patrol_law_enforment_review_rb) {
			// The check state has already changed when the click arrives, so only the button that
			// ends up checked clears its partner.
			if (patrol_law_enforment_review_rb.isChecked()) {
				patrol_business_rectification_rb.setChecked(false);
			}
		} else if (i == R.id.patrol_business_rectification_rb) {
			if (patrol_business_rectification_rb.isChecked()) {
				patrol_law_enforment_review_rb.setChecked(false);
			}
		}else if (i == R.id.patrol_commit_tv) {
			commitData();
		}else if (i == R.id.patrol_law_enforment_timer_et) {
			patrol_law_enforment_timer_et.setCursorVisible(true);			
		}
	}
	/**
	 * 计算时间
	 */
	private void computationTime(){
		String timer_value = patrol_law_enforment_timer_et.getText().toString().trim();
		// An empty field counts as 0 days instead of going to Integer.valueOf, so clearing the
		// field gives a deadline 0 days after the current date.
		if(TextUtils.isEmpty(timer_value)){
			timer_value = "0";
		}
		// For example, typing "12" stores and shows the date 12 days after the current date in
		// yyyy-MM-dd form.
		dateAfter = DateManeger.getCurrentDateAfter("yyyy-MM-dd", Integer.valueOf(timer_value));
		patrol_law_enforment_timer_tv.setText(dateAfter);
	}
	/**
	 * 默认截止时间（当前日期加5天）
	 */
	private String  currentTime(){
		// Sets dateAfter as a side effect as well as returning it for the label.
		dateAfter = DateManeger.getCurrentDateAfter("yyyy-MM-dd",5);
		return dateAfter;
	}
	/**
	 * 载入数据
	 */
	private void loadData() {
		// getStringExtra returns null when an extra is absent, and that null is then sent in the
		// requests.
		storeId = getIntent().getStringExtra("storeId");
		reform_inspectRecordId= getIntent().getStringExtra("InspectRecordId");
		// The adapter must exist before the request is queued, because the success callback writes
		// the fetched list into it.
		initAdapter();
		loadReformListData();
	}
	private void hideSoftKeyboard(Context context) {
		if (patrol_law_enforment_timer_et == null || context == null)
			return;
		InputMethodManager imm = (InputMethodManager) patrol_law_enforment_timer_et
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(patrol_law_enforment_timer_et.getWindowToken(), 0);
		}
	}
	private void showSoftKeyboard(Context context) {
		if (patrol_law_enforment_timer_et == null || context == null)
			return;
		InputMethodManager imm = (InputMethodManager) patrol_law_enforment_timer_et
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(patrol_law_enforment_timer_et, InputMethodManager.SHOW_FORCED);
		}
	}
	/**
	 * 初始化适配器
	 */
	private void initAdapter() {
		// Created only once, around reformList. Any later call only refreshes the list.
		if (patrolLawEnforcementAdapter == null) {
			patrolLawEnforcementAdapter = new PatrolLawEnforcementAdapter(reformList,this);
			patrol_law_enforcement_lv.setAdapter(patrolLawEnforcementAdapter);
		}
		patrolLawEnforcementAdapter.notifyDataSetChanged();
	}

	/**
	 * 加载整改项目数据
	 */
	private void loadReformListData() {
		// Both callbacks hide this dialog before doing anything else, so it is dismissed whether
		// the request succeeds or fails.
		PatrolDialogUtils.showDialogProgress(this, "加载中,请稍后...");
		PatrolInspectOptionsForReformTask task = new PatrolInspectOptionsForReformTask(
				this.getApplicationContext(),
				new IPatrolCallBack<InspenctOptionForReformListDto>() {

					@Override
					public void fail(String errMsg) {
						PatrolDialogUtils.hiddenDialogProgress();
						showMessage(PatrolLawEnforcementActivity.this, "获取数据失败！ ");

					}

					@Override
					public void success(InspenctOptionForReformListDto map) {
						PatrolDialogUtils.hiddenDialogProgress();
						// When the response or its content is null, the list keeps whatever it
						// showed before and no message appears.
						if (map == null || map.getContent() == null)
							return;
						List<CorrectiveInspectionList> list = map.getContent();
						// Hands the fetched list to the adapter, replacing what it displays, and
						// then refreshes the ListView.
						patrolLawEnforcementAdapter.setListData(list);
						patrolLawEnforcementAdapter.notifyDataSetChanged();

					}
				}) {
			@Override
			public InspenctOptionForReformParam initRequest() {
				InspenctOptionForReformParam  inspenctOptionForReformParam= new InspenctOptionForReformParam();
		        ReformListParam reformListParam = new ReformListParam();
				reformListParam.setAppId(AppSystem.getInstance().getAppId());
				reformListParam.setUserId(ContextDTO.getCurrentUserId());
				reformListParam.setInspectRecordId(reform_inspectRecordId);
		        inspenctOptionForReformParam.setCommonParam(reformListParam);
				return inspenctOptionForReformParam;
			}
		};
		// Only queues the task. The results arrive later through the callback above.
		JHTaskExecutor.getInstance().addTask(task);
	}
	
	/**
	 * 提交数据
	 */
	private void commitData() {
		PatrolDialogUtils.showDialogProgress(this, "加载中,请稍后...");
		PatrolCreateReformTask task = new PatrolCreateReformTask(
				this.getApplicationContext(),
				new IPatrolCallBack<PatrolCreateReformDto>() {

					@Override
					public void fail(String errMsg) {
						PatrolDialogUtils.hiddenDialogProgress();
						showMessage(PatrolLawEnforcementActivity.this, "数据提交失败！ ");

					}

					@Override
					public void success(PatrolCreateReformDto map) {
						PatrolDialogUtils.hiddenDialogProgress();
						// The screen closes only on an explicit success flag. Any other response
						// hides the dialog and leaves the screen open without a message.
						if (map != null && map.isIsSuccess()) {
							finish();
						}
					}
				}) {
			@Override
			public PatrolBaseOutParam<PatrolCreateReformParam> initRequest() {
				PatrolBaseOutParam<PatrolCreateReformParam> patrolBaseOutParam = new PatrolBaseOutParam<PatrolCreateReformParam>();
				PatrolCreateReformParam patrolCreateReformParam = new PatrolCreateReformParam();
				patrolCreateReformParam.setAppId(AppSystem.getInstance().getAppId());
				patrolCreateReformParam.setStoreId(storeId);
				// Sends the raw day count typed into the field, not the dateAfter date string.
				patrolCreateReformParam.setDeadline(Integer.valueOf(patrol_law_enforment_timer_et.getText().toString().trim()));
				// Review maps to type 1. Every other state, including neither button checked, maps
				// to type 2.
				if(patrol_law_enforment_review_rb.isChecked()){
					patrolCreateReformParam.setReformType(1);
				}else{
					patrolCreateReformParam.setReformType(2);
				}
				patrolCreateReformParam.setUserId(ContextDTO.getCurrentUserId());			
				patrolCreateReformParam.setInspectRecordId(reform_inspectRecordId);
				patrolBaseOutParam.setCommonParam(patrolCreateReformParam);
				return patrolBaseOutParam;
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 监听EditText的事件
	 */
	private class TextChangeWatcher implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Runs after every change, including programmatic setText calls, so the label always
			// matches the field's current text.
			computationTime();
				
		}
	}
	
	
	
}
