/*
 * Declares a lookup name and one Context-taking method for scan-to-open-door.
 */
package interfaces;

import android.content.Context;

/**
 * @Description 通过扫描二维码开门
 */

public interface IGoToScanCodeOpenDoor
{
	String InterfaceName = "IGoToScanCodeOpenDoor";

	void GoToScanCodeOpenDoor(Context context);
}
