/*
 * Forwards a footprint setting to the IFootMark implementation returned by the component registry
 * and does nothing when none is registered; CPlusMessageHandler does the same lookup for
 * alluser_msg packets.
 */
package com.jh.cplusmessagecomponent.message;

import com.jh.component.getImpl.ImplerControl;
import com.jh.footmarkinterface.constants.FootMarkConstants;
import com.jh.footmarkinterface.dto.FootMarkSettingDTO;
import com.jh.footmarkinterface.interfaces.IFootMark;

public class FootMarkMessageHelper {

	/**
	 * 设置足迹管理
	 * 
	 * @param footMarkSettingDTO
	 */
	public void resetFootMarkService(FootMarkSettingDTO footMarkSettingDTO) {
		IFootMark iFootMark = (IFootMark) ImplerControl.getInstance().getImpl(
				FootMarkConstants.FOOTMARK_COMPONENT_NAME, "IFootMark", null);
		if(iFootMark!=null){
			iFootMark.resetService(footMarkSettingDTO);
		}
	}

}
