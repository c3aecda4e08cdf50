package com.talrinor.maframe.concurrent;

public interface Callbackable {
	void callback(Object o);
}
