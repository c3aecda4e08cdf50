/*
 * Looks up resource IDs by name at runtime through Resources.getIdentifier, in the package of
 * WePayApp.sAppContext, with one method for each resource type. getIdentifier returns 0 when no
 * resource has that name and type. sAppContext must be set before any call.
 */
package com.talrinor.wepay.util;

import com.talrinor.wepay.core.WePayApp;

public final class ResourceUtil {
	/**
	 * The name must match a resource of the given type. For example,
	 * getIdRes("wepay_main_img_splash") finds the view ID, while getStringRes with the same name
	 * returns 0 unless a string of that name exists.
	 */
	public static int getIdRes(String id) {
		return WePayApp.sAppContext.getResources().getIdentifier(id, "id",
				WePayApp.sAppContext.getPackageName());
	}

	public static int getStringRes(String id) {
		return WePayApp.sAppContext.getResources().getIdentifier(id, "string",
				WePayApp.sAppContext.getPackageName());
	}
	
	public static int getLayoutRes(String id) {
		return WePayApp.sAppContext.getResources().getIdentifier(id, "layout",
				WePayApp.sAppContext.getPackageName());
	}
	
	public static int getDrawableRes(String id) {
		return WePayApp.sAppContext.getResources().getIdentifier(id,
				"drawable", WePayApp.sAppContext.getPackageName());
	}
	
	public static int getStyleRes(String id) {
		return WePayApp.sAppContext.getResources().getIdentifier(id, "style",
				WePayApp.sAppContext.getPackageName());
	}

	public static int getAnimRes(String id) {
		return WePayApp.sAppContext.getResources().getIdentifier(id, "anim",
				WePayApp.sAppContext.getPackageName());
	}

	public static int getColorRes(String id) {
		return WePayApp.sAppContext.getResources().getIdentifier(id, "color",
				WePayApp.sAppContext.getPackageName());
	}
	
	public static int getXmlRes(String id) {
		return WePayApp.sAppContext.getResources().getIdentifier(id, "xml",
				WePayApp.sAppContext.getPackageName());
	}
}
