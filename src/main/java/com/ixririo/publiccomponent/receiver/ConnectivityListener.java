/*
 * Callbacks that ConnectivityReceiver fires when a connection comes up with a classified network
 * type, when it goes down, and when airplane mode toggles.
 */
package com.ixririo.publiccomponent.receiver;

import android.content.Context;
import android.net.NetworkInfo;

public interface ConnectivityListener {
    public void onConnected(Context c, int networkType, NetworkInfo network);
    public void onDisconnected(Context c);
    public void onAirplaneModeChanged(Context c, boolean isAirplaneModeOn);
}
