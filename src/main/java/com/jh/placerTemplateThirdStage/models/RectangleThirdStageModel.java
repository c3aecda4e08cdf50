/*
 * Looks up the component implementation registered under "placerTemplate" and
 * "IrectangleTwoStagePlacerData", asks it for the menu items of a menu id, and hands them to the
 * presenter callback. The callback field is filled only by getPresenterCallback, so that must have
 * run before getLayoutThree. When no implementation is registered, the callback is never called
 * and the caller gets neither data nor an error.
 */
package com.jh.placerTemplateThirdStage.models;

import com.jh.component.getImpl.ImplerControl;
import com.jh.placerTemplateThirdStage.bases.BaseModel;
import com.jh.placerTemplateThirdStage.bases.IBasePresenterCallback;
import com.jh.templateinterface.interfaces.IrectangleTwoStagePlacerData;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

import java.util.ArrayList;
import java.util.List;

public class RectangleThirdStageModel extends BaseModel {

    private IPatrolMenuListModelCallback mCallback;

    public RectangleThirdStageModel(IPatrolMenuListModelCallback pCallback) {
        super(pCallback);
    }

    @Override
    public void getPresenterCallback() {
        // The cast succeeds only if the stored base callback implements
        // IPatrolMenuListModelCallback.
        mCallback = (IPatrolMenuListModelCallback)mBasePresenterCallback;
    }

    public void getLayoutThree(String menuId) {
        IrectangleTwoStagePlacerData impl = (IrectangleTwoStagePlacerData) ImplerControl
                .getInstance().getImpl("placerTemplate", "IrectangleTwoStagePlacerData", null);
        if (impl != null){
          ArrayList<JHMenuItem> data = impl.getTwoStagePlacerData(menuId);
            mCallback.getLayoutTwoSuccess(data);
        }
    }

    public interface IPatrolMenuListModelCallback extends IBasePresenterCallback {
        void getLayoutTwoSuccess(List<JHMenuItem> menuList);
    }
}
