/*
 * Opens the self-check task detail screen for a store named by a web page. strJson is parsed into
 * a WVBusinessDTO, and its business JSON is read with org.json for the store name, store id,
 * sub-task id and sub-task name. These go to
 * IPatrolInspectInterface.toSelfExamineTaskDetailActivity.
 */
package com.jh.jhwebview.oabusiness.picsaveforh5;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.precisecontrolinterface.constants.PreciseConstants;
import com.jh.precisecontrolinterface.interfaces.IPatrolInspectInterface;
import com.jh.util.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * to 指定门店检查任务页面
 */
public class ToSelfCheckTastControl implements IBusinessDeal {

    private WebView mView;
    private Activity context;
    private WVBusinessDTO req;

    public ToSelfCheckTastControl(WebView webView) {
        mView = webView;
    }

    @Override
    public void onStart(Activity context, String strJson, String notifyID) {
        this.context = context;
        if (TextUtils.isEmpty(strJson)) {
            return;
        } else {
            req = GsonUtil.parseMessage(strJson, WVBusinessDTO.class);
            if (req != null) {
                String data = req.getBusinessJson();
                if (!TextUtils.isEmpty(data)){
                    try {
                        // Business JSON that is not a JSON object throws a JSONException, which is
                        // caught below, so no screen opens.
                        JSONObject json = new JSONObject(data);
                        // optString returns "" for absent keys, so missing fields arrive as empty
                        // strings. Keys are case-sensitive, and the task keys are capitalised
                        // unlike the store keys.
                        String storeName = json.optString("storeName");
                        String storeId = json.optString("storeId");
                        String subTaskId = json.optString("SubTaskId");
                        String subTaskName = json.optString("SubTaskName");
                        IPatrolInspectInterface mIInterface = (IPatrolInspectInterface) ImplerControl.getInstance().getImpl(PreciseConstants.COMPONENTNAME, "IPatrolInspectInterface", null);
                        if (mIInterface != null) {
                            // Starts the screen with the application context from AppSystem, not
                            // the activity passed to onStart.
                            mIInterface.toSelfExamineTaskDetailActivity(AppSystem.getInstance().getContext(), storeName,storeId,subTaskId,subTaskName);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    @Override
    public void onBack() {

    }

    @Override
    public void onDestory() {

    }
}
