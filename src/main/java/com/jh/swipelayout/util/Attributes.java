package com.jh.swipelayout.util;

/**
 * 设计模式：枚举，记录SwipeLayout的一定状态
 * 记录SwipeLayout的Item打开关闭方式
 */
public class Attributes {

	/**
	 * Single keeps at most one SwipeLayout open, closing others; Multiple leaves opened items
	 * open.
	 */
	public static enum Mode {
		/**
		 * <pre>
		 *      open single layout and close others. it is a normal mode in most situations.
		 * </pre>
		 */
		Single,
		/**
		 * <pre>
		 *     open multiple layouts and don't close others
		 *     it is good in  ListView or GridView which need keep some state of opened layout.
		 * </pre>
		 */
		Multiple
	}

}
