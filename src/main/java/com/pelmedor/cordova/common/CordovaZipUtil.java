/*
 * Extracts zip archives one at a time from a shared queue and reports progress to each job's
 * Handler. addUnZipFile queues a job under the instance lock and starts it only when none is
 * running. Unzip checks the archive and its entry paths, then lets zip4j extract in its own thread
 * while a second thread polls the ProgressMonitor. That polling thread posts start, percent,
 * success or error messages, deletes the archive and calls exeUnZip(null), which starts the next
 * queued job or clears the busy flag.
 */
package com.pelmedor.cordova.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pelmedor.cordova.dto.UnZipFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.progress.ProgressMonitor;

/**
 * 解压缩工具
 */
public class CordovaZipUtil {

    /**
     * Lazily created by getInstance; the field is volatile so the unsynchronized first check
     * only sees a fully built instance.
     */
    private static volatile CordovaZipUtil instance = null;

    // 默认密码
    private final String zipPassword = "000000";
    // 是否删除压缩包
    private final boolean isDeleteZipFile = true;
    // 编码格式
    private final String encodedType = "UTF-8";

    /**
     * Set when a job is taken off the queue and cleared only when exeUnZip(null) finds the queue
     * empty; while it is set, new jobs wait in the list.
     */
    private boolean isUnZiping = false;

    /**
     * Pending jobs in arrival order: jobs are appended at the end and taken from index 0.
     */
    private List<UnZipFile> zipFiles = new ArrayList<UnZipFile>();

    /**
     * The lock is taken only while no instance exists, and the second check stops two racing
     * threads from each building one.
     */
    public static CordovaZipUtil getInstance() {
        if (instance == null) {
            synchronized (CordovaZipUtil.class) {
                if (instance == null) {
                    instance = new CordovaZipUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Returns once the job is queued or started, not when extraction ends, because Unzip hands the
     * work to background threads.
     */
    public synchronized void addUnZipFile(UnZipFile unZipFile) {
        exeUnZip(unZipFile);
    }

    /**
     * A non-null job is appended and started only when idle; null is the finish signal and always
     * pulls the next job. Example: adding A then B gives [A], so A starts; then [B] with
     * isUnZiping true, so B waits until A's polling thread calls exeUnZip(null).
     */
    private synchronized void exeUnZip(UnZipFile unZipFile) {
        boolean isExe = false;
        if (unZipFile != null) {
            zipFiles.add(unZipFile);
            if (!isUnZiping) {
                isExe = true;
            }
        } else {
            isExe = true;
        }
        if (isExe) {
            if (zipFiles.size() != 0) {
                isUnZiping = true;
                UnZipFile fFile = zipFiles.get(0);
                zipFiles.remove(0);
                try {
                    Unzip(fFile.getZipFile(), fFile.getTargetDir(), fFile.getHandler(), fFile.getComName());
                } catch (ZipException e) {
                    // Every ZipException from Unzip is thrown before the polling thread is
                    // started, so no finally block will advance the queue; the recursive call
                    // starts the next job instead.
                    sendError(e.getMessage(), fFile.getComName(), fFile.getHandler());
                    exeUnZip(null);
                }
            } else {
                // Queue drained, so the next addUnZipFile starts at once.
                isUnZiping = false;
            }
        }
    }

    /**
     * <p>功能描述：解压缩文件</p>
     */
    public void Unzip(final File zipFile, final String dest, final Handler handler, final String comName) throws ZipException {
        // The archive, the target directory and the entry paths are all checked before extraction
        // begins; a failure throws ZipException back to exeUnZip.
        ZipFile zFile = new ZipFile(zipFile);
        zFile.setFileNameCharset(encodedType);
        if (!zFile.isValidZipFile()) {
            throw new ZipException("Compressed files are not illegal, may be damaged.");
        }
        File destDir = new File(dest);
        if (!destDir.exists()) {
            // mkdir creates a single level, so the parent of dest must already exist.
            destDir.mkdir();
        }
        // Runs before extraction, so one bad entry stops the whole archive and nothing is
        // extracted.
        checkEntryNames(zFile, destDir);
        if (zFile.isEncrypted()) {
            zFile.setPassword(zipPassword.toCharArray());
        }
        // zip4j's extraction thread updates this monitor, and the polling thread below reads its
        // state, percent and result.
        final ProgressMonitor progressMonitor = zFile.getProgressMonitor();
        Thread progressThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // With no handler the thread only waits for extraction to end before the
                    // finally block deletes and chains the next job.
                    if (handler == null) {
                        while (progressMonitor.getState() != ProgressMonitor.STATE_READY) {
                            Thread.sleep(5);
                        }
                        return;
                    }
                    handler.sendEmptyMessage(10000);
                    while (true) {
                        // Polls every 5 ms. Each pass posts a 10001 with the current percent,
                        // including one last pass after the monitor reports ready.
                        Thread.sleep(5);
                        boolean isReady = progressMonitor.getState() == ProgressMonitor.STATE_READY;
                        int percentDone = progressMonitor.getPercentDone();
                        Bundle bundle = new Bundle();
                        bundle.putInt("PERCENT", percentDone);
                        bundle.putString("hkComName", comName);
                        sendMessage(bundle, 10001, handler);
                        // The monitor returning to ready ends the job; its result tells success
                        // from failure (the percentage is reset to 0 either way).
                        if (isReady) {
                            if (progressMonitor.getResult() == ProgressMonitor.RESULT_SUCCESS) {
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("hkComName", comName); // 返回的包名
                                sendMessage(bundle2, 10002, handler);
                            } else {
                                sendError("Extraction did not complete.", comName, handler);
                            }
                            break;
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt ends polling with a 10003; the finally block still deletes the
                    // archive and chains the next job.
                    sendError(e.getMessage(), comName, handler);
                    e.printStackTrace();
                } finally {
                    if (isDeleteZipFile) {
                        // Deletion happens right after extraction ends.
                        zipFile.delete();
                    }
                    // Runs on every exit from the polling thread, so the queue moves on after
                    // errors too. It needs the instance lock, so it waits while an addUnZipFile is
                    // running.
                    exeUnZip(null);
                }
            }
        });
        // With run-in-thread set, extractAll returns at once and extraction continues in a zip4j
        // worker thread.
        zFile.setRunInThread(true);
        zFile.extractAll(dest);
        // Started once extractAll has marked the monitor busy.
        progressThread.start();
    }

    /**
     * Resolves each entry against destDir as a canonical path and rejects any that falls outside
     * it. Example: with destDir /data/app/www, the entry ../x.js resolves to /data/app/x.js, which
     * is not the target and does not start with /data/app/www/, so a ZipException is thrown. The
     * trailing separator keeps a sibling such as /data/app/www2 out.
     */
    private static void checkEntryNames(ZipFile zFile, File destDir) throws ZipException {
        List fileHeaders = zFile.getFileHeaders();
        if (fileHeaders == null) {
            return;
        }
        try {
            String destPath = destDir.getCanonicalPath();
            String destPrefix = destPath.endsWith(File.separator) ? destPath : destPath + File.separator;
            for (Object header : fileHeaders) {
                String name = ((FileHeader) header).getFileName();
                String entryPath = new File(destDir, name).getCanonicalPath();
                if (!entryPath.equals(destPath) && !entryPath.startsWith(destPrefix)) {
                    throw new ZipException("Entry is outside of the target dir: " + name);
                }
            }
        } catch (IOException e) {
            // Canonical-path failures are rethrown as ZipException so that exeUnZip's single catch
            // handles them.
            throw new ZipException(e.getMessage());
        }
    }

    /** A 10003 message: the job's error text and its package name. */
    private static void sendError(String error, String comName, Handler handler) {
        Bundle bundle = new Bundle();
        bundle.putString("hkError", error);
        bundle.putString("hkComName", comName); // 返回的包名
        sendMessage(bundle, 10003, handler);
    }

    private static void sendMessage(Bundle bundle, int type, Handler handler) {
        Message msg = new Message();
        msg.what = type;
        msg.setData(bundle);
        // A job without a handler is told nothing.
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }
}
