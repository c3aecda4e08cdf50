package com.jh.goodslisttemplate.common.interfaces;

import com.jh.goodslisttemplate.dto.TemplateReqDTO;

/**
 * 筛选界面的回调类
 */
public interface IChooseConditionViewYJCallback {

	/**
	 * 商品筛选条件变化的时候回调
	 *
	 */
	void chooseConditionMessage(TemplateReqDTO newTemplateReqDTO);

}
