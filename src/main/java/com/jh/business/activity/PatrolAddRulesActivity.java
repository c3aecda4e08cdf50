/*
 * Lets the user write a rule as a title and a content, either creating a new one for a store or
 * editing an existing one, and then opens the store regulations screen for it. toStartActivity
 * opens the screen for creating and toUpdateActivity opens it filled in for editing, with the mode
 * carried in the "isUpdate" extra. A shared TextWatcher keeps trimmed copies of both fields in
 * etName and etContent, and it turns the finish button's click listener on only while both are
 * non-empty. A click on the finish button queues either PatrolUpdateRulesTask or
 * PatrolAddRulesTask on JHTaskExecutor, and both tasks build their request from those cached
 * strings. When the server returns code "1", goToSign opens PatrolStoreRegulationsActivity and
 * this screen finishes.
 */
package com.jh.business.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.business.model.PatrolAddRulesDto;
import com.jh.business.model.PatrolUpdateRulesDto;
import com.jh.business.net.PatrolAddRulesTask;
import com.jh.business.net.PatrolUpdateRulesTask;
import com.jh.business.net.returnDto.PatrolAddRules;
import com.jh.business.net.returnDto.PatrolUpdateRules;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.patrol.activity.PatrolBaseActivity;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.patrol.util.PatrolDialogUtils;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.pelmedor.commonlib.R;

public class PatrolAddRulesActivity extends PatrolBaseActivity implements  View.OnClickListener,TextWatcher{
    private ImageView ivReturn;
    private TextView tvAddpromiseFinish;
    private TextView tvTitle;
    private EditText etAddPromiseName;
    private EditText etAddPromiseContent;
    /**
     * Trimmed name and content, refreshed on every edit by afterTextChanged and read by the
     * initRequest builders when a task is built; they stay null until a field changes.
     */
    private String etName;
    private String etContent;
    private String storeId;
    /**
     * Id of the rule being edited, read from the intent; the update request sends it and goToSign
     * receives it after an update succeeds.
     */
    private String id;
    private String underTakingTitle;
    private String underTakingContent;
    private String userId;
    /**
     * Chooses which task the finish button runs and whether onCreate fills in the fields.
     */
    private boolean isUpdate;
    private PbStateView plachHolder;
    private String appId;

    /**
     * Opens the screen in add mode: only storeId is put in the intent, so isUpdate reads as false
     * and id stays null.
     */
    public static void toStartActivity(Context context, String id) {
        Intent in = new Intent(context, PatrolAddRulesActivity.class);
        in.putExtra("storeId", id);
        context.startActivity(in);
    }

    /**
     * The isUpdate argument is stored as given, so passing false opens an empty form that runs the
     * add task even though an id is supplied.
     */
    public static void toUpdateActivity(Context context, String id, String UndertakingTitle,
            String UndertakingContent, String UndertakingUserId, boolean isUpdate,String storeId) {
        Intent in = new Intent(context, PatrolAddRulesActivity.class);
        in.putExtra("id", id);
        in.putExtra("underTakingTitle", UndertakingTitle);
        in.putExtra("underTakingContent", UndertakingContent);
        in.putExtra("userId", UndertakingUserId);
        in.putExtra("isUpdate", isUpdate);
        in.putExtra("storeId",  storeId);
        context.startActivity(in);
    }
    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_add_promise);
        initView();
        // Only the return button gets its listener here; the finish button's listener is set and
        // cleared by afterTextChanged.
        ivReturn.setOnClickListener(this);
        id = getIntent().getStringExtra("id");
        storeId = getIntent().getStringExtra("storeId");
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        underTakingTitle = getIntent().getStringExtra("underTakingTitle");
        underTakingContent = getIntent().getStringExtra("underTakingContent");
        userId = getIntent().getStringExtra("userId");
        // initView has already attached the TextWatcher, so these setText calls fire
        // afterTextChanged, which fills etName and etContent and enables the finish button for the
        // text filled in here.
        if(isUpdate){
            etAddPromiseName.setText(underTakingTitle);
            // The stored content is parsed as HTML for display; what is sent back later is the
            // plain text from getText().toString(), so markup is not kept.
            etAddPromiseContent.setText(Html.fromHtml(underTakingContent));
        }
    }
    /**
     * Shows a progress dialog and queues an update task. On code "1" it hides the dialog, shows
     * the server message, opens the regulations screen with the existing id and finishes. Any
     * other code only shows the message, so the user stays on the form and can retry.
     */
    private void loadUpdateDate() {
        PatrolDialogUtils.showDialogProgress(this, "加载中,请稍后...");
        PatrolUpdateRulesTask task = new PatrolUpdateRulesTask(getApplicationContext(), new IPatrolCallBack<PatrolUpdateRules>() {
            @Override
            public void success(PatrolUpdateRules obj) {
                if (obj.getCode().equals("1")) {
                    PatrolDialogUtils.hiddenDialogProgress();
                    BaseToastV.getInstance(PatrolAddRulesActivity.this).showToastShort(obj.getMessage());
                    goToSign(id);
                    finish();
                } else {
                    BaseToastV.getInstance(PatrolAddRulesActivity.this).showToastShort(obj.getMessage());
                    PatrolDialogUtils.hiddenDialogProgress();
                }
            }

            @Override
            public void fail(String errMsg) {
                PatrolDialogUtils.hiddenDialogProgress();
                showMessage(PatrolAddRulesActivity.this,errMsg);
            }
        }) {
            @Override
            public PatrolUpdateRulesDto initRequest() {
                // Uses the id of the currently logged-in user, not the userId extra taken from the
                // intent.
                PatrolUpdateRulesDto addStandardListDto = new PatrolUpdateRulesDto(id,etName,etContent, ILoginService.getIntance().getLoginUserId());
                return addStandardListDto;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }
    /**
     * Same flow as loadUpdateDate, but the request carries the app id and storeId instead of a
     * rule id. On success no message is shown, and the id passed on comes from the response data.
     */
    private void loadAddRulesData() {
        PatrolDialogUtils.showDialogProgress(this, "加载中,请稍后...");
        PatrolAddRulesTask task = new PatrolAddRulesTask(getApplicationContext(), new IPatrolCallBack<PatrolAddRules>() {
            @Override
            public void success(PatrolAddRules obj) {
                if (obj.getCode().equals("1")) {
                    PatrolDialogUtils.hiddenDialogProgress();
                    goToSign(obj.getData().getId());
                    finish();
                } else {
                    BaseToastV.getInstance(PatrolAddRulesActivity.this).showToastShort(obj.getMessage());
                    PatrolDialogUtils.hiddenDialogProgress();
                }
            }

            @Override
            public void fail(String errMsg) {
                PatrolDialogUtils.hiddenDialogProgress();
                showMessage(PatrolAddRulesActivity.this,errMsg);
            }
        }) {
            @Override
            public PatrolAddRulesDto initRequest() {
                PatrolAddRulesDto addStandardListDto = new PatrolAddRulesDto(AppSystem.getInstance().getAppId(),storeId,etName,etContent,
                        ILoginService.getIntance().getLoginUserId());
                return addStandardListDto;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }
    /**
     * storeId comes from the intent; the constant arguments "4", false and 1 are passed through
     * unchanged to PatrolStoreRegulationsActivity.
     */
    private void goToSign(String id) {
        PatrolStoreRegulationsActivity.toStartActivity(this, storeId, id, "4",false,1);
    }
    private void initView() {
        ivReturn = (ImageView) findViewById(R.id.iv_return);
        tvAddpromiseFinish = (TextView) findViewById(R.id.tv_addpromise_finish);
        tvTitle = (TextView)findViewById(R.id.tv_title) ;
        etAddPromiseContent = (EditText)findViewById(R.id.et_add_promise_content);
        etAddPromiseName = (EditText)findViewById(R.id.et_add_promise_name);
        etAddPromiseName.addTextChangedListener(this);
        etAddPromiseContent.addTextChangedListener(this);
        initEditText();

        appId = AppSystem.getInstance().getAppId();
        // Reads the same extra that onCreate reads again afterwards, so both assignments give the
        // same value.
        storeId = getIntent().getStringExtra("storeId");
    }

    /**
     * Wraps each hint in an AbsoluteSizeSpan of 14 with dip set to true, covering the whole
     * string, so the hint shows at 14dp in grey however large the typed text is.
     */
    private void initEditText() {
        String hintStr1 = getResources().getString(R.string.patrol_ethint_name);
        SpannableString ss1 = new SpannableString(hintStr1);
        etAddPromiseName.setHintTextColor(getResources().getColor(R.color.patrol_color_999999));
        AbsoluteSizeSpan ass1 = new AbsoluteSizeSpan(14,true);
        ss1.setSpan(ass1,0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etAddPromiseName.setHint(new SpannedString(ss1));

        String hintStr2 = getResources().getString(R.string.patrol_ethint_content);
        SpannableString ss2 = new SpannableString(hintStr2);
        etAddPromiseContent.setHintTextColor(getResources().getColor(R.color.patrol_color_999999));
        AbsoluteSizeSpan ass2 = new AbsoluteSizeSpan(14,true);
        ss2.setSpan(ass2,0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etAddPromiseContent.setHint(new SpannedString(ss2));
    }

    /**
     * The finish button only reaches this method while both fields are non-empty, because
     * afterTextChanged removes its listener otherwise.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_return) {
            finish();
        } else if (view.getId() == R.id.tv_addpromise_finish) {
            if(isUpdate){
                loadUpdateDate();
            }else{
                loadAddRulesData();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Both fields share this watcher, so both values are recomputed whichever field changed. For
     * example, a name of "  " trims to "", which greys the button and removes its listener even
     * when the content is filled.
     */
    @Override
    public void afterTextChanged(Editable s) {
        etContent = etAddPromiseContent.getText().toString().trim();
        etName = etAddPromiseName.getText().toString().trim();
        if(TextUtils.equals("",etContent)||TextUtils.isEmpty(etContent)||TextUtils.isEmpty(etName)|| TextUtils.equals("",etName)){
            tvAddpromiseFinish.setBackground(getResources().getDrawable(R.drawable.patrol_unaddpromise_tv));
            tvAddpromiseFinish.setOnClickListener(null);
        }else{
            tvAddpromiseFinish.setBackground(getResources().getDrawable(R.drawable.patrol_addpromise_tv));
            tvAddpromiseFinish.setOnClickListener(this);
        }
    }

    /**
     * Finishes the screen whenever it is paused and not already finishing, so switching away or
     * starting the next screen closes it and discards what was typed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!isFinishing()){
            finish();
        }
    }
}
