/*
 * Small helpers for views, units, request bodies and byte-limited strings; CommonHttpTask uses
 * parseHttpVersionRequst to build each request body.
 */
package com.jh.jhwebview.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.jh.app.util.BaseToast;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class TextUtil {

    public static void setTextViewValue(TextView textView, String curren,
                                        String defalt) {
        if (textView == null) {
            throw new NullPointerException("TextUtil setTextViewValue为null----"
                    + curren);
        }
        // A gone view is made visible first, so only a null default can hide it again; an empty
        // default still shows the view with blank text.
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
        // Adding 0.5 before truncation rounds to the nearest pixel: density 1.5 and 15dp give 22.5
        // + 0.5 = 23.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 组建v1.1的请求参数
     *
     * @param request
     * @return
     */
    public static String parseHttpVersionRequst(Object request) {
        String st = "", str;
        try {
            // A null request yields an empty body, as does any exception below, such as a string
            // that is not a JSON object.
            if (request == null) {
                return "";
            }
            if (request instanceof String) {
                str = (String) request;
            } else {
                str = GsonUtil.format(request);
            }
            JSONObject strjson = new JSONObject(str);
            JSONObject strclientInfo = new JSONObject();
            strclientInfo.put("device", "android");
            strclientInfo.put("version", "v1.1.0");
            // versionNum is 1*100 + 1*20 = 120, sent beside the version string.
            strclientInfo.put("versionNum", 1 * 100 + 1 * 20);
            strjson.put("clientInfo", strclientInfo);
            Log.e("requestlog", strjson.toString());
            st = strjson.toString();
        } catch (Exception e) {

        }
        return st;
    }
    /**
     * 根据输入的字符串以及字节数，输出指定字节数的部分字符串，双字节正常计算
     *
     * @param orignal 原始字符串
     * @param count   需要截取的字节数
     * @return 截取后的字符串
     */
    public static String substring(String orignal, int count) {
        try {
            if (orignal != null && !"".equals(orignal)) {
                orignal = new String(orignal.getBytes(), "UTF-8");
                // Trims only when count is positive and below the UTF-8 byte length; otherwise the
                // string is returned unchanged.
                if (count > 0 && count < orignal.getBytes("UTF-8").length) {
                    StringBuffer buff = new StringBuffer();
                    char c;
                    for (int i = 0; i < count; i++) {
                        System.out.println(count);
                        c = orignal.charAt(i);
                        // Each multibyte character uses two units of count. For "中文ab" with count
                        // 4, the first two characters lower count to 2 and the loop stops with
                        // "中文". For "a中b" with count 2, '中' lowers count to 1 and breaks, giving
                        // "a".
                        if (isChineseChar(c)) {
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

    /**
     * 判断是否为中文字符
     *
     * @param c
     * @return
     * @throws UnsupportedEncodingException
     */
    public static boolean isChineseChar(char c)
            throws UnsupportedEncodingException {
        // True for any character whose UTF-8 form is longer than one byte, which includes accented
        // Latin letters, not only Chinese.
        return String.valueOf(c).getBytes("UTF-8").length > 1;
    }

    /**
     * 根据网络状态显示Toast
     *
     * @param isNet
     */
    public static void showNetState(Context context, boolean isNet) {
        if (context != null) {
            // true selects the no_network string and false selects the net_work_exception string.
            String message = isNet ? context.getResources().getString(
                    R.string.no_network) : context.getResources().getString(
                    R.string.net_work_exception);
            BaseToast.getInstance(context, message).show();
        }
    }
}
