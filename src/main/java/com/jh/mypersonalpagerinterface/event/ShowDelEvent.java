package com.jh.mypersonalpagerinterface.event;

/**
 * 收藏页选中状态变化，收到后按当前页是否有选中项切换删除按钮
 */
public class ShowDelEvent {
	private boolean show;

	public void setShow(boolean show) {
		this.show = show;
	}
}
