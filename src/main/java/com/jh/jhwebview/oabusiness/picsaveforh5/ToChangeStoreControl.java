/*
 * Opens the store-switching screen for a store chosen by a web page. Unlike the other handlers,
 * strJson is parsed directly into a ChangeStoreBean with no WVBusinessDTO wrapper. The store id is
 * passed to IPatrolInspectInterface.toChangeStoreActivity along with two empty strings and 1.
 */
package com.jh.jhwebview.oabusiness.picsaveforh5;

import android.app.Activity;
import android.text.TextUtils;

import com.jh.component.getImpl.ImplerControl;
import com.jh.jhwebview.dto.ChangeStoreBean;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.precisecontrolinterface.constants.PreciseConstants;
import com.jh.precisecontrolinterface.interfaces.IPatrolInspectInterface;
import com.jh.util.GsonUtil;

/**
 * to切换门店页面
 */
public class ToChangeStoreControl implements IBusinessDeal {

    private Activity context;
    /**
     * Keeps the last parsed request after onStart returns.
     */
    private ChangeStoreBean req;

    @Override
    public void onStart(Activity context, String strJson, String notifyID) {
        this.context = context;
        if (TextUtils.isEmpty(strJson)){
            return;
        }else {
            req = GsonUtil.parseMessage(strJson,ChangeStoreBean.class);
            if (req != null){
                // The store id is passed through unchecked, so a bean without one passes null.
                String type = req.getStoreId();
                IPatrolInspectInterface mIInterface = (IPatrolInspectInterface) ImplerControl.getInstance().getImpl(PreciseConstants.COMPONENTNAME, "IPatrolInspectInterface", null);
                // Without a registered implementation, nothing happens and the page gets no reply.
                if (mIInterface != null){
                    mIInterface.toChangeStoreActivity(context, type, "", "", 1);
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
