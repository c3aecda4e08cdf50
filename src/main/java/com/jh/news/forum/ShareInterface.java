/*
 * Declares dialog show and dismiss calls plus access to a share view.
 */
package com.jh.news.forum;

import com.jh.publicshareinterface.interfaces.IshareView;

public interface ShareInterface {
	void showDialog();
    void disDialog(int what);
    IshareView getShareView();
}
