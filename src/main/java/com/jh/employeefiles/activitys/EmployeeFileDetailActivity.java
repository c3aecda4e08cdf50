/*
 * Shows one employee's record: a health certificate section (date, result, photo) plus
 * entry-record and annual-exam lists. onCreate must run initView, then initViewOper, then
 * initData: initView reads the launch extras and finds the views, the listeners and adapters need
 * those views, and the presenter is built from the ids. The EmployeeDetailPresent loads data and
 * reports back through the IEmployeeDetailView callbacks setState, setHealthData, refreshEntryData
 * and refreshExamData. Edit screens return result codes that cause a silent reload, and a code of
 * 1 is passed on to this screen's own caller as result 2 when it closes.
 */
package com.jh.employeefiles.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.dialog.ProgressDialog;
import com.jh.employeefiles.R;
import com.jh.employeefiles.adapter.EmployeeEntryAdapter;
import com.jh.employeefiles.adapter.FileExamAdapter;
import com.jh.employeefiles.inter.IEmployeeDetailView;
import com.jh.employeefiles.model.EmployeeEntryModel;
import com.jh.employeefiles.model.FileExamModel;
import com.jh.employeefiles.presenter.EmployeeDetailPresent;
import com.jh.publicintelligentsupersion.interfaces.IOnStateViewRefresh;
import com.jh.publicintelligentsupersion.utils.ActivityUtils;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.publicintelligentsupersion.views.TitleBar;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;

import java.util.List;

/**
 * 员工档案 Activity
 *
 */
public class EmployeeFileDetailActivity extends BaseActivity implements View.OnClickListener,IEmployeeDetailView{

    /**
     * Intent extra keys shared by the two static launch helpers and initView, so they must stay in
     * step.
     */
    public static final String ORGID_FLAG = "orgid_flag";
    public static final String NAME_FLAG = "name_flag";
    public static final String WHERE_FLAG = "from_where";
    public static final String USERID_FLAG = "userid_flag";
    public static final String STOREID_FLAG = "storeId";
    /** 数据加载时显示用户控件 */
    private PbStateView viewState;

    /** 员工信息详情 */
    private ScrollView sclContent;

    /** 员工id */
    private String useId;
    /** 组织id */
    private String orgId;
    /** 标题 */
    private TitleBar titleBar;
    /** 编辑健康证明 */
    private TextView textEdit;
    /** 健康证有效期 */
    private TextView textHealthDate;
    /** 健康证检查结果 */
    private TextView textHealthRes;
    /** 健康证图片 */
    private SimpleDraweeView imgHeath;
    /** 从哪来 */
    private int where;
    /** 入职信息编辑 */
    private TextView textWorkEdit;
    /** 员工姓名 */
    private String name;
    /** 员工入职记录列表 */
    private ListView entryList;
    /** 员工年度考试列表 */
    private ListView examList;
    /** 更多 */
    private TextView textMore;
    /** 管控公司 */
    private String workCompany;
    /** 更多的 网址 */
    private String webMore;
    private ProgressDialog progressDialog;
    /** 员工现有所处门店 */
    private String storeId;

    /** 入职信息列表适配器 */
    private EmployeeEntryAdapter entryAdapter;
    /** 年度考试列表适配器 */
    private FileExamAdapter examAdpater;

    /** 员工信息Present */
    private EmployeeDetailPresent present;
    /**
     * Health certificate image URL set by setHealthData; tapping the image opens it full screen
     * only when it is non-empty.
     */
    private String detaiUrl;

    /**
     * Set when an edit screen returns result 1, and read once by finishThisAct to send result 2
     * back to the caller.
     */
    private boolean isRefrushFirst = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_detail);
        initView();
        initViewOper();
        initData();
    }

    private void initData() {
        // The ids come from initView. storeId is null when the screen was opened through
        // startActivity, which puts no store extra.
        present = new EmployeeDetailPresent( this, this, useId, orgId ,storeId);
        getHttpData(true);
    }

    /**
     * isShow is false for background reloads after an edit. The dialog is closed in setState, so
     * the presenter is expected to call setState when a load ends.
     */
    public void getHttpData(boolean isShow) {
        if(isShow){
            showDialogProgress();
        }
        present.getViewData();
    }

    private void initViewOper() {
        textEdit.setOnClickListener(this);
        textMore.setOnClickListener(this);
        textWorkEdit.setOnClickListener(this);
        imgHeath.setOnClickListener(this);
        entryAdapter = new EmployeeEntryAdapter(this);
        examAdpater = new FileExamAdapter(this);
        entryList.setAdapter(entryAdapter);
        examList.setAdapter(examAdpater);
        // Both retry paths hide the error view and reload with the dialog shown, because setState
        // shows the view again if the load fails.
        viewState.setOnStateViewRefresh(new IOnStateViewRefresh() {

            @Override
            public void refreshForNoNetWork() {
                viewState.setVisibility(View.GONE);
                getHttpData(true);
            }

            @Override
            public void refreshForNoData() {
                viewState.setVisibility(View.GONE);
                getHttpData(true);
            }
        });
        titleBar.setOnViewClick(new TitleBar.OnViewClickListener() {

            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                // The title-bar back button goes through finishThisAct, the same as the hardware
                // back key, so a pending result is not lost.
                finishThisAct();
            }

            @Override
            public void onCenterClick() {
            }
        });
    }

    private void initView() {
        storeId = getIntent().getStringExtra(STOREID_FLAG);
        orgId = getIntent().getStringExtra(ORGID_FLAG);
        name = getIntent().getStringExtra(NAME_FLAG);
        where = getIntent().getIntExtra(WHERE_FLAG, -1);
        useId = getIntent().getStringExtra(USERID_FLAG);
        titleBar = (TitleBar) findViewById(R.id.titlebar_file);
        titleBar.setTitle("员工信息");
        sclContent = (ScrollView) findViewById(R.id.scl_content);
        textEdit = (TextView) findViewById(R.id.text_edit);
        textHealthDate = (TextView) findViewById(R.id.text_health_date);
        textHealthRes = (TextView) findViewById(R.id.text_health_result);
        imgHeath = (SimpleDraweeView) findViewById(R.id.simple_head);
        textWorkEdit = (TextView) findViewById(R.id.text_work_edit);
        entryList = (ListView) findViewById(R.id.list_entry);
        textMore = (TextView) findViewById(R.id.text_more);
        examList = (ListView) findViewById(R.id.list_exam);
        viewState = (PbStateView) findViewById(R.id.view_state);
        if (where == 0) {
            textWorkEdit.setVisibility(View.GONE);
            textEdit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_edit) {
            // workCompany stays null until setHealthData has run, so a tap before the first load
            // passes null.
            EmployeeHealthEditActivity.startActivityForResult(this, useId, workCompany, name);
        } else if (v.getId() == R.id.text_work_edit) {
            EmployeeEntryEditActivity.startActivityForResult(this, useId, workCompany, orgId, name, storeId, where);
        } else if (v.getId() == R.id.text_more) {
            // A blank webMore makes this tap do nothing.
            if(!TextUtils.isEmpty(webMore)){
                JHWebViewData data = new JHWebViewData();
                data.setUrl(webMore);
                JHWebReflection.startJHWebview(this, data);
            }
        }else if(v.getId() == R.id.simple_head){
            if(!TextUtils.isEmpty(detaiUrl)){
                ImgActivity.startImgAct(this, detaiUrl);
            }

        }
    }

    @Override
    public void setState(boolean isShow, boolean isNet) {
        // isShow true replaces the content with the state view, and isNet chooses between the
        // no-network and no-data messages. isShow false shows the content again.
        disMissDialog();
        if(isShow){
            sclContent.setVisibility(View.GONE);
            viewState.setVisibility(View.VISIBLE);
            if(isNet){
                viewState.setNoNetWorkShow(true);
            }else{
                viewState.setNoDataShow(true);
            }
        }else{
            viewState.setVisibility(View.GONE);
            sclContent.setVisibility(View.VISIBLE);
        }
    }

    public void showDialogProgress() {
        // Created on first use and reused, so repeated loads never stack dialogs.
        if (progressDialog == null) {
            progressDialog = ProgressDialogUtils.getDialog(this, "加载中...");
        }
        progressDialog.show();
    }

    public void disMissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void refreshExamData(List<FileExamModel> models) {
        if(models!=null){
            examAdpater.setData(models);
        }
    }

    @Override
    public void refreshEntryData(List<EmployeeEntryModel> models) {
        if(models!=null){
            entryAdapter.setData(models);
        }
    }

    @Override
    public void setHealthData(String date, String res,String url,String webMore,String workCompany) {
        // Kept for the edit and "more" taps, which read these fields later.
        this.workCompany = workCompany;
        this.webMore = webMore;
        textHealthDate.setText(date);
        // An empty result leaves the previous text and colour. Otherwise the text "合格" is shown
        // green, "无" grey, and any other value red.
        if(!TextUtils.isEmpty(res)){
            textHealthRes.setText(res);
            if(res.equalsIgnoreCase("合格")){
                textHealthRes.setTextColor(Color.parseColor("#0DCC62"));
            }else if (res.equalsIgnoreCase("无")){
                textHealthRes.setTextColor(Color.parseColor("#FF666666"));
            }else {
                textHealthRes.setTextColor(Color.parseColor("#FF6969"));
            }
        }
        this.detaiUrl = url;
        if(TextUtils.isEmpty(url)){
            imgHeath.setImageResource(R.drawable.icon_health_no );
            imgHeath.setClickable(false);
        }else{
            // The image height is 9/16 of the screen width; for example, 1080 px gives 1080*9/16 =
            // 607 after integer division.
            int width = getResources().getDisplayMetrics().widthPixels;
            FrescoUtils.setSimpleUrl(this, imgHeath, url, width , width*9/16 );

            imgHeath.setClickable(true);
        }
    }
    /**
     * 返回按键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (returns true) so that finishThisAct, not the default handler,
        // closes the screen and sets any pending result.
        boolean bool = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finishThisAct();
                bool = true;
                break;
            default:
                bool = super.onKeyDown(keyCode, event);
                break;
        }
        return bool;
    }

    public void finishThisAct() {
        // The flag is cleared before result 2 is set, so the result is reported once per pending
        // edit.
        if(isRefrushFirst){
            isRefrushFirst = false;
            setResult(2);
        }
        finish();
    }

    /**
     * Opens the screen with request code -1 and no store id; startActivityForResult below uses
     * request code 0 and passes storeId.
     */
    public static void startActivity(Context context, int where, String useId, String orgid, String name) {
        Intent intent = new Intent(context, EmployeeFileDetailActivity.class);
        intent.putExtra(WHERE_FLAG, where);
        intent.putExtra(USERID_FLAG, useId);
        intent.putExtra(ORGID_FLAG, orgid);
        intent.putExtra(NAME_FLAG, name);
        ActivityUtils.startActWithAnim(context, intent, -1);
    }

    public static void startActivityForResult(Context context, int where, String useId, String orgid, String name,
                                              String storeId) {
        Intent intent = new Intent(context, EmployeeFileDetailActivity.class);
        intent.putExtra(WHERE_FLAG, where);
        intent.putExtra(USERID_FLAG, useId);
        intent.putExtra(ORGID_FLAG, orgid);
        intent.putExtra(NAME_FLAG, name);
        intent.putExtra(STOREID_FLAG, storeId);
        ActivityUtils.startActWithAnim(context, intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes reload the data without a dialog. Only code 1 is forwarded to the caller;
        // EmployeeFileListActivity reloads its list when it gets result 2.
        if(resultCode == 1||resultCode == 2){
            getHttpData(false);
        }
        if(resultCode == 1){
            isRefrushFirst = true;
        }

    }
}
