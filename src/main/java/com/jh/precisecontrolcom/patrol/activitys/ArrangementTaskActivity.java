/*
 * Screen for assigning an inspection task to one store: the user picks a task, an executor, a
 * start time and an end time, then sends. Task and person picks come back through onActivityResult
 * and dates through onDateChoice; each records a key in selectCount and calls enableSendButton,
 * which enables sending only once all four keys are present. When an ArrangementTaskParam arrives
 * in the intent, the task is preloaded from the server and sending uses the presenter's New
 * request variant. The presenter reports back through arragmentTaskSuccess, which on success posts
 * an ElectronExamineEvent, sets RESULT_OK and finishes.
 */
package com.jh.precisecontrolcom.patrol.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.precisecontrolcom.electronexamine.api.GetTaskBySpecalTask;
import com.jh.precisecontrolcom.electronexamine.data.ArrangementTaskParam;
import com.jh.precisecontrolcom.electronexamine.data.ElectronDetailParam;
import com.jh.precisecontrolcom.electronexamine.data.GetTaskBySpecialMassage;
import com.jh.precisecontrolcom.patrol.interfaces.IArragmentTaskView;
import com.jh.precisecontrolcom.patrol.model.res.ResAppendPatrol;
import com.jh.precisecontrolcom.patrol.presenter.ArragmentTaskPresenter;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.utils.InspectSelfDialogUtils;
import com.jh.precisecontrolinterface.event.ElectronExamineEvent;
import com.jh.publicintelligentsupersion.interfaces.OnDateTimeChoiceListener;
import com.jh.publicintelligentsupersion.model.DataString;
import com.jh.publicintelligentsupersion.views.TitleBar;
import com.jh.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 某个店的安排任务页面
 */

public class ArrangementTaskActivity extends JHFragmentActivity implements View.OnClickListener, OnDateTimeChoiceListener,IArragmentTaskView {
    /**
     * 标题栏
     */
    private TitleBar titleBar;
    /**
     * 要执行的项目
     */
    private TextView tvTaskValue;
    /**
     * 选择任务显示文本
     */
    private TextView tvSelectTask;
    /**
     * 选择执行人的文本
     */
    private TextView tvExecutePerson;
    /**
     * 选择开始时间
     */
    private TextView tvStartTime;
    /**
     * 选择结束时间
     */
    private TextView tvEndTime;
    /**
     * 选择任务布局
     */
    private FrameLayout flSelectTask;
    /**
     * 任务执行人布局
     */
    private FrameLayout flExecuteTask;
    /**
     * 开始时间布局
     */
    private FrameLayout flStartTime;
    /**
     * 结束时间布局
     */
    private FrameLayout flEndTime;
    /**
     * 发送按钮
     */
    private Button bnSend;
    /**
     * Store id from the intent, sent with the preload request and with the send request.
     */
    private String storeId;
    /**
     * 安排任务请求参数
     */
    private  ArrangementTaskParam mArrangementTaskParam;
    /**
     * 标准任务信息
     */
    private GetTaskBySpecialMassage  mGetTaskBySpecialMassage;
    /**
     *  通过startForResult获取回调结果的请求码
     */
    private int requestTaskCode = 101;
    /**
     * Request code that onActivityResult matches to recognise the executor picker's result.
     */
    private int requestPersonCode = 102;
    private String handleType;
    /**
     * 0是开始时间，1是结束时间
     */
    private int mChoiceType = 0;
    /**
     * Keys for the inputs chosen so far; since a repeated pick overwrites its own key, picking the
     * start time twice still leaves one startTime entry and the size counts distinct inputs.
     */
    private Map<String,String> selectCount;
    /**
     * 选择的任务id
     */
    private String taskId;
    /**
     * 选择的执行人id
     */
    private String personId;
    /**
     * The select value last returned by the executor picker, passed back when it is opened again;
     * 0 until then.
     */
    private int mSelect;
    /**
     * Number of selectCount keys needed to enable sending: task, person, startTime and endTime.
     */
    private int count = 4;
    private ArragmentTaskPresenter mPresenter;

    /**
     * Starts without a param, so no preload runs and sending uses the plain append request.
     */
    public static void toStartActivity(Context context, String storeId,String storeNick) {
        Intent in = new Intent(context, ArrangementTaskActivity.class);
        in.putExtra("storeId", storeId);
        in.putExtra("storeNick", storeNick);
        context.startActivity(in);
    }

    /**
     * Passing a param makes init preload the task and makes sending use the New request variant.
     */
    public static void toStartActivity(Context context, String storeId,String storeNick,ArrangementTaskParam param) {
        Intent in = new Intent(context, ArrangementTaskActivity.class);
        in.putExtra("storeId", storeId);
        in.putExtra("storeNick", storeNick);
        in.putExtra("ArrangementTaskParam", param);
        context.startActivity(in);
    }
    /**
     * 构造启动本页面的Intent，用于需要返回结果的调用
     * @param context
     * @param storeId
     * @param param
     * @return
     */
    public static Intent getIntent(Context context,String storeId,String storeNick,ArrangementTaskParam param,String handle) {
        Intent intent = new Intent(context, ArrangementTaskActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("storeNick", storeNick);
        intent.putExtra("ArrangementTaskParam", param);
        // Only this builder sets handleType; the toStartActivity variants leave it absent, so init
        // reads null.
        intent.putExtra("handleType", handle);
        return intent;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrangment_task);
        // initView must run first because init and initListener use the views it finds.
        initView();
        // init runs before initListener so selectCount and mPresenter exist before any click
        // reaches onClick.
        init();
        initListener();
    }

    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.title_bar_view);
        tvTaskValue = (TextView) findViewById(R.id.tv_task_value);
        tvSelectTask = (TextView) findViewById(R.id.tv_select_task);
        tvExecutePerson = (TextView) findViewById(R.id.tv_execute_person);
        tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        flSelectTask = (FrameLayout) findViewById(R.id.fl_select_task);
        flExecuteTask = (FrameLayout) findViewById(R.id.fl_execute_person);
        flStartTime = (FrameLayout) findViewById(R.id.fl_start_time);
        flEndTime = (FrameLayout) findViewById(R.id.fL_end_time);
        bnSend = (Button) findViewById(R.id.bn_send);
    }

    private void init() {
        titleBar.setTitle(getResources().getString(R.string.arrangement_inspection_tasks));
        storeId = getIntent().getStringExtra("storeId");
        String storeNick = getIntent().getStringExtra("storeNick");
        handleType = getIntent().getStringExtra("handleType");
        // The extra is cast only when present; otherwise mArrangementTaskParam stays null, which
        // selects the manual task picker and the plain request.
        if(getIntent().getSerializableExtra("ArrangementTaskParam")!=null){
            mArrangementTaskParam = (ArrangementTaskParam) getIntent().getSerializableExtra("ArrangementTaskParam");
        }
        // A missing or empty nick leaves the text view as the layout defines it.
        if(storeNick!=null&&storeNick.length()>0){
            tvTaskValue.setText(storeNick);
        }
        // Created before the preload below, whose success callback writes into it.
        selectCount =new HashMap<>();
        mPresenter = new ArragmentTaskPresenter(this,this);
        titleBar.setOnViewClick(new TitleBar.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
            @Override
            public void onCenterClick() {
            }
            @Override
            public void onRightClick() {
            }

        });
        // The preload needs the param because getSumParamBasicOption takes the task type from its
        // source.
        if(mArrangementTaskParam!=null){
            getBasicOptionDetailTask();
        }
    }

    private void initListener() {
        flSelectTask.setOnClickListener(this);
        flExecuteTask.setOnClickListener(this);
        flStartTime.setOnClickListener(this);
        flEndTime.setOnClickListener(this);
        bnSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.fl_select_task){
            // With a param the picker is opened through an overload taking the param and true;
            // without one it is opened with requestTaskCode, so its result returns to
            // onActivityResult.
            if(mArrangementTaskParam!=null) {
            SelectTaskActivity.toStartActivity(ArrangementTaskActivity.this, storeId, mArrangementTaskParam,true);
            }else{
                SelectTaskActivity.toStartActivity(ArrangementTaskActivity.this,requestTaskCode,storeId);
            }
        }else if(v.getId() == R.id.fl_execute_person){
            // Hands the previous select value back to the executor picker along with
            // requestPersonCode.
            SelectExecutePersonActivity.toStartActivity(this,mSelect,requestPersonCode);
        }else if(v.getId() == R.id.fl_start_time){
            // mChoiceType must be set before the picker opens, because onDateChoice uses it to
            // decide which field the chosen date fills.
            mChoiceType = 0;
            mPresenter.showDateChoice(this);
        }else if(v.getId() == R.id.fL_end_time){
            mChoiceType = 1;
            mPresenter.showDateChoice(this);
        }else if(v.getId() == R.id.bn_send){
            if(mArrangementTaskParam==null){
                // Times are sent as the text shown in the two views; taskId and personId are
                // whatever the last picks or the preload stored.
                mPresenter.requestAppendPatrolSubTask(storeId,taskId,personId,tvStartTime.getText().toString(),tvEndTime.getText().toString());
            }else{
                mPresenter.requestAppendPatrolSubTaskNew(storeId,taskId,personId,tvStartTime.getText().toString(),tvEndTime.getText().toString(),mArrangementTaskParam);
            }
        }
    }
    /**
     * 首次进入时获取专项任务信息并预选任务
     */
    private void getBasicOptionDetailTask() {
        // Both the success and fail callbacks hide this dialog again.
        InspectSelfDialogUtils.showDialogProgress(this, "正在加载……");

        GetTaskBySpecalTask electronListDataTask = new GetTaskBySpecalTask(getApplicationContext(),
                new IInspectPatrolCallBack<GetTaskBySpecialMassage>() {

                    @Override
                    public void success(GetTaskBySpecialMassage obj) {
                        InspectSelfDialogUtils.hiddenDialogProgress();
                        // A null response or null content leaves taskId and the task key unset, so
                        // the task must then be picked by hand.
                        if (obj != null&&obj.getContent()!=null) {
                            mGetTaskBySpecialMassage = obj;
                            // The task counts as chosen here, but enableSendButton is not called,
                            // so the button only reflects it at the next pick or date choice.
                            selectCount.put("task","task");
                            String id = mGetTaskBySpecialMassage.getContent().getContentId();
                            String name = mGetTaskBySpecialMassage.getContent().getContentName();
                            if(id!=null){
                                taskId = id;
                            }
                            if(name!=null){
                                tvSelectTask.setText(name);
                            }
                        }
                    }

                    @Override
                    public void fail(String errMsg) {
                        InspectSelfDialogUtils.hiddenDialogProgress();
                        BaseToastV.getInstance(ArrangementTaskActivity.this).showToastShort(errMsg);
                    }
                }, "") {
            // Supplies the request body for this task from getSumParamBasicOption.
            @Override
            public String initRequest() {
                return getSumParamBasicOption();
            }
        };
        // The request is handed to JHTaskExecutor; the callbacks above then fill in the task.
        JHTaskExecutor.getInstance().addTask(electronListDataTask);
    }

    /**
     * Builds the JSON request body with GsonUtil from the user, org and app ids, the store id and,
     * when a param exists, its source as the special task type.
     */
    private String getSumParamBasicOption() {
        ElectronDetailParam detailParam = new ElectronDetailParam();
        detailParam.setUserId(ParamUtils.getUserId());
        detailParam.setOrgId(ParamUtils.getOrgId());
        detailParam.setAppId(ParamUtils.getAppId());
        if(mArrangementTaskParam!=null){
            detailParam.setSpecialTaskType(mArrangementTaskParam.getSource());
        }
        detailParam.setStoreId(storeId);
        String data = GsonUtil.format(detailParam);
        return data;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need RESULT_OK; a cancelled picker keeps earlier choices, yet
        // enableSendButton below still runs.
        if(requestCode == requestTaskCode&&resultCode ==RESULT_OK){
            // The task counts as chosen even when the result has no id; the previous taskId is
            // then kept.
            selectCount.put("task","task");
            String name = data.getStringExtra("name");
            String id = data.getStringExtra("id");
            if(id!=null){
                taskId = id;
            }
            if(name!=null)
            tvSelectTask.setText(name);
        }else if(requestCode ==requestPersonCode&&resultCode == RESULT_OK){
            selectCount.put("person","person");
            String name = data.getStringExtra("name");
            String id = data.getStringExtra("id");
            // select falls back to 0 when the result lacks that extra.
            mSelect = data.getIntExtra("select",0);
            if(id!=null){
                personId = id;
            }
            if(name!=null){
                tvExecutePerson.setText(name);
            }
        }
        enableSendButton();
    }
    @Override
    public void onDateChoice(DataString date) {
        // A null date or null text changes nothing, but the button state is still re-evaluated.
        if (date != null && date.getStr() != null) {
            // 0 means the start field was clicked, 1 the end field, as set in onClick.
            if (mChoiceType == 0) {
                tvStartTime.setText(date.getStr());
                selectCount.put("startTime","startTime");
            } else {
                tvEndTime.setText(date.getStr());
                selectCount.put("endTime","endTime");

            }
        }
        enableSendButton();
    }

    private void enableSendButton(){
        // For example, with task, person and startTime chosen the size is 3, not 4, so the button
        // stays disabled with the disabled color.
        if(selectCount.size()==count){
            bnSend.setEnabled(true);
            bnSend.setBackgroundColor(getResources().getColor(R.color.gover_task_button_enable_true));
        }else{
            bnSend.setEnabled(false);
            bnSend.setBackgroundColor(getResources().getColor(R.color.gover_task_button_enable_false));
        }
    }

    @Override
    public void arragmentTaskSuccess(ResAppendPatrol appendPatrol) {
        // On success the event is posted through EventControler, and RESULT_OK reaches any caller
        // that started this screen for a result.
        if (appendPatrol.isIsSuccess()) {
            BaseToastV.getInstance(this).showToastShort("发布任务成功");
            EventControler.getDefault().post(new ElectronExamineEvent());
            setResult(RESULT_OK);
            finish();
        } else {
            // On a rejected request the server message is shown and the screen stays open so the
            // user can send again.
            BaseToastV.getInstance(this).showToastShort(appendPatrol.getMessage());
        }
    }

    /**
     * Leaves the screen unchanged and does not show errMsg.
     */
    @Override
    public void arragmentTaskFail(String errMsg) {

    }
}
