/*
 * Background task that posts a JSON request to an image-list service and parses the reply into a
 * ResultTurnViewDto for an ICallBack. doTask builds the URL, sends the request and stores the
 * parsed result. success and fail then read that stored field, so they depend on doTask having run
 * first. The host comes from an asset config value or, when that value contains "oaserver:", from
 * a login address cached in shared preferences.
 */
package com.jh.turnview.turnview.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.turnview.turnview.dto.RequestTurnViewOfCPlusDto;
import com.jh.turnview.turnview.dto.ResultTurnViewDto;
import com.jh.util.GsonUtil;

public class GetTurnViewPicOfCPlusTask extends JHBaseTask {
    private static final String CLIENT_CONFIGURATION = "ClientConfiguration";
    private RequestTurnViewOfCPlusDto dto;
    private String result;
    private ICallBack<ResultTurnViewDto> callBack;
    private ResultTurnViewDto resultDto;

    public GetTurnViewPicOfCPlusTask(RequestTurnViewOfCPlusDto dto, ICallBack<ResultTurnViewDto> callBack) {
        super();
        this.dto = dto;
        this.callBack = callBack;
    }

    @Override
    public void doTask() throws JHException {
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            // A missing userId stops the task before any network call, with a message key as the
            // exception text.
            if(TextUtils.isEmpty(dto.getArg().getUserId())) {
                throw new JHException("Network_requests_userId_is_empty");
            }
            result = client.request(getLBUrl(), GsonUtil.format(dto));
            resultDto = GsonUtil.parseMessage(result, ResultTurnViewDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException();
        }

    }


    @Override
    public void success() {
        super.success();
        // A null parse result is not forwarded, so in that case the callback gets no call from
        // here.
        if (callBack != null && resultDto != null) {
            callBack.success(resultDto);
        }
    }

    @Override
    public void fail(String str) {
        super.fail(str);
        if (callBack != null) {
            // Passes resultDto as it stands, which is null when doTask threw before parsing.
            callBack.fail(resultDto);
        }
    }

    private static String CACHE_LOGINADDRES = "loginAddres";

    private String getLBUrl() {
        StringBuilder url = new StringBuilder();

        String addressUrl = AppSystem.getInstance().readXMLFromAssets("appId.xml","c+ipaddress");
        // Trims one trailing slash because the appended service path starts with "/"; for example
        // "host/" becomes "host".
        if (addressUrl.endsWith("/")) {
            addressUrl = addressUrl.substring(0, addressUrl.length() - 1);
        }


        if (!addressUrl.contains("oaserver:")) {
            url.append(addressUrl);
        } else {
            // If no login address is cached this is "", and the URL is just the service path.
            String addres = getCacheLoginDomain();
            if (!TextUtils.isEmpty(addres)) {
                if (addres.endsWith("/")) {
                    addres = addres.substring(0, addres.length() - 1);
                }
            }

            url.append(addres);
        }

        url.append("/JHSoft.WCF/POSTServiceForOAPlus.svc/GetNewImgInfos");
        return url.toString();
    }

    /**
     * 获取网址
     */
    private String getCacheLoginDomain() {
        // Reads the "loginAddres" key from the private "ClientConfiguration" preferences, and
        // falls back to "" when the preferences or the key are missing.
        SharedPreferences sharedata = AppSystem.getInstance().getContext().getSharedPreferences(CLIENT_CONFIGURATION, Context.MODE_PRIVATE);
        String loginAddres = "";
        if (sharedata != null) {
            loginAddres = sharedata.getString(CACHE_LOGINADDRES, "");
        }
        if ("".equals(loginAddres)) {
            loginAddres = "";
        }
        return loginAddres;

    }
}
