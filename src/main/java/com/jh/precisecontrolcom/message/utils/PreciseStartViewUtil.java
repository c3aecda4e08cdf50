/*
 * Routes a tapped push message to the matching screen. Both methods first look up the
 * IMessageNotify implementation by name through ImplerControl and, when one is registered, cancel
 * its notification. They then branch on an integer type: StartSelfActivity opens the
 * self-inspection input screen, a settings web page or a task detail, and StartPatrolActivity
 * opens the task map or a message search. Any other type opens a message list screen, but only
 * when isLogin is true; otherwise nothing is opened.
 */
package com.jh.precisecontrolcom.message.utils;

import android.content.Context;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.component.getImpl.ImplerControl;
import com.jh.precisecontrolcom.common.activitys.GoverSearchActivity;
import com.jh.precisecontrolcom.common.impl.MapPriciseAchieve;
import com.jh.precisecontrolcom.message.activities.NotityContentActivity;
import com.jh.precisecontrolcom.message.activities.NotityPatrolContentActivity;
import com.jh.precisecontrolcom.message.activities.TaskDetailActivity;
import com.jh.precisecontrolcom.patrol.interfaces.PatrolInspectInterfaceImpl;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.IMessageNotify;

/**
 * 启动界面通用工具类
 */
public class PreciseStartViewUtil {

    public static void StartSelfActivity(Context mContext,int type,String storeId,
                                         String storeName, String title, String content, String taskId, boolean isLogin){
        // A null result means nothing is registered under these names, so the cancel step is
        // skipped.
        IMessageNotify iMessageNotify = (IMessageNotify) ImplerControl.getInstance().getImpl("MessageRemind", "IMessageNotify", null);
        if (iMessageNotify != null) {
            iMessageNotify.cancelNotify();
        }
        if (type == 1){ //推送消息中的自查
            //跳转至巡检内容填写界面
            PatrolInspectInterfaceImpl patrolInspectInterface = new PatrolInspectInterfaceImpl();

            // Only storeId and storeName are used in this branch; taskId, title and content are
            // ignored.
            patrolInspectInterface.gotoPatrolSelfInputActivity(mContext,storeId,storeName);
        }else if (type ==2){
              //自查网页地址
            String ExamURL = AddressConfig.getInstance().getAddress("PatrolCheckRipxAddress") + "ui/changeSetting/changeSetting.html?";
            //构造自改自查配置webview
            String webUrl = ExamURL
                    + "UserId="
                    + ContextDTO.getCurrentUserId()
                    + "&OrgId="
                    + AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId")
                    + "&AppId="
                    + AppSystem.getInstance().getAppId() + "&StoreId=" + storeId +"&isshowsharebenefitbtn=0";
            // The page URL joins the configured base address with the current user id, the orgId
            // read from appId.xml in assets, the app id and the store id as query parameters.
            JHWebViewData jhWebViewData = new JHWebViewData();
            jhWebViewData.setTitle("自改自查设置");
            jhWebViewData.setUrl(webUrl);
            JHWebReflection.startJHWebview(mContext, jhWebViewData);
        }
        else if (type ==3){
            // Only this branch uses taskId, title and content.
            TaskDetailActivity.startTaskActivity(mContext,taskId,title,content);
        }
        else {
            if (isLogin) {
                NotityContentActivity.toStartAcitvity(mContext);
            }

        }

    }

    public static void StartPatrolActivity(Context mContext,int type,String otherId , boolean isLogin){
        IMessageNotify iMessageNotify = (IMessageNotify) ImplerControl.getInstance().getImpl("MessageRemind", "IMessageNotify", null);
        if (iMessageNotify != null) {
            iMessageNotify.cancelNotify();
        }
        if (type == 1){ //推送消息中的巡检，跳转至任务地图界面。
           // Opens the map screen with an empty string as the second argument; otherId is not used
           // here.
           new MapPriciseAchieve().startMapGoverManager(mContext, "");
        }else if (type ==2){
            //跳转至消息搜索界面
            GoverSearchActivity.startMessageSearchActivity(mContext, otherId);
        }
        else {
            if (isLogin) {
                NotityPatrolContentActivity.toStartAcitvity(mContext);
            }

        }

    }
}
