/*
 * Contract for opening a navigation view to given coordinates, with an address and a name.
 */
package com.jh.storescomponentinterface.interfaces;

import android.content.Context;

/**
 * Description:IShowMapView
 */
public interface IShowMapView {
    String InterfaceName = "IShowMapView";
    void showNaviView(Context context, double latitude, double longitude, String roleAddress,String roleName);
}
