package com.jh.common.reflect;

import com.jh.component.getImpl.ImplerControl;
import com.jh.lbscomponentinterface.CityInfoDto;
import com.jh.lbscomponentinterface.interfaces.ILBSInterfaceManager;

/**
 * The location component's cached city, reached through the component registry.
 */
public class LBSReflction {

	/** null when the location component is not in the app. */
	public static CityInfoDto getCacheCityInfo() {
		ILBSInterfaceManager manager = (ILBSInterfaceManager) ImplerControl.getInstance()
				.getImpl("lbscomponent", "ILBSInterfaceManager", null);
		return manager == null ? null : manager.getLBSManager().getCacheCity();
	}
}
