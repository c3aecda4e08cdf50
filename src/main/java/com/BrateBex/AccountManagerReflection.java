package com.BrateBex;

import android.content.Context;

import com.jh.accountManager.Constants.AccountManagerConstants;
import com.jh.accountManagerInterface.IFetchAccountPage;
import com.jh.component.getImpl.ImplerControl;

/**
 * Opens the account management page of the account component, when the app has it.
 */
public class AccountManagerReflection {

    public static void gotoAccountManager(Context context) {
        IFetchAccountPage page = (IFetchAccountPage) ImplerControl.getInstance()
                .getImpl(AccountManagerConstants.COMPONENTNAME, "IFetchAccountPage", null);
        if (page != null) {
            page.fetchAccountPage(context);
        }
    }
}
