/*
 * Receives update broadcasts, shows an upgrade dialog, downloads the package through
 * NotifyDownLoadService and installs it once it is saved. onReceive handles two actions: one
 * carrying an UpdateMessage, which is first checked against the installed version, and one
 * carrying an UpdateReponse, which is shown directly. Both paths fill downUrl, saveFilePath and
 * the msg fields, and then call showUpdateDialog, which picks a plain or a custom layout depending
 * on msg1. A static dialog reference, shared by all receiver instances, lets only one dialog show
 * at a time; the download listeners end in finishDownLoad or in a retry dialog.
 */
package com.jh.common.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToast;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.AppInstallUtil;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.app.util.Md5Util;
import com.jh.common.appmanager.AppManager;
import com.jh.common.bean.UpdateReponse;
import com.jh.common.download.DownloadListener;
import com.jh.common.download.NotifyDownLoadService;
import com.jh.common.hardware.HardwareInfo;
import com.jh.common.messagecenter.PacketManagerImp;
import com.jh.common.messagecenter.UpdateMessage;
import com.jh.dialog.SystemAlertDialog;
import com.jh.exception.JHException;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import java.io.File;

/**
 * 监听从消息推送中心或更新中心发过来的更新消息,负责显示更新对话框并开始下载安装程序
 * 
 */
public class UpdateReceiver extends BroadcastReceiver {
	/**
	 * Set to the application context inside onReceive before any dialog or download uses it; it
	 * stays null until a handled broadcast arrives.
	 */
	protected Context context;
	/**
	 * Reset at the start of each onReceive. An empty msg1 means there was no description, which
	 * selects the plain dialog.
	 */
	private String msg1, msg2, msg3;
	/**
	 * Action for UpdateMessage payloads; these broadcasts go through the installed-version check.
	 */
	private static final String UPDATEAPPACTION = "com.jh.updateApp.action";
	/**
	 * Action for UpdateReponse payloads, built by getUpdateIntent(UpdateReponse, Context).
	 */
	private static final String UPDATEACTIVEAPPACTION = "com.jh.updateApp.active.action";
	/**
	 * Extra key under which both getUpdateIntent variants store the JSON payload that onReceive
	 * parses.
	 */
	private static final String UPDATEAPPINFO = "com.jh.updateApp.new";
	/**
	 * Set in onReceive and read later by the click listeners and by downAppListener, so a retry
	 * reuses the same URL and target path.
	 */
	private String downUrl;
	private String saveFilePath;
	/**
	 * Static, so it is shared by every receiver instance. A non-null value means a dialog is open
	 * and further prompts are skipped, and each close path sets it back to null.
	 */
	private static SystemAlertDialog updateDialog;

	/**
	 * Subclasses can override this to change the file extension used in saveFilePath.
	 */
	protected String getFileType() {
		return ".apk";
	}

	protected void finishDownLoad(String localPath) {
		localPath = localPath.replace("file:///", "/");
		File f = new File(localPath);
		// Installation starts only when the file exists and is not empty.
		if (f.exists() && f.length() > 0) {
			AppInstallUtil.installApp(context, localPath);
		}
	}
	  
	/**
	 * 打开升级程序系统对话框
	 * 
	 * @param updatemessage
	 * @param newVersion
	 * @param content
	 */
	public void showUpdateDialog(String updatemessage, String newVersion,
			String content) {
		// Locking on the AppSystem singleton makes the null check and the assignment atomic across
		// receivers.
		synchronized (AppSystem.getInstance()) {
			if (updateDialog == null) {
				String message = "";
				if (TextUtils.isEmpty(msg1)) {
					if (TextUtils.isEmpty(content)) {
						message = context
								.getString(R.string.findout_new_version)
								+ context
										.getString(R.string.please_click_to_upgrage);
					} else {
						message = content;
						// Strips every literal "null" text, so "null\nFixes" becomes "\nFixes".
						if(message.contains("null")){
							message = message.replace("null", "");
						}
					}

					// The positive button starts the download through downLoadListener, and the
					// negative button only clears the static reference.
					updateDialog = SystemAlertDialog.showSystemDialog(context,
							context.getString(R.string.upgrage), message,
							downLoadListener, new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									updateDialog = null;
								}
							});
				} else {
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
					if (!TextUtils.isEmpty(newVersion)) {
						update_verson_tv.setText(newVersion);
					} else {
						update_verson_tv.setText("");
					}
					// Same rejoin as in ForceUpdate, which drops trailing blank lines. A null
					// updatemessage would show as the text "null".
					String messageTemp = updatemessage + "\n";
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
							// The dialog is dismissed and the reference cleared before the
							// download starts, so a new broadcast can prompt again. A JHException
							// from the service only shows a toast.
							try {
								updateDialog.getDialog().dismiss();
								updateDialog = null;
								NotifyDownLoadService update = new NotifyDownLoadService();
								update.downNotifyTask(context, downUrl,
										saveFilePath, downAppListener, null);
							} catch (JHException e) {
								BaseToastV
										.getInstance(context)
										.showToastLong(
												context.getString(R.string.down_fail));
							}
						}
					});

					updateview_close.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							updateDialog.getDialog().dismiss();
							updateDialog = null;
						}
					});

					// Unlike the plain branch, this negative button exits the app instead of
					// clearing the reference.
					updateDialog = SystemAlertDialog.showSystemDialogWidthLayout(context,
							context.getString(R.string.upgrage), content,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									try {
										updateDialog = null;
										NotifyDownLoadService update = new NotifyDownLoadService();
										update.downNotifyTask(context, downUrl,
												saveFilePath, downAppListener,
												null);
									} catch (JHException e) {
										BaseToastV
												.getInstance(context)
												.showToastLong(
														context.getString(R.string.down_fail));
									}
								}
							}, new DialogInterface.OnClickListener() {
				                @Override
				                public void onClick(DialogInterface dialog,
				                        int which) {
				                    AppManager.getInstance();
				                    // 退出程序
				                    AppManager.exitApp(context);
				                }
				            }, true, "立即安装", "以后再说", layout, R.style.process_dialog);
					// Back-press cancellation clears the reference, with a null check in case a
					// button already cleared it.
					updateDialog.getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							if (updateDialog != null) {
								updateDialog.getDialog().dismiss();
								updateDialog = null;
							}
						}
					});
					Window dialogWindow = updateDialog.getDialog().getWindow();
					WindowManager.LayoutParams lp = dialogWindow.getAttributes();
					dialogWindow.setGravity(Gravity.CENTER);
					// Same sizing as ForceUpdate. A 1080-pixel screen gives a width of 911, a top
					// margin of 388, and a height of 911 plus 52.3dp in pixels.
					lp.width = new HardwareInfo(context).getScreenWidth() * 540 / 640;
					
					RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) new_verson_tv.getLayoutParams();
					params2.setMargins(params2.leftMargin, lp.width * 230 / 540, params2.rightMargin, params2.bottomMargin);
					new_verson_tv.setLayoutParams(params2);
					lp.height = lp.width + CommonUtils.dp2px(context, 52.3f);
					dialogWindow.setAttributes(lp);
				}
			}

		}
	}

	/**
	 * 更新监听器，接收从更新中心或推送中心发来的广播
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// The msg fields are reset because getUpdateMessage appends to them; without this, a
		// second broadcast would stack text onto the first.
		String action = intent.getAction();
		msg1 = "";
		msg2 = "";
		msg3 = "";
		// 接收到从更新中心广播过来的任务
		if (action.equalsIgnoreCase(UPDATEAPPACTION)) {
			String appInfoStr = intent.getStringExtra(UPDATEAPPINFO);
			if (appInfoStr != null) {
				UpdateMessage packageInfo;
					packageInfo = GsonUtil.parseMessage(appInfoStr,
							UpdateMessage.class);
				if (packageInfo != null) {
					// The application context is stored so dialogs and downloads do not hold the
					// context passed to the broadcast.
					this.context = context.getApplicationContext();
					// Compares the parsed version code with the installed package; if the
					// installed one is newest, only a toast is shown.
					boolean isNew = PacketManagerImp.getInstance(context)
							.isNewest(packageInfo.getPackageCode(),
									Integer.parseInt(packageInfo.getVersionCode()));
					if (isNew) {
						BaseToast.getInstance(context,
								R.string.currentversionishighest)
								.show();
						return;
					} else {
						 // Example: package "com.a", version "12" and URL u give <external
						 // storage>//JHDownLoad//com.av12_<md5(u)>_notice.apk.
						 saveFilePath = Environment.getExternalStorageDirectory()+"//JHDownLoad//"
								+ packageInfo.getPackageName()+"v"+packageInfo.getVersionCode()+ "_"
								 + Md5Util.getMD5Str(packageInfo.getUrl())+ "_" + "notice" + getFileType();
						 downUrl = packageInfo.getUrl();
						if (TextUtils.isEmpty(downUrl)) {
							BaseToast.getInstance(context,
									R.string.update_fail_please_update_hand)
									.show();
							return;
						} else {
							// The messages are built before showUpdateDialog because msg1 decides
							// which layout is used.
							getUpdateMessage(packageInfo.getMessage(), packageInfo.getVersionName());
							showUpdateDialog(packageInfo.getMessage(), packageInfo.getVersionName(),
									context.getString(R.string.upgrageornot));
						}
					}
				} else {
					BaseToast.getInstance(context,
							R.string.update_fail_please_update_hand).show();
					return;
				}
			} else {
				BaseToast.getInstance(context,
						R.string.update_fail_please_update_hand).show();
				return;
			}
		} else if (action.equalsIgnoreCase(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
			// 下载完成的广播不做处理
		} else if (action.equalsIgnoreCase(UPDATEACTIVEAPPACTION)) {
			String appInfoStr = intent.getStringExtra(UPDATEAPPINFO);
			if (appInfoStr != null) {
				UpdateReponse packageInfo;
				packageInfo = GsonUtil.parseMessage(appInfoStr,
						UpdateReponse.class);
				if (packageInfo != null) {
					this.context = context.getApplicationContext();
					// This path has no installed-version check and no empty-URL check. The file
					// name uses the app label and the new version.
					getUpdateMessage(packageInfo.getDescription(), packageInfo.getNewVersion());
					 saveFilePath = Environment.getExternalStorageDirectory()+"//JHDownLoad//"
							 + context.getApplicationInfo().loadLabel(context.getPackageManager()).toString()
							 + packageInfo.getNewVersion() + "_"
							 + Md5Util.getMD5Str(packageInfo.getDownLoadUrl())+ "_" + "notice" + getFileType();
					downUrl = packageInfo.getDownLoadUrl();
					showUpdateDialog(packageInfo.getDescription(), packageInfo.getNewVersion(), packageInfo.getDescription());
				}
			}
		}
	}

	/**
	 * Bridges NotifyDownLoadService back into this receiver. The size callbacks are ignored; only
	 * the end result matters.
	 */
	public DownloadListener downAppListener = new DownloadListener() {
		@Override
		public void setDownAllSize(float downLoadAllSize) {
		}

		@Override
		public void setDownloadedSize(float downloadedSize) {
		}

		@Override
		public void success(String srcUrl, String saveLocation) {
			finishDownLoad(saveLocation);
		}

		@Override
		public void failed(String srcUrl, Exception e) {
			// On failure a dialog is shown whose button reruns downLoadListener with the same
			// downUrl and saveFilePath.
			SystemAlertDialog.showSystemDialog(context,
					context.getString(R.string.down_fail),
					context.getString(R.string.sdcard_full_reload),
					downLoadListener);
		}
	};

	/**
	 * 更新提示窗点击事件，开始下载更新文件
	 */
	public DialogInterface.OnClickListener downLoadListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			try {
				// The static dialog reference is cleared before the download starts, so the next
				// broadcast is not blocked.
				updateDialog = null;
				NotifyDownLoadService update = new NotifyDownLoadService();
				update.downNotifyTask(context, downUrl, saveFilePath,
						downAppListener, null);
			} catch (JHException e) {
				BaseToastV.getInstance(context)
						.showToastLong(context.getString(R.string.down_fail));
			}
		}
	};

	/**
	 * Appends to msg1, msg2 and msg3 rather than resetting them, so it relies on onReceive
	 * clearing them first. For description "A\nB", msg2 ends up as blank+"A\n"+blank+"B".
	 */
	public String getUpdateMessage(String description, String newVersion) {
		String message = "";
		if (!TextUtils.isEmpty(description)) {
			message += description + "\n";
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
		// The version label is added even without a version; newVersion is appended only when it
		// is not empty.
		msg3 += "\n版本号:\t";
		//	此处获取后台version
		if (!TextUtils.isEmpty(newVersion)) {
			msg3 += newVersion + "\n";
		}

		msg3 += "非WIFI网络下会消耗您部分流量";

		return message;

	}

	/**
	 * 获得信息的意图
	 * 
	 * @return
	 */
	public static Intent getUpdateIntent(UpdateReponse packageInfo,
			Context context) {
		// Restricted to this app's own package so that only its receiver gets the broadcast.
		Intent intent = new Intent();
		intent.setAction(UPDATEACTIVEAPPACTION);
		intent.setPackage(context.getPackageName());
		intent.putExtra(UPDATEAPPINFO, GsonUtil.format(packageInfo));
		return intent;
	}

	/**
	 * 获得信息的意图
	 * 
	 * @return
	 */
	public static Intent getUpdateIntent(UpdateMessage packageInfo) {
		Intent intent = new Intent();
		intent.setAction(UPDATEAPPACTION);
		// Targets the package named by the message's package code, which onReceive also uses for
		// the installed-version check.
		intent.setPackage(packageInfo.getPackageCode());
		intent.putExtra(UPDATEAPPINFO, GsonUtil.format(packageInfo));
		return intent;
	}

	/**
	 * 注册推送信息监听器
	 * 
	 * @param context
	 */
	public void registerReceiver(Context context) {
	}

	/**
	 * 注销消息监听器 每个接收器都必须成对注销
	 * 
	 * @param context
	 */
	public void unregisterReceiver(Context context) {
		// Must be called on the same context and instance that registered this receiver.
		context.unregisterReceiver(this);
	}

}
