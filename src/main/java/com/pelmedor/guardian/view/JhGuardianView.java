/*
 * Shows live camera video by logging in through the GuardianControler singleton, and relays play
 * results to an optional OnCameraStateListener. When uid is non-empty, setLiveKeys binds the GL
 * view, initialises the SDK and registers this view as the controller callback. startLive then
 * logs in on a worker thread if all three credentials are set. Detaching from the window
 * unregisters the callback and closes the video, but only when a uid was set. playSuccess reaches
 * the listener on the main thread, while playFail and p2pOffline call it on the calling thread.
 */
package com.pelmedor.guardian.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.opengles.OpenglesView;
import com.pelmedor.commonlib.R;
import com.pelmedor.guardian.Interface.IGuardianCallback;
import com.pelmedor.guardian.controler.GuardianControler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JhGuardianView extends FrameLayout implements IGuardianCallback {
    String uid = "";
    String pwd = "";
    String userName = "";
    private OpenglesView glView;
    /**
     * Lets playSuccess and sendMyToast hand work to the main thread from controller threads.
     */
    Handler mainHandler;
    private OnCameraStateListener mOnCameraStateListener;
    private int loginAgent = -1;

    public void sendMyToast(final Object msg) {
        mainHandler.post(new Runnable() {
            public void run() {
                String _msg="";
                if (msg instanceof Integer) {
                    _msg=getResources().getString((Integer) msg);
                } else if (msg instanceof String) {
                    _msg=(String) msg;
                }
                Toast.makeText(JhGuardianView.this.getContext(), _msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public JhGuardianView(Activity context) {
        super(context);
        mainHandler = new Handler(Looper.getMainLooper());
        initView();
    }

    public JhGuardianView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainHandler = new Handler(Looper.getMainLooper());

        initView();
    }

    public JhGuardianView(Context context, AttributeSet attrs, int defStyle) {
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
        // An empty uid means setLiveKeys registered nothing, so there is nothing to undo.
        if (!TextUtils.isEmpty(uid)) {
            GuardianControler.getInstance().setIGuardianCallback(null);
            GuardianControler.getInstance().closeOneVide();
        }
    }

    public void initViewSize(int nWidth, int nHeight) {
    }

    public void setLiveKeys(String uid, String pwd, String userName) {
        this.uid = uid;
        this.pwd = pwd;
        this.userName = userName;
        // initGLView runs before initSdk and the callback registration; startLive runs even with
        // an empty uid, and its own check then skips the login.
        if (!TextUtils.isEmpty(uid)) {
            GuardianControler.getInstance().initGLView(glView, uid);
            GuardianControler.getInstance().initSdk();
            GuardianControler.getInstance().setIGuardianCallback(this);

        }
        startLive();
    }

    public void startLive() {
        // A new five-thread pool per call, shut down once the task is queued, runs the blocking
        // login off the UI thread.
        ExecutorService exe = Executors.newFixedThreadPool(5);
        exe.execute(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(uid)) {
                    // The credentials are read when this task runs, on the pool thread, not when
                    // startLive is called.
                    GuardianControler.getInstance().loginCamrea(userName, pwd,uid);
                }
            }
        });
        exe.shutdown();
    }

    public void setOnCameraStateListener(OnCameraStateListener onCameraStateListener) {
        this.mOnCameraStateListener = onCameraStateListener;
    }

    /**
     * The arguments are not used; the method only calls closeOneVide.
     */
    public void stopLive(String uid, String pwd, String userName) {
        GuardianControler.getInstance().closeOneVide();
    }
    public void closeApVideo(){
        // The same controller call that JhGuardianAPView.stopVideo makes.
        GuardianControler.getInstance().closeApVideo();
    }


    /**
     * onConSuccess comes from playSuccess, onConFail from playFail, and onConOffLine from
     * p2pOffline.
     */
    public interface OnCameraStateListener {
        void onConSuccess();

        void onConFail();

        void onConOffLine();
    }

    @Override
    public void loginFail() {

    }

    @Override
    public void loginSuccess() {

    }

    @Override
    public void playSuccess() {
        // Posted so the listener runs on the main thread; the two callbacks below are not posted.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("ValueChanged", "success");
                if (mOnCameraStateListener != null) mOnCameraStateListener.onConSuccess();
            }
        });
    }

    @Override
    public void playFail() {
        // Calls the listener on the calling thread, not through mainHandler, and does nothing if
        // no listener is set.
        Log.e("ValueChanged", "fail");
        if (mOnCameraStateListener != null) mOnCameraStateListener.onConFail();
    }

    @Override
    public void p2pOffline() {
        // As with playFail, the listener runs on the thread that called p2pOffline.
        Log.e("ValueChanged", "p2pOffline");
        if (mOnCameraStateListener != null) mOnCameraStateListener.onConOffLine();
    }
}
