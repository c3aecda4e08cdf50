/*
 * Opens the office black-box map sign screen from the JH_BlackBox component once the user passes
 * the login check. When that component returns no implementation, a not-supported toast is shown
 * instead.
 */
package com.jh.mypersonalpager.BrateBex;

import android.content.Context;

import com.jh.app.util.BaseToastV;
import com.jh.blackboxinterface.interfaces.IShowBlackBoxView;
import com.jh.common.bean.ExtralContent;
import com.jh.component.getImpl.ImplerControl;
import com.pelmedor.commonlib.R;

public class MyFiveOfficeReflection extends BaseReflection{
	public boolean isFrist_WBB = false;
	/**
     * 进入办公黑匣子
     */
    public void gotBlackBoxMenu(Object obj) {

        // The argument must be an ExtralContent. Its context drives the login check, the toast and
        // the launch, and its flag string is passed on unchanged.
        ExtralContent extralContent = (ExtralContent) obj;
        IShowBlackBoxView iShowBlackBoxView = null;
        Context context = extralContent.getContext();
        if (checkLogin(context)) {
            // The lookup key is IShowBlackBoxMapSignView, while the result is cast to
            // IShowBlackBoxView.
            iShowBlackBoxView = (IShowBlackBoxView) ImplerControl
                    .getInstance().getImpl("JH_BlackBox", "IShowBlackBoxMapSignView",
                            null);
            if (iShowBlackBoxView != null) {
                iShowBlackBoxView.startMapSignActivity(context, extralContent.getFlagSt());
            } else {
                BaseToastV.getInstance(context).showToastShort(context.getString(R.string.new_personal_not_support));
            }
        }
    }
}
