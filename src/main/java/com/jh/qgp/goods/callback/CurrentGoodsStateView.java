package com.jh.qgp.goods.callback;

/**
 * The part of the goods detail page that shows the goods' current sale state (common, seckill,
 * appointment, more recommended): told when its page ends and when the user's check is back.
 */
public interface CurrentGoodsStateView {
	void onActivityDestory();

	/** Redraws what depends on the user's login and member state. */
	void updateCheckAfterUI();
}
