/*
 * Shows an update-check row and, when the row is clicked or a message-center click event carrying
 * the update message id arrives, runs a check task if the device has network. The task's callbacks
 * show or hide loading, show result toasts, and on a normal or forced update copy the update
 * response into updateinfo and open the update dialog. The dialog's install button starts the
 * download, and failure dialogs offer a retry. When getIsValidApp() is 2 the update is forced, and
 * leaving the dialog without installing, or cancelling a download or its failure dialog, exits the
 * app.
 */
package com.jh.common.about.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseActivity;
import com.jh.app.util.BaseToast;
import com.jh.app.util.BaseToastV;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.about.service.AboutService;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.app.util.Md5Util;
import com.jh.common.appmanager.AppManager;
import com.jh.common.bean.UpdateReponse;
import com.jh.common.download.AppDownLoader;
import com.jh.common.download.DownloadListener;
import com.jh.common.download.DownloadService;
import com.jh.common.hardware.HardwareInfo;
import com.jh.common.login.SharedPreferencesUtil;
import com.jh.common.update.ClickUpdateTask;
import com.jh.common.update.service.UpdateUtil;
import com.jh.common.utils.DateUtils;
import com.jh.dialog.IDialog;
import com.jh.dialog.SystemAlertDialog;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.messagecentercomponentinterface.event.BusinessMessageClickEvent;
import com.jh.messagecentercomponentinterface.interfaces.MessageCenterConstants;
import com.jh.net.NetStatus;
import com.pelmedor.commonlib.R;

import java.util.Date;

/**
 * 检查更新控件
 */
public class CheckUpdateView extends CommonView{
	private float appAllSize ;
	private String localPath ;
	
	/**
	 * Created in initView with the argument 2; it is used only to stop the download of the update
	 * URL.
	 */
	private DownloadService downloadService ;
	private AboutService service ;
	private TextView textview_about_name ;
	private ImageView iamgeview_jiantou ;
	private Context context ;
	private SystemAlertDialog systemAlertDialog;
	ProgressDialog dialog;
	/**
	 * The update response that the dialog and the download code read; it must be non-null before
	 * any of them run, and it is set either by setUpdateinfo or by the task's update callbacks.
	 */
	UpdateReponse updateinfo;
    ProgressDialog progress = null;
	private Dialog updateInfoDialog;
	/**
	 * Set when install is pressed, so the dismiss listener does not treat a forced-update dialog
	 * closed by install as a refusal.
	 */
	private boolean isClikUpdate = false;
	/**
	 * True only after a detach has unregistered this view, so a later attach registers again
	 * without adding a second registration to the one made in initView.
	 */
	private boolean eventUnregistered = false;
	
	/**
	 * When true, the check runs quietly with no loading dialog, no failure toast and no "newest"
	 * toast, and an update with getIsValidApp() of 1 is offered at most once per calendar day.
	 */
	boolean isMainActivity = false;
	public CheckUpdateView(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	public CheckUpdateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	public CheckUpdateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}
	@Override
	public void initView() {
		// From here on, the field holds what getContexts() returns, not the constructor argument.
		this.context = getContexts();
		service = new AboutService();
		LayoutInflater inflater=LayoutInflater.from(context);
		// With attachToRoot set to true, inflate returns the root, so the layout params below are
		// applied to this view itself.
		View view=inflater.inflate(R.layout.common_about_layout_child_items, this,true);
		view.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		textview_about_name = (TextView) view.findViewById(R.id.textview_about_name);
		iamgeview_jiantou = (ImageView) view.findViewById(R.id.iamgeview_jiantou);
		
		downloadService = DownloadService.newDownLoadQueue(2);
		
		EventControler.getDefault().register(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (eventUnregistered) {
			EventControler.getDefault().register(this);
			eventUnregistered = false;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Unregistering here stops event delivery to a view that is off screen; the flag lets
		// onAttachedToWindow restore the registration.
		EventControler.getDefault().unregister(this);
		eventUnregistered = true;
		super.onDetachedFromWindow();
	}

	public void setResourcesContent(){
		// An icon id of 0 or a null title leaves the layout's default.
		if(getDrawIds()!=0){
			iamgeview_jiantou.setImageResource(getDrawIds());
		}
		if(getTitles()!=null){
			textview_about_name.setText(getTitles());
		}
		
	}

	public void setTextSize(float textsize) {
		textview_about_name.setTextSize(textsize);
	}
	public void setTextColor(int selectColor) {
		textview_about_name.setTextColor(selectColor);
	}
	
	public void executUpdate(final Context context){
	    if(NetStatus.hasNet(context)){
			// The task is submitted through executeTaskIfNotExist; without network, only a toast
			// is shown.
			ConcurrenceExcutor.getInstance().executeTaskIfNotExist(new BaseActivityClickUpdateTask(context));
	    }else{
	    	BaseToast.getInstance(context, R.string.no_network).show();
	    }
	}

	public synchronized void showUpdateSelectView() {
		// Today's yyyy-MM-dd is stored before the dialog is built, so a second call on the same
		// day returns early. The date is also stored when the activity check below then skips the
		// dialog.
		if(updateinfo.getIsValidApp() == 1 && isMainActivity) {
			String nowDate = DateUtils.getDateToString("yyyy-MM-dd",
					new Date());
			String shopDate = SharedPreferencesUtil.getInstance().getShowUpdateDialogDate();
			if(shopDate.equals(nowDate)){
				return;
			}
			SharedPreferencesUtil.getInstance().saveShowUpdateDialogDate(nowDate);
		}
		// The dialog is built only for a live Activity context; any other context shows nothing.
		if(context instanceof Activity && !(((Activity)context).isFinishing())) {
			LayoutInflater factory = LayoutInflater.from(context);
			View layout1 = factory.inflate(R.layout.layout_update_dialog, null);
			updateInfoDialog = new Dialog(
					context, R.style.process_dialog);
			
			TextView update_verson_tv = (TextView) layout1
					.findViewById(R.id.update_verson_tv);
			TextView update_content_tv = (TextView) layout1
					.findViewById(R.id.update_content_tv);
			TextView im_install_tv = (TextView) layout1
					.findViewById(R.id.im_install_tv);
			TextView new_verson_tv = (TextView) layout1
					.findViewById(R.id.new_verson_tv); 
			ImageView updateview_close = (ImageView) layout1
					.findViewById(R.id.updateview_close);
			if(updateinfo.getIsValidApp() == 2) {
				updateview_close.setVisibility(View.GONE);
			}
			if(!TextUtils.isEmpty(updateinfo.getNewVersion())){
				update_verson_tv.setText(updateinfo.getNewVersion());
			}else{
				update_verson_tv.setText("");
			}
			
			// Adding "\n" and then splitting drops trailing empty strings, so the text loses its
			// trailing line breaks: "a\nb\n\n" becomes "a\nb".
			String message =  updateinfo.getDescription() + "\n";
			String content = "";
			String[] msg = message.split("\n");
			for (int i = 0; i < msg.length; i++) {
				if(i==0){
					content+=msg[i];
				}else {
					content+="\n"+msg[i];
				}
			}
			update_content_tv.setText(content);
			
			im_install_tv.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The flag is set before dismiss() because dismissing runs the dismiss
					// listener, which reads it.
					downloadApp();
					isClikUpdate = true;
					updateInfoDialog.dismiss();
					
				}
			});
			
			
			updateview_close.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					updateInfoDialog.dismiss();
					
				}
			});
			

	         RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(  
	        		 RelativeLayout.LayoutParams.WRAP_CONTENT,  
	        		 RelativeLayout.LayoutParams.WRAP_CONTENT);
	        updateInfoDialog.addContentView(layout1, params);
	        // For a forced update, touching outside does not close the dialog. The back key can
	        // still dismiss it, and the dismiss listener then exits the app.
	        if(updateinfo.getIsValidApp() == 2) {
	        	updateInfoDialog.setCanceledOnTouchOutside(false);
	        }
			updateInfoDialog.show();
			updateInfoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					if(updateinfo.getIsValidApp() == 2 && !isClikUpdate) {
						AppManager.getInstance().exitApp(context);
					}
					
				}
			});
			Window dialogWindow = updateInfoDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			dialogWindow.setGravity(Gravity.CENTER);
			// The width is 540/640 of the screen width: 1080 px gives 911. The version text's top
			// margin is width*230/540 (388 for 911), and the height is the width plus 52.3 dp.
			lp.width = new HardwareInfo(context).getScreenWidth()*540/640; // 宽度
			ViewGroup.LayoutParams mParam = new_verson_tv.getLayoutParams();
			RelativeLayout.LayoutParams mP = (RelativeLayout.LayoutParams) mParam;  
			mP.setMargins(mP.leftMargin, lp.width*230/540, mP.rightMargin, mP.bottomMargin);   
			new_verson_tv.setLayoutParams(mParam);       
			lp.height = lp.width+CommonUtils.dp2px(context, 52.3f); // 高度
			dialogWindow.setAttributes(lp);
		}
	}
	/**
	 * 更新文件下载监听
	 */
	public DownloadListener downAppListener = new DownloadListener() {		
		@Override
		public void success(String srcUrl, String saveLocation) {
			// Hands the saved file path to UpdateUtil.finishDownLoad.
			UpdateUtil.finishDownLoad(context, saveLocation);
		}
		@Override
		public void setDownloadedSize(float downloadedSize) {
			
		}

		@Override
		public void setDownAllSize(float downLoadAllSize) {
		}

		@Override
		public void failed(String srcUrl, Exception e) {
			// Confirming this dialog retries through downLoadListener, which passes this same
			// listener again, so every retry reports back here.
			SystemAlertDialog customDialog = SystemAlertDialog.showSystemDialog(
					context,
					context.getString(R.string.down_fail),
					context.getString(R.string.sdcard_full_reload),
					downLoadListener);
			Dialog mDialog = customDialog.getDialog();
			mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					if(updateinfo.getIsValidApp() == 2) {
						AppManager.getInstance().exitApp(context);
					}
					
				}
			});			
		}
	};
	public DialogInterface.OnClickListener downLoadListener = new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialog, int which) {
			try {
				// Restarts the download through UpdateUtil.update; a JHException becomes a toast.
				UpdateUtil.update(context, updateinfo, downAppListener);
			} catch (JHException e) {
				BaseToastV.getInstance(context).showToastLong(context.getString(R.string.down_fail));
			}
		};
	};
	
	/*点击后关闭提醒框并重新下载*/
	private DialogInterface.OnClickListener reDownLoadListener = new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialog, int which) {
			// The failure dialog is closed first, and then the download is restarted through the
			// AppDownLoader path.
			dialog.dismiss();
			downloadApp();
		}
	};
	
	/**
	 * 显示下载文件对话框
	 */
	private void downloadApp(){
		
		// The file name joins the app label, the new version and the MD5 of the download URL, for
		// example "App" + "2.1" + md5 + ".apk", so a new version or URL gives a new file name.
		String fileName = context.getPackageManager().getApplicationLabel(context.getApplicationInfo())
				+ updateinfo.getNewVersion()
				+Md5Util.getMD5Str(updateinfo.getDownLoadUrl())+".apk";
		AppDownLoader appDownLoader = new AppDownLoader(getContext());
		
		
		appDownLoader.showDownLoadProgress(fileName,updateinfo.getDownLoadUrl(), new AppDownLoader.AppDownLoadListener() {
			
			@Override
			public void showProgress(ProgressDialog progress) {
				
			}
			
			@Override
			public void downloadSuccess(String srcUrl, String saveLocation) {
				
			}
			
			@Override
			public void downloadFailed(String srcUrl, Exception e) {
				SystemAlertDialog customDialog = SystemAlertDialog.showSystemDialog(
						context,
						context.getString(R.string.down_fail),
						context.getString(R.string.sdcard_full_reload),
						reDownLoadListener);
				Dialog mDialog = customDialog.getDialog();
				mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface dialog) {
						if(updateinfo.getIsValidApp()==2){
							AppManager.getInstance().exitApp(context);
						}
					}
				});
			}

			@Override
			public void cancelProgress() {
				// Cancelling the progress of a forced update exits the app.
				if(updateinfo.getIsValidApp()==2){
					AppManager.getInstance().exitApp(context);
				}
			}
		});
		
	}

    private void showRedownloadDialog(){
    }

	private void createProgressDialog() {
		progress = new ProgressDialog(context);
		progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progress.setIndeterminate(false);
		progress.setCancelable(false);
		progress.setMessage(context.getString(R.string.download_holdon));
		progress.setMax(100);
		progress.setButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// 取消下载
				downloadService.stopDownload(updateinfo.getDownLoadUrl());
				progress.dismiss();
			}
		});
		progress.show();
	}
	/**
	 * 处理更新消息的点击事件
	 */
	public boolean onEventPostPro(final BusinessMessageClickEvent businessMessageEvent){
		try {
			if (businessMessageEvent != null) {
				String json = businessMessageEvent.getJson();
				// Only a JSON value equal to the update message id starts a check and returns
				// true; any other event, a null value or an exception returns false.
				if (json != null && json.equals(MessageCenterConstants.UPDATEMESSAGEID)) {
					executUpdate(context);
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public UpdateReponse getUpdateinfo() {
		return updateinfo;
	}
	public void setUpdateinfo(UpdateReponse updateinfo) {
		this.updateinfo = updateinfo;
	}
	/**
	 * The callbacks cast context to IDialog, so the context they use must implement it.
	 */
	public class BaseActivityClickUpdateTask extends ClickUpdateTask{
		private ProgressDialog progressDialog;
		public BaseActivityClickUpdateTask(Context context) {
			super(context);
		}
		public void showLoading(String pleaseWaitMsg) {
		}
		public void hideLoading() {
		}
		@Override
		public void prepareTask(Void... params) {
			super.prepareTask(params);
			// Outside the main activity, a loading dialog is shown while the version is fetched.
			if(!isMainActivity) {
				((IDialog)context).showLoading(context.getString(R.string.getting_newst_version_info));
			}
		}
		@Override
		public void fail(String backEntity) {
			super.fail(backEntity);
			if(!isMainActivity) {
				BaseToast.getInstance(context, context.getString(R.string.get_version_fail_try_again)).show();
			}
			((IDialog)context).hideLoading();
		}
		@Override
		public void noUpdate() {
			super.noUpdate();
			((IDialog)context).hideLoading();
			if(!isMainActivity) {
				BaseToast.getInstance(AppSystem.getInstance().getContext(), R.string.current_is_newest).show();
			}
		}
		@Override
		public void forceUpdate() {
			super.forceUpdate();
			// Copies the new response into the outer field before showUpdateSelectView reads it.
			updateinfo = getUpdateinfo();
			showUpdateSelectView();
			((IDialog)context).hideLoading();
		}
		@Override
		public void normalUpdate() {
			super.normalUpdate();
			updateinfo = getUpdateinfo();
			showUpdateSelectView();
			((IDialog)context).hideLoading();
		}
	}

	public void setMainActivity(boolean isMainActivity) {
		this.isMainActivity = isMainActivity;
	}
	public OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Uses the clicked view's context rather than the field.
			Context context = v.getContext();
			if(context instanceof BaseActivity){
				BaseActivity baseActivity=(BaseActivity) context;
			}
			executUpdate(context);
		}
	};
}
