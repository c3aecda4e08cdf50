/*
 * Android screen for viewing and editing a store's extended business info: take-out and
 * distribution switches, restaurant size, business category tags, a free-text licence/invoicing
 * project, and a set of linked distribution stores. onCreate builds the StoreExInfoPresenter,
 * binds views, then reads the launch extras, hands state, store, module and layout ids to the
 * presenter and asks it to load data. The presenter answers through successed or failed, which
 * either fill the views or show the state view, whose refresh callbacks reload. Switch toggles,
 * tag clicks, the size dialog and the distribution picker's result write values straight into the
 * presenter, and save checks size and categories before asking it to submit. finish reports
 * RESULT_OK with the returned store id only after a successful submit.
 */
package com.jh.live.storeenter.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.live.activitys.SelectDistrictActivity;
import com.jh.live.activitys.StroreApplyBaseActivity;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.storeenter.dto.resp.ResBusinessCategory;
import com.jh.live.storeenter.dto.resp.ResBusniessExInfo;
import com.jh.live.storeenter.dto.resp.StoreExInfoRes;
import com.jh.live.storeenter.interfaces.IStoreExInfoViewCallback;
import com.jh.live.storeenter.presenter.StoreExInfoPresenter;
import com.jh.live.storeenter.utils.StoreAuditType;
import com.jh.live.storeenter.utils.StoreType;
import com.jh.live.views.FlowLinearLayout;
import com.jh.live.views.JHSwitch;
import com.jh.live.views.SelectorDialog;
import com.jh.live.views.StoreStateView;
import com.jh.live.views.dtos.DataModel;
import com.jh.publicintelligentsupersion.utils.EditTextFilterUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店认领拓展信息页面
 *
 */

public class StoreExInfoActivity extends StroreApplyBaseActivity implements View.OnClickListener, IStoreExInfoViewCallback, IOnStateViewRefresh {
    private TextView store_save_btn;
    private ScrollView store_exinfo_sv;
    private View store_save_btn_ll;
    private TextView store_category_label_tv;
    private TextView store_size_tv;
    private ImageView iv_return;
    private TextView tv_title;
    private EditText etLicenseProject;
    private FlowLinearLayout store_category_label;
    private JHSwitch jhs_take_out;
    private JHSwitch jhs_distribution;
    private TextView store_size;
    private SelectorDialog storeSizeDialog;
    private StoreExInfoPresenter mPresenter;
    private StoreStateView sv_state;
    /**
     * Audit state from the launch extras; AUDITING makes the page read-only here and in
     * setCategoryTags.
     */
    private int storeAuditType;
    /**
     * Request code for the distribution-store picker; onActivityResult matches results against it.
     */
    private static final int REQUEST_SELECT_STORE_DISTRIBUTION_CODE = 200;

    private String storeId;
    /**
     * Set only by a successful submit; finish uses it to choose between RESULT_OK and
     * RESULT_CANCELED.
     */
    private boolean IsSubmitSuccess;

    private LinearLayout store_distribution_ll;
    private TextView store_num_tv;
    /**
     * Ids of the chosen distribution stores, filled from loaded data or the picker, and passed to
     * the picker so it can show the current choice.
     */
    private List<String> distrStoreIds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_exinfo);
        // The presenter must exist before getIntentData runs, because that method configures it
        // and starts the load.
        mPresenter = new StoreExInfoPresenter(this, this);
        initView();
        // Runs after initView because it writes tv_title and may disable controls found there.
        getIntentData();
        initListener();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            int storeType = getIntent().getExtras().getInt("storeType");
            storeAuditType = getIntent().getExtras().getInt("storeAuditType");
            // CLAIM, PERFECTED and CLAIMED are all passed to the presenter as AUDIT; any other
            // value goes through unchanged.
            if (storeType == StoreType.CLAIM.getState()) {
                storeType = StoreType.AUDIT.getState();
            } else if (storeType == StoreType.PERFECTED.getState()) {
                storeType = StoreType.AUDIT.getState();
            }else if ( storeType == StoreType.CLAIMED.getState()){
                storeType =StoreType.AUDIT.getState();
            }
            storeId = intent.getStringExtra("storeId");
            String cooperlayOutId = intent.getStringExtra("cooperlayOutId");
            String moduleId = intent.getStringExtra("moduleId");
            String moduleName = intent.getStringExtra("moduleName");
            // TextUtils.isEmpty covers both a missing and an empty module name, so the default
            // title is used in either case.
            if (TextUtils.isEmpty(moduleName)) {
                tv_title.setText("门店归类");
            } else {
                tv_title.setText(moduleName);
            }
            mPresenter.setStoreState(storeType);
            mPresenter.setStoreId(storeId);
            mPresenter.setModuleId(moduleId);
            mPresenter.setCooperlayOutId(cooperlayOutId);
            //获取拓展信息并显示
            initdata();
            // Runs after initdata starts the load, so disabling the controls does not wait for the
            // data.
            if (storeAuditType == StoreAuditType.AUDITING.getState()) {
                //禁用所有控件，只能查看
                forbidAllView();
            }
        }
    }

    private void initdata() {
        // The loading indicator is dismissed in successed or failed, whichever the presenter
        // calls.
        showLoading();
        mPresenter.getBusinessExInfo();
    }

    /**
     * 加载成功后显示所有控件
     */
    private void setViewVisible() {
        store_exinfo_sv.setVisibility(View.VISIBLE);
        store_save_btn_ll.setVisibility(View.VISIBLE);
    }

    private void forbidAllView() {
        store_save_btn.setEnabled(false);
        jhs_distribution.setEnabled(false);
        jhs_take_out.setEnabled(false);
        store_size.setEnabled(false);
        // Disabling the tag container alone does not stop tag clicks; setCategoryTags also leaves
        // click listeners off in this state.
        store_category_label.setEnabled(false);
    }

    private void initView() {
        store_distribution_ll = findViewById(R.id.store_distribution_ll);
        store_save_btn = findViewById(R.id.tv_save);
        store_num_tv = findViewById(R.id.store_num_tv);
        tv_title = findViewById(R.id.tv_title);
        store_category_label_tv = findViewById(R.id.store_category_label_tv);
        jhs_take_out = findViewById(R.id.jhs_take_out);
        jhs_distribution = findViewById(R.id.jhs_distribution);
        store_size = findViewById(R.id.store_size);
        store_size_tv = findViewById(R.id.store_size_tv);
        iv_return = findViewById(R.id.iv_return);
        store_category_label = findViewById(R.id.store_category_label);
        store_exinfo_sv = findViewById(R.id.store_exinfo_sv);
        store_save_btn_ll = findViewById(R.id.store_save_btn_ll);
        sv_state = findViewById(R.id.sv_state);
        etLicenseProject = findViewById(R.id.et_license_project);
        // Caps the licence project input via the shared filter helper, with 1000 as the limit
        // argument.
        EditTextFilterUtils.setFilters(etLicenseProject, 1000);
        etLicenseProject.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_license_project) {
                    // While the text can scroll, the parent ScrollView is told not to intercept,
                    // so a drag scrolls the EditText's own content; the request is dropped again
                    // on ACTION_UP.
                    if (canVerticalScroll(etLicenseProject)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Returning false lets the EditText still handle the touch itself for focus and
                // cursor placement.
                return false;
            }
        });
    }

    private void initListener() {
        sv_state.setOnStateViewRefresh(this);
        store_save_btn.setOnClickListener(this);
        iv_return.setOnClickListener(this);
        store_size.setOnClickListener(this);
        store_distribution_ll.setOnClickListener(this);
        jhs_take_out.setOnCheckChangeListener(new JHSwitch.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(View view, boolean isChecked) {
                // Each switch toggle is written to the presenter at once, so a later submit sends
                // the current state without reading the switches again.
                mPresenter.setBusNet(isChecked);
            }
        });
        jhs_distribution.setOnCheckChangeListener(new JHSwitch.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(View view, boolean isChecked) {
                mPresenter.setCollDistr(isChecked);
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (R.id.store_distribution_ll == v.getId()) {
            // Opens the picker with the current selection; the result comes back through
            // onActivityResult under this request code.
            StoreDistributionListActivity.startStoreDistributionList(this, storeId, distrStoreIds, REQUEST_SELECT_STORE_DISTRIBUTION_CODE);
        } else if (R.id.iv_return == v.getId()) {
            finish();
        } else if (R.id.tv_save == v.getId()) {//提交保存信息
            //设置标签正常颜色
            setTvState();
            String message = "";
            //开票项目可以不填
            String storesize = store_size.getText().toString().trim();
            String licenseProject = etLicenseProject.getText().toString();
            if (TextUtils.isEmpty(storesize)) {
                // Both checks set the same message, so one toast is shown even when both fields
                // are missing, while each missing field's label turns red.
                message = getString(R.string.no_attr_error);
                //提示文字变红
                setErrorState(store_size_tv);
            }
            if (TextUtils.isEmpty(licenseProject)) {
                // The project text is stored in the presenter before validation, so it is kept
                // even if the save stops below.
                mPresenter.setOperItem("");
            } else {
                mPresenter.setOperItem(licenseProject);
            }
            if (mPresenter.getCategoryIds().size() <= 0) {
                message = getString(R.string.no_attr_error);
                //提示文字变红
                setErrorState(store_category_label_tv);
            }

            if (!TextUtils.isEmpty(message)) {
                BaseToastV.getInstance(this).showToastShort(message);
            } else {
                showLoading();
                // The result arrives in submitSuccessed or submitFailed, each of which dismisses
                // the loading indicator.
                mPresenter.submitExInfo();
            }

        } else if (store_category_label.findViewById(v.getId()) != null) {
            //设置业态标签
            View view = v;
            List<ResBusinessCategory> categoryTags = mPresenter.getCategoryTags();
            // Index lookup: the tag view with id 2 maps to the third entry of the presenter's tag
            // list.
            ResBusinessCategory category = categoryTags.get(v.getId());
            // A selected tag is cleared and its code removed; an unselected one is selected and
            // its code added; the view's state is flipped last so the check above reads the old
            // state.
            if (view.isSelected()) {
                store_category_label.setSelectId(-1);
                mPresenter.removeCategory(category.getCategoryCode());
            } else {
                store_category_label.setSelectId(v.getId());
                mPresenter.addCategory(category.getCategoryCode());
            }
            view.setSelected(!view.isSelected());
        } else if (R.id.store_district_name == v.getId()) {
            //跳转设置商圈
            SelectDistrictActivity.startActivityForResult(this);
        } else if (R.id.store_size == v.getId()) {
            //弹出选择窗口选择餐厅规模
            showStoreSizeDialog();
        }
    }

    /**
     * 标签颜色恢复
     */
    private void setTvState() {
        int color = getResources().getColor(R.color.base_gray);
        store_category_label_tv.setTextColor(color);
        store_size_tv.setTextColor(color);
    }

    /**
     * 分类提示和标签标题变成红色
     */
    private void setErrorState(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.color_FF3B2F));
    }

    /**
     * 显示餐厅规模选择窗口
     */
    @SuppressLint("NewApi")
    private void showStoreSizeDialog() {
        // The dialog is built once; the initial wheel choice comes from the size text at that
        // first build, and later opens reuse the same dialog.
        if (storeSizeDialog == null) {
            storeSizeDialog = new SelectorDialog(this);
            storeSizeDialog.setTitle("餐厅规模");
            Point point = new Point();
            getWindowManager().getDefaultDisplay().getSize(point);
            storeSizeDialog.setDisplayWidth(point.x);
            storeSizeDialog.setCls(1);
            storeSizeDialog.setFristWheelData(mPresenter.getRestaurSizeDatas(), store_size.getText().toString());
            storeSizeDialog.setOnAddressChangedListener(new SelectorDialog.OnAddressChangedListener() {
                @Override
                public void onCanceled() {
                    storeSizeDialog.dismiss();
                }

                @Override
                public void onConfirmed(DataModel provinceModel, DataModel cityModel, DataModel districtModel) {
                    storeSizeDialog.dismiss();
                    if (provinceModel != null) {
                        // Only the first wheel's model is used; name and code come from the chosen
                        // entry.
                        setStoreSizeInfo(provinceModel.getName(), provinceModel.getCode());
                    }
                }
            });
        }
        storeSizeDialog.show();
    }

    private void setStoreSizeInfo(String name, String code) {
        store_size.setText(name);
        // The code must be a decimal integer string; Integer.valueOf throws NumberFormatException
        // otherwise.
        mPresenter.setRestaurSize(Integer.valueOf(code));
    }

    /**
     * 设置各个控件的数据
     */
    private void setViewsData(ResBusniessExInfo data) {
        // The server flags use 1 for on; any other value, including 0, leaves the switch off.
        jhs_take_out.setChecked(data.getBusNet() == 1);
        jhs_distribution.setChecked(data.getCollDistr() == 1);
        store_size.setText(data.getRestaurSizeString());
        if (data.getOperItem() != null) {
            etLicenseProject.setText(data.getOperItem());
        }
        setCategoryTags(data.getCategories());
        // A null list from the server becomes an empty list, so size checks and the picker never
        // see null.
        distrStoreIds = data.getDistrStoreIds() == null ? new ArrayList<String>() : data.getDistrStoreIds();
        if (distrStoreIds.size() > 0) {
            // With three stores chosen the label reads "已选3家"; with none the label is hidden.
            store_num_tv.setText("已选" + distrStoreIds.size() + "家");
            store_num_tv.setVisibility(View.VISIBLE);
        } else {
            store_num_tv.setVisibility(View.GONE);
        }
        // The presenter gets the same list, so a submit includes the loaded distribution stores.
        mPresenter.setBindStoreId(distrStoreIds);
    }

    /**
     * 设置业态标签
     */
    private void setCategoryTags(List<ResBusinessCategory> dataTags) {
        // Tags are built from the presenter's tag list; each view's id is set to its index so
        // onClick can map a click back to its entry.
        List<ResBusinessCategory> tags = mPresenter.getCategoryTags();
        if (tags != null) {
            store_category_label.removeAllViews();
            for (int i = 0; i < tags.size(); i++) {
                ResBusinessCategory commentTag = tags.get(i);
                View view = LayoutInflater.from(this)
                        .inflate(R.layout.apply_label_tv, null);
                TextView tv = (TextView) view.findViewById(R.id.lsdc_label);
                tv.setText(commentTag.getCategoryName());
                view.setId(i);
                // A tag with isChecked equal to 1 starts selected and is marked as the container's
                // selected id.
                if (commentTag.getIsChecked() == 1) {
                    view.setSelected(true);
                    store_category_label.setSelectId(i);
                }
                if (storeAuditType != StoreAuditType.AUDITING.getState()) {
                    view.setOnClickListener(this);
                }
                store_category_label.addView(view);
            }
            // A measure spec of 0 means UNSPECIFIED with size 0, so the container measures its new
            // children without a size limit.
            store_category_label.measure(0, 0);
        }
    }

    @Override
    public void failed(String msg, boolean isNoNetWork) {
        dismissLoading();
        // A network failure shows the no-network view and any other failure shows the no-data
        // view; both offer a refresh that calls initdata again.
        if (isNoNetWork) {
            sv_state.setNoNetWorkShow();
        } else {
            sv_state.setNoDataShow();
        }
    }

    @Override
    public void successed(ResBusniessExInfo data) {
        dismissLoading();
        // Views are shown and filled even when the response reports failure; in that case the
        // no-data view and the server message follow.
        setViewVisible();
        setViewsData(data);
        if (!data.isIsSuccess()) {
            sv_state.setNoDataShow();
            BaseToastV.getInstance(this).showToastShort(data.getMessage());
        }
    }

    @Override
    public void submitSuccessed(StoreExInfoRes data) {
        dismissLoading();
        String messge = "保存成功";
        if (data.isIsSuccess()) {
            IsSubmitSuccess = true;
            // The store id is replaced by the one in the response before finish, which returns it
            // to the caller.
            storeId = data.getStoreId();
            finish();
        } else {
            // On a failed save the page stays open and the server's message replaces the default
            // success text.
            messge = data.getMessage();
        }
        BaseToastV.getInstance(this).showToastShort(messge);
    }

    @Override
    public void submitFailed(String msg, boolean isNoNetWork) {
        dismissLoading();
        BaseToastV.getInstance(this).showToastShort(msg);
    }


    @Override
    public void finish() {
        // Every exit path goes through here, including the return button, so the caller always
        // gets a result code.
        if (IsSubmitSuccess) {
            Intent intent = new Intent(this, StoreEnterStepActivity.class);
            // The caller reads the saved store's id under the "store_id" key.
            intent.putExtra("store_id", storeId);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.finish();
    }

    /**
     * 跳转到该页面
     *
     * @param context               上下文
     * @param storeId               门店id
     * @param storeType             门店类型
     * @param auditType             门店审核状态
     * @param moduleId              当前的模块id
     * @param requestCode           请求码
     * @param moduleName            页面标题，为空时显示默认标题
     */
    public static void startActiviy(Context context, String storeId, StoreType storeType, StoreAuditType auditType, String moduleId, String cooperlayOutId, int requestCode, String moduleName) {
        // The context is cast to Activity, so callers must pass one; the extra keys here must
        // match those read in getIntentData.
        Intent intent = new Intent(context, StoreExInfoActivity.class);
        intent.putExtra("storeType", storeType.getState());
        intent.putExtra("storeAuditType", auditType.getState());
        intent.putExtra("storeId", storeId);
        intent.putExtra("cooperlayOutId", cooperlayOutId);
        intent.putExtra("moduleId", moduleId);
        intent.putExtra("moduleName", moduleName);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void refreshForNoData() {
        refreshData();
    }

    @Override
    public void refreshForNoNetWork() {
        refreshData();
    }

    private void refreshData() {
        // Hides the no-data or no-network view before reloading, so only the loading indicator
        // shows while waiting.
        sv_state.hideAllView();
        initdata();
    }

    /**
     * 判断EditText能否垂直滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // With content exactly as tall as the visible area there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }
        // Example: layout height 500 and visible height 200 give difference 300, so scrollY 0
        // returns true (room below); content 150 high in a 200 area gives -50, and scrollY 0
        // returns false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the distribution picker is handled; cancelling leaves the current
        // selection as it was.
        if (requestCode == REQUEST_SELECT_STORE_DISTRIBUTION_CODE && resultCode == RESULT_OK) {
            // The picker's list replaces the old one; the count label and the presenter are then
            // updated the same way as in setViewsData.
            distrStoreIds = (List<String>) data.getSerializableExtra("distrStoreIds");
            if (distrStoreIds.size() > 0) {
                store_num_tv.setText("已选" + distrStoreIds.size() + "家");
                store_num_tv.setVisibility(View.VISIBLE);
            } else {
                store_num_tv.setVisibility(View.GONE);
            }
            mPresenter.setBindStoreId(distrStoreIds);
        }
    }
}
