package com.ixririo.audioplay.view.wheel;

/**
 * 以数组为数据的滚轮适配器
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
	private T[] items;

	public ArrayWheelAdapter(T[] items) {
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public int getMaximumLength() {
		int max = 0;
		for (T item : items) {
			max = Math.max(max, String.valueOf(item).length());
		}
		return max;
	}

	@Override
	public String getItem(int index) {
		if (index >= 0 && index < items.length) {
			return String.valueOf(items[index]);
		}
		return null;
	}
}
