/*
 * Returns fixed fragment Class objects: getMyFragment returns MyTwoFragment and
 * getMyFavoriteFragment returns MyFavoriteFragment.
 */
package com.ixririo.mystorys.util;

import com.ixririo.mystorys.fragment.MyFavoriteFragment;
import com.ixririo.mystorys.fragment.MyTwoFragment;

public class MyFragmentUtil {
	
	/**
	 * 获取fragment的Class
	 */
	public static Class getMyFragment(){
		return MyTwoFragment.class;
	}
	
	/**
	 * 获取fragment的Class
	 */
	public static Class getMyFavoriteFragment(){
		return MyFavoriteFragment.class;
	}

}
