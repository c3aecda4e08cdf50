package com.jh.interfaces;

/**
 * 弹窗关闭时恢复宿主的显示状态
 */
public interface Ivisible {
	void setVsible(boolean visible);
}
