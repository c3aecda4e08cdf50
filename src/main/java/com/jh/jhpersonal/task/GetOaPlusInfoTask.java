/*
 * Background task that exchanges an app id and code for OA login details. It calls the oaplusLogin
 * path on the domain read from appId.xml and reads the "key" field of the JSON reply. It saves the
 * appSign, userId and userName parts of that key to CPlusLoginResultSharePreference. The appSign
 * becomes the result that success hands to the ICallBack, while fail sends an error text and
 * whether the network was missing. When no domain is configured, a toast is shown and the request
 * is skipped, so success runs with a null result.
 */
package com.jh.jhpersonal.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.utils.CPlusLoginResultSharePreference;
import com.jh.exception.JHException;
import com.jh.jhpersonal.task.callback.ICallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.pelmedor.commonlib.R;

import org.json.JSONObject;

public class GetOaPlusInfoTask extends JHBaseTask {

    /**
     * A relative path ending in '?', so the query parameters are appended directly after it.
     */
    public String OAPLUSLOGIN_URL = "/JHSoft.WCF/login/oaplusLogin?";

    private static final String ERRMSG = "获取OA信息失败";

    private boolean mIsNoNetWork = false;

    private Context mContext;

    private String appid;
    private String code;
    private String mResult;

    private ICallBack<String> mCallback;

    private CPlusLoginResultSharePreference cps;

    public GetOaPlusInfoTask(ICallBack<String> callBack, Context context, String mappid, String mcode) {
        mCallback = callBack;
        mContext = context;
        appid = mappid;
        code = mcode;
        cps = CPlusLoginResultSharePreference.getInstance(mContext);
    }

    @Override
    public void doTask() throws JHException {
        // 判断网络
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }

        try {
            JHHttpClient webClient = ContextDTO.getWebClient();
            String domain = getDomain();
            if (!TextUtils.isEmpty(domain)) {
                // The query is built by plain concatenation with an empty request body; for
                // example, appid "a1" and code "c2" give ...oaplusLogin?appId=a1&code=c2.
                String result = webClient.request(domain + OAPLUSLOGIN_URL + "appId="+appid+"&code="+code, "");

                JSONObject jb = new JSONObject(result);
                // A missing key or a non-string value throws, and the catch below reports it as
                // ERRMSG.
                String key = (String) jb.get("key");
                if (!TextUtils.isEmpty(key)) {
                    // key 格式：appSign=..&userName=..&userId=..
                    String[] keySplit = key.split("&");
                    // Each part keeps the text after its first '=', so "appSign=A" gives "A"; a
                    // part without '=' is kept whole, because indexOf returns -1 and substring
                    // then starts at 0.
                    String appSign = keySplit[0].substring(keySplit[0].indexOf("=") + 1, keySplit[0].length());
                    cps.setAppSign(appSign);
                    // Parts are read by position: index 2 is the user id and index 1 the user
                    // name. A key with fewer than three parts throws and is reported as ERRMSG.
                    cps.saveUserId(keySplit[2].substring(keySplit[2].indexOf("=") + 1, keySplit[2].length()));
                    cps.saveUserName(keySplit[1].substring(keySplit[1].indexOf("=") + 1, keySplit[1].length()));
                    mResult=appSign;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Every error, including JSON and index errors, becomes the same ERRMSG, so the
            // callback never sees the underlying cause.
            throw new JHException(ERRMSG);
        }
    }


    @Override
    public void fail(String error) {
        super.fail(error);
        if (mCallback != null) {
            if (TextUtils.isEmpty(error)) {
                error = ERRMSG;
            }
            mCallback.fail(error, mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        if (mCallback != null) {
            mCallback.success(mResult);
        }
    }

    /**
     * Returns an empty string after showing a not-supported toast when DomainNameWithCookie is
     * absent from appId.xml; doTask then sends no request.
     */
    private String getDomain() {
        String xml = "appId.xml";
        String domain = AppSystem.getInstance().readXMLFromAssets(xml, "DomainNameWithCookie");
        if (TextUtils.isEmpty(domain)) {
            //不支持
            BaseToastV.getInstance(mContext).showToastShort(mContext.getString(R.string.new_personal_not_support));
            return "";
        }
        return domain;
    }
}
