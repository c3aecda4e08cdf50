/*
 * Lazily created singleton that reads and writes one string, the message type, in the private
 * SharedPreferences file named by SPCPLUS.
 */
package com.jh.cplusmessagecomponent.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.common.app.application.AppSystem;

public class SPCplusUtil {

    private static SPCplusUtil instance;

    private static String SPCPLUS = "SPCplus";

    private static String MSGTYPE = "msgType";

    /**
     * Synchronized so that two concurrent first calls cannot create two instances.
     */
    public static synchronized SPCplusUtil getInstance() {
        if (instance == null) {
            instance = new SPCplusUtil();
        }
        return instance;
    }

    private SPCplusUtil() {

    }

    /**
     * Captured once when the singleton is built, so AppSystem has to hold a context by the first
     * getInstance call.
     */
    private Context mContext = AppSystem.getInstance().getContext();

    public String getMsgType() {
        SharedPreferences sp = mContext.getSharedPreferences(SPCPLUS, Context.MODE_PRIVATE);
        // Yields "oa_msg" until setMsgType has stored a value.
        String msgType = sp.getString(MSGTYPE, "oa_msg");
        return msgType;
    }

    public void setMsgType(String msgType) {
        SharedPreferences sp = mContext.getSharedPreferences(SPCPLUS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(MSGTYPE, msgType);
        // commit writes synchronously; its boolean result is ignored.
        editor.commit();
    }
}
