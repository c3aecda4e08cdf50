/*
 * Static helpers that reach the contact and customer-service components only through ImplerControl
 * lookups by component and interface name, so this class works against their interfaces without
 * binding an implementation. Each method repeats the lookup on every call and keeps no state
 * between calls. When a lookup returns null, a method does nothing, returns false, prints a line,
 * or shows a short toast, depending on the helper.
 */
package com.jh.qgp.refelect;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jh.component.getImpl.ImplerControl;
import com.jh.customerservicecomponentinterface.ICSManager;
import com.jh.publiccomtactinterface.IContactPublicManager;
import com.jh.publiccomtactinterface.SettingInterface;
import com.jh.qgp.utils.QGPToast;

/**
 * 动态加入,以实现不引入包即可调用聊天等功能
 *
 */
public class ContactReflection {
	/**
	 * 清掉所有消息观察者
	 */
	public static void executeGetInstanceAndClearAllObserver(Context context) {
		IContactPublicManager manager = (IContactPublicManager) ImplerControl.getInstance().getImpl("contactPublicComponent", "IContactPublicManager", null);
			if(manager!=null){
				manager.getContactInitInterface().destoryContactHandler(context);
			}

	}

	/**
	 * 设置是否声音提醒
	 *
	 * @param userId
	 * @param contactEnable
	 */
	public static void setContactNotifySound(String userId, boolean contactEnable) {
		// The same lookup and two-level null check recur in all three notify setters. A missing
		// component or a missing settings interface makes the setting a silent no-op.
		IContactPublicManager manager = (IContactPublicManager) ImplerControl.getInstance().getImpl("contactPublicComponent", "IContactPublicManager", null);
		if (manager != null) {
			SettingInterface setting = manager.getSettingInterface();
			if (setting != null) {
				setting.setIsNotifySound(userId, contactEnable);
			}
		}
	}

	/**
	 * 设置是否震动提醒
	 *
	 * @param userId
	 * @param contactEnable
	 */
	public static void setContactNotifyVibrate(String userId, boolean contactEnable) {
		IContactPublicManager manager = (IContactPublicManager) ImplerControl.getInstance().getImpl("contactPublicComponent", "IContactPublicManager", null);
		if (manager != null) {
			SettingInterface setting = manager.getSettingInterface();
			if (setting != null) {
				setting.setIsNotifyVibrate(userId, contactEnable);
			}
		}
	}

	/**
	 * 设置是否显示消息提醒
	 *
	 * @param userId
	 * @param contactEnable
	 */
	public static void setContactNotifyShow(String userId, boolean contactEnable) {
		IContactPublicManager manager = (IContactPublicManager) ImplerControl.getInstance().getImpl("contactPublicComponent", "IContactPublicManager", null);
		if (manager != null) {
			SettingInterface setting = manager.getSettingInterface();
			if (setting != null) {
				setting.setIsNotifyShow(userId, contactEnable);
			}
		}
	}

	/**
	 * 开始聊天
	 *
	 * @param mContext
	 *            上下文环境
	 * @param targetId
	 *            好友ID
	 * @param appId
	 *            APPid
	 * @param targetName
	 *            好友name
	 * @param headUrl
	 *            好友头像url
	 */
	public static void startSingleChat(Context mContext, String targetId, String appId, String targetName,
			String headUrl) {
		// There is no fallback when the component is absent: the chat does not start and the
		// caller gets no signal.
		IContactPublicManager manager = (IContactPublicManager) ImplerControl.getInstance().getImpl("contactPublicComponent", "IContactPublicManager", null);
		if (manager != null) {
			manager.getCCStartChatInterface().startSingleChat(mContext, targetId, appId, targetName, headUrl);
		}
	}

	/**
	 * 客服签入入口
	 *
	 * @param activity
	 *            上下文环境
	 * @param busId
	 *            业务ID
	 * @param productInfoJson
	 *            商品Json,可为空
	 */
	public static void startServiceList(Activity activity, String busId, String productInfoJson) {
		// Uses its own component and interface keys, separate from the contact lookups above.
		ICSManager mCSManager = (ICSManager) ImplerControl.getInstance().getImpl("customerService","ICSManager",null);
		if (null != mCSManager) {
			mCSManager.startServiceActivity(activity, busId, productInfoJson);
		} else {

			// Unlike the contact helpers, a missing customer-service component is reported to the
			// user with a short toast.
			QGPToast.getInstance(activity).showToastShort("不支持此功能");
		}
	}

	/**
	 * 是否有新消息
	 *
	 * @param userId
	 * @return
	 */
	public static boolean hasNewMessage(String userId) {
		// Fetches SettingInterface directly by name rather than through the manager, unlike the
		// notify setters above.
		SettingInterface setting = (SettingInterface) ImplerControl.getInstance().getImpl("contactPublicComponent", "SettingInterface", null);
		// A null or empty userId returns false without asking the component.
		if (setting != null && !TextUtils.isEmpty(userId)) {
			return setting.hasNewMessage(userId);
		}
		return false;
	}

	/**
	 * 设置根界面，联系人组件使用
	 */
	public static void setRootActivity(Activity mainClass) {
		SettingInterface settingInterface = (SettingInterface) ImplerControl.getInstance()
				.getImpl("contactPublicComponent", "SettingInterface", null);
		if (settingInterface != null) {
			// Only the activity's runtime class is handed over, not the activity instance itself.
			settingInterface.setHomePaper(mainClass.getClass());
		} else {
			// A missing component is only written to standard output; the caller is not told.
			System.out.println("--ContactReflection.java setRootActivity error ");
		}
	}

}
