/*
 * Describes one share target: the package and activity class to launch, a display name, an icon
 * given either as a Drawable or as a resource id, and a sort number. Instances order by ascending
 * sortNum through Comparable.
 */
package com.jh.common.share;

import android.graphics.drawable.Drawable;

public class ShareInfo implements Comparable<ShareInfo>{

	private String packageName;
	private String startClass;
	
	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	

	public String getStartClass() {
		return startClass;
	}

	public void setStartClass(String startClass) {
		this.startClass = startClass;
	}

	private String appName;
	private int resId;
	/**
	 * When non-null, ShareAdapter shows this instead of resId.
	 */
	private Drawable resDrawable;
	public int sortNum;// 分享按钮的排序
	
	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public Drawable getResDrawable() {
		return resDrawable;
	}

	public void setResDrawable(Drawable resDrawable) {
		this.resDrawable = resDrawable;
	}
	
	public int getSortNum() {
		return sortNum;
	}

	public void setSortNum(int sortNum) {
		this.sortNum = sortNum;
	}

	@Override
	public int compareTo(ShareInfo info) {
		// Returns the difference of the sort numbers. Example: 2 compared with 7 gives -5, so the
		// lower number sorts first.
		return this.getSortNum() - info.getSortNum();
	}

	
}
