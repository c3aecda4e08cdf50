/*
 * Turns message-center events into screens and service control. A clicked message or a detail
 * request is parsed into a MessageResult. Its origin ("jc_msg", empty, or "oa_msg") picks the
 * HttpUtils URL builder, and the resulting list URL opens either a notify intent or a web or
 * Cordova page. Socket init and close events record the message type in the static msgType and in
 * SPCplusUtil, then start or stop MessageService. MessageCenterJCEventHandler reads that static
 * msgType to pick its database, and onEvent registers one such handler per message-center code.
 */
package com.jh.cplusmessagecomponent.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.cplusmessagecomponent.message.domain.MessageResult;
import com.jh.cplusmessagecomponent.service.MessageService;
import com.jh.cplusmessagecomponent.utils.HttpUtils;
import com.jh.cplusmessagecomponent.utils.JCUtils;
import com.jh.cplusmessagecomponent.utils.SPCplusUtil;
import com.jh.cplusmessagecomponent.utils.WebGetUrl;
import com.jh.cplusmessagecomponentinterface.event.CloseSocketEvent;
import com.jh.cplusmessagecomponentinterface.event.InitSocketEvent;
import com.jh.eventControler.EventControler;
import com.jh.messagecentercomponentinterface.event.BusinessMessageClickEvent;
import com.jh.messagecentercomponentinterface.event.MessageCenterInitEvent;
import com.jh.publicInterfaces.IPublicRedEvent;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.util.GsonUtil;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.tallelin.logincomponentinterface.constants.CPlusConstants;
import com.tallelin.logincomponentinterface.file.CPlusSharePreference;
import com.pelmedor.commonlib.IMessageNotify;
import com.pelmedor.cordovaInterface.Interface.IStartCordovaActivity;
import com.pelmedor.cordovaInterface.constants.CordovaConstants;

import org.json.JSONObject;

public class JCMessageReceiver {
	/**
	 * Shared with MessageCenterJCEventHandler and written only by the socket events below, so it
	 * stays null until one arrives; that handler then falls back to SPCplusUtil.
	 */
	public static String msgType;
	/**
	 * Together with url_last, written by getResultUrl and read later by the delayed runnable in
	 * getMsgPageForJC; both are reset at the start of each getMsgPageForJC call.
	 */
	private String reddot;
	private String url_last;

	/**
	 * Returns true only when the JSON parses, has a msgType, and JCUtils maps that type to a
	 * non-empty code; any exception is printed and yields false.
	 */
	public boolean onEventPostPro(BusinessMessageClickEvent e) {
		boolean flag = false;
		try {
			String json = e.getJson();
			MessageResult contact = GsonUtil.parseMessage(json,
					MessageResult.class);
			if (contact != null && !TextUtils.isEmpty(contact.getMsgType())
					&& !TextUtils.isEmpty(JCUtils.getCode(contact.getMsgType()))) {
				getMsgPage(contact, "1");
				flag = true;
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return flag;
	}

	public static void getMsgPage(MessageResult mess, String listType) {
		// "jc_msg" or a missing origin uses the transit URL, "oa_msg" uses the OA URL, and any
		// other origin opens nothing.
		if ("jc_msg".equalsIgnoreCase(mess.getMsgFromWhere()) || TextUtils.isEmpty(mess.getMsgFromWhere())) {
			getIntent(HttpUtils.getMessageTransitUrl(mess.getUrl(), mess), mess,
					listType);
		} else if ("oa_msg".equalsIgnoreCase(mess.getMsgFromWhere())) {
			getIntent(HttpUtils.getOAMsgUrl(mess.getUrl(), mess), mess, listType);
		}

	}

	/**
	 * Appends the list parameters for listType; a message without jsonObject gets the plain notify
	 * intent, otherwise the intent carrying its red-dot key.
	 */
	private static void getIntent(String url, MessageResult contact, String listType) {
		url = HttpUtils.getMessageListUrl(url, contact.getListParams(),
				listType);
		Intent launcherIntent = null;
		if (TextUtils.isEmpty(contact.getJsonObject())) {
			launcherIntent = CPlusMessageHandler.getNotifyIntent(url);
		} else {
			launcherIntent = CPlusMessageHandler.getMessageNotifyIntent(url,
					contact.getReddot());
		}
		// The start goes through the application context, which has no task of its own, so
		// NEW_TASK is required or Android rejects startActivity.
		launcherIntent.setAction(Intent.ACTION_MAIN);
		launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
				| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppSystem.getInstance().getContext().getApplicationContext().startActivity(
				launcherIntent);
	}

	/**
	 * Looks up the "IMessageNotify" implementation of the "MessageRemind" component and does
	 * nothing if none is registered.
	 */
	public static void cancelNotify() {
		IMessageNotify mIPublicRedEvent = (IMessageNotify) ImplerControl
				.getInstance().getImpl("MessageRemind", "IMessageNotify", null);
		if (mIPublicRedEvent != null) {
			mIPublicRedEvent.cancelNotify();
		}
	}
	
	
	/**
	 * Registers a fresh handler per init event, keyed by the event's code; the handler unregisters
	 * itself on the matching destroy event.
	 */
	public void onEvent(MessageCenterInitEvent e){
		EventControler.getDefault().register(new MessageCenterJCEventHandler(e.getMsg()));
	}

	/**
	 * The type is recorded before the service stops, so the persisted value names the socket just
	 * closed.
	 */
	public void onEventMainThread(CloseSocketEvent e) {
		if (null != e) {
			msgType = e.getMsgType();
			SPCplusUtil.getInstance().setMsgType(msgType);
			Context context = e.getContext();
			Intent intent = new Intent(context, MessageService.class);
			context.stopService(intent);
		}
	}

	public void onEventMainThread(InitSocketEvent e) {
		if (null != e) {
			// An "oa_msg" init is ignored when the CPlus component is present; any other type, or
			// "oa_msg" without that component, starts MessageService.
			if (!e.getMsgType().equals("oa_msg") || !Components.hasComponent(CPlusConstants.CPLUS_COMPONENT_NAME)) {
				msgType = e.getMsgType();
				SPCplusUtil.getInstance().setMsgType(msgType);
				Context context = e.getContext();
				Intent intent = new Intent(context, MessageService.class);
				context.startService(intent);
			}
			
		}
	}

	public void goToJCMsgDetail(final Activity context, String json) {
		try {
			// The nested jsonObject and listParams values are replaced by their JSON text before
			// Gson parsing; a missing key throws JSONException, caught below.
			JSONObject object = new JSONObject(json);
			object.put("jsonObject", object.get("jsonObject").toString());
			object.put("listParams", object.get("listParams").toString());
			MessageResult contact = GsonUtil.parseMessage(object.toString(),
					MessageResult.class);
			// With no PC URL and a payload containing both "undo" and "appServer=jc6", every
			// "undo" becomes "call"; as a regex "undo" matches literally.
			if (TextUtils.isEmpty(contact.getPcMsgUrl()) && contact.getJsonObject().contains("undo") && contact.getJsonObject().contains("appServer=jc6")) {
				contact.setJsonObject(contact.getJsonObject().replaceAll("undo", "call"));
			}
			if (contact != null && !TextUtils.isEmpty(contact.getMsgType())) {
				// Uses listType "0", whereas a click event passes "1".
				getMsgPageForJC(context, contact, "0");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void getMsgPageForJC(final Activity context, MessageResult mess, String listType) {
		// 解析地址
		url_last = null;
		reddot = null;
		if ("jc_msg".equalsIgnoreCase(mess.getMsgFromWhere()) || TextUtils.isEmpty(mess.getMsgFromWhere())) {
			String urls = HttpUtils.getMessageTransitUrl(mess.getUrl(), mess);
			getResultUrl(mess, listType, urls);
		} else if ("oa_msg".equalsIgnoreCase(mess.getMsgFromWhere())) {
			String urls = HttpUtils.getOAMsgUrl(mess.getUrl(), mess);
			getResultUrl(mess, listType, urls);
		} 
		if (!TextUtils.isEmpty(url_last)) {
			// new Handler() binds to the calling thread's looper, so this must run on a looper
			// thread; the page opens after 1000 ms.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					IStartCordovaActivity startCordovaActivity = (IStartCordovaActivity) ImplerControl.getInstance().getImpl(CordovaConstants.CORDOVA_COMPONENT_NAME, "IStartCordovaActivity", null);
					if(startCordovaActivity != null && url_last.contains("file:///android_asset/www")){
						startCordovaActivity.startCordovaActivity(context, replaceCplusAppSign(url_last), "消息", replaceCplusAppSign(url_last));
					}else{
						JHWebReflection.startJHWebview(context, new JHWebViewData(replaceCplusAppSign(url_last), ""), true);
					}
					// After opening, the red-dot key stored by getResultUrl is deleted; it is null
					// for messages without jsonObject.
					IPublicRedEvent mIPublicRedEvent = (IPublicRedEvent) ImplerControl
							.getInstance().getImpl("CPlusMessage", "IPublicRedEvent", null);
					if (mIPublicRedEvent != null) {
						mIPublicRedEvent.delete(reddot);
					}
					
				}

			}, 1000);
		}
	}

	private void getResultUrl(MessageResult mess, String listType, String urls) {
		String url = HttpUtils.getMessageListUrl(urls, mess.getListParams(),
				listType);
		// Without jsonObject the list URL is further passed through WebGetUrl.getUrl and no red
		// dot is kept; with one, the URL is used as is and the message's red dot is recorded.
		if (TextUtils.isEmpty(mess.getJsonObject())) {
			url_last = WebGetUrl.getUrl(url, "通知栏目");
		} else {
			url_last = url;
			reddot = mess.getReddot();
		}
	}
	
	/**
	 * Replaces "&cplusAppSign" with "&appSign=" plus the URI-encoded account and encrypted
	 * password joined by "$", e.g. account "a", password "b" gives "&appSign=a%24b".
	 */
	private String replaceCplusAppSign(String url) {
		String url_act = url;
		if (url.contains("&cplusAppSign")) {
			CPlusSharePreference cp = CPlusSharePreference.getInstance(AppSystem.getInstance().getContext());
			url_act = url.replace("&cplusAppSign", "&appSign=" + Uri.encode(cp.getLoginAccount() + "$" + cp.getLoginPassEncrypt()));
		}
		
		return url_act;
	}
}
