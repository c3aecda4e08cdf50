/*
 * Fetches version data from the injected service inside a foreground task, saves its isforce field
 * to the Cordova shared preferences, and passes the raw response to the callback. The response is
 * kept in versionRep so that success can hand it on. success and fail each clear the callback
 * after using it, so it fires at most once.
 */
package com.pelmedor.cordova.task;

import com.jh.app.taskcontrol.task.ForeGroundTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.pelmedor.cordova.common.SharePreferenceCordova;
import com.pelmedor.cordova.core.IVersionCallBack;
import com.pelmedor.cordova.core.IVersionService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：获取新版本信息
 */

public class VersionTask extends ForeGroundTask {
    private IVersionService versionService;
    private IVersionCallBack callBack;
    private String versionRep;

    public VersionTask(IVersionService versionService, IVersionCallBack callBack) {
        this.versionService = versionService;
        this.callBack = callBack;
    }

    @Override
    public void doTask() throws JHException {
        // Without a service nothing is fetched, and versionRep stays null.
        if (versionService != null) {
            try {
                versionRep = versionService.doVersion();
                JSONObject json= new JSONObject(versionRep);
                // getString throws JSONException when isforce is missing or the response is not
                // JSON. That is only logged, so the save is skipped and no failure is reported.
                String isforce = json.getString("isforce");
                SharePreferenceCordova.getInstance(AppSystem.getInstance().getContext()).saveIsForce(isforce);
            } catch (ContextDTO.UnInitiateException e) {
                e.printStackTrace();
                // An uninitiated context goes through fail, which also tells the callback.
                fail(e.getMessage());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void success() {
        super.success();
        if (null != callBack) {
            callBack.success(versionRep);
            callBack = null;
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (null != callBack) {
            callBack.fail(errorMessage);
            callBack = null;
        }
    }
}
