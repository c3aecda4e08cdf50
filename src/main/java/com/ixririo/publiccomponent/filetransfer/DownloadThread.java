package com.ixririo.publiccomponent.filetransfer;

import android.content.Context;
import android.text.TextUtils;

import com.jh.common.download.DownloadService;
import com.jh.common.login.ILoginService;
import com.ixririo.publiccomponent.db.DownloadDBService;
import com.ixririo.publiccomponent.entity.MyDowloadStoryDTO;
import com.ixririo.publiccomponent.util.LogUtils;
import com.ixririo.publiccomponent.util.SystemFacade;

/**
 * Worker of TransferService for story downloads: each pass hands the last user's pending downloads
 * whose Control is CONTROL_RUN to DownloadService (which skips those already running), then waits
 * for new work; it ends after IDLE_MILLIS without any.
 */
public class DownloadThread extends Thread {
    private static final String TAG = "DownloadThread";
    private static final long IDLE_MILLIS = 60 * 1000;
    private static boolean sListenerAdded;

    private final Context mContext;
    private final SystemFacade mSystemFacade;
    private boolean mNewDownload = true;

    public DownloadThread(Context context, SystemFacade systemFacade) {
        mContext = context.getApplicationContext();
        mSystemFacade = systemFacade;
        synchronized (DownloadThread.class) {
            // DownloadManager's listener writes progress and completion into the download table.
            if (!sListenerAdded) {
                DownloadService.getInstance().addGlobalListener(DownloadManager.getInstance().getDownLoadListener());
                sListenerAdded = true;
            }
        }
    }

    /** There may be new pending downloads: run another pass. */
    public synchronized void setNewDownloadFlag() {
        mNewDownload = true;
        notifyAll();
    }

    /**
     * @param cmd a Transfer.CONTROL_* value; paused and cancelled downloads are stopped
     * @param id  the story id of the download
     */
    public void notifyDownload(int cmd, String id) {
        if (cmd == Transfer.CONTROL_PAUSED || cmd == Transfer.CONTROL_CANCEL) {
            if (!TextUtils.isEmpty(id)) {
                DownloadService.getInstance().stopDownloadById(id);
                if (cmd == Transfer.CONTROL_PAUSED) {
                    new DownloadDBService(mContext).pause(ILoginService.getIntance().getLastUserId(), id);
                }
            }
        } else {
            setNewDownloadFlag();
        }
    }

    @Override
    public void run() {
        while (waitForWork()) {
            if (mSystemFacade.getActiveNetworkType() == null) {
                continue;
            }
            String userId = ILoginService.getIntance().getLastUserId();
            for (MyDowloadStoryDTO dto : new DownloadDBService(mContext).queryUnDownloadStorys(userId)) {
                if (dto.getDownloadControl() == Transfer.CONTROL_RUN && !TextUtils.isEmpty(dto.getDownloadUri())) {
                    LogUtils.getInst().logD(TAG, "download " + dto.getId());
                    DownloadService.getInstance().executeAdvanceDownloadTask(dto.getDownloadUri(),
                            dto.getDownloadLocalURI(), dto.getId(), null);
                }
            }
        }
    }

    /** false when no new work came within IDLE_MILLIS. */
    private synchronized boolean waitForWork() {
        long end = mSystemFacade.currentTimeMillis() + IDLE_MILLIS;
        while (!mNewDownload) {
            long left = end - mSystemFacade.currentTimeMillis();
            if (left <= 0) {
                return false;
            }
            try {
                wait(left);
            } catch (InterruptedException e) {
                return false;
            }
        }
        mNewDownload = false;
        return true;
    }
}
