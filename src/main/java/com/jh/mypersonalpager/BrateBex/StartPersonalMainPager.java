/*
 * Launches the personal page for a logged-in user. It passes the current user id, the name, head
 * icon and description from the cached user info, the app id, and the org-user flag. With no login
 * it opens a login screen, choosing the verification login when BusinessUtil.isZSHPro returns true
 * and the plain LoginActivity otherwise.
 */
package com.jh.mypersonalpager.BrateBex;

import android.content.Context;
import android.content.Intent;

import com.jh.chatPlatformInterface.constants.ChatPlatformConstants;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.ZSHVerificationLoginActivity;
import com.jh.mypersonalpager.MyPersonalPagerActivity;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.UserInfoController;
import com.jh.utils.BusinessUtil;

/**
 * 主启动类
 */
public class StartPersonalMainPager {

    /**
     * 主启动方法
     *
     * @param context
     */
    public void viewActivity(Context context) {
        if(ILoginService.getIntance().isUserLogin()) {
            BasicUserInfo user = UserInfoController.getDefault().getBasicUserInfo();
            // ChatPlatformConstants.isOrgUser is read as a static value at the moment of the call,
            // so the page receives whatever it holds then.
            MyPersonalPagerActivity.startMyPersonalPager(context, ContextDTO.getCurrentUserId(), user.getName(), user.getHeadIcon(), user.getDescription(), AppSystem.getInstance().getAppId(), ChatPlatformConstants.isOrgUser);
        }else{
            // Both branches start the activity with a fresh Intent rather than through
            // LoginActivity.startLogin, which the other launchers use.
            if (BusinessUtil.isZSHPro()) {
                context.startActivity(new Intent(context, ZSHVerificationLoginActivity.class));
            } else {
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        }
    }
}
