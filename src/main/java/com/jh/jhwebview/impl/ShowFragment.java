/*
 * Builds JHWebViewFragment instances and packs the URL data and display flags into the fragment's
 * argument Bundle under JHWebviewConstants keys. The String getFragment parses a JSON menu item,
 * optionally followed by "__" and a tag. The getJHWebViewFragment overloads take ready-made
 * JHWebViewData. The BaseFragment_ overloads return null.
 */
package com.jh.jhwebview.impl;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jh.jhwebview.fragment.JHWebViewFragment;
import com.jh.templateinterface.interfaces.BaseFragment_;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.model.SideiItemDto;
import com.jh.util.GsonUtil;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IGetJHWebViewFragment;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;

public class ShowFragment implements IGetJHWebViewFragment, IShowFragment{
	/**
	 * Each String getFragment call overwrites this with the last parsed menu item; nothing else in
	 * this class reads it.
	 */
	private JHMenuItem item;
	 
	/**
	 *根据菜单项数据（可带"__"分隔的tag）获取JHWebViewFragment 
	 */
	@Override
	public Fragment getFragment(String iSideiItemDto) {
		String tag = null;
		try {
			// "json__tag" splits into the JSON and the tag. Input ending in "__" splits into one
			// part, so reading index 1 throws; that is caught with the tag left null and the JSON
			// already stripped of the separator.
			if(iSideiItemDto.contains("__")){
				String[] itemName = iSideiItemDto.split("__");
				iSideiItemDto = itemName[0];
				tag = itemName[1];
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		item = GsonUtil.parseMessage(iSideiItemDto,JHMenuItem.class);
		JHWebViewFragment jhWebViewFragment = new JHWebViewFragment();
		JHWebViewData jhWebViewData = new JHWebViewData(item.getURL(), item.getName());
		jhWebViewData.setTag(tag);
		Bundle bundle = new Bundle();
		// Fragments built from menu items also set ISMAINACTIVITY, which the getJHWebViewFragment
		// overloads leave unset.
		bundle.putBoolean(JHWebviewConstants.ISFRAGMENT, true);
		bundle.putBoolean(JHWebviewConstants.ISMAINACTIVITY, true);
		bundle.putSerializable(JHWebviewConstants.PASSDATA, jhWebViewData);
		jhWebViewFragment.setArguments(bundle);
		return jhWebViewFragment;
	}

	/**
	 * 获取JHWebViewFragment的方法
	 * @param jhWebViewData JHWebViewData实体
	 * @return  JHWebViewFragment fragment实例
	 */
	@Override
	public Fragment getJHWebViewFragment(JHWebViewData jhWebViewData) {
		// The one-argument form defaults to fragment mode.
		return getJHWebViewFragment(jhWebViewData, true);
	}

	/**
	 * 获取JHWebViewFragment的方法
	 * @param jhWebViewData JHWebViewData实体
	 * @param isFragment true:以fragment方式打开 false:以activity方式打开
	 * @return  JHWebViewFragment fragment实例
	 */
	@Override
	public Fragment getJHWebViewFragment(JHWebViewData jhWebViewData,boolean isFragment) {
		JHWebViewFragment jhWebViewFragment = new JHWebViewFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(JHWebviewConstants.PASSDATA, jhWebViewData);
		bundle.putBoolean(JHWebviewConstants.ISFRAGMENT, isFragment);
		jhWebViewFragment.setArguments(bundle);
		return jhWebViewFragment;
	}

	@Override
	public BaseFragment_ getFragment(SideiItemDto itemDto, BaseFragment_ baseFragment) {
		return null;
	}

	@Override
	public BaseFragment_ getFragment(String iSideiItemDto, BaseFragment_ baseFragment) {
		return null;
	}

}
