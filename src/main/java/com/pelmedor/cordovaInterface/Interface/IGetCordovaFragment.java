/*
 * Supplies the home Cordova fragment for an activity. InterfaceName holds the interface's own
 * name.
 */
package com.pelmedor.cordovaInterface.Interface;

import android.support.v4.app.FragmentActivity;

public interface IGetCordovaFragment {
    String InterfaceName = "IGetCordovaFragment";

    ICordovaFragment getHomeCordovaFragment(FragmentActivity activity);

}
