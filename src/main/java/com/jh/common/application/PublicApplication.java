/*
 * Sets up the application process and holds app-wide state for other screens. onCreate first hooks
 * the logger to this application, then compares the running process name with the app package. In
 * the process whose name matches, only the image loader is initialised. Any other process,
 * including one whose name is null, runs publicApplicationInit. That method registers error-upload
 * callbacks, lifecycle and crash logging, the session-expiry handler and the socket feedback
 * callback, then starts four background services. The inner CrashHandler writes a timestamped
 * report with device details to external storage, then hands the exception to the handler kept in
 * defaultExceptionHandler.
 */
package com.jh.common.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.jh.app.util.WaitBackTaskExcutor;
import com.jh.callback.PublicActivityLifeCycleCallback;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.about.activity.FeedBackActivityNew;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.application.JHApplication;
import com.jh.common.collect.CollectService;
import com.jh.common.login.ILoginService;
import com.jh.common.login.ILoginSuccessNotifyCCP;
import com.jh.common.login.ILogoutReAnonymousLogin;
import com.jh.common.login.IdealLogin;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.LoginBroadCastHandler;
import com.jh.common.login.aidl.ISharedLoginService;
import com.jh.common.messagecenter.GuardService;
import com.jh.common.messagecenter.IFeedbackCallback;
import com.jh.common.messagecenter.MessageReceiverService;
import com.jh.common.messagecenter.notification.NotifyManager;
import com.jh.common.messagecenter.notification.unusedforlongtime.UnusedForLongTimeService;
import com.jh.common.messagecenter.protocal.SocketApi;
import com.jh.component.Components;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.log.Logger;
import com.jh.multidex.task.MultiDexTask;
import com.jh.net.IUpLoadErrForReq;
import com.jh.net.IUpLoadWaitTaskTimeOutLog;
import com.jh.net.JHHttpClient;
import com.jh.net.bean.UploadErrForReq;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.UserInfoController;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;
import com.jh.utils.FileService;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PublicApplication extends JHApplication {

	/**
	 * Writes a crash report file first and only then forwards the exception, so the report exists
	 * before the previously installed handler runs.
	 */
	class CrashHandler implements Thread.UncaughtExceptionHandler {

		public void uncaughtException(Thread thread, Throwable ex) {
			ex.printStackTrace();
			// Reports go to the external storage root, then the package name, then log/, each
			// joined by a slash.
			dumpExceptionToSDCard(SDCARD + PublicApplication.this.getPackageName()+"/log/", ex);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			PrintStream ps = new PrintStream(bos);
			ex.printStackTrace(ps);
			// When publicApplicationInit has not run, this field is null and the exception is not
			// forwarded anywhere.
			if (defaultExceptionHandler != null)
				defaultExceptionHandler.uncaughtException(thread, ex);
		}

		/**
		 * Nothing is written unless external storage is mounted. The directory is created on
		 * demand, and each crash gets its own file named by local time to the millisecond. The
		 * name follows the pattern yyyy-MM-dd HH_mm_ss_SSS, with underscores instead of colons in
		 * the time part, plus .txt.
		 */
		public void dumpExceptionToSDCard(String exceptionDirectory, Throwable ex) {
			//如果SD卡不存在或无法使用，则无法把异常信息写入SD卡
			if(!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
				LogUtil.println("sdcard unmounted,skip dump exception");
				return;
			}
			File dir = new File(exceptionDirectory);
			if (!dir.exists()) {
				// The result of mkdirs is not checked; if the directory cannot be made, the
				// FileWriter below throws and the empty catch swallows it.
				dir.mkdirs();
			}
			
			long current = System.currentTimeMillis();
			String time = new SimpleDateFormat("yyyy-MM-dd HH_mm_ss_SSS").format(new Date(current));
			File file = new File(exceptionDirectory + time + ".txt");
			// Any failure here, including NameNotFoundException from dumpPhoneInfo, is swallowed,
			// so uncaughtException still goes on to forwarding.
			try {
				PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
				pw.println(time);
				dumpPhoneInfo(pw);
				pw.println();
				// File layout: timestamp line, the device lines, one blank line, then the full
				// stack trace.
				ex.printStackTrace(pw);
				pw.close();
			} catch (Exception e) {}
		}

		/**
		 * Writes one labelled line each for app version, OS, manufacturer, model and primary CPU
		 * ABI. Values are joined by an underscore: versionName 1.2 with versionCode 12 becomes
		 * "App Version: 1.2_12", and the OS line is the release followed by the SDK level.
		 */
		private void dumpPhoneInfo(PrintWriter pw) throws PackageManager.NameNotFoundException {
			PackageManager pm = getPackageManager();
			PackageInfo pi = pm.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
			// App版本
			pw.print("App Version: ");
			pw.print(pi.versionName);
			pw.print('_');
			pw.println(pi.versionCode);
			
			// Android版本号
			pw.print("OS Version: ");
			pw.print(Build.VERSION.RELEASE);
			pw.print("_");
			pw.println(Build.VERSION.SDK_INT);
			
			// 手机制造商
			pw.print("Vendor: ");
			pw.println(Build.MANUFACTURER);
			
			// 手机型号
			pw.print("Model: ");
			pw.println(Build.MODEL);
			
			// CPU架构
			pw.print("CPU ABI: ");
			pw.println(Build.CPU_ABI);
		}
	}
	/**
	 * Evaluated once when the application object is constructed, so later changes to the storage
	 * path are not picked up.
	 */
	private String SDCARD = Environment.getExternalStorageDirectory().getPath() + "/";
	
	private static String appId;
	private static PublicApplication mInstance = null;
	/**
	 * Filled in publicApplicationInit and read by CrashHandler when it forwards a crash.
	 */
	Thread.UncaughtExceptionHandler defaultExceptionHandler;
	private Activity activity;
	private Logger log;
	
	public ISharedLoginService lService;
	/**
	 * 判断重新退出时是否已进行基础处理
	 * */
	private boolean dealBack = false;
	
	
	@Override
	public void onCreate() {
		// 设置Logger Application
		Logger.Android.setApplication(this);
		
		log = Logger.getLogger(PublicApplication.class, "PublicApplication执行");
		super.onCreate();

		//第二步开始初始化
		long initTimestamp = System.currentTimeMillis();
		long elapsed = initTimestamp - MultiDexTask.initTimestamp;
		
		// getProcessName returns null when the name cannot be resolved; defaultProcess then stays
		// false and the full initialisation branch below runs.
		String processName = getProcessName(this, android.os.Process.myPid());
		boolean defaultProcess = false;
        if (processName != null) {
            defaultProcess = processName.equals(AppSystem.getInstance().getPackageName());
        }
        if (defaultProcess) {
        	JHImageLoader.init(this);
		}else {
			publicApplicationInit();
		}
	}
	
	@Override
	public void publicApplicationInit() {
		// Timed-out wait tasks are serialised to JSON with GsonUtil and logged as errors tagged
		// WaitBackTaskTimeOut.
		WaitBackTaskExcutor.getInstance().setUpLoadWaitTaskTimeOutLog(new IUpLoadWaitTaskTimeOutLog() {
			private Logger log = Logger.getLogger(WaitBackTaskExcutor.class, "JHApi");
			@Override
			public void upLoadLog(UploadErrForReq errInfo) {
				log.error(GsonUtil.format(errInfo), "WaitBackTaskTimeOut", true);
			}
		});
		//初始化Activity生命周期的监听
		registerActivityLifecycleCallbacks(new PublicActivityLifeCycleCallback());
		jhApplicationInit();
		// The logger's crash handler is registered only when no component named tingyun is
		// present; its callback returns true for every message it gets.
		if (!Components.hasComponent("tingyun")) {
			// 注册未捕获的异常处理
			Logger.Android.registerCrashHandler(new Handler.Callback() {
				public boolean handleMessage(Message msg) {
					return true;
				}
			});
		}
		
		// Failed HTTP requests are logged as JSON under the JHHttpClientLog tag; the second method
		// also passes the throwable along.
		JHHttpClient.setErrForReq(new IUpLoadErrForReq() {
			private Logger log = Logger.getLogger(JHHttpClient.class, "JHApi");
			@Override
			public void upLoadErr(UploadErrForReq upLoadErrForReq) {
				log.error(GsonUtil.format(upLoadErrForReq), "JHHttpClientLog", true);
			}
			@Override
			public void upLoadErrForTA(UploadErrForReq upLoadErrForReq, Throwable throwable) {
				log.error(GsonUtil.format(upLoadErrForReq), throwable, "JHHttpClientLog", true);
				
			}
		});
		
		// Captured after the optional crash registration above, so it holds whichever default
		// handler is in place at this point.
		defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
		NotifyManager.getManager().init(this); // 用来发通知的类
		LoginBroadCastHandler.getInstance(this).registLoginBroadCast();
		FileService logService = new FileService(this);
		logService.deleteSochetInfosFile();
		// Kept in a field and handed to the socket layer by sendFeedbackCallback below; incoming
		// feedback turns into a notification through FeedBackActivityNew.
		callback =  new IFeedbackCallback() {
			@Override
			public void hasFeed(Context context, String json, String haspush) {
				FeedBackActivityNew.sendNotifcation(context, json, haspush);
			}
		};
		JHHttpClient.setSessionHandler(new JHHttpClient.SessionInvalideHandler() {
			@Override
			public void process() {
				// When Components.hasCPlus() is true, an expired session is not handled here at
				// all.
				if (!Components.hasCPlus()) {
					//由于SESSIONID过期而重新登录时，先关闭socket连接
					SocketApi.getInstance(PublicApplication.this).closeSocket();
					//重新登录
					ILoginService.getIntance().reLogin(PublicApplication.this, true);
				}
			}
		});
		sendFeedbackCallback(callback);
		DataCollectManager.deleteInvalidData();

		// Each service is started on its own, so one failing service does not keep the services
		// after it from being started; failures are printed.
		try {
			Intent intent = new Intent(this, MessageReceiverService.class);
			startService(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Intent intentinte = new Intent(this, UnusedForLongTimeService.class);
			startService(intentinte);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Intent i = new Intent(this, GuardService.class);
			startService(i);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Intent collectIntent = new Intent(this, CollectService.class);
			startService(collectIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		long initTimestamp = System.currentTimeMillis();
		long elapsed = initTimestamp - MultiDexTask.initTimestamp;
	}
	

	protected Activity currentActivity;
	/**
	 * Six fixed package names map to fixed ids, and every other package falls back to the id from
	 * AppSystem. The result is also written to the static appId, so each call overwrites that
	 * field.
	 */
	public static final String getCCPAppid() {
		String packageName = AppSystem.getInstance().getPackageName();
		if (packageName.equals("com.jh.APP87e8f6ef07f64cecbafeacd3dc251e50.news")) {
			appId = "a1d932b0-1375-4c95-b845-0577929c60b3";

		} else if (packageName.equals("com.jh.APP27c87ae907b948588dbe52a503033813.appcustom")) {
			appId = "18640576-fdd2-45b7-884d-0e5f326d0242";

		} else if (packageName.equals("com.jh.APP67b888bd9b1c44baa0705dd6e1cdd459.news")) {
			appId = "af421a1c-bfa9-4d84-b77c-1a96489b17ea";

		} else if (packageName.equals("com.jh.APP87093d182b2d49a0ae1bf92e726fb8b7.news")) {
			appId = "87093d18-2b2d-49a0-ae1b-f92e726fb8b7";

		} else if (packageName.equals("com.jh.APP64fc4389a5af41759eb34cdad6128003.appcustom")) {
			appId = "64fc4389-a5af-4175-9eb3-4cdad6128003";

		} else if (packageName.equals("com.jh.APP463881.news")) {
			appId = "9882c7f5-a2bf-434e-a2aa-25b6c25b5d82";

		} else {
			appId = AppSystem.getInstance().getAppId();
		}
		return appId;
	}

	/**
	 * When a user is logged in, it passes id, name and head icon from the cached basic user info
	 * to the callback, and a null callback is skipped. Otherwise it only opens the login screen,
	 * and the callback is never invoked.
	 */
	public void getUserInfo(final IUserInfo userinfo) {
		if (ILoginService.getIntance().isUserLogin()) {
			BasicUserInfo mUserInfo = UserInfoController.getDefault().getBasicUserInfo();
			if (userinfo != null) {
				userinfo.userInfo(mUserInfo.getUserId(), mUserInfo.getName(), mUserInfo.getHeadIcon());
			}
			return;
		} else {
			LoginActivity.startLogin(this);
		}

	}

	IFeedbackCallback callback ;
	/**
	 * Uses the parameter, not the callback field, so any callback can be installed on the socket
	 * layer.
	 */
	public void sendFeedbackCallback(IFeedbackCallback callback) {
		SocketApi.getInstance(this).setFeedBackCallBack(callback);
	}


	/**
	 * The activity stored here is the one makeExitException restarts.
	 */
	public void setRootActivity(Activity activity) {
		this.activity = activity;
	}

	public boolean isDealBack() {
		return dealBack;
	}

	public void setDealBack(boolean dealBack) {
		this.dealBack = dealBack;
	}


	@SuppressWarnings("rawtypes")
	public void makeExitException() {
		if (activity == null) return;
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(activity, activity.getClass());
		activity.startActivity(intent);
		activity.finish();
	}


	class ExitException extends JHException {
		Exception exception;
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	public void setCurrentActivity(Activity currentActivity) {
	}


	/**
	 * Plain holders for login hooks set by other code; nothing in this class reads them.
	 */
	private IdealLogin idealLogin;
	private ILoginSuccessNotifyCCP notifyCCP;
	private ILogoutReAnonymousLogin reAnonyousLogin;
	public IdealLogin getIdealLogin() {
		return idealLogin;
	}

	public void setIdealLogin(IdealLogin idealLogin) {
		this.idealLogin = idealLogin;
	}
	
	public ILoginSuccessNotifyCCP getNotifyCCP() {
		return notifyCCP;
	}

	public void setNotifyCCP(ILoginSuccessNotifyCCP notifyCCP) {
		this.notifyCCP = notifyCCP;
	}


	public ILogoutReAnonymousLogin getReAnonyousLogin() {
		return reAnonyousLogin;
	}

	public void setReAnonyousLogin(ILogoutReAnonymousLogin reAnonyousLogin) {
		this.reAnonyousLogin = reAnonyousLogin;
	}
	
	@Override
	public void onTerminate() {
		// The event is posted before super.onTerminate so subscribers run while the application is
		// still intact; Android calls onTerminate only in emulated processes.
		TerminateEvent termianteEvent = new TerminateEvent();
		EventControler.getDefault().post(termianteEvent);
		super.onTerminate();
	}
}
