/*
 * Works out which patrol task the current user acts on for a store. startPatrolTaskListAct posts a
 * request, built from the app id, store, client type, org, user and cached roles, to either the
 * patrol list URL or the change list URL. Zero or one result goes straight to the caller's
 * OnCurrentTask callback, while two or more open this activity with the list passed in a bundle.
 * Picking a row calls gotoNextActivity: type 0 opens patrol input for the row's subtask, and type
 * 1 opens executor selection under REQUEST_CODE. The chosen id comes back through
 * onActivityResult, and httpSaveTask posts the reassignment for the row kept in currentModel.
 */
package com.jh.precisecontrolcom.common.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;

import com.jh.app.util.BaseToast;
import com.jh.common.app.application.AppSystem;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.ILoginService;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.fragment.JHFragmentActivity;
import com.jh.precisecontrolcom.common.adapter.ProtrolTaskListAdpater;
import com.jh.precisecontrolcom.common.contants.HttpUrls;
import com.jh.precisecontrolcom.common.model.req.ReqPatrolTaskList;
import com.jh.precisecontrolcom.common.model.req.ReqSaveUpdateTask;
import com.jh.precisecontrolcom.common.model.res.ResGetRole;
import com.jh.precisecontrolcom.common.model.res.ResPatrolTaskList;
import com.jh.precisecontrolcom.common.model.res.ResSaveUpdateTask;
import com.jh.precisecontrolcom.common.utils.MapViewUtils;
import com.jh.precisecontrolcom.common.utils.SharedPPreciseUtils;
import com.jh.precisecontrolcom.patrol.activitys.SelectExecutePersonActivity;
import com.jh.precisecontrolcom.patrol.interfaces.PatrolInspectInterfaceImpl;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.publicintelligentsupersion.views.TitleBar;
import com.jh.util.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PatrolCurrentTaskActivity extends JHFragmentActivity {
    /**
     * The same code is used for both the Fragment and the Activity launch of executor selection
     * and is checked in onActivityResult.
     */
    public static final int REQUEST_CODE = 1111;
    private RecyclerView mRcyTask;
    private ProtrolTaskListAdpater taskAdapter;
    private PbStateView viewState;
    private TitleBar titleBar;
    private String storeId;
    private int type;
    private ProgressDialog progressDialog;
    /**
     * The row tapped last; it is written before executor selection starts and read when the result
     * returns, and stays null until a row is tapped.
     */
    private ResPatrolTaskList.Content currentModel;
    public interface OnCurrentTask{
        /**
         * Receives the store id and the single task, or null when the server returned no tasks.
         */
        void onClick(String storeId, ResPatrolTaskList.Content part);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_task_list_task);
        initView();
        initData();
    }

    public static void startPatrolTaskListAct(final Context context, final String storeId, final int type, final OnCurrentTask OnCurrentTask){
        Log.e("zhaiyd",Thread.currentThread().getName());
        ReqPatrolTaskList reqGetSelfCurrentTask = new ReqPatrolTaskList();
        reqGetSelfCurrentTask.setAppId(AppSystem.getInstance().getAppId());
        reqGetSelfCurrentTask.setStoreId(storeId);
        reqGetSelfCurrentTask.setClientType(SharedPPreciseUtils.getInstance().getInt("ClientType", 0));
        reqGetSelfCurrentTask.setOrgId(SharedPPreciseUtils.getInstance().getString("orgId"));
        reqGetSelfCurrentTask.setUserId(ILoginService.getIntance().getLastUserId());
        String roleList = SharedPPreciseUtils.getInstance().getString("RoleCode");
        // RoleCode holds JSON of ResGetRole.Content; only its datas list is sent, and nothing is
        // sent when the value is empty.
        if(!TextUtils.isEmpty(roleList)){
            reqGetSelfCurrentTask.setRoleInfoList(GsonUtil.fromJson(roleList, ResGetRole.Content.class).getDatas());
        }
        // A dialog is created for each call and dismissed in both callbacks.
        final ProgressDialog progressDialog = ProgressDialogUtils.getDialog(context, "加载中...");
        progressDialog.show();
        String url = "";
        // Any type other than 0 selects the change list.
        if(type == 0) { //巡检
            url = HttpUrls.getPatrolTaskList();
        }else{//变更
            url = HttpUrls.getPatrolChangeTaskList();
        }
        HttpUtil.getHttpData(reqGetSelfCurrentTask, url, new ICallBack<ResPatrolTaskList>() {
            @Override
            public void success(ResPatrolTaskList obj) {
                progressDialog.dismiss();
                if(obj == null || !obj.getIsSuccess()){
                    BaseToast.getInstance(context, "获取任务失败").show();
                }else{//获取任务成功
                   // A null or empty list is reported as a null task; gotoNextActivity turns a
                   // null type-0 model into a placeholder with a fixed subtask id.
                   if(obj.getContent() == null || obj.getContent().size() <= 0){//任务列表为空
                       if(OnCurrentTask != null){
                           OnCurrentTask.onClick(storeId, null);
                       }

                   }else if(obj.getContent().size() == 1){//只有一个任务
                       // A list holding one null element produces neither a callback nor a screen.
                       if(obj.getContent().get(0) != null){
                           if(OnCurrentTask != null){
                               OnCurrentTask.onClick(storeId, obj.getContent().get(0));
                           }
                       }
                   } else{//大于1个
                       // With two or more tasks the user picks one here; the list travels as a
                       // Serializable inside the "bundle" extra that initData reads.
                       Intent intent = new Intent(context, PatrolCurrentTaskActivity.class);
                       Bundle bundle = new Bundle();
                       bundle.putInt("type", type);
                       bundle.putString("storeId", storeId);
                       bundle.putSerializable("task_datas", (Serializable) obj.getContent());
                       intent.putExtra("bundle", bundle);
                       intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                       context.startActivity(intent);
                   }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                progressDialog.dismiss();
                MapViewUtils.showNetState(context, isNoNetWork);
            }
        }, ResPatrolTaskList.class);
    }

    private void initData() {
        // Without the bundle the screen stays empty, with no title, no back handler and no
        // adapter.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if(bundle != null){
            List<ResPatrolTaskList.Content> list = (List<ResPatrolTaskList.Content>) bundle.getSerializable("task_datas");
            storeId = bundle.getString("storeId");
            type = bundle.getInt("type");
            titleBar.setTitle("选择你要做的任务");
            titleBar.setOnViewClick(new TitleBar.OnViewClickListener() {
                @Override
                public void onLeftClick() {
                    finish();
                }

                @Override
                public void onRightClick() {

                }

                @Override
                public void onCenterClick() {

                }
            });
            mRcyTask.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // The adapter also receives storeId and type along with the list.
            taskAdapter = new ProtrolTaskListAdpater(this, list, R.layout.item_potral_task_list_layout, storeId, type);
            taskAdapter.setOnClick(new ProtrolTaskListAdpater.OnCurentTaskClick() {
                @Override
                public void onItemClick(ResPatrolTaskList.Content s) {
                    // Stored first so onActivityResult knows which task to reassign.
                    currentModel = s;
                    gotoNextActivity(PatrolCurrentTaskActivity.this, storeId, type, currentModel);
                }
            });
            mRcyTask.setAdapter(taskAdapter);
        }
    }
    /**
     * The context is an Object because callers may pass a Fragment or an Activity; type 0 casts it
     * to Context, type 1 checks for Fragment and otherwise casts to Activity, and any other type
     * does nothing.
     */
    public static void gotoNextActivity(Object context, String storeId, int type, ResPatrolTaskList.Content model){
        if(type == 0){//巡检待办
            // A null model is swapped for a new Content carrying a fixed subtask id, and the
            // method recurses once; the second call has a non-null model, so it goes straight to
            // patrol input.
            if(model == null) {
                ResPatrolTaskList.Content model1 = new ResPatrolTaskList.Content();
                model1.setSubTaskId("00000000-0000-0000-0000-000000000000");
                gotoNextActivity(context, storeId, 0, model1);
                return;
            }
            PatrolInspectInterfaceImpl inte = new PatrolInspectInterfaceImpl();
            inte.gotoPatrolInputActivity((Context) context, storeId, model.getSubTaskId());
        }else if(type == 1){//变更
            if(context instanceof Fragment){
                // Launching from the Fragment sends the result to that fragment's onActivityResult
                // rather than to this activity's.
                SelectExecutePersonActivity.toStartAitivty((Fragment)context, REQUEST_CODE);//启动执行人选择页面
            }else{
                SelectExecutePersonActivity.toStartActivity((Activity)context,0, REQUEST_CODE);//启动执行人选择页面
            }
        }
    }

    private void initView() {
        viewState = findViewById(R.id.view_state);
        mRcyTask = findViewById(R.id.rcy_task);
        titleBar = findViewById(R.id.title_bar_view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any returned intent under REQUEST_CODE with a non-empty
        // "id" triggers the save.
        if (requestCode == REQUEST_CODE && data != null) {
            String userid = data.getStringExtra("id");
            if(!TextUtils.isEmpty(userid)){//更改执行人
                httpSaveTask(this, userid, currentModel, storeId);
            }
        }
    }
    /**
     * Reassigns the task's subtask to exactly one executor, the given user id, for the store; the
     * model must not be null because its ids are read right away.
     */
    public static void httpSaveTask(final Context context, String userid, ResPatrolTaskList.Content model, String storeId){
        ReqSaveUpdateTask reqSaveUpdateTask = new ReqSaveUpdateTask();
        reqSaveUpdateTask.setPatrolSubTaskId(model.getSubTaskId());
        reqSaveUpdateTask.setTaskId(model.getTaskId());
        List<String> list = new ArrayList<>();
        list.add(userid);
        reqSaveUpdateTask.setExecutorIdList(list);
        reqSaveUpdateTask.setStoreId(storeId);
        HttpUtil.getHttpData(reqSaveUpdateTask, HttpUrls.getUpdateTask(), new ICallBack<ResSaveUpdateTask>() {
            @Override
            public void success(ResSaveUpdateTask obj) {
                if(obj.getIsSuccess()){
                    // A message from the server takes priority over the default success or failure
                    // text.
                    BaseToast.getInstance(context, TextUtils.isEmpty(obj.getMessage()) ? "调整任务成功" : obj.getMessage()).show();
                }else{
                    BaseToast.getInstance(context, TextUtils.isEmpty(obj.getMessage()) ? "调整任务失败" : obj.getMessage()).show();
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                // Network failures show the shared no-network or error indication instead of a
                // toast.
                MapViewUtils.showNetState(context, isNoNetWork);
            }
        }, ResSaveUpdateTask.class);
    }
}
