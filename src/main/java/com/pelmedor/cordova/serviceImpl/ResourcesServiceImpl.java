/*
 * Copies the zip packages bundled under assets/www to external storage, unzips them and moves the
 * results into SD_FORMAL, one package at a time. execute lists the zips into copyFiles. execCopy
 * then takes the head of that list, and copyFiles either skips the package, when it was already
 * copied for this app version, or copies it and queues an unzip. Unzip results reach the
 * main-looper handler, which does the move on a worker thread and reports back through COPY_OK or
 * COPY_FAIL. Both the completion and the failure status methods call execCopy again, so the list
 * drains in order. Package states are saved as 0 failed, 1 copying, 2 done.
 */
package com.pelmedor.cordova.serviceImpl;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.pelmedor.cordova.Constant;
import com.pelmedor.cordova.cache.CopyStatusManager;
import com.pelmedor.cordova.cache.VersionManager;
import com.pelmedor.cordova.common.ComAddressUtil;
import com.pelmedor.cordova.common.ComFilesCopyControl;
import com.pelmedor.cordova.common.CordovaFileUtil;
import com.pelmedor.cordova.common.CordovaVersionUtil;
import com.pelmedor.cordova.common.CordovaZipUtil;
import com.pelmedor.cordova.core.IVersionCallBack;
import com.pelmedor.cordova.core.IVersionService;
import com.pelmedor.cordova.dto.UnZipFile;
import com.pelmedor.cordova.task.VersionTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ResourcesServiceImpl {

    /**
     * Counts every zip found and is never decremented. execCopy compares the remaining list size
     * to it to recognize the first call, before anything has been removed.
     */
    private int zipFileSize = 0;
    private final int COPY_OK = 1001;          //拷贝成功
    private final int COPY_FAIL = 1002;     //拷贝失败
    private boolean wwwZipExist = false;
    List<String> copyFiles;

    public ResourcesServiceImpl() {
        copyFiles = new ArrayList<String>();
    }

    /**
     * 开始执行拷贝动作
     */
    public void execute() {
        // 1.获取需要拷贝的zip名称
        // 2.校验 1）是不需要拷贝 （没有zip包，缓存没有清理等情况）2）www包内是否包含zip包
        getZipFilesName();
        if (!wwwZipExist) {
            VersionManager.getInstance().setNeedUpdate("www", true);//表示请求更新
            getOAUpdateInfo();
        }
        execCopy();
    }

    private void getZipFilesName() {
        String zipName_Cordova = "cordova.zip";
        String zipName_OA = "www.zip";
        AssetManager asset = AppSystem.getInstance().getContext().getAssets();
        String[] names = null;
        try {
            names = asset.list("www");
            int index_oa = -1;
            int index_cordova = -1;
            for (int i = 0; i < names.length; i++) {
                if (names[i].equals(zipName_OA)) {
                    index_oa = i;
                } else if (names[i].equals(zipName_Cordova)) {
                    index_cordova = i;
                }
            }
            if (index_cordova != -1) {
                zipFileSize++;
                copyFiles.add(zipName_Cordova);
            }
            if (index_oa != -1) {
                wwwZipExist = true;
                zipFileSize++;
                copyFiles.add(zipName_OA);
            }

            for (int i = 0; i < names.length; i++) {
                if (i != index_cordova && i != index_oa) {
                    if (names[i].endsWith(".zip")) {
                        zipFileSize++;
                        copyFiles.add(names[i]);
                    }
                }
            }
        } catch (IOException e) {
            // If listing the assets fails, copyFiles stays empty and execCopy goes straight to the
            // all-completed path.
            e.printStackTrace();
        }
    }

    private void execCopy() {
        if (copyFiles.size() == 0) {//表示拷贝完成，不需要拷贝.
            //执行所有zip包拷贝完成的回调
            statusChangeForCopyAllCompleted();
        } else {
            // The sizes are equal only before the first removal, so the overall copying state is
            // saved once per execute run.
            if (copyFiles.size() == zipFileSize) {
                //表示首次拷贝
                statusChangeForCopyAllStart();
            }
            String fZipName = copyFiles.get(0);
            String fComName = fZipName.substring(0, fZipName.length() - 4);
            // Removed before the copy starts, so the next execCopy call from a status callback
            // picks up the following package.
            copyFiles.remove(0);
            copyFiles("www", fComName, fZipName);

        }

    }

    /**
     * Decides whether a package must be copied again. If its marker path exists under SD_FORMAL
     * and the app version saved by the last full run matches the current one, the package is
     * reported complete without copying. Otherwise the old files are deleted, the zip is copied
     * out of assets to SD_ZIP and queued for unzipping into SD_TEMPORARY, and the outcome arrives
     * later at handler.
     */
    private void copyFiles(String assetsDir, final String comName, final String zipName) {
        String[] FilesCordova = {"cordova-js-src", "cordova.js", "cordova_plugins.js"};

        statusChangeForCopyStart(comName);

        // The existence check uses one representative path: Constant.FilesOA[2] for www,
        // cordova-js-src for cordova, and the package name itself for any other zip.
        String oldFileName = comName;
        if (comName.equals("www")) {
            oldFileName = Constant.FilesOA[2];//此处是oa的路径。
        } else if (comName.equals("cordova")) {
            oldFileName = FilesCordova[0];
        }
        boolean isSDCardFilsExist = CordovaFileUtil.isSDCardFileExist(ComAddressUtil.SD_FORMAL + oldFileName);
        String curAppVersion = AppSystem.getInstance().getVersionCode();
        String cacheAppVersion = CopyStatusManager.getInstance().getCopyAPPVersion();
        boolean isNeedCopy = true;
        if (isSDCardFilsExist) {
            // This path calls statusChangeForCopyCompleted synchronously, which calls execCopy. So
            // when every package is up to date, the whole list is processed by nested calls on
            // this thread.
            if (!TextUtils.isEmpty(cacheAppVersion) && cacheAppVersion.equals(curAppVersion)) {
                statusChangeForCopyCompleted(comName);
                isNeedCopy = false;
            } else {
                // On a version mismatch the previous files are removed first. www and cordova
                // expand into several top-level entries, so each entry is deleted by name.
                if (comName.equals("www")) {
                    for (int i = 0; i < Constant.FilesOA.length; i++) {
                        CordovaFileUtil.deleteFiles(new File(ComAddressUtil.SD_FORMAL + Constant.FilesOA[i]));
                    }
                } else if (comName.equals("cordova")) {
                    for (int i = 0; i < FilesCordova.length; i++) {
                        CordovaFileUtil.deleteFiles(new File(ComAddressUtil.SD_FORMAL + FilesCordova[i]));
                    }
                } else {
                    CordovaFileUtil.deleteFiles(new File(ComAddressUtil.SD_FORMAL + comName));
                }
            }
        }
        if (isNeedCopy) {
            try {
                CordovaFileUtil.copyAssetsFileToSDCard(assetsDir, zipName, ComAddressUtil.SD_ZIP);

                UnZipFile uzFile = new UnZipFile();
                uzFile.setComName(comName);
                // The unzip outcome is delivered to handler, so this method returns before the
                // package is finished.
                uzFile.setHandler(handler);
                uzFile.setTargetDir(ComAddressUtil.SD_TEMPORARY);
                uzFile.setZipFile(new File(ComAddressUtil.SD_ZIP + zipName));
                CordovaZipUtil.getInstance().addUnZipFile(uzFile);
            } catch (IOException e) {
                e.printStackTrace();
                // A failed asset copy clears the whole SD_ZIP folder and reports failure, which
                // still advances the queue to the next package.
                CordovaFileUtil.deleteFiles(new File(ComAddressUtil.SD_ZIP));
                statusChangeForCopyFailed(comName, "拷贝失败");
            }
        }


    }

    /**
     * Bound to the main looper. Moving unzipped files is slow, so case 10002 does it on a new
     * thread and posts COPY_OK or COPY_FAIL back here, which keeps the status callbacks on the
     * main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(AppSystem.getInstance().getContext().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case COPY_OK: {
                    String comName = msg.getData().getString("hkComName");
                    statusChangeForCopyCompleted(comName);
                    break;
                }
                case COPY_FAIL: {
                    Bundle bundle = msg.getData();
                    String comName = bundle.getString("hkComName");
                    String errorMsg = bundle.getString("hkError");
                    statusChangeForCopyFailed(comName, errorMsg);
                    break;
                }
                case 10002: {//解压缩完成
                    final String cName = msg.getData().getString("hkComName");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            boolean flag = false;
                            File tempertureFile = new File(ComAddressUtil.SD_TEMPORARY + cName + "/");

                            if (tempertureFile.exists()) {//检测解压缩后的临时文件夹是否存在
                                String[] list = tempertureFile.list();
                                if (list.length > 0) {
                                    String parentPath = ComAddressUtil.SD_TEMPORARY;
                                    // For www and cordova the copy starts from the package's own
                                    // subfolder of SD_TEMPORARY. For any other package it starts
                                    // from SD_TEMPORARY itself.
                                    if (cName.equals("www") || cName.equals("cordova")) {
                                        parentPath = ComAddressUtil.SD_TEMPORARY + cName + "/";
                                    }
                                    flag = CordovaFileUtil.copyFile(parentPath, ComAddressUtil.SD_FORMAL, cName);
                                }

                            }
                            // The temporary folder is deleted whether or not the move worked, so
                            // the next package unzips into an empty folder.
                            CordovaFileUtil.deleteFiles(new File(ComAddressUtil.SD_TEMPORARY));
                            Bundle bundle = new Bundle();
                            bundle.putString("hkComName", cName);
                            Message resultMsg = new Message();
                            // flag stays false when the temporary folder is missing or empty, so
                            // those cases are reported as a copy failure.
                            if (flag) {
                                resultMsg.what = COPY_OK;
                            } else {
                                bundle.putString("hkError", "拷贝失败");
                                resultMsg.what = COPY_FAIL;
                            }
                            resultMsg.setData(bundle);
                            handler.sendMessage(resultMsg);
                        }
                    }).start();
                    break;
                }
                case 10003: {//解压缩失败
                    Bundle bundle = msg.getData();
                    String comName = bundle.getString("hkComName");
                    String errorMsg = bundle.getString("hkError");
                    statusChangeForCopyFailed(comName, errorMsg);
                    break;
                }
                default:
                    break;
            }

        }

    };

    /**
     * Fetches www version info in the background through VersionServiceImplOA and stores the raw
     * response under www in VersionManager. The fail callback does nothing, so any info stored
     * earlier is kept.
     */
    private void getOAUpdateInfo() {
        VersionTask versionTask;
        IVersionService vService = new VersionServiceImplOA();
        IVersionCallBack callBack = new IVersionCallBack() {

            @Override
            public void success(String versionRep) {
                VersionManager.getInstance().saveUpdateInfo("www",
                        versionRep);

            }

            @Override
            public void fail(String errorMessage) {


            }
        };
        versionTask = new VersionTask(vService, callBack);
        JHTaskExecutor.getInstance().addTask(versionTask);
    }

    //拷贝动作 开始时执行的
    private void statusChangeForCopyStart(String comName) {
        // 设置拷贝状态为拷贝中......
        CopyStatusManager.getInstance().saveComCopyStatus(comName, 1);
    }

    //拷贝动作 所有zip包开始拷贝时执行的
    private void statusChangeForCopyAllStart() {
        // 保存拷贝状态值
        CopyStatusManager.getInstance().saveAllComCopyStatus(1);
    }

    //拷贝动作 拷贝成功时执行的
    private void statusChangeForCopyCompleted(String comName) {
        // Only www stays flagged for update, gets its local version recorded and has its remote
        // info fetched. Every other package is marked as not needing an update.
        if (comName.equals("www")) {
            // 设置可以更新这个模块
            VersionManager.getInstance().setNeedUpdate(comName, true);
            String lVersion = CordovaVersionUtil.getLocalVersion(ComAddressUtil.SD_FORMAL);
            if (!TextUtils.isEmpty(lVersion)) {
                VersionManager.getInstance().saveVersion(comName, lVersion);
            }
            getOAUpdateInfo();
        } else {
            // 设置不需要更新
            VersionManager.getInstance().setNeedUpdate(comName, false);
        }

        // 保存拷贝状态值
        CopyStatusManager.getInstance().saveComCopyStatus(comName, 2);

        ComFilesCopyControl.getInstance().notifySuccess(comName, false);
        // Called last so this package's statuses are saved before the next one starts. With an
        // empty queue it runs the all-completed step.
        execCopy();
    }

    //拷贝动作 所有zip包拷贝成功时执行的
    private void statusChangeForCopyAllCompleted() {
        // 保存拷贝状态值

        CopyStatusManager.getInstance().saveAllComCopyStatus(2);
        // 保存当前app版本号
        CopyStatusManager.getInstance().saveCopyAPPVersion(AppSystem.getInstance().getVersionCode());

        // Listeners are notified after the app version is saved. copyFiles compares that saved
        // version on later runs to decide whether existing packages can be kept.
        ComFilesCopyControl.getInstance().notifyAllSuccess();

    }

    //拷贝动作 拷贝失败时执行的
    private void statusChangeForCopyFailed(String comName, String errorMsg) {
        // 保存拷贝状态值
        CopyStatusManager.getInstance().saveComCopyStatus(comName, 0);
        ComFilesCopyControl.getInstance().notifyFail(comName, errorMsg, false);
        // A failure does not stop the run. The queue moves on, and the failed package is not
        // retried in this run because the list is never refilled.
        execCopy();
    }


}
