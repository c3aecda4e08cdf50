package com.jh.search.task.callback;

/**
 * What the filter view reports to its sort item.
 */
public interface ISearchFilterCallBack {
	/** The filter was confirmed; filtType is empty when nothing is chosen. */
	public void filterComfirm(String filtType);

	public void filterClear();

	public void filterCancel();
}
