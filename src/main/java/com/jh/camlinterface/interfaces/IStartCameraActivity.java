/*
 * Contract to open the camera list screen from a Context; InterfaceName holds its simple name.
 */
package com.jh.camlinterface.interfaces;

import android.content.Context;

public interface IStartCameraActivity {
    public final static String InterfaceName = "IStartCameraActivity";

    void startCamListActivity(Context mContext);
}
