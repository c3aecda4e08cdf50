/*
 * Shows and dismisses a dialog, with showDialog taking the View.OnClickListener to use;
 * IPUBLISHPOPUTIL holds the interface name.
 */
package com.pelmedor.publishinterface.interfaces;

import android.view.View;

/**
 * 接口名称IPUBLISHPOPUTIL
 */
public interface IPublishPopUtil {
	public static final String IPUBLISHPOPUTIL = "IPublishPopUtil";

	public void showDialog(final View.OnClickListener tab_scrol_document);

	public void dismissDialog();

}
