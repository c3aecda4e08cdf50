package com.jh.qgp.goodsmine.callback;

import android.view.View;

/**
 * Tap on the delete button of a collected goods or shop row.
 */
public interface IDeleteOnClickListener {
	void deleteOnClick(View view, int position, String id);
}
