/*
 * Hosts a GL video surface and starts device search through the GuardianControler singleton,
 * registering itself as the controller's IGuardianCallback. setLiveKeys stores the credentials
 * and, when uid is non-empty, binds the GL view and the callback. startLive then runs the search
 * on a worker thread, but only if user name, password and uid are all non-empty. stopVideo asks
 * the controller to close the AP video. Of the callback methods, only playSuccess has a body, and
 * it posts an empty task to the main thread.
 */
package com.pelmedor.guardian.view;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.opengles.OpenglesView;
import com.pelmedor.commonlib.R;
import com.pelmedor.guardian.Interface.IGuardianCallback;
import com.pelmedor.guardian.controler.GuardianControler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JhGuardianAPView extends FrameLayout implements IGuardianCallback {

    String uid = "";
    String pwd = "";
    String userName = "";

    private OpenglesView glView;
    /**
     * Bound to the main looper, so toasts are shown on the main thread even when sendMyToast is
     * called from a worker thread.
     */
    Handler mainHandler;
    private int loginAgent = -1;
    private Activity activity;

    /**
     * Accepts a resource id or a string.
     */
    public void sendMyToast(final Object msg) {
        mainHandler.post(new Runnable() {
            public void run() {
                String _msg="";
                if (msg instanceof Integer) {
                    _msg=getResources().getString((Integer) msg);
                } else if (msg instanceof String) {
                    _msg=(String) msg;
                }
                Toast.makeText(JhGuardianAPView.this.getContext(), _msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public JhGuardianAPView(Activity context) {
        super(context);
        // Only this constructor keeps the Activity, which getlocalip depends on.
        activity = context;
        mainHandler = new Handler(Looper.getMainLooper());
        initView();
    }

    public JhGuardianAPView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainHandler = new Handler(Looper.getMainLooper());

        initView();
    }

    public JhGuardianAPView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mainHandler = new Handler(Looper.getMainLooper());

        initView();
    }

    private void initView() {
        View.inflate(getContext(),R.layout.jh_guardian_view,this);
        glView = (OpenglesView) findViewById(R.id.glVideo1);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void initViewSize(int nWidth, int nHeight) {
    }

    public void setLiveKeys(String uid, String pwd, String userName) {
        this.uid = uid;
        this.pwd = pwd;
        this.userName = userName;
        // With an empty uid nothing is registered, and startLive's check then skips the search.
        if (!TextUtils.isEmpty(uid)) {
            GuardianControler.getInstance().initGLView(glView, uid);
            GuardianControler.getInstance().setIGuardianCallback(this);
        }
        startLive();
    }


    public void stopVideo() {
        GuardianControler.getInstance().closeApVideo();
    }

    public void startLive() {
        // Each call makes a fresh five-thread pool for one task and shuts it down once the task
        // is queued.
        ExecutorService exe = Executors.newFixedThreadPool(5);
        exe.execute(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(uid)) {
                    // The credentials only gate the call; the search itself takes no arguments.
                    GuardianControler.getInstance().startSearchDev();
                }
            }
        });
        exe.shutdown();
    }
    /**
     * Turns WifiManager's int address into dotted form, lowest byte first: 0x0101A8C0 gives
     * 192.168.1.1. A zero address yields a fixed message instead. activity is null unless the
     * Activity constructor was used.
     */
    private String getlocalip() {
        WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        String ip = "";
        if (ipAddress == 0) {
            ip = "未连接wifi";
        } else {
            // The shift binds tighter than &, so the last term is (ipAddress >> 24) & 0xFF; the
            // mask drops the sign bits that an arithmetic shift copies in when the top byte is 128
            // or more.
            ip = (ipAddress & 0xFF) + "." +
                    ((ipAddress >> 8) & 0xFF) + "." +
                    ((ipAddress >> 16) & 0xFF) + "." +
                    (ipAddress >> 24 & 0xFF);
        }
        return ip;
    }

    @Override
    public void loginFail() {

    }

    @Override
    public void loginSuccess() {

    }

    @Override
    public void playSuccess() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void playFail() {

    }

    @Override
    public void p2pOffline() {

    }

}
