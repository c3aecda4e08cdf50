/*
 * Opens the account screen: AccountSecurityActivity when YJViewUtils.isYJComponent() is true,
 * otherwise AccountManagerActivity, started for result with request code 100. The context must be
 * an Activity because it is cast to one.
 */
package com.jh.accountmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jh.accountManagerInterface.IFetchAccountPage;
import com.jh.utils.YJViewUtils;

public class FetchAccountPage implements IFetchAccountPage{

    @Override
    public void fetchAccountPage(Context context) {
        Intent logintent;

        if (YJViewUtils.isYJComponent()){
            logintent = new Intent(context,AccountSecurityActivity.class);
        }else{
            logintent = new Intent(context,AccountManagerActivity.class);
        }

        ((Activity) context).startActivityForResult(logintent, 100);
    }
}
