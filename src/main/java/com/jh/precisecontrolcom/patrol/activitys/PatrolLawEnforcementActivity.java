/*
 * Lets the user set a rectification deadline in days and pick a handling type for an inspection
 * record, shows the items returned for that record, and submits a request to create the reform.
 * onCreate finds the views, wires the listeners, sets the default deadline, then reads the store
 * and record ids from the launching Intent and starts the list request. Both network requests read
 * the same storeId and reform_inspectRecordId fields when building their parameters, so loadData
 * must run before either task is queued. The day field drives the date label through a
 * TextWatcher, and commit reads the same field again for the deadline it sends.
 */
package com.jh.precisecontrolcom.patrol.activitys;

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
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.adapter.PatrolLawEnforcementAdapter;
import com.jh.precisecontrolcom.patrol.base.PatrolBaseActivity;
import com.jh.precisecontrolcom.patrol.interfaces.IPatrolCallBack;
import com.jh.precisecontrolcom.patrol.net.PatrolCreateReformTask;
import com.jh.precisecontrolcom.patrol.net.PatrolInspectOptionsForReformTask;
import com.jh.precisecontrolcom.patrol.net.params.InspenctOptionForReformParam;
import com.jh.precisecontrolcom.patrol.net.params.PatrolCreateReformOptionParam;
import com.jh.precisecontrolcom.patrol.net.params.PatrolCreateReformParam;
import com.jh.precisecontrolcom.patrol.net.params.ReformListParam;
import com.jh.precisecontrolcom.patrol.net.returnDto.CorrectiveInspectionList;
import com.jh.precisecontrolcom.patrol.net.returnDto.InspenctOptionForReformListDto;
import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolCreateReformDto;
import com.jh.precisecontrolcom.patrol.utils.DateManeger;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolBaseOutParam;
import com.jh.precisecontrolcom.selfexamination.utils.InspectSelfDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 执法处理
 */
public class PatrolLawEnforcementActivity extends PatrolBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ImageView patrol_title_cancel;
    private TextView patrol_title;
    private ListView patrol_law_enforcement_lv;
    private EditText patrol_law_enforment_timer_et;
    private TextView patrol_law_enforment_timer_tv;
    private RadioButton patrol_law_enforment_review_rb;
    private RadioButton patrol_business_rectification_rb;
    private TextView patrol_commit_tv;

    /**
     * List handed to the adapter when it is first created; it starts empty, and later data reaches
     * the adapter through setListData.
     */
    List<CorrectiveInspectionList> reformList = new ArrayList<>();
    List<PatrolCreateReformOptionParam> options = new ArrayList<>();

    private PatrolLawEnforcementAdapter patrolLawEnforcementAdapter;
    private String storeId;
    private String reform_inspectRecordId;
    /**
     * Last computed deadline as a yyyy-MM-dd string, written by both currentTime and
     * computationTime.
     */
    private String dateAfter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_law_enforcement_new);
        // initView must run first, because setOnClickListener calls methods on every view it looks
        // up.
        initView();
        setOnClickListener();
    }

    private void initView() {
        patrol_title_cancel = (ImageView)findViewById(R.id.patrol_title_cancel);
        patrol_title = (TextView)findViewById(R.id.patrol_title);
        patrol_law_enforcement_lv = (ListView)findViewById(R.id.patrol_law_enforcement_lv);
        patrol_law_enforment_timer_et = (EditText)findViewById(R.id.patrol_law_enforment_timer_et);
        patrol_law_enforment_timer_tv = (TextView)findViewById(R.id.patrol_law_enforment_timer_tv);
        patrol_law_enforment_review_rb = (RadioButton)findViewById(R.id.patrol_law_enforment_review_rb);
        patrol_business_rectification_rb = (RadioButton)findViewById(R.id.patrol_business_rectification_rb);
        patrol_commit_tv = (TextView)findViewById(R.id.patrol_commit_tv);
    }

    private void setOnClickListener() {
        patrol_title.setText("执法处理");
        patrol_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        patrol_title_cancel.setOnClickListener(this);
        patrol_law_enforcement_lv.setOnItemClickListener(this);
        patrol_law_enforment_timer_et.setOnClickListener(this);
        // The watcher is attached before the default text is set below, so setting "5" already
        // fires computationTime once.
        patrol_law_enforment_timer_et.addTextChangedListener(new TextChangeWatcher());
        patrol_law_enforment_timer_tv.setOnClickListener(this);
        patrol_commit_tv.setOnClickListener(this);
        patrol_law_enforment_review_rb.setOnClickListener(this);
        patrol_business_rectification_rb.setOnClickListener(this);
        // Only the Done action is consumed: it hides the keyboard and cursor and returns true, and
        // any other action returns false so the default handling still happens.
        patrol_law_enforment_timer_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideSoftKeyboard(getApplicationContext());
                    patrol_law_enforment_timer_et.setCursorVisible(false);
                    handled = true;
                }
                return handled;
            }
        });
        // The label starts at today plus 5 days and the day field starts at 5 to match. Every
        // edit recalculates from the field, so clearing it shows today, not the 5-day default.
        patrol_law_enforment_timer_tv.setText(currentTime());
        // Fires the watcher, which recomputes the label from "5"; the result matches the value
        // currentTime just wrote.
        patrol_law_enforment_timer_et.setText("5");
        // Caps typed input at three characters, so the day count stays at 999 or below and fits
        // easily in an int.
        patrol_law_enforment_timer_et.setFilters(new InputFilter[] {new InputFilter.LengthFilter(3)});

        // Runs last, once the views are wired, so the list request can show its progress dialog
        // over a ready screen.
        loadData();
    }

    @Override
    public void onClick(View v) {
        // The two radio buttons are kept exclusive by hand: checking one unchecks the other.
        // Neither is checked at start, and commit then sends type 2.
        int id = v.getId();
        if (id == R.id.patrol_title_cancel) {
            finish();
        } else if (id == R.id.patrol_law_enforment_review_rb) {
            if (patrol_law_enforment_review_rb.isChecked()) {
                patrol_business_rectification_rb.setChecked(false);
            }
        } else if (id == R.id.patrol_business_rectification_rb) {
            if (patrol_business_rectification_rb.isChecked()) {
                patrol_law_enforment_review_rb.setChecked(false);
            }
        } else if (id == R.id.patrol_commit_tv) {
            commitData();
        } else if (id == R.id.patrol_law_enforment_timer_et) {
            // Brings the cursor back after a Done action hid it.
            patrol_law_enforment_timer_et.setCursorVisible(true);
        }
    }

    /**
     * Turns the typed day count into the label date. For example, "12" calls
     * getCurrentDateAfter("yyyy-MM-dd", 12), stores the result in dateAfter and shows it. An empty
     * field counts as 0.
     */
    private void computationTime() {
        String timer_value = patrol_law_enforment_timer_et.getText().toString().trim();
        if (TextUtils.isEmpty(timer_value)) {
            timer_value = "0";
        }
        dateAfter = DateManeger
                .getCurrentDateAfter("yyyy-MM-dd", Integer.valueOf(timer_value));
        patrol_law_enforment_timer_tv.setText(dateAfter);
    }

    /**
     * Despite its name, it always uses a fixed offset of 5 days, matching the field's default
     * text, and also stores the result in dateAfter.
     */
    private String currentTime() {
        dateAfter = DateManeger.getCurrentDateAfter("yyyy-MM-dd", 5);
        return dateAfter;
    }

    /**
     * Only afterTextChanged acts. It runs after every change, typed or set in code, so the label
     * always follows the field.
     */
    private class TextChangeWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            computationTime();
        }
    }

    private void loadData() {
        // Missing extras leave these null, and they are then sent as null in both requests.
        storeId =  this.getIntent().getStringExtra("storeId");
        reform_inspectRecordId = this.getIntent().getStringExtra("InspectRecordId");
        initAdapter();
        loadReformListData();
    }

    /**
     * The Context argument is only checked for null. The input service comes from the field's own
     * context, and the keyboard is hidden using the field's window token. Returns quietly if the
     * view or the service is missing.
     */
    private void hideSoftKeyboard(Context context) {
        if (patrol_law_enforment_timer_et == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager)patrol_law_enforment_timer_et.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
            return;
        imm.hideSoftInputFromWindow(patrol_law_enforment_timer_et.getWindowToken(), 0);
    }

    /**
     * Same lookup as hideSoftKeyboard, but forces the keyboard open for the day field.
     */
    private void showSoftKeyboard(Context context) {
        if (patrol_law_enforment_timer_et == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager)patrol_law_enforment_timer_et.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
            return;
        imm.showSoftInput(patrol_law_enforment_timer_et, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Creates and attaches the adapter only on the first call; later calls just tell the list to
     * redraw.
     */
    private void initAdapter() {
        if (patrolLawEnforcementAdapter == null) {
            patrolLawEnforcementAdapter = new PatrolLawEnforcementAdapter(reformList, PatrolLawEnforcementActivity.this);
            patrol_law_enforcement_lv.setAdapter(patrolLawEnforcementAdapter);
        }
        patrolLawEnforcementAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    private void loadReformListData() {
        // The dialog opened here is closed in both callbacks, so a failure does not leave the
        // screen blocked.
        InspectSelfDialogUtils.showDialogProgress(PatrolLawEnforcementActivity.this, "加载中,请稍后...");
        PatrolInspectOptionsForReformTask task = new PatrolInspectOptionsForReformTask(getApplicationContext(),
                new IPatrolCallBack<InspenctOptionForReformListDto>() {

                    @Override
                    public void success(InspenctOptionForReformListDto obj) {
                        InspectSelfDialogUtils.hiddenDialogProgress();
                        // A null response or null content leaves the current list unchanged and
                        // shows no message.
                        if (obj != null && obj.getContent() != null) {
                            List<CorrectiveInspectionList> content = obj.getContent();
                            patrolLawEnforcementAdapter.setListData(content);
                            patrolLawEnforcementAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void fail(String errMsg) {
                        InspectSelfDialogUtils.hiddenDialogProgress();
                        showMessage(PatrolLawEnforcementActivity.this, "获取数据失败！ ");
                    }
                }) {
            @Override
            public InspenctOptionForReformParam initRequest() {
                InspenctOptionForReformParam inspenctOptionForReformParam = new InspenctOptionForReformParam();
                ReformListParam reformListParam = new ReformListParam();
                reformListParam.setAppId(AppSystem.getInstance().getAppId());
                reformListParam.setUserId(ContextDTO.getCurrentUserId());
                reformListParam.setInspectRecordId(reform_inspectRecordId);
                inspenctOptionForReformParam.setCommonParam(reformListParam);
                return inspenctOptionForReformParam;
            }
        };
        // The task is queued on the shared executor, so this method returns before the response
        // arrives.
        JHTaskExecutor.getInstance().addTask(task);
    }

    private void commitData() {
        // Uses the same progress dialog as the list request; each callback closes it.
        InspectSelfDialogUtils.showDialogProgress(PatrolLawEnforcementActivity.this, "加载中,请稍后...");
        PatrolCreateReformTask task = new PatrolCreateReformTask(getApplicationContext(),
                new IPatrolCallBack<PatrolCreateReformDto>() {

                    @Override
                    public void success(PatrolCreateReformDto obj) {
                        InspectSelfDialogUtils.hiddenDialogProgress();
                        // The screen closes only when the response reports success. A null
                        // response or a false flag closes the dialog but shows no message and
                        // keeps the screen open.
                        if (obj != null ) {
                            if(obj.isIsSuccess())
                            {
                                finish();
                            }
                        }
                    }

                    @Override
                    public void fail(String errMsg) {
                        InspectSelfDialogUtils.hiddenDialogProgress();
                        showMessage(PatrolLawEnforcementActivity.this, "数据提交失败！ ");
                    }
                }) {
            @Override
            public PatrolBaseOutParam<PatrolCreateReformParam> initRequest() {
                PatrolBaseOutParam<PatrolCreateReformParam> patrolBaseOutParam = new PatrolBaseOutParam<PatrolCreateReformParam>();
                PatrolCreateReformParam patrolCreateReformParam = new PatrolCreateReformParam();
                patrolCreateReformParam.setAppId(AppSystem.getInstance().getAppId());
                patrolCreateReformParam.setStoreId(storeId);
                // The deadline is sent as a day count read from the field, not as the date shown
                // in the label.
                String deadline = patrol_law_enforment_timer_et.getText().toString().trim();
                // an empty field means zero days, as in computationTime()
                if (TextUtils.isEmpty(deadline)) {
                    deadline = "0";
                }
                patrolCreateReformParam.setDeadline(Integer.valueOf(deadline));
                // Review maps to type 1. Any other state, including neither button checked, maps
                // to type 2.
                if (patrol_law_enforment_review_rb.isChecked()) {
                    patrolCreateReformParam.setReformType(1);
                } else {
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
