/*
 * Keeps a message socket bound to the current user while the service runs, and logs out when it
 * ends. The static JCMessageReceiver.msgType, restored from saved settings when empty, picks both
 * the socket wrapper and the repeat-login callback. onStartCommand attaches that callback and
 * reopens the socket only when its user id differs from the expected one; onDestroy clears saved
 * login data, closes the socket and logs out. A logout listener added in onCreate reopens the
 * socket for the current login user until onDestroy removes it.
 */
package com.jh.cplusmessagecomponent.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.DoAfterLogout;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.messagecenter.protocal.SocketApi;
import com.jh.common.utils.CPlusLoginResultSharePreference;
import com.jh.common.utils.CPlusSharePreference;
import com.jh.cplusmessagecomponent.message.JCMessageReceiver;
import com.jh.cplusmessagecomponent.message.SocketDefaultWraper;
import com.jh.cplusmessagecomponent.utils.SPCplusUtil;
import com.jh.cplusmessagecomponentinterface.constants.JCConstants;
import com.jh.util.LogUtil;

public class MessageService extends Service {
    private CPlusLoginResultSharePreference csp;
    private CPlusSharePreference sp;

    private SocketApi socketApi;

    DoAfterLogout doAfterLogout = new DoAfterLogout() {
        @Override
        public void doAfterLogout() {
            reAnonymousLogin();
        }
    };

    /**
     * Repeat-login handler for jc_msg: the flag is set before stopSelf, so onDestroy passes false
     * as the third logout argument on this path.
     */
    SocketApi.RepeateLogin jc_callback = new SocketApi.RepeateLogin() {
        @Override
        public void callBack() {
            JCConstants.repeatLogin = true;
            stopSelf();
        }
    };

    /**
     * Repeat-login handler for oa_msg: logs out and opens the login screen while the service keeps
     * running.
     */
    SocketApi.RepeateLogin oa_callback = new SocketApi.RepeateLogin() {
        @Override
        public void callBack() {
            ILoginService.getIntance().logout(MessageService.this);
            LoginActivity.startLogin(MessageService.this, true);
        }
    };

    /**
     * Posts a foreground notification under the same id as MessageService and stops at once; on
     * destroy it removes its foreground notification.
     */
    public static class InnerService extends Service {
        @Override
        public void onCreate() {
            super.onCreate();
            startForeground(MessageService.class.hashCode(), new Notification());
            stopSelf();
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public void onDestroy() {
            stopForeground(true);
            super.onDestroy();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Below API 18 only this service goes foreground; from 18 to 25 it also starts
        // InnerService with the same id; from 26 on no foreground call is made.
        if (Build.VERSION.SDK_INT < 18) {
            startForeground(MessageService.class.hashCode(), new Notification());
        } else if (Build.VERSION.SDK_INT < 26) {
            startForeground(MessageService.class.hashCode(), new Notification());
            startService(new Intent(this, InnerService.class));
        }
        ILoginService.getIntance().registerLogoutListener(doAfterLogout);
        csp = CPlusLoginResultSharePreference.getInstance(this);
        sp = CPlusSharePreference.getInstance(this);

        // The receiver may already have set the type; only an empty value is replaced by the saved
        // one.
        if (TextUtils.isEmpty(JCMessageReceiver.msgType)) {
            JCMessageReceiver.msgType = SPCplusUtil.getInstance().getMsgType();
        }

    }

    /**
     * 重新做匿名登录
     */
    private void reAnonymousLogin() {
        SocketApi.getInstance(this).initSocket(AppSystem.getInstance().getAppId(), ILoginService.getIntance().getLoginUserId());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.println("xyz服务已启动成功");
        if (TextUtils.isEmpty(JCMessageReceiver.msgType)) {
            JCMessageReceiver.msgType = SPCplusUtil.getInstance().getMsgType();
        }
        // Null while the type is still empty, in which case no callback is attached.
        socketApi = getSocketApi(JCMessageReceiver.msgType);
        if (socketApi != null) {
            String socketUserId = socketApi.getSocketUserId();
            // Any type other than jc_msg or oa_msg gets a wrapper but no callback and no
            // reconnect.
            if ("jc_msg".equalsIgnoreCase(JCMessageReceiver.msgType)) {
                initCallBack$Socket(socketUserId, jc_callback, csp.getGUID());
            } else if ("oa_msg".equalsIgnoreCase(JCMessageReceiver.msgType)) {
                initCallBack$Socket(socketUserId, oa_callback, ILoginService.getIntance().getLoginUserId());
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 初始化回调和用户
     *
     * @param socketUserId
     * @param callBack
     * @param id
     */
    private void initCallBack$Socket(String socketUserId, SocketApi.RepeateLogin callBack, String id) {
        // The callback is replaced on every start, even when the socket is kept.
        socketApi.setCallBack(callBack);
        // id must be non-null because equals is called on it; a null socketUserId counts as
        // different and forces a close and reinit.
        if (!id.equals(socketUserId)) {
            socketApi.closeSocket();
            // 如果socket通道用户id 和当前需要注册的用户id不同 重新初始化通道
            socketApi.initSocket(AppSystem.getInstance().getAppId(), id);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saved login data is cleared before the socket is closed and the logout runs.
        sp.logoutClear();
        socketApi = getSocketApi(JCMessageReceiver.msgType);
        if (socketApi != null)
            socketApi.closeSocket();
        // 销毁service退出登录
        ILoginService.getIntance().logout(this, 2,!JCConstants.repeatLogin,"");
        // Removed only after the logout call, so the listener is still registered while that call
        // runs.
        ILoginService.getIntance().unregisterLogoutListener(doAfterLogout);
    }

    private SocketApi getSocketApi(String msgType) {
        // An empty type yields null, and both callers check for null before using the result.
        if (TextUtils.isEmpty(msgType)) {
            return null;
        }
        return SocketDefaultWraper.getInstance(this, msgType);
    }
}
