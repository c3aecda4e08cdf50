package com.ixririo.audioplay.view.wheel;

/**
 * Wheel adapter.
 */
public interface WheelAdapter {
	
	/**
	 * Gets items count
	 * @return the count of wheel items
	 */
	public int getItemsCount();

	/**
	 * Gets the maximum length of the item texts.
	 */
    public int getMaximumLength();
	/**
	 * Gets a Wheel item by index.
	 * @param index the item index
	 * @return the Wheel item text or null
	 */
	public String getItem(int index);
}
