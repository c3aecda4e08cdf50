/*
 * Holds static template settings that the whole process shares: the menu map and item list, the
 * extra key for a menu item, the template component names, and defaultLoad, which is null until it
 * is assigned.
 */
package com.jh.templateinterface.constants;

import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

import java.util.ArrayList;
import java.util.HashMap;

public class TemplateConstants {

	public static HashMap<String, ArrayList<JHMenuItem>> menu;
	public static ArrayList<JHMenuItem> items = new ArrayList<JHMenuItem>();
	/**
	 * Key under which DefaultMenuClickHandler puts the serialised menu item into an activity's
	 * extras.
	 */
	public static final String MenuItem_Flag = "JHMenuItem";
	
	
	public static  String TEMPLATE_COMPONENT_NAME = "template";
	public static  String TEMPLATE_STAGETWO_NAME = "TemplateStageTwo";
	//设置新接口中默认所需要展示的子功能数据
	public static String[] defaultLoad= null;

}
