package com.jh.liveinterface.menuinterface;

import com.jh.liveinterface.menu.bean.MenuListBean;

import java.util.ArrayList;

/**
 * Opens the screens that manage a store's recommended dishes.
 */
public interface ImenuManagerInterface {
    /**
     * @param type 1 for the store's own editable list, 4 for the list as customers see it
     */
    void toMenuManagerActivity(int type, String storeId);

    void toAddMenuManagerActivity(String storeId, ArrayList<String> menuImgList, String uploadUrl);

    void toUpdateMenuActivity(int pos, String storeId, MenuListBean.SpecialDishes menuBean);

    void toSortMenuActivity(String storeId, ArrayList<MenuListBean.SpecialDishes> menuList);
}
