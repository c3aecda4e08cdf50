/*
 * Single callback with no arguments, onSearchClick, for a search click.
 */
package com.jh.live.interfaces;

public interface IOnLiveTabSearchClick {
    void onSearchClick();
}
