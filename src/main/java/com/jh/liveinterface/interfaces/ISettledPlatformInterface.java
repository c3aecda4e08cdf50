/*
 * Navigation contract, identified by InterfaceName, that opens an area-change screen from a
 * Fragment with a request code, or opens a platform screen.
 */
package com.jh.liveinterface.interfaces;

import android.support.v4.app.Fragment;

public interface ISettledPlatformInterface {

    public static final String InterfaceName = "ISettledPlatformInterface";


    void toChangeAreaAcitivty(Fragment fragment, int requestCode, String strArea, boolean  isResult);



    void toPlatformActivity();
}
