/*
 * Empty event with no fields; its type alone carries the signal.
 */
package com.jh.mypersonalpagerinterface.event;

public class OnFootLoadCompleteEvent {
	public OnFootLoadCompleteEvent() {
		
	}
}
