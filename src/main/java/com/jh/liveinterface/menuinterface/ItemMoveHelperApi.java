package com.jh.liveinterface.menuinterface;

/**
 * Told when a list row is dragged from one position to the next.
 */
public interface ItemMoveHelperApi {
    void onItemMoved(int fromPosition, int toPosition);
}
