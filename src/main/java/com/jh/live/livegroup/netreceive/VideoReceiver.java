/*
 * Receives the local broadcasts sent by DialogSingleView and passes the user's choice to a
 * callback. Only broadcasts whose flag matches its own, ignoring case, reach the callback.
 */
package com.jh.live.livegroup.netreceive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 *     广播接收器
 */

public class VideoReceiver extends BroadcastReceiver {

    private OnReceiveCallBack callback;
    private String flag;
    public static String BROADCAST_ACTION = "com.jh.video.state";
    public static String BROADCAST_FLAG = "broadCastFlag";
    public static String BROADCAST_STATE = "broadstate";

    public interface OnReceiveCallBack{
        void onPlayVideoState(boolean isAgree);
    }

    public VideoReceiver(OnReceiveCallBack callback , String flag){
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String st =  intent.getStringExtra(BROADCAST_FLAG);
        if(st != null && st.equalsIgnoreCase(flag)) {
            // A missing state extra is read as false, the same as a refusal.
            callback.onPlayVideoState(intent.getBooleanExtra(BROADCAST_STATE , false));
        }
    }


}
