/*
 * Turns a request object or JSON string into JSON text with a clientInfo object (device, version,
 * versionNum) added. The source must parse as a JSON object. Null input returns an empty string; a
 * parse failure also returns one and logs the exception.
 */
package com.jh.amapcomponent.supermap.api;

import android.util.Log;

import com.jh.util.GsonUtil;

import org.json.JSONObject;

public class TextUtil {

    /**
     * 添加上版本号
     */
    public static String parseHttpVersionRequst(Object txt) {
        String result = "";
        if (txt == null) {
            return result;
        }
        try {
            String source;
            // A String is taken as JSON text already; anything else is serialised by Gson first.
            if (txt instanceof String) {
                source = (String) txt;
            }else {
                source = GsonUtil.format(txt);
            }
            JSONObject json = new JSONObject(source);
            JSONObject jsonClient = new JSONObject();
            jsonClient.put("device", "android");
            jsonClient.put("version", "v1.1.0");
            jsonClient.put("versionNum", 120);
            json.put("clientInfo", jsonClient);
            Log.e("httpdebug",json.toString());
            result = json.toString();

        } catch (Exception e) {
            Log.e("httpdebug", "parseHttpVersionRequst failed", e);
        }
        return result;
    }
}
