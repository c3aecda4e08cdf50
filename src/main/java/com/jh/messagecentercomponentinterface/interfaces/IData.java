package com.jh.messagecentercomponentinterface.interfaces;

/**
 * A message center view that can load its rows again.
 */
public interface IData {
	void initData();
}
