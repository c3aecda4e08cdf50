/*
 * Static helpers for filling text views, converting dp to pixels, building request bodies and
 * truncating text by width. The two request helpers take either a JSON string or an object
 * serialized with GsonUtil. They add a nested client-information object under a fixed key and
 * return the new JSON text, or an empty string on null input or any failure. substring uses
 * isChineseChar so that each multi-byte character counts as two units.
 */
package com.jh.publicintelligentsupersion.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.jh.app.util.BaseToast;
import com.jh.common.app.application.AppSystem;
import com.jh.publicintelligentsupersion.R;
import com.jh.util.GsonUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class TextUtil {

    /**
     * Fails fast on a null view and puts the text in the message. The view is made visible first,
     * so a view hidden by an earlier call shows again. It is hidden only when curren is null or
     * empty and defalt is null; an empty defalt keeps the view visible with blank text.
     */
    public static void setTextViewValue(TextView textView, String curren, String defalt) {
        if (textView == null) {
            throw new NullPointerException("TextUtil setTextViewValue为null----" + curren);
        }
        if (textView.getVisibility() == View.GONE) {
            textView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(curren)) {
            if (defalt != null) {
                textView.setText(defalt);
            } else {
                textView.setVisibility(View.GONE);
            }
        } else {
            textView.setText(curren);
        }
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example 10dp at density
        // 2.25 gives 22.5 + 0.5 = 23.
        return (int) (dpValue * scale + 0.5f);
    }

    public static String parseHttpVersionRequst(Object obj) {
        String s = "";
        if (obj == null) {
            return s;
        }
        try {
            String st = "";
            if (obj instanceof String) {
                st = (String) obj;
            } else {
                st = GsonUtil.format(obj);
            }
            // The input must be JSON object text; an array or malformed text throws, and the
            // method then returns an empty string.
            JSONObject json = new JSONObject(st);
            JSONObject jsonClient = new JSONObject();
            jsonClient.put("device", "android");
            jsonClient.put("version", "v1.1.0");
            jsonClient.put("versionNum", 140);
            // put replaces any clientInfo entry the caller's JSON already had.
            json.put("clientInfo", jsonClient);
            Log.e("devtag", json.toString());
            s = json.toString();
        } catch (Exception e) {
        }

        return s;
    }



    public static String parseHttpVersionRequst_randomPatrol(Object obj) {
        String s = "";
        if (obj == null) {
            return s;
        }
        try {
            String st = "";
            if (obj instanceof String) {
                st = (String) obj;
            } else {
                st = GsonUtil.format(obj);
            }
            JSONObject json = new JSONObject(st);
            JSONObject jsonClient = new JSONObject();
            jsonClient.put("VersionType", "android");
            jsonClient.put("Version", "v1.1.0");
            jsonClient.put("VersionNumber", 140);
            // Network type, MAC and IP are read through the application-wide context from
            // AppSystem, not through a context from the caller.
            jsonClient.put("NetworkType", NetworkInformation.getInstance().setContext(AppSystem.getInstance().getContext()).getNetworkType());
            jsonClient.put("MacNumber", DeviceInfo.getMacAddress(AppSystem.getInstance().getContext()));
            jsonClient.put("ClientIp", DeviceInfo.getIPAddress(AppSystem.getInstance().getContext()));
            json.put("ClientInfo", jsonClient);
            s = json.toString();
        } catch (Exception e) {
        }

        return s;
    }

    // 截取 一个汉字长度按2计算
    public static String substring(String orignal, int count) {
        try {
            if (orignal != null && !"".equals(orignal)) {
                // 原始字符不为null，也不是空字符串
                orignal = new String(orignal.getBytes(), "UTF-8");
                // Non-positive counts, and strings that already fit in count UTF-8 bytes, are
                // returned unchanged.
                if (count > 0 && count < orignal.getBytes("UTF-8").length) {
                    // 要截取的字节数大于0，且小于原始字符串的字节数
                    StringBuffer buff = new StringBuffer();
                    char c;
                    // Each multi-byte character lowers count by one, so it uses two units of the
                    // budget; when it no longer fits, the loop stops before appending it. For
                    // "中文ab" with count 3, 中 drops count to 2 and is kept, then 文 drops it to 1
                    // with i = 1, so the result is "中". "ab中" with count 3 gives "ab".
                    for (int i = 0; i < count && i < orignal.length(); i++) {
                        System.out.println(count);
                        c = orignal.charAt(i);
                        if (isChineseChar(c)) {
                            // 遇到中文汉字，截取字节总数减1
                            --count;
                            if (i >= count) {
                                break;
                            }
                        }
                        buff.append(c);
                    }
                    orignal = new String(buff.toString().getBytes(), "UTF-8");
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return orignal;
    }

    public static boolean isChineseChar(char c) throws UnsupportedEncodingException {
        // True for any character whose UTF-8 encoding takes more than one byte, so accented Latin
        // letters and symbols count as well as Chinese.
        return String.valueOf(c).getBytes("UTF-8").length > 1;
    }

    public static void showNetState(Context context, boolean isNet) {
        if (context != null) {
            // isNet true shows the no_network string and false shows the net_work_exception
            // string; a null context shows nothing.
            BaseToast.getInstance(context, isNet ? context.getResources().getString(R.string.no_network) : context.getResources().getString(R.string.net_work_exception)).show();
        }
    }

}
