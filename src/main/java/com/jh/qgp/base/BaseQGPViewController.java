/*
 * Generic controller base for non-activity views. It stores its model as the typed field mModel
 * and provides empty ICommonAction hooks for subclasses to override. Unlike the activity and
 * fragment controllers, it never reads a shop id from an intent.
 */
package com.jh.qgp.base;

import android.content.Context;

import com.jh.framework.base.IBaseController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.callback.ICommonAction;

public class BaseQGPViewController<T extends IBaseModel> extends IBaseController implements ICommonAction {
    private Context context;
    protected T mModel;

    public BaseQGPViewController(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void setmIBaseModel(IBaseModel mIBaseModel) {
        // Unchecked cast, so a wrong model type only fails where mModel is used as T.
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
}
