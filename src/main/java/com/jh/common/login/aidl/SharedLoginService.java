/*
 * Exposes login state to other processes through a bound Binder. Clients bind, get the stub from
 * onBind, and read the login flag, session and login string from shared preferences and
 * ContextDTO. onStartCommand lets the code that starts the service push a status string into the
 * same field that isUserLogin writes.
 */
package com.jh.common.login.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.jh.common.bean.ContextDTO;
import com.jh.common.login.SharedPreferencesUtil;

public class SharedLoginService extends Service {
    /**
     * Cached status string. It is "-1" until isUserLogin or a start intent sets it.
     */
    private String loginStatus = "-1";

    private Binder mBinder = new ISharedLoginService.Stub() {
        @Override
        public void setSharedSession(String session, boolean isAnonymousUser) throws RemoteException {

        }

        @Override
        public void setPassword(String password) throws RemoteException {

        }

        @Override
        public void setAccount(String account) throws RemoteException {

        }

        @Override
        public String isUserLogin() throws RemoteException {
            // Recomputed from shared preferences on every call, so the result follows the current
            // login: logged in gives "1", otherwise "0".
            loginStatus = SharedPreferencesUtil.getInstance().isLogin() ? "1" : "0";
            return loginStatus;
        }

        @Override
        public String getSharedSession() throws RemoteException {
            return SharedPreferencesUtil.getInstance().getSession();
        }

        @Override
        public String getPassword() throws RemoteException {
            return null;
        }

        @Override
        public String getAccount() throws RemoteException {
            return null;
        }

        @Override
        public String getLoginStr() throws RemoteException {
            return ContextDTO.getOriginString();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String status = intent.getStringExtra("loginStatus");
            // A null or empty extra leaves the cached status as it was.
            if (!TextUtils.isEmpty(status)) {
                loginStatus = status;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
