/*
 * Opens the Cordova screen for a launch URL once its web resources are copied and extracted, and
 * runs a resource task or an update check first when they are not ready. startCordovaActivity
 * stores the activity, URLs and title in fields, shows a wait dialog and may detour through VPN
 * login. startCordova then reads the copy status from CopyStatusManager and either opens the page
 * through onCompleted or waits. The copy callbacks onCompleted, onFaild and onAllCompleted, and
 * the ICallBack methods, all read that shared state and close the dialog.
 */
package com.pelmedor.cordova.Interface;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.callback.ICallBack;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.svpncomponentinterface.SVPNConnectEvent;
import com.jh.svpncomponentinterface.interfaces.SVPNInterface;
import com.jh.util.GsonUtil;
import com.pelmedor.PlacerTemplateInterface.event.MainDestroyEvent;
import com.pelmedor.cordova.Constant;
import com.pelmedor.cordova.R;
import com.pelmedor.cordova.activity.JHCordovaActivity;
import com.pelmedor.cordova.cache.CopyStatusManager;
import com.pelmedor.cordova.cache.VersionManager;
import com.pelmedor.cordova.common.ComAddressUtil;
import com.pelmedor.cordova.common.ComFilesCopyControl;
import com.pelmedor.cordova.common.CordovaFileUtil;
import com.pelmedor.cordova.common.CordovaVersionUtil;
import com.pelmedor.cordova.common.ProgressDialogUtil;
import com.pelmedor.cordova.core.ICopyFileCallBack;
import com.pelmedor.cordova.core.IDialogCancleListener;
import com.pelmedor.cordova.dto.VersionRep;
import com.pelmedor.cordova.serviceImpl.ResourcesUpdateServiceImpl;
import com.pelmedor.cordova.task.ResourcesTask;
import com.pelmedor.cordovaInterface.Interface.IStartCordovaActivity;

public class StartCordovaActivity implements IStartCordovaActivity,
		ICopyFileCallBack, ICallBack<String> {

	public static final int COLUMN = 1;
	/**
	 * These hold the activity, URLs and title from the latest startCordovaActivity call, and later
	 * callbacks read them, so a new start replaces them for any copy still pending.
	 */
	private Activity mActivity;
	private static StartCordovaActivity inst;
	private ProgressDialogUtil dialogUtil;
	private String localUrl;
	private String webUrl;
	/**
	 * Folder name taken from localUrl; the copy callbacks act only when their flow name equals it.
	 */
	private String componentName;
	private String titleName;
	/**
	 * Set once onCompleted or onFaild has handled this component, so that onAllCompleted does not
	 * open the page a second time.
	 */
	private boolean alreadyLoadUrl;

	/**
	 * Creates the shared instance on the first call and returns that same instance afterwards.
	 */
	public static StartCordovaActivity getInstance() {
		if (inst == null) {
			inst = new StartCordovaActivity();
		}
		return inst;
	}

	// The registry (ImplerControl) makes its instance with this constructor, not getInstance().
	public StartCordovaActivity() {
		// Registering with the event bus and with the copy control is what routes the
		// MainDestroyEvent and SVPNConnectEvent handlers and the copy callbacks to this object.
		EventControler.getDefault().register(this);
		ComFilesCopyControl.getInstance().register(this);
	}

	@Override
	public void startCordovaActivity(Activity activity, String launchUrl,
			String titleName,String webUrl) {
		// A null activity makes the call do nothing, and the fields from the previous start stay
		// as they were.
		if (activity != null) {
			mActivity = activity;
			localUrl = launchUrl;
			this.webUrl = webUrl;
			this.titleName = titleName;
			showDialog(activity);
			// Only the OA login page needs the VPN. When the SVPN component exists and is not
			// connected, it logs in with the stored credentials or shows its login dialog, then
			// returns without starting. The SVPNConnectEvent handler below runs startCordova again
			// on success.
			if (!TextUtils.isEmpty(launchUrl)
					&& launchUrl
							.contains("OAPlus/view/login/login.html?")) {
				SVPNInterface iSvpnInterface = (SVPNInterface) ImplerControl
						.getInstance().getImpl("SVPNComponent",
								"SVPNInterface", null);
				if (iSvpnInterface != null && !iSvpnInterface.SVPNisConnect()) {
					String account = iSvpnInterface.getSVPNAccount(activity);
					String psd = iSvpnInterface.getSVPNPsd(activity);
					String ip = iSvpnInterface.getSVPNHost(activity);
					String port = iSvpnInterface.getSVPNPort(activity);
					if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(psd)) {
						iSvpnInterface.SVPNGotoLogin(account, psd, ip, port,
								activity);
						return;
					} else {
						iSvpnInterface.SVPNLoginDialogShow(activity);
						return;
					}
				}
			}
			startCordova();
		}
	}

	private void startCordova() {
		componentName = CordovaFileUtil.getComNameByUrl(localUrl);
		// A URL that yields no component name falls back to the www folder.
		if (TextUtils.isEmpty(componentName))
			componentName = Constant.COMNAME_OA;
		// Status values, as the comments below give them: 0 means not yet copied, 1 means
		// extracting, and 2 means extracted and usable. The first value is for all components and
		// the second for this one.
		int alReady = CopyStatusManager.getInstance().getAllComCopyStatus();
		int isOneReady = CopyStatusManager.getInstance().getComCopyStatus(
				componentName);
		if (alReady == 0) {// 尚未拷贝解压，启动资源任务
			JHTaskExecutor.getInstance().addTask(
					ResourcesTask.newInstance());
		} else if (alReady == 1) {// 解压中启动cordova界面，
			// While extraction runs, a component that is already done opens at once; otherwise the
			// dialog stays up until a copy callback arrives.
			if (isOneReady == 2) {
				onCompleted(componentName, false);
			}
		} else if (alReady == 2) {
			if (isOneReady == 2) {
				onCompleted(componentName, false);
			} else
			{
				// Only www gets an update check here; any other component that is not ready is
				// left waiting.
				if (componentName.equals(Constant.COMNAME_OA)) {
					boolean ret = true;
					String info = VersionManager.getInstance().getUpdateInfo(
							Constant.COMNAME_OA);
					if (!TextUtils.isEmpty(info)) {
						VersionRep rep = GsonUtil.parseMessage(info,
								VersionRep.class);
						if (rep != null) {
							String localverion = CordovaVersionUtil
									.getLocalVersion(ComAddressUtil.SD_FORMAL);
							String sVer = rep.getVersion();
							if (!TextUtils.isEmpty(sVer)
									&& !TextUtils.isEmpty(localverion)) {
								// Versions are compared as integers after the dots are removed.
								// For example, local 1.2.3 becomes 123 and server 1.2.4 becomes
								// 124, so ret stays true and the update runs. A server version at
								// or below the local one marks www as extracted and opens the
								// page.
								localverion = localverion.replace(".", "");
								sVer = sVer.replace(".", "");
								// A version that is not a number throws here; the exception is
								// swallowed and ret stays true, so the update service still runs.
								try {
									int iLocal = Integer.valueOf(localverion);
									int isVer = Integer.valueOf(sVer);
									if (isVer <= iLocal) {
										ret = false;
										CopyStatusManager
												.getInstance()
												.saveComCopyStatus(
														Constant.COMNAME_OA,
														2);
										onCompleted(componentName, false);
									}
								} catch (Exception e) {

								}

							}
						}
					}
					// ret is still true when there is no update info, no parsed reply, a missing
					// version or a newer server version.
					if (ret) {
						ResourcesUpdateServiceImpl svc = new ResourcesUpdateServiceImpl();
						svc.updateWithH5NotExist(mActivity, componentName,
								null, this);
					}
				}

			}
		}
	}

	private void showDialog(Activity activity) {
		// The dialog helper is created once and reused for later starts.
		if (dialogUtil == null)
			dialogUtil = new ProgressDialogUtil();
		ProgressDialog dia = dialogUtil.getProgressDialog(activity,
				activity.getString(R.string.pleaseWait),
				new IDialogCancleListener() {

					@Override
					public void onCancle() {
						// Cancelling detaches this object from the copy callbacks, so a later copy
						// result does not open the page; the event bus registration is kept.
						ComFilesCopyControl.getInstance().unRegister(
								StartCordovaActivity.this);
						dialogUtil.dialogDestory();
					}
				});
		// The dialog is shown only if it is not already showing and the activity is not finishing.
		if (!dia.isShowing()) {
			if (activity != null && !activity.isFinishing())
				dia.show();
		}
	}

	public void onEventMainThread(MainDestroyEvent event) {
		// Teardown of the main screen drops both registrations and destroys the dialog.
		EventControler.getDefault().unregister(this);
		ComFilesCopyControl.getInstance().unRegister(this);
		if (dialogUtil != null)
			dialogUtil.dialogDestory();
	}

	@Override
	public void onCompleted(String completedFlowName, boolean force) {
		System.out.println("5555:我已经收到通知");
		// Notifications for other components are ignored; a match closes the dialog and marks the
		// URL as handled.
		if (!TextUtils.isEmpty(componentName)
				&& !TextUtils.isEmpty(completedFlowName)
				&& componentName.equals(completedFlowName)) {
			System.out.println("5555:我已经收到通知，且组件相同");
			dialogUtil.dialogDismiss();
			alreadyLoadUrl = true;
			String newlaunchUrl = ComAddressUtil.changeAssetsUrlToSDCardUrl(localUrl);
			String sfile = newlaunchUrl.replace("file:///", "");
			int loc = sfile.indexOf("?");
			String newS = loc >= 0 ? sfile.substring(0, loc) : sfile;// 去掉?后面的数据如果存在就把参数去掉
			boolean islocal = CordovaFileUtil.isSDCardFileExist(newS);
			ResourcesUpdateServiceImpl svc = new ResourcesUpdateServiceImpl();
			if (islocal) {
				// For www without force, the page opens only after updateWithH5Exist reports
				// success, and fail opens nothing. A forced call, or any other component, opens
				// the page directly.
				if (componentName.equals(Constant.COMNAME_OA) && !force) {
					svc.updateWithH5Exist(mActivity, completedFlowName,
							new ICallBack<String>() {

								@Override
								public void success(boolean success) {
									JHCordovaActivity.startCordovaActivity(mActivity, newlaunchUrl, titleName);
								}

								@Override
								public void fail(String msg) {

								}
							});
				} else {
					JHCordovaActivity.startCordovaActivity(mActivity, newlaunchUrl, titleName);
				}
			} else {
				// For www without force, a missing file starts an update with webUrl and this
				// object as the ICallBack; every other case only shows a load-failure toast.
				if (componentName.equals(Constant.COMNAME_OA) && !force) {
					svc.updateWithH5NotExist(mActivity, completedFlowName,
							webUrl, this);
				} else {
					Toast.makeText(mActivity, "加载失败", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public void onFaild(String completedFlowName, String msg, boolean force) {

		if (!TextUtils.isEmpty(componentName)
				&& componentName.equals(completedFlowName)) {
			// A forced failure returns before the dialog is dismissed or the flag is set.
			if (force)
				return;
			alreadyLoadUrl = true;
			dialogUtil.dialogDismiss();
			boolean isuseable = false;
			// This reads the www status even when the component is a different one. If www is
			// extracted, the column is reported as broken. Otherwise, and only for www, an update
			// runs with its upgrade prompt forced.
			int alReady = CopyStatusManager.getInstance()
					.getComCopyStatus(Constant.COMNAME_OA);
			// 只有解压成功了才可以使用
			if (alReady == 2)
				isuseable = true;
			if (isuseable) {
				Toast.makeText(mActivity, "此栏目异常", Toast.LENGTH_SHORT).show();
			} else {
				if (componentName.equals(Constant.COMNAME_OA)) {
					ResourcesUpdateServiceImpl svc = new ResourcesUpdateServiceImpl();
					svc.setPopUp(true);// 是否強制弹出提示升级
					svc.updateWithH5NotExist(mActivity, completedFlowName,
							webUrl, this);
				}

			}

		}
	}

	@Override
	public void onAllCompleted() {
		if (!alreadyLoadUrl) {
			if (dialogUtil != null)
				dialogUtil.dialogDismiss();
			int isOneReady = CopyStatusManager.getInstance().getComCopyStatus(
					componentName);
			if (isOneReady == 2)
				onCompleted(componentName, false);
			else if (!TextUtils.isEmpty(componentName)
					&& componentName.equals(Constant.COMNAME_OA)) {
				ResourcesUpdateServiceImpl svc = new ResourcesUpdateServiceImpl();
				svc.updateWithH5NotExist(mActivity, componentName, null,
						this);
			}

		}
	}

	@Override
	public void success(boolean success) {
		// Update service outcome: both success and fail only close the dialog, and neither opens
		// the page here.
		dialogUtil.dialogDismiss();
	}

	@Override
	public void fail(String msg) {
		dialogUtil.dialogDismiss();
	}

	public void onEventMainThread(SVPNConnectEvent event) {
		// After a successful VPN connect, the dialog is shown again for the stored activity and
		// the normal start resumes; a failed connect only closes the dialog.
		if (event.isSuccess()) {
			showDialog(mActivity);
			startCordova();
		} else {
			dialogUtil.dialogDismiss();
		}
	}
}
