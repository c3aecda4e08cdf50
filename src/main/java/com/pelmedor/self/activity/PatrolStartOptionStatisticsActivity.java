/*
 * Opens the self-check statistics web page for one store, either after the user picks a store in
 * viewActivity or directly through turnToWebFirst with a known id. Both paths end in turnToWeb,
 * which builds the page URL from the configured patrol address plus user, org, app, store and
 * session parameters and opens it in the shared web view. viewActivity applies the same network,
 * login and picker gates as the other entry classes and also clears the singleton class list.
 */
package com.pelmedor.self.activity;

import android.content.Context;
import android.content.Intent;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.IGetStoreList;
import com.jh.liveinterface.interfaces.ISelectStoreCallback;
import com.jh.net.NetStatus;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.self.model.OptionUtils;

public class PatrolStartOptionStatisticsActivity {
    private Context context;
    private String storeId = "";

    /**
     * 自检汇总
     */
    public void viewActivity(Context mContext) {
        context = mContext;
        if (context != null) {
            // The singleton class list is cleared before the network and login checks, so it is
            // reset even when a gate then fails.
            OptionUtils.getInstance().setOptionClassList(null);
            if (NetStatus.hasNet(context)) {
                if (ILoginService.getIntance().isUserLogin()) {
                    ISelectStoreCallback inter = (ISelectStoreCallback) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "ISelectStoreCallback", null);
                    if (inter != null) {
                        inter.startNetStoreListActivity(mContext, "选择门店", false, false,17, new IGetStoreList() {
                            @Override
                            public void getStoreListSuccess(StoreBaseInfo infos) {
                                if (infos != null) {
                                    storeId = infos.getStoreId();
                                    turnToWeb(storeId);
                                } else {
                                    BaseToastV.getInstance(context).showToastShort("没有权限进入");
                                }
                            }

                            @Override
                            public void getStoreListFail(String errMsg, boolean isNoNetWork) {
                                BaseToastV.getInstance(context).showToastShort(isNoNetWork ? "无网络连接，请检查网络！" : errMsg);
                            }

                        });
                    } else {
                        BaseToastV.getInstance(context).showToastShort("未开通此业务");
                    }
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            } else {
                BaseToastV.getInstance(context).showToastShort("无网络连接，请检查网络！");
            }
        }

    }

    /**
     * 跳web
     */
    public void turnToWebFirst(Context context, String storeId) {
        // Both fields are set first because turnToWeb reads the context from the field, not from a
        // parameter.
        this.storeId = storeId;
        this.context = context;
        turnToWeb(storeId);
    }

    private void turnToWeb(String storeId) {
        // The configured address under "PatrolBusinessAddress" is concatenated with the path as
        // is, with no separator added.
        String headUrl = AddressConfig.getInstance().getAddress("PatrolBusinessAddress") + "Navigation/ComInspectStaticOfStore";
        // orgId is read from the appId.xml asset and isshowsharebenefitbtn is fixed to 0. Example:
        // storeId "S1" yields "...&storeId=S1&sessionId=<current
        // session>&isshowsharebenefitbtn=0".
        String webUrl = headUrl + "?userId=" + ContextDTO.getCurrentUserId() + "&orgId=" + AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId") + "&appId=" + AppSystem.getInstance().getAppId() + "&storeId=" + storeId + "&sessionId=" + ContextDTO.getCurrentSessionId() + "&isshowsharebenefitbtn=0";
        JHWebViewData jhWebViewData = new JHWebViewData();
        jhWebViewData.setTitle("自查汇总");
        jhWebViewData.setUrl(webUrl);
        JHWebReflection.startJHWebview(context, jhWebViewData);
    }
}
