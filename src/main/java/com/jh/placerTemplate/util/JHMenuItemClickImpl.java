/*
 * Turns a menu-item click into navigation. executeClickEvent reads the JHMenuItem carried by the
 * ClickEvent and tests its business name, URL markers, package and flags in a fixed if/else order.
 * The first matching branch opens a player, the news or live handler, a Cordova page, the in-app
 * web view, the system browser, another installed app or the login screen. Most branches then
 * report the item id through DataCollectManager and mark the click as handled. Private helpers
 * build URLs with login and session parameters and hand them to the web view, which shows a toast
 * instead when that component is absent.
 */
package com.jh.placerTemplate.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Window;

import com.jh.activitycomponentinterface.event.ActivityViewBindClickEvent;
import com.jh.app.util.BaseToast;
import com.jh.app.util.BaseToastV;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.AppView;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.callback.ITaskCallBack;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.newsinterface.constants.NewsConstants;
import com.jh.newsinterface.interfaces.INewsInterface;
import com.jh.paymentcomponentinterface.model.CusTomTable;
import com.jh.platformComponentInterface.Interface.IInterface;
import com.jh.platformComponentInterface.constants.PlatformConstants;
import com.jh.templateinterface.event.ClickEvent;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.model.SideiItemDto;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.util.GsonUtil;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.audioplayinterface.constants.AudioFrom;
import com.pelmedor.audioplayinterface.constants.MVPAudioPlayConstants;
import com.pelmedor.audioplayinterface.interfaces.IAudioPlayControl;
import com.pelmedor.audioplayinterface.interfaces.IGetAudioPlayControl;
import com.pelmedor.audioplayinterface.interfaces.IStartAudioPlay;
import com.pelmedor.commonlib.R;
import com.pelmedor.cordovaInterface.Interface.IStartCordovaActivity;
import com.pelmedor.cordovaInterface.constants.CordovaConstants;

public class JHMenuItemClickImpl {


	/**
	 * Re-fetched at the start of every executeClickEvent call from the current item's business
	 * name. It is null when no INewsInterface is registered for that name, and the news, live and
	 * column branches then show a toast instead.
	 */
	private INewsInterface iNewsInterface = null;

	/**
	 * Returns true when a branch consumed the click. It returns false when nothing matched, or
	 * from the "luck" branch when its activity class cannot be found. Branch order decides the
	 * outcome: a "contribute" item whose URL holds "jhWebView=1" opens in the web view, because
	 * useInnerBrowse is tested first. getBusiness is called with equals directly, so it must be
	 * non-null, and the event context must be an Activity.
	 */
	public boolean executeClickEvent(ClickEvent event){
		JHMenuItem jhMenuItem=(JHMenuItem)event.getObject();
		// Looked up before any branch runs, so the contribute branch below also sees the
		// implementation for this item's business.
		iNewsInterface= (INewsInterface)ImplerControl.getInstance().getImpl(jhMenuItem.getBusiness(),"INewsInterface", null);
		Activity ctx = (Activity) event.getContext();

		boolean isClick = false;

		// Clearing the URL means none of the URL-driven branches below match items of this
		// business type.
		if(jhMenuItem.getBusiness().equals("LVPEquipment") && jhMenuItem.getURL()!=null){//视频设备
			jhMenuItem.setURL(null);
		}

		if(jhMenuItem.getBusiness().equals("YSOnLive") && jhMenuItem.getURL()!=null){//视频设备
			jhMenuItem.setURL(null);
		}

		//点击进入播放器，播放正在播放的媒体
		if(jhMenuItem.getBusiness().equals("MVPColumPlayer")){
			// The player screen opens only when media is currently playing; otherwise a toast
			// reports that nothing is playing.
			IGetAudioPlayControl ct_getPlayControl  = 
					(IGetAudioPlayControl)ImplerControl.getInstance().
					getImpl(
							MVPAudioPlayConstants.MVPAudioPlay,
							"IGetAudioPlayControl",null);
			if(ct_getPlayControl != null){
				IAudioPlayControl control = ct_getPlayControl.getControl(ctx);
				IStartAudioPlay ct_startPlay = 
						(IStartAudioPlay)ImplerControl.getInstance().getImpl(
								MVPAudioPlayConstants.MVPAudioPlay,
								"IStartAudioPlay", null);

				if(control.getCurrentPlayMedia()!=null){
					ct_startPlay.startAudioPlayActivity(ctx, AudioFrom.FROMRECMOND);
				}else{
					BaseToast.getInstance(ctx,
							"当前没有正在播放的媒体").show();
				}
			}else{
				BaseToast.getInstance(ctx,
						"不支持此功能！").show();
			}
			isClick = true;
		}else if(jhMenuItem.getBusiness().equals(NewsConstants.NEWS_COMPONENT_NAME) ){
			if(iNewsInterface!=null){
				// The extended JSON is parsed into a SideiItemDto and swapped into the event, so
				// newsClickEvent receives the DTO rather than the menu item.
				SideiItemDto ite = GsonUtil.parseMessage(jhMenuItem.getExtended(), SideiItemDto.class);
				ite.setComponentName(jhMenuItem.getBusiness());
				event.setObject(ite);
				iNewsInterface.newsClickEvent(event);
			}else{
				BaseToastV.getInstance(ctx).showToastShort("不支持此功能！");		
			}
			isClick = true;
		}else if(jhMenuItem.getBusiness().equals(LiveContants.LIVECOMCONTANTS) ){
			if(iNewsInterface!=null){
				// For live items the raw extended string becomes the event object, without
				// parsing.
				event.setObject(jhMenuItem.getExtended());
				iNewsInterface.newsClickEvent(event);
			}else{
				BaseToastV.getInstance(ctx).showToastShort("不支持此功能！");		
			}
			isClick = true;
		}else if(jhMenuItem.getBusiness().equals("NewsColumnTwo") ){
			if(iNewsInterface!=null){
				// The event is forwarded unchanged and still carries the JHMenuItem.
				iNewsInterface.newsClickEvent(event);
			}else{
				BaseToastV.getInstance(ctx).showToastShort("不支持此功能！");
			}
			isClick = true;
		}else if(jhMenuItem.getBusiness().equals("weichatmenu") && ChatPlatformPlug_in.getInstance().getCCPClickable(ctx)){
			ChatPlatformPlug_in.getInstance().startHomePageActivityFilter(ctx,0,false);
			String id = jhMenuItem==null?null:jhMenuItem.getId();
			DataCollectManager.collectDataByCurrentServiceType("0x0007",id);
			isClick = true;
		}else if( jhMenuItem.getBusiness().equals("Activity") && Components.hasActivityCom()){
			// Handled through the event bus: a new event carrying the item is posted instead of
			// being processed here.
			ActivityViewBindClickEvent event1 = new ActivityViewBindClickEvent();
			event1.setContext(ctx);
			event1.setObject(jhMenuItem);
			EventControler.getDefault().post(event1);
			isClick = true; 

		}else if(!TextUtils.isEmpty(jhMenuItem.getURL()) && jhMenuItem.getURL().contains("jhCordova=1") && !TextUtils.isEmpty(jhMenuItem.getLocalUrl()))
		{//cordova离线包
			// A Cordova offline package needs "jhCordova=1" in the URL and a non-empty local URL.
			// The local URL is used only if it contains "?". For example, "index.html?a=1" is
			// launched, while "index.html" goes straight to the web view fallback below.
			String url = jhMenuItem.getLocalUrl().trim();
			if(!TextUtils.isEmpty(url) && url.contains("?"))
			{
				try {
					IStartCordovaActivity iStartCordovaActivity = (IStartCordovaActivity) ImplerControl
							.getInstance()
							.getImpl(CordovaConstants.CORDOVA_COMPONENT_NAME,
									"IStartCordovaActivity", null);
					if (iStartCordovaActivity != null) {
						iStartCordovaActivity.startCordovaActivity(ctx,
																   url,//本地离线包地址
																   jhMenuItem.getName(),
																   jhMenuItem.getURL().trim());//原始链接
						// Returns at once, so the fallback and its data collection are skipped.
						return isClick = true;
					}
				} catch (Exception e) {
					// Failures in the lookup or the launch are swallowed so that the web view
					// fallback still runs.
					e.printStackTrace();
				}
			}
			//如果cordova添加失败，就采用普通H5进行链接
			JHMenuItem menuData = new JHMenuItem();
			// The fallback copies only the name and the trimmed original URL into a fresh item, so
			// the local URL is dropped.
			menuData.setName(jhMenuItem.getName());
			menuData.setURL(jhMenuItem.getURL().trim());
			gotoInnerWebview(menuData,ctx);
			isClick = true;  
			String id = jhMenuItem==null?null:jhMenuItem.getId();
			DataCollectManager.collectDataByCurrentServiceType("0x0007",id);
		}else
		if(!TextUtils.isEmpty(jhMenuItem.getURL()) && jhMenuItem.getURL().contains("jhCordova=1") && !TextUtils.isEmpty(jhMenuItem.getLocalUrl()) && Components.hasComponent(CordovaConstants.CORDOVA_COMPONENT_NAME))
		{
		}else
			if(useInnerBrowse(jhMenuItem) && !"zpo2o".equals(jhMenuItem.getBusiness()))  //自定义页面处理
			{
				// Custom pages, local services and URLs marked "linkmall=1" or "jhWebView=1" open
				// in the in-app web view, except when the business is "zpo2o".
				gotoInnerWebview(jhMenuItem,ctx);
				isClick = true;
				String id = jhMenuItem==null?null:jhMenuItem.getId();
				DataCollectManager.collectDataByCurrentServiceType("0x0007",id);
			}
			else if(jhMenuItem.getBusiness().equals("contribute") && jhMenuItem.getMoreentry().equals("0")) {//点击投稿
				// Contributing needs a login; a logged-out user is sent to LoginActivity and the
				// click still counts as handled.
				if (ILoginService.getIntance().isUserLogin()){
					CusTomTable tab = new CusTomTable();
					SharedPreferences userInfo = ctx.getSharedPreferences("publishcontent", Context.MODE_PRIVATE); 
					// An all-zero GUID is used when no owner id is stored in the "publishcontent"
					// preferences.
					String orgId = userInfo.getString("ownerid", "00000000-0000-0000-0000-000000000000");
					String paperId = AppSystem.getInstance().getAppId();
					// Built from the NewsAddress base plus "MApp/FromApp" with org, app id (as
					// paperId), user id and session id, ending with "&fm=1".
					tab.setHrefUrl(AddressConfig.getInstance().getAddress("NewsAddress")+"MApp/FromApp?orgId="+orgId+"&paperId="+paperId+"&userId="+ContextDTO.getCurrentUserId()+"&sessionId="+ContextDTO.getCurrentSessionId()+"&fm=1");
					tab.setName("投稿");
					// Without a news implementation nothing opens, yet the click is still reported
					// and returned as handled.
					if(iNewsInterface!=null){
						iNewsInterface.gotoUploadChromeClient(ctx,tab);
					}
				}else{
					ctx.startActivity(new Intent(ctx,LoginActivity.class));
				}
				String id = jhMenuItem==null?null:jhMenuItem.getId();
				DataCollectManager.collectDataByCurrentServiceType("0x0007",id);
				isClick = true;
			}else if(jhMenuItem.getBusiness().equals("free") && jhMenuItem.getMoreentry().equals("0")){//点击免单
				String url = jhMenuItem.getURL();;
				// Hands the raw URL to the system VIEW action, so Android picks the app that opens
				// it.
				Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));				
				ctx.startActivity(intent);
				String id = jhMenuItem==null?null:jhMenuItem.getId();
				DataCollectManager.collectDataByCurrentServiceType("0x0007",id);
				isClick = true;
			}else if(jhMenuItem.getBusiness().equals("quality") && jhMenuItem.getMoreentry().equals("0")){//好商品
				//点击好物
				if(Components.hasJHWeb()){
					// Opens the goods wall URL from getAdsWallUrl, titled with the item name.
					JHWebReflection.startJHWebview( ctx,new JHWebViewData(getAdsWallUrl(),jhMenuItem.getName()));				
				}else{
					showToastString(ctx,"没有集成相关组件");
				}
				String id = jhMenuItem==null?null:jhMenuItem.getId();
				DataCollectManager.collectDataByCurrentServiceType("0x0007",id);
				isClick = true;
			}
			else if(jhMenuItem.getBusiness().equals("luck") && jhMenuItem.getMoreentry().equals("0")){//"好运来"
				// Needs both the gold component and a login; a logged-out user gets the login
				// screen.
				if(GoldReflection.hasGold()) {
					if (ILoginService.getIntance().isUserLogin()) {
						String hrefUrl = AddressConfig.getInstance().getAddress("GameAddress");
						hrefUrl +="lottInfo/list";
						String title = "好运来";
						String code = "LotteryInfo";
						// If the class cannot be resolved, the method returns false before any
						// data collection.
						Class data  = GoldReflection.BaseWebContentActivityClass(); 
						if(data==null){
							showToastString(ctx,"没有集成好运来组件");
							return false;
						}
						Intent intent = new Intent(ctx,data);
						StringBuffer webUrl = new StringBuffer();
						webUrl.append(hrefUrl)
								.append("?appId=" + AppSystem.getInstance().getAppId());
						// code is the constant "LotteryInfo", so session id, device id and the
						// "from" extra are always added. The result looks like GameAddress +
						// "lottInfo/list?appId=A&sessionId=S&deviceId=D".
						if(code!=null&&code.equalsIgnoreCase("LotteryInfo")){
							webUrl.append("&sessionId=" + ContextDTO.getCurrentSessionId())
									.append("&deviceId="+((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
							intent.putExtra("from", "fromLottery");
						}
						intent.putExtra("url", webUrl.toString());
						intent.putExtra("name", title);
						intent.putExtra("code", code);
						ctx.startActivity(intent);
					} else {//未登录
						ctx.startActivity(new Intent(ctx, LoginActivity.class));
					}

				} else {
					showToastString(ctx,"没有集成相关组件");
				}
				String id = jhMenuItem==null?null:jhMenuItem.getId();
				DataCollectManager.collectDataByCurrentServiceType("0x0007",id);
				isClick = true;
			}else if(jhMenuItem.getPackage()!=null&&!TextUtils.isEmpty(jhMenuItem.getPackage().trim()))
			{
				// An item naming a package launches that app when it is installed, using the
				// application context; otherwise gotoBrowers handles it.
				if(AppView.hadInstall(AppSystem.getInstance().getContext(),jhMenuItem.getPackage().trim())){
					AppView.startApp(AppSystem.getInstance().getContext(), jhMenuItem.getPackage().trim());
					String id = jhMenuItem==null?null:jhMenuItem.getId();
					DataCollectManager.collectDataByCurrentServiceType("0x0007",id);
					isClick = true;
				}else{
					gotoBrowers(jhMenuItem,ctx);
					String id = jhMenuItem==null?null:jhMenuItem.getId();
					DataCollectManager.collectDataByCurrentServiceType("0x0007",id);
					isClick = true;
				}
			}else if (jhMenuItem.getURL()!=null && !TextUtils.isEmpty(jhMenuItem.getURL().trim()) && jhMenuItem.getType().equals("function") && (jhMenuItem.getBusiness().trim().equalsIgnoreCase("sign") 
					|| jhMenuItem.getBusiness().trim().equalsIgnoreCase("LifePayment"))) 
			{
				if(jhMenuItem.getHascontent().equalsIgnoreCase("0"))
				{
				}
				
				String url =jhMenuItem.getURL().trim();
				// When hascontent is "1" the user must be logged in, and identity parameters are
				// appended, each ending in "&". For example, "u?x=1" becomes
				// "u?x=1&account=A&userId=U&sessionId=S&changeOrg=O&", with O read from appId.xml
				// in the assets.
				if(jhMenuItem.getHascontent().equalsIgnoreCase("1"))
					if (ILoginService.getIntance().isUserLogin()){
						String account = "&account=" + ILoginService.getIntance().getAccount() +"&";
						String userId = "userId=" + ILoginService.getIntance().getLoginUserId()+"&";
						String sessionId = "sessionId=" + ContextDTO.getCurrentSessionId()+"&";
						String changeOrg = "changeOrg=" + AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId")+"&";
						url = url + account + userId + sessionId +changeOrg;
					}else {
						// A logged-out user gets the login screen. The click is recorded and the
						// method returns true without opening the page.
						ctx.startActivity(new Intent(ctx,LoginActivity.class));
						String id = jhMenuItem==null?null:jhMenuItem.getId();
						DataCollectManager.collectDataByCurrentServiceType("0x0007",id);
						return true;
					}
				JHMenuItem menuData = new JHMenuItem();
				menuData.setName(jhMenuItem.getName());
				menuData.setURL(url);
				gotoInnerWebview(menuData,ctx);
				isClick = true;
				String id = jhMenuItem==null?null:jhMenuItem.getId();
				DataCollectManager.collectDataByCurrentServiceType("0x0007",id);
			}else if (jhMenuItem.getURL()!=null && !TextUtils.isEmpty(jhMenuItem.getURL().trim()) && jhMenuItem.getType().equals("function") && jhMenuItem.getBusiness().trim().equalsIgnoreCase("FreeSupermarket") ) {
				String url =jhMenuItem.getURL().trim();
				// Unlike sign and LifePayment, a logged-out user is not sent to login; the page
				// opens without identity parameters.
				if(jhMenuItem.getHascontent().equalsIgnoreCase("1") && ILoginService.getIntance().isUserLogin())
				{
					String account = "&account=" + ILoginService.getIntance().getAccount() +"&";
					String userId = "userId=" + ILoginService.getIntance().getLoginUserId()+"&";
					String sessionId = "sessionId=" + ContextDTO.getCurrentSessionId()+"&";
					String changeOrg =  "changeOrg="+ AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId")+"&";
					url += account + userId + sessionId + changeOrg;	
				}

				JHMenuItem menuData = new JHMenuItem();
				menuData.setName(jhMenuItem.getName());
				menuData.setURL(url);
				gotoInnerWebview(menuData,ctx);
				isClick = true;
				String id = jhMenuItem==null?null:jhMenuItem.getId();
				DataCollectManager.collectDataByCurrentServiceType("0x0007",id);
			}else if(jhMenuItem.getURL()!=null && !TextUtils.isEmpty(jhMenuItem.getURL().trim()) && jhMenuItem.getURL().trim().contains("jhWebView=1")){  //jh框架
				JHMenuItem menuData = new JHMenuItem();
				menuData.setName(jhMenuItem.getName());
				menuData.setURL(jhMenuItem.getURL().trim());
				gotoInnerWebview(menuData,ctx);
				isClick = true;
				String id = jhMenuItem==null?null:jhMenuItem.getId();
				DataCollectManager.collectDataByCurrentServiceType("0x0007",id);
			}else
			{

				// For chat-redirect URLs, a logged-out user is sent to login and true is returned.
				// If the platform component is missing, control falls through and isClick stays
				// false.
				if(jhMenuItem.getURL()!=null && !TextUtils.isEmpty(jhMenuItem.getURL().trim()) && jhMenuItem.getURL().trim().contains("state=STATE#JHChat_redirect")){
					if (!ILoginService.getIntance().isUserLogin()){
						LoginActivity.startLogin(ctx);
						return true;
					}else {
						IInterface iinterface  = (IInterface) ImplerControl.getInstance().getImpl(
								PlatformConstants.Platform_COMPONENT_NAME,
								"IInterface", null
								);
						if(iinterface!=null){
							final Activity context = ctx;
							// A non-cancellable, untitled dialog with a transparent background
							// covers the screen while the platform component loads the company
							// code.
							final Dialog dialog = new Dialog(ctx);
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.setContentView(R.layout.activityviewlayout);
							dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
							dialog.setCanceledOnTouchOutside(false);
							dialog.setCancelable(false);
							if (!ctx.isFinishing())
								dialog.show();
							// Receives the trimmed URL, the trimmed local URL or null, and the
							// untrimmed URL.
							iinterface.loadCompanyCode(ctx, jhMenuItem.getURL().trim(),
									jhMenuItem.getLocalUrl()==null? null : jhMenuItem.getLocalUrl().trim(),
											jhMenuItem.getURL(),jhMenuItem.getName(), new ITaskCallBack() {
												@Override
												public void success(Object result) {//成功回调
													// Both callbacks dismiss the dialog only while the
													// activity is alive and the dialog is showing,
													// because show may have been skipped for a finishing
													// activity.
													if(!context.isFinishing()){
														if (dialog!=null && dialog.isShowing())
															dialog.dismiss();
													}
												}

												@Override
												public void fail(Object result) {//失败回调
													if(!context.isFinishing()){
														if (dialog!=null && dialog.isShowing())
															dialog.dismiss();
													}

												}
											});
							return true;
						}
					}
				}

			}

		// False here means that no branch consumed the click.
		return isClick;
	}
	
	/**
	 * 判断是否要使用内置浏览器打开
	 * @param jhMenuItem
	 * @return
	 */
	private boolean useInnerBrowse(JHMenuItem jhMenuItem) {
		// True for custom ids, localservice businesses or URLs marked "linkmall=1" or
		// "jhWebView=1". The id and business must be non-null.
		return jhMenuItem.getId().startsWith("custom") || 
			  jhMenuItem.getBusiness().startsWith("localservice") ||
			  (jhMenuItem.getURL()!=null&&jhMenuItem.getURL().contains("linkmall=1"))	||
			  (jhMenuItem.getURL()!=null&&jhMenuItem.getURL().contains("jhWebView=1")); //jhweb
	}

	/**
	 * 
	 *调用外部浏览器
	 */
	protected void gotoBrowers(JHMenuItem item, Context ctx) {
		// For trade items the URL gets "&type=tuwen&user=<id>", with an empty user when logged
		// out, plus "&SrcType=35&SrcTagId=<appId>". For example, "u?a=1" becomes
		// "u?a=1&type=tuwen&user=U&SrcType=35&SrcTagId=A". The extended URL is written back into
		// the item, and the web view opens only when relationId is non-empty.
		if(item.getBusiness().startsWith("trade")){
			String app = item.getRelationId();
			String url = item.getURL();
			if(ILoginService.getIntance().isUserLogin()){
				String user = ContextDTO.getUserId();
				url+="&type=tuwen&user="+user;
			}else{
				url+="&type=tuwen&user=";
			}
			url+="&SrcType=35&SrcTagId="+AppSystem.getInstance().getAppId();
			item.setURL(url);
			if(app!=null&&app.length()>0){
				gotoInnerWebview(item,ctx);
			}
		}
		else if( !TextUtils.isEmpty(item.getURL().trim())) {
			// Any other item with a non-blank URL opens in the system browser.
			String url = item.getURL().trim();
			Uri uri = Uri.parse(url);
			Intent it = new Intent(Intent.ACTION_VIEW,uri);
			ctx.startActivity(it);
		}
	}

	private void gotoInnerWebview(JHMenuItem item,Context ctx) {
		// Shared by most URL branches; when the web component is absent, it shows a toast instead
		// of opening anything.
		if(Components.hasJHWeb()){
			JHWebReflection.startJHWebview(ctx, new JHWebViewData(item.getURL(),item.getName()));
		}else{
			showToastString(ctx,"没有集成相关组件");
		}
	}

	/**
	 * ad url
	 * @return
	 */
	private String getAdsWallUrl() {
		// isAnnon is true when no user is logged in, and changeOrg is a fixed value appended to
		// every goods wall URL.
		String baseUrl = AddressConfig.getInstance().getAddress("Advertisement");
		boolean isAnnon = !ILoginService.getIntance().isUserLogin();
		String userId = ILoginService.getIntance().getLoginUserId();
		String appId = AppSystem.getInstance().getAppId();
		String sessionId = ContextDTO.getCurrentSessionId();
		return baseUrl + "GoodsWall/Index?userId=" + userId + "&appId=" + appId + "&sessionId=" + sessionId
				+ "&isAnnon=" + isAnnon + "&changeOrg=00000000-0000-0000-0000-000000000000";
	}


	private void showToastString(Context ctx,String str) {
		BaseToastV.getInstance(ctx).showToastShort(str);
	}

}
