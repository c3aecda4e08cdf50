package com.jh.templateinterface.interfaces;

/**
 * 图片按下状态
 */
public interface ImageStateInterface {
	void cancelState();
}
