/*
 * Coordinates start-page side work for an Activity: the full-screen advertisement, background
 * tasks, events and template parsing. advertisement creates the ad view through
 * AdvertisementReflection and registers a first-page callback that fills that view once ad data
 * arrives, and setCurrentActivity later clears that callback. showFullScreenAd, advertiseView and
 * advertisebean are shared between these callbacks and the getters. delayLoad posts its network,
 * message and login work to the decor view so it runs later on the UI thread, and initEvents posts
 * an OnCreateEvent on the default event bus.
 */
package com.jh.startpage.service;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginAPPTypeManager;
import com.jh.common.login.LoginAppTypeCallBack;
import com.jh.common.messagecenter.MesReceiveControlPre;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.getcode.GetCodeManager;
import com.jh.log.appender.impl.upload.LogUpload;
import com.jh.multidex.MultiDexApplication;
import com.jh.net.NetStatus;
import com.jh.startpage.net.task.GetADConfigTask;
import com.jh.startpage.net.task.GetAppIcon;
import com.jh.startpage.utils.AdvertisementReflection;
import com.jh.startpageInterface.event.OnCreateEvent;
import com.norradex.publicAdvertisementInterface.bean.AdvertiseResponseDTO;
import com.norradex.publicAdvertisementInterface.interfaces.AdsFisrtPageCallBackManager;
import com.norradex.publicAdvertisementInterface.interfaces.AdvertiseShow;
import com.norradex.publicAdvertisementInterface.interfaces.IAdsFisrtPageCallBack;
import com.pelmedor.PlacerTemplateInterface.Interface.IPlacerExternal;

public class ServiceImplUtil {
	private RelativeLayout advertiseView;
	private AdvertiseResponseDTO advertisebean;
	/**
	 * Becomes true only once the ad library reports an ad showing and is never reset to false
	 * here.
	 */
	private boolean showFullScreenAd;

	public boolean getShowFullScreenAd(){
		return showFullScreenAd;
	}

	public RelativeLayout getAdvertiseView() {
		return advertiseView;
	}

	public void advertisement(final Activity context){
		//加载广告
		if(AdvertisementReflection.hasAdvertisement()){
			AdvertiseShow advertiseShow = new AdvertiseShow() {
				@Override
				public void advertiseShowing(RelativeLayout advertiseView, int timeCount) {
					showFullScreenAd = true;
				}
			};
			View.OnClickListener onClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads the field at click time, so it uses the view assigned a few lines
					// below.
					AdvertisementReflection.executeClickAdvertise(advertiseView);
					// advertisebean stays null until loadAdsSuccess runs, in which case a null ad
					// id is recorded.
					DataCollectManager.collectData("0x0018", "0x0008", advertisebean != null? advertisebean.getADId():null);
				}
			};
			// The current field value, null on the first call, is passed in and replaced by the
			// returned view.
			advertiseView = AdvertisementReflection.executeStartLoadAdvertiseAndSetAdvertiseShow(context,
					advertiseView,advertiseShow,onClickListener);
		}
		/*广告回掉*/
		AdsFisrtPageCallBackManager.getInstance().setCurrentActivity(new IAdsFisrtPageCallBack() {
			@Override
			public void loadAdsSuccess(AdvertiseResponseDTO response,String location) {
				// Stored so a later click can report this ad's id.
				advertisebean = response;
				AdvertisementReflection.executeFillDataByFirstPage(advertiseView,response, location);
			}

			@Override
			public void loadAdsFailed(String errMsg) {
				
			}
		});
	}

	/*执行其它加载任务*/
	public void delayLoad(final Activity context){
		context.getWindow().getDecorView().post(new Runnable() {
			@Override
			public void run() {
				ConcurrenceExcutor concurrenceExcutor = ConcurrenceExcutor.getInstance();
				LogUpload.upLoadCrashLog(context);
				// The two network tasks are queued only when a connection exists; the remaining
				// steps run either way.
				if (NetStatus.hasNet(context)) {
					concurrenceExcutor.addTask(new GetADConfigTask());//这里获取广告配置声明
					concurrenceExcutor.addTask(getGetAppIconTask(context));
				}
				MesReceiveControlPre.getInstance(context).setFeedbackMessageEnable(true);
				MesReceiveControlPre.getInstance(context).setPushMessageEnable(true);
				if (ILoginService.getIntance().isUserLogin()) {
					LoginAPPTypeManager.getInstance().getUserIdentity(new LoginAppTypeCallBack() {
						@Override
						public void apptype(int apptype, String orgId, String orgCreatorId) {
							// Only for app type 2 is the cached code cleared and a new one
							// requested.
							if (apptype == 2) {
								GetCodeManager.clearOaCode();
								GetCodeManager.getCode(null);
							}
						}
					});
				}
			}
		});
	}

	private BaseTask getGetAppIconTask(Activity context) {
		// No callback is given, so the fetched icon is only saved to preferences.
		return new GetAppIcon(context,null);
	}

	public void initEvents() {
		Context context = AppSystem.getInstance().getContext();
		// The event is built with an empty string and 0 and carries the application context
		// instead of the activity.
		OnCreateEvent onCreateEvent = new OnCreateEvent("", 0);
		onCreateEvent.setContext(context);
		EventControler.getDefault().post(onCreateEvent);
	}

	public void setCurrentActivity() {
		if (MultiDexApplication.dexLoad) {
			// Setting null drops the callback registered by advertisement, and this happens only
			// when dexLoad is true.
			AdsFisrtPageCallBackManager.getInstance().setCurrentActivity(null);
		}
	}

	public void placerExternal() {
		IPlacerExternal mPlacerExternal = (IPlacerExternal) ImplerControl.getInstance().getImpl(
				"placerTemplate",
				"IPlacerExternal", null);
		// When no placer template implementation is found, nothing happens and no error is
		// reported.
		if (mPlacerExternal != null) {
			mPlacerExternal.parseLayoutMenu();
		}
	}
}
