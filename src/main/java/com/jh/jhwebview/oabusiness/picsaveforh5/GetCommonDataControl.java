/*
 * Answers a web page's request for shared app and user data by posting a CommonDataEvent that
 * carries a getCommonData(...) JavaScript call. Nothing is loaded into mView here; delivery is
 * left to whoever subscribes to that event.
 */
package com.jh.jhwebview.oabusiness.picsaveforh5;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.eventControler.EventControler;
import com.jh.jhwebview.dto.CommonDto;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.event.CommonDataEvent;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.UserInfoController;
import com.jh.util.GsonUtil;

/**
 *  获取公共数据Control
 */
public class GetCommonDataControl implements IBusinessDeal {
    private WebView mView;

    public GetCommonDataControl(WebView mView) {
        this.mView = mView;
    }

    @Override
    public void onStart(Activity context, String strJson, String notifyID) {
        // Only emptiness is checked; the content of strJson is never read.
        if (TextUtils.isEmpty(strJson)) {
            return;
        }

        CommonDto commonDto = null;
        //判断用户是否登录
        if (ILoginService.getIntance().isUserLogin()){
            String userName = ILoginService.getIntance().getLoginUserName();//登录的帐号
            BasicUserInfo userInfo = UserInfoController.getDefault().getBasicUserInfo();//用户信息
            if (userInfo != null){
                // Without basic user info, the login user name is kept as the display name.
                userName = userInfo.getName();//如果用户信息拿的到，则获取全名
            }
            commonDto = new CommonDto(AppSystem.getInstance().getAppId(), ILoginService.getIntance().getLoginUserId(),
                    userName,ILoginService.getIntance().getAccount());

        }else {// 没有登录，返回空值
            // Logged-out users still get a callback, with four empty strings, so the page is never
            // left waiting.
            commonDto = new CommonDto("","","","");
        }
        // GsonUtil.format turns the dto into the object literal passed as the single argument.
        String jsToWeb = "javascript:getCommonData(" + GsonUtil.format(commonDto) + ")" + ";";
        CommonDataEvent event = new CommonDataEvent();
        event.setJsToWeb(jsToWeb);
        EventControler.getDefault().post(event);

    }

    @Override
    public void onBack() {

    }

    @Override
    public void onDestory() {

    }

}
