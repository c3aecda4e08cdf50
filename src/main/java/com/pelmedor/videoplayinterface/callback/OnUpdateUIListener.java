/*
 * Callback that a player UI implements so other code can ask it to refresh its views.
 */
package com.pelmedor.videoplayinterface.callback;

/**
 * 
 * 更新ui界面
 * 
 */
public interface OnUpdateUIListener {
	
	
	/**更新交互内容******/
	public void updateInteractionView();
	/**更新内容******/
	public void updateInteractionContent(boolean isFullScreen);

	
	/**
	 * Signals that the backing data changed; no details are passed.
	 */
	public void notifyDataChanged();
}
