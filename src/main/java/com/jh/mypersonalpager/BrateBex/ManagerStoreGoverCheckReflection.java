/*
 * Opens the map-based management screen offered by the PreciseControl component, passing on the
 * context and flag string carried in an ExtralContent.
 */
package com.jh.mypersonalpager.BrateBex;

import com.jh.common.bean.ExtralContent;
import com.jh.component.getImpl.ImplerControl;
import com.jh.precisecontrolinterface.interfaces.IMapPrecise;

public class ManagerStoreGoverCheckReflection extends BaseReflection{
	public void gotoGoverCheck(Object objs){
		// The argument must be an ExtralContent, or the cast throws ClassCastException.
		ExtralContent extralContent = (ExtralContent) objs;
		 IMapPrecise iMapPrecise = (IMapPrecise) ImplerControl.getInstance()
	                .getImpl("PreciseControl", "IMapPrecise", null);
	        // When no IMapPrecise implementation is returned, the call does nothing and shows no
	        // message.
	        if(iMapPrecise!=null){
	        	iMapPrecise.startMapGoverManager(extralContent.getContext(), extralContent.getFlagSt());
	        }
	}

}
