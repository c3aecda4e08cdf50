/*
 * Factory contract that builds an IPlayBackView from a Context; InterfaceName holds its simple
 * name.
 */
package com.jh.camlinterface.interfaces;

import android.content.Context;

public interface IGetPlayBackView {
    public final static String InterfaceName = "IGetPlayBackView";

    IPlayBackView getPlayBackView(Context mContext);
}
