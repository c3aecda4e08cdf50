/*
 * Filter item click listener passing two strings and the item position.
 */
package com.jh.live.interfaces;

public interface IOnFilterItemClickListener {
    void onFilterItemClick(String first, String second, int position);
}
