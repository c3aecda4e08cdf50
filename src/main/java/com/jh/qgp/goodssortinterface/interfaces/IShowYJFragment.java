package com.jh.qgp.goodssortinterface.interfaces;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * 发现页面活动到商品列表页面跳转
 *
 */
public interface IShowYJFragment {
    /**
     * Lookup key for this interface; the constant has the same name as the interface, so refer to
     * it through the interface to avoid confusion.
     */
    public final static String IShowYJFragment = "IShowYJFragment";

    /**
     * @param id
     *         分类id
     * @param type
     *         分类种类（一级或二级）
     */
    public Fragment getFragment(String id, String type);


    /**
     * 跳转至分类商品列表界面
     *
     * @param ct
     * @param sortType 一级分类ID
     * @param sortID 二级分类ID
     */
    public void startCategoryGoodsListActivity(Context ct,String sortType,String sortID, String sortName);
}
