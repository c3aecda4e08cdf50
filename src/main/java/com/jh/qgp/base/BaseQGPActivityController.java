/*
 * Generic activity controller base that keeps the model as the typed field mModel and, before the
 * activity is created, copies a "shophome_appid" intent extra into that model when it is a
 * BaseQGPModel. setmIBaseModel must run before onActivtyCreateBefore, otherwise mModel is null and
 * the id is not stored. The ICommonAction hooks are empty so subclasses override only what they
 * need.
 */
package com.jh.qgp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.callback.ICommonAction;

public class BaseQGPActivityController<T extends IBaseModel> extends IBaseActivityController implements ICommonAction {
    private Context context;
    protected T mModel;

    public BaseQGPActivityController(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void setmIBaseModel(IBaseModel mIBaseModel) {
        // Unchecked cast, so a model of the wrong type only fails later, where it is used as T.
        this.mModel = (T) mIBaseModel;
    }

    @Override
    public void getInitInfo() {

    }

    @Override
    public void getInfoUp(Object object) {

    }

    @Override
    public void getInfoDown(Object object) {

    }

    @Override
    public void onActivtyCreateBefore() {
        super.onActivtyCreateBefore();
        if (context != null && context instanceof Activity) {       //动态组件情况，每个子应用的shoppingId都不一样
            Activity activity = (Activity)context;
            Intent intent = activity.getIntent();
            String shopId = intent.getStringExtra("shophome_appid");
            // A missing or empty extra leaves any existing homeShopId unchanged.
            if (!TextUtils.isEmpty(shopId) && mModel instanceof BaseQGPModel) {
                BaseQGPModel model = (BaseQGPModel) mModel;
                model.setHomeShopId(shopId);
            }
        }
    }

}
