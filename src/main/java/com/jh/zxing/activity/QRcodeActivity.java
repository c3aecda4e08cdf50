/*
 * Runs a full-screen QR scanner. The scan view and album pictures both hand decoded text to
 * iDecodeResult, which returns it to the caller, posts it to a web page, or routes it through
 * dealScanResult. dealScanResult tries handlers in a fixed order: exam-share link, WeChat link, OA
 * login, QGP link, pipe-separated data, ResultManager, and finally opening the text as a web URL.
 * Scanning starts in onResume and stops in onStop or once a result arrives. Handlers that cannot
 * complete restart it. The beep player is built in onResume and released in onDestroy.
 */
package com.jh.zxing.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.utils.CPlusLoginResultSharePreference;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.organizationinterface.interfaces.IOrganizationView;
import com.jh.qgp.qrcode.interfaces.IQGPScanQrCode;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.event.RefrshJHWebEvent;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;
import com.jh.zxing.decoding.IDecodeResult;
import com.jh.zxing.impl.DecodeLocalQRPicProxyImpl;
import com.jh.zxing.oatoken.callback.IResultCallBack;
import com.jh.zxing.oatoken.task.GetTokenTask;
import com.jh.zxing.relect.JHWebReflection;
import com.jh.zxing.resultmanager.ResultManager;
import com.jh.zxing.view.QRCodeScanView;
import com.tallelin.logincomponentinterface.constants.CPlusConstants;
import com.tallelin.logincomponentinterface.interfaces.IPublicClientCache;
import com.pelmedor.commonlib.R;
import com.pelmedor.cordovaInterface.event.WebEventCordova;

import java.io.IOException;

public class QRcodeActivity extends Activity implements View.OnClickListener {

    /**
     * Intent extra key. When true, the decoded text is returned to the caller with RESULT_OK
     * instead of being handled here.
     */
    public static final String PARAM_START_FOR_RESULT = "startForResult";

    /**
     * Intent extra key for the token placed into OA login URLs when no C+ component is present.
     */
    public static final String OA_SCANCODE_TOKEN = "OA_SCANCODE_TOKEN";

    /**
     * Extra keys for business data and a business id. The id "jh_business_from_hadoop" sends the
     * result to a web page together with that data.
     */
    public static final String JH_SCANCODE_BUSINESSDATA = "JH_SCANCODE_BUSINESSDATA";

    public static final String JH_SCANCODE_BUSINESSID = "JH_SCANCODE_BUSINESSID";

    /**
     * Holds this activity itself, set in onCreate; the casts to Activity elsewhere depend on that.
     */
    private Context context;

    /**
     * Code type passed to the scan view, read from the "codeType" extra with a default of 0.
     */
    public int codeType = 0;

    public IOrganizationView mIOrganizationView;

    // 扫描过程是否返回结果
    private boolean mIsStartForResult = false;
    /**
     * Extra key that returns the result like PARAM_START_FOR_RESULT, but only after the beep and
     * vibration. It is checked first.
     */
    public static final String PARAM_START_FOR_RESULT_SOUND = "PARAM_START_FOR_RESULT_SOUND";
    private boolean mIsStartForResultSound = false;//是否播放提示音后返回结果

    private String oa_scancode_token;
    private String jh_scancode_businessdata;
    private String jh_scancode_businessid;
    private TextView photoAlbum;// 相册

    private String LOG_TAG = "QRcodeActivity";
    private QRCodeScanView qrcode_scan;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, otherwise
        // requestWindowFeature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.scan);
        context = this;

        // Every extra is read once here. Missing booleans become false and missing strings stay
        // null.
        mIsStartForResult = getIntent().getBooleanExtra(PARAM_START_FOR_RESULT, false);
        mIsStartForResultSound = getIntent().getBooleanExtra(PARAM_START_FOR_RESULT_SOUND, false);
        oa_scancode_token = getIntent().getStringExtra(OA_SCANCODE_TOKEN);
        jh_scancode_businessdata = getIntent().getStringExtra(JH_SCANCODE_BUSINESSDATA);
        jh_scancode_businessid = getIntent().getStringExtra(JH_SCANCODE_BUSINESSID);
        codeType = getIntent().getIntExtra("codeType", 0);
        qrcode_scan = (QRCodeScanView) findViewById(R.id.qrcode_scan);
        qrcode_scan.setCodeType(codeType);
        // Camera results and album results share this one listener.
        qrcode_scan.setListener(iDecodeResult);

        photoAlbum = (TextView) findViewById(R.id.photoAlbum);
        photoAlbum.setOnClickListener(this);
    }

    /**
     * The first matching check wins. For example, a weixin.qq.com link that also contains "code"
     * goes to weiXin, not to OA login. Any other text containing "code" or "CODE" anywhere is
     * treated as an OA login.
     */
    protected void dealScanResult(final String result) {
        if (result.contains("HMView/CreateExamInfoShare.html")) {
            // Keeps everything after "html". For ".../CreateExamInfoShare.html?id=5", params is
            // "?id=5", which gives ConfirmTester.html?id=5&userId= plus the current user id.
            String params = result.substring(result.indexOf("html") + 4);
            String url = "http://tpp.iuoooo.com/hmview/ConfirmTester.html"
                    + params + "&userId=" + ContextDTO.getUserId();
            // The web component is looked up at run time. When it is absent, only a toast is shown
            // and the activity stays open.
            IStartJHWebViewActivity iStartJHWebViewActivity = (IStartJHWebViewActivity) ImplerControl.getInstance()
                    .getImpl(
                            JHWebviewConstants.COMPONENTNAME,
                            "IStartJHWebViewActivity", null);
            if (null != iStartJHWebViewActivity) {
                JHWebViewData jhWebViewData = new JHWebViewData();
                jhWebViewData.setUrl(url);
                iStartJHWebViewActivity.startJHWebViewActivity(QRcodeActivity.this,
                        jhWebViewData, true);
                finish();
            } else {
                BaseToastV.getInstance(QRcodeActivity.this).showToastShort("未集成网页组件");
            }

        } else if (result.contains("http://weixin.qq.com/")) {// 打开微信扫码
            weiXin(result);
        } else if (result.contains("code=") || result.contains("code") || result.contains("CODE")) {
            // OA扫码登录
            oaLoginForPC(result);
        } else {
            // Taken only when the QGP component exists and the text is an http link on
            // url.iuoooo.com.
            if (Components.hasComponent("qgpqrcodecomponent") && result.startsWith("http") && result.contains("url.iuoooo.com")) {// 启动QGP原逻辑处理
                IQGPScanQrCode qgpScanQrCode = (IQGPScanQrCode) ImplerControl.getInstance().getImpl("qgpqrcodecomponent", "IQGPScanQrCode", null);
                if(qgpScanQrCode != null) {
                    qgpScanQrCode.parseResult(this, result);
                }
            } else {
                // Text containing "|" goes to the web layer as a JS call posted through an event.
                // For example, a|b becomes javascript:setScanInfo('a|b'); and the scanner then
                // closes.
                if (result.contains("|")) {// 扫码结果传给网页
                    String jsToWeb = "javascript:setScanInfo('" + escapeJs(result)
                            + "');";
                    WebEventCordova webEventCordova = new WebEventCordova();
                    webEventCordova.setJsToWeb(jsToWeb);
                    EventControler.getDefault().post(webEventCordova);
                    finish();
                } else {// 普通扫码结果处理
                    // ResultManager gets the first chance. A true return means it handled the text
                    // and the scanner closes; otherwise the text is opened as a web page.
                    if (ResultManager.getInstance().parseResult((Activity) context, result)) {
                        ((Activity) context).finish();
                    } else {
                        // A ugm link from a logged-in user gets the user id appended, so
                        // "...&type=ugm" becomes "...&type=ugm&userId=" plus the id.
                        if(result.contains("&type=ugm") && ILoginService.getIntance().isUserLogin()){
                            String afterResult = result+"&userId="+ContextDTO.getUserId();
                            jumpweb(afterResult);
                        }
                        else {
                            jumpweb(result);
                        }
                    }
                }
            }
        }
    }

    /**
     * 转义拼入js单引号字符串的内容
     */
    private static String escapeJs(String value) {
        // Backslashes are escaped before quotes so the added escapes are not doubled: a'b\c
        // becomes a\'b\\c. A null input returns null.
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning restarts on every resume, including the return from the album picker.
        qrcode_scan.startScan();
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The beep is allowed only in normal ringer mode. Silent or vibrate mode turns it off for
        // this resume, while vibration stays on.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // A player is created only if none exists yet, so repeated resumes reuse it.
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // With the screen still on, the stop goes through stopScanWithHome. If the screen was
        // turned off, plain stopScan is used.
        if (pm.isScreenOn()) {
            qrcode_scan.stopScanWithHome();
        } else {
            qrcode_scan.stopScan();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing and clearing the player lets a later initBeepSound build a new one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(LOG_TAG, "onKeyDown: keyCode -- " + keyCode);
        // Every key still falls through to the default handling. Home adds a scan stop, Back
        // finishes, and the other listed keys are only logged.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
                Log.i(LOG_TAG, "KeyEvent.KEYCODE_HOME");
                qrcode_scan.stopScanWithHome();
                break;
            case KeyEvent.KEYCODE_BACK:
                Log.i(LOG_TAG, "KeyEvent.KEYCODE_BACK");
                finish();
                break;
            case KeyEvent.KEYCODE_APP_SWITCH:
                Log.i(LOG_TAG, "KeyEvent.KEYCODE_APP_SWITCH");
                break;
            case KeyEvent.KEYCODE_MENU:
                Log.i(LOG_TAG, "KeyEvent.KEYCODE_MENU");
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 启动微信扫码
     */
    private void weiXin(String result) {
        try {
            // getPackageInfo throws NameNotFoundException when WeChat is not installed. The catch
            // block is therefore the not-installed path, where the scanned link is opened with
            // ACTION_VIEW instead.
            if (getPackageManager().getPackageInfo(
                    "com.tencent.mm", 0) != null) {
                PackageManager pm = getPackageManager();
                Intent mm = new Intent();
                // This only launches the WeChat app; the scanned link is not passed to it.
                mm = pm.getLaunchIntentForPackage("com.tencent.mm");
                startActivity(mm);
            }
        } catch (PackageManager.NameNotFoundException e) {
            BaseToastV.getInstance(QRcodeActivity.this).showToastShort("：微信扫描");
            Uri uri = Uri.parse(result);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(it);
            e.printStackTrace();
        }
    }

    /**
     * 启动网页
     */
    private void jumpweb(String result) {
        // Text containing "http" opens in the web component and the scanner closes. Other text
        // shows a toast and restarts scanning so the user can try again.
        if (result.contains("http")) {
            JHWebViewData jhWebViewData = new JHWebViewData();
            jhWebViewData.setUrl(result);
            JHWebReflection
                    .startJHWebview(QRcodeActivity.this, jhWebViewData);
            ((Activity)context).finish();
        } else {
            BaseToastV.getInstance(context).showToastShort("不支持的数据格式");
            qrcode_scan.startScan();
        }
    }

    /**
     * Domain of the C+ server. It is set in oaLoginForPC and read later inside the token callback.
     */
    private String domain;

    /**
     * 根据URl Code判断以及登录信息进行OA登录
     */
    private void oaLoginForPC(final String result) {
        // 存在C+组件
        if (Components.hasCPlus()) {
            // 调用平台方法

            IPublicClientCache publicClientCache = (IPublicClientCache) ImplerControl.getInstance().
                            getImpl(CPlusConstants.CPLUS_COMPONENT_NAME,
                                    IPublicClientCache.class.getSimpleName(), null);
            // With C+ present, an access token is fetched in the background before any URL is
            // opened. Without a cache implementation, no login is attempted.
            if(publicClientCache != null) {
                domain = publicClientCache.getDomain();
                // Falls back to the c+ipaddress entry in assets/appId.xml when the cache returns
                // an empty domain.
                if (TextUtils.isEmpty(domain)) {
                    domain = AppSystem.getInstance()
                            .readXMLFromAssets("appId.xml", "c+ipaddress");
                }
                CPlusLoginResultSharePreference mCPlusLoginResultSharePreference = CPlusLoginResultSharePreference
                        .getInstance(context);
                String appSign = mCPlusLoginResultSharePreference.getAppSign();
                // The stored sign holds account and password separated by "$". split takes a
                // regex, hence the escaped "\\$". For example, "user$pass" yields user and pass.
                // The sign must contain "$", or signs[1] throws.
                String signs[] = appSign.split("\\$");
                String copyNo = signs[0];// 账号
                String appPass = signs[1];// 密码
                IResultCallBack resultCallBack = new IResultCallBack() {

                    @Override
                    public void success(final String accessToken) {
                        // The URL is domain, then URL_TOKEN, then the token, then the scan text.
                        // The text is appended as-is when it contains "code=", otherwise it is
                        // prefixed with "code=". With token T, "code=42" gives
                        // ...access_token=T&code=42, and "X1CODE" gives
                        // ...access_token=T&code=X1CODE.
                        if (result.contains("CODE") || result.contains("code")) {
                            // 直接判断是否含有code
                            if (result.contains("code=")) {// 直接链接使用URL中的code
                                jumpweb(domain
                                        + URL_TOKEN + accessToken + "&" + result);
                            } else {//将code拼接进入
                                jumpweb(domain
                                        + URL_TOKEN + accessToken + "&code=" + result);
                            }
                        } else {
                            jumpweb(domain
                                    + URL_TOKEN + accessToken + "&" + result);
                        }

                    }

                    @Override
                    public void fail(String errorMessage) {
                        // When the token request fails, the user gets a toast and scanning
                        // resumes.
                        BaseToastV.getInstance(context).showToastShort("登录失败，请重试！");
                        qrcode_scan.startScan();
                    }
                };
                // The request runs on JHTaskExecutor, and the flow continues in resultCallBack
                // once it reports success or failure.
                GetTokenTask getTokenTask = new GetTokenTask(context, copyNo, appPass,
                        domain, resultCallBack);
                JHTaskExecutor.getInstance().addTask(getTokenTask);
            }
        } else {
            // 原平台进行处理
            String address = AppSystem.getInstance()
                    .readXMLFromAssets("appId.xml",
                            "DomainNameWithCookie");
            // Without C+, the base is the DomainNameWithCookie entry from assets/appId.xml and the
            // token is the OA_SCANCODE_TOKEN extra. The same code rules as above apply, and an
            // empty address opens nothing.
            if(!TextUtils.isEmpty(address)) {
                if (result.contains("CODE") || result.contains("code")) {
                    // 直接判断是否含有code
                    if (result.contains("code=")) {
                        jumpweb(address
                                + URL_TOKEN
                                + oa_scancode_token + "&" + result);
                    } else {
                        jumpweb(address
                                + URL_TOKEN
                                + oa_scancode_token + "&code=" + result);
                    }
                } else {
                    jumpweb(address
                            + URL_TOKEN
                            + oa_scancode_token + "&" + result);
                }
            }


        }

    }

    /**
     * The beep plays at 10% volume on both channels, and vibration lasts 200 ms.
     */
    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION = 200L;

    private boolean playBeep;
    private boolean vibrate;

    private MediaPlayer mediaPlayer;

    private void initBeepSound() {
        // If setup throws IOException, the player is released and set back to null so
        // playBeepSoundAndVibrate skips the sound.
        if (playBeep && mediaPlayer == null) {
            // 提示音在音乐流上播放
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep_code);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                // The caller owns the descriptor and closes it once setDataSource has returned.
                // prepare then loads the sound synchronously before any start.
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    private void playBeepSoundAndVibrate() {
        // The sound needs both the ringer check and a prepared player. Vibration depends only on
        // its own flag.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * Created on each album click and kept so onActivityResult can decode the picked picture. It
     * stays null until the first click.
     */
    private DecodeLocalQRPicProxyImpl decodeQRPicProxyImpl = null;

    @Override
    public void onClick(View v) {

        if (v == photoAlbum) {
            decodeQRPicProxyImpl = new DecodeLocalQRPicProxyImpl();
            decodeQRPicProxyImpl.pickPicture(QRcodeActivity.this);
        }
    }

    /**
     * Path appended to the domain or address in OA login URLs, with the access token following
     * directly.
     */
    private static final String URL_TOKEN = "OAPlus/view/login/scanCode.html?access_token=";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked picture is decoded into iDecodeResult just like a camera result. A pick that
        // returns no data restarts scanning.
        if (requestCode == DecodeLocalQRPicProxyImpl.REQUEST_CODE_PICK) {
            if (null != data && null != data.getData()) {
                if (null != decodeQRPicProxyImpl) {
                    decodeQRPicProxyImpl.decodePic(QRcodeActivity.this, data,
                            iDecodeResult);
                }

            } else {
                qrcode_scan.startScan();
            }
        }
    }

    private IDecodeResult iDecodeResult = new IDecodeResult() {
        @Override
        public void success(final String result) {
            Log.e("result", result);
            // Handling is posted with runOnUiThread, so view and activity calls run on the UI
            // thread whichever thread reports the decode.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Scanning stops before any branch runs. Paths that cannot finish restart it
                    // themselves.
                    qrcode_scan.stopScan();
                    // Both return branches put the text under result_qrcode with RESULT_OK. The
                    // sound branch additionally beeps and vibrates first.
                    if (mIsStartForResultSound) {
                        playBeepSoundAndVibrate();
                        Intent intent = new Intent();
                        intent.putExtra("result_qrcode", result);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (mIsStartForResult) {
                        Intent intent = new Intent();
                        intent.putExtra("result_qrcode", result);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // The hadoop business id sends the text and the business data as two
                        // escaped JS string arguments, for example setJHCommonScanData('a','b');.
                        // The event is posted without refreshing the home page.
                        if ("jh_business_from_hadoop".equals(jh_scancode_businessid)) {
                            String jsToWeb = "javascript:setJHCommonScanData('" + escapeJs(result)
                                    + "','" + escapeJs(jh_scancode_businessdata) + "');";
                            RefrshJHWebEvent event = new RefrshJHWebEvent();
                            event.setUrl(jsToWeb);
                            event.setReFreshHomePage(false);
                            EventControler.getDefault().post(event);
                            finish();
                        } else {
                            dealScanResult(result);
                        }

                    }

                }

            });

        }

        @Override
        public void failed() {
            super.failed();
        }

        @Override
        public void phoneFailed() {
            super.phoneFailed();
            BaseToastV.getInstance(QRcodeActivity.this).showToastLong("识别失败，请重试！");
            Log.e("liugl___", " failed");
        }
    };
}
