package com.jh.placerTemplate.util;

import com.jh.component.Components;

/**
 * The gold component ("好运来") as the menus use it.
 */
public class GoldReflection {

	public static boolean hasGold() {
		return Components.hasGold();
	}

	/** The gold component's web page, or null when it is not in the build. */
	public static Class<?> BaseWebContentActivityClass() {
		try {
			return Class.forName("com.pelmedor.gold.BaseWebContentActivity");
		} catch (ClassNotFoundException e) {
			return null;
		}
	}
}
