/*
 * Declares two methods that each take an Android Context, plus a string constant named
 * InterfaceName.
 */
package com.jh.wmenuinterface.interfaces;

import android.content.Context;

public interface IShowWorkMenuView {
    String InterfaceName = "IShowMapSignView";

    void startMapSignActivity(Context context);
    void startWorkMenuActivity(Context context);

}
