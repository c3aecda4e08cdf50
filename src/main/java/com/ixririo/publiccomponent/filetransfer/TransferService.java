/*
 * Starts and restarts the background threads that move stories and user data: a download thread, a
 * story upload thread and a user info sync thread. Work arrives two ways: start intents go through
 * onStartCommand into startTransfer, and local broadcasts carrying a command code and an id go to
 * the receiver registered in onCreate. Each thread field is replaced by a new, started thread
 * whenever it is null or has terminated, and then it is notified. The receiver stays registered
 * from onCreate until onDestroy, and the service refuses binding.
 */
package com.ixririo.publiccomponent.filetransfer;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.jh.common.login.ILoginService;
import com.ixririo.publiccomponent.cache.CacheManager;
import com.ixririo.publiccomponent.util.LogUtils;
import com.ixririo.publiccomponent.util.RealSystemFacade;
import com.ixririo.publiccomponent.util.SystemFacade;

public class TransferService extends Service {
    private SystemFacade mSystemFacade;
    private DownloadThread mDownloadThread;
    private UploadStoryThread mUpdateThread;
    private CacheManager.UploadThread mUserInfoUpload;
    /**
     * Which transfer the last start intent asked for: "download_story", "upload_story", or empty
     * to allow both.
     */
    private String mTransfer;
    private BroadcastReceiver mCmdReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Cannot bind to Download Manager Service");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (mSystemFacade == null) {
            mSystemFacade = new RealSystemFacade(this);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jh.bbstory.action.DOWNLOAD_CMD");
        intentFilter.addAction("com.jh.bbstory.action.UPLOAD_CMD");
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app reach it;
        // the same instance is kept so onDestroy can unregister it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mCmdReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtils.getInst().logD("BBStory", "onReceive ACTION CMD");
                if (intent.getAction().equals("com.jh.bbstory.action.DOWNLOAD_CMD")) {
                    String id = intent.getExtras().getString("IToldId");
                    int cmd = intent.getExtras().getInt("command");
                    // A terminated Thread cannot be started again, so a fresh DownloadThread is
                    // made before the command and id are passed on.
                    if(mDownloadThread==null ||mDownloadThread.getState() == Thread.State.TERMINATED){
                        mDownloadThread = new DownloadThread(TransferService.this, mSystemFacade);
                        mDownloadThread.start();
                    }
                    if (mDownloadThread != null) {
                        mDownloadThread.notifyDownload(cmd,id);
                    }
                }
                if(intent.getAction().equals("com.jh.bbstory.action.UPLOAD_CMD")){
                    String id = intent.getExtras().getString("IToldId");
                    int cmd = intent.getExtras().getInt("command");
                    // Unlike startTransfer, this path starts the upload thread without checking
                    // whether the user is logged in.
                    if(mUpdateThread==null ||mUpdateThread.getState() == Thread.State.TERMINATED){
                        mUpdateThread = new UploadStoryThread(TransferService.this,mSystemFacade);
                        mUpdateThread.start();
                    }
                    if(mUpdateThread != null){
                        mUpdateThread.notifyUpload(cmd,id);
                    }
                }
            }
        }, intentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        LogUtils.getInst().logV("onStartCommand", "intent = " + intent);
        mTransfer = intent.getStringExtra("transfer");
        String id = "";
        // The id stays "" when the intent carries no extras.
        if(intent != null && intent.getExtras()!=null){
            id = intent.getExtras().getString("IToldId");
        }
        startTransfer(id);
        // If the process is killed, the system restarts the service and hands this same intent
        // back to onStartCommand.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        if (mCmdReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mCmdReceiver);
            mCmdReceiver = null;
        }
        super.onDestroy();
    }

    private void startTransfer(String id) {
        // The thread checks and replacements below run while locked on the service instance.
        synchronized (this) {
            // For example, with mTransfer "upload_story" no download thread is created here, but
            // an existing live one is still flagged on the next line.
            if ((mDownloadThread == null || mDownloadThread.getState() == Thread.State.TERMINATED) && ("download_story".equals(mTransfer) || TextUtils.isEmpty(mTransfer))) {
                mDownloadThread = new DownloadThread(this, mSystemFacade);
                mDownloadThread.start();
            }
            if (mDownloadThread != null) {
                mDownloadThread.setNewDownloadFlag();
            }

            // The upload thread is created only for a logged-in user, and only when mTransfer is
            // "upload_story" or empty.
            if (ILoginService.getIntance().isUserLogin() && (mUpdateThread == null || mUpdateThread.getState() == Thread.State.TERMINATED) && ("upload_story".equals(mTransfer) || TextUtils.isEmpty(mTransfer))) {
                //启动上传
                mUpdateThread = new UploadStoryThread(this, mSystemFacade);
                mUpdateThread.start();
            }
            if (mUpdateThread != null) {
                //通知上传
                mUpdateThread.notifyUpload(2,id);
            }
            /*
            启动用户信息同步线程
             */
            if (mUserInfoUpload == null || mUserInfoUpload.getState() == Thread.State.TERMINATED) {
                // The sync thread is started regardless of mTransfer and login state, as long as
                // none is alive.
                mUserInfoUpload = new CacheManager.UploadThread(CacheManager.getInstance());
                mUserInfoUpload.start();
            }
        }
    }
}
