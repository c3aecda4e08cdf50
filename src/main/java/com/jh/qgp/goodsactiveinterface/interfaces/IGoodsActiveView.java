/*
 * Declares factory methods that build the views for goods-activity modules such as discount
 * ranking, special subject, second kill, collage, YJTurn, YJMemberInfo, YJB discount area,
 * YJRecommend and pre-sale. Each method returns a plain Object, so callers must cast the result to
 * the view type they expect. Most methods take a context, a component id, an IViewCallBack and a
 * theme name.
 */
package com.jh.qgp.goodsactiveinterface.interfaces;

import android.content.Context;

import com.jh.templateinterface.interfaces.IViewCallBack;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

public interface IGoodsActiveView {
    String InterfaceName = "IGoodsActiveView";

    Object getDiscountRankingListView(Context context, JHMenuItem jhMenuItem, String compentId, IViewCallBack ivc, String themeName);

    Object getSpecialSubjectView(Context context, String gridNum, String compentId, IViewCallBack ivc, String themeName);

    Object getSecondKillView(Context context, String themeName, String compentId, IViewCallBack ivc, String actStatus, int index, int count);

    Object getCollageView(Context context, JHMenuItem jhMenuItem, String compentId, IViewCallBack ivc, String themeName);
    Object getYJTurnView(Context context, String design, String compentId, IViewCallBack ivc, String themeName);
    Object getYJMemberInfoView(Context context, String design, String compentId, IViewCallBack ivc, String themeName);
    /**
     * The only method here that takes neither a component id nor a theme name.
     */
    Object geYJBDiscountAreaView(Context context, IViewCallBack ivc);

    Object getYJRecommendView(Context context, JHMenuItem jhMenuItem, String compentId, IViewCallBack ivc, String themeName);

    Object getPreSaleView(Context context, JHMenuItem jhMenuItem, String compentId, IViewCallBack ivc, String themeName);
}
