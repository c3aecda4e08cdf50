package com.jh.messagecentercomponentinterface.interfaces;

/**
 * A view shown inside a fragment that must be told when that fragment is destroyed.
 */
public interface IOndestroy {
	void destroyFragment();
}
