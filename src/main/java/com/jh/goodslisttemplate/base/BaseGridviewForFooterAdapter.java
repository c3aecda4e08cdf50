package com.jh.goodslisttemplate.base;

import android.widget.BaseAdapter;

/**
 * Adapter of a goods grid that may end in a "loading more" footer; the page that shows its own
 * load-more feedback turns the footer off with setSupportFooter(false).
 */
public abstract class BaseGridviewForFooterAdapter extends BaseAdapter {
	protected boolean supportFooter = true;

	public boolean isSupportFooter() {
		return supportFooter;
	}

	public void setSupportFooter(boolean supportFooter) {
		this.supportFooter = supportFooter;
		notifyDataSetChanged();
	}
}
