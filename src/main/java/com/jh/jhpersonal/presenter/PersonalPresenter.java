/*
 * Presenter for the personal-center screen that keeps no model of its own: it looks up the
 * settings component on demand and runs the share element check, passing the outcome to the
 * IPersonalFragment bound in getViewCallback.
 */
package com.jh.jhpersonal.presenter;

import android.content.Context;

import com.jh.common.utils.ElementJudgeUtil;
import com.jh.component.getImpl.ImplerControl;
import com.jh.jhpersonal.base.interfaces.BasePresenter;
import com.jh.jhpersonal.base.interfaces.IBaseViewCallback;
import com.jh.jhpersonal.iview.IPersonalFragment;
import com.jh.settingcomponentinterface.constants.SettingConstants;
import com.jh.settingcomponentinterface.interfac.ISettingInterface;

public class PersonalPresenter extends BasePresenter {
    private IPersonalFragment mViewCallback;

    public PersonalPresenter(Context mContext, IBaseViewCallback mCallback) {
        super(mContext, mCallback);
    }


    /**
     * This presenter holds no model; its work goes through static helpers.
     */
    @Override
    public void getModel() {

    }

    @Override
    public void getViewCallback() {
        this.mViewCallback = (IPersonalFragment) mBaseViewCallback;
    }

    public ISettingInterface getSettingInterface() {
        // Looks the implementation up through ImplerControl by component name and interface name
        // on each call; the cast assumes the registered object is an ISettingInterface.
        ISettingInterface iSettingInterface = (ISettingInterface) ImplerControl.getInstance().getImpl(SettingConstants.COMPONENTNAME, "ISettingInterface", null);
        return iSettingInterface;
    }

    public void initShare() {
            // Both outcomes go to the view, with the fail flag and JSON string passed on
            // unchanged.
            ElementJudgeUtil.shareElement(new ElementJudgeUtil.IElementJudgeBack() {
                @Override
                public void success() {
                    mViewCallback.initShareSuccessed();
                }

                @Override
                public void faild(int failFlag, String jsonStr) {
                    mViewCallback.initShareFailed(failFlag,jsonStr);
                }
            });

    }
}
