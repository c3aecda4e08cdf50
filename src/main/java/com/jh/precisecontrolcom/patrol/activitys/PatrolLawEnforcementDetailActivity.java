/*
 * Shows the enforcement-handling detail of one patrol inspection record, and can open that
 * record's patrol option list. On creation it finds its views, reads the store and record ids from
 * the launching intent, and queues a detail request on JHTaskExecutor while a progress dialog is
 * shown. The success callback passes the returned DTO to updateUi. updateUi fills the enforcement
 * fields, then uses the reform type and executor status to decide which review and audit rows are
 * shown and how they are labelled. It also turns the returned check options into OptionCheck items
 * for a list adapter, which is built on first use.
 */
package com.jh.precisecontrolcom.patrol.activitys;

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
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.adapter.PatrolNewCheckAdapter;
import com.jh.precisecontrolcom.patrol.base.PatrolBaseActivity;
import com.jh.precisecontrolcom.patrol.interfaces.IPatrolCallBack;
import com.jh.precisecontrolcom.patrol.model.PatrolReformData;
import com.jh.precisecontrolcom.patrol.net.InspectReformDetailTask;
import com.jh.precisecontrolcom.patrol.net.params.InspectReformDetailParam;
import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolInspectReformDetailDto;
import com.jh.precisecontrolcom.patrol.net.returnDto.ReformDetailOptionsListDto;
import com.jh.precisecontrolcom.patrol.utils.PatrolPowUtil;
import com.jh.precisecontrolcom.patrol.view.CountListView;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolBaseOutParam;
import com.jh.precisecontrolcom.selfexamination.utils.InspectSelfDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡查整改 执法处理详情
 */
@SuppressLint("ResourceAsColor")
public class PatrolLawEnforcementDetailActivity extends PatrolBaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {

    private ImageView patrol_title_cancel;  //返回
    private TextView patrol_title;
    private TextView patrol_title_right;  //巡查详情

    private TextView patrol_law_time_tv;  //执法时间
    private TextView patrol_law_agency_tv;//执法地点
    private TextView patrol_law_people_tv;//执法人员
    private TextView patrol_law_results_tv;//执法结果
    private TextView patrol_law_deadline_tv;//执法截止时间
    private TextView patrol_law_mode_tv;//执法方式
    private TextView patrol_law_descr_tv;//执法说明
    private TextView patrol_law_text_list;//检查列表
    private CountListView patrol_law_list;//检查列表
    private LinearLayout patrol_law_reviewtime_ll;//复查时间
    private TextView patrol_law_reviewtime_tv;//复查时间

    private LinearLayout patrol_law_reviewaddr_ll;//复查地点
    private TextView patrol_law_reviewaddr_tv;//复查地点
    private LinearLayout patrol_law_reviewpeople_ll;//复查人员
    private TextView patrol_law_reviewpeople_tv;//复查人员
    private LinearLayout patrol_law_reviewresult_ll;//复查结果
    private TextView patrol_law_reviewresult_tv;//复查结果

    private LinearLayout patrol_law_audit_time_ll;//审核时间
    private TextView patrol_law_audit_time_tv;//审核时间
    private LinearLayout patrol_law_audit_result_ll;//审核结果
    private TextView patrol_law_audit_result_tv;//审核结果

    private TextView patrol_law_reviewtime_text_tv;//复查时间名字
    private TextView patrol_law_reviewaddr_text_tv;//复查地点名字
    private TextView patrol_law_reviewpeople_text_tv;//复查人员名字
    private TextView patrol_law_reviewresult_text_tv;//复查结果名字

    private TextView patrol_law_audit_timetext_tv;//审核时间文字
    private TextView patrol_law_audit_resulttext_tv;//审核文字

    /**
     * Store id from the launching intent's "storeId" extra, sent in the detail request.
     */
    private String storeId;
    /**
     * Record id from the "InspectRecordId" extra; it is sent in the detail request and passed on
     * when the patrol detail screen opens.
     */
    private String inspectRecordId;
    /**
     * Created on the first initGridAdapter call. Later calls only refresh it, so its display flags
     * stay as computed that first time.
     */
    private PatrolNewCheckAdapter gridAdapter;//检查列表
    /**
     * Replaced by the server's option list in updateUi; it only feeds the conversion loop that
     * builds optionCheckDto.
     */
    private List<ReformDetailOptionsListDto> optionsListDto = new ArrayList<>();
    /**
     * The list given to the adapter. updateUi appends one OptionCheck per returned option.
     */
    private List<PatrolReformData.OptionCheck> optionCheckDto = new ArrayList<>();

    /**
     * The layout must be set before initPatrolView, because findViewById searches the current
     * content view. setOnClickListener then starts the network load, so every view field is
     * assigned before any callback can use it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enforcement_new_detail);
        initPatrolView();
        setOnClickListener();
    }

    /**
     * 初始化控件
     */
    private void initPatrolView(){
        // Each lookup casts to the type the later code needs. CountListView must match the type
        // declared in the layout, or the cast fails at startup.
        patrol_title_cancel = (ImageView) findViewById(R.id.patrol_title_cancel);
        patrol_title = (TextView) findViewById(R.id.patrol_title);
        patrol_title_right = (TextView) findViewById(R.id.patrol_title_right);

        patrol_law_time_tv = (TextView) findViewById(R.id.patrol_law_time_tv);
        patrol_law_agency_tv = (TextView) findViewById(R.id.patrol_law_agency_tv);
        patrol_law_people_tv = (TextView) findViewById(R.id.patrol_law_people_tv);
        patrol_law_results_tv = (TextView) findViewById(R.id.patrol_law_results_tv);
        patrol_law_deadline_tv = (TextView) findViewById(R.id.patrol_law_deadline_tv);
        patrol_law_mode_tv = (TextView) findViewById(R.id.patrol_law_mode_tv);
        patrol_law_descr_tv = (TextView) findViewById(R.id.patrol_law_descr_tv);
        patrol_law_reviewtime_tv = (TextView) findViewById(R.id.patrol_law_reviewtime_tv);
        patrol_law_reviewtime_text_tv = (TextView) findViewById(R.id.patrol_law_reviewtime_text_tv);

        patrol_law_reviewaddr_tv = (TextView) findViewById(R.id.patrol_law_reviewaddr_tv);
        patrol_law_reviewaddr_text_tv = (TextView) findViewById(R.id.patrol_law_reviewaddr_text_tv);
        patrol_law_reviewpeople_tv = (TextView) findViewById(R.id.patrol_law_reviewpeople_tv);
        patrol_law_reviewpeople_text_tv = (TextView) findViewById(R.id.patrol_law_reviewpeople_text_tv);
        patrol_law_reviewresult_tv = (TextView) findViewById(R.id.patrol_law_reviewresult_tv);
        patrol_law_reviewresult_text_tv = (TextView) findViewById(R.id.patrol_law_reviewresult_text_tv);

        patrol_law_audit_timetext_tv = (TextView) findViewById(R.id.patrol_law_audit_timetext_tv);
        patrol_law_audit_time_tv = (TextView) findViewById(R.id.patrol_law_audit_time_tv);
        patrol_law_audit_resulttext_tv = (TextView) findViewById(R.id.patrol_law_audit_resulttext_tv);
        patrol_law_audit_result_tv = (TextView) findViewById(R.id.patrol_law_audit_result_tv);

        patrol_law_text_list = (TextView) findViewById(R.id.patrol_law_text_list);
        patrol_law_list = (CountListView) findViewById(R.id.patrol_law_list);//检查列表
        patrol_law_reviewtime_ll = (LinearLayout) findViewById(R.id.patrol_law_reviewtime_ll);//复查时间
        patrol_law_reviewaddr_ll = (LinearLayout) findViewById(R.id.patrol_law_reviewaddr_ll);//复查地点
        patrol_law_reviewpeople_ll = (LinearLayout) findViewById(R.id.patrol_law_reviewpeople_ll);//复查人员
        patrol_law_reviewresult_ll = (LinearLayout) findViewById(R.id.patrol_law_reviewresult_ll);//复查结果
        patrol_law_audit_time_ll = (LinearLayout) findViewById(R.id.patrol_law_audit_time_ll);//审核时间
        patrol_law_audit_result_ll = (LinearLayout) findViewById(R.id.patrol_law_audit_result_ll);//审核结果
    }

    /**
     * 设置监听事件
     */
    private void setOnClickListener() {
        // Besides attaching listeners, this sets the title bar text and styles, reads the intent
        // extras and starts the detail load. The extras are read before getInspectReformDetai,
        // because initRequest reads storeId and inspectRecordId from these fields.
        patrol_title.setText("执法处理详情");
        patrol_title.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        patrol_title_right.setText("巡查详情");
        patrol_title_right.setTextColor(getResources().getColor(R.color.self_inspect_87BA4B));
        patrol_title_right.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        patrol_title_right.setOnClickListener(this);
        patrol_title_cancel.setOnClickListener(this);
        patrol_law_list.setOnItemClickListener(this);
        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        inspectRecordId = intent.getStringExtra("InspectRecordId");

        getInspectReformDetai();//获得执法处理详情
    }

    @Override
    public void onClick(View view) {
        // Only the back icon and the right-hand title text are handled here. A click from any
        // other view that uses this listener is ignored.
        int id = view.getId();
        if (id == R.id.patrol_title_cancel) {  //返回
            finish();
        } else if (id == R.id.patrol_title_right) {  //巡查详情
            startPatrolRecordsInfoActivity();
        }
    }

    /**
     * 跳转到巡查选项列表详情
     */
    private void startPatrolRecordsInfoActivity() {
        // The record id is sent under the key "recordsId", not the "InspectRecordId" key this
        // screen received it under.
        Intent intent = new Intent();
        intent.setClass(PatrolLawEnforcementDetailActivity.this, PatrolCheckOptionListInfoActivity.class);
        intent.putExtra("recordsId",inspectRecordId);
        startActivity(intent);
    }

    /**
     * 获得执法处理详情数据处理
     */
    private void updateUi(PatrolInspectReformDetailDto patrolInspectReformDetailDto) {
         // Reached only from the success callback, which has already checked that getContent() is
         // not null. Any exception thrown here is caught and printed there, and views filled
         // before the throw keep their values.
         if (patrolInspectReformDetailDto != null){
             PatrolInspectReformDetailDto patrolReformDetailDto = patrolInspectReformDetailDto;
             patrol_law_time_tv.setText(patrolReformDetailDto.getContent().getEnforceDate());//执法时间
             patrol_law_agency_tv.setText(patrolReformDetailDto.getContent().getEnforceLocation());//执法地点
             patrol_law_people_tv.setText(patrolReformDetailDto.getContent().getEnforceUserNameReal());//执法人员
             patrol_law_results_tv.setText(patrolReformDetailDto.getContent().getEnforceResult());//执法结果
             patrol_law_deadline_tv.setText(patrolReformDetailDto.getContent().getEndDate());//执法截止时间
             patrol_law_mode_tv.setText(patrolReformDetailDto.getContent().getReformTypeName());//执法方式
             patrol_law_descr_tv.setText(patrolReformDetailDto.getContent().getRemark());//执法说明
             patrol_law_text_list.setText("检查项目");//检查列表

             // The reform type ("1" or "2") and the executor status pick one of three layouts.
             // Status "0" with either type hides every review and audit row. Type "1" with status
             // "2" or "3" shows the review rows only. Type "2" with any other status uses
             // rectification labels. Type "1" with status "1" matches no branch, so those rows
             // keep their layout defaults.
             if ((patrolInspectReformDetailDto.getContent().getReformType().equals("1") && patrolInspectReformDetailDto.getContent().getExecutorStatus().equals("0")) ||
                  (patrolInspectReformDetailDto.getContent().getReformType().equals("2") && patrolInspectReformDetailDto.getContent().getExecutorStatus().equals("0"))){
                 patrol_law_reviewtime_ll.setVisibility(View.GONE);
                 patrol_law_reviewaddr_ll.setVisibility(View.GONE);
                 patrol_law_reviewpeople_ll.setVisibility(View.GONE);
                 patrol_law_reviewresult_ll.setVisibility(View.GONE);
                 patrol_law_audit_time_ll.setVisibility(View.GONE);
                 patrol_law_audit_result_ll.setVisibility(View.GONE);
             }else if (patrolInspectReformDetailDto.getContent().getReformType().equals("1") &&
                      (patrolInspectReformDetailDto.getContent().getExecutorStatus().equals("2") ||
                       patrolInspectReformDetailDto.getContent().getExecutorStatus().equals("3"))){
                 // For type "1" the audit rows are hidden, and the review result row shows a name
                 // mapped from the status code, e.g. "3" gives "已通过".
                 patrol_law_audit_time_ll.setVisibility(View.GONE);
                 patrol_law_audit_result_ll.setVisibility(View.GONE);
                 patrol_law_reviewtime_tv.setText(patrolReformDetailDto.getContent().getExecuteDate());//执法复查时间
                 patrol_law_reviewtime_text_tv.setText("复查时间");
                 patrol_law_reviewaddr_tv.setText(patrolReformDetailDto.getContent().getExecuteLocation());//执法复查地点
                 patrol_law_reviewaddr_text_tv.setText("复查地点");
                 patrol_law_reviewpeople_tv.setText(patrolReformDetailDto.getContent().getExecutorName());//执法复查人
                 patrol_law_reviewpeople_text_tv.setText("复查人员");
                 patrol_law_reviewresult_tv.setText(getExecutorStatusName(patrolReformDetailDto.getContent().getExecutorStatus()));//执法复查结果
                 patrol_law_reviewresult_text_tv.setText("复查结果");
             }else if (patrolInspectReformDetailDto.getContent().getReformType().equals("2")){
                 // For type "2" the first three review rows are relabelled as rectification time,
                 // place and staff. The same rows then carry the executor's data.
                 PatrolInspectReformDetailDto.contentDto Content = patrolInspectReformDetailDto.getContent();
                 patrol_law_reviewtime_text_tv.setText("整改时间");
                 patrol_law_reviewaddr_text_tv.setText("整改地点");
                 patrol_law_reviewpeople_text_tv.setText("整改人员");
                 // Status "1" means the rectification is not yet audited, so the result and audit
                 // rows are hidden. The values below are still written into the hidden views.
                 if (patrolInspectReformDetailDto.getContent().getExecutorStatus().equals("1") ){
                     patrol_law_reviewresult_ll.setVisibility(View.GONE);
                     patrol_law_audit_time_ll.setVisibility(View.GONE);
                     patrol_law_audit_result_ll.setVisibility(View.GONE);
                     patrol_law_reviewresult_ll.setVisibility(View.GONE);
                 }else if (patrolInspectReformDetailDto.getContent().getExecutorStatus().equals("2") ||
                           patrolInspectReformDetailDto.getContent().getExecutorStatus().equals("3")){
                     // Here the result row is reused as the auditor row: its label becomes 审核人员
                     // and its value is the check user name set below.
                     patrol_law_audit_timetext_tv.setText("审核时间");
                     patrol_law_reviewresult_text_tv.setText("审核人员");
                     patrol_law_audit_resulttext_tv.setText("审核结果");
                 }
                 // These setters run for every type "2" status, whether or not their rows are
                 // visible.
                 patrol_law_reviewtime_tv.setText(Content.getExecuteDate());//整改时间
                 patrol_law_reviewaddr_tv.setText(Content.getExecuteLocation());//整改地点
                 patrol_law_reviewpeople_tv.setText(Content.getExecutorName());//整改人员
                 patrol_law_audit_time_tv.setText(Content.getCheckDate());//审核时间
                 patrol_law_reviewresult_tv.setText(Content.getCheckUserName());//审核人员
                 patrol_law_audit_result_tv.setText(Content.getExecutorStatusName());//审核结果
             }

             //检查列表展示数据处理
             optionsListDto = patrolReformDetailDto.getContent().getOptionsList();
             // If the list is null or empty, no adapter is created and the check list stays blank.
             if (optionsListDto != null && optionsListDto.size() > 0){
                 // Inside the loop the name optionsListDto refers to the current element, not to
                 // the field of the same name.
                 for (ReformDetailOptionsListDto optionsListDto : optionsListDto){
                      PatrolReformData patrolReformData = new PatrolReformData();
                      // OptionCheck is an inner class, so each instance needs an enclosing
                      // PatrolReformData. A new one is created per item only to serve as that
                      // enclosing instance.
                      PatrolReformData.OptionCheck optionCheck = patrolReformData.new OptionCheck();
                      optionCheck.setInspectOptionId(optionsListDto.getInspectOptionId());
                      optionCheck.setInspectOptionText(optionsListDto.getInspectOptionText());
                      optionCheck.setPicture(optionsListDto.getPicture());
                      optionCheck.setStatus(optionsListDto.getStatus());
                      optionCheckDto.add(optionCheck);
                 }
                 initGridAdapter(patrolReformDetailDto.getContent());
             }
         }
    }

    /**
     * Maps an executor status code to its display text: "0" gives "未整改", "1" gives "未审核" and "2"
     * gives "未通过". Any other value, including "3" or null, falls to the last branch and gives
     * "已通过". The equals calls are made on the literals, so a null argument does not throw.
     */
    private String getExecutorStatusName(String ExecutorStatus){
        String name = "";
        if ("0".equals(ExecutorStatus)){
            return name = "未整改";
        }else if ("1".equals(ExecutorStatus)){
            return name = "未审核";
        }else if ("2".equals(ExecutorStatus)){
            return name = "未通过";
        }else {
            return name = "已通过";
        }
    }
    /**
     * Display flags come from the executor status. Status "0" turns off option type, photo and
     * serious type. Status "1" shows photos only. Any other status, such as "2" or "3", shows all
     * three. The other constructor arguments are fixed to null or false.
     */
    public void initGridAdapter(PatrolInspectReformDetailDto.contentDto reformTimeBean) {
        if (gridAdapter == null){
            boolean isShowOptionsType = false;  //是否显示类型
            boolean isShowPhoto = false;   //是否显示图片
            boolean isShowSeriousType = false;

            if ("0".equals(reformTimeBean.getExecutorStatus()) || "1".equals(reformTimeBean.getExecutorStatus())){
                isShowOptionsType = false;
            }else {
                isShowOptionsType = true;
            }

            if ("0".equals(reformTimeBean.getExecutorStatus())){
                isShowPhoto = false;
            }else {
                isShowPhoto = true;
            }

            if ("0".equals(reformTimeBean.getExecutorStatus()) || "1".equals(reformTimeBean.getExecutorStatus())){
                isShowSeriousType = false;
            }else {
                isShowSeriousType = true;
            }

            gridAdapter = new PatrolNewCheckAdapter(PatrolLawEnforcementDetailActivity.this, null, null,
                    false, isShowPhoto,isShowOptionsType, false, isShowSeriousType);
            // The adapter receives the optionCheckDto list itself, and items are added to that
            // list before this call. notifyDataSetChanged below then redraws the rows on both the
            // first and later calls.
            gridAdapter.setListData(optionCheckDto);
            patrol_law_list.setAdapter(gridAdapter);
        }
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Hides the PatrolPow element through its singleton before the base class tears the
        // activity down.
        PatrolPowUtil.getInStance().hiddenPatrolPow();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Shows a blocking progress dialog, then queues the request. Both callbacks hide the dialog
     * first, so it is dismissed on success and on failure alike.
     */
    private void getInspectReformDetai() {
        InspectSelfDialogUtils.showDialogProgress(PatrolLawEnforcementDetailActivity.this, "加载中,请稍后...");
        InspectReformDetailTask typeTask = new InspectReformDetailTask(getApplicationContext(),new IPatrolCallBack<PatrolInspectReformDetailDto>() {
            @Override
            public void success(PatrolInspectReformDetailDto obj) {
                InspectSelfDialogUtils.hiddenDialogProgress();
                // A reply with no content shows the server's message instead. If the reply object
                // itself is null, the toast text is an empty string.
                if (obj!=null && obj.getContent() != null){
                    try {
                        updateUi(obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    showMessage(PatrolLawEnforcementDetailActivity.this, (obj != null ? obj.getMessage() : "")+"");
                }
            }

            @Override
            public void fail(String errMsg) {
                InspectSelfDialogUtils.hiddenDialogProgress();
                showMessage(PatrolLawEnforcementDetailActivity.this, errMsg);
            }
        }){

            @Override
            public PatrolBaseOutParam<InspectReformDetailParam> initRequest() {
                // Built when the task runs, so it reads the storeId and inspectRecordId values
                // current at that moment, together with the app id, organisation id and current
                // user id.
                PatrolBaseOutParam<InspectReformDetailParam> baseOutParam = new PatrolBaseOutParam<InspectReformDetailParam>();
                InspectReformDetailParam sendModel = new InspectReformDetailParam();
                sendModel.setAppId(AppSystem.getInstance().getAppId());
                sendModel.setInspectRecordId(inspectRecordId);
                sendModel.setStoreId(storeId);
                sendModel.setOrgId(ParamUtils.getOrgId());
                sendModel.setUserId(ContextDTO.getCurrentUserId());
                baseOutParam.setCommonParam(sendModel);
                return baseOutParam;
            }
        };
        // Queued on the shared executor rather than run inline. The dialog stays up until one of
        // the callbacks above fires.
        JHTaskExecutor.getInstance().addTask(typeTask);
    }
}
