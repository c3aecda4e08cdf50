/*
 * Holds the singleton that marks the app invalid or valid again, plus static helpers that shut the
 * app down. invalid() saves the invalid state and sets JHApplication.UpdateFlag to 0. The first
 * time it runs it posts an alert on the main thread, and confirming that alert calls
 * processinvalid(). processinvalid() shows a progress dialog and queues a task that clears
 * internal data, notifies the registered IAppInvalid and then exits. exitApp stops this package's
 * services, cancels the root activity, clears notifications and kills the process, in that order.
 */
package com.jh.common.appmanager;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jh.app.util.BaseActivity;
import com.jh.app.util.BaseTask;
import com.jh.app.util.BaseToastV;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.application.JHApplication;
import com.jh.common.application.DataCleanManager;
import com.jh.common.messagecenter.notification.SystemProgressDialog;
import com.jh.common.update.AppValidSetting;
import com.jh.component.format.Format;
import com.jh.component.format.FormatConfigLoader;
import com.jh.dialog.SystemAlertDialog;
import com.jh.exception.JHException;
import com.jh.fragment.JHFragmentActivity;
import com.pelmedor.commonlib.R;

import java.util.HashMap;
import java.util.List;

/**
 * 应用管理类
 */
public class AppManager {


	/**
	 * The handler is bound to the main looper, so runnables posted by invalid() run on the UI
	 * thread whatever thread calls it.
	 */
	private AppManager(Context context) {
		this.context = context;
		handler = new Handler(Looper.getMainLooper());
	}
	
	/**
	 * 单例
	 */
	private static AppManager instance =  new AppManager(AppSystem.getInstance().getContext());
	
	/**
	 * 系统上下文
	 */
	private Context context;
	
	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * 无效处理
	 */
	private IAppInvalid callBackAppInvalid;
	
	
	
	/**
	 * 设置无效处理
	 * @param invalidHandler
	 */
	public void setInvalidHandler(IAppInvalid invalidHandler) {
		callBackAppInvalid = invalidHandler;
	}
	
	/**
	 * 得到单例
	 */
	public static AppManager getInstance() {
		return instance;
	}

	private SystemProgressDialog dialog;
	private ConcurrenceExcutor executor = ConcurrenceExcutor.getInstance();

	/**
	 * Queued tasks are cleared before the cleanup task is appended. Success and failure end the
	 * same way: save the invalid state, close the progress dialog, show the invalid message and
	 * call exitApp. They differ only in whether the toast comes before or after exitApp.
	 */
	private IAppInvalid invalidHandler = new IAppInvalid() {
		@Override
		public void invalid(final Context context) {
			executor.clearall();
			executor.appendTask(new BaseTask() {
				@Override
				public void prepareTask(Void... params) {
					super.prepareTask(params);
				}

				@Override
				public void doTask() throws JHException {
					// Uses the singleton's own context, not the context passed to invalid().
					DataCleanManager.cleanAllInternal(AppManager.this.context);
					if (callBackAppInvalid != null) {
						callBackAppInvalid.invalid(AppManager.this.context);
					}
				}

				public void fail(JHException e) {
					super.fail(e);
					new AppValidSetting(AppManager.this.context).invalidApp();
					if (dialog != null)
						dialog.cancel();
					BaseToastV.getInstance(AppManager.this.context).showToastLong(AppManager.this.context.getString(R.string.invalid_message));
					exitApp(AppManager.this.context);
				};

				public void success() {
					super.success();
					new AppValidSetting(AppManager.this.context).invalidApp();
					if (dialog != null)
						dialog.cancel();
					exitApp(AppManager.this.context);
					BaseToastV.getInstance(AppManager.this.context).showToastLong(AppManager.this.context.getString(R.string.invalid_message));
				}

			});
		}

		// Empty, so revalid() depends only on the settings write and the registered callback.
		public void revalid(Context context) {
		};
	};

	public void processinvalid() {
		// The dialog goes into a field so the cleanup task can cancel it when it finishes.
		dialog = SystemProgressDialog.showDialog(context, context.getString(R.string.closeapp_title), false);
		invalidHandler.invalid(context);
	}

	private Handler handler;
	/**
	 * 标注应用无效
	 */
	private boolean invalidFlag = false;

	public void invalid() {
		JHApplication.UpdateFlag = 0;
		new AppValidSetting(context).invalidApp();
		// The flag is checked again inside the class lock, so concurrent callers post at most one
		// alert. Nothing resets it, not even revalid(), so later calls only save the invalid
		// setting again.
		if (!invalidFlag) {
			synchronized (AppManager.class) {
				if (!invalidFlag) {
					invalidFlag = true;
					handler.post(new Runnable() {
						@Override
						public void run() {
							SystemAlertDialog.showSystemDialog(AppManager.this.context,
									AppManager.this.context.getString(R.string.invalid_title),
									AppManager.this.context.getString(R.string.invalid_message), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.cancel();
											getInstance().processinvalid();
										}
									}, null, false);
						}
					});
				}
			}
		}
	}

	/**
	 * 标注应用重新生效
	 */
	public void revalid() {
		JHApplication.UpdateFlag = 1;
		invalidHandler.revalid(context);
		new AppValidSetting(context).revalidApp();
		if (callBackAppInvalid != null) {
			callBackAppInvalid.revalid(context);
		}
	}

	/**
	 * 退出应用
	 */
	public static void exitApp(Context context) {
		// 1 关闭服务
		exitService(context);
		// 2 关闭Activity
		exitActivities();
		// 3 清除所有Notify
		exitNotifies(context);
		// 4关闭进程
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public static void exitService(Context context) {
		// Asks for at most 200 running services and stops each one whose package matches this app,
		// ignoring case. Services beyond the 200 returned are never examined.
		ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		int defaultNum = 200;
		List<ActivityManager.RunningServiceInfo> runServiceList = mActivityManager.getRunningServices(defaultNum);
		for (ActivityManager.RunningServiceInfo info : runServiceList) {
			if (info.service != null && info.service.getPackageName().equalsIgnoreCase(context.getPackageName())) {
				Intent intent = new Intent();
				intent.setComponent(info.service);
				if (context != null) {
					context.stopService(intent);
				} else {
					AppSystem.getInstance().getContext().stopService(intent);
				}
			}
		}
	}
    private static Activity rootActivity;

    /**
     * A JHFragmentActivity or BaseActivity that already reports itself destroyed is ignored and
     * the previous root is kept. A null argument is stored as given, which clears the root.
     */
    public static void setRootActivity(Activity activity) {
    	if(activity!=null){
    		if(activity instanceof JHFragmentActivity){
    			JHFragmentActivity a=(JHFragmentActivity)activity;
    			if(a.isDestory()){
    				return;
    			}
    	    }else if(activity instanceof BaseActivity){
    	    	BaseActivity a=(BaseActivity)activity;
    	    	if(a.isDestory()){
    	    		return;
    	    	}
    	    }
    	}
    	
        rootActivity = activity;
    }

    public static void exitActivities() {
        if (rootActivity != null) {
            // The root must implement IRootCancel, otherwise this cast throws ClassCastException.
            IRootCancel cancelInf = (IRootCancel)rootActivity;
            cancelInf.cancel();
        }
    }

	public static void clearActivitys(Activity activity) {
		// Clears the root only when the very same instance is passed, so finishing some other
		// activity leaves it in place.
		if (activity == rootActivity) {
			rootActivity = null;
		}
	}
	/**
	 * 返回至首页 或者商家主页
	 */
	public static void gotoFirst(Context context) {
		// Reads layoutType from the appId.xml asset and uses it to pick a Format. It then starts
		// that format's activity in this package with CLEAR_TOP. An empty activity name does
		// nothing, and a failed start is only printed.
		HashMap<String, Format> formats = FormatConfigLoader.newInstance()
				.getFormats();
		String layoutType = AppSystem.getInstance().readXMLFromAssets(
				"appId.xml", "layoutType");
		Format format = formats.get(layoutType);
		String activity = format.getActivity();

		if (!TextUtils.isEmpty(activity)) {
			try {
				Intent intent = new Intent();
				intent.setPackage(AppSystem.getInstance().getPackageName());
				intent.setClassName(context, activity);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
	
	/**
	 * 检查升级，当前为空实现
	 */
	public static void checkforceUpdate() {
	}

	/**
	 * Cancels every notification this app posted; any exception is ignored so exitApp still
	 * reaches the process kill.
	 */
	public static void exitNotifies(Context context) {
		try {
			NotificationManager notiManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			notiManager.cancelAll();
		} catch (Exception e) {
		}
	}
}
