/*
 * Shows today's self-inspection tasks for one store in a vertical list. startCurrentTaskAct
 * launches the screen with a storeId extra. onCreate binds the views and then runs initData, which
 * builds a SelfCurrentTaskPresenter from this activity and the storeId, wires the retry and back
 * actions, attaches an adapter with no data and asks the presenter to fetch. setRcyListData,
 * setViewState and the progress methods are public entry points for updating the screen, and
 * setViewState also closes the progress dialog.
 */
package com.jh.precisecontrolcom.selfexamination.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jh.common.dialog.ProgressDialog;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.fragment.JHFragmentActivity;
import com.jh.precisecontrolcom.selfexamination.adapter.SelfTaskAdapter;
import com.jh.precisecontrolcom.selfexamination.net.dto.ResGetSelfCurrentTask;
import com.jh.precisecontrolcom.selfexamination.presenter.SelfCurrentTaskPresenter;
import com.jh.publicintelligentsupersion.interfaces.IOnStateViewRefresh;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.publicintelligentsupersion.views.TitleBar;

import java.util.List;

/**
 * description ：我的执行任务
 */
public class SelfInspectCurrentTaskActivity extends JHFragmentActivity {

    private TitleBar titleBar;
    private PbStateView viewState;
    private RecyclerView mRcyTask;
    private  SelfCurrentTaskPresenter presenter;
    private ProgressDialog progressDialog;

    private String storeId;
    private SelfTaskAdapter taskAdapter;

    /**
     * initView must run before initData, because initData uses the titleBar, viewState and
     * mRcyTask it binds.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspect_self_current_task);
        initView();
        initData();
    }


    /**
     * The dialog is created on first use and reused afterwards, and it is shown only when it is
     * not already visible, so repeated calls open a single dialog.
     */
    public void showProgress(){
        if(progressDialog==null){
            progressDialog = ProgressDialogUtils.getDialog(this,"加载中...");
        }
        if(!progressDialog.isShowing()){
            progressDialog.show();
        }
    }

    /**
     * Does nothing when no dialog was ever created or when it is already hidden.
     */
    public void disMissProgress(){
        if(progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    /**
     * Static launcher; the storeId extra it sets is read back in initData.
     */
    public static void startCurrentTaskAct(Context context,String storeId){
        Intent intent = new Intent(context,SelfInspectCurrentTaskActivity.class);
        intent.putExtra("storeId",storeId);
        context.startActivity(intent);
    }

    private void initData(){
        storeId = getIntent().getStringExtra("storeId");
        presenter = new SelfCurrentTaskPresenter(this,storeId);
        //暂无网络的点击刷新
        viewState.setOnStateViewRefresh(new IOnStateViewRefresh() {
            @Override
            public void refreshForNoNetWork() {
               // Hides the no-network view and shows the list again, then repeats the request.
               setViewState(false,false);
                presenter.getHttpData();
            }

            @Override
            public void refreshForNoData() {

            }
        });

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

        //设置任务列表
        mRcyTask.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // Starts with null data; rows arrive later through setRcyListData.
        taskAdapter = new SelfTaskAdapter(this,null,R.layout.item_rcy_self_current_tasklayout);
        mRcyTask.setAdapter(taskAdapter);
        //请求网络数据
        presenter.getHttpData();
    }

    private void initView(){
        viewState = findViewById(R.id.view_state);
        mRcyTask = findViewById(R.id.rcy_task);
        titleBar = findViewById(R.id.title_bar_view);
        titleBar.setTitle("今日自查任务");
    }


    /**
     * Must not be called before initData has created taskAdapter.
     */
    public void setRcyListData(List<ResGetSelfCurrentTask.Content> list){
        taskAdapter.setData(list);
    }

    /**
     * When isShowState is true, the list is hidden and the state view shows the no-network look if
     * isNet is true, or the no-data look otherwise; for example, (true, true) shows no-network,
     * and its retry leads to refreshForNoNetWork. When isShowState is false, the list is shown and
     * isNet is ignored.
     */
    public void setViewState(boolean isShowState,boolean isNet){
        disMissProgress();
        if(isShowState){
            viewState.setVisibility(View.VISIBLE);
            mRcyTask.setVisibility(View.GONE);
            if(isNet){
                viewState.setNoNetWorkShow(true);
            }else{
                viewState.setNoDataShow(true);
            }

        }else{
            viewState.setVisibility(View.GONE);
            mRcyTask.setVisibility(View.VISIBLE);
        }
    }

}
