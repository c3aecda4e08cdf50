package com.jh.jhwebview.webgoback;

/**
 * 网页要求回到本地页面
 */
public interface IGoBackToNativePage {
	void goBackToNativePage();
}
