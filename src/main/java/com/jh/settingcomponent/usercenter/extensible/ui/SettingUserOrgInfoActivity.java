/*
 * Edits one field of the signed-in employee's record: the signature, mobile phone, email or
 * company phone, chosen by the int extra "where". onCreate loads the employee from
 * UserInfoController. setViews then picks the title and current value, and initTitleBar wires the
 * save button. On save, the input is validated and the network is checked, then an
 * UpDateUserOrgInfoReqDTO is queued as an UpDateUserOrgInfoTask on the shared ConcurrenceExcutor.
 * On success, saveReturnValue copies the value into the local employee record before the page
 * closes. The click handler and isConform share the isMatched flag. The soft keyboard is toggled
 * shortly after creation and hidden on finish.
 */
package com.jh.settingcomponent.usercenter.extensible.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.dialog.ProgressDialog;
import com.jh.settingcomponent.activity.SettingBaseActivity;
import com.jh.settingcomponent.interfaces.IResult;
import com.jh.settingcomponent.usercenter.extensible.dto.UpDateUserOrgInfoReqDTO;
import com.jh.settingcomponent.usercenter.extensible.task.UpDateUserOrgInfoTask;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.jh.userinfo.EmployeeInfo;
import com.jh.userinfo.UserInfoController;
import com.jh.utils.NetUtils;
import com.pelmedor.commonlib.R;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 编辑员工组织信息页面
 */
public class SettingUserOrgInfoActivity extends SettingBaseActivity {
    public static final String IMGZOOM = "imgzoom";
    public static final int CAMERA = 1, ALBUM = 2;
    private JHTopTitle jhTopTitle;

    private String title;
    private EditText nick;
    private IWidget saveBt;
    private String mValue;
    /**
     * Keys sent as the DTO key to name the updated field; the save handler uses SIGNATURE,
     * TELPHONE, EMAIL and COMPANYPHONE.
     */
    public static final String NAME = "Name";
    public static final String GENDER = "Gender";
    public static final String TELPHONE = "TelPhone";
    public static final String SIGNATURE = "Signature";
    public static final String COMPANYPHONE = "CompanyPhone";
    public static final String EMAIL = "Email";
    public static final String HEADERICON = "HeaderIcon";
    public static final String SCREENCAPBITMAP = "ScreenCapBitmap";
    /**
     * Values of the "where" extra. setViews, the save handler and saveReturnValue act on 4 to 7,
     * while SET_NAME only changes the rule for empty input.
     */
    public static final int SET_NAME = 3, SET_GROUP_NAME = 9,
            SET_SIGNATURE = 4, SET_PHONE = 5, SET_EMAIL = 6,
            SET_BUSINESS_PHONE = 7, SET_HEADVIEW = 8;

    /**
     * Validation result of the latest save click, written by the click handler directly or through
     * isConform and read right after.
     */
    private boolean isMatched;
    protected ConcurrenceExcutor excutor;
    private Bundle mBundle;
    private EmployeeInfo employeeInfo;
    private String employeeId;
    private int mWicth;
    /**
     * Set true only in the success callback, just before the local copy is updated.
     */
    private boolean isOK;
    private View root;
    private ProgressDialog dialog;
    /**
     * Delay in milliseconds before the soft keyboard is toggled.
     */
    private static final int WAIT_TIME = 100;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_nick);
        mBundle = this.getIntent().getExtras();
        // A missing "where" extra reads as 0, which matches no case, so title and mValue stay null
        // and the hint is not set.
        mWicth = mBundle.getInt("where");

        // With no employee, employeeId stays null and setViews leaves title and mValue unset.
        employeeInfo = UserInfoController.getDefault().getEmlopyee();
        if (null != employeeInfo) {
            employeeId = employeeInfo.getEmployeeId();
        }
        initViews();
        showSystemKeyBoard(this);
    }

    private void initViews() {
        excutor = ConcurrenceExcutor.getInstance();
        View view = findViewById(R.id.activity_setting_nick_titlebar);
        nick = (EditText) findViewById(R.id.activity_setting_nick_text);
        root = findViewById(R.id.activity_setting_nick_ll);
        // Must run before initTitleBar and the hint, because both read title.
        setViews();
        if (null != view) {
            initTitleBar(view);
        }
        if (title != null) {
            // For the email field this gives the hint "请输入您的邮箱".
            nick.setHint("请输入您的" + title);
        }
        nick.setText(mValue);
        setEditTextCursorLocation(nick);
    }

    /**
     * Maps the selected field to a title and to the employee's current value, which becomes the
     * initial text and the baseline for the unchanged check.
     */
    private void setViews() {
        if (null != employeeInfo) {
            switch (mWicth) {
                case SET_SIGNATURE:
                    title = "员工签名";
                    mValue = employeeInfo.getSignature();
                    break;
                case SET_PHONE:
                    title = "手机";
                    mValue = employeeInfo.getTelPhone();
                    break;
                case SET_EMAIL:
                    title = "邮箱";
                    mValue = employeeInfo.getEmail();
                    break;
                case SET_BUSINESS_PHONE:
                    title = "电话";
                    mValue = employeeInfo.getCompanyPhone();
                    break;
            }
        }
    }

    private void initTitleBar(final View inflate) {
        jhTopTitle = (JHTopTitle) findViewById(R.id.activity_setting_nick_titlebar);
        IWidget canBj = jhTopTitle.getWidget(1);
        canBj.setVisible(View.VISIBLE);
        canBj.setOnDefaultClickListener(0);

        jhTopTitle.setText(0, title);
        saveBt = jhTopTitle.getWidget(-1);
        saveBt.setVisible(View.VISIBLE);
        saveBt.setOnJHClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are dropped, so "  13812345678 " is checked and saved as
                // "13812345678".
                String nickName = nick.getText().toString().trim();
                // Empty input passes for every field except SET_NAME, so a field can be cleared.
                if ("".equals(nickName)) {
                    if (mWicth == SET_NAME) {
                        isMatched = false;
                    } else {// 其它的为空 可以保存
                        isMatched = true;
                    }
                } else {
                    // Each check goes through isConform, which writes isMatched. Any other
                    // selector leaves isMatched at its previous value, which starts as false.
                    switch (mWicth) {
                        case SET_SIGNATURE:// 不校验
                            isMatched = true;
                            break;
                        case SET_PHONE:// 手机号校验
                            // Eleven digits starting with 13, 14, 15, 17 or 18; "13812345678"
                            // passes, while "16612345678" and "1381234567" fail.
                            String REGEX = "^((13[0-9])|(15[0-9])|(18[0-9])|(14[0-9])|(17[0-9]))\\d{8}$";
                            isConform(nickName, REGEX);
                            break;
                        case SET_EMAIL:// 邮箱校验
                            // The local part begins with a letter or digit and has at least two
                            // characters, with single '_', '|' or '.' separators allowed between
                            // them. The domain is one or more labels, each with at most one hyphen
                            // group, followed by dots and a top-level part of two or more letters.
                            String EMAIL_JUDGE_ExpNew = "^[a-z0-9A-Z]([_|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
                            isConform(nickName, EMAIL_JUDGE_ExpNew);
                            break;
                        case SET_BUSINESS_PHONE:// 电话校验
                            // Any mix of 1 to 20 digits and hyphens, so "010-12345678" passes and
                            // "010 1234" fails.
                            String BUSINESS_PHONE_NEW = "^[0-9-]{1,20}$";
                            isConform(nickName, BUSINESS_PHONE_NEW);
                            break;
                    }
                }
                if (isMatched) {
                    // Checked only after validation, so malformed input reports the format error
                    // even when offline.
                    if (!NetUtils.isNetworkConnected(SettingUserOrgInfoActivity.this)) {
                        showToast("网络连接失败，请稍候再试");
                    } else {
                        UpDateUserOrgInfoReqDTO userInfoDTO = new UpDateUserOrgInfoReqDTO();
                        userInfoDTO.setEmployeeId(employeeId);
                        switch (mWicth) {
                            case SET_SIGNATURE:// 个性签名
                                userInfoDTO.setKey(SIGNATURE);
                                break;
                            case SET_PHONE:// 手机
                                userInfoDTO.setKey(TELPHONE);
                                break;
                            case SET_EMAIL:// 邮箱
                                userInfoDTO.setKey(EMAIL);
                                break;
                            case SET_BUSINESS_PHONE:// 电话
                                userInfoDTO.setKey(COMPANYPHONE);
                                break;
                        }
                        // An unchanged value closes the page without a request. When the stored
                        // value is null, empty input still sends an update.
                        if (null != mValue && mValue.equals(nickName)) {// 值未改变不保存
                            finish();
                        } else {
                            userInfoDTO.setValue(nickName);
                            // The dialog is created before the task is queued, so both callbacks
                            // can dismiss it.
                            showWaitingDialog();
                            UpDateUserOrgInfoTask mUpdateTask =
                                    new UpDateUserOrgInfoTask(new IResult() {
                                        @Override
                                        public void success(Object object) {
                                            // Success path: the local record is updated and
                                            // listeners are notified only after the server
                                            // accepted the value.
                                            dialog.dismiss();
                                            SettingUserOrgInfoActivity.this.showToast("已保存");
                                            isOK = true;
                                            saveReturnValue();
                                            finish();
                                        }

                                        @Override
                                        public void fail(Object object) {
                                            // On failure the page stays open with the typed text
                                            // so the user can retry.
                                            dialog.dismiss();
                                            SettingUserOrgInfoActivity.this.showToast("保存失败");
                                        }
                                    }, userInfoDTO, SettingUserOrgInfoActivity.this);
                            // The update runs asynchronously, so the click handler returns at once
                            // and the outcome arrives through IResult.
                            excutor.appendTask(mUpdateTask);
                        }
                    }
                } else {
                    SettingUserOrgInfoActivity.this.showToast("您输入内容格式不正确");
                }
            }
        });
    }

    // show loading dialog
    private void showWaitingDialog() {
        // Each save creates a new dialog and overwrites the field that the callbacks dismiss.
        dialog = new ProgressDialog(SettingUserOrgInfoActivity.this,
                getString(R.string.is_loading), true);
        dialog.setMessage("正在更新");
        dialog.show();
    }

    // 小键盘的自动关闭
    @Override
    public void finish() {
        // Hides the keyboard with the root view's window token before the window goes away.
        SettingUserOrgInfoActivity.hideSystemKeyBoard(this, root);
        super.finish();
    }

    // 小键盘的自动关闭
    public static void hideSystemKeyBoard(Context mcontext, View v) {
        InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    // 小键盘的自动弹出
    public static void showSystemKeyBoard(Context mcontext) {
        final InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // One-shot timer: the task cancels its own Timer after firing, so its background thread
        // ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                // toggleSoftInput flips the keyboard state, so it opens only if it is currently
                // hidden.
                imm.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        }, WAIT_TIME);
    }

    /**
     * Stores the full-string match result in isMatched as well as returning it; the callers read
     * the field.
     */
    private boolean isConform(String name, String regEx) {
        // 编译正则表达式
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(name);
        /* 字符串是否与正则表达式相匹配 */
        isMatched = matcher.matches();
        return isMatched;
    }

    private void saveReturnValue() {
        // Re-reads the trimmed input, which is the same string that was sent unless the text
        // changed while the request ran.
        String str = nick.getText().toString().trim();
        switch (mWicth) {
            case SET_SIGNATURE:// 个人签名
                employeeInfo.setSignature(str);
                break;
            case SET_PHONE:// 个人手机
                employeeInfo.setTelPhone(str);
                break;
            case SET_EMAIL:// 员工邮箱
                employeeInfo.setEmail(str);
                break;
            case SET_BUSINESS_PHONE:// 员工电话
                employeeInfo.setCompanyPhone(str);
                break;
        }
        // Hands the updated employee to UserInfoController, which saves it and notifies others.
        UserInfoController.getDefault().saveEmpAndNotify(employeeInfo);
    }
}
