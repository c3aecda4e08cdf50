package com.jh.userinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jh.cache.CacheObjectObserver;
import com.jh.cache.CacheState;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.util.GsonUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 登录用户的基本信息、员工信息和扩展信息，基本信息和扩展信息同时保存在本地。
 */
public class UserInfoController {
	private static final String SP_NAME = "userinfo";
	private static final String KEY_BASIC = "basic";
	private static final String KEY_EXT = "ext";
	private static final String KEY_EMP = "emp";
	private static UserInfoController instance;
	private BasicUserInfo basicUserInfo;
	private EmployeeInfo employeeInfo;
	private String extendInfo;
	private final List<CacheObjectObserver> basicObservers = new CopyOnWriteArrayList<CacheObjectObserver>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static synchronized UserInfoController getDefault() {
		if (instance == null) {
			instance = new UserInfoController();
		}
		return instance;
	}

	private SharedPreferences sp() {
		return AppSystem.getInstance().getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 没有取到过基本信息时，用登录上下文里的用户id和用户名
	 */
	public synchronized BasicUserInfo getBasicUserInfo() {
		if (getBasicFromCacheAndSp() == null) {
			BasicUserInfo info = new BasicUserInfo();
			info.setUserId(ContextDTO.getCurrentUserId());
			info.setName(ContextDTO.getUserName());
			return info;
		}
		return basicUserInfo;
	}

	/**
	 * 取到过并保存的基本信息，没有时为 null
	 */
	public synchronized BasicUserInfo getBasicFromCacheAndSp() {
		String saved = sp().getString(KEY_BASIC, "");
		if (basicUserInfo == null && !TextUtils.isEmpty(saved)) {
			basicUserInfo = GsonUtil.parseMessage(saved, BasicUserInfo.class);
		}
		return basicUserInfo;
	}

	/**
	 * 保存过的员工信息，没有时为 null
	 */
	public synchronized EmployeeInfo getEmlopyee() {
		String saved = sp().getString(KEY_EMP, "");
		if (employeeInfo == null && !TextUtils.isEmpty(saved)) {
			employeeInfo = GsonUtil.parseMessage(saved, EmployeeInfo.class);
		}
		return employeeInfo;
	}

	public synchronized void saveEmpAndNotify(EmployeeInfo info) {
		employeeInfo = info;
		sp().edit().putString(KEY_EMP, GsonUtil.format(info)).commit();
	}

	/**
	 * The observer is told on the main thread each time the basic info is saved or cleared, until
	 * detached.
	 */
	public BasicUserInfo getBaseAndAttachObserver(CacheObjectObserver observer) {
		if (observer != null && !basicObservers.contains(observer)) {
			basicObservers.add(observer);
		}
		return getBasicUserInfo();
	}

	public void detachBasicUserinfoObserver(CacheObjectObserver observer) {
		basicObservers.remove(observer);
	}

	private void notifyBasic(final CacheState state) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				for (CacheObjectObserver observer : basicObservers) {
					observer.update(state);
				}
			}
		});
	}

	public synchronized void saveBaseAndNotify(BasicUserInfo info) {
		basicUserInfo = info;
		sp().edit().putString(KEY_BASIC, GsonUtil.format(info)).commit();
		notifyBasic(CacheState.CHANGEED);
	}

	public synchronized void saveExtAndNotify(String info) {
		extendInfo = info;
		sp().edit().putString(KEY_EXT, info).commit();
	}

	public synchronized void clearBasicAndNotify() {
		basicUserInfo = null;
		sp().edit().remove(KEY_BASIC).commit();
		notifyBasic(CacheState.CLEAR);
	}

	public synchronized void clearEmpAndNotify() {
		employeeInfo = null;
		sp().edit().remove(KEY_EMP).commit();
	}

	public synchronized void clearExtAndNotify() {
		extendInfo = null;
		sp().edit().remove(KEY_EXT).commit();
	}
}
