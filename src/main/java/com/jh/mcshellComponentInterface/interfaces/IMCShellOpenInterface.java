package com.jh.mcshellComponentInterface.interfaces;

import android.content.Context;
import android.view.View;

/**
 * The message center's view shown inside the message shell, and the clearing of its red point.
 */
public interface IMCShellOpenInterface {

	View getView(Context context);

	void removeRedPoint();
}
