package com.jh.swipelayout.interfaces;

import com.jh.swipelayout.util.Attributes;
import com.jh.swipelayout.view.SwipeLayout;

import java.util.List;

/**
 * 设计模式：接口，指定ListView/GridView等适配器中的Item的刷新模式
 * A interface that help to manage the attitude of mutual exclusion.
 * 
 */
public interface SwipeItemMangerInterface {
	/**
	 * open item.
	 * 
	 * @param position
	 */
	public void openItem(int position);

	/**
	 * <pre>
	 *     close item if it is opened.
	 * </pre>
	 * 
	 * @param position
	 */
	public void closeItem(int position);

	/**
	 * close all opened item except an assigned(specified) item
	 * 
	 * @param skip
	 *            The item to be kept, it can be null.
	 */
	public void closeAllExcept(SwipeLayout skip);

	/**
	 * close all items which opened.
	 */
	public void closeAllItems();

	/**
	 * mutual exclusion mode, indicate that only one SwipeLayout can be opened at most.
	 * 
	 * @param mode
	 */
	public void setMode(Attributes.Mode mode);

	/**
	 * get current mode.
	 * 
	 * @return current mode.
	 */
	public Attributes.Mode getMode();

	/**
	 * A collection of opened layout items.
	 * 
	 * @return
	 */
	public List<SwipeLayout> getOpenLayouts();

	/**
	 * A collection of opened item position.
	 */
	public List<Integer> getOpenItems();

	/**
	 * indicate whether the item at the position is opened.
	 * 
	 * @param position
	 * @return
	 */
	public boolean isOpen(int position);

	/**
	 * clear cache.
	 * 
	 * @param swipeLayout
	 */
	public void removeShownLayouts(SwipeLayout swipeLayout);
}
