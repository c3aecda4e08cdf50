/*
 * Background service that runs queued uploads. Each start reads the upload type from the intent,
 * falling back to Old when the intent or the extra is missing. It then drains the matching upload
 * service's queue by polling until the queue is empty, and hands each task to a
 * ConcurrenceExcutor. Queue owners start this service after each offer, so every start sweeps
 * whatever has accumulated.
 */
package com.jh.common.upload;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.comuploadinterface.constants.UploadConstants;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 文件上传后台服务
 *
 */
public class UploadAndroidService extends Service {
    /**
     * Intent extra key holding an UploadConstants.UploadType; the upload services set it when they
     * start this service.
     */
    public static final String PARAMS_UPLOAD_TYPE = "params_upload_type";

    private static final int CORE_POOL_SIZE = 1;
    private static final int MAXIMUM_POOL_SIZE = 5;
    private static final int KEEP_ALIVE = 0;

    private final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "DownloadTask#" + mCount.getAndIncrement());
        }
    };

    private BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(
            10);

    /**
     * Receives every polled task; it is built with MAXIMUM_POOL_SIZE (5).
     */
    private ConcurrenceExcutor excutor = new ConcurrenceExcutor(
            MAXIMUM_POOL_SIZE);
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS,
            workQueue, sThreadFactory);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The base implementation calls onStart, where the work happens.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onStart(final Intent intent, int startId) {
        BaseTask task = null;
        // The loop ends on the first null poll, so one start empties the chosen queue. Queues of
        // other types wait for their own starts.
        do {
            //兼容老模式
            UploadConstants.UploadType type = null;
            // The intent can be null, and some callers send no type; both cases fall back to the
            // Old queue.
            if(intent != null) {
                type = (UploadConstants.UploadType) intent.getSerializableExtra(PARAMS_UPLOAD_TYPE);
            }
            if(type == null) {
                type = UploadConstants.UploadType.Old;
            }
            if(UploadConstants.UploadType.Old == type) {
                task = (BaseTask) UpLoadService.getInstance().getTaskQueue().poll();
            } else if(UploadConstants.UploadType.Block == type) {
                task = (BaseTask) UpLoadBlockService.getInstance().getTaskQueue().poll();
            } else if(UploadConstants.UploadType.Stream == type) {
                task = (BaseTask) UpLoadStreamService.getInstance().getTaskQueue().poll();
            } else if(UploadConstants.UploadType.StreamSubsect == type) {
                task = (BaseTask) UpLoadSubSectStreamService.getInstance().getTaskQueue().poll();
            }
            if (task != null) {
                excutor.executeTaskIfNotExist(task);
            }
        } while (task != null);
    }
}
