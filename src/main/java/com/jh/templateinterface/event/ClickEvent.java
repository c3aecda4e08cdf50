package com.jh.templateinterface.event;

import android.content.Context;

/**
 * 菜单点击：object为被点击的菜单项，clas为打开内容的界面。
 */
public class ClickEvent {
	private Context context;
	private Object object;
	private Class<?> clas;

	public ClickEvent(String msg, int tag) {
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public Class<?> getClas() {
		return clas;
	}

	public void setClas(Class<?> clas) {
		this.clas = clas;
	}
}
