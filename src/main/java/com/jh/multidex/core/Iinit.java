package com.jh.multidex.core;

/**
 * The application's own start-up, run by MultiDexTask once the dex files are in.
 */
public interface Iinit {
	void publicApplicationInit();
}
