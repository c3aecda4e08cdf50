package com.jh.common.search.view;

/**
 * The search boxes' callbacks.
 */
public class SearchEditTextView {

	/** Told the text to search for. */
	public interface treatResultCallBack {
		void treatResult(String text);
	}
}
