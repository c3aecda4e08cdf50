package com.jh.goodslisttemplate.interfaces;

/**
 * 列表单列、多列切换
 */
public interface ISingleMulChange {
	void changeItemLayout(boolean single);
}
