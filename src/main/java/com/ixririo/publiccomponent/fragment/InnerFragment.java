/*
 * Nested fragment that handles back presses and names its enclosing fragment's tag.
 */
package com.ixririo.publiccomponent.fragment;

public abstract class InnerFragment extends BaseFragment {

	/**
	 * 当所在的内fragment有做某些返回类型，如弹出对话框，消费掉栈
	 * @return
	 */
	public abstract boolean onBackPressed();

    public abstract String getOutFragmentTag();
}
