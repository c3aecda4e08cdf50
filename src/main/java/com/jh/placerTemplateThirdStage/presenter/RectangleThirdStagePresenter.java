/*
 * Links a view callback to RectangleThirdStageModel: getTwoLayoutData passes a menu id to the
 * model, and the model's result returns through getLayoutTwoSuccess, which forwards the list
 * unchanged to the view. Both fields are set only by the getViewCallback and getModel overrides,
 * so both must have run before getTwoLayoutData, or a null field is dereferenced.
 */
package com.jh.placerTemplateThirdStage.presenter;

import android.content.Context;

import com.jh.placerTemplateThirdStage.bases.BasePresenter;
import com.jh.placerTemplateThirdStage.bases.IBaseViewCallback;
import com.jh.placerTemplateThirdStage.models.RectangleThirdStageModel;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

import java.util.List;

public class RectangleThirdStagePresenter extends BasePresenter implements RectangleThirdStageModel.IPatrolMenuListModelCallback {

    private IPatrolMenuListViewCallback mView;
    private RectangleThirdStageModel mineModel;

    public RectangleThirdStagePresenter(Context context, IBaseViewCallback viewCallback) {
        super(context, viewCallback);
    }

    public void getTwoLayoutData(String menuId) {
        mineModel.getLayoutThree(menuId);
    }

    @Override
    public void getViewCallback() {
        // The view callback given to the constructor must implement IPatrolMenuListViewCallback,
        // or this cast throws.
        mView = (IPatrolMenuListViewCallback) mBaseViewCallback;
    }

    @Override
    public void getModel() {
        // Passing this makes the presenter the model's callback, which is how getLayoutTwoSuccess
        // gets called.
        mineModel = new RectangleThirdStageModel(this);
    }

    @Override
    public void getLayoutTwoSuccess(List<JHMenuItem> menuList) {
        mView.getLayoutTwoSuccess(menuList);
    }

    public interface IPatrolMenuListViewCallback extends IBaseViewCallback {
        void getLayoutTwoSuccess(List<JHMenuItem> datas);
    }

}
