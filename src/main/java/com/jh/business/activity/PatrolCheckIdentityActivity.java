/*
 * Verifies a store's identity from a licence number and an ID card number, and sends the outcome
 * back to the caller. The licence number can be typed or filled in from a scanned QR code through
 * the optional "qrcode" component. submitData checks both inputs and sends them through
 * PatrolCheckIdentityServiceProcessing. The answer arrives asynchronously through the
 * onSubmitIdentityFinish event, which hides the progress dialog and passes the data to updateUi.
 * The caller gets RESULT_OK with an "isIdentity" boolean, which is true only after a successful
 * check and false on back or cancel. onCreate registers with EventControler, EventHandler and
 * LoginReceiver, and onDestroy unregisters all three.
 */
package com.jh.business.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.params.StoreIdentityParam;
import com.jh.business.serviceProcessing.PatrolCheckIdentityServiceProcessing;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.patrol.activity.PatrolBaseActivity;
import com.jh.patrol.model.PatrolBackBaseDto;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.util.PatrolDialogUtils;
import com.jh.patrol.util.StrUtils;
import com.jh.qrcodecomponentinterface.IStartQRcodeActivity;
import com.pelmedor.commonlib.R;

public class PatrolCheckIdentityActivity extends PatrolBaseActivity implements View.OnClickListener,
        LoginCallback {
    private ImageView backImage;
    private TextView topTitle;
    private EditText licence_code_num;
    private EditText licence_card_num;
    private TextView licence_sure;
    private ImageView iden_top_img;

    /**
     * The events this screen listens to; the same array is passed when adding and removing the
     * handler, so the two calls match.
     */
    private EventHandler.Event[] evts = { EventHandler.Event.onSubmitIdentityFinish };
    /**
     * Request code used when launching the scanner and matched in onActivityResult.
     */
    private static final int REQUEST_QRCODE = 1001;
    private ImageView licence_code_img;

    @SuppressLint("InlinedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getActionBar exists only from API 11, and it can return null when the theme has no
        // action bar, hence both checks.
        if (Build.VERSION.SDK_INT > 10) {
            ActionBar actionBar = getActionBar();
            if(actionBar != null) {
                actionBar.hide();
            }
        }
        // FLAG_TRANSLUCENT_STATUS exists only from API 19.
        if (Build.VERSION.SDK_INT >= 19) {// android4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_patrol_check_identity);
        EventControler.getDefault().register(this);
        // The handler must be registered before any submission, because the submit result is
        // delivered only through this event.
        EventHandler.addEventHandler(evts,eventHandler);
        LoginReceiver.registerCallBack(this, this);
        initView();
    }

    private void initView() {
        topTitle = (TextView) findViewById(R.id.patrol_title);
        topTitle.setText(getResources().getString(R.string.patrol_identity_title));
        backImage = (ImageView) findViewById(R.id.patrol_title_cancel);
        backImage.setOnClickListener(this);
        backImage.setVisibility(View.VISIBLE);
        licence_sure = (TextView)findViewById(R.id.licence_sure);
        iden_top_img = (ImageView)findViewById(R.id.iden_top_img);
        licence_code_img = (ImageView)findViewById(R.id.licence_code_img);
        licence_card_num = (EditText)findViewById(R.id.licence_card_num);
        licence_code_num = (EditText)findViewById(R.id.licence_code_num);
        getSysNum(this);
        licence_sure.setOnClickListener(this);
        licence_code_img.setOnClickListener(this);
        // A user who is not logged in is sent to the login screen; the outcome comes back through
        // login() or loginCancel().
        if(!ILoginService.getIntance().isUserLogin()){
            LoginActivity.startLogin(this);
        }else{
            loadData();
        }
    }

    private void loadData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.licence_sure) {
            submitData();
        }
        else if (v.getId() == R.id.licence_code_img) {
            startQRcodeActivityForResult(this, REQUEST_QRCODE);
        } else if (v.getId() == R.id.patrol_title_cancel) {
            // Cancelling also returns RESULT_OK, so the caller must read the "isIdentity" extra to
            // tell a cancel from a success.
            Intent tent = new Intent();
            tent.putExtra("isIdentity", false);
            setResult(Activity.RESULT_OK, tent);
            finish();
        }
    }

    /**
     * The outcome is read from the isSuccess string: "false", in any letter case, shows the server
     * message and keeps the screen open, while any other non-empty value counts as success. A null
     * bean or an empty isSuccess does nothing.
     */
    private void updateUi(PatrolBackBaseDto bean) {
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getIsSuccess())) {
                if ("false".equalsIgnoreCase(bean.getIsSuccess())) {
                    showMessage(bean.getMessage());
                } else {
                    showMessage("认证成功");
                    Intent tent = new Intent();
                    tent.putExtra("isIdentity", true);
                    setResult(Activity.RESULT_OK, tent);
                    finish();
                }
            }
        }
    }

    /**
     * Checks the licence number first and then the card number, showing one message at a time.
     * Only when both are non-empty does it show progress and send them; the text is not trimmed,
     * so whitespace alone passes. The progress dialog is hidden later by the event handler.
     */
    private void submitData() {
        String code = licence_code_num.getText().toString();
        if(TextUtils.isEmpty(code)){
            showMessage("请先输入许可证号");
        }else{
            String cardNum =  licence_card_num.getText().toString();
            if(TextUtils.isEmpty(cardNum)){
                showMessage("请先输入身份证号");
            }else{
                PatrolDialogUtils.showDialogProgress(this, "加载中，请稍后 ");
                // The first argument is passed as null; only the two typed numbers are supplied.
                StoreIdentityParam params = StoreIdentityParam.getInspectQueryParam(null, code, cardNum);
                PatrolBaseOutParam<StoreIdentityParam> baseParam = new PatrolBaseOutParam<StoreIdentityParam>(params);
                PatrolCheckIdentityServiceProcessing.authenStore(baseParam, this);
            }
        }
    }
    /**
     * 启动二维码扫描控件
     *
     */
    public void startQRcodeActivityForResult(Activity context, int requestCode) {
        IStartQRcodeActivity api = (IStartQRcodeActivity) ImplerControl.getInstance().getImpl(
                "qrcode", "IStartQRcodeActivity", null);
        if (api != null) {
            api.startQRcodeActivityForResult(this, REQUEST_QRCODE);
        } else {
            BaseToastV.getInstance(this).showToastShort("未集成二维码扫描功能！");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful scan for REQUEST_QRCODE is handled. The scanned text must carry a
        // LicenseCode parameter, which StrUtils.getUrlParam extracts; if it is missing, a
        // parse-failure message is shown and the field is left unchanged.
        if(resultCode == RESULT_OK) {
            if(requestCode == REQUEST_QRCODE) {//二维码扫描
                if(data != null) {
                    String result = data.getStringExtra("result_qrcode");
                    if(!TextUtils.isEmpty(result)) {
                        String LicenseCode = StrUtils.getUrlParam(result, "LicenseCode", false);
                        if(TextUtils.isEmpty(LicenseCode)) {
                            BaseToastV.getInstance(this).showToastShort("不是规范有效的二维码，信息解析失败");
                        }
                        else {
                            licence_code_num.setText(LicenseCode);
                        }
                    }

                }
            }
        }
        // Every result is still passed to the superclass, whichever branch ran.
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * obj[0] is a status code: 0 carries a PatrolBackBaseDto in obj[1] for updateUi, 1 carries an
     * error string to show, and 2 does nothing further. The progress dialog is hidden for every
     * status.
     */
    private EventHandler eventHandler = new EventHandler() {

        @Override
        public void onSubmitIdentityFinish(Object...obj){
            if(PatrolCheckIdentityActivity.this != null){
                PatrolDialogUtils.hiddenDialogProgress();
                if((Integer)obj[0] == 0){
                    if(obj[1] instanceof PatrolBackBaseDto){
                        updateUi((PatrolBackBaseDto) obj[1]);
                    }
                }else if((Integer)obj[0] == 1){

                    if(obj[1] instanceof String){
                        showMessage((String)obj[1]);
                    }
                }else if((Integer)obj[0] == 2){

                }

            }

        }
    };

    @Override
    public void logout(String userId) {

    }

    /**
     * An anonymous login closes the screen; a real login goes on to loadData.
     */
    @Override
    public void login(String userId, boolean isAnon) {
        if(isAnon || PatrolCheckIdentityActivity.this == null) {
            finish();
        }
        else {
            loadData();
        }
    }

    private void showMessage(String message) {
        if(PatrolCheckIdentityActivity.this != null) {
            BaseToastV.getInstance(getApplicationContext()).showToastShort(message);
        }
    }

    /**
     * Finishes without calling setResult, so the caller receives Android's default RESULT_CANCELED
     * instead of an "isIdentity" extra.
     */
    @Override
    public void loginCancel() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, otherwise the
        // caller would not receive it.
        Intent tent = new Intent();
        tent.putExtra("isIdentity", false);
        setResult(Activity.RESULT_OK, tent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        EventControler.getDefault().unregister(this);
        EventHandler.removeEventHandler(evts, eventHandler);
        LoginReceiver.unregisterCallBack(this, this);
        super.onDestroy();
    }

}
