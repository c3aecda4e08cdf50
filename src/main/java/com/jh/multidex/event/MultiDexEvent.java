package com.jh.multidex.event;

/**
 * Posted once MultiDexTask has installed the dex files and run the start-up.
 */
public class MultiDexEvent extends MultiDexEvent2 {

	public MultiDexEvent(String msg, int tag) {
		super(msg, tag);
	}
}
