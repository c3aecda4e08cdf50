package com.jh.common.collect;

/**
 * 页面是否处于暂停状态
 */
public interface IActivityPause {
	boolean isPause();
}
