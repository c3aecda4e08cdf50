/*
 * Offers the user a newer "www" web bundle in a bottom dialog, then downloads, unpacks and
 * installs it. Call the constructor first, then initView, which binds the views through getView
 * and wires the buttons in onClick. The download button starts a DownloadService task. On success,
 * its listener queues the zip with CordovaZipUtil and passes along the shared handler. That
 * handler reacts to the install codes 10000–10003 and, for 10002, copies the unpacked files on a
 * worker thread that reports back as 1001 or 1002. The view fields, allSize, versionRep and
 * isUpdateSuccess are shared by all these steps.
 */
package com.pelmedor.cordova.download;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.download.DownloadListener;
import com.jh.common.download.DownloadService;
import com.jh.common.login.callback.ICallBack;
import com.jh.component.getImpl.ImplerControl;
import com.jh.wmenuinterface.interfaces.IShowWorkMenuView;
import com.pelmedor.cordova.Constant;
import com.pelmedor.cordova.R;
import com.pelmedor.cordova.cache.CopyStatusManager;
import com.pelmedor.cordova.cache.VersionManager;
import com.pelmedor.cordova.common.ComAddressUtil;
import com.pelmedor.cordova.common.ComFilesCopyControl;
import com.pelmedor.cordova.common.CordovaFileUtil;
import com.pelmedor.cordova.common.CordovaVersionUtil;
import com.pelmedor.cordova.common.CordovaZipUtil;
import com.pelmedor.cordova.common.SharePreferenceCordova;
import com.pelmedor.cordova.common.UpdateAddressUtil;
import com.pelmedor.cordova.dto.UnZipFile;
import com.pelmedor.cordova.dto.VersionRep;

import java.io.File;

/**
 * 下载更新h5
 */
public class H5UpDataUtil {
	private TextView version_message_tv;
	private Activity mcontext;
	private Dialog dialog;
	private TextView textmessage_tv;//版本下载信息
	private ProgressBar download_progress;//下载进度条显示
	private TextView saylater_tv;//晚点再说按钮
	private TextView download_tv;//立即下载按钮
	private TextView precent_tv;//下载进度百分比显示
	private TextView cancle_finished_tv;//取消下载/安装完成按钮
	private TextView error_prompt;//下载安装错误提示
	private LinearLayout error_layout;//下载安装错误提示显示
	private LinearLayout download_ll;//立即下载按钮布局
	private LinearLayout progress_ll;//下载进度条布局
	private TextView install_message;
	private LinearLayout download_fail_ll;//下载失败提示标题布局
	private TextView colse_fail_tv;//下载失败时候的，关闭按钮
	private TextView download_fail_tv;//下载失败时候的“继续下载”按钮
	private TextView download_text_tv;//正在下载提示
	private TextView fail_tv;//下载失败提示
	/**
	 * Stays 0 until setDownAllSize reports the total, and progress updates are skipped while it is
	 * 0.
	 */
	private float allSize;//下载文件总大小
	private ICallBack<String> mCallBack;
	private DownloadListener listener;
	private VersionRep versionRep;
	/**
	 * Download address used unless initView finds a non-empty base from UpdateAddressUtil.
	 */
	private String requestUrlNew = "http://download.example/jc6/WCF/login/oaplusRangeDownload";
	private String resouceUrl;
	
	/**
	 * Set only when the copy succeeds (code 1001); the finish button uses it to choose between
	 * notifying copy success and calling mCallBack.
	 */
	private boolean isUpdateSuccess = false;
	/**
	 * The state passed to initView: 2 and 1 pick the prompt text, and 20190221 makes both closing
	 * buttons open the map-sign screen.
	 */
	private int mState;
	/**
	 * 是否强制更新
	 */
	private String isForce;
	
	/**下载完成后保存本地路径*/
	private String localDownloadUrl = ComAddressUtil.SD_DOWNLOAD + "www.zip";

	/**
	 * The no-argument Handler binds to the Looper of the constructing thread, so this object must
	 * be built on a thread with a Looper, normally the UI thread, because every case changes
	 * views.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Context context = AppSystem.getInstance().getContext();
			switch (msg.what) {
		
				// The copy runs off the handler thread so the dialog stays responsive; its result
				// comes back as 1001 or 1002, so view changes still happen on the handler thread.
				case 10002://复制解压后的文件到正式目录
					Thread copyRun = new Thread(new Runnable(){

						@Override
						public void run() {
							if(CordovaFileUtil.copyFile(ComAddressUtil.SD_TEMPORARY + "www/",
									ComAddressUtil.SD_FORMAL, "www")){
								handler.sendEmptyMessage(1001);
							}else{
								handler.sendEmptyMessage(1002);
							}
							
						}
					});
					copyRun.start();
					break;
					
				case 10000://开始安装
					download_text_tv.setText("安装");
					// The scale runs to 102 rather than 100, so a reported percent of 100 leaves
					// the bar short of full; only a successful copy sets it to 102.
					download_progress.setMax(102);
					install_message.setVisibility(View.VISIBLE);
					break;

				case 10001:
					Bundle b = msg.getData();
					download_progress.setProgress(b.getInt("PERCENT"));
					// The text is capped at 99%, for example PERCENT 100 shows "99%"; "100%"
					// appears only after the copy succeeds in case 1001.
					if (b.getInt("PERCENT")>99){
						precent_tv.setText("99%");	
					} else {
						
						precent_tv.setText(b.getInt("PERCENT") + "%");
					}
					
					
					break;

				// Unpack failure: marks "www" as not copied (0), sets the overall status to 2 and
				// tells ComFilesCopyControl, then switches the dialog to its error layout with a
				// "close" button.
				case 10003:
					error_layout.setVisibility(View.VISIBLE);
					error_prompt.setText(context.getString(R.string.install_abnormal));
					progress_ll.setVisibility(View.GONE);
					fail_tv.setVisibility(View.VISIBLE);
					fail_tv.setText("安装过程传出现了小问题，请您“关闭”后重新下载安装");
					cancle_finished_tv.setText("关闭");
					CopyStatusManager.getInstance().saveComCopyStatus("www", 0);
					CopyStatusManager.getInstance().saveAllComCopyStatus(2);
					ComFilesCopyControl.getInstance().notifyFail("www", "解压失败",true);
					break;
					
				// Same status and notification steps as 10003, but with the copy-failure message.
				case 1002://复制失败
					CopyStatusManager.getInstance().saveComCopyStatus("www", 0);
					CopyStatusManager.getInstance().saveAllComCopyStatus(2);
					ComFilesCopyControl.getInstance().notifyFail("www", "拷贝失败",true);
					error_layout.setVisibility(View.VISIBLE);
					error_prompt.setText(context.getString(R.string.install_abnormal));
					progress_ll.setVisibility(View.GONE);
					fail_tv.setVisibility(View.VISIBLE);
					fail_tv.setText("安装过程中出现了小问题，请您“关闭”后重新下载安装");
					cancle_finished_tv.setText("关闭");
					break;
				
				case 1001://复制成功
					// Marks "www" as copied (2) and records the new version, which relies on
					// initView having set versionRep.
					CopyStatusManager.getInstance().saveComCopyStatus("www", 2);
					CopyStatusManager.getInstance().saveAllComCopyStatus(2);
					VersionManager.getInstance().saveVersion("www", versionRep.getVersion());
					//成功提示与关闭处理
					install_message.setVisibility(View.GONE);
					download_progress.setProgress(102);
					precent_tv.setText("100%");
					cancle_finished_tv.setText("完成");
					isUpdateSuccess = true;
					break; 

			}

		}
	};
	
	
	/**
	 * Reads the forced-update flag once; initView and getView compare it with "1".
	 */
	public H5UpDataUtil(Activity context) {
		mcontext=context;
		resouceUrl = requestUrlNew;
		isForce=SharePreferenceCordova.getInstance(AppSystem.getInstance().getContext()).getIsForce();
	}
	/**设置操作回调函数
	 * @param callBack
	 */
	public void setOperateCallBack(ICallBack<String> callBack){
		this.mCallBack=callBack;
	}
	
	@SuppressWarnings("deprecation")
	public void initView(VersionRep versionRep,int state){
		mState = state;
		String url = UpdateAddressUtil.getOAVersionURL();
		if(!TextUtils.isEmpty(url)){
			// Joins the configured base with the package path from versionRep, replacing the
			// default address.
			resouceUrl = url + versionRep.getPath();
		}
		
		this.versionRep = versionRep;
		// Makes the activity the app-wide context, which the handler and the failure handling
		// later read back through AppSystem.
		AppSystem.getInstance().setContext(mcontext);
		View view = View.inflate(mcontext, R.layout.dialog_h5localtion, null);
		getView(view,state);
		dialog = new Dialog(mcontext, R.style.Theme_Transparent);
		dialog.setContentView(view);
		dialog.show();
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		// Stretches the dialog to the full display width, at the bottom of the screen.
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
		dialog.getWindow().setAttributes(lp);
		// In both branches the dialog ignores the back key, so it closes only through its buttons.
		if(isForce.equals("1")){
			dialog.setCancelable(false);//false-按返回键不得关闭对话框，true-能关闭
		}else {
			dialog.setCancelable(false);
		}
		dialog.show();
	}

	/**获得view*/
	private void getView(View view,int state) {
		Context context = view.getContext();
		version_message_tv = (TextView) view.findViewById(R.id.version_message_tv);
		String localVersion = CordovaVersionUtil.getVersion("www", ComAddressUtil.SD_FORMAL);
		// A missing local version is shown as "0.0.0" in the "current → new" line.
		if (localVersion == null) {
			localVersion = "0.0.0";
		}
		version_message_tv.setText(context.getString(R.string.current_version) + localVersion + context.getString(R.string.current_version_to) + versionRep.getVersion());
		install_message = (TextView) view.findViewById(R.id.install_message);
		error_prompt = (TextView) view.findViewById(R.id.error_prompt);
		error_layout = (LinearLayout) view.findViewById(R.id.error_layout);
		textmessage_tv = (TextView) view.findViewById(R.id.textmessage_tv);
		progress_ll = (LinearLayout) view.findViewById(R.id.progress_ll);
		download_progress = (ProgressBar) view.findViewById(R.id.download_progress);
		download_ll = (LinearLayout) view.findViewById(R.id.download_ll);
		saylater_tv = (TextView) view.findViewById(R.id.saylater_tv);
		download_tv = (TextView) view.findViewById(R.id.download_tv);
		download_fail_ll= (LinearLayout) view.findViewById(R.id.download_failed_ll);//下载失败提示标题布局
		colse_fail_tv= (TextView) view.findViewById(R.id.colse_fail_tv);
		download_fail_tv= (TextView) view.findViewById(R.id.download_fail_tv);
		download_text_tv = (TextView) view.findViewById(R.id.download_text_tv);
		fail_tv = (TextView) view.findViewById(R.id.fail_tv);
		precent_tv = (TextView) view.findViewById(R.id.precent_tv);
		cancle_finished_tv = (TextView) view.findViewById(R.id.cancle_finished_tv);
		// Any state other than 1 or 2 leaves the layout's default prompt text.
		if(state == 2){//更新
			textmessage_tv.setText(context.getString(R.string.whether_update) + versionRep.getFileSize() + "M）？");
		}else if(state == 1){//下载
			textmessage_tv.setText(context.getString(R.string.whether_download) + versionRep.getFileSize() + "M）？");
		}
		textmessage_tv.setVisibility(View.VISIBLE);
		progress_ll.setVisibility(View.GONE);
		download_ll.setVisibility(View.VISIBLE);
		cancle_finished_tv.setVisibility(View.GONE);//取消下载/安装完成按钮
		// A forced update hides "later", so the user cannot put off the download.
		if (isForce.equals("1")){
			saylater_tv.setVisibility(View.GONE);
		}
		onClick();
	}
	/**点击事件*/
	private void onClick() {
		// The same button cancels during the download and finishes after install: it dismisses the
		// dialog, stops the transfer, and deletes the zip and the temporary unpack directory
		// whatever the outcome.
		cancle_finished_tv.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();
				System.out.println("5555:我点击了完成按钮");
				// After a successful copy, only the file-copy listeners are told; otherwise,
				// including a cancel, the caller's callback gets success(true).
				if(isUpdateSuccess){
					System.out.println("5555:我已经发了通知");
					ComFilesCopyControl.getInstance().notifySuccess("www",true);
				}else{
					if(mCallBack != null)
						mCallBack.success(true);
				}
				DownloadService.getInstance().stopDownload(resouceUrl);
				
				if (mState == 20190221) {
					//进入到地图打卡主界面
					IShowWorkMenuView impl = (IShowWorkMenuView) ImplerControl
							.getInstance().getImpl("JH_WorkMenu",
									"IShowMapSignView", null);
					if(impl != null){
						impl.startMapSignActivity(mcontext);
					}else {
						
						BaseToastV.getInstance(mcontext).showToastShort("不支持此功能！");
					}
				}
				//删除下载包和临时解压目录
				CordovaFileUtil.deleteFiles(new File(ComAddressUtil.SD_DOWNLOAD + "www.zip"));
				CordovaFileUtil.deleteFiles(new File(ComAddressUtil.SD_TEMPORARY + "www"));
			}

		});
		
		

		saylater_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Records the user's choice to postpone in the "saylater_value" preferences, after
				// handing control back through the callback.
				Constant.menuFirst=false;
				dialog.dismiss();
				if(mCallBack != null)
					mCallBack.success(true);
				mcontext.getSharedPreferences("saylater_value", Context.MODE_PRIVATE).edit().putBoolean("saylater_booblean_value", true).commit();
				if (mState == 20190221) {
					//进入到地图打卡主界面
					IShowWorkMenuView impl = (IShowWorkMenuView) ImplerControl
							.getInstance().getImpl("JH_WorkMenu",
									"IShowMapSignView", null);
					if(impl != null){
						impl.startMapSignActivity(mcontext);
					}else {
						
						BaseToastV.getInstance(mcontext).showToastShort("不支持此功能！");
					}
				}
			}
		});

		
		// Swaps the prompt for the progress layout, builds the listener, clears the download
		// directory and starts the transfer.
		download_tv.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Constant.menuFirst=false;
				version_message_tv.setVisibility(View.GONE);
				textmessage_tv.setVisibility(View.GONE);
				progress_ll.setVisibility(View.VISIBLE);
				download_ll.setVisibility(View.GONE);
				cancle_finished_tv.setVisibility(View.VISIBLE);
				// Kept in a field so that downLoadFailDeal can restart the transfer with the same
				// listener.
				listener = new DownloadListener() {

					@Override
					public void success(String srcUrl, String saveLocation) {
						// Status 1 marks "www" as being installed while the zip is unpacked into
						// the temporary directory.
						CopyStatusManager.getInstance().saveComCopyStatus("www", 1);
						CopyStatusManager.getInstance().saveAllComCopyStatus(1);
						//解压文件
						UnZipFile uzFile = new UnZipFile();
						uzFile.setComName("www");
						// The handler travels with the job, and the install progress and outcome
						// come back to it as codes 10000–10003.
						uzFile.setHandler(handler);
						uzFile.setTargetDir(ComAddressUtil.SD_TEMPORARY);
						uzFile.setZipFile(new File(saveLocation));
						CordovaZipUtil.getInstance().addUnZipFile(uzFile);

					}

					@Override
					public void setDownloadedSize(float downloadedSize) {
						if (allSize > 0) {
							// Example: allSize 2048 and downloadedSize 512 give 512*100/2048 = 25,
							// so the bar and the text both show 25.
							download_progress.setProgress((int) (downloadedSize * 100 / allSize));
							precent_tv.setText((int) (downloadedSize * 100 / allSize) + "%");
						}
					}

					@Override
					public void setDownAllSize(float downLoadAllSize) {
						allSize = downLoadAllSize;
					}

					@Override
					public void failed(String srcUrl, Exception e) {
						downLoadFailDeal(listener);
					}
					
				};
				File file = new File(ComAddressUtil.SD_DOWNLOAD);
				file.mkdirs();//如果没有就创建文件夹并返回true
				// Clears what an earlier attempt left in the download directory before the new zip
				// is written to localDownloadUrl.
				CordovaFileUtil.deleteFiles(file);//清空原有文件
				DownloadService.getInstance().executeAdvanceDownloadTask(resouceUrl, localDownloadUrl, listener);
				
			}
		});
	}
	
	/**下载失败 处理*/
	private void downLoadFailDeal(final DownloadListener listener) {
		Context context = AppSystem.getInstance().getContext();
		error_layout.setVisibility(View.VISIBLE);
		error_prompt.setText(context.getString(R.string.download_error));
		progress_ll.setVisibility(View.GONE);
		fail_tv.setVisibility(View.VISIBLE);
		fail_tv.setText("网络不给力，下载出现问题啦，您可以“关闭”后重新下载或“继续下载”");
		cancle_finished_tv.setVisibility(View.GONE);
		download_fail_ll.setVisibility(View.VISIBLE);
		//点击关闭
		colse_fail_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				DownloadService.getInstance().stopDownload(resouceUrl);
				// Closing after a failure removes the whole download directory, not just the zip.
				CordovaFileUtil.deleteFiles(new File(ComAddressUtil.SD_DOWNLOAD));
			}
		});
		
		//点击“继续下载”
		download_fail_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//1、视图切换
				progress_ll.setVisibility(View.VISIBLE);
				error_layout.setVisibility(View.GONE);
				fail_tv.setVisibility(View.GONE);
				download_fail_ll.setVisibility(View.GONE);
				cancle_finished_tv.setVisibility(View.VISIBLE);
				//2，重新下载
				DownloadService.getInstance().executeAdvanceDownloadTask(resouceUrl, localDownloadUrl, listener);
			}
		});
	}
	
}
