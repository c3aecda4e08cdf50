/*
 * Serves the self-check notice view in three ways. getDataBaseData reads stored messages from the
 * PreciseMesOperate instance. goToExamp opens a web page for a store's self-check settings.
 * requestInspectOptionDetailInfo fetches the feedback item details for a task over HTTP. The view
 * and context given to the constructor are shared by these paths: the view receives the data, and
 * the context is used for toast messages.
 */
package com.jh.precisecontrolcom.message.presenter;

import android.content.Context;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.precisecontrolcom.message.database.PreciseMesOperate;
import com.jh.precisecontrolcom.message.interfaces.INotiyView;
import com.jh.precisecontrolcom.message.message.MessageDTO;
import com.jh.precisecontrolcom.patrol.model.req.ReqExamineInspct;
import com.jh.precisecontrolcom.patrol.model.res.ResExamineInspect;
import com.jh.precisecontrolcom.patrol.utils.HttpUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;

import java.util.List;

/***
 * 自查自整未完成，未整改的
 */
public class NotityPresenter {

    private Context mContext;
    private INotiyView mNotityView;
    private PreciseMesOperate mPreciseMesOperate;
    /**
     * Base address of the settings page: the configured PatrolCheckRipxAddress plus the page path
     * and a trailing '?'. It is evaluated once per presenter instance.
     */
    private final String ExamURL = AddressConfig.getInstance().getAddress("PatrolCheckRipxAddress") + "ui/changeSetting/changeSetting.html?";

    public NotityPresenter(Context mContext, INotiyView mNotityView) {
        this.mContext = mContext;
        this.mNotityView = mNotityView;
        this.mPreciseMesOperate = PreciseMesOperate.getInstance(this.mContext);
    }

    private List<MessageDTO> list;

    // 获得通知数据信息
    public void getDataBaseData() {
        list = mPreciseMesOperate.getMsgAllDTO();
        // Null or empty results only call setNetState(true, false). Otherwise the state is set to
        // (false, false) before refreshData receives the list.
        if (list != null && list.size() > 0) {
            mNotityView.setNetState(false, false);
            mNotityView.refreshData(list);
        } else {
            mNotityView.setNetState(true, false);
        }

    }

    /**
     * 跳转到独立自查提醒项目配置
     */
    public void goToExamp(Context context, String storeId) {
        String currentUserId = ContextDTO.getCurrentUserId();
        // The org id comes from the orgId entry of the bundled appId.xml asset, while the app id
        // comes from AppSystem.
        String orgId = AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");
        String appId = AppSystem.getInstance().getAppId();
        // Parameters are concatenated without encoding. With storeId "S1", the query ends in
        // "&StoreId=S1&isshowsharebenefitbtn=0" after the UserId, OrgId and AppId values.
        String url = ExamURL + "UserId=" + currentUserId + "&OrgId=" + orgId + "&AppId=" + appId + "&StoreId=" +
                storeId + "&isshowsharebenefitbtn=0";
        JHWebViewData dto = new JHWebViewData();
        dto.setTitle("自改自查设置");
        dto.setUrl(url);
        // The web view is launched with the caller's context, not the presenter's context.
        JHWebReflection.startJHWebview(context, dto);
    }

    /***
     * 得到反馈问题列表
     */
    public void requestInspectOptionDetailInfo(final String TaskId) {
        ReqExamineInspct dto = new ReqExamineInspct();
        dto.setAppId(ParamUtils.getAppId());
        dto.setInspectOptionTaskId(TaskId);
        // The request is built from the app id and the task id. The response is parsed as
        // ResExamineInspect and delivered to one of the two callbacks below.
        HttpUtil.getHttpData(dto, HttpUtils.requestComInspectOptionDetailInfo(), new ICallBack<ResExamineInspect>() {
            @Override
            public void success(ResExamineInspect obj) {
                // Only a response flagged as successful reaches the view. A failure flag shows the
                // server's message in a short toast instead.
                if (obj.isIsSuccess()) {
                    mNotityView.requestInspectOptionDetailInfSuccess(obj);
                } else {
                    BaseToastV.getInstance(mContext).showToastShort(obj.getMessage());
                }

            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                // Every transport failure shows errMsg in a short toast, whatever the value of
                // isNoNetWork, and nothing is passed to the view.
                BaseToastV.getInstance(mContext).showToastShort(errMsg);
            }
        }, ResExamineInspect.class);
    }

}
