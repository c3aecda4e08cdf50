/*
 * Opens the control opinion screen for an inspection record, first fetching the opinion from the
 * server when it can be edited. It returns at once when the calling Activity is finishing, and
 * shows a toast and stops when there is no network. Otherwise it either posts a request and opens
 * PatrolControlOpinionActivity with the returned content, or opens it directly by ids when editing
 * is off. After each outcome the caller's Activity is finished when isNeedCloseActivity is set.
 */
package com.jh.precisecontrolcom.controlopinion.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jh.app.util.BaseToastV;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.net.NetStatus;
import com.jh.precisecontrolcom.controlopinion.model.InfoOpinionDto;
import com.jh.precisecontrolcom.controlopinion.model.ReqOpinion;
import com.jh.precisecontrolcom.patrol.utils.HttpUtils;
import com.jh.precisecontrolcom.patrol.utils.PatrolDialogUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;

public class StartControlOpinionActivity {

    public static void StartControlOpinionActivity(final Context context, final boolean isCanEdit, String SubTaskId, String InspectRecordId, final boolean isNeedCloseActivity){
        // context must be an Activity, since it is cast to check whether it is finishing.
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }

        // the sub task id is always sent as null
        String subTaskId = null;
        boolean checkNet = NetStatus.hasNet(context);
        if (!checkNet) {
            BaseToastV.getInstance(context).showToastShort("无网络连接，请检查网络！");
            finish(context, isNeedCloseActivity);
            return;
        }

        // An editable opinion is fetched first: a progress dialog covers the request, which
        // carries the app, org and user ids from ParamUtils, the null sub task id and the
        // inspection record id.
        if (isCanEdit) {
            // 获取督导意见
            PatrolDialogUtils.showDialogProgress(context, "加载中,请稍后...");
            ReqOpinion param = new ReqOpinion(ParamUtils.getAppId(),
                    ParamUtils.getOrgId(),
                    ParamUtils.getUserId(),
                    subTaskId);
            param.setInspectRecordId(InspectRecordId);
            HttpRequestUtils.postHttpData(param,
                    HttpUtils.GetSupervisoryOpinion(),
                    new ICallBack<InfoOpinionDto>() {
                        @Override
                        public void success(InfoOpinionDto obj) {
                            // The caller is finished before the response is checked; a null
                            // response only hides the progress dialog.
                            finish(context, isNeedCloseActivity);
                            PatrolDialogUtils.hiddenDialogProgress();
                            if (obj != null) {
                                if (obj.getContent() != null && obj.isSuccess()) {
                                    // Content is usable only when both the official seal and the
                                    // law-enforcement unit are filled; if either is empty a toast
                                    // reports the missing unit setup and the screen is not opened.
                                    if (TextUtils.isEmpty(obj.getContent().getOfficialSeal()) || TextUtils.isEmpty(obj.getContent().getLawEnforcement())) {
                                        BaseToastV.getInstance(context).showToastShort("未配置执法单位信息");
                                    } else {
                                        PatrolControlOpinionActivity.toStartActivity(context, obj.getContent());
                                    }
                                } else {
                                    // Concatenating with "" turns a null message into the text
                                    // "null".
                                    BaseToastV.getInstance(context).showToastShort("" + obj.getMessage());
                                }
                            }
                        }

                        @Override
                        public void fail(String errMsg, final boolean isNoNetWork) {
                            PatrolDialogUtils.hiddenDialogProgress();
                            BaseToastV.getInstance(context).showToastShort(errMsg);
                            finish(context, isNeedCloseActivity);
                        }
                    },
                    InfoOpinionDto.class);
        } else {
            // Read-only mode opens the screen by ids without any request here.
            PatrolControlOpinionActivity.toStartActivity(context, subTaskId, InspectRecordId);
            finish(context, isNeedCloseActivity);
        }
    }

    /**
     * Closes the Activity only when asked and only if it is not already finishing, so calls from
     * several branches cause no second finish.
     */
    private static void finish(Context context, boolean isNeedCloseActivity) {
        if (isNeedCloseActivity) {
            if (context != null && !((Activity) context).isFinishing()) {
                ((Activity) context).finish();
            }
        }
    }
}
