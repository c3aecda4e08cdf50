/*
 * Edit screen for one employee's health record, opened with a user id, a company and a title name
 * taken from the launching Intent; it asks the presenter for data and lets the user enter a code,
 * a start and end date, work, a result and an uploaded image, then submits them. Each input's
 * watcher sets one slot of editFalg, and the submit button becomes clickable and green only while
 * all six slots are true. Presenter callbacks drive the screen: setState switches between content
 * and the state view, refrushListData fills the image list, healthUploadSuccess shows the preview,
 * and setSaveSuccessView closes with result 1. The two date pickers share startDateList and
 * endDateList so that neither accepts a pick that puts the start after the end.
 */
package com.jh.employeefiles.activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.dialog.ProgressDialog;
import com.jh.employeefiles.R;
import com.jh.employeefiles.adapter.EmployeeHealthImgAdapter;
import com.jh.employeefiles.inter.IEmployeeHealthEditView;
import com.jh.employeefiles.model.EmployeeHealthModel;
import com.jh.employeefiles.presenter.EmployeeFileHeathEditPresent;
import com.jh.persistence.file.FileUtil;
import com.jh.publicintelligentsupersion.interfaces.IOnStateViewRefresh;
import com.jh.publicintelligentsupersion.utils.ActivityUtils;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.utils.SelectDateUtil;
import com.jh.publicintelligentsupersion.views.PbDateSelectorDialog;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.publicintelligentsupersion.views.TitleBar;

import java.util.List;

public class EmployeeHealthEditActivity extends BaseActivity implements IEmployeeHealthEditView, View.OnClickListener {

    public static final String USER_ID = "userId";
    public static final String WORK_COMPANY = "workCompany";
    /**
     * Only startActivityForResult puts this extra, so a screen opened through startActivity reads
     * a null name for its title.
     */
    public static final String NAME_FLAG = "name_flag";
    private TitleBar titleBar;
    private PbStateView viewState;
    private ProgressDialog progressDialog;
    private View contentView;

    private EditText editCode;
    private EditText editRes;
    private EditText editWork;
    private TextView editStartDate;
    private TextView editEndDate;
    private SimpleDraweeView simpleHeath;
    private ListView listHeath;
    private EmployeeHealthImgAdapter adapter;
    private TextView btnSure;


    private String userId;
    /**
     * Remote address returned by the last successful upload; it stays null until then and is
     * passed unchanged to submitHealthDetail.
     */
    private String httpUri;
    private String companyName;
    /**
     * Local file path of the uploaded image; it is shown as the preview and deleted in onDestroy.
     */
    private String localUri;
    private String name;
    /**
     * Message code that healthUploadSuccess sends to mHandler to refresh the preview image.
     */
    private static final int BITMAP_SUCCESS = 0X111;
    private PbDateSelectorDialog startDateDialog;
    private PbDateSelectorDialog endDateDialog;
    // filled state of code, start date, end date, work, result and uploaded image
    private boolean[] editFalg = {false,false,false,false,false,false};
    private EmployeeFileHeathEditPresent present;

    /**
     * Order matters: initView reads the extras and finds the views before initViewOper attaches
     * listeners to them, and initData creates the presenter last, so it exists before the first
     * request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_health_edit);
        initView();
        initViewOper();
        initData();
    }

    private void initView() {
        name = getIntent().getStringExtra(NAME_FLAG);
        userId = getIntent().getStringExtra(USER_ID);
        companyName = getIntent().getStringExtra(WORK_COMPANY);
        titleBar = (TitleBar) findViewById(R.id.titlebar_file);
        titleBar.setTitle(name);
        viewState = (PbStateView) findViewById(R.id.view_state);
        contentView = findViewById(R.id.scl_content);
        editCode = (EditText) findViewById(R.id.text_health_code);
        editRes = (EditText) findViewById(R.id.text_health_res);
        editStartDate = (TextView) findViewById(R.id.text_health_start_date);
        editEndDate = (TextView) findViewById(R.id.text_health_end_date);
        editWork = (EditText) findViewById(R.id.text_health_work);
        simpleHeath = (SimpleDraweeView) findViewById(R.id.simple_health_img);
        btnSure = (TextView) findViewById(R.id.btn_sure);
        listHeath = (ListView) findViewById(R.id.list_health);
        adapter = new EmployeeHealthImgAdapter(this);
        listHeath.setAdapter(adapter);
    }

    private void initData() {
        present = new EmployeeFileHeathEditPresent(this,this,userId);
        getHeathData(true);
    }

    /**
     * isShow only decides whether the progress dialog appears; setState dismisses it once the
     * presenter reports back.
     */
    public void getHeathData(boolean isShow){
        if (isShow){
            showDialogProgress();
        }
        present.getHeathData();
    }

    private void initViewOper() {
        editEndDate.setOnClickListener(this);
        editStartDate.setOnClickListener(this);
        simpleHeath.setOnClickListener(this);
        // The post runs after layout, so getWidth returns the measured width; the height is set to
        // 9/16 of it, e.g. 1080 gives 9720 / 16 = 607 after integer division. A zero width leaves
        // the layout unchanged.
        simpleHeath.post(new Runnable() {
            @Override
            public void run() {
                int width = simpleHeath.getWidth();
                if (0 != width){
                    int height = width * 9 / 16;
                    android.view.ViewGroup.LayoutParams parame = simpleHeath.getLayoutParams();
                    if (null != parame){
                        parame.height = height;
                        simpleHeath.setLayoutParams(parame);
                    }
                }
            }
        });
        btnSure.setOnClickListener(this);
        // Each index is the editFalg slot the watcher updates; slot 5, the image, is set only by
        // healthUploadSuccess.
        editCode.addTextChangedListener(new EditInputWatch(0));
        editStartDate.addTextChangedListener(new EditInputWatch(1));
        editEndDate.addTextChangedListener(new EditInputWatch(2));
        editWork.addTextChangedListener(new EditInputWatch(3));
        editRes.addTextChangedListener(new EditInputWatch(4));
        // The button starts unclickable to match btnSureClick being false; setBtnSureState enables
        // it once every slot is filled.
        btnSure.setClickable(false);

        // Both refresh paths hide the state view and reload with the progress dialog, because the
        // state view only reappears through setState.
        viewState.setOnStateViewRefresh(new IOnStateViewRefresh() {

            @Override
            public void refreshForNoNetWork() {
                viewState.setVisibility(View.GONE);
                getHeathData(true);
            }

            @Override
            public void refreshForNoData() {
                viewState.setVisibility(View.GONE);
                getHeathData(true);
            }
        });
        titleBar.setOnViewClick(new TitleBar.OnViewClickListener() {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                // If any field holds a value, leaving goes through showBackDialog; otherwise the
                // screen closes directly.
                if (isEditValue()){
                    showBackDialog();
                }else {
                    finish();
                }
            }

            @Override
            public void onCenterClick() {
            }
        });
    }

    public static void startActivity(Context context, String userId, String workCompany) {
        Intent intent = new Intent(context, EmployeeHealthEditActivity.class);
        intent.putExtra(USER_ID, userId);
        intent.putExtra(WORK_COMPANY, workCompany);
        ActivityUtils.startActWithAnim(context, intent, -1);
    }

    /**
     * Passes 1 to startActWithAnim where startActivity passes -1; setSaveSuccessView sets result
     * code 1 before finishing.
     */
    public static void startActivityForResult(Context context, String userId, String workCompany, String name) {
        Intent intent = new Intent(context, EmployeeHealthEditActivity.class);
        intent.putExtra(USER_ID, userId);
        intent.putExtra(WORK_COMPANY, workCompany);
        intent.putExtra(NAME_FLAG, name);
        ActivityUtils.startActWithAnim(context, intent, 1);
    }

    /**
     * The dialog is built on first use and reused for every later load and submit.
     */
    public void showDialogProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialogUtils.getDialog(this, "加载中...");
        }
        progressDialog.show();
    }

    @Override
    public void disMissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * An empty result hides the content and submit button and shows the state view, in its
     * no-network or no-data form depending on netWorkError.
     */
    @Override
    public void setState(boolean dataEmpty, boolean netWorkError) {
        disMissDialog();
        if (dataEmpty) {
            btnSure.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            viewState.setVisibility(View.VISIBLE);
            if (netWorkError) {
                viewState.setNoNetWorkShow(true);
            } else {
                viewState.setNoDataShow(true);
            }
        } else {
            viewState.setVisibility(View.GONE);
            btnSure.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refrushListData(List<EmployeeHealthModel> list) {
        // A null list is ignored, so the adapter keeps whatever data it already had.
        if (null != list) {
            adapter.setData(list);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_health_start_date) {
            showStartDateDialog();
        } else if (v.getId() == R.id.text_health_end_date) {
            showEndDateDialog();
        } else if (v.getId() == R.id.simple_health_img) {
            // Tapping the image starts an upload through the presenter, which reports back through
            // healthUploadSuccess or healthUploadFail.
            present.uploadHealth();
        } else if (v.getId() == R.id.btn_sure) {
            showDialogProgress();
            // Values are trimmed, and the result is passed before work, which differs from the
            // slot order used by the watchers.
            present.submitHealthDetail(getTextSt(editCode),getTextSt(editStartDate),getTextSt(editEndDate),
                    getTextSt(editRes),getTextSt(editWork),httpUri,companyName);
        }
    }

    public String getTextSt(TextView text) {
        return text.getText().toString().trim();
    }

    /**
     * Year, month and day of the last accepted pick; a year of 0 means no date has been accepted
     * yet, which disables the cross check.
     */
    private int[] startDateList = {0,0,0};
    private int[] endDateList = {0,0,0};

    public void showStartDateDialog() {
        if (null == startDateDialog) {
            // The first call builds the dialog through SelectDateUtil and keeps it; later calls
            // reopen the same instance with show().
            startDateDialog = SelectDateUtil.showDateSelectorDialog(this, "", new SelectDateUtil.OnSelectDateLisenter() {

                @Override
                public void onConfirmed(int year, int moth, int day) {
                    String st = "";
                    // The new values are stored only after validation, so a rejected pick keeps
                    // the remembered start date used by later comparisons.
                    int[] pickDate = {year, moth, day};
                    // Compares year, then month, then day, and stops at the first field that
                    // differs: with an end date of 2023.5.10, picking 2023.6.1 is rejected at the
                    // month, 2023.4.30 is accepted, and an equal date is accepted.
                    if (endDateList[0] > 0){
                        for (int i = 0;i < 3; i++){
                            if (pickDate[i] > endDateList[i]){
                                Toast.makeText(EmployeeHealthEditActivity.this,"起始日期不能大于结束日期",Toast.LENGTH_SHORT).show();
                                return;
                            }else if (pickDate[i] < endDateList[i]){
                                break;
                            }
                        }
                    }
                    startDateList[0] = year;
                    startDateList[1] = moth;
                    startDateList[2] = day;
                    // Builds a zero-padded year.month.day string, e.g. 2023, 5, 7 gives
                    // "2023.05.07"; setting the text also fires watcher slot 1.
                    if (moth < 10) {
                        st = year + ".0" + moth;
                    } else {
                        st = year + "." + moth;
                    }
                    if (day < 10) {
                        st += ".0" + day;
                    } else {
                        st += "." + day;
                    }
                    editStartDate.setText(st);
                    // The dialog closes only on an accepted pick; a rejected one returns early and
                    // leaves it open.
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
        if (null == endDateDialog) {
            endDateDialog = SelectDateUtil.showDateSelectorDialog(this, "", new SelectDateUtil.OnSelectDateLisenter() {

                @Override
                public void onConfirmed(int year, int moth, int day) {
                    String st = "";
                    int[] pickDate = {year, moth, day};
                    // Same field-by-field check as for the start date, skipped until a start date
                    // exists. On rejection the dialog stays open and endDateList keeps the
                    // remembered end date.
                    if (startDateList[0] > 0){
                        for (int i = 0;i < 3; i++){
                            // Example: with a start date of 2023.5.10, picking 2023.5.9 fails at
                            // the day and is rejected, while 2023.6.1 breaks at the month and is
                            // accepted.
                            if (startDateList[i] > pickDate[i]){
                                Toast.makeText(EmployeeHealthEditActivity.this,"结束日期不能小于开始日期",Toast.LENGTH_SHORT).show();
                                return;
                            }else if (startDateList[i] <  pickDate[i]){
                                break;
                            }
                        }
                    }
                    endDateList[0] = year;
                    endDateList[1] = moth;
                    endDateList[2] = day;
                    if (moth < 10) {
                        st = year + ".0" + moth;
                    } else {
                        st = year + "." + moth;
                    }
                    if (day < 10) {
                        st += ".0" + day;
                    } else {
                        st += "." + day;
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

    /**
     * True only when the external storage state equals MEDIA_MOUNTED.
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the local copy of the uploaded image when the screen is destroyed, whether or
        // not the record was saved.
        if (!TextUtils.isEmpty(localUri)) {
            FileUtil.deleteFile(localUri);
        }
    }

    @Override
    public void setSaveSuccessView() {
        setResult(1);
        finish();
    }

    private AlertDialog backDialog;

    /**
     * Finishes at once without prompting, so unsaved input is dropped.
     */
    public void showBackDialog() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when some field holds a value; otherwise the default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK&&isEditValue()) {
            showBackDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * True as soon as any slot is filled.
     */
    public boolean isEditValue(){
        boolean isStore = false;
        for (int i = 0;i < editFalg.length;i++){
            if (editFalg[i]){
                isStore = true;
                break;
            }
        }
        return isStore;
    }

    /**
     * True as soon as any slot is empty, meaning the form is incomplete.
     */
    public boolean isEditNoValue(){
        boolean isStore = false;
        for (int i = 0;i < editFalg.length;i++){
            if (!editFalg[i]){
                isStore = true;
                break;
            }
        }
        return isStore;
    }

    /**
     * Mirrors the button's clickable state so the color and clickability change only on
     * transitions.
     */
    private boolean btnSureClick = false;
    /**
     * A positive length for a slot that is already true returns early, because nothing can change.
     * Example: with five slots filled, an upload success sets slot 5, isEditNoValue turns false
     * and the button becomes clickable and green; clearing any field turns it grey and unclickable
     * again.
     */
    public void setBtnSureState(int lenth,int flag){
        if (lenth > 0){
            if (editFalg[flag]){
                return;
            }else {
                editFalg[flag] = true;
            }
        }else {
            editFalg[flag] = false;
        }
        if (isEditNoValue()) {
            if (btnSureClick) {
                btnSureClick = false;
                btnSure.setClickable(btnSureClick);
                btnSure.setBackgroundColor(Color.parseColor("#BBBBBB"));
            }
        } else {
            if (!btnSureClick) {
                btnSureClick = true;
                btnSure.setClickable(btnSureClick);
                btnSure.setBackgroundColor(Color.parseColor("#87BA4B"));
            }
        }
    }

    /**
     * Created while the activity is constructed, so handleMessage runs on that thread's looper,
     * and the preview update goes through it.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BITMAP_SUCCESS:
                    if (!TextUtils.isEmpty(localUri)) {
                        simpleHeath.setImageURI(Uri.parse("file://" + localUri));
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void healthUploadSuccess(String uri,String local) {
        localUri = local;
        httpUri = uri;
        if (!TextUtils.isEmpty(httpUri)) {
            // Marks the image slot as filled only when a non-empty remote address came back; an
            // empty one leaves the submit state as it was.
            setBtnSureState(1,5);
        }
        mHandler.sendEmptyMessage(BITMAP_SUCCESS);
    }
    /**
     * A failed upload changes nothing, so the image slot keeps its previous state.
     */
    @Override
    public void healthUploadFail() {

    }

    public class EditInputWatch implements TextWatcher{
        /**
         * Index of the editFalg slot this watcher updates.
         */
        private int textId;

        public EditInputWatch(int textId){
            this.textId = textId;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Uses the untrimmed length, so a field holding only spaces counts as filled even
            // though submission trims it to empty.
            setBtnSureState(s.length(),textId);
        }
    }
}
