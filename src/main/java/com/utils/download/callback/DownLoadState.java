/*
 * Holds a single mutable pause flag that callers set and read back.
 */
package com.utils.download.callback;

public class DownLoadState {

	private boolean isPause;

	
	public boolean isPause() {
		return isPause;
	}

	public void setPause(boolean isPause) {
		this.isPause = isPause;
	}
	
}
