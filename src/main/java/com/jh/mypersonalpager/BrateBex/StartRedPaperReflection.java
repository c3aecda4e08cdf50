/*
 * Builds and starts the red packet web pages for three kinds of packet. getStartRedPacketInstent
 * maps an int type to one of the IStartRedPaperHtml intent factories, using the application
 * context and the "web" mode. Each of the three start methods checks login, passes an empty
 * transfeeId with its own type, and starts the intent only if it is non-null.
 */
package com.jh.mypersonalpager.BrateBex;

import android.content.Context;
import android.content.Intent;

import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.jh.redpaperinterface.constants.RedpaperConstants;
import com.jh.redpaperinterface.interfaces.IStartRedPaperHtml;
import com.jh.util.LogUtil;

/**
 * 金额交易 网页模式调用
 */
public class StartRedPaperReflection extends BaseReflection {


    /**
     * The type codes are compared in getStartRedPacketInstent. Only type 0 uses the transfeeId and
     * a title.
     */
    private final int Share_RedPager = 0;   //分享 红包 (广告红包)
    private final int CrowdSaling_RedPager = 1;   //赠送 红包 (赠送)
    private final int CrowdRefunding_RedPager = 2;   //众筹 红包


    /**
     * @param transfeeId 消息id
     * @param redPackageType
     * @return
     */
    public Intent getStartRedPacketInstent(String transfeeId, int redPackageType) {
        Intent it = null;
        // The intent is built from the application context returned by AppSystem, not from the
        // caller's context.
        Context ctx = AppSystem.getInstance().getContext();
        IStartRedPaperHtml iStartIntegral = (IStartRedPaperHtml) ImplerControl
                .getInstance().getImpl(RedpaperConstants.REDPAPERCOMPONENTNAME, "IStartRedPaperHtml", null);
        if (iStartIntegral != null) {
            // Example: startShareRedPager passes type 0, which calls
            // getStartRedPaperHtmlInstent(ctx, "", "web", "我的推广红包").
            if (redPackageType == Share_RedPager) {
                it = iStartIntegral.getStartRedPaperHtmlInstent(ctx, transfeeId, "web", "我的推广红包");
            } else if (redPackageType == CrowdSaling_RedPager) {
                it = iStartIntegral.getStartGroupSaleRedPaperInstent(ctx, "web");

            } else if (redPackageType == CrowdRefunding_RedPager) {
                it = iStartIntegral.getStartRedCrowdfundingInstent(ctx, "web");
            }
            // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-Activity context.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            // With no red packet implementation, only a log line is written and null is returned.
            // The start methods treat that null as a no-op.
            LogUtil.println("--ContactReflection.java setRootActivity error ");
        }
        return it;
    }


    /**
     * 进入分享红包
     */
    public void startShareRedPager(Context content) {
        if (checkLogin(content)) {
            Intent intent = getStartRedPacketInstent("", Share_RedPager);
            // This null check covers the case where the component is missing.
            if (intent != null) {
                content.startActivity(intent);
            }
        }
    }

    /**
     * 进入赠送红包
     */
    public void startCrowdSalingRedPager(Context content) {
        if (checkLogin(content)) {
            Intent intent = getStartRedPacketInstent("", CrowdSaling_RedPager);
            if (intent != null) {
                content.startActivity(intent);
            }
        }
    }

    /**
     * 进入众筹红包
     */
    public void startCrowdRefundingRedPager(Context content) {
        if (checkLogin(content)) {
            Intent intent = getStartRedPacketInstent("", CrowdRefunding_RedPager);
            if (intent != null) {
                content.startActivity(intent);
            }
        }
    }
}
