package com.jh.common.messagecenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 查询本机已安装应用的版本状态
 */
public class PacketManagerImp {
	private static PacketManagerImp instance;
	private Context context;

	private PacketManagerImp(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized PacketManagerImp getInstance(Context context) {
		if (instance == null) {
			instance = new PacketManagerImp(context);
		}
		return instance;
	}

	/**
	 * 应用是否安装，以及已安装的版本是否不低于给定版本
	 */
	public static class AppStatus {
		private final boolean exist;
		private final boolean newest;

		AppStatus(boolean exist, boolean newest) {
			this.exist = exist;
			this.newest = newest;
		}

		public boolean isExist() {
			return exist;
		}

		public boolean isNewest() {
			return newest;
		}
	}

	public AppStatus getAppStatus(String packageName, int versionCode) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
			return new AppStatus(true, info.versionCode >= versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			return new AppStatus(false, false);
		}
	}

	/** Whether the installed version of the package is at least versionCode. */
	public boolean isNewest(String packageName, int versionCode) {
		return getAppStatus(packageName, versionCode).isNewest();
	}
}
