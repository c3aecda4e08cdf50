/*
 * Implements the IOpen entry point by passing the context, organization id and store name straight
 * to OrgManageMainActivity.startActivity.
 */
package com.jh.orgManage.openImpl;

import android.content.Context;

import com.jh.orgManage.ui.activity.OrgManageMainActivity;
import com.jh.orgManageInterface.interfaces.IOpen;

public class OpenImpl implements IOpen {

    @Override
    public void startOrgManage(Context context, String orgId,String storeName) {
        OrgManageMainActivity.startActivity(context, orgId, storeName);
    }
}
