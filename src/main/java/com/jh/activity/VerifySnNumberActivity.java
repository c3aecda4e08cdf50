/*
 * Lets the user enter or scan a camera serial number, looks it up on the server and, once the user
 * confirms the Wi-Fi step, moves on to the access-point connection screen. Pressing the verify
 * text sends the typed SN through NetRequset.seachSnNumber. The callback fills the shared dto
 * field and shows the hotspot hints, or clears dto and hides them when nothing is found or the
 * request fails. The scan area starts a QR scanner whose result is written back into the SN field
 * in onActivityResult. The Next button is enabled only while the checkbox is ticked, and it
 * forwards dto, which may still be null, together with the Wi-Fi credentials received at launch.
 */
package com.jh.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jh.app.util.BaseActivity;
import com.jh.app.util.BaseToastV;
import com.jh.callback.SpeedCallback;
import com.jh.common.dialog.ProgressDialog;
import com.jh.component.getImpl.ImplerControl;
import com.jh.dto.CameraDto;
import com.jh.dto.CameraSnDto;
import com.jh.dto.ResSeachSnDto;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.views.TitleBar;
import com.jh.qrcodecomponentinterface.IStartQRcodeActivity;
import com.jh.utils.NetRequset;
import com.pelmedor.commonlib.R;
import com.elnodor.bean.MyCamera;

import java.util.ArrayList;
import java.util.List;

public class VerifySnNumberActivity extends BaseActivity implements View.OnClickListener, CheckBox.OnCheckedChangeListener {

    private EditText etSnNumber;
    private TextView tvVeritySn;
    private TitleBar titleBar;
    private FrameLayout flScan;
    /**
     * Passed to the QR scanner and compared again in onActivityResult, so both uses must keep the
     * same value.
     */
    private int requestCode = 101;
    /**
     * Set only by the search callback and read when Next is pressed; null until a search returns
     * data, and reset to null after a failed or empty search.
     */
    private CameraDto dto;
    private Button bnNext;
    private CheckBox cbConnWifi;
    private LinearLayout llSeachSnHint, llCheckWifiHint;
    private ProgressDialog progressDialog;
    private TextView tvSnHint, tvConnCameraHint;
    private ImageView ivConnCameraHint;
    /**
     * The highlight in onCreate depends on this text containing "IPCAM_"; if the prefix is
     * removed, indexOf returns -1 and setSpan gets a negative start.
     */
    private String hintContent = "手工连接需要连接到wifi列表中以 IPCAM_ 开头的热点(参考下图)";

    private String wifiAccount;
    private String wifiPwd;

    /**
     * Entry point that stores the Wi-Fi name and password as extras under the keys that onCreate
     * reads back.
     */
    public static void toStartActivity(Context context,String wifiAccount,String wifiPwd){
        Intent in = new Intent(context,VerifySnNumberActivity.class);
        in.putExtra("wifiaccount",wifiAccount);
        in.putExtra("wifipwd",wifiPwd);
        context.startActivity(in);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wifiAccount = getIntent().getStringExtra("wifiaccount");
        wifiPwd = getIntent().getStringExtra("wifipwd");
        setContentView(R.layout.activity_verify_sn_number);
        etSnNumber = findViewById(R.id.et_input_sn);
        tvVeritySn = findViewById(R.id.tv_verify_sn);
        llSeachSnHint = findViewById(R.id.ll_verify_sn_hint);
        llCheckWifiHint = findViewById(R.id.ll_check_wifi_hint);
        tvSnHint = findViewById(R.id.tv_sn_hint);
        tvConnCameraHint = findViewById(R.id.tv_conn_camera_hint);
        ivConnCameraHint = findViewById(R.id.iv_hint);


        // Colours a seven-character range starting at "IPCAM_", which is the six-character prefix
        // plus the character after it. The foreground span also grows with text typed at its end,
        // because it is EXCLUSIVE_INCLUSIVE.
        SpannableStringBuilder style= new SpannableStringBuilder(hintContent);
        int fstart = hintContent.indexOf("IPCAM_");
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.camera_conn_device_hint_color)),
                fstart,
                fstart+7,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.camera_conn_device_hint_bg)),
                        fstart,
                fstart+7,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvConnCameraHint.setText(style);

        titleBar = findViewById(R.id.titlebar);
        titleBar.setTitle("手工配置摄像头");
        flScan = findViewById(R.id.fl_scan);
        bnNext = findViewById(R.id.bn_next);
        cbConnWifi = findViewById(R.id.cb_check);
        // Created once here and reused for every search; show is called before the request, and
        // dismiss is called in both callback branches.
        progressDialog = ProgressDialogUtils.getDialog(VerifySnNumberActivity.this, getString(R.string.progress_is_loading));
        initListener();
    }

    private void initListener() {
        tvVeritySn.setOnClickListener(this);
        flScan.setOnClickListener(this);
        bnNext.setOnClickListener(this);
        cbConnWifi.setOnCheckedChangeListener(this);
        // Only the left title button does anything, and it just closes the screen.
        titleBar.setOnViewClick(new TitleBar.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onCenterClick() {

            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_verify_sn) {
            String snNumber = etSnNumber.getText().toString();
            // An empty field gives a toast and no request, so dto keeps whatever value an earlier
            // search left in it.
            if (snNumber != null && snNumber.length() > 0) {

                // Wraps the single typed SN in a one-element list, because the search call takes a
                // list.
                final CameraSnDto.CameraSN cameraSN = new CameraSnDto.CameraSN(snNumber,"1");
                List<CameraSnDto.CameraSN> cameraSNS = new ArrayList<>();
                cameraSNS.add(cameraSN);
                progressDialog.show();
                NetRequset.seachSnNumber(cameraSNS,new SpeedCallback<ResSeachSnDto>(){

                    @Override
                    public void success(ResSeachSnDto obj) {
                        // The dialog is dismissed before the result is checked, so it closes on
                        // every success response, including an empty one.
                        progressDialog.dismiss();
                        if (obj != null && obj.getData() != null && obj.getData().size()>0 ){

                            // Every entry rebuilds the camera, dto and hint from scratch, so with
                            // several matches only the last entry's values remain.
                            for (ResSeachSnDto.DataBean data : obj.getData()){
                                Glide.with(VerifySnNumberActivity.this).load(R.drawable.conn_camera_wifi_hint).asGif().into(ivConnCameraHint);
                                MyCamera mCamera = new MyCamera(VerifySnNumberActivity.this,data.getSerialNumber(),data.getSerialNumber(),data.getDeviceName(),data.getDevicePwd(),data.getUID());
                                mCamera.setUid(data.getUID());
                                mCamera.setPassword(data.getDevicePwd());
                                mCamera.setUsername(data.getDeviceName());
                                mCamera.setSN(data.getSerialNumber());
                                mCamera.setApplyName(data.getApplyName());
                                // The auth key and UID request are blanked on the camera and then
                                // copied into dto through its getters, so dto ends up holding
                                // these blanks as well.
                                mCamera.setAuthkey("");
                                mCamera.setMac(data.getMAC());
                                mCamera.setDomain(data.getLiveDomain());
                                mCamera.setNo(data.getChannelNo());
                                mCamera.setUIDRequest("");
                                mCamera.setPlayFlvUrl(data.getPlayFlvUrl());
                                mCamera.setPlayHlsUrl(data.getPlayHlsUrl());
                                mCamera.setPlayRtmpUrl(data.getPlayRtmpUrl());

                                dto = new CameraDto();
                                dto.setAccount(mCamera.getUsername());
                                dto.setApplyName(mCamera.getApplyName());
                                dto.setAuthKey(mCamera.getAuthkey());
                                dto.setChannelNo(mCamera.getNo());
                                // Strips the colons from the MAC and lowercases it, so
                                // "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff".
                                dto.setJHmac(mCamera.getMac().replace(":", "").toLowerCase());
                                dto.setLiveDomain(mCamera.getDomain());
                                dto.setMAC(mCamera.getMac());
                                dto.setPassword(mCamera.getPassword());
                                dto.setSerialNumber(mCamera.getSN());
                                dto.setUID(mCamera.getUid());
                                dto.setUIDRequest(mCamera.getUIDRequest());
                                dto.setPlayFlvUrl(mCamera.getPlayFlvUrl());
                                dto.setPlayHlsUrl(mCamera.getPlayHlsUrl());
                                dto.setPlayRtmpUrl(mCamera.getPlayRtmpUrl());
                                tvSnHint.setTextColor(getResources().getColor(R.color.camera_sn_found_color));
                                // Shows the hotspot name the user must join: the same "IPCAM_"
                                // prefix used in the hint text, followed by the device UID.
                                tvSnHint.setText("IPCAM_"+dto.getUID());
                                llSeachSnHint.setVisibility(View.VISIBLE);
                                llCheckWifiHint.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // Clearing dto here stops the Next button from forwarding a camera
                            // left over from an earlier search.
                            dto = null;
                            llSeachSnHint.setVisibility(View.GONE);
                            llCheckWifiHint.setVisibility(View.GONE);
                            tvSnHint.setText(getString(R.string.camera_sn_non_found));
                            tvSnHint.setTextColor(getResources().getColor(R.color.camera_sn_non_found_color));
                        }
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        progressDialog.dismiss();
                        BaseToastV.getInstance(VerifySnNumberActivity.this).showToastShort(errMsg);
                        dto = null;
                        llSeachSnHint.setVisibility(View.GONE);
                        llCheckWifiHint.setVisibility(View.GONE);
                        tvSnHint.setText(getString(R.string.camera_sn_non_found));
                        tvSnHint.setTextColor(getResources().getColor(R.color.camera_sn_non_found_color));
                    }
                });

            } else {
                BaseToastV.getInstance(this).showToastShort("请扫描或手动输入SN号");
            }

        } else if (v.getId() == R.id.fl_scan) {
            // The scanner is looked up at runtime by component and interface name; if none is
            // registered, only a toast is shown.
            IStartQRcodeActivity activity = (IStartQRcodeActivity) ImplerControl.getInstance().getImpl("qrcode", "IStartQRcodeActivity", null);
            if (activity != null) {
                activity.startQRcodeActivityForResult(this, requestCode, 1);
            } else {
                Toast.makeText(this, "请打二维码组件", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.bn_next) {

            // Passes dto as it stands, which is null if no search has succeeded, and closes this
            // screen so Back does not return here.
            ConnectAPActivity.startActivity(this,wifiAccount,wifiPwd,dto,1);
            finish();

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Ignores results from other request codes and any result that is not RESULT_OK.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("result_qrcode");
            if (result != null && result.length() > 0) {
                etSnNumber.setText(result);
                // Puts the cursor after the scanned text; the user still has to press verify to
                // search, because the scan does not start a search.
                etSnNumber.setSelection(result.length());
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The checkbox alone controls whether Next is enabled; it does not check whether a search
        // has succeeded.
        if (isChecked) {
            bnNext.setEnabled(true);
            bnNext.setBackgroundColor(getResources().getColor(R.color.camera_next_check));
        } else {
            bnNext.setEnabled(false);
            bnNext.setBackgroundColor(getResources().getColor(R.color.camera_next_uncheck));
        }
    }
}
