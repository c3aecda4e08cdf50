package com.jh.menu.view.linear;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the red-point listeners that a menu item was pressed.
 */
public class RedPointNotifier {
	private static RedPointNotifier instance = new RedPointNotifier();
	private List<INotifyRedPoint> listeners = new ArrayList<INotifyRedPoint>();

	public static RedPointNotifier getInstance() {
		return instance;
	}

	public void addListener(INotifyRedPoint listener) {
		listeners.add(listener);
	}

	public void notifyPress(String id) {
		for (INotifyRedPoint l : listeners) {
			l.notifyPress(id);
		}
	}
}
