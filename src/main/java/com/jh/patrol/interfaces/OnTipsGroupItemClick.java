package com.jh.patrol.interfaces;

/**
 * 标签组中标签的点击
 */
public interface OnTipsGroupItemClick<T> {
    void onClick(int position, T t);

    void onClick1(int position, T t);
}
