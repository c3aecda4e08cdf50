/*
 * Two callbacks, each given the PatrolReformData.OptionCheck option the user acted on.
 */
package com.jh.business.interfaces;

import com.jh.business.model.PatrolReformData;

public interface PatrolCheckItemImgClickListener {
	
	/**
	 * 添加检查整改项图片
	 */
	void clickCheckItemImg(PatrolReformData.OptionCheck dto);
	
	void clickHeLiQueXiang(PatrolReformData.OptionCheck dto);

}
