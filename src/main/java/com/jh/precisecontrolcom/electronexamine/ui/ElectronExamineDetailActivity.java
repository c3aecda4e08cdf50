/*
 * Shows the detail of one inspection record, identified by the "id" and "HandleType" extras, and
 * offers follow-up actions on it. onCreate registers with EventControler, then initData runs a
 * GetElectronDetailDataTask on JHTaskExecutor and, on success, setDetailData fills the top, video
 * and bottom layouts and decides which of the two action buttons to show. The process button opens
 * a screen chosen by the record's result type; the task-manager button turns the comma-separated
 * step codes from the response into labels for a popup, and powClickBack routes the chosen label
 * to one of three screens. An ElectronExamineEvent triggers a reload that also posts an
 * AIExamineEvent carrying the new result type.
 */
package com.jh.precisecontrolcom.electronexamine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.eventControler.EventControler;
import com.jh.precisecontrolcom.electronexamine.api.GetBasicOptionDetailTask;
import com.jh.precisecontrolcom.electronexamine.api.GetElectronDetailDataTask;
import com.jh.precisecontrolcom.electronexamine.data.ArrangementTaskParam;
import com.jh.precisecontrolcom.electronexamine.data.BasicOptionDetailMassage;
import com.jh.precisecontrolcom.electronexamine.data.ElectronDetailDataInfo;
import com.jh.precisecontrolcom.electronexamine.data.ElectronDetailDataMassage;
import com.jh.precisecontrolcom.electronexamine.data.ElectronDetailParam;
import com.jh.precisecontrolcom.patrol.activitys.ArrangementTaskActivity;
import com.jh.precisecontrolcom.patrol.activitys.PatrolBaseFragmentActivity;
import com.jh.precisecontrolcom.patrol.activitys.PatrolCheckResultActivity;
import com.jh.precisecontrolcom.patrol.interfaces.PatrolInspectInterfaceImpl;
import com.jh.precisecontrolcom.patrol.utils.PatrolPowUtil;
import com.jh.precisecontrolcom.patrol.view.PatrolScrollView;
import com.jh.precisecontrolcom.selfexamination.activitys.ReorganizeControlActivity;
import com.jh.precisecontrolcom.selfexamination.interfaces.IGetPatrolPowClickBack;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.model.SelfExamineImgEvent;
import com.jh.precisecontrolcom.selfexamination.net.dto.PeformPicListDto;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.utils.InspectSelfDialogUtils;
import com.jh.precisecontrolinterface.event.AIExamineEvent;
import com.jh.precisecontrolinterface.event.ElectronExamineEvent;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ElectronExamineDetailActivity extends PatrolBaseFragmentActivity implements IGetPatrolPowClickBack {

    private ImageView btn_electron_search;
    private Button btn_task_manager;
    private PatrolScrollView patrolScrollView;
    private LinearLayout emptyView;
    private TextView mTitleView;
    //顶部
    private ElectronDetailTopLayout DetailTopLayout;
    private ElectronDetailVideoLayout DetailVideoLayout;
    private ElectronDetailBottomLayout DetailBottomLayout;
    /**
     * Popup labels for the task-manager button; reused between clicks and cleared before each
     * rebuild.
     */
    List<String> checkTypeList = new ArrayList<>();
    //获取数据参数
    private String mEleId;
    /**
     * Only "1" and "2" are compared anywhere below; it sets the title, is sent as eleSource in the
     * request and picks the codes passed to the follow-up screens.
     */
    private String HandleType;
    /**
     * Null until the first successful load; the button handlers and startProcess read it, and both
     * buttons stay hidden until it is set.
     */
    private ElectronDetailDataInfo mElectronDetailDataInfo;
    private BasicOptionDetailMassage mBasicOptionDetailMassage;
    /**
     * Comma-separated step codes from the response's detail field, e.g. "1,3"; empty until loaded,
     * and while empty the task-manager button is never shown.
     */
    private String nextStep = "";

    public static void toStartActivity(Context context, String id,String HandleType) {
        Intent in = new Intent(context, ElectronExamineDetailActivity.class);
        in.putExtra("id", id);
        in.putExtra("HandleType", HandleType);
        context.startActivity(in);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electron_detail);
        // Registered before the load starts so refresh events arriving later reach the
        // onEventMainThread handlers; onDestroy unregisters.
        EventControler.getDefault().register(this);
        mEleId = getIntent().getStringExtra("id");
        HandleType = getIntent().getStringExtra("HandleType");
        initView();
        initData(false);
    }

    private void initView() {
        mTitleView = (TextView) findViewById(R.id.tv_title);
        String type_first = "电子巡查";
        String type_second = "AI巡查";
        // Any HandleType other than "1" or "2", including a missing extra, leaves the layout's
        // default title text.
        if ("1".equals(HandleType)) {
            mTitleView.setText(type_first + "详情");
        } else if ("2".equals(HandleType)) {
            mTitleView.setText(type_second + "详情");
        }

        btn_task_manager = (Button) findViewById(R.id.btn_task_manager);

        btn_electron_search = (ImageView) findViewById(R.id.btn_electron_search);
        btn_electron_search.setBackgroundResource(0);
        btn_electron_search.setImageResource(R.drawable.electron_icon_chuli);
        // Hidden until setDetailData decides from the loaded record whether processing applies.
        btn_electron_search.setVisibility(View.GONE);
        btn_electron_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startProcess();
            }
        });
        ImageView btn_search_gover_back = (ImageView) findViewById(R.id.btn_search_gover_back);
        btn_search_gover_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btn_task_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startShowPatrolPow();
            }
        });

        DetailTopLayout = (ElectronDetailTopLayout) findViewById(R.id.DetailTopLayout);
        DetailVideoLayout = (ElectronDetailVideoLayout) findViewById(R.id.DetailVideoLayout);
        DetailBottomLayout = (ElectronDetailBottomLayout) findViewById(R.id.DetailBottomLayout);
        patrolScrollView = (PatrolScrollView) findViewById(R.id.choice_scrollview);
        emptyView = (LinearLayout) findViewById(R.id.empty_view);
    }

    private void startProcess() {
        // Result type 0 does nothing here; 1 opens the rectification screen, passing 14 when
        // HandleType is "2" and 13 otherwise; 2 opens the patrol score input, passing the result
        // id as both id arguments.
        if (mElectronDetailDataInfo.getReusltType() != 0) {
            if (mElectronDetailDataInfo.getReusltType() == 1) {
                //打开整改页面
                if ("2".equals(HandleType)) {
                    ReorganizeControlActivity.toStartAcitivty(this, 14, mElectronDetailDataInfo.getStoreName(),
                            mElectronDetailDataInfo.getResultId(), HandleType);
                }else {
                    ReorganizeControlActivity.toStartAcitivty(this, 13, mElectronDetailDataInfo.getStoreName(),
                            mElectronDetailDataInfo.getResultId(), HandleType);
                }
            } else if (mElectronDetailDataInfo.getReusltType() == 2) {
                //打开巡检表打分页面
                PatrolInspectInterfaceImpl inspectInterface = new PatrolInspectInterfaceImpl();
                inspectInterface.gotoPatrolInputInfoActivity(this, mElectronDetailDataInfo.getStoreId(),
                        mElectronDetailDataInfo.getResultId(), mElectronDetailDataInfo.getResultId());
            }
        }
    }

    private void initData(final boolean isRefresh) {
        // The progress dialog is hidden on every success and failure branch below, including a
        // response with null data.
        InspectSelfDialogUtils.showDialogProgress(this, "正在加载...");
        GetElectronDetailDataTask electronListDataTask = new GetElectronDetailDataTask(getApplicationContext(),
                new IInspectPatrolCallBack<ElectronDetailDataMassage>() {
                    @Override
                    public void success(ElectronDetailDataMassage obj) {
                        if (obj != null && obj.getData() != null) {
                            nextStep = obj.getDetail();//发起整改;布置巡查;执法处理

                            mElectronDetailDataInfo = obj.getData();
                            if (mElectronDetailDataInfo != null) {
                                InspectSelfDialogUtils.hiddenDialogProgress();
                                setDetailData();
                                // A reload triggered by ElectronExamineEvent passes true, so the
                                // refreshed result type and its value are broadcast for other
                                // screens; the first load does not post.
                                if (isRefresh) {
                                    AIExamineEvent aiExamineEvent = new AIExamineEvent();
                                    aiExamineEvent.setEleId(mEleId);
                                    aiExamineEvent.setReusltType(mElectronDetailDataInfo.getReusltType());
                                    aiExamineEvent.setReusltTypeValue(mElectronDetailDataInfo.getReusltTypeValue());
                                    EventControler.getDefault().post(aiExamineEvent);
                                }
                            } else {
                                InspectSelfDialogUtils.hiddenDialogProgress();
                            }
                        } else {
                            InspectSelfDialogUtils.hiddenDialogProgress();
                        }
                    }

                    @Override
                    public void fail(String errMsg) {
                        InspectSelfDialogUtils.hiddenDialogProgress();
                        // Only the first load switches to the empty view; a failed refresh keeps
                        // the content already shown.
                        if (!isRefresh) {
                            emptyView.setVisibility(View.VISIBLE);
                            btn_task_manager.setVisibility(View.GONE);
                            patrolScrollView.setVisibility(View.GONE);
                        }
                    }
                }, "") {
            @Override
            public String initRequest() {
                // The request body is built when the executor calls initRequest, from the current
                // mEleId and HandleType.
                return getSumParam();
            }
        };
        JHTaskExecutor.getInstance().addTask(electronListDataTask);
    }

    private void setDetailData() {
        // Both buttons are reset to hidden first so a refresh also hides a button that no longer
        // applies, then each is shown again only if its condition holds.
        btn_task_manager.setVisibility(View.GONE);
        btn_electron_search.setVisibility(View.GONE);
        DetailTopLayout.setElectronDetailDataMassage(mElectronDetailDataInfo,HandleType);

        // The video block is hidden when the list is null or empty, but its data is still set
        // either way.
        if (mElectronDetailDataInfo.getVideoLst() == null || mElectronDetailDataInfo.getVideoLst().size() == 0) {
            DetailVideoLayout.setVisibility(View.GONE);
        } else {
            DetailVideoLayout.setVisibility(View.VISIBLE);
        }
        DetailVideoLayout.setElectronDetailDataMassage(mElectronDetailDataInfo);
        DetailBottomLayout.setElectronDetailDataMassage(mElectronDetailDataInfo,HandleType);
        // Follow-up actions are offered only for result type 0, the same type for which
        // startProcess does nothing, so at most one of the two action paths applies to a given
        // type.
        if (!TextUtils.isEmpty(nextStep) && mElectronDetailDataInfo.getReusltType() == 0) {
            btn_task_manager.setVisibility(View.VISIBLE);
        }
        String curChangeOrg = "00000000-0000-0000-0000-000000000000";
        if (!curChangeOrg.equals(mElectronDetailDataInfo.getResultId())) {
            btn_electron_search.setVisibility(View.VISIBLE);
        }
    }

    private void getBasicOptionDetailTask() {
        GetBasicOptionDetailTask electronListDataTask = new GetBasicOptionDetailTask(getApplicationContext(),
                new IInspectPatrolCallBack<BasicOptionDetailMassage>() {
                    @Override
                    public void success(BasicOptionDetailMassage obj) {
                        InspectSelfDialogUtils.hiddenDialogProgress();
                        if (obj != null && obj.getData() != null) {
                            mBasicOptionDetailMassage = obj;
                        }
                    }

                    @Override
                    public void fail(String errMsg) {
                        InspectSelfDialogUtils.hiddenDialogProgress();
                    }
                }, "") {
            @Override
            public String initRequest() {
                return getSumParamBasicOption();
            }
        };
        JHTaskExecutor.getInstance().addTask(electronListDataTask);
    }

    /**
     * Serialises an ElectronDetailParam to JSON with GsonUtil, combining the user, org and app ids
     * from ParamUtils with this record's id and HandleType as eleSource.
     */
    private String getSumParam() {
        ElectronDetailParam detailParam = new ElectronDetailParam();
        detailParam.setUserId(ParamUtils.getUserId());
        detailParam.setOrgId(ParamUtils.getOrgId());
        detailParam.setAppId(ParamUtils.getAppId());
        detailParam.setEleId(mEleId);
        detailParam.setEleSource(HandleType);
        String data = GsonUtil.format(detailParam);
        return data;
    }

    /**
     * Reads mElectronDetailDataInfo, so it needs a completed load before it is called.
     */
    private String getSumParamBasicOption() {
        ElectronDetailParam detailParam = new ElectronDetailParam();
        detailParam.setUserId(ParamUtils.getUserId());
        detailParam.setOrgId(ParamUtils.getOrgId());
        detailParam.setAppId(ParamUtils.getAppId());
        detailParam.setBasicOptionId(mElectronDetailDataInfo.getProcessResultId());
        String data = GsonUtil.format(detailParam);
        return data;
    }
    private void startShowPatrolPow() {
        // Returns without a popup when nothing is loaded yet or the response gave no step codes.
        if (mElectronDetailDataInfo != null) {
            if (TextUtils.isEmpty(nextStep)) {
                return;
            }
        } else {
            return;
        }

        // A single code such as "2" gives ["布置巡查"], and an unknown single code returns with no
        // popup; a list such as "1,3" gives ["发起整改", "执法处理"], and there an unknown code adds an
        // empty label instead.
        if (nextStep.indexOf(",") == -1) {
            if (TextUtils.isEmpty(getCheckType(nextStep))) {
                return;
            }
            checkTypeList.clear();
            checkTypeList.add(getCheckType(nextStep));
        } else {
            checkTypeList.clear();
            String[] nextSteps = nextStep.split(",");
            for (int i = 0; i < nextSteps.length; i++) {
                checkTypeList.add(getCheckType(nextSteps[i]));
            }

        }
        PatrolPowUtil.getInStance().showPatrolPow(this, btn_task_manager, checkTypeList, checkTypeList, this, 1, 10);
    }

    /**
     * Maps step codes "1", "2", "3" to the labels that powClickBack later matches on; any other
     * code, or null, gives "".
     */
    private String getCheckType(String Steps) {
        String type = "";
        if ("1".equals(Steps)) {//发起整改
            type = "发起整改";
        } else if ("2".equals(Steps)) {//布置巡查
            type = "布置巡查";
        } else if ("3".equals(Steps)) {//执法处理
            type = "执法处理";
        }
        return type;
    }

    @Override
    public void powClickCancle() {

    }

    @Override
    public void powClickBack(Object t, int flag) {
        // Dispatches on the label text, so these strings must match getCheckType's labels exactly.
        if ("执法处理".equals(t.toString())) {
            //跳转到执法处理
            Intent tent = new Intent(this, PatrolCheckResultActivity.class);
            tent.putExtra("storeId", mElectronDetailDataInfo.getStoreId());
            tent.putExtra("checkId", mEleId);
            startActivity(tent);
        } else if ("发起整改".equals(t.toString())) {
            // Only HandleType "2" passes "2"; any other value, including null, passes "1".
            if ("2".equals(HandleType)) {
                ReorganizeControlActivity.toStartAcitivty(this, 1, getStorePicListBean(), "2", mEleId);
            }else {
                ReorganizeControlActivity.toStartAcitivty(this, 1, getStorePicListBean(), "1", mEleId);
            }
        } else if ("布置巡查".equals(t.toString())) {
            ArrangementTaskActivity.toStartActivity(this,mElectronDetailDataInfo.getStoreId(),
                    mElectronDetailDataInfo.getStoreName(), getArrangementTaskParam());

        }
    }

    /**
     * Flattens every picture of every result item into one bean, so items with 3 and 1 pictures
     * give 4 beans; each bean carries its item's option id and text plus the record id and store.
     * Returns an empty list when nothing is loaded.
     */
    private ArrayList<PeformPicListDto.ContentBean.StorePicListBean> getStorePicListBean() {
        ArrayList<PeformPicListDto.ContentBean.StorePicListBean> listBeans = new ArrayList<>();
        if (mElectronDetailDataInfo != null) {
            for (ElectronDetailDataInfo.ResultLstBean resultLstBean : mElectronDetailDataInfo.getResultLst()) {
                for (ElectronDetailDataInfo.ResultLstBean.PicLstBean picLstBean : resultLstBean.getPicLst()) {
                    PeformPicListDto.ContentBean.StorePicListBean storePicListBean = new PeformPicListDto.ContentBean.StorePicListBean();
                    storePicListBean.setId(mEleId);
                    storePicListBean.setInspectOptinId(resultLstBean.getInspectOptionId());
                    storePicListBean.setInspectOptinName(resultLstBean.getInspectOptionText());
                    storePicListBean.setPictureSrc(picLstBean.getPicUrl());
                    storePicListBean.setStoreId(mElectronDetailDataInfo.getStoreId());
                    storePicListBean.setStoreName(mElectronDetailDataInfo.getStoreName());
                    listBeans.add(storePicListBean);
                }
            }
        }
        return listBeans;
    }

    private ArrangementTaskParam getArrangementTaskParam() {
        ArrangementTaskParam param = new ArrangementTaskParam();

        // Source is 7 when HandleType is "2" and 1 otherwise.
        if("2".equals(HandleType)){
            param.setSource(7);
        }else {
            param.setSource(1);
        }

        param.setSourceId(mEleId);
        // One inspection option id per result item, in response order; without loaded data the
        // param keeps only the source and source id.
        if (mElectronDetailDataInfo != null) {
            ArrayList<String> ids = new ArrayList<String>();
            for (ElectronDetailDataInfo.ResultLstBean bean : mElectronDetailDataInfo.getResultLst()) {
                ids.add(bean.getInspectOptionId());
            }
            param.setInspectOptionIds(ids);
        }
        return param;
    }

    /**
     * Reloads with isRefresh true, so a failed reload keeps the current view and a successful one
     * posts an AIExamineEvent.
     */
    public void onEventMainThread(ElectronExamineEvent event) {
        initData(true);
    }

    public void onEventMainThread(SelfExamineImgEvent examineImgEvent) {
        // Reorganize types 1, 2 and 10 hide the task-manager button; setDetailData can show it
        // again on a later reload if nextStep is set and the result type is 0.
        if (examineImgEvent.getReorganizeType() == 1
                ||
                examineImgEvent.getReorganizeType() == 2
                ||
                examineImgEvent.getReorganizeType() == 10) {
            btn_task_manager.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the event bus would keep delivering
        // to a destroyed activity.
        EventControler.getDefault().unregister(this);
    }
}
