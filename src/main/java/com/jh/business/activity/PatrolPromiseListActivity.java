/*
 * Lists the promises or rules for one store. titleType from the Intent, 1 to 4, selects several
 * things: the title, switchModule, whether the create button shows, which task loads data, and
 * which useStatus values initAdapter keeps. Types 1 and 3 load rules; types 2 and 4 load promises.
 * rightType, 1 or 2, sets the text of the right header button, which opens the add screen.
 * initItemView runs again on every onResume, so the list reloads each time the screen returns. A
 * successful load replaces promiseList and rebuilds the adapter, and tapping an item opens
 * PatrolStoreRegulationsActivity.
 */
package com.jh.business.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.adapter.PatrolPromiseListAdapter;
import com.jh.business.model.PromiseStoreId;
import com.jh.business.net.PatrolPromiseTask;
import com.jh.business.net.PatrolRulesTask;
import com.jh.business.net.returnDto.PatrolPromise;
import com.jh.common.app.application.AppSystem;
import com.jh.patrol.activity.PatrolBaseActivity;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.patrol.util.PatrolDialogUtils;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolPromiseListActivity extends PatrolBaseActivity implements View.OnClickListener{

    private String storeId;
    private int titleType;
    private int rightType;
    /**
     * Holds the full, unfiltered result of the last successful load; initAdapter copies the items
     * that pass the filter into a fresh list and leaves this one unchanged.
     */
    private List<PatrolPromise.DataBean> promiseList = new ArrayList<>();
    private ImageView ivReturn;
    private RelativeLayout rvRight;
    private TextView tvRight;
    private TextView tvTitle;
    private Button btnCreate;
    private PbStateView plachHolder;
    private RecyclerView rvPatrolPromise;
    private PatrolPromiseListAdapter patrolPromiseListAdapter;
    private String appId;
    /**
     * Set by initItemView to "4" for rule types 1 and 3 and to "3" for promise types 2 and 4, then
     * passed on by goToSign.
     */
    private String switchModule;
    /**
     * The extra keys here must match the ones read in initView; FLAG_ACTIVITY_CLEAR_TOP clears any
     * activities above an existing instance of this screen.
     */
    public static void toStartActivity(Context context,String storeId,int titleType,int rightType){
        Intent in = new Intent(context,PatrolPromiseListActivity.class);
        in.putExtra("storeId",storeId);
        in.putExtra("titleType",titleType);
        in.putExtra("rightType",rightType);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(in);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_promise_list);
        initView();
        // Needs the views and titleType that initView set, and starts the first data load.
        initItemView();
        // promiseList is still empty at this point, so the list starts with an empty adapter until
        // a load callback rebuilds it.
        initAdapter();
        ivReturn.setOnClickListener(this);
        rvRight.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate is followed by onResume, so on first start initItemView runs twice and queues
        // two loads.
        initItemView();
    }

    private void loadPromiseData() {
        // The progress dialog shown here is hidden in both success branches and in fail.
        PatrolDialogUtils.showDialogProgress(this,"加载中,请稍后...");
        PatrolPromiseTask task = new PatrolPromiseTask(
                this.getApplicationContext(),
                new IPatrolCallBack<PatrolPromise>() {
                    @Override
                    public void success(PatrolPromise obj) {
                        // An empty or null result clears promiseList and the adapter and shows
                        // the placeholder.
                        if(obj.getData()!=null && obj.getData().size()>0){
                            promiseList.clear();
                            promiseList.addAll(obj.getData());
                            initAdapter();
                            PatrolDialogUtils.hiddenDialogProgress();
                        }else{
                            promiseList.clear();
                            initAdapter();
                            PatrolDialogUtils.hiddenDialogProgress();
                            plachHolder.setNoDataShow(false);
                        }
                    }

                    @Override
                    public void fail(String errMsg) {
                        PatrolDialogUtils.hiddenDialogProgress();
                        showMessage(PatrolPromiseListActivity.this,errMsg);
                    }
                }
        ) {
            @Override
            public PromiseStoreId initRequest() {
                PromiseStoreId signData = new PromiseStoreId(AppSystem.getInstance().getAppId(),storeId);
                return signData;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }


    /**
     * Works like loadPromiseData but runs PatrolRulesTask; it uses the same request type and the
     * same PatrolPromise response with identical handling.
     */
    private void loadRulestData() {
        PatrolDialogUtils.showDialogProgress(this,"加载中,请稍后...");
        PatrolRulesTask task = new PatrolRulesTask(
                this.getApplicationContext(),
                new IPatrolCallBack<PatrolPromise>() {
                    @Override
                    public void success(PatrolPromise obj) {
                        if(obj.getData()!=null && obj.getData().size()>0){
                            promiseList.clear();
                            promiseList.addAll(obj.getData());
                            initAdapter();
                            PatrolDialogUtils.hiddenDialogProgress();
                        }else{
                            promiseList.clear();
                            initAdapter();
                            PatrolDialogUtils.hiddenDialogProgress();
                            plachHolder.setNoDataShow(false);
                        }
                    }

                    @Override
                    public void fail(String errMsg) {
                        PatrolDialogUtils.hiddenDialogProgress();
                        showMessage(PatrolPromiseListActivity.this,errMsg);
                    }
                }
        ) {
            @Override
            public PromiseStoreId initRequest() {
                PromiseStoreId signData = new PromiseStoreId(AppSystem.getInstance().getAppId(),storeId);
                return signData;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }
    private void initItemView() {
        // Mapping: 1 gives a system title and rules, 2 and 4 give promise titles and promises, and
        // 3 gives store rules plus the create button. Any other value sets no title and starts no
        // load.
        if(titleType == 1){
            tvTitle.setText(getResources().getString(R.string.patrol_system_sign));
            switchModule = "4";
            btnCreate.setVisibility(View.GONE);
            loadRulestData();
        }else if(titleType == 2){
            tvTitle.setText(getResources().getString(R.string.patrol_promise_sign));
            switchModule = "3";
            btnCreate.setVisibility(View.GONE);
            loadPromiseData();
        }else if(titleType == 4){
            tvTitle.setText(getResources().getString(R.string.patrol_store_promise));
            switchModule = "3";
            btnCreate.setVisibility(View.GONE);
            loadPromiseData();
        }else if(titleType == 3){
            tvTitle.setText(getResources().getString(R.string.patrol_store_system));
            switchModule = "4";
            // Type 3 is the only case that shows the create button and wires it to onClick.
            btnCreate.setVisibility(View.VISIBLE);
            btnCreate.setOnClickListener(this);
            loadRulestData();
        }

        // Any rightType other than 1 or 2 hides the right button as INVISIBLE, so it still takes
        // up its space in the header.
        if(rightType == 1){
            rightType = 1;
            rvRight.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(getResources().getString(R.string.patrol_right_promise));
        }else if(rightType == 2){
            rightType = 2;
            rvRight.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(getResources().getString(R.string.patrol_right_result));
        }else{
            rvRight.setVisibility(View.INVISIBLE);
            tvRight.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each call creates a new layout manager and adapter instead of updating the old ones. Type 1
     * keeps useStatus 2, 3 and 4; types 2 and 4 keep 2 and 4; type 3 keeps everything; other types
     * keep nothing. For example, with titleType 2, items with statuses 1, 2 and 3 leave only the
     * status 2 item.
     */
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PatrolPromiseListActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPatrolPromise.setLayoutManager(linearLayoutManager);
        ArrayList<PatrolPromise.DataBean> pLists = new ArrayList<>();
        if(titleType == 1){
            for(int i = 0;i<promiseList.size();i++){
                int useStatus = promiseList.get(i).getUseStatus();
                if(useStatus == 2 || useStatus == 3 || useStatus == 4) {
                    pLists.add(promiseList.get(i));
                }
            }
        }else if(titleType == 2){
            for(int i = 0;i<promiseList.size();i++){
                int useStatus = promiseList.get(i).getUseStatus();
                if(useStatus == 2 || useStatus == 4) {
                    pLists.add(promiseList.get(i));
                }
            }
        }else if(titleType == 3){
            for(int i = 0;i<promiseList.size();i++){
                pLists.add(promiseList.get(i));
            }
        }else if(titleType == 4){
            for(int i = 0;i<promiseList.size();i++){
                int useStatus = promiseList.get(i).getUseStatus();
                if(useStatus == 2 || useStatus == 4) {
                    pLists.add(promiseList.get(i));
                }
            }
        }
        // When items were loaded but none is kept by the filter, the placeholder is shown.
        if (pLists.isEmpty() && !promiseList.isEmpty()) {
            plachHolder.setNoDataShow(false);
        }
        patrolPromiseListAdapter = new PatrolPromiseListAdapter(PatrolPromiseListActivity.this,pLists);
        rvPatrolPromise.setAdapter(patrolPromiseListAdapter);
        // The listener has to be set again because every rebuild makes a new adapter.
        patrolPromiseListAdapter.setOnItemClickListener(new PatrolPromiseListAdapter.IOnItemClickListener() {
            @Override
            public void onClick(String id,int userState) {
                goToSign(id,userState);
            }
        });
    }

    private void goToSign(String id,int userState) {
        // Types 3 and 4 pass the tapped item's userState, types 1 and 2 pass 0, and every call
        // passes false as the fourth argument.
        if(titleType == 4 || titleType == 3){
            PatrolStoreRegulationsActivity.toStartActivity(this,storeId,id,switchModule,false,userState);
        }else if(titleType == 2 || titleType == 1){
            PatrolStoreRegulationsActivity.toStartActivity(this,storeId,id,switchModule,false,0);
        }
    }

    private void initView() {
        ivReturn = (ImageView)findViewById(R.id.iv_return);
        rvRight = (RelativeLayout) findViewById(R.id.rv_right);
        tvRight = (TextView)findViewById(R.id.tv_right);
        tvTitle = (TextView)findViewById(R.id.tv_title);
        plachHolder = (PbStateView) findViewById(R.id.stateview);
        rvPatrolPromise = (RecyclerView)findViewById(R.id.rv_patrol_promise);
        btnCreate = (Button)findViewById(R.id.btn_create);
        storeId = getIntent().getStringExtra("storeId");
        // The default is the field's current value, 0 on first creation, so a missing extra leaves
        // titleType 0, which matches no branch in initItemView or initAdapter.
        titleType = getIntent().getIntExtra("titleType",titleType);
        rightType = getIntent().getIntExtra("rightType",rightType);
        appId = AppSystem.getInstance().getAppId();
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.iv_return)
            finish();
        else if(view.getId() == R.id.rv_right){
            // rightType is forwarded so the add screen knows which kind of list it came from.
            PatrolAddPromiseListActivity.toStartActivity(this,storeId,rightType);
        }else if(view.getId() == R.id.btn_create){
            PatrolAddRulesActivity.toStartActivity(this,storeId);
        }
    }

}
