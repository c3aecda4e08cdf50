package com.jh.precisecontrolcom.message.presenter;

import android.content.Context;

import com.jh.precisecontrolcom.message.database.OnlinePushDeviceOperate;
import com.jh.precisecontrolcom.message.interfaces.IintelligenceDeviceView;
import com.jh.precisecontrolcom.message.message.MessageDTO;

import java.util.List;

/***
 *业智设备
 */
public class OnlinePushDevicePresenter {
    private Context mContext;
    private IintelligenceDeviceView mDeviceView;
    private OnlinePushDeviceOperate mOperate;

    public OnlinePushDevicePresenter(Context mContext, IintelligenceDeviceView mDeviceView) {
        this.mContext = mContext;
        this.mDeviceView = mDeviceView;
        // Same flow as IntelligenceDevicePresenter but backed by OnlinePushDeviceOperate.
        this.mOperate = OnlinePushDeviceOperate.getInstance(this.mContext);
    }

    private List<MessageDTO> list;

    //  获得数据通信数据信息
    public void getDataBaseData() {
        // A null or empty list shows the empty state.
        list = mOperate.getMsgAllDTO();
        if (list != null && list.size() > 0) {
            mDeviceView.setNetState(false, false);
            mDeviceView.refreshData(list);
        } else {
            mDeviceView.setNetState(true, false);
        }

    }

}
