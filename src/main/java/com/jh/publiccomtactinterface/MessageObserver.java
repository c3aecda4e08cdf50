package com.jh.publiccomtactinterface;

import java.util.List;

/**
 * Told of new messages (or sessions); returns whether it took them.
 */
public interface MessageObserver<T> {
	boolean onMessage(List<T> t);
}
