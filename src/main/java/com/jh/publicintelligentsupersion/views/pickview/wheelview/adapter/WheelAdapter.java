/*
 * Generic wheel data source giving the item at an index, the item count, and the reverse lookup
 * through indexOf.
 */
package com.jh.publicintelligentsupersion.views.pickview.wheelview.adapter;

/**
 * wheel view 数据源适配器
 */
public interface WheelAdapter<T>{

    T getItem(int index);

    int getItemsCount();

    int indexOf(T o);
}
