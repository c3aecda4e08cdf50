/*
 * Receives connectivity-change and airplane-mode broadcasts and passes them to every registered
 * ConnectivityListener. On a connectivity change it reads the active network from
 * ConnectivityManager, turns its type and subtype into one of this class's network codes and calls
 * onConnected, otherwise onDisconnected. Airplane broadcasts are answered by reading the system
 * setting. register must be called before any broadcast arrives.
 */
package com.ixririo.publiccomponent.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class ConnectivityReceiver extends BaseReceiver<ConnectivityListener> {
    /**WiFi网络*/
    public static final int NETWORK_TYPE_WIFI = 0;
    /**4G网络*/
    public static final int NETWORK_TYPE_4G = 1;
    /**3G网络*/
    public static final int NETWORK_TYPE_3G = 2;
    /**2G网络*/
    public static final int NETWORK_TYPE_2G = 3;

    private static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

    private static final String AIRPLANE_MODE_CHANGE_ACTION = "android.intent.action.AIRPLANE_MODE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action.equals(CONNECTIVITY_CHANGE_ACTION)){
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // EXTRA_NO_CONNECTIVITY is inverted, so a broadcast without that extra counts as
            // connected.
            boolean connected = !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            boolean failover = intent.getBooleanExtra(ConnectivityManager.EXTRA_IS_FAILOVER, false);
            // The network comes from the system service, not from the intent, and is null when
            // nothing is active.
            NetworkInfo network = cm.getActiveNetworkInfo();

            if (mListeners != null && mListeners.size() > 0){
                for (ConnectivityListener l : mListeners){
                    // This is re-evaluated for each listener, and all three conditions must hold
                    // to report a connection.
                    if ((connected && network != null && network.isConnected())){
                        int type = network.getType();
                        int subType = network.getSubtype();
                        // WiMAX is reported as WIFI. A connected network that is neither WiFi,
                        // WiMAX nor mobile gets no callback at all.
                        if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_WIMAX){
                            l.onConnected(context, NETWORK_TYPE_WIFI, network);
                        }else if (type == ConnectivityManager.TYPE_MOBILE){
                            // Maps the mobile subtype to a generation: for example
                            // TelephonyManager.NETWORK_TYPE_LTE gives NETWORK_TYPE_4G (1), and
                            // HSPA gives NETWORK_TYPE_3G (2).
                            switch (subType) {
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                                l.onConnected(context, NETWORK_TYPE_2G, network);
                                break;
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                                l.onConnected(context, NETWORK_TYPE_3G, network);
                                break;
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                l.onConnected(context, NETWORK_TYPE_4G, network);
                                break;
                            // Subtypes not listed above are reported as 3G.
                            default:
                                // 未知
                                l.onConnected(context, NETWORK_TYPE_3G, network);
                                break;
                            }
                        }
                    }else if(!(connected && network != null && network.isConnected()) || failover){
                        // Reached whenever the connection check above fails, such as when the
                        // extra says connected but no active network exists.
                        l.onDisconnected(context);
                    }
                }
            }
        }else if (action.equals(AIRPLANE_MODE_CHANGE_ACTION)){
            // The setting is read again for each listener, so a change between iterations could
            // give listeners different values.
            for (ConnectivityListener l : mListeners){                
                l.onAirplaneModeChanged(context, isAirplaneModeOn(context));
            }
        }
    }
    
    /**
     * 是否打开飞行模式
     * 
     * @param ctx 上下文
     * @return true: 已开启， false: 未开启
     */
    private boolean isAirplaneModeOn(Context ctx){
        // Reads the global setting with a default of 0, and any nonzero value means on.
        return (Settings.System.getInt(ctx.getContentResolver(),
                Settings.System.AIRPLANE_MODE_ON, 0) != 0);
    }

    @Override
    public void register(Context appContext) {
        // The same instance is registered under two separate filters. A single
        // Context.unregisterReceiver(this) removes both.
        appContext.registerReceiver(this, new IntentFilter(CONNECTIVITY_CHANGE_ACTION));
        appContext.registerReceiver(this, new IntentFilter(AIRPLANE_MODE_CHANGE_ACTION));
    }

}
