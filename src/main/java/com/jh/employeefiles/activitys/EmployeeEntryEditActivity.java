/*
 * Lets a user add or edit one work record, a work name with start and end dates, for an employee
 * of a store. onCreate reads the intent extras, wires the listeners and asks
 * EmployeeEntryEditPresent for the existing entries. refreshEntryList then picks the mode: if the
 * first listed entry is still open and has the same work name, the screen switches from adding to
 * editing and preloads that entry's start date. The two date pickers share startDateList and
 * endDateList, so each picker rejects a date that would cross the other. Confirm hands the dates
 * to the presenter, and onSaveSuccess finishes with result code 2.
 */
package com.jh.employeefiles.activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.app.util.BaseToast;
import com.jh.common.dialog.ProgressDialog;
import com.jh.employeefiles.R;
import com.jh.employeefiles.adapter.EmployeeEntryAdapter;
import com.jh.employeefiles.inter.IEmployeeHEntryEditView;
import com.jh.employeefiles.model.EmployeeEntryModel;
import com.jh.employeefiles.presenter.EmployeeEntryEditPresent;
import com.jh.publicintelligentsupersion.interfaces.IOnStateViewRefresh;
import com.jh.publicintelligentsupersion.utils.ActivityUtils;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.utils.SelectDateUtil;
import com.jh.publicintelligentsupersion.views.PbDateSelectorDialog;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.publicintelligentsupersion.views.TitleBar;

import java.util.List;

public class EmployeeEntryEditActivity extends BaseActivity implements IEmployeeHEntryEditView,
        View.OnClickListener {
    /**
     * Intent extra keys: both static launchers write them and initView reads them, so renaming a
     * key means changing both sides.
     */
    public static final String STOREID_FLAG = "storeId";
    public static final String NAME_FLAG = "name_Flag";
    public static final String ORG_ID = "orgid";
    public static final String WORKNAME_FLAG = "workName";
    public static final String USEID_FLAG = "userId";
    public static final String WHERE_FLAG = "where";


    private String storeId;
    private String orgId;

    private TitleBar titleBar;

    private EmployeeEntryEditPresent present;

    private ListView entryList;
    private EmployeeEntryAdapter adpater;
    private TextView editStartDate;
    private TextView editEndDate;
    private TextView editWorkName;
    private TextView btnSure;
    /**
     * Picked dates as {year, month, day}; a year of 0 means no date has been chosen yet, and the
     * pickers then skip the cross-check.
     */
    private int[] startDateList = new int[]{0, 0, 0};
    private int[] endDateList = new int[]{0, 0, 0};

    private String workName;
    private String userId;
    private View sclContent;
    private ProgressDialog progressDialog;
    private PbStateView viewState;
    private int where;
    private String workId = ""; // 新增的时候workId为空，修改的时候为列表的workId

    // 是否是新增（true,新增, false,修改）
    private boolean isAdd = true;
    private boolean btnSureClick = false;

    private PbDateSelectorDialog startDateDialog;
    private PbDateSelectorDialog endDateDialog;
    /**
     * When the flag for the current mode is true, Back and the title's left button go through
     * showBackDialog instead of calling finish directly.
     */
    private boolean startNameFlag = false;
    private boolean endNameFlag = false;
    private AlertDialog backDialog;
    /**
     * This is the start date of the open entry. It is set only in refreshEntryList, together with
     * isAdd = false, so it is non-null whenever the screen is in edit mode.
     */
    private String lastStartTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_entry_edit);
        // initView must run first, because initViewOper attaches listeners to the views it looks
        // up and initData's load may update those views.
        initView();
        initViewOper();
        initData();
    }

    private void initView() {
        // where defaults to 0 when the extra is absent; refreshEntryList leaves the start date
        // editable only when where equals 1.
        storeId = getIntent().getStringExtra(STOREID_FLAG);
        orgId = getIntent().getStringExtra(ORG_ID);
        where = getIntent().getIntExtra(WHERE_FLAG, 0);
        workName = getIntent().getStringExtra(WORKNAME_FLAG);
        userId = getIntent().getStringExtra(USEID_FLAG);
        titleBar = (TitleBar) findViewById(R.id.titlebar_file);
        titleBar.setTitle(getIntent().getStringExtra(NAME_FLAG));
        viewState = (PbStateView) findViewById(R.id.view_state);
        sclContent = findViewById(R.id.scl_content);
        editStartDate = (TextView) findViewById(R.id.text_entry_start_time);
        editEndDate = (TextView) findViewById(R.id.text_entry_end_time);
        editWorkName = (TextView) findViewById(R.id.text_entry_work);
        btnSure = (TextView) findViewById(R.id.btn_sure);

        entryList = (ListView) findViewById(R.id.list_entry);
        adpater = new EmployeeEntryAdapter(this);
        entryList.setAdapter(adpater);
        // With no workName extra, the label keeps its layout text, and equalsIgnoreCase in
        // refreshEntryList returns false for a null workName, so edit mode is never entered.
        if (!TextUtils.isEmpty(workName)) {
            editWorkName.setText(workName);
        }
    }


    private void initData() {
        // The presenter is created before getEntryData, which dereferences present.
        present = new EmployeeEntryEditPresent(EmployeeEntryEditActivity.this,
                EmployeeEntryEditActivity.this, userId, orgId, storeId);
        getEntryData(true);
    }

    /**
     * Shows the progress dialog on request, then starts the load; the dialog is dismissed later in
     * disMissDialog or setState, not here.
     */
    private void getEntryData(boolean isShow) {
        if (isShow) {
            showDialogProgress();
        }
        present.getEntryList();
    }

    private void initViewOper() {
        btnSure.setOnClickListener(this);
        editEndDate.setOnClickListener(this);
        editStartDate.setOnClickListener(this);

        titleBar.setOnViewClick(new TitleBar.OnViewClickListener() {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                // Which flag counts depends on the mode: startNameFlag while adding, endNameFlag
                // while editing. showBackDialog itself calls finish, so every branch ends the
                // activity.
                if (isAdd) {
                    if (startNameFlag) {
                        showBackDialog();
                    } else {
                        finish();
                    }
                } else {
                    if (endNameFlag) {
                        showBackDialog();
                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void onCenterClick() {

            }
        });

        viewState.setOnStateViewRefresh(new IOnStateViewRefresh() {
            @Override
            public void refreshForNoNetWork() {
                viewState.setVisibility(View.GONE);
                getEntryData(true);
            }

            @Override
            public void refreshForNoData() {
                viewState.setVisibility(View.GONE);
                getEntryData(true);
            }
        });
    }

    /**
     * 修改启动页
     */
    public static void startActivity(Context context, String userId, String workName,
                                     String orgId, String storeId, String name, int where) {
        Intent intent = new Intent(context, EmployeeEntryEditActivity.class);
        intent.putExtra(USEID_FLAG, userId);
        intent.putExtra(WORKNAME_FLAG, workName);
        intent.putExtra(ORG_ID, orgId);
        intent.putExtra(STOREID_FLAG, storeId);
        intent.putExtra(NAME_FLAG, name);
        intent.putExtra(WHERE_FLAG, where);
        ActivityUtils.startActWithAnim(context, intent, -1);
    }

    /**
     * The parameter order differs from startActivity: name comes before storeId here, so callers
     * must not swap them. The 2 passed to startActWithAnim equals the result code that
     * onSaveSuccess sets.
     */
    public static void startActivityForResult(Context context, String userId, String workName,
                                              String orgId, String name, String storeId, int where) {
        Intent intent = new Intent(context, EmployeeEntryEditActivity.class);
        intent.putExtra(USEID_FLAG, userId);
        intent.putExtra(WORKNAME_FLAG, workName);
        intent.putExtra(ORG_ID, orgId);
        intent.putExtra(NAME_FLAG, name);
        intent.putExtra(STOREID_FLAG, storeId);
        intent.putExtra(WHERE_FLAG, where);
        ActivityUtils.startActWithAnim(context, intent, 2);
    }


    /**
     * 显示dialog到界面
     */
    public void showDialogProgress() {
        // The dialog is created once and reused, so repeated loads show the same instance.
        if (progressDialog == null) {
            progressDialog = ProgressDialogUtils.getDialog(this,
                    "加载中...");
        }
        progressDialog.show();
    }

    /**
     * 消失Dialog
     */
    @Override
    public void disMissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * @param isShow 是否显示状态提示（true：隐藏内容并显示状态提示）
     * @param isNet  状态提示语句的显示
     */
    @Override
    public void setState(boolean isShow, boolean isNet) {
        // Every state update first dismisses the loading dialog. Example: setState(true, true)
        // hides the form and the confirm button and shows the no-network panel; setState(false, …)
        // ignores isNet and restores the form.
        disMissDialog();
        if (isShow) {
            sclContent.setVisibility(View.GONE);
            viewState.setVisibility(View.VISIBLE);
            btnSure.setVisibility(View.GONE);
            if (isNet) {
                viewState.setNoNetWorkShow(true);
            } else {
                viewState.setNoDataShow(true);
            }
        } else {
            viewState.setVisibility(View.GONE);
            sclContent.setVisibility(View.VISIBLE);
            btnSure.setVisibility(View.VISIBLE);
        }
    }

    public void showStartDateDialog() {
        // The first call creates the dialog through SelectDateUtil; later calls re-show the cached
        // one, so its listener and the arrays it reads persist across openings.
        if (startDateDialog == null) {

            startDateDialog = SelectDateUtil.showDateSelectorDialog(EmployeeEntryEditActivity.this,
                    "",
                    new SelectDateUtil.OnSelectDateLisenter() {
                        @Override
                        public void onConfirmed(int year, int monthOfYear, int dayOfMonth) {
                            int[] pickDate = {year, monthOfYear, dayOfMonth};

                            // The check runs only once an end date exists (year above 0). It
                            // compares year, then month, then day: a larger field rejects the
                            // pick, an equal field moves on, and a smaller field accepts it.
                            // Example: with end 2020.5.10, a pick of 2020.6.1 has equal years and
                            // 6 > 5, so it is rejected; a pick of 2020.5.10 matches all three
                            // fields and is accepted.
                            if (endDateList[0] > 0) {
                                for (int i = 0; i < 3; i++) {
                                    if (pickDate[i] > endDateList[i]) {
                                        Toast.makeText(EmployeeEntryEditActivity.this, "起始日期不能大于结束日期",
                                                Toast.LENGTH_SHORT).show();
                                        // On a failed check startDateList and the label keep
                                        // the old date.
                                        return;
                                    } else if (pickDate[i] == endDateList[i]) {
                                    } else {
                                        break;
                                    }
                                }
                            }
                            startDateList[0] = year;
                            startDateList[1] = monthOfYear;
                            startDateList[2] = dayOfMonth;

                            // Formats the date as year.MM.dd with zero padding, so 2021, 3, 7
                            // becomes "2021.03.07"; refreshEntryList parses this same layout back.
                            String st = "";
                            if (monthOfYear < 10) {
                                st = (year + ".0" + monthOfYear);
                            } else {
                                st = (year + "." + monthOfYear);
                            }

                            if (dayOfMonth < 10) {
                                st += (".0" + dayOfMonth);
                            } else {
                                st += ("." + dayOfMonth);
                            }
                            editStartDate.setText(st);
                            // dismiss is reached only for an accepted date, because a rejected
                            // pick returns before this point.
                            startDateDialog.dismiss();
                        }

                        @Override
                        public void onCanceled() {
                        }
                    });
        } else {
            startDateDialog.show();
        }
    }

    public void showEndDateDialog() {
        if (endDateDialog == null) {

            endDateDialog = SelectDateUtil.showDateSelectorDialog(EmployeeEntryEditActivity.this,
                    "",
                    new SelectDateUtil.OnSelectDateLisenter() {
                        @Override
                        public void onConfirmed(int year, int monthOfYear, int dayOfMonth) {
                            int[] pickDate = {year, monthOfYear, dayOfMonth};

                            // This mirrors the start check from the other side: it runs only once
                            // a start date exists and rejects a pick when the start is later in
                            // the first field that differs. Example: with start 2020.5.10, a pick
                            // of 2020.5.9 has equal year and month and 10 > 9, so it is rejected.
                            if (startDateList[0] > 0) {
                                for (int i = 0; i < 3; i++) {
                                    // A failed check returns before the label and endDateList
                                    // are updated.
                                    if (startDateList[i] > pickDate[i]) {
                                        Toast.makeText(EmployeeEntryEditActivity.this, "结束日期不能小于开始日期",
                                                Toast.LENGTH_SHORT).show();
                                        return;
                                    } else if (startDateList[i] == pickDate[i]) {
                                    } else {
                                        break;
                                    }
                                }
                            }
                            endDateList[0] = year;
                            endDateList[1] = monthOfYear;
                            endDateList[2] = dayOfMonth;

                            // Uses the same year.MM.dd formatting as the start label.
                            String st = "";
                            if (monthOfYear < 10) {
                                st = (year + ".0" + monthOfYear);
                            } else {
                                st = (year + "." + monthOfYear);
                            }

                            if (dayOfMonth < 10) {
                                st += (".0" + dayOfMonth);
                            } else {
                                st += ("." + dayOfMonth);
                            }
                            editEndDate.setText(st);
                            endDateDialog.dismiss();
                        }

                        @Override
                        public void onCanceled() {
                        }
                    });
        } else {
            endDateDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: the two date labels open their pickers, and the confirm button
        // validates and submits.
        if (v.getId() == R.id.text_entry_end_time) {
            showEndDateDialog();
        } else if (v.getId() == R.id.text_entry_start_time) {
            showStartDateDialog();
        } else if (v.getId() == R.id.btn_sure) {
            // Both texts are trimmed, so a label holding only whitespace counts as empty.
            String editEndDateSt = editEndDate.getText().toString().trim();
            String editStartDateSt = editStartDate.getText().toString().trim();
            // Adding needs a start date, while the end date may stay empty.
            if (isAdd) {

                if (TextUtils.isEmpty(editStartDateSt)) {
                    BaseToast.show(this, R.string.emoloy_edit_entry_starttime);
                } else {
                    showDialogProgress();
                    // workId still holds its initial empty value here, since it is set only when
                    // refreshEntryList switches the screen to edit mode.
                    present.submitEntryData(workName, editStartDateSt, editEndDate, orgId, workId);
                }
            } else {

                // 修改的时候，如果没有修改数据，则直接finish掉页面
                if (lastStartTime.equalsIgnoreCase(editStartDateSt)
                        && TextUtils.isEmpty(editEndDateSt)) {
                    finish();
                } else {
                    // Otherwise this is the same submit as when adding, but with the workId
                    // preloaded from the open entry.
                    showDialogProgress();
                    present.submitEntryData(workName, editStartDateSt, editEndDate, orgId, workId);
                }

            }
        }
    }


    @Override
    public void refreshEntryList(List<EmployeeEntryModel> info) {
        // A null list is ignored. Any other list goes to the adapter, and only its first entry can
        // switch the screen to edit mode.
        if (info != null) {
            adpater.setData(info);
            if (info.size() > 0) {
                EmployeeEntryModel model = info.get(0);
                // Edit mode needs an open entry (no end time) whose company equals workName,
                // compared case-insensitively.
                if (model.getIsEndTime() == false && model.getWorkCompany().equalsIgnoreCase(workName)) {
                    // Example: a work time beginning "2019.03.01-" splits on "-" into the start
                    // "2019.03.01". That start splits on the escaped dot into 2019, 3 and 1, after
                    // one leading zero is dropped from the month and from the day.
                    String[] sp = model.getWorkTime().split("-");
                    String spSt = sp[0];
                    lastStartTime = spSt;  // 用记录上次的起始时间
                    editStartDate.setText(spSt);
                    String[] startTime = spSt.split("\\.");
                    try {
                        String st = startTime[0];
                        startDateList[0] = Integer.parseInt(st);
                        st = startTime[1];
                        if (st.startsWith("0")) {
                            st = st.substring(1);
                        }
                        startDateList[1] = Integer.parseInt(st);

                        st = startTime[2];
                        if (st.startsWith("0")) {
                            st = st.substring(1);
                        }
                        startDateList[2] = Integer.parseInt(st);
                    } catch (Exception e) {
                    }
                    workId = model.getWorkId();
                    // Unless where is 1, the start label is locked, so the start of an open entry
                    // cannot be changed.
                    if (where != 1) {
                        editStartDate.setFocusable(false);
                        editStartDate.setEnabled(false);
                    }
                    // From here on, confirm compares against lastStartTime and the title's left
                    // button checks endNameFlag.
                    isAdd = false;
                }
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when startNameFlag is set, whatever the mode; otherwise the
        // default handling closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && startNameFlag) {
            showBackDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showBackDialog() {
        // Shows no dialog; it finishes the activity, which also runs BaseActivity's exit
        // animation.
        finish();

    }


    /**
     * 修改成功后
     */
    @Override
    public void onSaveSuccess() {
        // The result has to be set before finish to be delivered, so the caller receives code 2
        // when this screen closes.
        setResult(2);
        finish();
    }

}
