package com.jh.foodsinterface.interfaces;

import android.content.Context;

/**
 * Components are looked up by the InterfaceName string, so it must stay equal to the interface
 * name.
 */
public interface IFoodsPurchaseManageInterface {
    static final String InterfaceName = "IFoodsPurchaseManageInterface";

    /**
     * @param activity
     * @param storeid  门店ID
     * @param isCanEdit
     */
    void gotoFoodsPurchaseActivity(Context activity, String storeid, boolean isCanEdit);
}
