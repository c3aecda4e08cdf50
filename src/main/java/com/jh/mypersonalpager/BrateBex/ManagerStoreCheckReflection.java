/*
 * Starts the store map screen of the PreciseControl component for a manager self-check. It uses
 * the context and flag carried in an ExtralContent.
 */
package com.jh.mypersonalpager.BrateBex;

import com.jh.common.bean.ExtralContent;
import com.jh.component.getImpl.ImplerControl;
import com.jh.precisecontrolinterface.interfaces.IMapPrecise;

public class ManagerStoreCheckReflection extends BaseReflection {

	/**
	 * 店长自查
	 * 
	 */
	public void gotoSelfCheck(Object groupInfo) {
		// groupInfo must be an ExtralContent, or this cast throws ClassCastException.
		ExtralContent content=(ExtralContent)groupInfo;
		IMapPrecise imp = (IMapPrecise) ImplerControl.getInstance().getImpl(
				"PreciseControl",
				"IMapPrecise", null);
		if (imp!=null) {
			imp.startMapShopActivity(content.getContext(),content.getFlagSt());
		}
	}
}
