/*
 * Runs a change request through a PatrolBaseServiceProcessing object as a background task. doTask
 * calls releaseRequest and turns any exception into the caller-supplied error text. success calls
 * releaseSuccess unless the context is missing or is a finishing Activity. fail always calls
 * releaseFail when a service exists.
 */
package com.jh.precisecontrolcom.selfexamination.service.task;

import android.app.Activity;
import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.exception.JHException;
import com.jh.net.NetStatus;
import com.jh.precisecontrolcom.selfexamination.service.PatrolBaseServiceProcessing;

public class PatrolBaseChangeTask extends JHBaseTask{
    private Context mContext;
    private PatrolBaseServiceProcessing changeService;

    /**
     * Default text; the three-argument constructor replaces it with the caller's message, even a
     * null one.
     */
    private String ERRMSG = "修改失败";
	public PatrolBaseChangeTask(Context context, PatrolBaseServiceProcessing changeService, String errmsg) {
		mContext = context;
		this.changeService = changeService;
		ERRMSG = errmsg;
	}
    /**
     * Leaves context and service null, so doTask, success and fail all do nothing beyond the base
     * failure handling.
     */
    public PatrolBaseChangeTask()
	{

	}

    @Override
    public void doTask() throws JHException {
        // A null service or context skips the work entirely, and doTask completes without error.
        if (changeService != null && mContext != null) {
            if (!NetStatus.hasNet(mContext)) {
                throw new JHException(mContext.getResources().getString(
                        R.string.inspec_self_no_net));
            } else
			try {
				changeService.releaseRequest();
			} catch (Exception e) {
				e.printStackTrace();
                // Any exception from releaseRequest, not just network ones, is reported with
                // ERRMSG.
                throw new JHException(ERRMSG);
			}

        }
    }

    @Override
    public void success() {
		if (mContext != null) {
			try {
				// A finishing Activity suppresses releaseSuccess. A non-Activity context always
				// lets it run.
				if (mContext instanceof Activity) {
					Activity activity = (Activity)mContext;
					if(activity.isFinishing())
						return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (changeService != null) {
				changeService.releaseSuccess();
			}
		}
    }

    @Override
    public void fail(String msg) {
        // Unlike success(), this path does not check the context or Activity state before
        // notifying the service.
        super.fail(msg);
        if (changeService != null) {
            changeService.releaseFail(msg);
        }
    }
}
