/*
 * Reads stored messages through the IntelligenceDeviceOperate instance obtained with getInstance
 * for the given context, and hands them to the device view. Each getDataBaseData call reloads the
 * full list, then tells the view its state before any data is refreshed.
 */
package com.jh.precisecontrolcom.message.presenter;

import android.content.Context;

import com.jh.precisecontrolcom.message.database.IntelligenceDeviceOperate;
import com.jh.precisecontrolcom.message.interfaces.IintelligenceDeviceView;
import com.jh.precisecontrolcom.message.message.MessageDTO;

import java.util.List;

/***
 *业智设备更改
 */
public class IntelligenceDevicePresenter {
    private Context mContext;
    private IintelligenceDeviceView mDeviceView;
    private IntelligenceDeviceOperate mOperate;

    public IntelligenceDevicePresenter(Context mContext, IintelligenceDeviceView mDeviceView) {
        this.mContext = mContext;
        this.mDeviceView = mDeviceView;
        this.mOperate = IntelligenceDeviceOperate.getInstance(this.mContext);
    }

    /**
     * Holds the last loaded list; each getDataBaseData call overwrites it.
     */
    private List<MessageDTO> list;

    //  获得数据通信数据信息
    public void getDataBaseData() {
        list = mOperate.getMsgAllDTO();
        // A null or empty result goes to setNetState(true, false) without a refresh. A non-empty
        // result calls setNetState(false, false) first, then refreshData with the list.
        if (list != null && list.size() > 0) {
            mDeviceView.setNetState(false, false);
            mDeviceView.refreshData(list);
        } else {
            mDeviceView.setNetState(true, false);
        }

    }

}
