/*
 * Reads stored abnormal-feedback messages through the PreciseAbnoramlOperate instance for the
 * given context, and pushes them to the abnormal notice view. getDataBaseData reloads the whole
 * list on each call and sets the view's state before any refresh.
 */
package com.jh.precisecontrolcom.message.presenter;

import android.content.Context;

import com.jh.common.app.application.AddressConfig;
import com.jh.precisecontrolcom.message.database.PreciseAbnoramlOperate;
import com.jh.precisecontrolcom.message.interfaces.IAbnormalNotiyView;
import com.jh.precisecontrolcom.message.message.MessageDTO;

import java.util.List;

/***
 * 自查反馈异常消息
 */
public class NotityAbnormalPresenter {

    private Context mContext;
    private IAbnormalNotiyView mNotityView;
    private PreciseAbnoramlOperate mPreciseMesOperate;
    /**
     * Built once per instance from the configured PatrolCheckRipxAddress, the settings page path
     * and a trailing '?', so query parameters can be appended.
     */
    private final String ExamURL = AddressConfig.getInstance().getAddress("PatrolCheckRipxAddress") + "ui/changeSetting/changeSetting.html?";

    public NotityAbnormalPresenter(Context mContext, IAbnormalNotiyView mNotityView) {
        this.mContext = mContext;
        this.mNotityView = mNotityView;
        this.mPreciseMesOperate = PreciseAbnoramlOperate.getInstance(this.mContext);
    }

    private List<MessageDTO> list;

    // 获得通知数据信息
    public void getDataBaseData() {
        list = mPreciseMesOperate.getMsgAllDTO();
        // A null or empty list only calls setNetState(true, false). Otherwise setNetState(false,
        // false) runs before refreshData.
        if (list != null && list.size() > 0) {
            mNotityView.setNetState(false, false);
            mNotityView.refreshData(list);
        } else {
            mNotityView.setNetState(true, false);
        }

    }
}
