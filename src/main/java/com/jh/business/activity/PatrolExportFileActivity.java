/*
 * Lets the user choose which export items of one store to include and an optional date range, then
 * submits an export request and opens the export history screen. Data arrives through the
 * presenter's callbacks: the config list fills the adapter, and each selection change works on a
 * deep clone of storeExportConfig. That clone then replaces allData and storeExportConfig and is
 * pushed to the adapter as per-row payload updates. Whether anything is selected is kept as a
 * Boolean in the confirm button's tag, which onClick reads before exportCurrentFile builds the
 * request from the selected beans.
 */
package com.jh.business.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.business.adapter.PatrolExportFileConfigAdapter;
import com.jh.business.fragment.PatrolStoreInfoFragment;
import com.jh.business.model.PatrolStoreExportConfigFiles;
import com.jh.business.model.PatrolStoreExportCurrentFile;
import com.jh.business.model.ReqPatrolStoreExportCurrentFile;
import com.jh.business.mvp.interfaces.PatrolExportFileConfigViewCallBack;
import com.jh.business.persenter.PatrolExportFilePresenter;
import com.jh.business.util.DisplayUtils;
import com.jh.business.util.PopupWindowUtil;
import com.jh.business.view.PatroPopupWindow;
import com.jh.patrol.activity.PatrolBaseFragmentActivity;
import com.jh.publicintelligentsupersion.views.pickview.builder.TimePickerBuilder;
import com.jh.publicintelligentsupersion.views.pickview.listener.CustomListener;
import com.jh.publicintelligentsupersion.views.pickview.listener.OnTimeSelectListener;
import com.jh.publicintelligentsupersion.views.pickview.utils.TimeUtils;
import com.jh.publicintelligentsupersion.views.pickview.view.TimePickerView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 描述 导出items页面
 */
public class PatrolExportFileActivity extends PatrolBaseFragmentActivity implements View.OnClickListener, PatrolExportFileConfigViewCallBack, PatrolExportFileConfigAdapter.OnOperaClickListener {
    private PatrolStoreInfoFragment storeInfoFragment = null;
    private TextView tv_start_time, tv_end_time, tv_conform, tv_top_title;
    private ImageView iv_sel_all, iv_pm_title_return;
    private RecyclerView rv_export_item;
    /**
     * Mirrors the select-all icon. Tapping the select-all row flips it, and allSelectStatus
     * rewrites it after every single-item tap, so the next tap always inverts what is shown.
     */
    boolean isAllSelectStatus = false;
    private PatrolExportFileConfigAdapter mAdapter;
    private PatrolExportFilePresenter mPresenter;
    private String storeName = "";
    private RelativeLayout rl_selected_all_indicator, rl_default, rl_data_content;
    private String storeId = "";
     /**
      * Rebuilt on every tap of a date field. The picker's own finish and cancel buttons reach it
      * through this field.
      */
     TimePickerView pvCustomTime;
    /**
     * Current selection state of the loaded config. Each toggle clones this object rather than
     * editing it in place, then stores the clone back here through diffUI.
     */
    private PatrolStoreExportConfigFiles storeExportConfig;
    /**
     * Working copy made by deepColne for the toggle in progress. After diffUI it becomes the same
     * object as storeExportConfig.
     */
    private PatrolStoreExportConfigFiles deepCloneStoreExportConfig;
    /**
     * The list the adapter shows and that exportCurrentFile scans for selected beans. It holds the
     * server list at first and is replaced by the cloned list after each toggle.
     */
    private ArrayList<PatrolStoreExportConfigFiles.DataBean> allData;
    private ArrayList<Object> deepCloneData;
    private boolean isFromeMerchant;

    /**
     * The extra keys written here must match the ones read in initParamsData. storeName becomes
     * the page title, and isFromeMerchant later picks the identity sent with the export.
     */
    public static void goToExportFileActivity(Context mContext, String storeId, String storeName,boolean isFromeMerchant) {
        Intent tent = new Intent(mContext, PatrolExportFileActivity.class);
        tent.putExtra("storeId", storeId);
        tent.putExtra("storeName", storeName);
        tent.putExtra("isFromeMerchant", isFromeMerchant);
        mContext.startActivity(tent);
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pbm_activity_export_file);
        // The adapter is created with no data so initView can attach it. Rows appear only once
        // getPatrolExportFileConfigSuc calls refreshDatas.
        mPresenter = new PatrolExportFilePresenter(this, this);
        mAdapter = new PatrolExportFileConfigAdapter(this, null, this);
        // Must run before initView, which copies storeName into the title. getData runs last
        // because it needs storeId and the views its callbacks toggle.
        initParamsData();
        initView();
        getData();
    }

    private PatroPopupWindow mChatPopupWindow;

    private void showPop(View anchorView) {
        if (null != mChatPopupWindow && mChatPopupWindow.isShowing()) {
            mChatPopupWindow.dismiss();
        } else {
            mChatPopupWindow = new PatroPopupWindow(this);
            if (mChatPopupWindow.isShowing()) {
                mChatPopupWindow.dismiss();
            } else {
                int layoutId = R.layout.pbm_operate_pop_layout;
                View contentView = LayoutInflater.from(this).inflate(layoutId, null);
                int[] windowPos =
                        PopupWindowUtil.calculatePopWindowPos(anchorView, contentView);
                int xOff = DisplayUtils.dip2px(this, 10);// 可以自己调整偏移
                windowPos[0] -= xOff;
                mChatPopupWindow.showAtLocation(anchorView, Gravity.TOP
                        | Gravity.START, windowPos[0], windowPos[1]);
            }
            mChatPopupWindow.setOnItemClickListener(new PatroPopupWindow.OnItemClickListener() {
                @Override
                public void setOnItemClick(View view) {
                }
            });
        }
    }

    private void initParamsData() {
        storeName = getIntent().getStringExtra("storeName");
        storeId = getIntent().getStringExtra("storeId");
        // Defaults to false, so a launch without this extra is treated as the "app" identity when
        // exporting.
        isFromeMerchant = getIntent().getBooleanExtra("isFromeMerchant",false);
    }


    private void initView() {
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        iv_sel_all = findViewById(R.id.iv_sel_all);
        rl_selected_all_indicator = (RelativeLayout) findViewById(R.id.rl_selected_all_indicator);
        rl_selected_all_indicator.setOnClickListener(this);
        rv_export_item = findViewById(R.id.rv_export_item);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_export_item.setLayoutManager(layoutManager);
        rv_export_item.setAdapter(mAdapter);
        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        rl_default = findViewById(R.id.rl_default);
        rl_data_content = findViewById(R.id.rl_data_content);
        tv_conform = (TextView) findViewById(R.id.tv_conform);
        tv_conform.setOnClickListener(this);
        tv_top_title = (TextView) findViewById(R.id.tv_top_title);
        tv_top_title.setText(storeName);
        iv_pm_title_return = (ImageView) findViewById(R.id.iv_pm_title_return);
        iv_pm_title_return.setOnClickListener(this);
        // Both the empty view and the content view stay hidden until one of the config callbacks
        // decides which to show.
        rl_default.setVisibility(View.GONE);
        rl_data_content.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view == tv_start_time) {
            // Argument 1 edits the start date and 2 edits the end date. The same number picks
            // which TextView the picker writes back to.
            initCustomTimePicker(1);
        } else if (view == tv_end_time) {
            initCustomTimePicker(2);
        } else if (view == rl_selected_all_indicator) {
            // Toggles between selecting and clearing every item. For example, after the user has
            // tapped each item on one by one, allSelectStatus has already set this flag to true,
            // so this tap clears them all.
            if(isAllSelectStatus){
                //之前点击过
                isAllSelectStatus = false;
                initAllSelected(false);
            }else{
                isAllSelectStatus = true;
                initAllSelected(true);
            }

        } else if (view == tv_conform) {
            // The tag is null until the first selection change, so that case counts as nothing
            // selected. Otherwise the Boolean set by conformStatus is read back by parsing its
            // string form.
            boolean clickAble = tv_conform.getTag() == null ? false : Boolean.parseBoolean(tv_conform.getTag() + "");
            if(clickAble){
                //可以点击
                Boolean res = TimeUtils.isBeforeToday(tv_start_time.getText().toString().trim(),tv_end_time.getText().toString().trim());
                if(!res){
                    BaseToastV.getInstance(PatrolExportFileActivity.this).showToastShort("结束时间不能小于开始时间");
                }else{
                    exportCurrentFile();
                }
            }else{
                BaseToastV.getInstance(PatrolExportFileActivity.this).showToastShort("请选择导出内容");
            }
        } else if (view == iv_pm_title_return) {
            finish();
        }
    }

    private void testData() {
        storeExportConfig = new PatrolStoreExportConfigFiles();
        ArrayList<Object> list = new ArrayList<>();
        allData = new ArrayList<>();
        for (int i = 0; i < 18; i++) {
            PatrolStoreExportConfigFiles.DataBean item = new PatrolStoreExportConfigFiles.DataBean();
            item.setModuleName("name=" + i);
            allData.add(item);
        }
        storeExportConfig.setData(allData);
        mAdapter.refreshDatas(allData);
    }


    /**
     * 获取导出可行性内容
     */
    private void getData() {
        showLoading("加载中...");
        // The presenter must be given the store id before the request. The loading shown here is
        // hidden by whichever config callback runs.
        mPresenter.setStoreId(storeId);
        mPresenter.getExportFileConfig();
    }

    /**
     * 提交导出数据
     */
    private void exportCurrentFile() {
        String startLabel = getResources().getString(R.string.patrol_export_start_time_label);
        String endLabel = getResources().getString(R.string.patrol_export_end_time_label);
        // A field still showing its placeholder label is sent as an empty string. Otherwise the
        // displayed "yyyy年MM月dd日" text is parsed to millis and reformatted as "yyyy-MM-dd" for the
        // request.
        String start = startLabel.equals(tv_start_time.getText().toString().trim()) ? "" : TimeUtils.millis2String(TimeUtils.string2Millis(tv_start_time.getText().toString().trim(), "yyyy年MM月dd日"), "yyyy-MM-dd");
        String end = endLabel.equals(tv_end_time.getText().toString().trim()) ? "" :TimeUtils.millis2String(TimeUtils.string2Millis(tv_end_time.getText().toString().trim(), "yyyy年MM月dd日"), "yyyy-MM-dd");
        mPresenter.setStart(start);
        mPresenter.setEnd(end);
        mPresenter.setStoreId(storeId);
        ArrayList<ReqPatrolStoreExportCurrentFile.SfrtLstBean> paramList = new ArrayList<>();
        // Only beans flagged selected become request entries. Each one carries its module detail
        // id, file url, name, module code and form request id.
        for (int i = 0; i < allData.size(); i++) {
            PatrolStoreExportConfigFiles.DataBean dataBean = allData.get(i);
            if (dataBean.isSelected()) {
                ReqPatrolStoreExportCurrentFile.SfrtLstBean slb = new ReqPatrolStoreExportCurrentFile.SfrtLstBean();
                slb.setTempId(dataBean.getModuleDetailId());
                slb.setTempSrc(dataBean.getFileUrl());
                slb.setTempName(dataBean.getModuleName());
                slb.setTempRemark(dataBean.getModuleCode());
                slb.setFormRequestId(dataBean.getId());
                paramList.add(slb);
            }
        }
        mPresenter.setParamList(paramList);
        //identity	身份(事业部app：app 商户:store )
        if(isFromeMerchant){
            mPresenter.setIdentity("store");
        }else{
            mPresenter.setIdentity("app");
        }
        mPresenter.getCommitExportFile();
        showLoading("导出中...");
    }

    /**
     * 时间选择器
     */
    private void initCustomTimePicker(final int whichOne) {
        Calendar selectedDate = null;
        String startLabel = getResources().getString(R.string.patrol_export_start_time_label);
        String endLabel = getResources().getString(R.string.patrol_export_end_time_label);
        // A field still showing its label opens the picker on today. Otherwise it opens on the
        // date already displayed, parsed with the same pattern getTime writes.
        if (1 == whichOne) {
            if (startLabel.equals(tv_start_time.getText().toString().trim())) {
                selectedDate = Calendar.getInstance();
            } else {
                selectedDate = TimeUtils.getCalender(tv_start_time.getText().toString().trim(), "yyyy年MM月dd日");
            }
        } else if (2 == whichOne) {
            if (endLabel.equals(tv_end_time.getText().toString().trim())) {
                selectedDate = Calendar.getInstance();
            } else {
                selectedDate = TimeUtils.getCalender(tv_end_time.getText().toString().trim(), "yyyy年MM月dd日");
            }
        }
        // Covers a whichOne other than 1 or 2, and also a getCalender call that returns null, by
        // falling back to the current time.
        if (selectedDate == null) {
            selectedDate = Calendar.getInstance();
        }

        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (1 == whichOne) {
                    // The darker text colour marks the field as holding a chosen date instead of
                    // the placeholder label.
                    tv_start_time.setTextColor(getResources().getColor(R.color.patrol_color_2F3856));
                    tv_start_time.setText(getTime(date));
                } else {
                    tv_end_time.setTextColor(getResources().getColor(R.color.patrol_color_2F3856));
                    tv_end_time.setText(getTime(date));
                }

            }
        })
                .setTitleText("选择时间")
                .setTitleColor(Color.BLACK)

                .setDate(selectedDate)//如果不设置的话，默认是系统时间
                .setLayoutRes(R.layout.pbm_pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own finish and cancel buttons in place of
                        // the picker's defaults. The setType flags further down show only year,
                        // month and day columns.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Finish calls returnData before dismissing, while cancel only
                                // dismisses, so a cancelled pick leaves the field text unchanged.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });


                    }
                })
                .setContentTextSize(23)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "时", "分", "秒")
                .setLineSpacingMultiplier(1.5f)
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.partorl_color_CDCDCD))
                .build();
        pvCustomTime.show();

    }

    /**
     * 时间处理
     *
     * @param date
     * @return
     */
    private String getTime(Date date) {
        Calendar pre = Calendar.getInstance();
        pre.setTime(date);
        // Calendar.MONTH counts from zero, hence the +1, so month index 0 prints as "1月". Nothing
        // is zero padded, so a day of 5 prints as "5日" rather than "05日".
        return (pre.get(Calendar.YEAR)) + "年" + (pre.get(Calendar.MONTH) + 1) + "月" + pre.get(Calendar.DAY_OF_MONTH) + "日";
    }

    /**
     * 获取可导出的config
     *
     * @param bean
     */
    @Override
    public void getPatrolExportFileConfigSuc(PatrolStoreExportConfigFiles bean) {
        hideLoading();
        // The list is shown only for a non-null bean with at least one item. A null bean, null
        // data or an empty list all fall through to the empty view.
        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
            rl_default.setVisibility(View.GONE);
            rl_data_content.setVisibility(View.VISIBLE);
            // Keeping the bean here is what later toggles clone, so a tap before this callback has
            // nothing to clone from.
            storeExportConfig = bean;
            ArrayList<Object> list = new ArrayList<>();
            allData = new ArrayList<>();
            allData = bean.getData();
            storeExportConfig.setData(allData);
            mAdapter.refreshDatas(allData);
        } else {
            rl_default.setVisibility(View.VISIBLE);
            rl_data_content.setVisibility(View.GONE);
        }

    }

    @Override
    public void getPatrolExportFileConfigFail(String msg, boolean isNoNetWork) {
        hideLoading();
        BaseToastV.getInstance(this).showToastLong(msg);
        // A load failure shows the same empty view as an empty result, after the toast with the
        // presenter's message.
        rl_default.setVisibility(View.VISIBLE);
        rl_data_content.setVisibility(View.GONE);
    }

    @Override
    public void getPatrolCommitExportFileConfigSuc(PatrolStoreExportCurrentFile bean) {
        hideLoading();
        // The first three arguments are passed empty. Finishing afterwards means Back from the
        // history screen does not return to this form.
        PatrolExportFileHistoryActivity.goToExportFileHistoryActivity(this, "", "", "", storeId, storeName,
                isFromeMerchant);
        finish();
    }

    @Override
    public void getPatrolCommitExportFileConfigFail(String msg, boolean isNoNetWork) {
        hideLoading();
        BaseToastV.getInstance(this).showToastLong(msg);
    }

    /**
     * 选中item
     *
     * @param bean
     * @param pos
     */
    @Override
    public void onOperaClick(PatrolStoreExportConfigFiles.DataBean bean, int pos) {
        try {
            // The toggle runs on a fresh clone of the current state. If deepColne throws, or
            // returns null, the tap changes nothing on screen.
            deepCloneStoreExportConfig = (PatrolStoreExportConfigFiles) storeExportConfig.deepColne();
            if (deepCloneStoreExportConfig != null) {
                clickAllSel(pos, bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 切换同名item的选中状态，并刷新全选与完成按钮
     *
     * @param pos
     * @param item
     */
    private void clickAllSel(int pos, PatrolStoreExportConfigFiles.DataBean item) {

        boolean allSelectedStatus = false;
        boolean hasSelectedConfig = false;
        ArrayList<PatrolStoreExportConfigFiles.DataBean> deepCloneAllData = new ArrayList<>();
        ArrayList<PatrolStoreExportConfigFiles.DataBean> configItems = deepCloneStoreExportConfig.getData();
        String tmpName = item.getModuleName();
        // Matching is by module name, so every row sharing the tapped item's name flips. An empty
        // or null name flips nothing, but the button states are still recomputed.
        for (int j = 0; j < configItems.size(); j++) {
            if (!TextUtils.isEmpty(tmpName) && tmpName.equals(configItems.get(j).getModuleName())) {
                configItems.get(j).setSelected(!configItems.get(j).isSelected());
            }
            //判断是否全选
            if (j == 0) {
                // The all-selected flag starts from the first item and is then ANDed with each
                // later one. For example, flags true, true, false end as false, and an empty list
                // leaves it false.
                allSelectedStatus = configItems.get(j).isSelected();
            }
            if (j > 0 && j < configItems.size()) {
                if (allSelectedStatus && configItems.get(j).isSelected()) {
                    allSelectedStatus = true;
                } else {
                    allSelectedStatus = false;
                }
            }
            // Latches to true at the first selected item. It feeds the confirm button's enabled
            // tag.
            if(!hasSelectedConfig){
                hasSelectedConfig = configItems.get(j).isSelected();
            }

            // The rebuilt list holds the cloned beans, so the beans the adapter currently shows
            // are not modified before diffUI hands the new list over.
            deepCloneAllData.add(configItems.get(j));
        }
        //更新完成按钮样式
        conformStatus(hasSelectedConfig);
        //更新UI
        diffUI(deepCloneAllData);
        //更新 全选按钮样式
        allSelectStatus(allSelectedStatus);
    }

    /**
     * 刷新差分UI
     *
     * @param deepCloneAllData
     */
    private void diffUI(ArrayList<PatrolStoreExportConfigFiles.DataBean> deepCloneAllData) {
        // The clone list becomes the export source too, so exportCurrentFile reads the same
        // selection flags the rows now show.
        allData = deepCloneAllData;
        mAdapter.onlyAddDataItems(allData);
        // Each row is notified with a Bundle payload, which RecyclerView passes to the payload
        // form of onBindViewHolder instead of a plain full rebind.
        for (int i = 0; i < allData.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("export_config", "");
            mAdapter.notifyItemChanged(i, bundle);
        }
        // The clone becomes the current state so the next toggle clones from the latest selection.
        storeExportConfig = deepCloneStoreExportConfig;
        Log.e("onBindViewHolder", "dispatchUpdatesTo");
    }

    /**
     * 更新样式
     *
     * @param isSelect
     */
    private void allSelectStatus(boolean isSelect) {
        // Besides the icon, this keeps isAllSelectStatus in line with what was computed, so the
        // next select-all tap inverts the visible state.
        if (isSelect) {
            iv_sel_all.setImageResource(R.drawable.pbm_selected_selected);
            isAllSelectStatus = true;
        } else {
            iv_sel_all.setImageResource(R.drawable.pbm_selected_default);
            isAllSelectStatus = false;
        }
    }

    /**
     * 更新完成按钮样式
     * @param hasSelected
     */
    private void conformStatus(boolean hasSelected) {
        if (hasSelected) {
            tv_conform.setBackgroundColor(getResources().getColor(R.color.partorl_inspect_2CD773));
            // The tag set here is the only thing onClick checks before exporting. A grey button
            // still receives clicks but only shows the "请选择导出内容" toast.
            tv_conform.setTag(true);
        } else {
            tv_conform.setBackgroundColor(getResources().getColor(R.color.patrol_color_D8D8D8));
            tv_conform.setTag(false);
        }
    }

    /**
     * 全选按钮处理
     *
     * @param isSelectedAll
     */
    private void initAllSelected(boolean isSelectedAll) {
        // The icon is updated straight from the requested state, before the list itself is
        // rewritten.
        allSelectStatus(isSelectedAll);
        //更新UI
        clickSelectedAll(isSelectedAll);
    }

    /**
     * 点击全选，UI展示
     *
     * @param isSelectedAll
     */
    private void clickSelectedAll(boolean isSelectedAll) {
        boolean hasSelectedConfig = false;
        try {
            // Before the config has loaded, storeExportConfig is null and this call throws inside
            // the try, so no clone is made.
            deepCloneStoreExportConfig = (PatrolStoreExportConfigFiles) storeExportConfig.deepColne();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With a clone, every item gets the same flag. Selecting all enables the confirm button
        // and clearing all disables it, through the same diffUI path as single taps.
        if (deepCloneStoreExportConfig != null) {
            ArrayList<PatrolStoreExportConfigFiles.DataBean> configItems = deepCloneStoreExportConfig.getData();
            ArrayList<PatrolStoreExportConfigFiles.DataBean> deepCloneAllData = new ArrayList<>();
            for (int j = 0; j < configItems.size(); j++) {
                configItems.get(j).setSelected(isSelectedAll);
                deepCloneAllData.add(configItems.get(j));

                if(!hasSelectedConfig){
                    hasSelectedConfig = configItems.get(j).isSelected();
                }
            }
            //更新完成按钮样式
            conformStatus(hasSelectedConfig);
            //更新UI
            diffUI(deepCloneAllData);
        }
    }
}
