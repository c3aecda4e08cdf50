/*
 * Uploads a local file to a web endpoint in successive pieces and reports progress and the final
 * outcome on the Android main thread. Callers register an UploadTask, optionally wrapped in an
 * AdvanceUploadTask, in both a key map and a bounded queue, then start UploadAndroidService, which
 * polls that queue and runs the task's doTask on a worker. doTask reads the file from a resume
 * offset, sends each piece as Base64 inside JSON, and posts one Message per piece. success and
 * fail post a final Message. The main-thread handler turns these messages into per-task and global
 * listener callbacks, and drops the task's map entries once the outcome is final.
 */
package com.jh.common.upload;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.bean.FileDTO;
import com.jh.common.bean.FileUploadDTO;
import com.jh.comuploadinterface.constants.UploadConstants;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.util.Base64Util;
import com.jh.util.GsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 支持分段上传
 */
public class UpLoadSubSectStreamService {
    // 上传任务
    private Map<String, BaseTask> taskMap = new HashMap<String, BaseTask>(0);
    /**
     * Holds at most 100 queued tasks; offer() returns false when full, and both callers then
     * report the extra task as failed through its fail() callback.
     */
    private BlockingQueue<BaseTask> taskQueue = new LinkedBlockingQueue<BaseTask>(
            100);

    /**
     * Bound to the main looper in the constructor, so progress and result callbacks reach
     * listeners on the UI thread whichever thread posts the message.
     */
    private Handler handler;
    /**
     * Global listeners receive every task's events. All access is synchronized on this list,
     * because the handler iterates it while callers may add or remove entries.
     */
    private List<GlobalUploadListener> globalListeners;
    /**
     * Size of each single file read in doTask. A piece is built from several such reads, so this
     * is not the piece size.
     */
    private static final int maxBufferSize = 100 * 1024;

    /**
     * Bundle keys for progress messages. The handler reads only the "progresss" flag and takes the
     * sizes from the task's fields when it runs, not from these entries.
     */
    private final String UPLOADEDSIZESTRING = "uploadedSize";
    private final String AllSIZESTRING = "allFileSize";

    /**
     * One file upload. Its fields are written by the worker thread in doTask and read by the
     * main-thread handler when a posted Message arrives.
     */
    public class UploadTask extends BaseTask {
        private String actionUrl;
        private String filePath;
        /**
         * Remote path sent with every piece. Each non-empty server reply replaces it, so later
         * pieces and the result carry the latest value.
         */
        private String fileDown;
        private UploadSubStreamListener listener;
        /**
         * Byte offset already on the server. doTask seeks here before reading and adds each
         * piece's length, so a non-zero value resumes an earlier upload.
         */
        long uploadedSize = 0;
        long allSize = 0;
        /**
         * Filled with the latest remote path during the upload and handed to listeners on success.
         */
        UploadResultEntity resultEntity = new UploadResultEntity();

        RandomAccessFile randomAccessFile = null;

        /**
         * Sent as the upload file name of each piece, and used as a second cache key when the task
         * ends.
         */
        String GUID;

        /**
         * @param actionUrl
         *            上传地址
         * @param filePath
         *            文件本地路径
         * @param listener
         *            上传过程监听
         */
        public UploadTask(String actionUrl, String filePath, String fileID, String dowloadPredix,
                          long uploadedSize, UploadSubStreamListener listener) {
            this.actionUrl = actionUrl;
            this.filePath = filePath;
            GUID = fileID;
            fileDown = dowloadPredix;
            this.listener = listener;
            this.uploadedSize = uploadedSize;
        }

        /**
         * Posts a progress Message for this task and returns true once uploadedSize reaches or
         * exceeds allFileSize, which is how doTask knows to stop. Example: 300,000 of 300,000
         * bytes returns true, while 204,800 of 300,000 returns false.
         */
        private boolean updateProcess(long uploadedSize, long allFileSize)
                throws IOException {

            Message msg = handler.obtainMessage();
            boolean isALLUpload = false;
            if (uploadedSize < allFileSize) {
            } else {
                isALLUpload = true;
            }
            msg.obj = this;
            Bundle bundle = new Bundle();
            bundle.putBoolean("progresss", true);
            bundle.putString("filePath", filePath);
            bundle.putString("uploadPath", fileDown);
            bundle.putLong(UPLOADEDSIZESTRING, uploadedSize);
            bundle.putLong(AllSIZESTRING, allFileSize);
            msg.setData(bundle);
            handler.sendMessage(msg);
            return isALLUpload;
        }

        /**
         * Sends one piece synchronously and returns the reply as the next remote path. The FileDTO
         * carries the piece's start offset, the whole file's size, the bytes as Base64 and the
         * GUID as file name, because doTask passes GUID in the filePath slot. The reply has its
         * double quotes stripped and doubled backslashes collapsed to one, and is then URL-encoded
         * as UTF-8.
         */
        private String uploadPiece(String actionUrl, String fileDown, long startPosition,
                                   byte[] fileData, String filePath, long fileSize)
                throws ContextDTO.UnInitiateException,
                UnsupportedEncodingException {
            Log.e("UploadDebug", "" + fileData.length);
            FileDTO file = new FileDTO();
            file.setStartPosition(startPosition);
            file.setFileSize(fileSize);
            file.setIsClient(true);
            file.setFileDataFromPhone(Base64Util.encode(fileData));
            file.setUploadFileName(filePath);
            file.setFilePath(fileDown);

            FileUploadDTO fileUploadDTO = new FileUploadDTO();
            fileUploadDTO.setFileDTO(file);

            JHHttpClient client = ContextDTO.getWebClient();
            // The shared client gets a 30 s connect limit and a 90 s read limit before each piece.
            client.setConnectTimeout(30 * 1000);
            client.setReadTimeout(90 * 1000);
            String result = client.request(actionUrl,
                    GsonUtil.format(fileUploadDTO));
            return URLEncoder.encode(result.replace("\"", "").replace("\\\\", "\\"), "UTF-8");
        }

        @Override
        public void doTask() throws JHException {
            File sourceFile = new File(filePath);
            // A missing path or a directory makes doTask return without setting the success flag
            // or an exception.
            if (!sourceFile.exists() || !sourceFile.isFile()) {
                return;
            }
            try {
                // 开始上传文件
                randomAccessFile = new RandomAccessFile(this.filePath, "r");
                // Resume point: bytes before uploadedSize are never read or resent.
                randomAccessFile.seek(uploadedSize);

                allSize = sourceFile.length();
                // The piece threshold is 10% of the file, but at least 128 KiB, then capped at a
                // sixteenth of free heap. Example: a 2,000,000-byte file gives max(131072, 200000)
                // = 200000; with ample memory the cap does not apply.
                int _packSize = (int) Math.max(128 * 1024, (int) (allSize * 0.1f));
                int memPackSize = (int) (Runtime.getRuntime().freeMemory() / 16);
                _packSize = (int) Math.min(_packSize, memPackSize);
                byte[] matomic = new byte[maxBufferSize];
                // Each pass sends one piece. Cancellation is tested only between pieces, so a
                // request already in flight is not interrupted.
                while (!isCancel()) { // 循环断点上传
                    int readedSize = 0;
                    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                    int readdLen = 0;
                    // Reads 100 KiB chunks until the total exceeds the threshold or the file ends,
                    // so a piece can overshoot by up to one chunk. With a 200000 threshold, reads
                    // of 102400 stop at 204800 bytes. If a pass starts at end of file, readedSize
                    // stays 0 and an empty piece is still sent.
                    while ((readdLen = randomAccessFile.read(matomic)) > 0) {
                        outStream.write(matomic, 0, readdLen);
                        outStream.flush();
                        readedSize += readdLen;
                        if (readedSize > _packSize) {
                            break;
                        }
                    }
                    // uploadedSize grows only after the request returns, so a thrown error leaves
                    // it at the offset of the failed piece.
                    String result = uploadPiece(actionUrl, fileDown, uploadedSize, outStream.toByteArray(), GUID, allSize);
                    Log.e("UploadDebug", allSize + "--" + uploadedSize + "--" + readedSize);
                    uploadedSize += readedSize;
                    if (!TextUtils.isEmpty(result)) {
                        fileDown = result;
                    }
                    if (fileDown != null) {
                        resultEntity.setLocalUrl(fileDown);
                    }
                    // The upload is finished once the offset reaches the file length measured
                    // above; success is then flagged and the loop ends.
                    boolean isOK = updateProcess(uploadedSize, allSize);
                    if (isOK) {
                        setSuccessFlag(true);
                        break;
                    }
                }
            } catch (FileNotFoundException e) {
                // Any failure ends the upload: the flag is cleared and the exception is stored for
                // the handler's failure callbacks.
                setSuccessFlag(false);
                setException(new JHException(e));
                e.printStackTrace();
            } catch (IOException e) {
                setSuccessFlag(false);
                setException(new JHException(e));
                e.printStackTrace();
            } catch (Exception e) {
                setSuccessFlag(false);
                setException(new JHException(e));
                e.printStackTrace();
            } finally {
                // Closes the file whether the loop ended by completion, cancellation or error.
                if (randomAccessFile != null) {
                    try {
                        randomAccessFile.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        @Override
        public void fail(String errorString) {
            super.fail(errorString);
            // Posts a Message with no Bundle. getData then yields an empty Bundle, so the handler
            // treats it as a final outcome and takes the failure branch unless success was
            // flagged.
            Message msg = handler.obtainMessage();
            msg.obj = this;
            handler.sendMessage(msg);
        }

        @Override
        public void success() {
            // Posts the final Message carrying resultEntity; "progresss" false routes it to the
            // handler's outcome branch.
            super.success();
            Message msg = handler.obtainMessage();
            msg.obj = this;
            Bundle bundle = new Bundle();
            bundle.putBoolean("progresss", false);
            bundle.putSerializable("resultEntity", resultEntity);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    /**
     * Wraps a task in IRetryTask with a 1000 ms retry interval and forwards the outcome callbacks
     * to the wrapped task. This wrapper is what the retry path queues and maps.
     */
    public class AdvanceUploadTask extends IRetryTask {

        public AdvanceUploadTask(BaseTask task) {
            super(task);
            setRetryInterval(1000);
        }

        @Override
        public void fail(JHException e) {
            task.fail(e);
        }

        @Override
        public void success() {
            task.success();
        }

    }

    /**
     * Private, so the single instance from getInstance owns the handler and the listener list.
     */
    private UpLoadSubSectStreamService() {
        handler = new Handler(Looper.getMainLooper()) {

            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                UploadTask uploadTask = (UploadTask) msg.obj;
                // Messages from cancelled tasks are ignored, final ones included, so a cancelled
                // task triggers no callbacks.
                if (!uploadTask.isCancel()) {
                    // Sizes and paths are read from the task at handling time, so a queued
                    // progress Message may report values newer than those at posting.
                    long upLoadedSize = uploadTask.uploadedSize;
                    long allFileSize = uploadTask.allSize;
                    String uploadUrl = uploadTask.fileDown;
                    boolean isProcess = false;
                    Bundle bundle = msg.getData();
                    String localPath = uploadTask.filePath;
                    if (bundle != null) {
                        isProcess = bundle.getBoolean("progresss", false);
                    }
                    if (!isProcess) {// 最终处理结果
                        // For a final outcome, both cache keys (filePath and GUID) are removed
                        // before listeners run, so hasTask returns false inside the callbacks.
                        if (uploadTask.isSuccess()) {// 如果成功
                            removeUploadCache(uploadTask.filePath);
                            if (!TextUtils.isEmpty(uploadTask.GUID)) {
                                removeUploadCache(uploadTask.GUID);
                            }
                            if (uploadTask.listener != null) {
                                uploadTask.listener.success(uploadTask.filePath,
                                        uploadTask.resultEntity);
                            }
                            synchronized (globalListeners) {
                                for (GlobalUploadListener listener : globalListeners) {
                                    if (listener != null) {
                                        listener.success(uploadTask.filePath,
                                                uploadTask.resultEntity.getLocalUrl());
                                    }
                                }

                            }
                        } else { // 如果失败
                            removeUploadCache(uploadTask.filePath);
                            if (!TextUtils.isEmpty(uploadTask.GUID)) {
                                removeUploadCache(uploadTask.GUID);
                            }
                            if (uploadTask.listener != null) {
                                uploadTask.listener.failed(uploadTask.filePath,
                                        uploadTask.getException());
                            }
                            synchronized (globalListeners) {
                                for (GlobalUploadListener listener : globalListeners) {
                                    if (listener != null) {
                                        listener.failed(uploadTask.filePath,
                                                uploadTask.getException());
                                    }
                                }

                            }

                        }
                    } else {
                        if (uploadTask.listener != null) {
                            uploadTask.listener
                                    .setUpAllSize(localPath, allFileSize);
                            // The per-task listener gets the local path joined to the current
                            // remote path with "@@". Global listeners below get the bare local
                            // path.
                            uploadTask.listener
                                    .setUploadedSize(localPath + "@@"
                                            + uploadUrl, upLoadedSize);
                        }
                        synchronized (globalListeners) {
                            for (GlobalUploadListener listener : globalListeners) {
                                if (listener != null) {
                                    listener.setUpAllSize(uploadTask.filePath,
                                            allFileSize);
                                    listener.setUploadedSize(uploadTask.filePath,
                                            upLoadedSize);
                                }
                            }
                        }

                    }

                }
            }
        };
        // Created after the handler but before getInstance returns, so no message can reach the
        // handler before the list exists.
        globalListeners = new ArrayList<GlobalUploadListener>();
    }

    private static UpLoadSubSectStreamService instance;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static UpLoadSubSectStreamService getInstance() {
        if (instance == null) {
            instance = new UpLoadSubSectStreamService();
        }
        return instance;
    }

    /**
     * Delegates with a null upload address and a null prefix.
     */
    public synchronized void executeRetryUploadTask(String filePath, String fileDown, String fileID,
            long uploadedSize, UploadSubStreamListener listener)
            throws UploadException {
        executeRetryUploadTask(null, null, filePath, fileDown, fileID, uploadedSize, listener);
    }

    public synchronized void executeRetryUploadTask(String uploadurl,
                                                    String dowloadPredix, String filePath, String fileDown,
                                                    String fileID, long uploadedSize, UploadSubStreamListener listener)
            throws UploadException {
        // The task's remote path comes from the fileDown argument. The wrapped task, not the bare
        // UploadTask, is what gets mapped and queued.
        UploadTask uploadTask = new UploadTask(uploadurl, filePath, fileID, fileDown,
                uploadedSize, listener);
        AdvanceUploadTask taskTemp = new AdvanceUploadTask(uploadTask);
        // The map key is fileID when one is given and filePath otherwise, so stopUpload and
        // hasTask need the same key. An earlier task under the same key is cancelled first.
        String key = TextUtils.isEmpty(fileID) ? filePath : fileID;
        stopUpload(key);
        taskMap.put(key, taskTemp);
        if (!taskQueue.offer(taskTemp)) {
            uploadTask.fail("upload queue is full");
        }

        // Starting the service after each queueing makes it drain this queue. The StreamSubsect
        // extra selects this class in UploadAndroidService.onStart.
        Intent intent = new Intent(AppSystem.getInstance().getContext(),
                UploadAndroidService.class);
        intent.putExtra(UploadAndroidService.PARAMS_UPLOAD_TYPE, UploadConstants.UploadType.StreamSubsect);
        AppSystem.getInstance().getContext().startService(intent);
    }

    public synchronized void executeUploadTask(String actionUrl,
            String filePath, String fileID, String fileDown)
            throws UploadException {
        executeUploadTask(actionUrl, filePath, fileID, fileDown, 0, null);
    }

    public synchronized void executeAdvanceTask(String filePath,
                                                String fileDown, long uploadSize)
            throws UploadException {
        executeAdvanceTask(filePath, fileDown, uploadSize, null);
    }

    public int getTaskSize() {
        return taskMap.size();
    }

    public synchronized void executeAdvanceTask(String filePath, String fileDown,
                                                long uploadedSize, UploadSubStreamListener listener)
            throws UploadException {

        // Passes a null fileID, so the task is keyed by filePath. The overload it calls also
        // passes null as the upload address.
        executeRetryUploadTask(filePath, fileDown, null, uploadedSize, listener);
    }

    public synchronized void executeRetryUploadTask(String uploadurl,
                                                    String dowloadPredix, String filePath, String fileDown,
                                                    long uploadedSize, UploadSubStreamListener listener)
            throws UploadException {
        executeRetryUploadTask(uploadurl, dowloadPredix, filePath, fileDown, null, uploadedSize, listener);
    }

    public synchronized void executeUploadTask(String actionUrl,
                                               String filePath, String fileID, String filePreUrl,
                                               long uploadedSize, UploadSubStreamListener listener)
            throws UploadException {
        // Queues a bare UploadTask with no retry wrapper, always keyed by filePath, after
        // cancelling any earlier task under that path. fileID only becomes the task's GUID.
        stopUpload(filePath);
        UploadTask uploadTask = new UploadTask(actionUrl, filePath, fileID, filePreUrl, uploadedSize,
                listener);
        taskMap.put(filePath, uploadTask);
        if (!taskQueue.offer(uploadTask)) {
            uploadTask.fail("upload queue is full");
        }
        Intent intent = new Intent(AppSystem.getInstance().getContext(),
                UploadAndroidService.class);
        intent.putExtra(UploadAndroidService.PARAMS_UPLOAD_TYPE, UploadConstants.UploadType.StreamSubsect);
        AppSystem.getInstance().getContext().startService(intent);
    }

    /**
     * 在当前线程中同步执行上传
     */
    public void synExecuteUploadTask(String actionUrl,
                                     String filePath, String filePreUrl,
                                     long uploadedSize, UploadSubStreamListener listener) {
        // The task is not put in the map or the queue, so stopUpload and cancelAll cannot reach
        // it. success and fail still post to the main handler, so callbacks arrive on the main
        // thread, not the calling thread. That final message also removes any mapped task keyed by
        // this filePath.
        UploadTask uploadTask = new UploadTask(actionUrl, filePath, null, filePreUrl,
                uploadedSize, listener);
        uploadTask.doTask();
        if (uploadTask.isSuccess()) {
            uploadTask.success();
        } else {
            // Falls back to a fixed message when doTask stored no exception.
            uploadTask.fail(uploadTask.getException() == null ? "upload failed"
                    : uploadTask.getException().getMessage());
        }
    }

    // 取消所有任务
    public synchronized void cancelAll() {
        // Queued tasks are dropped and each mapped task gets cancelTask. A running upload loop
        // tests isCancel only between pieces.
        taskQueue.clear();
        Collection<BaseTask> c = taskMap.values();
        for (BaseTask task : c) {
            task.cancelTask();
        }
        taskMap.clear();
    }

    // 取消上传
    public synchronized void stopUpload(String key) {
        // Also removes the task from the queue, so it is not started later. When the key is not
        // mapped, queue.remove(null) simply returns false.
        BaseTask task = taskMap.remove(key);
        taskQueue.remove(task);
        if (task != null) {
            task.cancelTask();
        }
    }

    /**
     * Drops a finished task's entries without cancelling it. The handler calls this for both
     * filePath and GUID.
     */
    private synchronized void removeUploadCache(String key) {
        BaseTask task = taskMap.remove(key);
        taskQueue.remove(task);
    }

    /**
     * True while a task is mapped under key, that is, from queueing until its final message,
     * stopUpload or cancelAll.
     */
    public boolean hasTask(String key) {
        BaseTask task = taskMap.get(key);
        return task == null ? false : true;
    }

    /**
     * Returns the live queue, not a copy. UploadAndroidService polls it to take tasks for
     * execution.
     */
    public BlockingQueue<BaseTask> getTaskQueue() {
        return taskQueue;
    }

    public void setListener(GlobalUploadListener listener) {
        synchronized (globalListeners) {
            // Replaces every registered global listener with this one.
            globalListeners.clear();
            globalListeners.add(listener);
        }
    }

    public void addListener(GlobalUploadListener listener) {
        synchronized (globalListeners) {
            globalListeners.add(listener);
        }
    }

    public void removeListener(GlobalUploadListener listener) {
        synchronized (globalListeners) {
            globalListeners.remove(listener);
        }
    }
}
