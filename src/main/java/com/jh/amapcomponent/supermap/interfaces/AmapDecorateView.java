/*
 * Callback contract that map helpers such as TwoLayoutImp use to drive the view around the map:
 * visibility of the filter, two-layout, config and message areas, header and map data refreshes,
 * and action menu lists.
 */
package com.jh.amapcomponent.supermap.interfaces;

import com.jh.messagecentercomponentinterface.interfaces.IMessageCenterInterface;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

import java.util.List;

public interface AmapDecorateView {

    void OnMapFillterVisibility(int visibility);

    void OnMapTwoLayoutVisibility(int visibility);

    void OnMapConfigVisibility(int visibility);

    void OnMsgVisibility(int visibility, IMessageCenterInterface iMessageCenterInterface);

    void refreshHeadView();

    void refreshAmapData();

    void setActionListData(List<JHMenuItem> actionList, List<JHMenuItem> actionListHead, boolean showMore);
}
