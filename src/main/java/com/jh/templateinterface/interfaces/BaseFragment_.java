package com.jh.templateinterface.interfaces;

import android.support.v4.app.Fragment;

/**
 * 栏目内容fragment的基类
 */
public abstract class BaseFragment_ extends Fragment {
	public abstract void fragmentExit();

	public abstract void hasNews(String partId);

	public abstract void removehasNews(String partId);
}
