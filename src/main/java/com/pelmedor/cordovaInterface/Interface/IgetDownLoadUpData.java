/*
 * Declares a call that gets upgrade information for an activity, given an int resme. InterfaceName
 * holds the interface's own name.
 */
package com.pelmedor.cordovaInterface.Interface;

import android.app.Activity;

/**********************************************************
 <p/>
 *获取升级信息
 <p/>
 ***********************************************************/
public interface IgetDownLoadUpData {
    String InterfaceName = "IgetDownLoadUpData";

    void getDownLoadUpdata(Activity activity, int resme);
}
