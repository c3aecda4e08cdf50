/*
 * Receives the slot-indexed widgets once ChildViewPresenter has built them.
 */
package com.jh.ui.callback;

import com.jh.ui.interfaces.IWidget;

import java.util.Map;

public interface NotifyDrawCallback {
	public void notifyDraw(Map<Integer, IWidget> maps);
}
