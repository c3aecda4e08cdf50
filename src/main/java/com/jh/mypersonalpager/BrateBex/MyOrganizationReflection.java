/*
 * Opens person management from the component named by Constants.PERSONMANAGE_COMPONENT_NAME for a
 * logged-in user. When that component returns no implementation, a not-supported toast is shown
 * instead.
 */
package com.jh.mypersonalpager.BrateBex;

import android.content.Context;

import com.jh.app.util.BaseToastV;
import com.jh.component.getImpl.ImplerControl;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.personmanagecomponentinterface.constants.Constants;
import com.pelmedor.commonlib.personmanagecomponentinterface.interfaces.IStartPersonManage;

public class MyOrganizationReflection extends BaseReflection {

    public void gotoPersonManage(Context context) {
        if (checkLogin(context)) {
            IStartPersonManage iStartPersonManage = (IStartPersonManage) ImplerControl
                    .getInstance().getImpl(Constants.PERSONMANAGE_COMPONENT_NAME, "IStartPersonManage",
                            null);
            if (iStartPersonManage != null) {
                // startPersonManageActivity takes no context, so the context here serves only the
                // login check and the toast.
                iStartPersonManage.startPersonManageActivity();
            } else {
                BaseToastV.getInstance(context).showToastShort(context.getString(R.string.new_personal_not_support));
            }
        }
    }

}
