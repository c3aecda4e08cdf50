/*
 * Checks for a newer H5 resource package and responds in the calling Activity. It shows a
 * cancellable wait dialog and queues a VersionTask on JHTaskExecutor that runs
 * VersionServiceImplOA and reports to the callback. On success it compares the local www package
 * version with the server's VersionRep version as plain integers. A higher server number opens the
 * H5UpDataUtil update view; otherwise one IconVisibily value starts the map sign screen and every
 * other value gets the no-new-version prompt. Failures dismiss the dialog and show a toast.
 */
package com.pelmedor.cordova.download;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.dialog.ProgressDialog;
import com.jh.component.getImpl.ImplerControl;
import com.jh.util.GsonUtil;
import com.jh.wmenuinterface.interfaces.IShowWorkMenuView;
import com.pelmedor.cordova.R;
import com.pelmedor.cordova.common.ComAddressUtil;
import com.pelmedor.cordova.common.CordovaVersionUtil;
import com.pelmedor.cordova.common.ProgressDialogUtil;
import com.pelmedor.cordova.core.IDialogCancleListener;
import com.pelmedor.cordova.core.IVersionCallBack;
import com.pelmedor.cordova.core.IVersionService;
import com.pelmedor.cordova.dto.VersionRep;
import com.pelmedor.cordova.serviceImpl.VersionServiceImplOA;
import com.pelmedor.cordova.task.VersionTask;
import com.pelmedor.cordova.view.NoNewVersionPrompt;
import com.pelmedor.cordovaInterface.Interface.IgetDownLoadUpData;

public class DownLoadUpdataImpl implements IgetDownLoadUpData {
    private static final String versonNumber1 = "V";
    private static final String versonNumber2 = "v";
    private static final String ZERO = "0";

    @Override
    public void getDownLoadUpdata(final Activity context, final int IconVisibily) {
        // Cancelling only drops the dialog reference and does not stop the queued task, so the
        // callback still runs, and its dialogDismiss then finds no dialog.
        final ProgressDialogUtil dialogUtil = new ProgressDialogUtil();
        final ProgressDialog progressDialog = dialogUtil.getProgressDialog(context, context.getString(R.string.pleaseWait), new IDialogCancleListener() {
            @Override
            public void onCancle() {
                dialogUtil.dialogDestory();
            }
        });
        progressDialog.show();
        IVersionService vService = new VersionServiceImplOA();
        IVersionCallBack callBack = new IVersionCallBack() {
            @Override
            public void success(String rep) {
                dialogUtil.dialogDismiss();
                // 获取本地H5资源包的版本号
                String currentVersion = CordovaVersionUtil.getVersion("www", ComAddressUtil.SD_FORMAL);
                // A missing local version counts as 0, so any positive server version opens the
                // update view.
                if (currentVersion == null) {
                    currentVersion = ZERO;
                } else {
                    currentVersion = currentVersion.replace(".", "");
                }
                VersionRep versionRep = GsonUtil.parseMessage(rep, VersionRep.class);
                //获取服务端H5资源包的版本号
                String oaVersion = versionRep.getVersion().replace(".", "");
                // Versions become integers by removing the dots and, when a V or v is present, the
                // first character. Example: local 1.2.3 gives 123; server V1.3.0 gives V130, then
                // 130; since 130 > 123, the update view opens. A remainder that is not a number
                // makes Integer.valueOf throw NumberFormatException.
                if (oaVersion.contains(versonNumber1) || oaVersion.contains(versonNumber2)) {
                    oaVersion = oaVersion.substring(1);
                }

                int currentV = Integer.valueOf(currentVersion);
                int oaV = Integer.valueOf(oaVersion);
                // Checked after parsing and after the dialog is dismissed: if the activity closed
                // while the task ran, nothing more is shown.
                if (context == null || context.isFinishing()) {
                    return;
                }
                if (oaV > currentV) {
                    H5UpDataUtil util = new H5UpDataUtil(context);
                    util.initView(versionRep, IconVisibily);
                } else {// 服务端版本不高于本地版本
                    // Only this exact value goes to the map sign screen, looked up through
                    // ImplerControl; if that implementation is missing, a short toast is shown
                    // instead.
                    if (IconVisibily == 20190221) {
                        IShowWorkMenuView menuView = (IShowWorkMenuView) ImplerControl.getInstance().getImpl("JH_WorkMenu", "IShowMapSignView", null);
                        if (menuView != null) {
                            menuView.startMapSignActivity(context);
                        } else {
                            BaseToastV.getInstance(context).showToastShort("不支持此功能！");
                        }
                    } else {
                        NoNewVersionPrompt.dialog(context);
                    }
                }
            }

            @Override
            public void fail(String message) {
                dialogUtil.dialogDismiss();
                // Uses the application context rather than the activity; if there is no context,
                // no toast appears.
                Context con = AppSystem.getInstance().getContext();
                if (con != null) {
                    // Messages that start with OA are shown as they are; every other failure shows
                    // the generic version_fail text.
                    if (message.startsWith("OA")) {
                        Toast.makeText(con, message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(con, con.getString(R.string.version_fail), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        // The method returns once the task is queued; the dialog stays up until the callback
        // dismisses it or the user cancels it.
        VersionTask versionTask = new VersionTask(vService, callBack);
        JHTaskExecutor.getInstance().addTask(versionTask);
    }
}
