/*
 * Fragment counterpart of the activity controller: it stores the model as typed mModel and, before
 * the fragment is created, writes the host activity's "shophome_appid" extra into the model if it
 * is a BaseQGPModel. The model must be set before onFragmentCreateBefore runs.
 */
package com.jh.qgp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;

public class BaseQGPFragmentController<T extends IBaseModel> extends IBaseFragmentController {

    private Context context;
    protected T mModel;

    public BaseQGPFragmentController(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void setmIBaseModel(IBaseModel mIBaseModel) {
        // Unchecked cast, so a wrong model type surfaces only when used as T.
        this.mModel = (T) mIBaseModel;
    }

    @Override
    public void onFragmentCreateBefore(Bundle savedInstanceState) {
        super.onFragmentCreateBefore(savedInstanceState);
        // The id comes from the host activity's intent, so every fragment built with the same
        // activity context receives the same shop id.
        if (context != null && context instanceof Activity) {       //动态组件情况，每个子应用的shoppingId都不一样
            Activity activity = (Activity)context;
            Intent intent = activity.getIntent();
            String shopId = intent.getStringExtra("shophome_appid");
            if (!TextUtils.isEmpty(shopId) && mModel instanceof BaseQGPModel) {
                BaseQGPModel model = (BaseQGPModel) mModel;
                model.setHomeShopId(shopId);
            }
        }
    }
}
