/*
 * Connects the app to an optional gold component without compiling against it. Each lookup method
 * asks ImplerControl for the implementation registered under component gold and a given interface
 * name, casts it, and forwards the call. When nothing is registered, it prints an error line to
 * standard output and falls back to null, false, an empty list or no action. Only
 * executeStartGoldApp checks login and shows the user a toast. hasGold delegates to Components,
 * and the two class getters look classes up by name through BrateBex.
 */
package com.jh.mypersonalpager.BrateBex;

import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.jh.app.util.BaseTask;
import com.jh.app.util.BaseToast;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.brateBex.BrateBex;
import com.norradex.goldappInterface.interfaces.IClearEarns;
import com.norradex.goldappInterface.interfaces.IClearGoldNotifcation;
import com.norradex.goldappInterface.interfaces.IClickHeyDialogCallBack;
import com.norradex.goldappInterface.interfaces.IExecuteGetNoUserEarns;
import com.norradex.goldappInterface.interfaces.IGetADLotteryCallback;
import com.norradex.goldappInterface.interfaces.IGetNoUserEarnCallBack;
import com.norradex.goldappInterface.interfaces.IGetNoUserEarnTask;
import com.norradex.goldappInterface.interfaces.ISetADLotteryCallback;
import com.norradex.goldappInterface.interfaces.ISetNoUserEarns;
import com.norradex.goldappInterface.interfaces.IShowHeyDialog;
import com.norradex.goldappInterface.interfaces.IShowNewEarnSpot;
import com.norradex.goldappInterface.interfaces.IStartGoldPage;
import com.norradex.goldappInterface.interfaces.IexecuteExecGetNoUserEarnTask;
import com.norradex.goldappInterface.interfaces.IstartRedPaperView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的易金
 */
public class GoldReflection {

	/**
	 * 注册清除通知栏消息接收器
	 * 
	 * @param localBroadcastManager
	 * @param filter
	 */
	public static void registClearGoldNotifcationReceiver(
			LocalBroadcastManager localBroadcastManager, IntentFilter filter) {
		// Registers the component's clear receiver on the caller's LocalBroadcastManager with the
		// caller's filter. Without the component, no receiver is registered.
		Object object = ImplerControl.getInstance().getImpl(
				"gold",
				"IClearGoldNotifcation", null);
		if (object != null) {
			IClearGoldNotifcation iClearGoldNotifcation = (IClearGoldNotifcation) object;
			iClearGoldNotifcation.registerClearReceiver(localBroadcastManager,
					filter);
		} else {
			System.out
					.println("--GoldReflection.java registClearGoldNotifcationReceiver error");
		}

	}

	/**
	 * 打开易金
	 * 
	 * @param context
	 */
	public static void executeStartGoldApp(Context context) {
		// Without login nothing is looked up, and the login screen opens instead.
		if (ILoginService.getIntance().isUserLogin()) {
			Object object = ImplerControl.getInstance().getImpl(
					"gold",
					"IStartGoldPage", null);
			if (object != null) {
				IStartGoldPage startGoldPage = (IStartGoldPage) object;
				startGoldPage.startGoldPage(context);
			} else {
				// This is the only failure path in this class that shows the user a toast as well
				// as the log line.
				BaseToast.getInstance(context, "不支持此功能!").show();
				System.out.println("--GoldReflection.java executeStartGoldApp error");
			}

		} else {
			LoginActivity.startLogin(context);
		}
	}

	/**
	 * 获取任务
	 * 
	 * @param context
	 * @param iGetNoUserEarnCallBack
	 * @return
	 */
	public static BaseTask newInstanceGetNoUserEarnTask(Context context,
			IGetNoUserEarnCallBack iGetNoUserEarnCallBack) {
		Object object = ImplerControl.getInstance().getImpl(
				"gold",
				"IGetNoUserEarnTask", null);
		if (object != null) {
			IGetNoUserEarnTask noUserEarnTask = (IGetNoUserEarnTask) object;
			noUserEarnTask.getNoUserEarnTask(context, iGetNoUserEarnCallBack);
		} else {
			System.out
					.println("--GoldReflection.java newInstanceGetNoUserEarnTask error");
		}
		return null;
	}

	/**
	 * Returns whatever the component's showNewEarnSpot reports, or false when the component is
	 * absent.
	 */
	public static boolean executeGetManagerAndShowNewEarnSpot(Context context) {
		boolean result = false;
		Object object = ImplerControl.getInstance().getImpl(
				"gold",
				"IShowNewEarnSpot", null);
		if (object != null) {
			IShowNewEarnSpot showNewEarnSpot = (IShowNewEarnSpot) object;
			result = showNewEarnSpot.showNewEarnSpot(context);
		} else {
			System.out
					.println("--GoldReflection.java executeGetManagerAndShowNewEarnSpot error");
		}
		return result;
	}

	/**
	 * 显示提示对话框
	 * 
	 * @param context
	 * @param iClickHeyDialogCallBack
	 */
	public static void executeSetCallBackAndShowHeyDialog(Context context,
			IClickHeyDialogCallBack iClickHeyDialogCallBack) {
		Object object = ImplerControl.getInstance().getImpl(
				"gold",
				"IShowHeyDialog", null);
		if (object != null) {
			IShowHeyDialog showHeyDialog = (IShowHeyDialog) object;
			// The callback is passed through unchanged. When the component is missing, this path
			// never hands it anywhere.
			showHeyDialog.showHeyDialog(context, iClickHeyDialogCallBack);
		} else {
			System.out
					.println("--GoldReflection.java executeSetCallBackAndShowHeyDialog error");
		}
	}

	/**
	 * Returns the component's setCallback result cast to BaseTask, or null when the component is
	 * absent. A result of any other type would throw ClassCastException.
	 */
	public static BaseTask executeSetCallback(Context activity,
			IGetADLotteryCallback iGetADLotteryCallback) {
		BaseTask result = null;
		Object object = ImplerControl.getInstance().getImpl(
				"gold",
				"ISetADLotteryCallback", null);

		if (object != null) {
			ISetADLotteryCallback setADLotteryCallback = (ISetADLotteryCallback) object;
			result = (BaseTask) setADLotteryCallback.setCallback(activity,
					iGetADLotteryCallback);
		} else {
			System.out.println("--GoldReflection.java executeSetCallback error");
		}
		return result;
	}

	public static List<?> executeGetNoUserEarns(Context activity) {
		// Starts as an empty list, so callers get a list instead of null when the component is
		// missing. When the component is present, its result replaces this list as is.
		List<?> result = new ArrayList<Object>();
		Object object = ImplerControl.getInstance().getImpl(
				"gold",
				"IExecuteGetNoUserEarns", null);

		if (object != null) {
			IExecuteGetNoUserEarns getNoUserEarns = (IExecuteGetNoUserEarns) object;
			result = getNoUserEarns.executeGetNoUserEarns(activity);
		} else {
			System.out
					.println("--GoldReflection.java executeGetNoUserEarns error");
		}
		return result;
	}

	public static void executeClearEarns(Context activity) {
		Object object = ImplerControl.getInstance().getImpl(
				"gold",
				"IClearEarns", null);

		if (object != null) {
			IClearEarns iClearEarns = (IClearEarns) object;
			iClearEarns.executeClearEarns(activity);
		} else {
			System.out.println("--GoldReflection.java executeClearEarns error");
		}
	}

	/**
	 * Forwards the caller's list to the component's setter. When the component is absent, the list
	 * is dropped.
	 */
	public static void executeSetNoUserEarns(Context activity,
			List<String> data) {
		Object object = ImplerControl.getInstance().getImpl(
				"gold",
				"ISetNoUserEarns", null);
		if (object != null) {
			ISetNoUserEarns setNoUserEarn = (ISetNoUserEarns) object;
			setNoUserEarn.executeSetNoUserEarns(activity, data);
		} else {
			System.out
					.println("--GoldReflection.java executeSetNoUserEarns error");
		}
		

	}

	/**
	 * The lookup string must match the interface name spelling exactly, including the lowercase
	 * leading i. The flag and task are passed on unchanged.
	 */
	public static void executeExecGetNoUserEarnTask(Context activity, boolean bol, BaseTask task) {
		Object object = ImplerControl.getInstance().getImpl(
				"gold",
				"IexecuteExecGetNoUserEarnTask", null);

		if (object != null) {
			IexecuteExecGetNoUserEarnTask setNoUserEarn = (IexecuteExecGetNoUserEarnTask) object;
			setNoUserEarn.executeExecGetNoUserEarnTask(activity, bol, task);
		} else {
			System.out
					.println("--GoldReflection.java executeExecGetNoUserEarnTask error");
		}
	}

	/**
	 * Delegates the presence check to Components. The other methods here do not call it and rely
	 * on null lookups instead.
	 */
	public static boolean hasGold() {
		return Components.hasGold();
	}

	/**
	 * Returns a raw Class. The class is looked up by its fully qualified name through BrateBex,
	 * and that result is returned unchanged.
	 */
	public static Class BaseWebContentActivityClass() {
		return BrateBex.newInstance().getClass("com.pelmedor.gold.BaseWebContentActivity");
	}

	public static Class<?> getRechargeActivityNewClass() {
		return BrateBex.newInstance()
				.getClass("com.pelmedor.commonlib.RechargeActivityNew");
	}

	/**
	 * 新的抢红包
	 * 
	 * @param context
	 * @param currentUserId
	 */

	public static void StartNewRedPaperView(Context context,
			String currentUserId) {
		// The lookup name IstartRedPaperView must match its registration exactly. The user id is
		// forwarded unchanged.
		Object object = ImplerControl.getInstance().getImpl(
				"gold",
				"IstartRedPaperView", null);
		if (object != null) {
			IstartRedPaperView istartRedPaperView = (IstartRedPaperView) object;
			istartRedPaperView.startRedPaperView(context, currentUserId);
		} else {
			System.out
					.println("--GoldReflection.java istartRedPaperView error");
		}

	}
}
