/*
 * Opens the store commitment screen for a logged-in user, and opens the login screen otherwise.
 * The commitment screen gets an empty store id, module "3" and the look-only flag set.
 */
package com.jh.business.BrateBex;

import android.content.Context;
import android.content.Intent;

import com.jh.business.activity.PatrolStoreCommitmentActivity;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;

public class StartStoreCommitmentActivity {
    public void viewActivity(Context contextObj){
        // The login check runs on each call, so a user who logs in later takes the commitment
        // branch on the next call.
        if (ILoginService.getIntance().isUserLogin()) {
            Intent tent = new Intent(contextObj, PatrolStoreCommitmentActivity.class);
            tent.putExtra("storeId", "");
            tent.putExtra("switchModule", "3");
            tent.putExtra("isLook",true);
            contextObj.startActivity(tent);
        }
        else {
            contextObj.startActivity(new Intent(contextObj, LoginActivity.class));
        }
    }
}
