package com.velrevia.control;

import android.content.Context;

import com.velrevia.base.HiLog;
import com.velrevia.callback.ICameraIOSessionCallback;
import com.velrevia.callback.ICameraPlayStateCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * One camera reached through the native SDK by its UID: a session (connect, commands) and its
 * live picture. The native side calls back onSessionState, onIOCtrlData, onVideoFrame and
 * onPlayState. Without the native library the session stays disconnected.
 */
public class HiCamera {
    public static final int CAMERA_CONNECTION_STATE_DISCONNECTED = 0;
    public static final int CAMERA_CONNECTION_STATE_CONNECTING = 1;
    public static final int CAMERA_CONNECTION_STATE_WRONG_PASSWORD = 3;
    public static final int CAMERA_CONNECTION_STATE_LOGIN = 4;
    private static boolean sLoaded;

    static {
        try {
            System.loadLibrary("VelreViaSDK");
            sLoaded = true;
        } catch (UnsatisfiedLinkError error) {
            HiLog.e("load(VelreViaSDK)," + error.getMessage());
        }
    }

    protected final Context context;
    private String uid;
    private String username;
    private String password;
    private int connectState = CAMERA_CONNECTION_STATE_DISCONNECTED;
    private HiGLMonitor monitor;
    private long session;
    private final List<ICameraIOSessionCallback> ioListeners = new ArrayList<ICameraIOSessionCallback>();
    private final List<ICameraPlayStateCallback> playListeners = new ArrayList<ICameraPlayStateCallback>();

    public HiCamera(Context context, String uid, String username, String password) {
        this.context = context;
        this.uid = uid;
        this.username = username;
        this.password = password;
    }

    private native long nativeConnect(String uid, String username, String password);

    private native void nativeDisconnect(long session);

    private native void nativeSendIOCtrl(long session, int type, byte[] data);

    private native void nativeStartLive(long session, int quality);

    private native void nativeStopLive(long session);

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getConnectState() {
        return connectState;
    }

    public synchronized void registerIOSessionListener(ICameraIOSessionCallback listener) {
        if (!ioListeners.contains(listener)) {
            ioListeners.add(listener);
        }
    }

    public synchronized void unregisterIOSessionListener(ICameraIOSessionCallback listener) {
        ioListeners.remove(listener);
    }

    public synchronized void registerPlayStateListener(ICameraPlayStateCallback listener) {
        if (!playListeners.contains(listener)) {
            playListeners.add(listener);
        }
    }

    public synchronized void unregisterPlayStateListener(ICameraPlayStateCallback listener) {
        playListeners.remove(listener);
    }

    public void connect() {
        onSessionState(CAMERA_CONNECTION_STATE_CONNECTING);
        session = sLoaded ? nativeConnect(uid, username, password) : 0;
        if (session == 0) {
            onSessionState(CAMERA_CONNECTION_STATE_DISCONNECTED);
        }
    }

    public void disconnect() {
        if (session != 0) {
            nativeDisconnect(session);
            session = 0;
        }
        onSessionState(CAMERA_CONNECTION_STATE_DISCONNECTED);
    }

    /** Sends a command (an SDK command type and its packed content, or null). */
    public void sendIOCtrl(int type, byte[] data) {
        if (session != 0) {
            nativeSendIOCtrl(session, type, data == null ? new byte[0] : data);
        }
    }

    public void setLiveShowMonitor(HiGLMonitor monitor) {
        this.monitor = monitor;
    }

    public void startLiveShow(int quality, HiGLMonitor monitor) {
        this.monitor = monitor;
        if (session != 0) {
            nativeStartLive(session, quality);
        }
    }

    public void stopLiveShow() {
        if (session != 0) {
            nativeStopLive(session);
        }
    }

    protected void onSessionState(int state) {
        connectState = state;
        for (ICameraIOSessionCallback listener : copy(ioListeners)) {
            listener.receiveSessionState(this, state);
        }
    }

    protected void onIOCtrlData(int type, byte[] data, int arg) {
        for (ICameraIOSessionCallback listener : copy(ioListeners)) {
            listener.receiveIOCtrlData(this, type, data, arg);
        }
    }

    protected void onVideoFrame(byte[] yuv, int width, int height) {
        HiGLMonitor target = monitor;
        if (target != null) {
            target.setYuvFrameData(yuv, width, height);
        }
    }

    protected void onPlayState(int result, int type, int progress) {
        for (ICameraPlayStateCallback listener : copy(playListeners)) {
            listener.callbackState(this, result, type, progress);
        }
    }

    private synchronized <T> List<T> copy(List<T> list) {
        return new ArrayList<T>(list);
    }
}
