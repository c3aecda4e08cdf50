/*
 * Drives the start page: on launch it either shows the guide screens, starts the main screen, or
 * registers the activity for events until dex loading is done. The asset-listing work started by
 * assets() and goToNextPager share the guide count, the preferences handle and the version name,
 * and goToNextPager fills them itself if they are still empty. Once dex loading is done,
 * initService creates the helper and runs ads, events, network requests and notify-key storage,
 * guarded by the static initService flag. The view, ad and event methods forward to that helper
 * and return null, false or do nothing until it exists.
 */
package com.jh.startpage.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.jh.app.util.AllTaskFinish;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.app.util.RunnableExecutor;
import com.jh.common.about.activity.FeedBackActivityNew;
import com.jh.common.about.service.AppPackFaceStartImgDTO;
import com.jh.common.about.service.GetFaceTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.SharedPreferencesUtil;
import com.jh.common.login.callback.ICallBack;
import com.jh.common.messagecenter.notification.NotifyManager;
import com.jh.common.utils.NotificationUtils;
import com.jh.component.format.Format;
import com.jh.component.format.FormatConfigLoader;
import com.jh.eventControler.EventControler;
import com.jh.multidex.MultiDexApplication;
import com.jh.net.NetStatus;
import com.jh.startpage.activity.GuideActivity$;
import com.jh.startpage.activity.InitAcitivity$;
import com.jh.startpage.net.task.GetFirstPageBitmapTask;
import com.jh.util.LogUtil;
import com.jh.utils.AfterStartpageUtil;
import com.pelmedor.commonlib.R;

import java.io.IOException;
import java.util.HashMap;

/**
 * Service
 */

public class ServiceImpl_modify {
	/**
	 * Return codes of goToNextPager, telling the caller which path was taken.
	 */
	public static final int START_GUIDE_ACTIVITY = 0;
	public static final int SHOW_FULL_SCREENAD = 1;
	public static final int DEX_LOAD_ALREADY = 2;
	public static final int REGISTER_EVENT = 3;
	/**
	 * Set after initService has run its start-up work; being static, it holds across instances for
	 * the whole process.
	 */
	public static boolean initService = false;
	/**
	 * Volatile because listAssets can write these on a background thread while goToNextPager reads
	 * them on the calling thread.
	 */
	private volatile SharedPreferences sharedPreferences;
	private volatile String version;
	/**
	 * Count of entries in the guide assets folder; stays 0 when the folder is empty or cannot be
	 * listed, and 0 skips the guide.
	 */
	private int num = 0;
	/**
	 * Created lazily in initService, after dex loading has finished.
	 */
	private ServiceImplUtil serviceImplUtil;

	public RelativeLayout getAdvertiseView() {
		if (serviceImplUtil != null) {
			return serviceImplUtil.getAdvertiseView();
		}
		return null;
	}

	public boolean getShowFullScreenAd() {
		if (serviceImplUtil != null) {
			return serviceImplUtil.getShowFullScreenAd();
		}
		return false;
	}
	
	public void allTaskFinish(AllTaskFinish callBacks) {
		// Sets the callback on the same shared executor that setStartPagerImg and initNetTask add
		// their tasks to.
		ConcurrenceExcutor service = ConcurrenceExcutor.getInstance();
		service.setTaskFinishCallBack(callBacks);
	}

	public void assets() {
		final Context context = AppSystem.getInstance().getContext();
		// Loads the cached fields on a background thread so goToNextPager usually finds them
		// ready; nothing is done if version is already set.
		RunnableExecutor.getInstance().executeTask(new Runnable() {
			
			@Override
			public void run() {
				if (version == null) {
					listAssets(context);
				}
			}
		});
	}

	/**
	 * Version is written last, so a non-null version marks that num and the preferences are set
	 * too; if listing fails, num keeps its old value.
	 */
	private void listAssets(Context context) {
		AssetManager am = context.getAssets();
		String[] list = null;
		try {
			list = am.list("guide");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		if (list != null) {
			num = list.length;
		}
		sharedPreferences = context.getSharedPreferences("txad",
				Context.MODE_PRIVATE);
		version = AppSystem.getInstance().getVersionName();
	}

	/**
	 * Example: the stored ISFirst value is null or differs from the version name and the guide
	 * folder has 3 entries, so the version is saved and the guide opens with num 3
	 * (START_GUIDE_ACTIVITY). If the values match or there are no guide assets, the result is
	 * DEX_LOAD_ALREADY when dex is loaded, otherwise REGISTER_EVENT.
	 */
	public int goToNextPager(Activity ac) {
		int jumpPage = START_GUIDE_ACTIVITY;
		Context context = AppSystem.getInstance().getContext();
		if(sharedPreferences == null){
			sharedPreferences = context.getSharedPreferences("txad", Context.MODE_PRIVATE);
		}
		if (version == null) {
			listAssets(context);
		}
		String isFirst = sharedPreferences.getString("ISFirst", null);
		if (isFirst == null || !isFirst.equals(version)) {
			if (num > 0) {
				//非最新
				sharedPreferences.edit().putString("ISFirst", version).commit();
				startGuideActivity(ac, num);
				jumpPage = START_GUIDE_ACTIVITY;
				return jumpPage;
			}
		} 
		if(MultiDexApplication.dexLoad){
			initService(ac);
			startMainActivity(ac);//最新
			jumpPage = DEX_LOAD_ALREADY;
		}else{
			try {
				// Registration failures are only printed; the REGISTER_EVENT code is returned
				// either way.
				EventControler.getDefault().register(ac);
			} catch (Exception e) {
				e.printStackTrace();
			}
			jumpPage = REGISTER_EVENT;
		}
		return jumpPage;
	}
	
	private void startGuideActivity(Activity ac, int num){
		// The guide gets the asset count, and the start page closes once it is launched.
		Intent intent = new Intent(ac , GuideActivity$.class);
		intent.putExtra("num", num);
		ac.startActivity(intent);
		ac.finish();
	}

	
	public void startMainActivity(final Activity ac) {
		// A pending push payload is handled first, before control passes to any other screen.
		parsingOfflineMessagees_ThirdPartyPlatform(ac);
		ICallBack<String> callback = new ICallBack<String>() {

			@Override
			public void success(boolean isSuccess) {
				if (isSuccess) {
					ac.finish();
				}
			}

			@Override
			public void fail(String errMsg) {
				
			}
			
		};
		// When an after-start page exists it takes over, and the start page closes only when that
		// page's callback reports success.
		boolean isHaveAfterStartpage = AfterStartpageUtil.checkIsHaveAfterStartpage(ac, callback);
		if (isHaveAfterStartpage) {
			return;
		}
		Intent intent = new Intent();
		HashMap<String, Format> formats = FormatConfigLoader.newInstance()
				.getFormats();
		String layoutType = AppSystem.getInstance().readXMLFromAssets("appId.xml",
				"layoutType");
		try {
			// A layoutType with no matching format gives null here, and the resulting exception is
			// swallowed by the last catch, leaving the start page open.
			String clsName = formats.get(layoutType).getActivity();
			Class<?> activityClass = Class.forName(clsName);
			intent.setClass(ac, activityClass);
			ac.startActivity(intent);
			ac.finish();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
		}
	}
	
	/**
	 * 
	 * 描述：处理第三方推送 离线消息
	 * 
	 * @param ac
	 */
	public static void parsingOfflineMessagees_ThirdPartyPlatform(Activity ac) {
		// Reads the packageData extra that a tapped push message puts on the launch intent, and
		// passes non-empty payloads on with the value 1000L.
		Intent intent = ac.getIntent();
		if(intent != null){
			String content  = intent.getStringExtra("packageData");//点击消息的数据
			LogUtil.println(InitAcitivity$.class.getName()+"             parsingOfflineMessagees_ThirdPartyPlatform 收到了离线消息 ：     "+content);
			if (!TextUtils.isEmpty(content)) {
				NotificationUtils.parsingOfflineMessagees_ThirdPartyPlatform(content, 1000L);
			}
		}else{
			LogUtil.println(InitAcitivity$.class.getName()+"             parsingOfflineMessagees_ThirdPartyPlatform 收到了离线消息 ：     "+intent);
		}
	}

	/**
	 * 
	 * 广告
	 */
	public void advertisement(final Activity ac) {
		if (serviceImplUtil != null) {
			serviceImplUtil.advertisement(ac);
		}

	}

	/**
	 * 
	 * 获取网络请求启动图信息
	 */
	public GetFaceTask getGetStartFaceTask() {
		// A new task is built on each call, so every queued request gets its own instance.
		return new GetFaceTask() {

			@Override
			public void success(AppPackFaceStartImgDTO reponse) {
			}

		};
	}

	/**
	 * 启动页第一个界面
	 */
	public void setStartPagerImg(final Activity ac) {
		ConcurrenceExcutor service = ConcurrenceExcutor.getInstance();
		// Runs on the shared executor; on success the window background is set to the fetched
		// bitmap, or to the bundled loading drawable when none came back.
		service.addTask(new GetFirstPageBitmapTask() {

			@Override
			public void success() {
				super.success();
				if (mBitmap == null) {
					//获取不到则默认图片
					ac.getWindow().setBackgroundDrawableResource(R.drawable.activity_loading_first);
				} else {
					BitmapDrawable bd = new BitmapDrawable(mBitmap);
					ac.getWindow().setBackgroundDrawable(bd);
				}
			}
		});

	}

	/**
	 * 
	 * 继续
	 */
	private void delayLoad(Activity ac) {
		if (serviceImplUtil != null) {
			serviceImplUtil.delayLoad(ac);
		}
	}

	/**
	 * 
	 * 初始化组件与事件
	 */
	public void initService(Activity ac) {
		// Runs only once dex loading is done and the flag is still false; the helper must exist
		// before advertisement and initEvents, which do nothing without it.
		if(!initService && MultiDexApplication.dexLoad){
			if (serviceImplUtil == null) {
				serviceImplUtil = new ServiceImplUtil();
				serviceImplUtil.placerExternal();
			}
			// 广告部分
			advertisement(ac);
			// 注册事件
			initEvents();
			// 需要联网的东西,请统一放到这里。
			initNetTask();
			// 其它继续
			doOthers(ac);
			// Set last, so the steps above can run again if one of them throws.
			initService = true;
		}
	}

	/**
	 * 
	 * 初始化启动前请求
	 */
	public void initNetTask() {
		Context context = AppSystem.getInstance().getContext();

		// The start-image request is queued only when a network connection is present; offline
		// launches skip it.
		boolean isNet = NetStatus.hasNet(context);
		if (isNet) {
			// 请求启动图
			ConcurrenceExcutor service = ConcurrenceExcutor.getInstance();

			service.addTask(getGetStartFaceTask());

		}
	}

	/**
	 * 
	 * 事件
	 */
	public void initEvents() {
		if (serviceImplUtil != null) {
			serviceImplUtil.initEvents();
		}
	}

	/**
	 * 
	 * 继续其它
	 */
	public void doOthers(Activity ac) {
		// Saves the notifykey extra of the launch intent; when it is missing, empty or cannot be
		// read, an empty string is saved in its place.
		delayLoad(ac);
		String notifykey = null;
		Intent intentTask = ac.getIntent();
		try {
			notifykey = intentTask.getStringExtra("notifykey");
			SharedPreferencesUtil.getInstance().saveNotifykey(notifykey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(notifykey)) {
			SharedPreferencesUtil.getInstance().saveNotifykey("");
		}
	}

	/**
	 * 
	 * 设置默认消息接收配置
	 */
	@SuppressWarnings("unused")
	private void setDefaultNotifyState() {
		// Both switches default to true when the notifiOnOff preferences hold no value yet.
		SharedPreferences mPreferences = AppSystem.getInstance().getContext()
				.getSharedPreferences("notifiOnOff",
						android.content.Context.MODE_PRIVATE);
		// 反馈声音震动
		FeedBackActivityNew.soundAndLED = mPreferences.getBoolean(
				"feedbackKey", true);
		// 消息声音震动开启
		boolean pushKey = mPreferences.getBoolean("pushKey", true);
		NotifyManager.getManager().setSoundAndLED(pushKey);
	}

	/**
	 * 
	 * 当前界面
	 */
	public void setCurrentActivity() {
		if (serviceImplUtil != null) {
			serviceImplUtil.setCurrentActivity();
		}
	}

}
