package com.jh.goodslisttemplate.interfaces;

/**
 * 业务方的模板实现，创建模板后把模板交给它
 */
public interface ITemplateImplInit {
	void setTemplate(Object template);
}
