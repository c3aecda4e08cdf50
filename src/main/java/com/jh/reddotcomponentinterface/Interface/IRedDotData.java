package com.jh.reddotcomponentinterface.Interface;

/**
 * A component's store of red-dot counts: read them again, or drop those of one part.
 */
public interface IRedDotData {

	void selectRedDot();

	boolean delete(String partId);
}
