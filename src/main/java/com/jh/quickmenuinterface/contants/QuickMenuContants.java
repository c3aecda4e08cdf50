/*
 * Holds one shared string constant naming the quick menu component.
 */
package com.jh.quickmenuinterface.contants;

public class QuickMenuContants {
	public static String QUICKMENUCOMPONENT = "quickmenucomponent";

}
