package com.elnodor.widget.wheelview;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {

	/**
	 * 获取条目个数
	 * 
	 * @return
	 */
	public int getItemsCount();

	/**
	 * 获得某一项的文本
	 * 
	 * @param index
	 * @return
	 */
	public String getItem(int index);

	/**
	 * Gets maximum item length. It is used to determine the wheel width. If -1 is returned there
	 * will be used the view width.
	 * 
	 * @return the maximum item length or -1
	 */
	public int getMaximumLength();

}
