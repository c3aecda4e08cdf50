package com.jh.qgp.base;

import com.jh.eventControler.EventControler;
import com.jh.qgp.core.CoreApi;
import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.framework.base.IBaseFragmentActivity;
import com.jh.qgp.view.CommonProgressDialog;

/**
 * Activity of the goods pages: the framework's activity, with a loading dialog and a way to run
 * tasks on the shared executor.
 */
public abstract class BaseQGPActivity extends IBaseFragmentActivity {
    private CommonProgressDialog loaddingDialog;

    /** The goods pages' own event bus, on which their controllers, views and templates meet. */
    @Override
    public EventControler getEventControler() {
        return CoreApi.getInstance().getEventControler();
    }

    public void excuteTask(BaseTask task) {
        ConcurrenceExcutor.getInstance().addTask(task);
    }

    public void showLoaddingDialog() {
        showLoaddingDialog("正在加载...");
    }

    /** Shows the loading dialog with the message, unless the activity is closing. */
    public void showLoaddingDialog(String message) {
        if (loaddingDialog == null) {
            loaddingDialog = new CommonProgressDialog(this);
        }
        loaddingDialog.setMessage(message);
        if (!isFinishing()) {
            loaddingDialog.show();
        }
    }

    public void dissmissLoaddingDialog() {
        if (loaddingDialog != null && loaddingDialog.isShowing()) {
            loaddingDialog.dismiss();
        }
    }
}
