/*
 * Reads stored patrol notices through the PreciseMesPatrolOperate instance for the given context,
 * and passes them to the notice view. Each getDataBaseData call replaces the cached list and sets
 * the view state before any refresh.
 */
package com.jh.precisecontrolcom.message.presenter;

import android.content.Context;

import com.jh.precisecontrolcom.message.database.PreciseMesPatrolOperate;
import com.jh.precisecontrolcom.message.interfaces.INotiyView;
import com.jh.precisecontrolcom.message.message.MessageDTO;

import java.util.List;

/***
 * 每个门店巡查未提交通知
 */
public class NotityPatrolPresenter {

    private Context mContext;
    private INotiyView mNotityView;
    private PreciseMesPatrolOperate mPreciseMesOperate;


    public NotityPatrolPresenter(Context mContext, INotiyView mNotityView) {
        this.mContext = mContext;
        this.mNotityView = mNotityView;
        this.mPreciseMesOperate = PreciseMesPatrolOperate.getInstance(this.mContext);
    }

    private List<MessageDTO> list;

    // 获得巡查通知数据信息
    public void getDataBaseData() {
        list = mPreciseMesOperate.getMsgAllDTO();
        // Empty or null results only call setNetState(true, false). A list with at least one
        // message calls setNetState(false, false), then refreshData.
        if (list != null && list.size() > 0) {
            mNotityView.setNetState(false, false);
            mNotityView.refreshData(list);
        } else {
            mNotityView.setNetState(true, false);
        }

    }
}
