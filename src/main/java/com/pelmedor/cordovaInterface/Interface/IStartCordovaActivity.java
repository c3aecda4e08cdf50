/*
 * Declares a call that opens a Cordova page from an activity, given a URL, title and extra JSON.
 */
package com.pelmedor.cordovaInterface.Interface;

import android.app.Activity;

public interface IStartCordovaActivity {
    String InterfaceName = "IStartCordovaActivity";

    void startCordovaActivity(Activity activity, String url, String title, String extenJson);
}
