/*
 * Shows a mandatory upgrade prompt for the running app and downloads the new package when the user
 * accepts. forceUpdate stores the server's UpdateReponse, builds the text pieces and opens the
 * custom layout dialog through updateDialog; downloadApp then runs AppDownLoader with a listener
 * that reports back. All methods share one singleton's fields: updateInfo feeds both the dialog
 * and the download, isShowing stops a second dialog from opening, and the isRunningForeground
 * flag, set by callers, decides whether closing any dialog exits the app or only re-enables the
 * prompt.
 */
package com.jh.common.update;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.common.app.application.JHApplication;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.app.util.Md5Util;
import com.jh.common.appmanager.AppManager;
import com.jh.common.bean.UpdateReponse;
import com.jh.common.download.AppDownLoader;
import com.jh.common.download.DownloadService;
import com.jh.common.hardware.HardwareInfo;
import com.jh.dialog.SystemAlertDialog;
import com.pelmedor.commonlib.R;

public class ForceUpdate {
    /**
     * Created eagerly, so every caller shares the same fields; a second forceUpdate call replaces
     * the updateInfo, URL and size that a later download will use.
     */
    private static ForceUpdate instance = new ForceUpdate();
    private UpdateReponse updateInfo;
    /**
     * Filled by getUpdateMessage: msg1 is the heading, msg2 holds the indented description lines,
     * and msg3 holds the version line plus the mobile-data note.
     */
    private String msg1, msg2, msg3;
    /**
     * Read by every close, cancel and error path: when true they call AppManager.exitApp, and when
     * false they only clear isShowing so a later forceUpdate can prompt again.
     */
    private boolean isRunningForeground = false;
    /**
     * Set when updateDialog starts. Cleared by the paths that do not exit the app and by a
     * successful download.
     */
    private boolean isShowing = false;
    /**
     * Read once, when the class initialises its static instance, so AppSystem must already hold a
     * context by then.
     */
    Context context = AppSystem.getInstance().getContext();
    ProgressDialog progress = null;
    float appAllSize = 0;// 大小
    private DownloadService downloadService = DownloadService
            .newDownLoadQueue(2);
    String appDownUrl = "";
    String savePath = "";
    SystemAlertDialog systemDialog = null;// 更新提示的对话框

    public static ForceUpdate getInstance() {
        return instance;
    }

    public void forceUpdate(UpdateReponse updateInfos) {
        updateInfo = updateInfos;
        String title = "升级提醒";
        if (updateInfo == null) {
            String message = "更新信息获取失败！！！";
            // With no update info, the URL and size get placeholder values and an error dialog is
            // shown whether or not another dialog is up.
            appDownUrl = "default";
            appAllSize = 0;
            updateDialogError(context, title, message);
        } else {
            getUpdateMessage();
            appAllSize = updateInfo.getPackageSize();
            appDownUrl = updateInfo.getDownLoadUrl();
        }

        // The upgrade dialog needs all three conditions: no dialog already showing, the foreground
        // flag set, and update info present.
        if (!isShowing) {
            if (isRunningForeground() && updateInfo != null) {
                updateDialog(context, title, msg1, msg2, msg3);
            }
        }
        // Published even when the argument is null, so other code sees the latest response or its
        // absence.
        JHApplication.UpdateResponse = updateInfos;

    }

    /**
     * Example: description "A\nB" and version "2.0" give the heading in msg1, then msg2 =
     * blank+"A\n"+blank+"B" and msg3 = "\n<version label>2.0\n<data note>". All three are reset
     * first because they are built with +=.
     */
    private String getUpdateMessage() {
        String message = "";
        msg1 = "";
        msg2 = "";
        msg3 = "";

        if (!TextUtils.isEmpty(updateInfo.getDescription())) {
            message += updateInfo.getDescription() + "\n";
            // The appended newline produces no extra element, because String.split drops trailing
            // empty strings. So "A\nB\n" splits into ["A","B"].
            String[] split = message.split("\n");
            if (split != null) {
                msg1 = "新版本功能简介:";
                for (int i = 0; i < split.length; i++) {
                    if (i == 0) {
                        msg2 += context.getString(R.string.blank_space)
                                + split[i];
                    } else {
                        msg2 += "\n"
                                + context.getString(R.string.blank_space)
                                + split[i];
                    }
                }
            } else {
                msg1 += "新版本功能简介:" + "\n" + message;
            }
        }

        // The version label is always appended, even when the version is empty; only the number
        // itself is optional.
        msg3 += "\n版本号:\t";
        if (!TextUtils.isEmpty(updateInfo.getNewVersion())) {
            msg3 += updateInfo.getNewVersion() + "\n";
        }
        msg3 += "非WIFI网络下会消耗您部分流量";
        return message;
    }

    /**
     * 下载新版本
     */
    private void downloadApp() {
        // The name is the app label, then the version, then the MD5 of the URL, then "force.apk".
        // For example, label "Shop", version "2.0" and URL u give "Shop2.0<md5(u)>force.apk", so
        // different URLs never share a file.
        PackageManager manger = context.getPackageManager();
        String fileName = manger.getApplicationLabel(context.getApplicationInfo())
                + updateInfo.getNewVersion()
                + Md5Util.getMD5Str(updateInfo.getDownLoadUrl())
                + "force" + ".apk";
        AppDownLoader downer = new AppDownLoader(context);
        downer.showDownLoadProgress(fileName, updateInfo.getDownLoadUrl(),
                new AppDownLoader.AppDownLoadListener() {

                    @Override
                    public void showProgress(ProgressDialog progress) {
                        // The progress dialog cannot be dismissed by back or by an outside touch,
                        // so the download can only end through the listener callbacks.
                        progress.setCancelable(false);
                        progress.setCanceledOnTouchOutside(false);
                        progress.setMessage(context.getString(R.string.download_holdon));
                        // 设置成全局的Dialog
                        progress.getWindow().setType(2003);
                    }

                    @Override
                    public void downloadSuccess(String srcUrl, String saveLocation) {
                        // Success only re-enables the prompt here; this class does nothing further
                        // with saveLocation.
                        isShowing = false;
                    }

                    @Override
                    public void downloadFailed(String srcUrl, Exception e) {
                        // Offers a retry through reDownLoadListener or a cancel through
                        // cancelDownLoadListener, and both of them reuse the current updateInfo.
                        SystemAlertDialog.showSystemDialog(context,
                                context.getString(R.string.down_fail),
                                context.getString(R.string.sdcard_full_reload),
                                reDownLoadListener, cancelDownLoadListener);
                    }

                    @Override
                    public void cancelProgress() {
                        // Cancelling the progress follows the same foreground rule as closing the
                        // dialog.
                        if (isRunningForeground) {
                            AppManager.exitApp(context);// 退出程序
                        } else {
                            isShowing = false;
                        }
                    }
                });

    }

    /**
     * Builds the custom update layout and shows it as a system dialog. The title and
     * message2/message3 parameters are not placed in the layout; the version and description are
     * read from updateInfo directly.
     */
    private void updateDialog(final Context context, String title,
                              String message, String message2, String message3) {

        // Set before the dialog is built so that the check in forceUpdate blocks another prompt
        // while this one is open.
        isShowing = true;

        View layout;
        TextView update_verson_tv;
        TextView update_content_tv;
        TextView im_install_tv;
        TextView new_verson_tv;
        ImageView updateview_close;
        layout = LayoutInflater.from(context).inflate(R.layout.layout_update_dialog, null);
        update_verson_tv = (TextView) layout.findViewById(R.id.update_verson_tv);
        update_content_tv = (TextView) layout.findViewById(R.id.update_content_tv);
        im_install_tv = (TextView) layout.findViewById(R.id.im_install_tv);
        new_verson_tv = (TextView) layout.findViewById(R.id.new_verson_tv);
        updateview_close = (ImageView) layout.findViewById(R.id.updateview_close);
        if (!TextUtils.isEmpty(updateInfo.getNewVersion())) {
            update_verson_tv.setText(updateInfo.getNewVersion());
        } else {
            update_verson_tv.setText("");
        }
        // A null description becomes empty text. The split-and-rejoin drops trailing blank lines
        // but keeps inner ones: "A\n\nB\n\n" becomes "A\n\nB".
        String messageTemp = (updateInfo.getDescription() == null ? "" : updateInfo.getDescription()) + "\n";
        String [] split = messageTemp.split("\n");
        String contentTemp = "";
        for (int i = 0; i < split.length; i++) {
            if (i == 0) {
                contentTemp += split[i];
            } else {
                contentTemp += "\n" + split[i];
            }
        }
        update_content_tv.setText(contentTemp);
        im_install_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The install button starts the download and then dismisses the dialog.
                // systemDialog is assigned further down, before any click can happen, and
                // isShowing stays true until the download reports back.
                downloadApp();
                systemDialog.getDialog().dismiss();
            }
        });

        updateview_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRunningForeground) {
                    AppManager.getInstance();
                    AppManager.exitApp(context);
                } else {
                    isShowing = false;
                    systemDialog.getDialog().dismiss();
                }
            }
        });
        // The dialog's own positive button also downloads, while its negative button and the
        // cancel listener below apply the foreground rule.
        systemDialog = SystemAlertDialog.showSystemDialogWidthLayout(context,
                context.getString(R.string.upgrage), message,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        downloadApp();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isRunningForeground) {
                            AppManager.getInstance();
                            AppManager.exitApp(context);
                        } else {
                            isShowing = false;
                            dialog.dismiss();
                        }
                    }
                }, true, "立即安装", "以后再说", layout, R.style.process_dialog);
        systemDialog.getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (isRunningForeground) {
                    AppManager.getInstance();
                    AppManager.exitApp(context);
                } else {
                    isShowing = false;
                    dialog.dismiss();
                }
            }
        });
        Window dialogWindow = systemDialog.getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // The dialog is 540/640 of the screen width. A 1080-pixel screen gives 1080*540/640 = 911
        // with integer division.
        lp.width = new HardwareInfo(context).getScreenWidth() * 540 / 640;
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) new_verson_tv.getLayoutParams();
        // The version text's top margin scales with the width. For a width of 911 it is
        // 911*230/540 = 388, which keeps the text at the same relative height on every screen.
        params2.setMargins(params2.leftMargin, lp.width * 230 / 540, params2.rightMargin, params2.bottomMargin);
        new_verson_tv.setLayoutParams(params2);
        // The height equals the width plus 52.3dp converted to pixels, which leaves room below the
        // square area.
        lp.height = lp.width + CommonUtils.dp2px(context, 52.3f);
        dialogWindow.setAttributes(lp);
    }

    /**
     * A dialog with a single button, used when no update info arrived. Its button applies the same
     * exit-or-reset rule as the other close paths.
     */
    private void updateDialogError(final Context context, String title, String message) {
        SystemAlertDialog.showSystemDialog(context, title, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isRunningForeground) {
                    AppManager.getInstance();
                    AppManager.exitApp(context);
                } else {
                    isShowing = false;
                    dialog.dismiss();
                }
            }
        }, false);
    }


    /**
     * 重新下载
     */
    private DialogInterface.OnClickListener reDownLoadListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The failure dialog is dismissed before the download restarts with the same
            // updateInfo and file name.
            dialog.dismiss();
            downloadApp();
        }
    };

    /**
     * 取消下载
     */
    private DialogInterface.OnClickListener cancelDownLoadListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // Declining the retry exits the app when the foreground flag is set; otherwise it only
            // re-enables the prompt.
            if (isRunningForeground) {
                AppManager.exitApp(context);
            } else {
                isShowing = false;
            }
        }
    };

    public boolean isRunningForeground() {
        return isRunningForeground;
    }

    /**
     * Callers should set this before forceUpdate, because it both gates the dialog and decides how
     * closing it behaves.
     */
    public void setRunningForeground(boolean isRunningForeground) {
        this.isRunningForeground = isRunningForeground;
    }

}
