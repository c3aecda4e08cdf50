package com.jh.common.about.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 关于页面的条目控件基类：图标和标题取自布局中的 android:src 和 android:text
 */
public abstract class CommonView extends RelativeLayout {
	private static final String ANDROID = "http://schemas.android.com/apk/res/android";
	private int drawIds;
	private String titles;

	public CommonView(Context context) {
		super(context);
	}

	public CommonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttrs(attrs);
	}

	public CommonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttrs(attrs);
	}

	private void readAttrs(AttributeSet attrs) {
		drawIds = attrs.getAttributeResourceValue(ANDROID, "src", 0);
		int titleId = attrs.getAttributeResourceValue(ANDROID, "text", 0);
		titles = titleId != 0 ? getContext().getString(titleId) : attrs.getAttributeValue(ANDROID, "text");
	}

	/**
	 * Builds the item's views; subclasses call it from their constructors.
	 */
	public abstract void initView();

	public Context getContexts() {
		return getContext();
	}

	/**
	 * The icon's drawable id, or 0 when the layout gives none.
	 */
	public int getDrawIds() {
		return drawIds;
	}

	public String getTitles() {
		return titles;
	}
}
