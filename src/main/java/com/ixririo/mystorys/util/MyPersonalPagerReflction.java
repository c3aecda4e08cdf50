/*
 * Opens the personal page by looking up an IGotoMyPersonalPager implementation by component name
 * at run time and passing it the user details. If no implementation is found, nothing opens.
 */
package com.ixririo.mystorys.util;

import android.content.Context;

import com.jh.component.getImpl.ImplerControl;
import com.jh.mypersonalpagerinterface.entry.MyPagerConstants;
import com.jh.mypersonalpagerinterface.interfaces.IGotoMyPersonalPager;

/**
 * 跳转到个人中心的 反射
 *
 */
public class MyPersonalPagerReflction {

	// 跳转到个人中心
	public static void gotoMyPager(Context context,String userId ,String userName,String userIcon
			,String description, String appId){

		// The interface is named by a string, so renaming it breaks the lookup without any compile
		// error.
		IGotoMyPersonalPager impl = (IGotoMyPersonalPager) ImplerControl.getInstance().getImpl(
				MyPagerConstants.COMPONENTNAME , "IGotoMyPersonalPager", null);
		if (impl!=null) {
			impl.startMyPager(context, userId, userName, userIcon,description, appId, true);
		}else {
			// Without an implementation, only a console line is printed; the caller gets no error.
			System.out.println("--MyPersonalPagerReflction.java gotoMyPager error");
		}
	}
}
