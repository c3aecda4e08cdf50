package com.jh.qgp.refelect;

import com.jh.component.Components;

/**
 * The share component's views (reflectShareView), for the goods pages.
 */
public class ShareReflection extends com.BrateBex.ShareReflection {

	/** Whether the share component is in the app; reflectShareView needs it. */
	public static boolean hasShareComponent() {
		return Components.hasComponent("share");
	}
}
