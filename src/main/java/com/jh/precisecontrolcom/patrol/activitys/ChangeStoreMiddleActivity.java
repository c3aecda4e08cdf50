/*
 * Opens the store-switch screen through IPatrolInspectInterface with type 3 and an empty store id,
 * url and title. It does so only after checking that the network is up and the user is logged in.
 */
package com.jh.precisecontrolcom.patrol.activitys;

import android.content.Context;
import android.content.Intent;

import com.jh.app.util.BaseToastV;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.net.NetStatus;
import com.jh.precisecontrolinterface.constants.PreciseConstants;
import com.jh.precisecontrolinterface.interfaces.IPatrolInspectInterface;

/**
 * 门店切换中间类
 */

public class ChangeStoreMiddleActivity {
    private Context context;
    /**
     * A null context does nothing. With no network it shows a toast and stops. A logged-out user
     * is sent to LoginActivity instead. A missing interface implementation opens nothing.
     */
    public void viewActivity(Context mContext){
        this.context = mContext;
        if(null != context){
            if(!NetStatus.hasNet(context)){
                BaseToastV.getInstance(context).showToastShort("无网络连接，请检查网络！");
                return;
            }
            if(ILoginService.getIntance().isUserLogin()){
                IPatrolInspectInterface inter = (IPatrolInspectInterface) ImplerControl.getInstance().getImpl(PreciseConstants.COMPONENTNAME, "IPatrolInspectInterface", null);
                if (null != inter) {
                    inter.toChangeStoreActivity(mContext,"","","",3);
                }
            }else{
                mContext.startActivity(new Intent(context, LoginActivity.class));
            }
        }
    }
}
