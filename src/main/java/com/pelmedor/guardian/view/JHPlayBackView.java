/*
 * Wraps a GL video surface in a FrameLayout and drives camera playback through the
 * PlayBackControler singleton, so every instance talks to the same getInstance() object.
 * setLiveKeys stores the credentials and, when uid is non-empty, binds the GL view, initialises
 * the SDK and installs a callback that forwards each controller event to the IPlayBackViewCallBack
 * given to setPlayBackCallBack. It then starts a background login. setPlayBackCallBack must be
 * called before controller events arrive, because the forwarder dereferences that field without a
 * null check.
 */
package com.pelmedor.guardian.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.opengles.OpenglesView;
import com.jh.app.util.MainHandler;
import com.jh.camlinterface.interfaces.IPlayBackControlCallBack;
import com.jh.camlinterface.interfaces.IPlayBackView;
import com.jh.camlinterface.interfaces.IPlayBackViewCallBack;
import com.pelmedor.commonlib.R;
import com.pelmedor.guardian.controler.PlayBackControler;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JHPlayBackView extends FrameLayout implements IPlayBackView {
    /**
     * Empty strings rather than null, so the TextUtils.isEmpty checks treat unset keys as missing.
     */
    String uid = "";
    String pwd = "";
    String userName = "";
    String clickDate="";

    private OpenglesView glView;
    private IPlayBackViewCallBack iPlayBackCallBack;

    /**
     * Accepts a string resource id or a plain string; anything else shows an empty toast.
     */
    public void sendMyToast(final Object msg) {
        MainHandler.getHandler().post(new Runnable() {
            public void run() {
                String _msg="";
                if (msg instanceof Integer) {
                    // An Integer is looked up as a string resource id; any other type leaves the
                    // toast text empty.
                    _msg=getResources().getString((Integer) msg);
                } else if (msg instanceof String) {
                    _msg=(String) msg;
                }
                Toast.makeText(JHPlayBackView.this.getContext(), _msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public JHPlayBackView(Context context) {
        super(context);
        initView();
    }

    public JHPlayBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public JHPlayBackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // 创建view
        View.inflate(getContext(),R.layout.jh_guardian_view,this);
        // This surface is handed to the controller in setLiveKeys.
        glView = (OpenglesView) findViewById(R.id.glVideo1);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!TextUtils.isEmpty(uid)){
        }
    }

    public void initViewSize(int nWidth, int nHeight) {
    }

    @Override
    public void setLiveKeys(String uid, String pwd, String userName,String clickDate) {
        this.uid = uid;
        this.pwd = pwd;
        this.userName = userName;
        this.clickDate=clickDate;
        // With an empty uid the controller is left unconfigured, yet startLive still runs, and its
        // own check then skips the login.
        if (!TextUtils.isEmpty(uid)) {
            PlayBackControler.getInstance().initGLView(glView,uid);
            PlayBackControler.getInstance().initSdk();
            PlayBackControler.getInstance().setIPlayBackControlCallBack(new IPlayBackControlCallBack() {
                @Override
                public void getDataSuccess(List<String> filePaths) {
                    iPlayBackCallBack.getDataSuccess(filePaths);
                }

                @Override
                public void getDataNoData() {
                    iPlayBackCallBack.getDataNoData();
                }

                @Override
                public void PlaySuccess() {
                    iPlayBackCallBack.PlaySuccess();
                }

                @Override
                public void PlayError() {
                    iPlayBackCallBack.PlayError();
                }
            });
        }
        startLive();
    }

    @Override
    public void setPlayBackCallBack(IPlayBackViewCallBack iPlayBackCallBack) {
        this.iPlayBackCallBack=iPlayBackCallBack;
    }

    @Override
    public void setOnClickDate(String clickDate) {
        this.clickDate=clickDate;
        // Keeps a local copy for later startLive calls and also pushes the date to the controller.
        PlayBackControler.getInstance().setOnClickDate(clickDate);
    }

    @Override
    public void playBackFileByPosition(int position) {
        PlayBackControler.getInstance().playBackFileByPosition(position);
    }

    @Override
    public void resumePlayNextTimer() {
        PlayBackControler.getInstance().resumePlayNextTimer();
    }

    @Override
    public void setCurrentPosition(int position) {
        PlayBackControler.getInstance().setCurrentPosition(position);
    }

    @Override
    public void pausePlay() {
        PlayBackControler.getInstance().pausePlay();
    }

    @Override
    public void resumePlay() {
        PlayBackControler.getInstance().resumePlay();
    }

    @Override
    public void onDestroy() {
        PlayBackControler.getInstance().onDestroy();
    }

    public void startLive() {
        // A new pool is made per call and shut down once its task is queued, so its threads end
        // after the login task.
        ExecutorService exe = Executors.newFixedThreadPool(5);
        exe.execute(new Runnable() {
            @Override
            public void run() {
                // The fields are read when the task runs, not when startLive is called; all three
                // must be non-empty or no login happens.
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(uid)) {
                    // clickDate goes to the controller along with the credentials.
                    PlayBackControler.getInstance().loginCamrea(userName,pwd,uid,clickDate);
                }
            }
        });
        exe.shutdown();
    }

}
