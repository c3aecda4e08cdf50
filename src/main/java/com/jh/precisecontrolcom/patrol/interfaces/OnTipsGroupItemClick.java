/*
 * Two click callbacks, each given the item position and its typed item.
 */
package com.jh.precisecontrolcom.patrol.interfaces;

public interface OnTipsGroupItemClick<T> {
    void onClick(int position,T t);
    void onClick1(int position,T t);
}
