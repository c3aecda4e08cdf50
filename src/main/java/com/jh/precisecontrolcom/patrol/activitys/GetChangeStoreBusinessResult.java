package com.jh.precisecontrolcom.patrol.activitys;

import android.content.Context;

import com.jh.precisecontrolcom.patrol.interfaces.ChangeStoreView;
import com.jh.precisecontrolcom.patrol.presenter.ChangeStorePresenter;
import com.jh.precisecontrolinterface.interfaces.ChangeStoreInterface;
import com.jh.precisecontrolinterface.model.ResChangeStore;

/**
 * Counts the stores of one business type that the user may switch to, and tells the count (0 on
 * failure) to the caller.
 */
public class GetChangeStoreBusinessResult implements ChangeStoreView {
    private ChangeStoreInterface mChangeStoreInterface;

    public void getStoreNum(Context context, String businessType, ChangeStoreInterface changeStoreInterface) {
        mChangeStoreInterface = changeStoreInterface;
        new ChangeStorePresenter(context, this).requestChangeStore(businessType);
    }

    @Override
    public void changeStoreSuccess(ResChangeStore resChangeStore) {
        if (mChangeStoreInterface != null) {
            mChangeStoreInterface.getStoreNumSuccess(resChangeStore.getData() == null ? 0 : resChangeStore.getData().size());
        }
    }

    @Override
    public void changeStoreError(String errMsg) {
        if (mChangeStoreInterface != null) {
            mChangeStoreInterface.getStoreNumSuccess(0);
        }
    }
}
