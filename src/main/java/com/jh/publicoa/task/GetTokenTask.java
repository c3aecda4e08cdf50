/*
 * Runs as an immediate task that posts an OAuth password-grant request to mDomain + "oauth/token".
 * The form body is built from the account and password, or, for the "jc6" service type with a
 * stored public key, from the stored app sign. The response is parsed into CPlusLoginTokenDto, and
 * the access token and token type are saved to CPlusLoginResultSharePreference; a missing response
 * or token throws JHException. success and fail then relay the outcome to the IResultCallBack
 * given to the constructor, which CPlusTask uses to resubmit itself after a session expiry.
 */
package com.jh.publicoa.task;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.jh.app.taskcontrol.task.ImmediateTask;
import com.jh.app.util.IResultCallBack;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.utils.CPlusLoginResultSharePreference;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.publicoa.task.dto.CPlusLoginTokenDto;
import com.jh.util.GsonUtil;

public class GetTokenTask extends ImmediateTask {
    /**
     * Client parameters appended to the end of every request body built below.
     */
    public static final String URL_REQ = "&client_id=m1&client_secret=s1";
    public static final String URL_TOKEN = "oauth/token?grant_type=password&username=";
    public static final String URL_TOKEN1 = "oauth/token";
    private static final String ERRMSG = "请求失败";
    /**
     * Set in doTask and read by success, so success only reports a token from this run's response.
     */
    private String access_token;
    private Context mContext;
    private String result;
    private String mAccount;
    private String mPsw;
    private String mDomain;
    private IResultCallBack<String> callback;

    public GetTokenTask(Context context,String account,String psw,String domin,IResultCallBack<String> callback) {
        this.mContext = context;
        this.mAccount = account;
        this.mPsw = psw;
        this.mDomain=domin;
        this.callback=callback;
    }

    @Override
    public void doTask() throws JHException {
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            // The connect timeout is in milliseconds (10 seconds), with one retry configured on
            // the shared web client.
            client.setConnectTimeout(10000);
            client.setRetryTimes(1);
            // Only both values being null fails here; a single null is sent as the text "null",
            // because encode uses String.valueOf.
            if (mAccount == null && mPsw == null) {
                throw new JHException(ERRMSG);
            }
            String url = "";
            // With an empty domain no request is made, result stays null, and the null check below
            // throws.
            if (!TextUtils.isEmpty(mDomain)) {
                String appServiceType = CPlusLoginResultSharePreference.getInstance(
                        AppSystem.getInstance().getContext()).getAppServiceType();
                // Only the "jc6" service type can use the stored app sign; every other type always
                // sends the encoded account and password.
                if (appServiceType.equals("jc6")) {
                    String body = "";
                    String publicKey = CPlusLoginResultSharePreference.getInstance(AppSystem.getInstance().getContext()).getPublicKey();
                    if (!TextUtils.isEmpty(publicKey)) {
                        // A '+' in a form body decodes as a space, so it is escaped to %2B by
                        // hand; this value is not passed through encode.
                        String mPassword = CPlusLoginResultSharePreference.getInstance(AppSystem.getInstance().getContext()).getAppSign().replaceAll("\\+", "%2B");
                        // If the app sign is empty no request is made and the task fails.
                        if (!TextUtils.isEmpty(mPassword)) {
                            // The domain is concatenated directly, so it must end with its own
                            // slash: a domain ending in "api/" gives "api/oauth/token".
                            url = mDomain  + URL_TOKEN1;
                            body = "grant_type=" + "password"
                                    + "&username=" + mPassword
                                    + "&password=" + "" + URL_REQ;
                        } else {
                            throw new JHException(ERRMSG);
                        }
                    } else {
                        // Without a public key, the same form is sent using the URL-encoded
                        // account and password.
                        url = mDomain  + URL_TOKEN1;
                        body = "grant_type=" + "password"
                                + "&username=" + encode(mAccount)
                                + "&password=" + encode(mPsw) + URL_REQ;
                    }
                    result = client.request(url,
                            body);
                }else{
                    String url_c6 = mDomain  + URL_TOKEN1;
                    String urlc6 = "grant_type=" + "password"
                            + "&username=" + encode(mAccount) + "&password="
                            + encode(mPsw) + URL_REQ;
                    // trim only strips leading and trailing whitespace from the body; the request
                    // is otherwise identical to the no-public-key jc6 path.
                    result = client.request(url_c6, urlc6.trim().toString());

                }

            }
            if (result == null) {
                throw new JHException(ERRMSG);
            }
            // A parse giving null, or a response without a token, is reported as failure.
            CPlusLoginTokenDto dto = GsonUtil.parseMessage(result,
                    CPlusLoginTokenDto.class);
            if (dto != null) {
               // The token type is saved separately and only when non-empty, so an empty type
               // leaves any previously saved type in place.
               access_token=dto.getAccess_token();
                if (!TextUtils.isEmpty(access_token)) {
                    CPlusLoginResultSharePreference.getInstance(mContext).saveAccessToken(access_token);
                }
                if (!TextUtils.isEmpty(dto.getToken_type())) {
                    CPlusLoginResultSharePreference.getInstance(mContext).saveAccessTokenType(dto.getToken_type());
                }


            }
            if (dto == null || TextUtils.isEmpty(access_token)) {
                throw new JHException(ERRMSG);
            }
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            fail(ERRMSG);
        }
    }

    /**
     * Encodes as UTF-8 form data, so "a b&c" becomes "a+b%26c". If the encoding is unsupported,
     * the text is returned unencoded.
     */
    private static String encode(String value) {
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * The callback is invoked only when a non-empty token was obtained; otherwise success notifies
     * nothing.
     */
    @Override
    public void success() {
        super.success();
        if (callback!=null&& !TextUtils.isEmpty(access_token)){
            callback.success(access_token);
        }
    }

    /**
     * An empty message is replaced with ERRMSG, so the callback always receives some text.
     */
    @Override
    public void fail(String str) {
        super.fail(str);
        if (callback!=null){
            if (TextUtils.isEmpty(str)){
                str=ERRMSG;
            }
            callback.fail(str);
        }
    }
}
