/*
 * Fetches the device's public IP from a remote JSON service and stores it in shared preferences,
 * together with the time it was stored. doTask calls GetNetIp, which sends the request, reads the
 * whole body and, when the body carries code "0", passes data.ip to saveIPAddress. doTask discards
 * the returned string, so the stored preferences are its only lasting result.
 */
package com.jh.common.collect.db.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.jh.app.taskcontrol.task.DelayTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.exception.JHException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class GetIPAddressTaskNew extends DelayTask {

    /**
     * Used both as the preferences file name and as the key of the IP value in that file; IP_TIME
     * is the key for the save time in milliseconds.
     */
    public static String IP_NAME="IPAddress" ;
    public static String IP_TIME="IPTIME" ;
    private Context context;

    public GetIPAddressTaskNew(Context context) {
        this.context =context;
    }

    @Override
    public void doTask() throws JHException {
        GetNetIp();
    }

    public String GetNetIp() {
        // Stays empty unless the service answers with code 0, so callers get an empty string on
        // any failure.
        String IP = "";

        InputStream in = null;


        BufferedReader reader = null;
        try {

            // The base address comes from the AddressConfig entry IPInfoAddress, with the fixed
            // path and query appended directly.
            String address = AddressConfig.getInstance().getAddress("IPInfoAddress") + "service/getIpInfo2.php?ip=myip";
            URL url = new URL(address);
            HttpURLConnection conn = (HttpURLConnection) url
                    .openConnection();
            conn.setUseCaches(false);
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("user-agent",
                    "Mozilla/5.0 (compatible; MSIE 9.0; Windows NT 6.1; Trident/5.0)");
            // The body is read only for status 200; any other status is logged and the method
            // returns the empty string.
            if (conn.getResponseCode() == 200) {
                in = conn.getInputStream();
                reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder retJSON = new StringBuilder();
                String ret = "";
                while ((ret = reader.readLine()) != null) {
                    // Lines are joined again with newlines; the JSON parser ignores this extra
                    // whitespace.
                    retJSON.append(ret + "\n");
                }

                JSONObject jsonObject = new JSONObject(retJSON.toString());
                if (jsonObject.getString("code").equals("0")) {
                    IP = jsonObject.getJSONObject("data").getString("ip");
                    saveIPAddress(IP);
                } else {
                    Log.e("GetNetIp", "IP接口异常，无法获取IP地址！");
                }

            } else {
                Log.e("GetNetIp", "网络连接异常，无法获取IP地址！");
            }

            conn.disconnect();

        } catch (Exception e) {
            // Any Exception, including malformed JSON or a missing code, data or ip field, is
            // caught and logged here, so none leaves this method.
            Log.e("GetNetIp", "获取IP地址时出现异常，异常信息是：" + e.toString());

        } finally {
            if (in != null) {
                try {

                    in.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }

        return IP;
    }

    private void saveIPAddress(String result) {
        // An empty IP is not saved, so any earlier value and time stay in place.
        if (!TextUtils.isEmpty(result)) {
            SharedPreferences pre = context.getSharedPreferences(IP_NAME,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pre.edit();
            edit.putString(IP_NAME, result);
            edit.putLong(IP_TIME, System.currentTimeMillis());
            // commit writes synchronously, so both values are stored by the time this returns.
            edit.commit();
        }
    }
}
