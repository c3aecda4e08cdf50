/*
 * Fetches the area list for the current app, organization and user, filtered by a caller-chosen
 * type, and hands the parsed reply to a GetAreaInfoCallBack. doTask builds a RequestDTO, posts it
 * as JSON to the address from HttpAreaUtil, and stores the parsed AreaInfoMessage in res. success
 * later forwards that same res, so it relies on doTask having filled it in. getJson is a separate
 * static helper that reads an asset file into one string and is not used on the request path.
 */
package com.jh.precisecontrolcom.patrol.area.api;

import android.content.Context;
import android.content.res.AssetManager;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.precisecontrolcom.patrol.area.data.AreaInfoMessage;
import com.jh.precisecontrolcom.patrol.area.data.RequestDTO;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetAreaTask extends BaseTask {
    private GetAreaInfoCallBack iCallBack;
    private String result;
    private AreaInfoMessage res;
    private int mType;
    private Context mContext;
    public GetAreaTask(GetAreaInfoCallBack iCallBack, int type, Context context) {
        this.iCallBack = iCallBack;
        this.mType = type;
        mContext = context;
    }

    @Override
    public void doTask() throws JHException {
        // Any exception from building, sending or parsing is only printed here; the failure
        // surfaces through the null check below.
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.appId = AppSystem.getInstance().getAppId();
            requestDTO.orgId = ParamUtils.getOrgId();
            requestDTO.userId = ContextDTO.getCurrentUserIdWithEx();
            requestDTO.type = mType;

            String sReq = GsonUtil.format(requestDTO);
            LogUtil.println("JHHttpClient_url:" + HttpAreaUtil.getAreaParameter());
            LogUtil.println("JHHttpClient_req:" + sReq);
            result = client.request(HttpAreaUtil.getAreaParameter(), sReq);
            LogUtil.println("JHHttpClient_result:" + result);
            res = GsonUtil.parseMessage(result, AreaInfoMessage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing reply or a failed parse leaves res null, and the task is then reported as
        // failed by throwing.
        if (res == null) {
            throw new JHException();
        }
    }

    /**
     * Reads the whole asset named fileName as text through the default charset and returns it, or
     * an empty string if it cannot be opened.
     */
    public static String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                // readLine drops the line breaks, so the lines are joined with no separator, which
                // is harmless for JSON.
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            // On a read error midway, the text read up to that point is still returned.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    @Override
    public void success() {
        super.success();
        if (iCallBack!=null){
            iCallBack.success(res);
        }
    }

    @Override
    public void fail(String error) {
        if (iCallBack!=null){
            iCallBack.fail(error);
        }
    }
}
