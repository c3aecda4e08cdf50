/*
 * Listener that receives the position of a clicked list item.
 */
package com.jh.callback;

public interface ItemClickCallBack {

	void itemClick(int position);
}
