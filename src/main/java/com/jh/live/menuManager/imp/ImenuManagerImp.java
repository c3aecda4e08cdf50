/*
 * Implements the menu navigation interface by opening one of four menu screens: list admin, add,
 * edit and sort. Each method first runs checkNetWork. Only when that passes does it build an
 * Intent on the AppSystem application context, pack the store id and its own data as extras, and
 * start the activity. Offline, a long toast is shown instead and nothing opens. No state is kept
 * besides the fixed error text.
 */
package com.jh.live.menuManager.imp;

import android.content.Intent;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.live.menuManager.activity.AddMenuActivity;
import com.jh.live.menuManager.activity.MenuSortActivity;
import com.jh.live.menuManager.activity.RecommendMenuAdminActivity;
import com.jh.live.menuManager.activity.UpdateMenuActivity;
import com.jh.liveinterface.menu.bean.MenuListBean;
import com.jh.liveinterface.menuinterface.ImenuManagerInterface;
import com.jh.net.NetStatus;

import java.util.ArrayList;

/**
 * 菜单接口实现类
 */

public class ImenuManagerImp implements ImenuManagerInterface {

    /**
     * Shown as a long toast whenever checkNetWork finds no connection, in which case no activity
     * is started.
     */
    private String networkError = "当前网络异常,请检查您的网络状态";//网络异常提示语

    /**
     * 菜单管理界面
     * @param type
     * @param storeId
     */
    @Override
    public void toMenuManagerActivity(int type,String storeId) {
        if(checkNetWork()){
            Intent intent = new Intent(AppSystem.getInstance().getContext(), RecommendMenuAdminActivity.class);
            // The store id and the type go in as extras named "storeId" and "key"; the admin
            // screen is given no other data.
            intent.putExtra("storeId",storeId);
            intent.putExtra("key",type);
            // The context comes from AppSystem rather than from an Activity, and Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppSystem.getInstance().getContext().startActivity(intent);
        }
    }

    /**
     * 新增菜单界面
     * @param storeId
     * @param menuImgList：菜单图片
     * @param uploadUrl：上传图片接口
     */
    @Override
    public void toAddMenuManagerActivity(String storeId, ArrayList<String> menuImgList,String uploadUrl) {
        if(checkNetWork()){
            Intent intent = new Intent(AppSystem.getInstance().getContext(), AddMenuActivity.class);
            intent.putExtra("storeId",storeId);
            // The image paths travel as a string list under "menuImgs", and the upload endpoint as
            // a plain string under "uploadUrl".
            intent.putStringArrayListExtra("menuImgs", menuImgList);
            intent.putExtra("uploadUrl", uploadUrl);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppSystem.getInstance().getContext().startActivity(intent);
        }
    }

    /**
     * 编辑菜单界面
     * @param pos:位置
     * @param storeId
     * @param menuBean：菜单对象
     */
    @Override
    public void toUpdateMenuActivity(int pos,String storeId,MenuListBean.SpecialDishes menuBean) {
        if(checkNetWork()) {
            Intent intent = new Intent(AppSystem.getInstance().getContext(), UpdateMenuActivity.class);
            intent.putExtra("storeId", storeId);
            // The dish travels whole under "menu", next to its list position under "position", so
            // SpecialDishes must be Parcelable or Serializable for putExtra to take it.
            intent.putExtra("menu",menuBean);
            intent.putExtra("position",pos);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppSystem.getInstance().getContext().startActivity(intent);
        }
    }

    /**
     * 排序菜单界面
     * @param storeId
     * @param menuList：菜单列表
     */
    @Override
    public void toSortMenuActivity(String storeId,ArrayList<MenuListBean.SpecialDishes> menuList) {
        if(checkNetWork()) {
            Intent intent = new Intent(AppSystem.getInstance().getContext(), MenuSortActivity.class);
            // This call requires SpecialDishes to be Parcelable; the list is passed in the order
            // the caller holds it.
            intent.putParcelableArrayListExtra("menuList",menuList);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("storeId",storeId);
            AppSystem.getInstance().getContext().startActivity(intent);
        }
    }

    //判断网络
    private boolean checkNetWork() {
        // Returns true when NetStatus reports a connection. Otherwise it shows networkError as a
        // long toast on the application context and returns false, which each public method here
        // uses to skip starting its screen.
        boolean isNet = true;
        if (!NetStatus.hasNet(AppSystem.getInstance().getContext())) {
            BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastLong(networkError);
            isNet = false;
        }
        return isNet;
    }
}
