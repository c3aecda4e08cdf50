/*
 * Builds the action menu lists for an AmapDecorateView from a two-stage placer template.
 * transLayoutId settles the template id, falling back to an id found in a personal-page item when
 * none is given, then setRigthActionData fetches that template's items and pushes them to the
 * view. Both the placer and the personal-page components are looked up at run time through
 * ImplerControl, and a missing one ends that step quietly.
 */
package com.jh.amapcomponent.supermap.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jh.amapcomponent.supermap.interfaces.AmapDecorateView;
import com.jh.component.getImpl.ImplerControl;
import com.jh.mypersonalpagerinterface.entry.MyPagerConstants;
import com.jh.mypersonalpagerinterface.interfaces.IGotoMyPersonalPager;
import com.jh.templateinterface.interfaces.IrectangleTwoStagePlacerData;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.model.SonMenuItem;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

public class TwoLayoutImp {
    private Context mContext;
    private AmapDecorateView mAmapDecorateView;

    public TwoLayoutImp(Context context, AmapDecorateView amapDecorateView) {
        this.mContext = context;
        this.mAmapDecorateView = amapDecorateView;
    }


    /**
     * Only when isd is true and the list is non-null, sends at most five head entries: the first
     * four items plus a generated more entry if a fifth exists. The full list goes along only when
     * it was cut, otherwise null. Example: six items give head = items 0 to 3 plus more, full =
     * all six; three items give head = all three, full = null.
     */
    protected void setRigthActionData(String twoLayouId, boolean isd) {
        IrectangleTwoStagePlacerData iRightActionV2 = (IrectangleTwoStagePlacerData)
                ImplerControl.getInstance().getImpl("placerTemplate","IrectangleTwoStagePlacerData", null);
        if (iRightActionV2 == null) {
            return;
        }
        ArrayList<JHMenuItem> listhead = null;
        ArrayList<JHMenuItem> jhMenuItems = iRightActionV2.getTwoStagePlacerData(twoLayouId);
        boolean ishasall = false;
        if (isd) {
            listhead = new ArrayList<>();
            Log.e("mapdev", GsonUtil.toJson(jhMenuItems));
            if (null != jhMenuItems) {
                // 超过四项时第五项替换为"更多"按钮
                for (int i = 0; i < jhMenuItems.size(); i++) {
                    if (i == 4) {
                        JHMenuItem jhMenuItem = new JHMenuItem();
                        // The more entry has an empty name and reuses the template id as both its
                        // id and business.
                        jhMenuItem.setName("");
                        jhMenuItem.setId(twoLayouId);
                        jhMenuItem.setBusiness(twoLayouId);
                        jhMenuItem.setIconum("res:///" + R.drawable.icon_action_more_menu);
                        listhead.add(jhMenuItem);
                        ishasall = true;
                        // Stopping here keeps items past index 4 out of the head list.
                        break;
                    }
                    listhead.add(jhMenuItems.get(i));
                }
                if (mAmapDecorateView != null) {
                    // showMore is always true, even when the full list passed is null.
                    mAmapDecorateView.setActionListData(ishasall ? jhMenuItems : null, listhead, true);
                }
            }
        }
    }


    /**
     * An empty templateId is looked up from the personal-page item: app type 3 uses the store
     * business key, any other type the government key. The event must start with "JhItemId:"; for
     * example "JhItemId: abc " splits into "" and " abc ", giving "abc". If any step fails, the
     * empty id is passed on unchanged.
     */
    public void transLayoutId(String templateId, int mAppType) {
        if (TextUtils.isEmpty(templateId)) {
            IGotoMyPersonalPager iGotoMyPersonalPager = (IGotoMyPersonalPager) ImplerControl.getInstance().getImpl(MyPagerConstants.COMPONENTNAME,"IGotoMyPersonalPager", null);
            if (null != iGotoMyPersonalPager) {
                String Business_gov = "ManagerGov_new";
                String Business_my = "ManagerStore_new";
                String Business = mAppType == 3 ? Business_my : Business_gov;
                SonMenuItem sonMenuItems = iGotoMyPersonalPager.getPagerItemObject(mContext, Business);
                if (sonMenuItems != null) {
                    String event = sonMenuItems.getEvent();
                    if (!TextUtils.isEmpty(event) && event.startsWith("JhItemId:")) {
                        String[] split = event.split("JhItemId:");
                        // Exactly two parts are required, so nothing after the marker, or a
                        // repeated marker, leaves the id empty.
                        if (split.length == 2) {
                            String item = split[1];
                            templateId = item.trim();
                        }
                    }
                }
            }
        }
        setRigthActionData(templateId, true);
    }

}
