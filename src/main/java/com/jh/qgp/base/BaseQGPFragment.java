package com.jh.qgp.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.framework.interfaces.InitViews;
import com.jh.qgp.view.CommonProgressDialog;
import com.jh.eventControler.EventControler;
import com.jh.qgp.core.CoreApi;

/**
 * Fragment of the goods pages, the fragment twin of the framework's activity: onCreate hands
 * getIBaseModel() to getIBaseController() and registers the fragment for its onEvent methods;
 * once its view exists getViews, setViews and setListeners run. onDestroy undoes both.
 */
public abstract class BaseQGPFragment extends Fragment implements InitViews {
    private IBaseFragmentController controller;
    private CommonProgressDialog loaddingDialog;

    public abstract IBaseModel getIBaseModel();

    public abstract IBaseFragmentController getIBaseController();

    /** The goods pages' own event bus, on which their controllers, views and templates meet. */
    public EventControler getEventControler() {
        return CoreApi.getInstance().getEventControler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IBaseModel model = getIBaseModel();
        controller = getIBaseController();
        if (controller != null) {
            controller.setmIBaseModel(model);
            controller.setEventHandler(getEventControler());
            controller.onFragmentCreateBefore(savedInstanceState);
        }
        getEventControler().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getViews();
        setViews();
        setListeners();
    }

    @Override
    public void onDestroy() {
        if (controller != null) {
            controller.onFragmentDestroyBefore();
        }
        getEventControler().unregister(this);
        super.onDestroy();
    }

    public void showLoaddingDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loaddingDialog == null) {
            loaddingDialog = new CommonProgressDialog(getActivity());
            loaddingDialog.setMessage("正在加载...");
        }
        loaddingDialog.show();
    }

    public void dissmissLoaddingDialog() {
        if (loaddingDialog != null && loaddingDialog.isShowing()) {
            loaddingDialog.dismiss();
        }
    }
}
