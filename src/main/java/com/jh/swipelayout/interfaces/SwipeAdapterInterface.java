package com.jh.swipelayout.interfaces;

/**
 * 设计模式：接口，指定ListView/GridView等适配器中指定位置的Item的LayoutId和ItemView被滑动后的ItemView的刷新
 * The behavior that a Adapter should have.
 */
public interface SwipeAdapterInterface {
	/**
	 * The {@link com.jh.swipelayout.view.SwipeLayout} resource id in the specified location.
	 * 
	 * @param position
	 * @return SwipeLayout resource id, indicating your SwipeLayout is a container or not.
	 */
	public int getSwipeLayoutResourceId(int position);

	/**
	 * Notify data set changed.
	 */
	public void notifyDatasetChanged();
}
